/*
 * Builds the account page: a header with the user's name, avatar and verification state, four
 * shortcut cards, a row of order-status shortcuts, a row of tool entries and an ad banner. init
 * wires the views and builds the fixed rows through initView and constructData, creates the
 * ad-click presenter, configures the banner, then renders the header from UserServiceUtil in
 * updateUI. firstLoad asks the presenter for the ad list, and getMallAdListSuccess fills the
 * banner. Pull-to-refresh and several broadcasts call getUserInfo, whose success callback stores
 * the user and re-renders the header. bannerTopList and bannerAds are kept index-aligned, so a
 * banner click at position i opens the ad at the same index.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.easy_refresh_layout.EasyRefreshLayout;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.MyOrderCountModel;
import com.example.yao12345.mvp.data.bean.MyOrderItemModel;
import com.example.yao12345.mvp.data.bean.MyToolsItemModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.MyContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.MyPresenter;
import com.example.yao12345.mvp.ui.activity.account.AccountSafeIndexActivity;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageCenterActivity;
import com.example.yao12345.mvp.ui.activity.mine.PlatformQualificationActivity;
import com.example.yao12345.mvp.ui.activity.my.AboutActivity;
import com.example.yao12345.mvp.ui.activity.my.MyAuthActivity;
import com.example.yao12345.mvp.ui.activity.my.MyCollectActivity;
import com.example.yao12345.mvp.ui.activity.my.MyCouponActivity;
import com.example.yao12345.mvp.ui.activity.my.MyWalletActivity;
import com.example.yao12345.mvp.ui.activity.my.SettingActivity;
import com.example.yao12345.mvp.ui.activity.order.AfterSaleOrderActivity;
import com.example.yao12345.mvp.ui.activity.order.MyOrderActivity;
import com.example.yao12345.mvp.ui.adapter.MyOrderItemAdapter;
import com.example.yao12345.mvp.ui.adapter.MyToolsItemAdapter;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImage120Adapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.MyServiceRecyclerViewItemDecoration;
import com.example.yao12345.mvp.utils.LogoutHelper;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for two presenters: MyPresenter, created through initPresenter and reached as
 * presenter, serves user info and ad lists, and ClickAdvertisementHandlePresenter handles banner
 * clicks.
 */
public class MyFragment extends BaseFragment<MyContact.presenter> implements View.OnClickListener, MyContact.view, ClickAdvertisementHandleContact.view {

    private ImageView imgMySetting;
    private EasyRefreshLayout easyRefreshLayout;
    private RelativeLayout rlMyInformation;
    private LinearLayout LLMyModifyData;
    private RadiusImageView imgMyHeadPortrait;
    private TextView tvMyName;
    private LinearLayout llPractical;
    private LinearLayout llMyAllOrder;
    private RecyclerView rvMyOrder;
    private RecyclerView rvMyTools;
    private Banner banner;
    private TextView tvCardName;
    private ImageView imgCardImage;

    private TextView tv_auth_state;
    private FrameLayout fl_message;
    private TextView tv_message;

    private LinearLayout llMyPageTitleBar;

    /**
     * Holds the five order-status entries; its item types are read by the click listener set in
     * initView.
     */
    MyOrderItemAdapter mMyOrderItemAdapter;
    /**
     * Refilled by constructData, which clears it first so repeated calls never duplicate entries.
     */
    private List<MyOrderItemModel> orderList = new ArrayList<>();

    MyToolsItemAdapter mMyToolsItemAdapter;

    /**
     * The banner adapter is built over this same list object, so getMallAdListSuccess clears and
     * refills it in place rather than replacing it.
     */
    private List<BannerModel> bannerTopList = new ArrayList<>();
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;

    /**
     * Index i here matches index i in bannerTopList, because getMallAdListSuccess builds one
     * banner entry per ad in list order; the click handler relies on this.
     */
    private List<AdvertisementModel> bannerAds = new ArrayList<>();

