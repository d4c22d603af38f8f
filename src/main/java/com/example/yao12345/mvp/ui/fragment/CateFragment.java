/*
 * Builds a two-pane category screen: an optional ad banner at the top, a left list of top-level
 * category names, and a right three-column grid in which section headers and item cells are
 * interleaved. firstLoad asks the presenter for ads and the category tree, and each success
 * callback fills its part of the screen. convertData flattens the tree into mLeftDatas and
 * mRightDatas, then setLeft and setRight bind them to adapters. The two panes stay in step through
 * shared fields: a left tap scrolls the grid, and grid scrolling updates the floating header
 * mRightHeadText and re-selects the matching left row.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.cate.ScrollBean;
import com.example.yao12345.mvp.data.bean.cate.SystemCateBean;
import com.example.yao12345.mvp.presenter.contact.CateContact;
import com.example.yao12345.mvp.presenter.presenter.CatePresenter;
import com.example.yao12345.mvp.ui.activity.cate.CateProductListActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchIndexActivity;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImageCommonAdapter;
import com.example.yao12345.mvp.ui.adapter.cate.HomeSortLeftAdapter;
import com.example.yao12345.mvp.ui.adapter.cate.HomeSortRightAdapter;
import com.example.yao12345.mvp.utils.PermissionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/*
 * 首页-分类
 * */
public class CateFragment extends BaseFragment<CateContact.presenter> implements View.OnClickListener, CateContact.view {

    /**
     * Created in init with this fragment; it is used only when iv_left is clicked, to request the
     * camera permission.
     */
    private RxPermissions rxPermissions = null;


    NestLinearLayout mLlSearch;
    View mVCateStatus;
    private ImageView mIvLeft;
    Banner mBannerCate;
    RecyclerView mRvLeft;
    RecyclerView mRvRight;

    @Override
    public CateContact.presenter initPresenter() {
        return new CatePresenter(this);
    }

    @Override
    protected void init() {
        rxPermissions = new RxPermissions(this);
        findView();
    }

    private void findView() {
        mLlSearch = (NestLinearLayout)view.findViewById(R.id.ll_search);
        mVCateStatus = view.findViewById(R.id.v_cate_status);
        mIvLeft = (ImageView)view.findViewById(R.id.iv_left);
        mBannerCate = (Banner)view.findViewById(R.id.banner_cate);
        mRvLeft = (RecyclerView)view.findViewById(R.id.rv_left);
        mRvRight = (RecyclerView)view.findViewById(R.id.rv_right);
        // mRightHeadText is the floating section title over the right grid, and setRight and its
        // scroll listener need it bound here.
        mRightHeadText = (TextView)view.findViewById(R.id.tv_right_head_title);
        //动态设置状态高度
        LinearLayout.LayoutParams statusParams=(LinearLayout.LayoutParams) mVCateStatus.getLayoutParams();
        // Sizes the placeholder view to the status bar height; the cast requires the view's parent
        // to be a LinearLayout.
        statusParams.height= ScreenUtils.getStatusHeight(getContext());
        mVCateStatus.setLayoutParams(statusParams);
        mLlSearch.setBorderColor(Color.parseColor("#E6E6E6"));
        mLlSearch.setOnClickListener(this);
        mIvLeft.setOnClickListener(this);
        initBanner();
    }

