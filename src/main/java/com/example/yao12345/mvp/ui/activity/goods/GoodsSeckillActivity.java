/*
 * Shows the limited-time flash-sale goods list, built on a base recycler screen, with a search
 * box, sort tabs (综合/销量/价格) and a right-hand drawer for filters. initView looks up the views,
 * wires the click, drawer and keyboard listeners, and attaches the filter adapter. loadData then
 * fills the filter list from local models before requesting goods. Search, sort-tab and
 * filter-complete actions update the shared fields mCurSort, mSearchText and the filter models,
 * then call updateData to refresh the list.
 */
package com.example.yao12345.mvp.ui.activity.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.search.SearchFiltrateListModel;
import com.example.yao12345.mvp.data.bean.search.SearchMerchantResultModel;
import com.example.yao12345.mvp.ui.adapter.goods.GoodsActivityAdapter;
import com.example.yao12345.mvp.ui.adapter.search.SearchFiltrateAdapter;
import com.example.yao12345.mvp.utils.assist.AssistUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：限时秒杀
 */
public class GoodsSeckillActivity extends BaseRecyclerActivity implements View.OnClickListener {

    /**
     * 搜索
     */
    private NestLinearLayout ll_search;
    private EditText et_text_input;
    private TextView tv_cancel;

    private DrawerLayout dl_root_view;

    //筛选排序
    private LinearLayout ll_synthesis, ll_sales, ll_price, ll_filtrate;
    private TextView tv_synthesis, tv_sales, tv_price, tv_filtrate;

    //筛选栏
    private RecyclerView rv_dl_right;
    private TextView tv_reset, tv_complete;

    private SearchMerchantResultModel mSearchMerchantResultModel;
    /**
     * Stays null until getFiltrateData first runs from loadData. The drawer-close listener may
     * therefore pass null to AssistUtils.checkFiltrate if the drawer closes before any load.
     */
    private List<SearchFiltrateListModel> mSearchFiltrateListModels;
    private SearchFiltrateAdapter mSearchFiltrateAdapter;
    private GoodsActivityAdapter mGoodsActivityAdapter;

    /**
     * Sort mode: 0 is 综合, 1 is 销量, 2 is 价格. It becomes 3 after a confirmed filter, so none of the
     * three tabs matches until one is clicked again.
     */
    private int mCurSort = 0;
    private String mSort = "0";
    /**
     * Set only when the keyboard's search action fires. It holds the trimmed input, so input made
     * only of spaces becomes "".
     */
    private String mSearchText;

    public static void start(Context context) {
        // The activity is launched only when FastClick.isFastClick() returns true; otherwise the
        // call does nothing.
        if (!FastClick.isFastClick()) {
            return;
        }
        Intent intent = new Intent(context, GoodsSeckillActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // findView must run before initListeners and initFiltrate, because both use the view
        // fields it assigns and would hit null otherwise.
        super.initView();
        findView();
        initListeners();
        initFiltrate();

        //初始化默认选中第一个tab
        updateSortTab(mCurSort);
    }

    @Override
    public void initCustomTitleView(View view) {}

    private void findView() {
        ll_search = findViewById(R.id.ll_search);
        et_text_input = findViewById(R.id.et_text_input);
        tv_cancel = findViewById(R.id.tv_cancel);
        dl_root_view = findViewById(R.id.dl_root_view);
        ll_synthesis = findViewById(R.id.ll_synthesis);
        tv_synthesis = findViewById(R.id.tv_synthesis);
        ll_sales = findViewById(R.id.ll_sales);
        tv_sales = findViewById(R.id.tv_sales);
        ll_price = findViewById(R.id.ll_price);
        tv_price = findViewById(R.id.tv_price);
        ll_filtrate = findViewById(R.id.ll_filtrate);
        tv_filtrate = findViewById(R.id.tv_filtrate);
        rv_dl_right = findViewById(R.id.rv_dl_right);
        tv_reset = findViewById(R.id.tv_reset);
        tv_complete = findViewById(R.id.tv_complete);
    }

    private void initListeners() {
        tv_cancel.setOnClickListener(this);
        ll_synthesis.setOnClickListener(this);
        ll_sales.setOnClickListener(this);
        ll_price.setOnClickListener(this);
        ll_filtrate.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_complete.setOnClickListener(this);

        dl_root_view.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            // The Complete button can mark the filter tab selected; this callback clears that mark
            // once the drawer finishes closing if AssistUtils.checkFiltrate rejects the current
            // filter models.
            @Override
            public void onDrawerClosed(View drawerView) {
                //筛选条件无效，取消选中状态
                if (!AssistUtils.checkFiltrate(mSearchFiltrateListModels)) {
                    tv_filtrate.setSelected(false);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Only IME_ACTION_SEARCH triggers a refresh. Returning false leaves the event unconsumed,
        // so the keyboard's default handling still runs.
        et_text_input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //搜索
                mSearchText = et_text_input.getText().toString().trim();
                updateData();
            }
            return false;
        });
    }

