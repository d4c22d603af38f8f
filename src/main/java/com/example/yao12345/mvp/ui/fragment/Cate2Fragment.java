/*
 * Drives a category browsing screen: a horizontal row of top categories, a vertical list of
 * second-level categories with nested third-level entries, a paged product list from the base
 * recycler fragment, an ad banner, and a strip of quick-filter tags that can also open as a
 * dropdown. init wires the views and adapters, and firstLoad asks the presenter for the category
 * tree and the banner ads. When the tree arrives, convertCateList selects the first category,
 * which sets mProductTypeId and requests a refresh. loadData then sends that id, the chosen tag
 * ids and the page to getSystemCate2List, and getSystemCate2ListSuccess feeds the list and, on
 * page 1, rebuilds the tags. The selection positions and ids, mFastSortList, mFastSortIds and the
 * mClickFast flag are shared by the click handlers and these callbacks.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.popup.popup_window.TransparentPopupWindow;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.cate.SystemCateBean;
import com.example.yao12345.mvp.data.bean.goods.FastSortModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.search.SearchGoodsResultModel;
import com.example.yao12345.mvp.presenter.contact.Cate2Contact;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.presenter.Cate2Presenter;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.ui.activity.search.SearchIndexActivity;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImageCommonAdapter;
import com.example.yao12345.mvp.ui.adapter.cate.HomeCateFirstAdapter;
import com.example.yao12345.mvp.ui.adapter.cate.HomeCateRightAdapter;
import com.example.yao12345.mvp.ui.adapter.cate.HomeCateSecondAdapter;
import com.example.yao12345.mvp.ui.view.FluidLayout;
import com.example.yao12345.mvp.ui.view.recyclerview_item.CommonDividerItemDecoration;
import com.example.yao12345.mvp.utils.PermissionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类页面
 */
public class Cate2Fragment extends BaseRecyclerFragment<Cate2Contact.presenter> implements View.OnClickListener, Cate2Contact.view, ClickAdvertisementHandleContact.view {

    /**
     * Created in init and passed to PermissionUtils when the left icon is tapped.
     */
    private RxPermissions rxPermissions = null;
    /**
     * Image models shown by the banner, built one per entry of bannerAds, so a banner position is
     * also the index of its ad.
     */
    private List<BannerModel> bannerTopList = new ArrayList<>();
    /**
     * Replaced only by a non-empty response in getMallAdListSuccess; the banner click handler
     * reads the ad at the clicked position from it.
     */
    private List<AdvertisementModel> bannerAds = new ArrayList<>();
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;

    NestLinearLayout mLlSearch;
    View mVCateStatus;
    private ImageView mIvLeft;
    Banner mBannerCate;
    /**
     * 一级目录集合
     */
    private List<SystemCateBean> mFirstCateBeans = new ArrayList<>();
    /**
     * 二级目录集合{一级目录id ： 二级目录集合}
     */
    private Map<String, List<SystemCateBean.FCateBean>> mSecondCateMap = new HashMap<>();
    /**
     * 二级目录集合（当前一级目录对应的）
     */
    private List<SystemCateBean.FCateBean> mSecondCateBeans = new ArrayList<>();
    /**
     * rv_first scrolls horizontally and holds the first level; rv_second scrolls vertically and
     * holds the second level with its third-level children.
     */
    private RecyclerView rv_first, rv_second;

    /**
     * 当前选中的一级目录位置
     */
    private int mFirstPosition = -1;
    /**
     * Key into mSecondCateMap for the selected first-level category.
     */
    private String mFirstId = "";
    /**
     * 当前选中的二级目录位置
     */
    private int mSecondPosition = -1;
    /**
     * Id of the selected second-level entry; it becomes mProductTypeId whenever the second level
     * changes.
     */
    private String mSecondId = "";
    /**
     * 当前选中意的三级目录位置
     */
    private int mThirdPosition = -1;
    /**
     * Third-level id set by the adapter callback; mThirdPosition indexes into the child list of
     * the second-level entry at mSecondPosition.
     */
    private String mThirdId = "";

