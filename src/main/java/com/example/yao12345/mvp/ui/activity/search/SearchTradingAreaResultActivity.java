/*
 * Trading-area search result screen: it shows the keyword from the "value" extra in its own input
 * and passes it to three pages, sell orders, buy orders and users, held in a non-scrolling view
 * pager and driven by a tab layout. A new search from the keyboard or the right button goes only
 * to the page whose tab is selected, as tracked by mCurPosition. Going back sends a local
 * broadcast so the entry screen reloads its history. It sets up no presenter, receiver or intent
 * filter.
 */
package com.example.yao12345.mvp.ui.activity.search;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.fragment.trading.TradingAreaOrderFragment;
import com.example.yao12345.mvp.ui.fragment.trading.TradingAreaSearchUserFragment;
import com.example.yao12345.mvp.ui.view.ClearEditText;
import com.example.yao12345.mvp.ui.view.NoScrollViewPager;
import com.example.yao12345.mvp.ui.view.tablayout.FragmentAdapter;
import com.example.yao12345.mvp.ui.view.tablayout.WeTabLayout;
import com.example.yao12345.mvp.ui.view.tablayout.WeTabSelectedListener;

public class SearchTradingAreaResultActivity  extends BaseActivity implements View.OnClickListener{

    private ImageView iv_left_back;
    private ClearEditText et_text_input;
    private NoScrollViewPager mViewPager;
    private WeTabLayout mTabLayout;
    private NestLinearLayout ll_search;
    private TextView iv_right;

    /**
     * The order of these titles sets the page order: 0 sell, 1 buy, 2 users, which initTabLayout
     * and update rely on.
     */
    private String[] mTitles = {"卖货单", "买货单","用户"};

    private String mSearchText;
    private TradingAreaOrderFragment sellFragment;
    private TradingAreaOrderFragment buyFragment;
    private TradingAreaSearchUserFragment useFragment;
    private BaseFragment[] fragments;



    /**
     * The launch goes ahead only when FastClick.isFastClick() returns true.
     * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an instance already in the task. The
     * type argument is not put into the intent.
     */
    public static void start(Activity activity, String searchText, int type)
    {
        if (!FastClick.isFastClick()){
            return;
        }
        Intent intent = new Intent(activity, SearchTradingAreaResultActivity.class);
        intent.putExtra("value",searchText);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void initView()
    {
        // The keyword is read before findView, because findView copies it into the input.
        Intent intent = getIntent();
        if (intent != null)
        {
            mSearchText = intent.getStringExtra("value");
        }

        findView();
        initTabLayout();
    }


    private void findView(){
        iv_left_back = (ImageView) findViewById(R.id.iv_left_back);
        et_text_input = (ClearEditText) findViewById(R.id.et_text_input);
        mViewPager = (NoScrollViewPager) findViewById(R.id.mViewPager);
        mTabLayout = (WeTabLayout) findViewById(R.id.mTabLayout);
        ll_search = (NestLinearLayout) findViewById(R.id.ll_search);
        iv_right = (TextView) findViewById(R.id.iv_right);


        et_text_input.setText(mSearchText);
        iv_left_back.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        iv_right.setOnClickListener(this);

        // The IME search key and the right button both go through update.
        et_text_input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH)
            {
                update();
            }
            return false;
        });
    }

    private void initTabLayout(){



        // Each page gets the keyword from the intent when it is created; later keywords reach it
        // only through updateData.
        fragments=new BaseFragment[mTitles.length];
        fragments[0] = sellFragment = TradingAreaOrderFragment.newInstance("sell",mSearchText);
        fragments[1] = buyFragment  = TradingAreaOrderFragment.newInstance("buy",mSearchText);
        fragments[2] = useFragment  = TradingAreaSearchUserFragment.newInstance(mSearchText);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);

        mViewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all three pages alive, so each one keeps its state
        // and its last keyword across tab switches.
        mViewPager.setOffscreenPageLimit(mTitles.length);

        mTabLayout.attachToViewPager(mViewPager, mTitles);

        mTabLayout.setTabSelectedListener(new WeTabSelectedListener()
        {
            @Override
            public void onPreTabSelected(View tabView, int position)
            {

            }

            @Override
            public void onTabSelected(View tabView, int position)
            {
                // mCurPosition starts at 0, which matches the first page shown.
                mCurPosition = position;
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // The broadcast is sent before super.onBackPressed finishes the screen; its action must
        // match the entry screen's filter.
        Intent intent = new Intent("update_trading_area_search_history");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        super.onBackPressed();
    }

    private int mCurPosition = 0;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_back:
                // The back arrow goes through onBackPressed, so it sends the history broadcast as
                // well.
                this.onBackPressed();
                 break;
            case R.id.iv_right:
                // 发起搜索
                update(); // 更新fragment的数据
                break;
        }
    }

    /**
     * Trimmed empty text is ignored with no message. Only the selected page is updated. For
     * example, searching "x" while on tab 1 updates buyFragment, while the sell and user pages
     * keep their previous keyword. mCurPosition values other than 0 and 1 go to the user page.
     */
    private  void  update(){
        String searchText = et_text_input.getText().toString().trim();
        if (ObjectUtils.isNotEmpty(searchText))
        {
            hideKeyboard();
            mSearchText = searchText;
            if(mCurPosition == 0){
                sellFragment.updateData(searchText);
            }else  if (mCurPosition == 1){
                buyFragment.updateData(searchText);
            }else {
                useFragment.updateData(searchText);
            }
        }
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_trading_area_search_result;
    }
    @Override
    public void unLogin() {

    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * Returns no presenter, since the pages load their own data.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