    private void initBanner() {
        // bannerTopList is still empty here; getMallAdListSuccess refills this same list and
        // passes it to setDatas.
        mBannerCate.setAdapter(new BannerImageCommonAdapter(bannerTopList))
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(1)
                .addBannerLifecycleObserver(this)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                    }
                });
    }


    /**
     * The two requests are independent, and each result arrives through its own success callback
     * below.
     */
    @Override
    protected void firstLoad() {
        //首页广告
        presenter.getMallAdList("8","");
        //获取系统分类
        presenter.getSystemCateList();
    }

    @Override
    protected void loadData() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Camera access goes through PermissionUtils, using the RxPermissions instance
                // created in init.
                PermissionUtils.requestCamera(getContext(),rxPermissions);
                break;
            case R.id.ll_search:
                //跳转到搜索页
                SearchIndexActivity.start(getContext(), "");
                break;
        }
    }



    @Override
    public void unLogin() {

    }

    //广告
    private List<BannerModel> bannerTopList = new ArrayList<>();
    private List<String> mLeftDatas;
    private List<ScrollBean> mRightDatas;
    private HomeSortLeftAdapter mLeftAdapter;
    private HomeSortRightAdapter mRightAdapter;
    private GridLayoutManager mRightManager;
    TextView mRightHeadText;
    /**
     * Index into mLeftDatas; it is written both by left taps and by the right grid's scroll
     * listener.
     */
    private int mLeftSelectedPosition = 0;//左侧选中位置
    /**
     * Index into mRightDatas of the grid row being tracked, which is normally the first visible
     * row after a scroll.
     */
    private int mRightVisPosition = 0;//右侧选中位置

    /**
     * Height of the floating header, refreshed on every scroll-state change and used to push the
     * header up as the next header arrives.
     */
    private int mHeight;//头高度

    private boolean isCanLoadData = false;                      // 是否可以加载数据

    /**
     * loadData has an empty body, so passing true only stores the flag and calls that empty
     * method.
     */
    public void setCanLoadData(boolean canLoadData) {
        isCanLoadData=canLoadData;
        if (isCanLoadData) {
            loadData();
        }
    }

    @Override
    public void getMallAdListSuccess(String type, List<AdvertisementModel> result) {
        // Cleared first so that repeated callbacks don't stack banners; a null or empty result
        // leaves the list empty and hides the banner below. Only each ad's img_app is copied into
        // a BannerModel.
        bannerTopList.clear();
        if (ObjectUtils.isNotEmpty(result)) {
            if (result.size() > 0) {
                for (int i = 0; i < result.size(); i++) {
                    BannerModel bannerModel = new BannerModel();
                    bannerModel.setUrl(result.get(i).getImg_app());
                    bannerTopList.add(bannerModel);
                }
            }
        }
        mBannerCate.setDatas(bannerTopList);
        // The cast requires the right grid's parent to be a FrameLayout; its top margin is 90dp
        // when there are ads, so the grid starts below the banner, and 0 when there are none.
        FrameLayout.LayoutParams mlparams = (FrameLayout.LayoutParams) mRvRight.getLayoutParams();
        if (ObjectUtils.isEmpty(bannerTopList)) {
            //广告数据为空
            mlparams.setMargins(0, 0, 0, 0);
            mBannerCate.setVisibility(View.GONE);
        } else {
            mlparams.setMargins(0, DensityUtils.dp2px(mContext,90), 0, 0);
            mBannerCate.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void getSystemCateListSuccess(List<SystemCateBean> result) {
        // A null or empty result leaves the earlier lists and adapters as they were.
        if (ObjectUtils.isNotEmpty(result)) {
            convertData(result);
            setLeft();
            setRight();
        }
    }

    private void setLeft() {
        // The adapter and listener are created only on the first call.
        if (mLeftAdapter == null) {
            mLeftAdapter = new HomeSortLeftAdapter(R.layout.item_home_sort_left, null);
            mRvLeft.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), RecyclerView.VERTICAL, false));
            mRvLeft.setAdapter(mLeftAdapter);
            mLeftAdapter.setNewData(mLeftDatas);
            mLeftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    switch (view.getId()) {
                        case R.id.rl_left:

                            mLeftSelectedPosition = position;//记录滚动条目
                            mLeftAdapter.selectItem(mLeftSelectedPosition);

                            // Item beans carry their top-level name as their type (see
                            // convertData), so this name matches every item in the chosen
                            // category.
                            String selectedType = mLeftDatas.get(mLeftSelectedPosition);

                            for (int i = 0; i < mRightDatas.size(); i++) {
                                ScrollBean.ScrollItemBean goodsInfo = mRightDatas.get(i).t;
                                boolean isGood = !mRightDatas.get(i).isHeader;
                                if (isGood && selectedType.equals(goodsInfo.getType())) {
                                    // convertData always puts a header just before the items of
                                    // its section, so i - 1 is that header's row. For example,
                                    // header at 0 and first match at 1 scrolls row 0 to the top.
                                    // The return stops the listener at the first match; a category
                                    // with no items matches nothing and causes no scroll.
                                    mRightManager.scrollToPositionWithOffset(i - 1, 0);
                                    mRightVisPosition = i;
                                    return;
                                }
                            }
                            break;
                    }

                }
            });
        }

    }


    private void setRight() {
        if (mRightAdapter == null) {
            // Three cells per grid row; the same manager is read by the left-tap handler and by
            // the scroll listener.
            mRightManager = new GridLayoutManager(getLifecycleActivity(), 3);
            mRightAdapter = new HomeSortRightAdapter(R.layout.item_home_sort_right, R.layout.layout_home_sort_right_title, null);
            mRvRight.setLayoutManager(mRightManager);

            mRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes mRightDatas, which is the same list given to the adapter
                    // below.
                    ScrollBean scrollBean = mRightDatas.get(position);
                    if (!scrollBean.isHeader) {//不是标题则进行数据传递;
                        ScrollBean.ScrollItemBean scrollItemBean = scrollBean.t;
                        // The blank padding cells from convertData have empty text, so this check
                        // keeps taps on them from opening a product list.
                        if (ObjectUtils.isNotEmpty(scrollItemBean.getText()) && ObjectUtils.isNotEmpty(scrollItemBean.getId())) {
                            CateProductListActivity.start(getContext(), scrollItemBean);
                        }
                    }
                }
            });

            mRvRight.setAdapter(mRightAdapter);
            mRightAdapter.setNewData(mRightDatas);
        }
        //默认显示
        if (mRightVisPosition < mRightDatas.size() && mRightDatas.get(mRightVisPosition).isHeader)
            mRightHeadText.setText(mRightDatas.get(mRightVisPosition).header);


        //滚动时，固定处理
        mRvRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //固定头
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Measured here instead of at setup, when the header may not yet be laid out.
                mHeight = mRightHeadText.getHeight();//获取高度;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //获取当前标题是否离开界面
                if (mRightDatas.get(mRightVisPosition).isHeader) {
                    // When the tracked row is a header, the floating title sits just above it:
                    // with the header top at 100 and mHeight 40 it is placed at y 60, and once the
                    // top drops below 40 it stays pinned at 0.
                    View view = mRightManager.findViewByPosition(mRightVisPosition);
                    if (view != null) {
                        if (view.getTop() >= mHeight) {
                            mRightHeadText.setY(view.getTop() - mHeight);
                        } else {
                            mRightHeadText.setY(0);
                        }
                    }
                }
                //获取普通图片滚动到顶端;
                int nowPosition = mRightManager.findFirstVisibleItemPosition();
                // A negative position means there are no visible rows, so that case is skipped.
                // When the first visible row changes, the title is reset to y 0 and its text is
                // chosen from that row.
                if (mRightVisPosition != nowPosition && nowPosition >= 0) {
                    mRightVisPosition = nowPosition;
                    mRightHeadText.setY(0);
                    if (mRightDatas.get(mRightVisPosition).isHeader) {
                        // The size - 2 bound keeps the + 1 lookup in range; in this case the title
                        // shows the next item's top-level type, and otherwise the header's own
                        // second-level name.
                        if (mRightVisPosition < mRightDatas.size() - 2 && !mRightDatas.get(mRightVisPosition + 1).isHeader)
                            mRightHeadText.setText(mRightDatas.get(mRightVisPosition + 1).t.getType());
                        else
                            mRightHeadText.setText(mRightDatas.get(mRightVisPosition).header);
                    } else {
                        mRightHeadText.setText(mRightDatas.get(mRightVisPosition).t.getType());
                    }
                }

                // Selects the left row whose name equals the title text; a title that matches no
                // left name leaves the selection unchanged.
                for (int k = 0; k < mLeftDatas.size(); k++) {
                    if (mLeftDatas.get(k).equals(mRightHeadText.getText().toString())) {
                        mLeftSelectedPosition = k;
                    }
                }


                // Once the last row is fully visible, the last left row is selected, because the
                // final section may never reach the top of the grid.
                if (mRightManager.findLastCompletelyVisibleItemPosition() == mRightDatas.size() - 1) {
                    mLeftSelectedPosition = mLeftDatas.size() - 1;
                }
                mLeftAdapter.selectItem(mLeftSelectedPosition);


            }
        });
    }


    /**
     * Flattens the tree. For example, top-level A with child B holding x and y gives left [A] and
     * right [header B, x, y], where x and y both have type A. Each call replaces both lists with
     * new ones.
     */
    private void convertData(List<SystemCateBean> data) {

        mLeftDatas = new ArrayList<>();
        mRightDatas = new ArrayList<>();

        for (int pos = 0; pos < data.size(); pos++) {
            SystemCateBean cateModel = data.get(pos);
            List<SystemCateBean.FCateBean> child_list = cateModel.getChild_list();
            mLeftDatas.add(cateModel.getName());
            if (ObjectUtils.isNotEmpty(child_list)) {
                for (int i = 0; i < child_list.size(); i++) {
                    SystemCateBean.FCateBean cate2Bean = child_list.get(i);
                    //添加标题
                    mRightDatas.add(new ScrollBean(true, cate2Bean.getName()));
                    List<SystemCateBean.FCateBean.SCateBean> child_list1 = cate2Bean.getChild_list();
                    if (ObjectUtils.isNotEmpty(child_list1)) {
                        for (int j = 0; j < child_list1.size(); j++) {
                            SystemCateBean.FCateBean.SCateBean child1Bean = child_list1.get(j);
                            ScrollBean.ScrollItemBean itemBean = new ScrollBean.ScrollItemBean(
                                    child1Bean.getId(),
                                    child1Bean.getName(),
                                    cateModel.getName(),
                                    child1Bean.getImage()
                            );
                            ScrollBean scrollBean = new ScrollBean(itemBean);
                            mRightDatas.add(scrollBean);
                            //最后一项后补白对象
                            if (pos == data.size() - 1 && i == child_list.size() - 1 && j == child_list1.size() - 1) {
                                for (int p = 0; p < 9; p++) {
                                    SystemCateBean.FCateBean.SCateBean child1Bean1 = child_list1.get(j);
                                    ScrollBean.ScrollItemBean itemBean1 = new ScrollBean.ScrollItemBean(
                                            child1Bean1.getId(),
                                            "",
                                            cateModel.getName(),
                                            ""
                                    );
                                    ScrollBean scrollBean1 = new ScrollBean(itemBean1);
                                    mRightDatas.add(scrollBean1);
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    protected int getContentLayout() {
        // Layout inflated by BaseFragment, whose views findView looks up.
        return R.layout.fragment_cate;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // This fragment supplies no broadcast receiver or filter.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

}