    private void updateSortTab(int type) {}

    /**
     * 刷新列表
     */
    private void updateData() {
        // Every list-changing action (search, the three sort tabs and filter Complete) goes
        // through here to trigger the base screen's refresh.
        autoRefreshNoAnimation();
    }

    private void initFiltrate() {
        //筛选右侧
        mSearchFiltrateAdapter = new SearchFiltrateAdapter();
        rv_dl_right.setAdapter(mSearchFiltrateAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Setting the item animator to null turns off change animations, so filter rows redraw in
        // place when rebound.
        rv_dl_right.setItemAnimator(null);
        rv_dl_right.setLayoutManager(manager);
    }

    /**
     * 筛选右侧内容数据，本地data
     */
    private void getFiltrateData() {
        // The list is built only on the first load; later loadData calls keep the same list and
        // whatever the user set in it.
        if (mSearchFiltrateListModels == null) {
            mSearchFiltrateListModels = new ArrayList<>();
            for (int i = 0;i < 6;i++) {
                SearchFiltrateListModel model = new SearchFiltrateListModel();
                // Integer division gives the type: i=0 and 1 give 0/2=0 and 1/2=0, so type 1. For
                // i=2 to 5, i/2 is 1 or 2, so type 2. The result is two type-1 entries followed by
                // four type-2 entries.
                int type = i / 2 > 0 ? 2 : 1;
                model.setType(String.valueOf(type));
                mSearchFiltrateListModels.add(model);
            }
            // The adapter receives the list only once, inside the null branch, so later changes to
            // the models reach it through the shared list object.
            mSearchFiltrateAdapter.setNewData(mSearchFiltrateListModels);
        }
    }

    /**
     * 重置/完成
     */
    private void updateFiltrate(boolean reset) {}

    private boolean checkFiltrate() {
        return true;
    }

    @Override
    protected void loadData() {
        // Filter models are prepared before the goods request on every load.
        getFiltrateData();

        getGoodsSeckillData();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is created lazily and cached, so repeated calls return the same instance.
        if (mGoodsActivityAdapter == null) {
            mGoodsActivityAdapter = new GoodsActivityAdapter();
        }
        return mGoodsActivityAdapter;
    }

    private void getGoodsSeckillData() {

    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    public BasePresenter initRecyclerPresenter() {
        return null;
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.ll_synthesis: //综合
                // 综合 refreshes only when it is not already the current mode. 销量 and 价格 refresh on
                // every click, even when already selected.
                if (mCurSort != 0) {
                    mCurSort = 0;
                    updateSortTab(mCurSort);
                    updateData();
                }
                break;
            case R.id.ll_sales: //销量
                mCurSort = 1;
                updateSortTab(mCurSort);
                updateData();
                break;
            case R.id.ll_price: //价格
                mCurSort = 2;
                updateSortTab(mCurSort);
                updateData();
                break;
            case R.id.ll_filtrate: //筛选
                // Opens the filter drawer anchored on the right edge.
                dl_root_view.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_reset: //重置
                updateFiltrate(true);
                break;
            case R.id.tv_complete: //完成
                if (checkFiltrate()) {
                    // Setting 3 makes a later 综合 click pass the mCurSort != 0 check and refresh
                    // again.
                    mCurSort = 3;
                    ll_synthesis.setSelected(false);
                    tv_synthesis.setSelected(false);
                    tv_sales.setSelected(false);
                    tv_price.setSelected(false);
                    // Sales and price go back to the default sort icon, since no sort tab is
                    // active while a filter applies.
                    tv_sales.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_default, 0);
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_default, 0);
                    tv_filtrate.setSelected(true);
                    // closeDrawer animates, so onDrawerClosed runs afterwards and can still undo
                    // the tv_filtrate selection made just above.
                    dl_root_view.closeDrawer(Gravity.RIGHT);
                    updateFiltrate(false);
                    updateData();
                } else {
                    // Shown instead of applying when checkFiltrate returns false; the drawer stays
                    // open and the sort mode is unchanged.
                    T.showShort("筛选条件不能为空");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_goods_seckill;
    }

    @Override
    protected String getTitleText() {
        return "限时秒杀";
    }
}
