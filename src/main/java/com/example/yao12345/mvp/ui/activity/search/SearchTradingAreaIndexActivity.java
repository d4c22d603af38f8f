/*
 * Trading-area search entry screen: it takes an optional starting keyword from the launching
 * intent, shows search history and hot keywords that it loads through the presenter, and passes
 * any chosen or typed keyword to the result screen. History and hot words are set up only when
 * this is the sole instance of the screen counted by ActivityManager; otherwise the record area is
 * hidden and nothing is loaded. History is reloaded after a single tag is deleted, when the result
 * screen returns RESULT_OK, and when a broadcast with action "update_trading_area_search_history"
 * arrives. Presenter callbacks turn plain string lists into SearchRecordModel or SearchHotModel
 * lists and hand them to their adapters.
 */
package com.example.yao12345.mvp.ui.activity.search;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.app_utils.ActivityManager;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.search.SearchHotModel;
import com.example.yao12345.mvp.data.bean.search.SearchRecordModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaUserResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingSearchHotHistoryResponseModel;
import com.example.yao12345.mvp.presenter.contact.TradingSearchContact;
import com.example.yao12345.mvp.presenter.presenter.TradingSearchPresenter;
import com.example.yao12345.mvp.ui.adapter.search.SearchHotTagAdapter;
import com.example.yao12345.mvp.ui.adapter.search.SearchTradingRecordAdapter;
import com.example.yao12345.mvp.ui.view.flow.JDFoldLayout;
import com.example.yao12345.mvp.utils.ViewUtil;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TradingSearchContact.view, so the presenter reports results through the success
 * methods below; the contract methods this screen does not need are left empty.
 */
public class SearchTradingAreaIndexActivity extends BaseActivity<TradingSearchContact.presenter> implements TradingSearchContact.view
{
    private FrameLayout fl_history;
    private TextView tv_hot;
    private ImageView iv_left_back;
    private EditText et_text_input;
    private TextView iv_right;
    private LinearLayout ll_record;
    private  ImageView mIvDelete;//删除按钮
    private JDFoldLayout flow_jd; //流式布局
    private RecyclerView mRecyclerViewHot; // 热词

    private String mSearchText;
    private SearchTradingRecordAdapter mRecordAdapter;
    /**
     * Emptied and refilled in place on each history callback, and the same list object is then
     * given to the record adapter.
     */
    private List<SearchRecordModel> mData = new ArrayList<>();
    private List<SearchHotModel> mHotData = new ArrayList<>(); //热词列表

    private SearchHotTagAdapter mHotAdapter; // 热词适配器


    /**
     * Decided once in initView; it controls whether the record and hot-word adapters are ever
     * created.
     */
    boolean isShowRecord = true; //是否显示搜索记录
    boolean isResultBack  = false;

    /**
     * The launch goes ahead only when FastClick.isFastClick() returns true; otherwise the call
     * does nothing. The keyword travels under the extra "value", which initEditTextContent reads
     * back.
     */
    public static void start(Context context, String strValue)
    {
        if (!FastClick.isFastClick()){
            return;
        }
        Intent intent = new Intent(context, SearchTradingAreaIndexActivity.class);
        intent.putExtra("value",strValue);
        context.startActivity(intent);
    }


    @Override
    public TradingSearchContact.presenter initPresenter()
    {
        return new TradingSearchPresenter(this);
    }

    @Override
    protected int getContentLayout()
    {
        return R.layout.activity_trading_area_search_index;
    }

    @Override
    protected String getTitleText()
    {
        return null;
    }

    @Override
    public void unLogin() {

    }