    @Override
    public MyContact.presenter initPresenter() {
        return new MyPresenter(this);
    }

    @Override
    protected void init() {
        // Views must be found first, because initBanner and updateUI dereference banner, tvMyName
        // and the other fields set there.
        initView();
        // Created before initBanner so the banner click listener always has a presenter to call;
        // the context is passed in as well as to each click call.
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        initBanner();
        updateUI();
    }

    private void initBanner() {
        //初始化图片轮播
        banner
                .setAdapter(new BannerImage120Adapter(bannerTopList))
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(1)
                .addBannerLifecycleObserver(this)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object o, int position) {
                        // The position indexes bannerAds, which lines up with the images only
                        // while both lists are filled together in getMallAdListSuccess.
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bannerAds.get(position));
                    }
                });
    }

    private void updateUI() {
        // A non-empty token counts as signed in; otherwise the else branch shows the sign-in
        // prompt, the "not verified" text and the default avatar.
        if (ObjectUtils.isNotEmpty(UserServiceUtil.getToken())) {
            String name = UserServiceUtil.getUser().getWx_nickname();
            String minip_name = UserServiceUtil.getUser().getMinip_user_name();
            String shouji = UserServiceUtil.getUser().getHandset();

            String head = UserServiceUtil.getUser().getWx_head_img_url();
            String minip_head = UserServiceUtil.getUser().getMinip_head_photo();

            // The display name falls back in order: WeChat nickname, then the mini-program user
            // name, then the handset value. For example, with an empty nickname and a mini-program
            // name present, the mini-program name is used and the handset value is never read.
            if (ObjectUtils.isEmpty(name)) {
                name = minip_name;
            }
            if (ObjectUtils.isEmpty(name)) {
                name = shouji;
            }
            // Defaults to the "not verified" text; a stored store record with a recognised
            // apply_type replaces both this text and the name chosen above.
            String auth_state = "您尚未认证";
            StoreModel storeModel = UserServiceUtil.getStore();
            if(ObjectUtils.isNotEmpty(storeModel)){
                // The personal type shows the purchaser name with the personal-verified text; the
                // three shop-like types all show the store name with the store-verified text. An
                // unmatched apply_type leaves the fallback name and the default text.
                if ("个人".equals(storeModel.getApply_type())) {
                    name = storeModel.getPurchase_name();
                    auth_state = "个人已认证";
                } else if ("个体户".equals(storeModel.getApply_type())) {
                    name = storeModel.getStores_name();
                    auth_state = "门店已认证";
                } else if ("药店".equals(storeModel.getApply_type())) {
                    name = storeModel.getStores_name();
                    auth_state = "门店已认证";
                } else if ("诊所".equals(storeModel.getApply_type())) {
                    name = storeModel.getStores_name();
                    auth_state = "门店已认证";
                }
            }
            tvMyName.setText(name);
            tv_auth_state.setText(auth_state);
            // The avatar follows the same preference: WeChat image, then mini-program photo, then
            // the bundled default icon.
            if (ObjectUtils.isNotEmpty(head)) {
                GlideImgManager.glideLoader(mContext, head, imgMyHeadPortrait);
            } else if (ObjectUtils.isNotEmpty(minip_head)) {
                GlideImgManager.glideLoader(mContext, minip_head, imgMyHeadPortrait);
            } else {
                imgMyHeadPortrait.setImageResource(R.mipmap.icon_head_def);
            }

        } else {
            tvMyName.setText("点击登录/注册");
            tv_auth_state.setText("您尚未认证");
            imgMyHeadPortrait.setImageResource(R.mipmap.icon_head_def);
        }
    }

    private boolean isCanLoadData;

    /**
     * Stores the flag and, only when it is true, calls loadData, whose body in this class is
     * empty.
     */
    public void setCanLoadData(boolean canLoadData) {
        this.isCanLoadData = canLoadData;
        if (isCanLoadData) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void firstLoad() {
        // Requests the ad list for ad position "9" with an empty second argument; the reply
        // arrives in getMallAdListSuccess.
        presenter.getMallAdList("9", "");//请求广告位
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // Each action added in initIntentFilter has a case here. Store switch, WeChat bind or
        // unbind, login and recharge success all re-fetch user info, which re-renders through
        // getUserInfoSuccess. Logout re-renders at once from local state, because the token check
        // in updateUI then takes the signed-out branch.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "switch_store":
                    case "wechat_bind_update":
                    case "wechat_unbind":
                    case "login_success":
                        presenter.getUserInfo();
                        break;
                    case "logout_success":
                        updateUI();
                        break;
                    case "update_mine":
                        // The "value" extra decides whether the unread badge is visible and
                        // defaults to hidden when absent; the "count" extra is shown as the badge
                        // text.
                        Boolean value = intent.getBooleanExtra("value", false);
                        tv_message.setText(intent.getStringExtra("count"));
                        tv_message.setVisibility(value ? View.VISIBLE : View.GONE);
                        break;
                    case "chongzhisuccess":
                        presenter.getUserInfo();//刷新个人信息
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // Lists the same seven actions that the receiver handles; an action added here without a
        // matching case falls through to the default and is ignored.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("login_success");
        intentFilter.addAction("logout_success");
        intentFilter.addAction("switch_store");
        intentFilter.addAction("update_mine");
        intentFilter.addAction("chongzhisuccess");//充值成功

        intentFilter.addAction("wechat_bind_update");//微信绑定成功后发的广播
        intentFilter.addAction("wechat_unbind");//微信解绑成功

        return intentFilter;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_my;
    }

    private void initView() {
        setTitleText("我的");//设置标题
        // The title bar, the avatar and the four cards are looked up from the inflated layout; the
        // card containers are looked up later, by their container ids.
        llMyPageTitleBar = view.findViewById(R.id.ll_my_page_title_bar);
        imgMySetting = view.findViewById(R.id.img_my_setting);
        easyRefreshLayout = view.findViewById(R.id.easyRefreshLayout);
        rlMyInformation = view.findViewById(R.id.rl_my_information);
        LLMyModifyData = view.findViewById(R.id.LL_my_modify_data);
        imgMyHeadPortrait = view.findViewById(R.id.img_my_head_portrait);
        tvMyName = view.findViewById(R.id.tv_my_name);
        llPractical = view.findViewById(R.id.ll_practical);
        llMyAllOrder = view.findViewById(R.id.ll_my_all_order);
        rvMyOrder = view.findViewById(R.id.rv_my_order);
        rvMyTools = view.findViewById(R.id.rv_my_tools);
        banner = view.findViewById(R.id.banner);

        tv_auth_state = view.findViewById(R.id.tv_auth_state);
        fl_message = view.findViewById(R.id.fl_message);
        tv_message = view.findViewById(R.id.tv_message);

        //设置下拉刷新
        easyRefreshLayout.addEasyEvent(getEasyEvent());

        // Only these four views and the four card containers below route clicks to onClick; the
        // order and tool rows use adapter item listeners instead.
        fl_message.setOnClickListener(this);
        imgMySetting.setOnClickListener(this);
        tvMyName.setOnClickListener(this);
        llMyAllOrder.setOnClickListener(this);

        //标题栏高度加上状态栏高度，并以状态栏高度作为顶部内边距
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llMyPageTitleBar.getLayoutParams();
        // Makes the bar 50dp plus the status bar height and pads its top by the status bar height,
        // so its content sits below the status bar. For example, at density 3 with a 72px status
        // bar the bar is 150 + 72 = 222px tall with 72px top padding.
        layoutParams.height = DensityUtils.dp2px(getContext(), 50) + ScreenUtils.getStatusHeight(getContext());
        llMyPageTitleBar.setLayoutParams(layoutParams);
        llMyPageTitleBar.setPadding(0, ScreenUtils.getStatusHeight(getContext()), 0, 0);


        View container_my_wallet = view.findViewById(R.id.container_my_wallet);
        // The flag passed here picks the label and icon in initCardView; the same containers are
        // matched by id in onClick.
        initCardView(0, container_my_wallet);
        View container_coupon = view.findViewById(R.id.container_coupon);
        initCardView(1, container_coupon);
        View container_kefu = view.findViewById(R.id.container_kefu);
        initCardView(2, container_kefu);

        View container_collect = view.findViewById(R.id.container_collect);
        initCardView(3, container_collect);

        container_my_wallet.setOnClickListener(this);
        container_coupon.setOnClickListener(this);
        container_kefu.setOnClickListener(this);
        container_collect.setOnClickListener(this);

// =======================订单相关==============================
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        rvMyOrder.setLayoutManager(manager);
        // Disabling the item animator keeps rows from animating when setNewData replaces the data.
        rvMyOrder.setItemAnimator(null);
        rvMyOrder.addItemDecoration(new MyServiceRecyclerViewItemDecoration(getContext(),
                DensityUtils.dp2px(getContext(), 5), 5));
        // With nested scrolling off, the list moves with the page instead of scrolling on its own.
        rvMyOrder.setNestedScrollingEnabled(false);
        mMyOrderItemAdapter = new MyOrderItemAdapter();
        rvMyOrder.setAdapter(mMyOrderItemAdapter);
        mMyOrderItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyOrderItemModel item = mMyOrderItemAdapter.getItem(position);
                // Types 0 to 3 open the order screen with the same index as its tab; type 4 opens
                // the after-sale screen at tab 0. These types are assigned in constructData, and
                // they open without a sign-in check.
                switch (item.getType()) {
                    case 0:
                        MyOrderActivity.start(getContext(), 0);
                        break;
                    case 1:
                        MyOrderActivity.start(getContext(), 1);
                        break;
                    case 2:
                        MyOrderActivity.start(getContext(), 2);
                        break;
                    case 3:
                        MyOrderActivity.start(getContext(), 3);
                        break;
                    case 4:
                        AfterSaleOrderActivity.start(getContext(), 0);
                        break;
                }
            }
        });

