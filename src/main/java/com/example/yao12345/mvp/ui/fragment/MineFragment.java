/*
 * Drives an account screen: a pull-to-refresh, two-column staggered list whose items are footprint
 * goods loaded page by page, under a header showing the user's name, verification state, avatar,
 * balance, coupon and collection counts, order shortcuts and other entries. loadData asks the
 * presenter for user info on the first page and for a page of footprints every time. The callbacks
 * getUserInfoSuccess and getMineFooterMarkListSuccess store the user and feed the adapter, and
 * updateUI redraws the header from UserServiceUtil. Broadcasts for login, logout, store, WeChat
 * and profile changes trigger reloads or resets. A scroll listener swaps the floating settings bar
 * for pinned title and footprint bars once the header slides under the status bar.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.Contants;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseSmarRecyclerFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.MyOrderCountModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.MyContact;
import com.example.yao12345.mvp.presenter.presenter.MyPresenter;
import com.example.yao12345.mvp.ui.activity.account.AccountSafeIndexActivity;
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
import com.example.yao12345.mvp.ui.activity.sign.SignIndexActivity;
import com.example.yao12345.mvp.ui.adapter.home.MineGoodsG2Adapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.StaggeredDividerItemDecorationInMine;
import com.example.yao12345.mvp.ui.view.smartrefresh.CommonHeader;
import com.example.yao12345.mvp.utils.LogoutHelper;
import com.example.yao12345.mvp.utils.WeChatLoginDialog;
import com.example.yao12345.mvp.utils.assist.AssistUtils;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseSmarRecyclerFragment<MyContact.presenter>
        implements View.OnClickListener, MyContact.view, ClickAdvertisementHandleContact.view {
    private ImageView mLlBg;
    private LinearLayout mLlTitleTop;
    private LinearLayout mLlInformation;
    /**
     * Footprint section inside the header; it is shown or hidden from the first page's result and
     * hidden when logged out. Its top is the scroll threshold for the pinned footprint bar.
     */
    private NestLinearLayout mLlMineFootMark;
    /**
     * Pinned copy of the footprint heading; only the scroll listener shows it, and hideTopTitle
     * hides it.
     */
    private LinearLayout mLlMineFootMarkTop;
    private LinearLayout mLlMineToolBarInit;
    private ImageView mIvSetting;
    private LinearLayout mLlSetting;
    private LinearLayout mLlSwitch;
    private LinearLayout mLlSign;
    private TextView mTvSign;
    private FrameLayout mFlMessage;
    private TextView mTvMessage;
    private View mViewStatus;
    private View mViewFootMarkTop;
    /**
     * Status bar height in pixels. It sizes mViewStatus, pushes mLlSetting down, and offsets both
     * scroll thresholds.
     */
    private int mStatusHeight;//状态栏高度

    @Override
    public MyContact.presenter initRecyclerPresenter() {
        // The presenter gets this fragment as its view, so every MyContact.view callback below
        // runs here.
        return new MyPresenter(this);
    }

    private RadiusImageView mRIvHead;
    private TextView mTvName;
    private TextView mTvAuthState;
    private TextView mTvEnjoyState;
    private LinearLayout mLlWallet;
    private TextView mTvWallet;
    private LinearLayout mLlCoupon;
    private TextView mTvCoupon;
    private LinearLayout mLlCollection;
    private TextView mTvCollection;
    private LinearLayout mLlService;
    private LinearLayout mLlOrder1;
    private LinearLayout mLlOrder2;
    private LinearLayout mLlOrder3;
    private LinearLayout mLlOrder4;
    private LinearLayout mLlOrder5;
    private LinearLayout mLlOther1;
    private LinearLayout mLlOther2;
    private LinearLayout mLlOther3;
    private LinearLayout mLlOther4;
    private LinearLayout mLlOther5;

    @Override
    protected void init() {
        super.init();
        //配置刷新布局
        setShowListNull(false);
        // Each footprint request sends this pageSize, so one page holds 4 goods.
        setPageSize(4);
        // Only top-level layout views are bound here; header widgets are bound separately in
        // addHeadView.
        findView();
    }

    /**
     * Installs the refresh header and moves the status spacer and settings bar clear of the system
     * status bar. It then hides all pinned bars and registers the click and scroll handlers.
     */
    private void findView() {
        mLlMineToolBarInit = view.findViewById(R.id.mLlMineToolBarInit);
        mViewStatus = view.findViewById(R.id.mViewStatus);
        mViewFootMarkTop = view.findViewById(R.id.mViewFootMarkTop);
        mLlSetting = view.findViewById(R.id.mLlSetting);
        mLlSwitch = view.findViewById(R.id.mLlSwitch);
        mLlSign = view.findViewById(R.id.mLlSign);
        mTvSign = view.findViewById(R.id.mTvSign);
        mFlMessage = view.findViewById(R.id.mFlMessage);
        mTvMessage = view.findViewById(R.id.mTvMessage);
        mIvSetting = view.findViewById(R.id.mIvSetting);
        mLlBg = view.findViewById(R.id.mLlBg);
        mLlTitleTop = view.findViewById(R.id.mLlTitleTop);
        mLlMineFootMarkTop = view.findViewById(R.id.mLlMineFootMarkTop);
        CommonHeader refreshHeader = view.findViewById(R.id.refreshHeader);
        easyRefreshLayout.setRefreshHeader(refreshHeader);
        //修改 StatusHeight
        mStatusHeight = ScreenUtils.getStatusHeight(getContext());
        // The spacer takes exactly the status bar height, so the area behind the status bar is
        // filled when it appears with the pinned title.
        LinearLayout.LayoutParams mViewStatusLayoutParams = (LinearLayout.LayoutParams) mViewStatus.getLayoutParams();
        mViewStatusLayoutParams.height = mStatusHeight;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlSetting.getLayoutParams();
        // A top margin of mStatusHeight keeps the floating settings bar below the status bar while
        // the header is on screen.
        layoutParams.setMargins(0, mStatusHeight, 0, 0);
        mLlSetting.setLayoutParams(layoutParams);
        // Every pinned view starts hidden; only scrolling past the thresholds below reveals them.
        hideTopTitle();
        mIvSetting.setOnClickListener(this);
        mLlSwitch.setOnClickListener(this);
        mLlSign.setOnClickListener(this);
        mFlMessage.setOnClickListener(this);
        rv_base_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //每次滑动获取最上面一个可见的view
                int view_top_position = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));//获取第一个可见的控件
                int top = recyclerView.getChildAt(0).getTop();//第一个可见控件的顶部距离
                L.d("-dy+mStatusHeight=====" + (-dy + mStatusHeight));
                L.d("mLlInformation.getBottom()=====" + mLlInformation.getBottom());
                // The title pins once the hidden part of the header plus the status height reaches
                // the bottom of mLlInformation. With status 60 and bottom 400, top -340 gives
                // 340+60=400, so it pins. Top -300 gives 360 and keeps the settings bar. This
                // depends on mLlInformation already being bound by addHeadView.
                if (view_top_position > 0 || (view_top_position == 0 && (-top + mStatusHeight >= mLlInformation.getBottom()))) {//显示
                    mLlSetting.setVisibility(View.GONE);
                    mLlTitleTop.setVisibility(View.VISIBLE);
                    mViewStatus.setVisibility(View.VISIBLE);

                } else {//隐藏
                    mLlSetting.setVisibility(View.VISIBLE);
                    mLlTitleTop.setVisibility(View.GONE);
                    mViewStatus.setVisibility(View.GONE);
                }
                //视图控制，控制控件显示
                if (view_top_position > 0 || (view_top_position == 0 && (-top + mLlTitleTop.getHeight() + mStatusHeight >= mLlMineFootMark.getTop()))) {//显示
                    // Shown only under a visible pinned title, so the footprint bar never floats
                    // alone. If the title is hidden, this branch leaves the footprint bar as it
                    // was.
                    if (mLlTitleTop.getVisibility() == View.VISIBLE) {
                        mLlMineFootMarkTop.setVisibility(View.VISIBLE);
                        mViewFootMarkTop.setVisibility(View.VISIBLE);
                    }
                } else {//隐藏
                    mLlMineFootMarkTop.setVisibility(View.GONE);
                    mViewFootMarkTop.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Redraws the header from the user and store cached in UserServiceUtil, not from any argument.
     * It runs after user info arrives, on logout, and when loading while logged out.
     */
    private void updateUI() {
        if (UserServiceUtil.isLogin()) {
            String wx_username = UserServiceUtil.getUser().getWx_nickname();
            String minip_username = UserServiceUtil.getUser().getMinip_user_name();
            String supplier_truename = UserServiceUtil.getUser().getHandset();
            String wx_head_img_url = UserServiceUtil.getUser().getWx_head_img_url();
            String minip_user_logo = UserServiceUtil.getUser().getMinip_head_photo();
            String level_discount_name = UserServiceUtil.getUser().getDiscount_title();
            UserServiceUtil.getUser().getSign_notice();
            String sign_today = UserServiceUtil.getUser().getSign_today();
            String delivery = UserServiceUtil.getUser().getBalance();
            String coupon = UserServiceUtil.getUser().getCoupons_count();
            String fav = UserServiceUtil.getUser().getCollect_count();
            // Name precedence: WeChat nickname, then mini-program name, then handset. For example,
            // an empty nickname and a mini-program name of "A" display "A".
            if (ObjectUtils.isEmpty(wx_username)) {
                wx_username = minip_username;
            }
            if (!ObjectUtils.isEmpty(wx_username)) {
                supplier_truename = wx_username;
            }
            String auth_name = "您尚未认证";
            // A non-empty store overrides that name. 个人 shows the purchase name with 个人已认证, and
            // 个体户, 药店 and 诊所 show the store name with 门店已认证. Any other apply_type keeps the
            // earlier name and 您尚未认证.
            StoreModel store = UserServiceUtil.getStore();
            if (ObjectUtils.isNotEmpty(store)) {
                if ("个人".equals(store.getApply_type())) {
                    auth_name = "个人已认证";
                    supplier_truename = store.getPurchase_name();
                } else if ("个体户".equals(store.getApply_type())) {
                    supplier_truename = store.getStores_name();
                    auth_name = "门店已认证";
                } else if ("药店".equals(store.getApply_type())) {
                    supplier_truename = store.getStores_name();
                    auth_name = "门店已认证";
                } else if ("诊所".equals(store.getApply_type())) {
                    supplier_truename = store.getStores_name();
                    auth_name = "门店已认证";
                }
            }

            mTvName.setText(supplier_truename);
            mTvAuthState.setText(auth_name);
            //头像
            if (ObjectUtils.isNotEmpty(wx_head_img_url)) {
                GlideImgManager.glideLoader(mContext, wx_head_img_url, mRIvHead);
            } else if (ObjectUtils.isNotEmpty(minip_user_logo)) {
                GlideImgManager.glideLoader(mContext, minip_user_logo, mRIvHead);
            } else {
                mRIvHead.setImageResource(R.mipmap.icon_head_def);
            }
            mTvEnjoyState.setText(level_discount_name);
            // An empty discount title hides the label instead of leaving a blank badge.
            if (ObjectUtils.isEmpty(level_discount_name)) {
                mTvEnjoyState.setVisibility(View.GONE);
            } else {
                mTvEnjoyState.setVisibility(View.VISIBLE);
            }
            //签到状态
            if ("2".equals(sign_today)) {
                mTvSign.setVisibility(View.VISIBLE);
            } else {
                mTvSign.setVisibility(View.GONE);
            }
            // Balance and counts are shown as the strings the server sent, without formatting.
            mTvWallet.setText(delivery);
            mTvCoupon.setText(coupon);
            mTvCollection.setText(fav);
        } else {//未登录 需要重置
            // When logged out, every header field goes back to placeholders, and the footprint
            // section and sign badge are hidden, so nothing from the previous account stays on
            // screen. The discount text is set but stays hidden.
            mTvName.setText("点击登录/注册");
            mTvAuthState.setText("您尚未认证");
            mTvEnjoyState.setText("尊享平台9折");
            mTvEnjoyState.setVisibility(View.GONE);
            mRIvHead.setImageResource(R.mipmap.icon_head_def);
            mLlMineFootMark.setVisibility(View.GONE);
            mTvSign.setVisibility(View.GONE);
            mTvWallet.setText("0.00");
            mTvCoupon.setText("0");
            mTvCollection.setText("0");
        }
    }

    /**
     * Inflates the header without a parent, binds its widgets into the fields that updateUI and
     * the scroll listener dereference, and routes all their clicks to onClick. Those users rely on
     * this having run first.
     */
    private View addHeadView() {
        View head_grid = LayoutInflater.from(getContext()).inflate(R.layout.item_mine_head, null);
        mLlInformation = head_grid.findViewById(R.id.mLlInformation);
        mRIvHead = head_grid.findViewById(R.id.mRIvHead);
        mTvName = head_grid.findViewById(R.id.mTvName);
        mTvAuthState = head_grid.findViewById(R.id.mTvAuthState);
        mTvEnjoyState = head_grid.findViewById(R.id.mTvEnjoyState);
        mLlWallet = head_grid.findViewById(R.id.mLlWallet);
        mTvWallet = head_grid.findViewById(R.id.mTvWallet);
        mLlCoupon = head_grid.findViewById(R.id.mLlCoupon);
        mTvCoupon = head_grid.findViewById(R.id.mTvCoupon);
        mLlCollection = head_grid.findViewById(R.id.mLlCollection);
        mTvCollection = head_grid.findViewById(R.id.mTvCollection);
        mLlService = head_grid.findViewById(R.id.mLlService);
        mLlOrder1 = head_grid.findViewById(R.id.mLlOrder1);
        mLlOrder2 = head_grid.findViewById(R.id.mLlOrder2);
        mLlOrder3 = head_grid.findViewById(R.id.mLlOrder3);
        mLlOrder4 = head_grid.findViewById(R.id.mLlOrder4);
        mLlOrder5 = head_grid.findViewById(R.id.mLlOrder5);
        mLlOther1 = head_grid.findViewById(R.id.mLlOther1);
        mLlOther2 = head_grid.findViewById(R.id.mLlOther2);
        mLlOther3 = head_grid.findViewById(R.id.mLlOther3);
        mLlOther4 = head_grid.findViewById(R.id.mLlOther4);
        mLlOther5 = head_grid.findViewById(R.id.mLlOther5);
        mLlMineFootMark = head_grid.findViewById(R.id.mLlMineFootMark);
        mTvName.setOnClickListener(this);
        mLlWallet.setOnClickListener(this);
        mLlCoupon.setOnClickListener(this);
        mLlCollection.setOnClickListener(this);
        mLlService.setOnClickListener(this);
        mLlOrder1.setOnClickListener(this);
        mLlOrder2.setOnClickListener(this);
        mLlOrder3.setOnClickListener(this);
        mLlOrder4.setOnClickListener(this);
        mLlOrder5.setOnClickListener(this);
        mLlOther1.setOnClickListener(this);
        mLlOther2.setOnClickListener(this);
        mLlOther3.setOnClickListener(this);
        mLlOther4.setOnClickListener(this);
        mLlOther5.setOnClickListener(this);
        return head_grid;
    }

    /**
     * Created lazily and reused across getAdapter calls.
     */
    private MineGoodsG2Adapter mCommonGoodsG2Adapter;

    @Override
    protected BaseQuickAdapter getAdapter() {
        // getAdapter may be asked more than once; the null check keeps a single adapter instance.
        if (mCommonGoodsG2Adapter == null) {
            mCommonGoodsG2Adapter = new MineGoodsG2Adapter();
        }
        // Without this count check, each call would stack another 20dp divider decoration onto the
        // list.
        if (rv_base_recycler.getItemDecorationCount() == 0) {
            rv_base_recycler.addItemDecoration(new StaggeredDividerItemDecorationInMine(mContext, DensityUtils.dp2px(mContext, 20), 0));
        }
        return mCommonGoodsG2Adapter;
    }

    @Override
    protected View getHeadView() {
        return addHeadView();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two vertical columns. Moving items between spans closes the gaps that uneven item
        // heights leave in a staggered grid.
        StaggeredGridLayoutManager stagger1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        stagger1.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        return stagger1;
    }

    @Override
    protected void firstLoad() {

    }

    //隐藏出现顶部的视图
    private void hideTopTitle() {
        // Called when a first page loads and for logged-out loads, so a fresh list never starts
        // with pinned bars left from an earlier scroll.
        mViewStatus.setVisibility(View.GONE);
        mLlTitleTop.setVisibility(View.GONE);
        mLlMineFootMarkTop.setVisibility(View.GONE);
        mViewFootMarkTop.setVisibility(View.GONE);
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // The actions handled here must match initIntentFilter; an action missing from the filter
        // never arrives, and an unmatched one is ignored.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "login_success":
                        // Login refreshes the whole screen without the pull animation.
                        autoRefreshNoAnimation();
                        break;
                    case "logout_success":
                        // On logout, updateUI sees the logged-out state and resets the header. The
                        // page number returns to Contants.PAGE and the adapter is emptied, so the
                        // last account's footprints disappear.
                        updateUI();//刷新
                        // 重置显示，等待下次登录
                        setPageNo(Contants.PAGE);
                        pullToRefreshAdapter.setNewData(new ArrayList<>());
                        showContent();
                        break;
                    case "switch_store"://切换店铺
                    case "wechat_bind_update"://切换绑定微信
                    case "wechat_unbind"://解绑微信
                    case "chongzhisuccess"://充值余额
                    case "update_user_info"://修改个人信息
                        // These five actions only re-fetch user info; the footprint list is
                        // untouched, and the result comes back through getUserInfoSuccess.
                        recyclerPresenter.getUserInfo();//刷新
                        break;
                    case "update_mine":
                        // update_mine carries the unread count text and whether to show the badge;
                        // a missing value extra defaults to false and hides it.
                        Boolean value = intent.getBooleanExtra("value", false);
                        String count = intent.getStringExtra("count");
                        mTvMessage.setText(count);
                        mTvMessage.setVisibility(value ? View.VISIBLE : View.GONE);
                        break;
                }
            }
        };
    }


    @Override
    protected IntentFilter initIntentFilter() {
        // Registers the same eight actions the receiver switches on.
        IntentFilter intent = new IntentFilter();
        intent.addAction("login_success");
        intent.addAction("logout_success");
        intent.addAction("switch_store");
        intent.addAction("update_mine");
        intent.addAction("update_user_info");
        intent.addAction("chongzhisuccess");
        intent.addAction("wechat_bind_update");
        intent.addAction("wechat_unbind");
        return intent;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void loadData() {
        // When logged in, the first page also hides the pinned bars and re-fetches user info.
        // Every page requests footprints with its numbers as strings, so page 2 of size 4 sends
        // "2" and "4".
        if (UserServiceUtil.isLogin()) {
            if (pageNo == 1) {
                hideTopTitle();
                recyclerPresenter.getUserInfo();
            }
            recyclerPresenter.getMineFooterMarkList(String.valueOf(pageNo), String.valueOf(pageSize));
        } else {//设置界面用户未登录
            // When logged out, no request is made: the list gets null, the header resets, and the
            // refresh indicator stops at once.
            hideTopTitle();
            setRefreshLoadData(null);
            updateUI();
            easyRefreshLayout.finishRefresh();
        }
    }

    //是否可以请求数据
    private boolean isCanLoadData = false;

    /**
     * Passing true loads immediately through loadData; false only records the flag.
     */
    public void setCanLoadData(boolean canLoadData) {
        this.isCanLoadData = canLoadData;
        if (isCanLoadData) {
            loadData();
        }
    }


    @Override
    public void onRefreshFinish() {
        // Stops the pull-to-refresh indicator when the presenter reports the request has ended.
        easyRefreshLayout.finishRefresh();
    }

    @Override
    public void getMallAdListSuccess(String adv_url, List<AdvertisementModel> resBeans) {

    }

    @Override
    public void getUserInfoSuccess(UserModel bean) {
        // Stores the user globally before redrawing, because updateUI reads UserServiceUtil rather
        // than this bean.
        UserServiceUtil.setUser(bean);
        updateUI();
    }

    @Override
    public void getMineFooterMarkListSuccess(List<GoodsResponseModel> data) {
        // Only the first page decides whether the footprint section shows: empty hides it,
        // non-empty shows it. Later pages leave it alone, so an empty later page never hides goods
        // already listed.
        if (pageNo == 1 && ObjectUtils.isEmpty(data)) {
            mLlMineFootMark.setVisibility(View.GONE);
        }
        if (pageNo == 1 && ObjectUtils.isNotEmpty(data)) {
            mLlMineFootMark.setVisibility(View.VISIBLE);
        }
        // The page is handed to the base class's paging, which also receives null for logged-out
        // loads.
        setRefreshLoadData(data);
    }

    @Override
    public void orderStatusListSuccess(List<MyOrderCountModel> resDs) {

    }

    @Override
    public void unLogin() {

    }

    @Override
    public void onClick(View v) {
        // Entries guarded by LogoutHelper.isLogin open their screen only when it returns true.
        // Settings, the hotline (mLlOther1), qualifications (mLlOther4) and about (mLlOther5) open
        // without that check.
        switch (v.getId()) {
            case R.id.mIvSetting:
                SettingActivity.start(getLifecycleActivity());
                break;
            case R.id.mLlSwitch:
                // This entry and mLlOther3 both open MyAuthActivity.
                if (LogoutHelper.isLogin(mContext)) {
                    MyAuthActivity.start(mContext);
                }
                break;
            case R.id.mLlSign:
                if (LogoutHelper.isLogin(mContext)) {
                    SignIndexActivity.start(mContext);
                }
                break;
            case R.id.mFlMessage:
                if (LogoutHelper.isLogin(mContext)) {
                    MessageCenterActivity.start(getContext());
                }
                break;
            case R.id.mTvName:
                // Only calls LogoutHelper.isLogin and ignores its result; no screen is opened from
                // the name.
                LogoutHelper.isLogin(mContext);
                break;
            case R.id.mLlWallet:
                if (LogoutHelper.isLogin(mContext)) {
                    MyWalletActivity.start(getLifecycleActivity());
                }
                break;
            case R.id.mLlCoupon:
                if (LogoutHelper.isLogin(mContext)) {
                    MyCouponActivity.start(getLifecycleActivity());
                }
                break;
            case R.id.mLlCollection:
                if (LogoutHelper.isLogin(mContext)) {
                    MyCollectActivity.start(getLifecycleActivity());
                }
                break;
            case R.id.mLlService:
                if (LogoutHelper.isLogin(mContext)) {
                    // Confirming the dialog calls WeChat service with the shop id and service URL
                    // from the cached user; cancelling only shows a toast.
                    WeChatLoginDialog.showWeChatLoginDialog(requireContext(),
                            new WeChatLoginDialog.OnWeChatLoginListener() {
                                @Override
                                public void onConfirm() {
                                    AssistUtils.callWxService(mContext,
                                            UserServiceUtil.getUser().getWx_shop_id(),
                                            UserServiceUtil.getUser().getWx_kf_id_url());
                                }

                                @Override
                                public void onCancel() {
                                    T.showShort("打开微信失败，请重新操作");
                                }
                            });
                }
                break;
            // The four order entries open MyOrderActivity at index 1 to 4 (index 0 is 全部). The fifth opens
            // after-sale orders at 0.
            case R.id.mLlOrder1:
                if (LogoutHelper.isLogin(mContext)) {
                    MyOrderActivity.start(getContext(), 1);
                }
                break;
            case R.id.mLlOrder2:
                if (LogoutHelper.isLogin(mContext)) {
                    MyOrderActivity.start(getContext(), 2);
                }
                break;
            case R.id.mLlOrder3:
                if (LogoutHelper.isLogin(mContext)) {
                    MyOrderActivity.start(getContext(), 3);
                }
                break;
            case R.id.mLlOrder4:
                if (LogoutHelper.isLogin(mContext)) {
                    MyOrderActivity.start(getContext(), 4);
                }
                break;
            case R.id.mLlOrder5:
                if (LogoutHelper.isLogin(mContext)) {
                    AfterSaleOrderActivity.start(getContext(), 0);
                }
                break;
            case R.id.mLlOther1:
                // The hotline number comes from the cached platform data, and the cast requires
                // the host activity to be an AppCompatActivity.
                AssistUtils.showPhoneDialog((AppCompatActivity) getLifecycleActivity(), UserServiceUtil.getPlatform().getService_phone());
                break;
            case R.id.mLlOther2:
                if (LogoutHelper.isLogin(mContext)) {
                    AccountSafeIndexActivity.start(mContext);
                }
                break;
            case R.id.mLlOther3:
                if (LogoutHelper.isLogin(mContext)) {
                    MyAuthActivity.start(mContext);
                }
                break;
            case R.id.mLlOther4:
                PlatformQualificationActivity.start(mContext);
                break;
            case R.id.mLlOther5:
                AboutActivity.start(mContext);
                break;

        }
    }
}