    @Override
    protected void onResume()
    {
        super.onResume();
        // Deferred by 100 ms on the input's queue; it moves the cursor to the end of any existing
        // text, then focuses the input and shows the keyboard.
        et_text_input.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                String text = et_text_input.getText().toString().trim();
                if (ObjectUtils.isNotEmpty(text))
                {
                    et_text_input.setSelection(text.length());
                }
                et_text_input.requestFocus();
                showKeyboard();
            }
        }, 100);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The keyboard is hidden 100 ms after the screen pauses, through the same deferred post.
        et_text_input.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                hideKeyboard();
            }
        }, 100);
    }

    @Override
    protected void initView()
    {
        // findView must run first, because the next two calls and the history setup all use the
        // views it looks up.
        findView();
        initEditTextContent();
        initListeners();

        // 判断是否显示历史记录 (第一次进入 存在历史记录显示历史记录，其余的都是隐藏历史记录)
        if (ActivityManager.getAppInstance().getActivityCount(SearchTradingAreaIndexActivity.class)==1){
            isShowRecord=true;
        }
        else {
            isShowRecord=false;
        }

        if (isShowRecord)
        {

            ll_record.setVisibility(View.VISIBLE);
            initHistoryRecord();
            getHistoryList();
            initHotSearch();
            getSearchHotData(); // 获取热词列表
        }
        else
        {
            // In this branch initHistoryRecord and initHotSearch never run, so mRecordAdapter and
            // mHotAdapter stay null for this instance.
            ll_record.setVisibility(View.GONE);
        }
    }
    private void findView(){
        fl_history = (FrameLayout) findViewById(R.id.fl_history);
        tv_hot = (TextView) findViewById(R.id.tv_hot);
        iv_left_back = (ImageView) findViewById(R.id.iv_left_back);
        et_text_input = (EditText) findViewById(R.id.et_text_input);
        iv_right = (TextView) findViewById(R.id.iv_right);
        ll_record = findViewById(R.id.ll_record);
        mIvDelete = findViewById(R.id.mIvDelete);
        flow_jd=findViewById(R.id.flow_jd);
        mRecyclerViewHot = findViewById(R.id.mRecyclerViewHot);
    }


    private void initListeners()
    {
        iv_left_back.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);

        // The IME search key runs the same query path as the right-hand button; returning false
        // lets the editor's default handling go on as well.
        et_text_input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH)
            {
                onQueryResult(et_text_input.getText().toString().trim());
            }
            return false;
        });
    }

    private void initEditTextContent()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            // The extra may be absent, in which case mSearchText stays null and the isNotEmpty
            // check below leaves the input untouched.
            mSearchText = intent.getStringExtra("value");
        }
        if (ObjectUtils.isNotEmpty(mSearchText))
        {
            et_text_input.setText(mSearchText);
            et_text_input.setSelection(mSearchText.length());
        }
    }
    private void initHistoryRecord()
    {
        mRecordAdapter=new SearchTradingRecordAdapter();

        // Tapping a record searches it again; deleting one asks the presenter to remove that tag,
        // and deleteTradingHistorySearchTagSuccess then reloads the list.
        mRecordAdapter.setClickCallBack(new SearchTradingRecordAdapter.clickCallBack() {

            @Override
            public void onClick(SearchRecordModel model) {
                if (model!=null){
                    String content = model.getContent();
                    onQueryResult(content);
                }
            }

            @Override
            public void onDel(SearchRecordModel model) {
                presenter.deleteTradingHistorySearchTag(model.getContent());

            }
        });


        flow_jd.setAdapter(mRecordAdapter);
    }

    // 获取热词列表
    private void  getSearchHotData(){
        presenter.getTradingHotSearchList();

    }

    // 初始化热词
    private void initHotSearch() {
        // The flexbox layout manager lets hot-word tags wrap across lines.
        mRecyclerViewHot.setLayoutManager(ViewUtil.getFlexboxLayoutManager(this));
        mRecyclerViewHot.setAdapter(mHotAdapter = new SearchHotTagAdapter());

        mHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                   // The item is fetched by position and cast; a null item is ignored.
                   SearchHotModel hotModel = (SearchHotModel) adapter.getItem(position);
                  if(hotModel!=null){
                      String content = hotModel.getKeyword();
                      onQueryResult(content);
                  }

             }
        });
    }




    /**
     * Shared by the keyboard action, the right button, record taps and hot-word taps. A non-empty
     * keyword hides the keyboard, is written into the input and opens the result screen; an empty
     * one only shows a toast. Keywords from records and hot words reach this method untrimmed.
     */
    private void onQueryResult(String searchText)
    {
        if (ObjectUtils.isNotEmpty(searchText))
        {
            hideKeyboard();
            et_text_input.setText(searchText);
            SearchTradingAreaResultActivity.start(this,searchText,100);
        }
        else {
            ToastUtil.showShort("搜索关键词不能为空");
        }
    }
    @Override
    protected BroadcastReceiver initBroadcastReceiver()
    {
        return new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                String action = intent.getAction();
                // Only the history-update action is handled, and it reloads history from the
                // presenter.
                switch (action)
                {
                    case "update_trading_area_search_history":
                        getHistoryList();
                        break;

                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter()
    {
        IntentFilter filter = new IntentFilter();
        // This action string must match the one the result screen broadcasts when the user goes
        // back.
        filter.addAction("update_trading_area_search_history");
        return filter;
    }
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.iv_right:
                onQueryResult(et_text_input.getText().toString().trim());
                break;


            case R.id.mIvDelete:
                // Tag 1 selects the clear-all prompt; the position argument is not used by the
                // dialog.
                showTipsDialog(1,-1);
                break;

        }
    }
    /**
     * For tag 1 the dialog shows the clear-all warning, and confirming calls
     * deleteTradingHistorySearchList. Any other tag keeps the layout's own text, and confirming
     * only closes the dialog. It cannot be cancelled, so one of the two buttons must be pressed.
     * Exceptions while building it are printed and swallowed.
     */
    private void showTipsDialog(int tag, int position)
    {
        try
        {
            CustomDialog customDialog = CustomDialog.build(this, R.layout.dialog_alert_cancel_tips, new CustomDialog.OnBindView()
            {
                @Override
                public void onBind(CustomDialog dialog, View v)
                {
                    TextView tvTips = v.findViewById(R.id.tvTips);
                    Button mBtnCancel = v.findViewById(R.id.mBtnCancel);
                    Button mBtnSure = v.findViewById(R.id.mBtnSure);
                    if (tag==1)
                    {
                        tvTips.setText("历史记录清除后无法恢复，是否清除全部记录？");
                    }
                    mBtnCancel.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dialog.doDismiss();
                        }
                    });
                    mBtnSure.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                          dialog.doDismiss();

                             if (tag==1)
                            {
                                presenter.deleteTradingHistorySearchList();

                            }

                        }
                    });
                }
            });
            customDialog.setCancelable(false);
            customDialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    // ----------------------- 交易区-搜索 获取 热门关键词  回调-----------------------
    @Override
    public void getTradingHotSearchListSuccess(List<String> strings) {
        // Every string becomes one SearchHotModel in mHotData, which replaces the adapter data. A
        // null or empty list hides both the hot title and the list.
        if(ObjectUtils.isNotEmpty(strings) && strings.size() > 0){
            mRecyclerViewHot.setVisibility(View.VISIBLE);
            tv_hot.setVisibility(View.VISIBLE);
            mHotData.clear();

            for (String item:strings
                 ) {
                SearchHotModel searchHotModel=new SearchHotModel();
                searchHotModel.setKeyword(item);
                mHotData.add(searchHotModel);
            }
            mHotAdapter.setNewData(mHotData);


        }else {
            mRecyclerViewHot.setVisibility(View.GONE);
            tv_hot.setVisibility(View.GONE);
        }
    }

    @Override
    public void getTradingHotHistorySearchListSuccess(TradingSearchHotHistoryResponseModel model) {

    }


    // ----------------------- 交易区-搜索 获取 历史关键词  回调-----------------------

    @Override
    public void getTradingHistorySearchListSuccess(List<String> strings) {
        // A non-empty list shows the history containers and rebuilds mData with one
        // SearchRecordModel per string; a null or empty list hides the containers.
        if(ObjectUtils.isNotEmpty(strings) && strings.size() > 0){
            fl_history.setVisibility(View.VISIBLE);
            flow_jd.setVisibility(View.VISIBLE);

            mData.clear();

            for (String item:strings
            ) {
                SearchRecordModel recordModel=new SearchRecordModel();
                recordModel.setContent(item);
                mData.add(recordModel);
            }
         }else {
            fl_history.setVisibility(View.GONE);
            flow_jd.setVisibility(View.GONE);
        }


        // 更新adapter

        if (mRecordAdapter != null)
        {
            // The adapter is null in an instance that hides history, which is why this check is
            // here.
            mRecordAdapter.setNewData(mData);
        }

    }

    private  void  getHistoryList(){

        // The presenter receives the value 30 as a string; the result arrives in
        // getTradingHistorySearchListSuccess.
        presenter.getTradingHistorySearchList(String.valueOf(30));

    }

    // ----------------------- 交易区-搜索   清空关键词 回调-----------------------

    @Override
    public void deleteTradingHistorySearchListSuccess() {

        // After a clear-all the adapter gets a fresh empty list instead of a reload; mData itself
        // is left as it was.
        mRecordAdapter.setNewData(new ArrayList<SearchRecordModel>());

    }


    // ----------------------- 交易区-搜索   删除单个关键词 回调-----------------------
    @Override
    public void deleteTradingHistorySearchTagSuccess() {
        // After removing one tag the whole list is fetched again rather than edited locally.
        getHistoryList();
    }

    @Override
    public void getTradingSearchGoodsResultListSuccess(List<TradingAreaGoodsResponseModel> goodsModel) {

    }

    @Override
    public void getTradingSearchUserResultListSuccess(List<TradingAreaUserResponseModel> userdModel) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 刷新历史记录
        if (resultCode == Activity.RESULT_OK)
        {

            // Any RESULT_OK result reloads history, whatever the request code.
            getHistoryList();
        }
    }

    @Override
    public void judgeOtherOrderCanSeeExpectFail(long orderId, String status)
    {

    }

    @Override
    public void judgeOtherOrderCanSeeSuccess(TradingAreaGoodsResponseModel tradingAreaOtherOrderResponse)
    {

    }

    @Override
    public void focusDynamicSuccess(TextView mTextViewFocus, TextView mTextViewFocusNum, String msg)
    {
    }

    @Override
    protected void loadData() {

    }


}