    /**
     * Stays true until convertCateList has run, and loadData sends no request while it is true, so
     * the product list waits for the category tree.
     */
    private boolean mFirstIn = true;

    /**
     * 判断是否点击的是快捷的快速排序类型
     */
    private boolean mClickFast;

    /**
     * Category id sent with every product request: the selected second-level id, or the
     * third-level id after a third-level tap.
     */
    private String mProductTypeId = "";
    /**
     * Ids of the chosen quick tags joined by "-", rebuilt by getFastData and reset to empty on
     * every category switch.
     */
    private String mFastSortIds = "";

    /**
     * Holds the inline tag strip; it is hidden when the server sends no tags, and its width sets
     * the popup width.
     */
    private LinearLayout mLlFast;

    /**
     * 当前页面的快速排序集合
     */
    private List<FastSortModel> mFastSortList = new ArrayList<>();
    /**
     * The same tags are drawn twice, here inline and in mFlFastTagPop inside the popup, and both
     * are rebuilt together after a tag tap.
     */
    private FluidLayout mFlFastTag;

    /**
     * Opens the popup; its icon switches to the close image while the popup is showing and back to
     * the down arrow on dismiss.
     */
    private ImageView mIvDown;
    /**
     * Built lazily by initFastPop on first show and reused afterwards.
     */
    private TransparentPopupWindow mFastPopWindow;
    /**
     * Popup content view, inflated once by initFastPopView during init.
     */
    private View mFastView;
    private FluidLayout mFlFastTagPop;
    private LinearLayout mLlShowPop;
    /**
     * Shown in place of the inline tags while the popup is open.
     */
    private TextView mTvAllCate;
    private View mViewFast;