// =============工具=========================
        manager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        rvMyTools.setLayoutManager(manager);
        rvMyTools.setItemAnimator(null);
        rvMyTools.addItemDecoration(new MyServiceRecyclerViewItemDecoration(getContext(),
                DensityUtils.dp2px(getContext(), 5), 5));
        rvMyTools.setNestedScrollingEnabled(false);
        mMyToolsItemAdapter = new MyToolsItemAdapter();
        rvMyTools.setAdapter(mMyToolsItemAdapter);
        mMyToolsItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyToolsItemModel item = mMyToolsItemAdapter.getItem(position);
                switch (item.getType()) {
                    case 0:
                        // Casts the host activity to AppCompatActivity, so the host must be one
                        // for the dialog to open. The phone number comes from the stored platform
                        // data.
                        AssistUtils.showPhoneDialog((AppCompatActivity) getLifecycleActivity(), UserServiceUtil.getPlatform().getService_phone());//客服电话
                        break;
                    case 1:
                        // Account security and identity open only when LogoutHelper.isLogin
                        // returns true; qualifications and about open for anyone.
                        if (LogoutHelper.isLogin(mContext)) {
                            AccountSafeIndexActivity.start(mContext);
                        }
                        break;
                    case 2:
                        if (LogoutHelper.isLogin(mContext)) {
                            MyAuthActivity.start(mContext);
                        }
                        break;
                    case 3:
                        PlatformQualificationActivity.start(mContext);
                        break;
                    case 4:
                        AboutActivity.start(mContext);
                        break;
                }
            }
        });
        // Runs after both adapters exist, because it pushes data straight into them.
        constructData();
    }

    private void constructData() {
        orderList.clear();
        // Each index from 0 to 4 gets a label, an icon and a type equal to that index; the click
        // listener in initView switches on the same type values.
        for (int i = 0; i < 5; i++) {
            MyOrderItemModel model = new MyOrderItemModel();
            switch (i) {
                case 0:
                    model.setName("待付款");
                    model.setRes(R.mipmap.ic_myorder1);
                    model.setType(0);
                    orderList.add(model);
                    break;
                case 1:
                    model.setName("待发货");
                    model.setRes(R.mipmap.ic_myorder2);
                    model.setType(1);
                    orderList.add(model);
                    break;
                case 2:
                    model.setName("待收货");
                    model.setRes(R.mipmap.ic_myorder3);
                    model.setType(2);
                    orderList.add(model);
                    break;
                case 3:
                    model.setName("已完成");
                    model.setRes(R.mipmap.ic_myorder4);
                    model.setType(3);
                    orderList.add(model);
                    break;
                case 4:
                    model.setName("售后");
                    model.setRes(R.mipmap.ic_myorder5);
                    model.setType(4);
                    orderList.add(model);
                    break;
                default:
                    model.setName("");
                    model.setRes(R.mipmap.icon_my_store_select);
                    model.setType(-1);
                    orderList.add(model);
                    break;
            }
        }
        // The order adapter gets the field list. The tool list below is a local list that is
        // passed to its adapter only.
        mMyOrderItemAdapter.setNewData(orderList);

        List<MyToolsItemModel> toolslist = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            MyToolsItemModel model = new MyToolsItemModel();
            switch (i) {
                case 0:
                    model.setName("服务热线");
                    model.setRes(R.mipmap.ic_my_lv3_1);
                    model.setType(0);
                    break;
                case 1:
                    model.setName("账户安全");
                    model.setRes(R.mipmap.ic_my_lv3_2);
                    model.setType(1);
                    break;
                case 2:
                    model.setName("我的身份");
                    model.setRes(R.mipmap.ic_my_lv3_3);
                    model.setType(2);
                    break;
                case 3:
                    model.setName("资质证件");
                    model.setRes(R.mipmap.ic_my_lv3_4);
                    model.setType(3);
                    break;
                case 4:
                    model.setName("关于我们");
                    model.setRes(R.mipmap.ic_my_lv3_5);
                    model.setType(4);
                    break;
                default:
                    model.setName("");
                    model.setRes(R.mipmap.icon_home_store_select);
                    model.setType(-1);
                    break;
            }

            toolslist.add(model);
        }
        mMyToolsItemAdapter.setNewData(toolslist);
    }

    private void initCardView(int flag, View view) {
        // Every card container holds views with the same ids, so each call finds them inside the
        // given container. The fields are overwritten on each call.
        tvCardName = view.findViewById(R.id.tv_name);
        imgCardImage = view.findViewById(R.id.img_card_type);
        // Flags 0 to 3 select wallet, coupon, customer service and favourites, matching the order
        // of the calls in initView.
        switch (flag) {
            case 0:
                ViewSetTextUtils.setTextViewText(tvCardName, "我的钱包");
                imgCardImage.setImageResource(R.mipmap.ic_my_lv1_1);
                break;
            case 1:
                ViewSetTextUtils.setTextViewText(tvCardName, "优惠券");
                imgCardImage.setImageResource(R.mipmap.ic_my_lv1_2);
                break;
            case 2:
                ViewSetTextUtils.setTextViewText(tvCardName, "客服");
                imgCardImage.setImageResource(R.mipmap.ic_my_lv1_3);
                break;
            case 3:
                ViewSetTextUtils.setTextViewText(tvCardName, "我的收藏");
                imgCardImage.setImageResource(R.mipmap.ic_my_lv1_4);
                break;
        }
    }

    protected EasyRefreshLayout.EasyEvent getEasyEvent() {
        return new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Paging is not used on this page, so a load-more gesture is completed at once.
                easyRefreshLayout.refreshComplete();
            }

            @Override
            public void onRefreshing() {
                L.i("刷新");
                // For a signed-in user, getUserInfoSuccess stops the spinner. When no user is
                // signed in, the spinner is stopped here immediately.
                presenter.getUserInfo();
                if (!UserServiceUtil.isLogin()) {
                    easyRefreshLayout.refreshComplete();
                }
            }
        };
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_my_setting://设置
                SettingActivity.start(getLifecycleActivity());
                break;
            case R.id.tv_my_name://跳转登录页
                // Tapping the name opens login only for a signed-out user; a signed-in tap does
                // nothing.
                if (!UserServiceUtil.isLogin()) {
                    LoginActivity.start(mContext);
                }
                break;
            case R.id.container_my_wallet://我的钱包
                // This and the entries below proceed only when LogoutHelper.isLogin returns true;
                // settings above opens without that check.
                if (LogoutHelper.isLogin(mContext)) {
                    MyWalletActivity.start(getLifecycleActivity());
                }
                break;
            case R.id.container_coupon://优惠券
                if (LogoutHelper.isLogin(mContext)) {
                    MyCouponActivity.start(getLifecycleActivity());
                }
                break;
            case R.id.container_kefu://客服
                if (LogoutHelper.isLogin(mContext)) {
                    // Opens the WeChat service chat with the shop id and service link from the
                    // stored user.
                    AssistUtils.callWxService(mContext, UserServiceUtil.getUser().getWx_shop_id(), UserServiceUtil.getUser().getWx_kf_id_url());
                }
                break;
            case R.id.container_collect://我的收藏
                if (LogoutHelper.isLogin(mContext)) {
                    MyCollectActivity.start(getLifecycleActivity());
                }
                break;
            case R.id.ll_my_all_order://全部订单-跳转到我的订单，并跳转到全部
                if (LogoutHelper.isLogin(mContext)) {
                    // Opens the order screen at tab 0, the same tab used by the first order
                    // shortcut.
                    MyOrderActivity.start(getContext(), 0);
                }
                break;
            case R.id.fl_message://消息
                if (LogoutHelper.isLogin(mContext)) {
                    MessageCenterActivity.start(getContext());
                }
                break;

        }
    }

    /**
     * These four contract callbacks have no handling here, so their results leave the page
     * unchanged.
     */
    @Override
    public void onRefreshFinish() {
    }

    @Override
    public void getMineFooterMarkListSuccess(List<GoodsResponseModel> data) {
    }

    @Override
    public void orderStatusListSuccess(List<MyOrderCountModel> data) {
    }

    @Override
    public void unLogin() {
    }


    @Override
    public void getMallAdListSuccess(String advType, List<AdvertisementModel> data) {
        // Cleared first, so an empty or null reply leaves no images and the banner is hidden
        // below.
        bannerTopList.clear();
        if (ObjectUtils.isNotEmpty(data) && data.size() > 0) {
            // Replaced only when data arrived, keeping it aligned with the rebuilt bannerTopList.
            // For example, three ads produce three banner entries, each with the ad's app image
            // URL, at the same indexes.
            bannerAds = data;
            BannerModel bannerModel;
            for (AdvertisementModel model : data) {
                bannerModel = new BannerModel();
                bannerModel.setUrl(model.getImg_app());
                bannerTopList.add(bannerModel);
            }
            banner.setDatas(bannerTopList);
        }
        // Visibility follows the rebuilt list rather than the reply, so the banner is hidden
        // whenever no images were built.
        if (ObjectUtils.isEmpty(bannerTopList)) banner.setVisibility(View.GONE);
        else banner.setVisibility(View.VISIBLE);
    }

    @Override
    public void getUserInfoSuccess(UserModel data) {
        // Stops the pull-to-refresh spinner that onRefreshing left running for signed-in users.
        easyRefreshLayout.refreshComplete();
        // The user is stored before updateUI, because updateUI reads the name and avatar back
        // through UserServiceUtil.getUser.
        UserServiceUtil.setUser(data);
        updateUI();
    }
}