    private HomeCateFirstAdapter mFirstAdapter;
    private HomeCateSecondAdapter mSecondAdapter;
    private HomeCateRightAdapter mAdapter;

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The null check means the item decoration is added to the base recycler only once,
        // however often the base class calls getAdapter.
        if (mAdapter == null) {
            mAdapter = new HomeCateRightAdapter();
            rv_base_recycler.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext).setIncludeTop(true).setTopEdgeSpace(10).setRectSpace(15f).setPaintColor(Color.TRANSPARENT).build());
        }
        return mAdapter;
    }

    private boolean isCanLoadData = false;


    @Override
    public Cate2Contact.presenter initRecyclerPresenter() {
        return new Cate2Presenter(this);
    }

    @Override
    protected void init() {
        // The base init must run first, since view, mContext and rv_base_recycler used below come
        // from it.
        super.init();

        rxPermissions = new RxPermissions(this);
        // 点击广告的帮助类
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        // findView has to come before the init helpers below, because they use the views it looks
        // up.
        findView();
        // 初始化轮播图
        initBanner();
        // 初始化一级目录
        initFirstCate();
        // 初始化二级目录
        initSecondCate();
        // 初始化类型弹窗的容器
        initFastPopView();

    }

    //初始化view
    private void findView() {
        mLlSearch = view.findViewById(R.id.ll_search);
        mVCateStatus = view.findViewById(R.id.v_cate_status);
        mIvLeft = view.findViewById(R.id.iv_left);
        mBannerCate = view.findViewById(R.id.banner_cate);
        rv_first = view.findViewById(R.id.rv_first);
        rv_second = view.findViewById(R.id.rv_second);
        //快速排序
        mLlFast = view.findViewById(R.id.mLlFast);
        mFlFastTag = view.findViewById(R.id.mFlFastTag);
        mIvDown = view.findViewById(R.id.mIvDown);
        mTvAllCate = view.findViewById(R.id.mTvAllCate);
        mViewFast = view.findViewById(R.id.mViewFast);
        // 设置状态高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVCateStatus.getLayoutParams();
        // Sizes the placeholder view to the status bar height so the search bar is drawn below the
        // system status bar.
        layoutParams.height = ScreenUtils.getStatusHeight(getContext());
        mVCateStatus.setLayoutParams(layoutParams);
        mLlSearch.setBorderColor(Color.parseColor("#E6E6E6"));
        mLlSearch.setOnClickListener(this);
        mIvLeft.setOnClickListener(this);
        mIvDown.setOnClickListener(this);
    }

    /**
     * Banner clicks look up bannerAds by the clicked position and pass that ad to the click
     * helper, which relies on bannerTopList being built from bannerAds in the same order.
     */
    private void initBanner() {
        // 初始化轮播图
        mBannerCate.setAdapter(new BannerImageCommonAdapter(bannerTopList))
                .setIndicator(new CircleIndicator(mContext)).setIndicatorGravity(1).addBannerLifecycleObserver(this).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bannerAds.get(position));
            }
        });
    }

    //设置适配器
    private void initFirstCate() {
        // The adapter is built once; setNewData binds the mFirstCateBeans list, which
        // convertCateList fills later before calling replaceData.
        if (mFirstAdapter == null) {
            mFirstAdapter = new HomeCateFirstAdapter();
            mFirstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    switchFirstCate(position);
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            // Removing the item animator stops the default change animation when selection flags
            // are refreshed with replaceData.
            rv_first.setItemAnimator(null);
            rv_first.setLayoutManager(linearLayoutManager);
            rv_first.setAdapter(mFirstAdapter);
        }
        mFirstAdapter.setNewData(mFirstCateBeans);
    }

    private void initSecondCate() {
        if (mSecondAdapter == null) {
            mSecondAdapter = new HomeCateSecondAdapter();
            // A third-level tap records its position and id, makes that id the product type, and
            // refreshes the list without changing the second-level selection.
            mSecondAdapter.setThirdClickCallBack(new HomeCateSecondAdapter.ThirdClickCallBack() {
                @Override
                public void itemCallBack(int position, String objectId) {
                    mThirdPosition = position;
                    mThirdId = objectId;

                    mProductTypeId = objectId;
                    autoRefreshNoAnimation();
                }
            });

            // Only a tap on the name view inside a row switches the second-level category; other
            // child clicks fall through the switch.
            mSecondAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()){
                        case R.id.mTvName:
                            switchSecondCate(position);
                            break;
                    }
                }
            });

            // Draws a one-pixel grey separator between rows and below the last one.
            rv_second.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext).setRectSpace(1f).setIncludeBottom(true).setBottomEdgeSpace(1).setPaintColor(Color.parseColor("#CFCFCF")).build());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rv_second.setItemAnimator(null);
            rv_second.setLayoutManager(linearLayoutManager);
            rv_second.setAdapter(mSecondAdapter);
        }
        mSecondAdapter.setNewData(mSecondCateBeans);
    }


    /**
     * 初始化快速类型弹窗的容器
     */
    private void initFastPopView() {
        // Inflated only once; tapping the ll_touming area dismisses the popup, and that tap can
        // only happen after initFastPop has created mFastPopWindow and the popup is showing.
        if (mFastView == null) {
            mFastView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_cate_fast, null);
            mFlFastTagPop = mFastView.findViewById(R.id.mFlFastTagPop);
            mLlShowPop = mFastView.findViewById(R.id.mLlShowPop);
            LinearLayout ll_touming = mFastView.findViewById(R.id.ll_touming);
            ll_touming.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFastPopWindow.dismiss();
                }
            });
        }
    }


    /**
     * Rebuilds a tag container from mFastSortList, one TextView per entry; when the list is empty
     * it leaves the container's current views in place, and getSystemCate2ListSuccess hides the
     * strip in that case.
     */
    private void setFastFluidLayoutTagData(FluidLayout fluidLayout) {
        if (ObjectUtils.isNotEmpty(mFastSortList)) {
            fluidLayout.removeAllViews();
            fluidLayout.setGravity(Gravity.LEFT);
            for (int i = 0; i < mFastSortList.size(); i++) {
                FastSortModel fastSortBean = mFastSortList.get(i);

                final TextView tv = new TextView(mContext);
                ViewSetTextUtils.setTextViewText(tv, fastSortBean.getName());
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.fontContent2Color));
                // The selected state mirrors isChoose, and the click handler reads it back to flip
                // the choice.
                if (fastSortBean.isChoose()) {
                    tv.setSelected(true);
                    tv.setBackgroundResource(R.drawable.shape_e26e75_15r);
                } else {
                    tv.setSelected(false);
                    tv.setBackgroundResource(R.drawable.shape_f6f5f5_15r);
                }
                tv.setPadding(DensityUtils.dp2px(mContext, 7), DensityUtils.dp2px(mContext, 3), DensityUtils.dp2px(mContext, 7), DensityUtils.dp2px(mContext, 3));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tv.setGravity(Gravity.CENTER);
                FluidLayout.LayoutParams fTextParam = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                fTextParam.setMargins(DensityUtils.dp2px(mContext, 7), DensityUtils.dp2px(mContext, 3), 0, DensityUtils.dp2px(mContext, 3));
                // Setting mClickFast keeps the page-1 response from replacing the local tag list
                // and the user's choices; both containers are redrawn so the inline and popup tags
                // agree, then the ids are rebuilt and the list refreshed.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClickFast = true;
                        fastSortBean.setChoose(!tv.isSelected());

                        //点击标签的时候关闭快速排序的弹窗
                        if (mFastPopWindow != null && mFastPopWindow.isShowing()) {
                            mFastPopWindow.dismiss();
                        }
                        setFastFluidLayoutTagData(mFlFastTag);
                        setFastFluidLayoutTagData(mFlFastTagPop);
                        getFastData();
                        //刷新数据
                        autoRefreshNoAnimation();
                    }
                });
                fluidLayout.addView(tv, fTextParam);
            }
        }
    }

    /**
     * 拼接快捷查询id
     */
    private void getFastData() {
        // Starts from empty and appends each chosen id, putting "-" before every id after the
        // first; with chosen ids 3 and 7 the result is "3-7", and with none chosen it stays empty.
        mFastSortIds = "";
        if (ObjectUtils.isNotEmpty(mFastSortList)) {
            for (FastSortModel fastSort : mFastSortList) {
                if (fastSort.isChoose()) {
                    if (ObjectUtils.isNotEmpty(mFastSortIds)) {
                        mFastSortIds += "-" + fastSort.getId();
                    } else {
                        mFastSortIds = fastSort.getId();
                    }
                }
            }
        }
    }

    /**
     * 快捷排序弹出框窗口
     */
    private void initFastPop() {
        if (mFastPopWindow == null) {
            // The width is read from mLlFast the first time the popup is shown and stays fixed for
            // the reused window.
            mFastPopWindow = new TransparentPopupWindow.Builder(getLifecycleActivity()).setView(mFastView)
                    .setWidthAndHeight(mLlFast.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT).create();

            // Undoes what showFastPop changes: hides the all-categories label, shows the inline
            // tags again and restores the down arrow.
            mFastPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //快捷排序
                    mTvAllCate.setVisibility(View.INVISIBLE);
                    mFlFastTag.setVisibility(View.VISIBLE);
                    mIvDown.setImageResource(R.mipmap.icon_down_filter);
                }
            });
        }
    }

    /**
     * 显示快捷排序的下拉弹窗
     */
    private void showFastPop() {
        initFastPop();
        // The inline tags are hidden while the popup shows the same tags, and initFastPop must run
        // first because the window is created there.
        mFlFastTag.setVisibility(View.GONE);
        mTvAllCate.setVisibility(View.VISIBLE);
        mIvDown.setImageResource(R.mipmap.icon_close_filter);
        mFastPopWindow.showAsDropDown(mLlFast);
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        // Only the product type, quick-tag ids and paging are filled in; the other filter
        // arguments are empty strings, and pageNo and pageSize come from the base class.
        if (!mFirstIn){
            recyclerPresenter.getSystemCate2List(mProductTypeId, "", "", "", "", "", "", "", "", "", mFastSortIds, String.valueOf(pageNo), String.valueOf(pageSize));
        }
    }

    /**
     * 第一次加载数据
     */
    @Override
    protected void firstLoad() {
        //获取对应的一系列的分类信息
        recyclerPresenter.getSystemCateList();
        //请求顶部广告
        recyclerPresenter.getMallAdList("8", "");
    }

    /**
     * A true value calls loadData at once, and that call is still held back by the mFirstIn guard.
     */
    public void setCanLoadData(boolean canLoadData) {
        isCanLoadData = canLoadData;
        if (canLoadData) {
            loadData();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_cate2;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Handles the three listeners set in findView: search opens the search screen with an
        // empty keyword, the left icon requests the camera permission, and the down arrow shows
        // the quick-tag popup.
        switch (v.getId()) {
            case R.id.ll_search:
                SearchIndexActivity.start(getContext(), "");
                break;
            case R.id.iv_left:
                //请求相机权限
                PermissionUtils.requestCamera(getContext(), rxPermissions);
                break;
            case R.id.mIvDown:
                showFastPop();
                break;
        }
    }

    @Override
    public void getSystemCateListSuccess(List<SystemCateBean> stringList) {
        // An empty or missing tree skips convertCateList, so mFirstIn stays true and loadData
        // never sends a product request.
        if (ObjectUtils.isNotEmpty(stringList)) {
            convertCateList(stringList);
        }
    }

    @Override
    public void getMallAdListSuccess(String type, List<AdvertisementModel> bannerAds) {
        // bannerTopList is cleared on every response, while bannerAds is replaced only when the
        // response has items; an empty response hides the banner, so its click handler is not
        // reached.
        bannerTopList.clear();
        if (ObjectUtils.isNotEmpty(bannerAds) && bannerAds.size() > 0) {
            this.bannerAds = bannerAds;
            for (int i = 0; i < bannerAds.size(); i++) {
                BannerModel bannerModel = new BannerModel();
                bannerModel.setUrl(bannerAds.get(i).getImg_app());
                bannerTopList.add(bannerModel);
            }
        }

        mBannerCate.setDatas(bannerTopList);
        if (ObjectUtils.isEmpty(bannerTopList)) {
            // 没有数据，轮播图不显示
            mBannerCate.setVisibility(View.GONE);
        } else {
            // 有数据，轮播图显示
            mBannerCate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void getSystemCate2ListSuccess(SearchGoodsResultModel searchGoodsResultModel) {
        // A missing result changes nothing, and mClickFast stays set until the next non-null
        // response.
        if (ObjectUtils.isNotEmpty(searchGoodsResultModel)) {
            List<GoodsResponseModel> list = searchGoodsResultModel.getList();

            //是第一页，并且不是快捷排序点击的数据
            if (pageNo == 1 && !mClickFast) {
                // Only a first page that was not triggered by a tag tap takes the server's tags;
                // later pages and tag-driven refreshes keep the local list and its choices.
                mFastSortList = searchGoodsResultModel.getFast_sort_list();
                setFastFluidLayoutTagData(mFlFastTag);
                setFastFluidLayoutTagData(mFlFastTagPop);
                if (ObjectUtils.isEmpty(mFastSortList)) {
                    mLlFast.setVisibility(View.GONE);
                } else {
                    mLlFast.setVisibility(View.VISIBLE);
                }
            }
            // Cleared after every non-null response so the next first-page load takes the server's
            // tags again.
            mClickFast = false;
            // 刷新数据
            setRefreshLoadData(list);
        }
    }

    private void convertCateList(List<SystemCateBean> stringList) {
        // Appends to mFirstCateBeans without clearing it, and keys each child list by category id,
        // so a repeated id replaces the earlier child list in the map.
        for (int i = 0; i < stringList.size(); i++) {
            SystemCateBean firstCate = stringList.get(i);
            List<SystemCateBean.FCateBean> secondCates = firstCate.getChild_list();
            mFirstCateBeans.add(firstCate);
            mSecondCateMap.put(firstCate.getId(), secondCates);
        }

        // Selects the first category before clearing mFirstIn, so loadData only passes its guard
        // once switchFirstCate(0) has returned.
        switchFirstCate(0);
        mFirstIn = false;
    }

    private void switchFirstCate(int firstPosition) {
        // Re-tapping the current category does nothing; otherwise the old first, second and third
        // flags are cleared before the positions are overwritten.
        if (mFirstPosition != firstPosition) {
            if (mFirstPosition != -1) {
                mFirstCateBeans.get(mFirstPosition).setIs_choose(false);
            }
            if (mSecondPosition != -1) {
                mSecondCateBeans.get(mSecondPosition).setIs_choose(false);
                mSecondCateBeans.get(mSecondPosition).setIs_show(false);
            }
            if (mThirdPosition != -1) {
                // This must run before mSecondCateBeans is replaced, because mThirdPosition
                // belongs to the child list of the old second-level entry.
                mSecondCateBeans.get(mSecondPosition).getChild_list().get(mThirdPosition).setIs_choose(false);
            }

            mFirstPosition = firstPosition;
            mFirstId = mFirstCateBeans.get(mFirstPosition).getId();
            mFirstCateBeans.get(mFirstPosition).setIs_choose(true);

            // 二级目录
            mSecondCateBeans = mSecondCateMap.get(mFirstId);
            // For example, the first call from convertCateList finds every position at -1, skips
            // all the clearing, selects first 0 and second 0, and sets the product type to that
            // second entry's id.
            mSecondPosition = 0;
            mSecondId = mSecondCateBeans.get(mSecondPosition).getId();
            mSecondCateBeans.get(mSecondPosition).setIs_choose(true);
            mSecondCateBeans.get(mSecondPosition).setIs_show(true);

            // 置空三级目录
            mThirdPosition = -1;
            mThirdId = "";

            // Clearing the tag list and ids means the next first-page response loads a fresh tag
            // set for the new category.
            mFastSortList.clear();
            mProductTypeId = mSecondId;
            mFastSortIds = "";


            // 刷新适配器，注意一级数据对应的二级数据也被重新赋值
            mFirstAdapter.replaceData(mFirstCateBeans);
            mSecondAdapter.replaceData(mSecondCateBeans);

            //刷新搜索的数据
            autoRefreshNoAnimation();
        }
    }


    private void switchSecondCate(int secondPosition) {
        // Re-tapping the current entry does nothing; the old third-level flag is cleared while
        // mSecondPosition still points to its parent.
        if (mSecondPosition != secondPosition) {
            if (mSecondPosition != -1) {
                mSecondCateBeans.get(mSecondPosition).setIs_choose(false);
                mSecondCateBeans.get(mSecondPosition).setIs_show(false);
            }
            if (mThirdPosition != -1) {
                mSecondCateBeans.get(mSecondPosition).getChild_list().get(mThirdPosition).setIs_choose(false);
            }

            mSecondPosition = secondPosition;
            mSecondId = mSecondCateBeans.get(mSecondPosition).getId();
            mSecondCateBeans.get(mSecondPosition).setIs_choose(true);
            mSecondCateBeans.get(mSecondPosition).setIs_show(true);

            // The product type falls back to the second-level id, dropping any third-level choice.
            mProductTypeId = mSecondId;

            // 置空三级目录
            mThirdPosition = -1;
            mThirdId = "";

            mFastSortList.clear();
            mFastSortIds = "";

            // 刷新二级目录适配器
            mSecondAdapter.replaceData(mSecondCateBeans);

            //刷新搜索的数据
            autoRefreshNoAnimation();
        }
    }
}
