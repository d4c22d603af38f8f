package com.example.yao12345.mvp.ui.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.welbetix.public_library.mvp.data.bean.PlatformModel;
import com.welbetix.public_library.mvp.data.bean.VersionModel;
import com.welbetix.public_library.mvp.data.common.Contants;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.ui.dialog.QuitAppDialogBuilder;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.welbetix.public_library.mvp.version_control.VersionDialog;
import com.example.mvplibrary.dialog.DialogBuilder;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.AppUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.trading.TradingDynamicMessageStatusResponseModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.MainContact;
import com.example.yao12345.mvp.presenter.contact.PlatformInfoContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.MainPresenter;
import com.example.yao12345.mvp.presenter.presenter.PlatformInfoPresenter;
import com.example.yao12345.mvp.ui.fragment.CartFragment;
import com.example.yao12345.mvp.ui.fragment.Cate2Fragment;
import com.example.yao12345.mvp.ui.fragment.CateFragment;
import com.example.yao12345.mvp.ui.fragment.HomeFragment;
import com.example.yao12345.mvp.ui.fragment.MineFragment;
import com.example.yao12345.mvp.ui.fragment.MyFragment;
import com.example.yao12345.mvp.ui.fragment.TradingAreaHomeFragment;
import com.example.yao12345.mvp.ui.fragment.VisitorHomeFragment;
import com.example.yao12345.mvp.utils.DownloadApkUtil;
import com.example.yao12345.mvp.utils.FragmentFractoryUtil;
import com.example.yao12345.mvp.utils.InstallApkUtil;
import com.example.yao12345.mvp.utils.LogoutHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Hosts the main tab pages. The PAGE_ constants below double as indices into the fragments list,
 * so their values must match the order in which showTab adds fragments.
 */
public class MainActivity extends BaseActivity<MainContact.presenter>
        implements MainContact.view, ClickAdvertisementHandleContact.view, PlatformInfoContact.view {
    /**
     * PAGE_HOME and VISITOR_HOME_PAGE are two home pages that share the first tab button.
     */
    public static final int PAGE_HOME = 0;
    public static final int VISITOR_HOME_PAGE = 1;
    public static final int SHOPPING_CATE_PAGE = 2;
    public static final int TRADING_AREA_PAGE = 3;
    public static final int SHOPPING_CAR_PAGE = 4;
    public static final int MINE_PAGE = 5;

    private LinearLayout ll_bottom;
    private LinearLayout ll_tab1;
    private ImageView img_tab1;
    private TextView tv_tab1;
    private LinearLayout ll_tab2;
    private ImageView img_tab2;
    private TextView tv_tab2;
    private LinearLayout ll_tab5;
    private ImageView img_tab5;
    private TextView tv_tab5;
    private RelativeLayout rl_tab3;
    private ImageView img_tab3;
    private TextView tv_tab3;
    private ImageView iv_tab3;
    private RelativeLayout rl_tab4;
    private ImageView img_tab4;
    private TextView tv_tab4;
    private TextView tv_tab4_count;

    private int showIndex = PAGE_HOME;
    private List<Fragment> fragments;
    private DownloadApkUtil mDownloadApkUtil;
    private Dialog mDialog;
    /**
     * Request code passed to DownloadApkUtil and matched in onActivityResult. It must stay the
     * same in both places.
     */
    private final int GET_UNKNOWN_APP_SOURCES = 0x36b;
    final RxPermissions rxPermissions = new RxPermissions(this);
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;
    private Dialog mAdDialog;
    private VersionModel mVersionModel;

    /**
     * Opens on PAGE_HOME. Nothing starts when FastClick.isFastClick() returns false.
     */
    public static void start(Activity activity) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("show_index", PAGE_HOME);
            activity.startActivity(intent);
        }
    }

    public static void start(Context context) {
        start(context, PAGE_HOME, null);
    }

    public static void start(Context context, int index) {
        start(context, index, null);
    }

    /**
     * Every other start overload ends up here. A null model is still put as the "model" extra.
     */
    public static void start(Context context, int index, AdvertisementModel model) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("show_index", index);
            intent.putExtra("model", model);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this intent rather than the one that
        // first created the activity.
        setIntent(intent);
        // An intent with no extras keeps the current showIndex.
        if (intent.getExtras() != null) {
            showIndex = getIntent().getIntExtra("show_index", PAGE_HOME);
        }
        // PAGE_HOME is re-derived from the login state, so it may become VISITOR_HOME_PAGE or
        // TRADING_AREA_PAGE.
        if (showIndex == PAGE_HOME) {
            firstShow();
        }
        switchTabLayout(showIndex);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    public MainContact.presenter initPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // showIndex is read before super.onCreate. A restored state takes priority over the
        // launching intent.
        if (savedInstanceState == null) {
            showIndex = getIntent().getIntExtra("show_index", PAGE_HOME);
        } else {
            showIndex = savedInstanceState.getInt("show_index", PAGE_HOME);
        }
        if (showIndex == PAGE_HOME) {
            firstShow();
        }
        // After super.onCreate, initView calls firstShow again, and the tab it returns is the one
        // shown first.
        super.onCreate(savedInstanceState);
        initView();
        Beta.checkUpgrade(false,false);
    }

    @Override
    protected void loadData() {
        // Ad results arrive in getMallAdListSuccess, which shows at most the first ad.
        presenter.getMallAdList("7", "");
        checkUpdate();
        checkDynamicStatus();
        getGoodsCount();
        // The platform record (service phones, the WeChat login switch) is kept in UserServiceUtil.
        new PlatformInfoPresenter(this).getPlatformInfo();
    }

    @Override
    public void getPlatformInfoSuccess(PlatformModel platform) {
    }

    /**
     * Order matters here. findView must run before switchTabLayout, because setViewStatic touches
     * the tab views. showTab must run before it too, because showAndHideFragment reads the
     * fragments list.
     */
    @Override
    protected void initView() {
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        StatusBarUtils.setWindowStatusBarTransparent(this);
        StatusBarUtils.setStatusBarLightMode(this, true);
        setSwipeBackEnable(false);
        findView();
        showTab();
        showIndex = firstShow();
        switchTabLayout(showIndex);
        // The trading area page is shown without the bottom tab bar.
        if (showIndex == TRADING_AREA_PAGE) {
            ll_bottom.setVisibility(View.GONE);
        }
    }

    private void findView() {
        ll_bottom = findViewById(R.id.ll_bottom);

        this.ll_tab1 = (LinearLayout) findViewById(R.id.ll_tab1);
        this.img_tab1 = (ImageView) findViewById(R.id.img_tab1);
        this.tv_tab1 = (TextView) findViewById(R.id.tv_tab1);
        this.ll_tab2 = (LinearLayout) findViewById(R.id.ll_tab2);
        this.img_tab2 = (ImageView) findViewById(R.id.img_tab2);
        this.tv_tab2 = (TextView) findViewById(R.id.tv_tab2);
        this.rl_tab3 = (RelativeLayout) findViewById(R.id.rl_tab3);
        this.img_tab3 = (ImageView) findViewById(R.id.img_tab3);
        this.tv_tab3 = (TextView) findViewById(R.id.tv_tab3);
        this.iv_tab3 = (ImageView) findViewById(R.id.iv_tab3);
        this.rl_tab4 = (RelativeLayout) findViewById(R.id.rl_tab4);
        this.img_tab4 = (ImageView) findViewById(R.id.img_tab4);
        this.tv_tab4 = (TextView) findViewById(R.id.tv_tab4);
        this.tv_tab4_count = (TextView) findViewById(R.id.tv_tab4_count);

        this.ll_tab5 = (LinearLayout) findViewById(R.id.ll_tab5);
        this.img_tab5 = (ImageView) findViewById(R.id.img_tab5);
        this.tv_tab5 = (TextView) findViewById(R.id.tv_tab5);
        this.ll_tab1.setOnClickListener(this);
        this.ll_tab2.setOnClickListener(this);
        this.rl_tab3.setOnClickListener(this);
        this.rl_tab4.setOnClickListener(this);
        this.ll_tab5.setOnClickListener(this);
        // The cart count badge starts hidden.
        hideShoppingCarCount();
    }

    /**
     * Fills the list in PAGE_ constant order, from 0 to 5. Inserting or reordering entries breaks
     * every index lookup and the VisitorHomeFragment cast in onClick.
     */
    private void showTab() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        fragments.add(getSupportFragmentManager().findFragmentById(R.id.fragment_home));
        fragments.add(getSupportFragmentManager().findFragmentById(R.id.fragment_visitor_home));
        fragments.add(getSupportFragmentManager().findFragmentById(R.id.fragment_cate2));
        fragments.add(getSupportFragmentManager().findFragmentById(R.id.fragment_trading_area));
        fragments.add(getSupportFragmentManager().findFragmentById(R.id.fragment_cart));
        fragments.add(getSupportFragmentManager().findFragmentById(R.id.fragment_mine));
    }

    /**
     * showIndex is updated only after the views and fragments have been switched.
     */
    public void switchTabLayout(int index) {
        setViewStatic(index);
        showAndHideFragment(index);
        showIndex = index;
    }

    /**
     * Clears every tab first, then selects one. An index outside 0..5 leaves no tab selected.
     */
    private void setViewStatic(int index) {
        img_tab1.setSelected(false);
        tv_tab1.setSelected(false);
        img_tab2.setSelected(false);
        tv_tab2.setSelected(false);
        img_tab3.setSelected(false);
        tv_tab3.setSelected(false);
        img_tab4.setSelected(false);
        tv_tab4.setSelected(false);
        img_tab5.setSelected(false);
        tv_tab5.setSelected(false);

        switch (index) {
            case PAGE_HOME:
            case VISITOR_HOME_PAGE: {
                img_tab1.setSelected(true);
                tv_tab1.setSelected(true);
            }
            break;
            case SHOPPING_CATE_PAGE: {
                img_tab2.setSelected(true);
                tv_tab2.setSelected(true);
            }
            break;
            case TRADING_AREA_PAGE: {
                img_tab3.setSelected(true);
                tv_tab3.setSelected(true);
            }
            break;
            case SHOPPING_CAR_PAGE: {
                img_tab4.setSelected(true);
                tv_tab4.setSelected(true);
            }
            break;
            case MINE_PAGE: {
                img_tab5.setSelected(true);
                tv_tab5.setSelected(true);
            }
            break;
        }
    }

    /**
     * Shows the target and hides every other fragment. For index 0 or 1 setCanLoadData is not
     * called. For index 2 to 5, the target is also enabled with setCanLoadData(true).
     */
    private void showAndHideFragment(int showIndex) {
        for (int i = 0; i < fragments.size(); i++) {
            if (showIndex <= 1 && i == showIndex) {
                // commitAllowingStateLoss lets these commits run after onSaveInstanceState, for
                // example from the broadcast receiver, without throwing.
                getSupportFragmentManager().beginTransaction().show(fragments.get(showIndex)).commitAllowingStateLoss();
            } else if (i == showIndex) {
                getSupportFragmentManager().beginTransaction().show(fragments.get(i)).commitAllowingStateLoss();
                if (fragments.get(i) instanceof HomeFragment) {
                    ((HomeFragment) fragments.get(i)).setCanLoadData(true);
                } else if (fragments.get(i) instanceof VisitorHomeFragment) {
                    ((VisitorHomeFragment) fragments.get(i)).setCanLoadData(true);
                } else if (fragments.get(i) instanceof CateFragment) {
                    ((CateFragment) fragments.get(i)).setCanLoadData(true);
                } else if (fragments.get(i) instanceof Cate2Fragment) {
                    ((Cate2Fragment) fragments.get(i)).setCanLoadData(true);
                } else if (fragments.get(i) instanceof CartFragment) {
                    ((CartFragment) fragments.get(i)).setCanLoadData(true);
                } else if (fragments.get(i) instanceof MyFragment) {
                    ((MyFragment) fragments.get(i)).setCanLoadData(true);
                } else if (fragments.get(i) instanceof MineFragment) {
                    ((MineFragment) fragments.get(i)).setCanLoadData(true);
                } else if (fragments.get(i) instanceof TradingAreaHomeFragment) {
                    ((TradingAreaHomeFragment) fragments.get(i)).setCanLoadData(true);
                }
            } else {
                getSupportFragmentManager().beginTransaction().hide(fragments.get(i)).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. Leaving happens only when the quit dialog is confirmed, through
        // LogoutHelper.close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            QuitAppDialogBuilder builder = new QuitAppDialogBuilder(mContext);
            builder.setSureOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogoutHelper.close(mContext);
                }
            }).build().show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Sets the showIndex field as a side effect and also returns it. A logged-in user with
     * is_had_apply == 1 and a non-empty store apply type gets TRADING_AREA_PAGE when the type
     * equals the literal below, and PAGE_HOME otherwise. Any other user gets VISITOR_HOME_PAGE.
     */
    private int firstShow() {
        if (UserServiceUtil.isLogin() && 1 == UserServiceUtil.getUser().getIs_had_apply()
                && ObjectUtils.isNotEmpty(UserServiceUtil.getStore()) && ObjectUtils.isNotEmpty(UserServiceUtil.getStore().getApply_type())) {
            if ("批发商".equals(UserServiceUtil.getStore().getApply_type())) {
                showIndex = TRADING_AREA_PAGE;
            } else {
                showIndex = PAGE_HOME;
            }
        } else {
            showIndex = VISITOR_HOME_PAGE;
        }
        return showIndex;

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_tab1) {
            // The home tab re-checks the login state on every tap, so it can land on either home
            // page or on the trading area.
            switchTabLayout(firstShow());
            if (showIndex == PAGE_HOME) {
                checkDynamicStatus();
            }
            if (showIndex == VISITOR_HOME_PAGE) {
                // This cast holds only while index 1 of the fragments list is the
                // VisitorHomeFragment.
                VisitorHomeFragment fragment = (VisitorHomeFragment) fragments.get(showIndex);
                fragment.initVp();
            }
        } else if (v.getId() == R.id.ll_tab2) {
            switchTabLayout(SHOPPING_CATE_PAGE);

        } else if (v.getId() == R.id.rl_tab3) {
            // The trading area and the cart both need login plus is_had_apply == 1. Otherwise the
            // tab stays put and a toast is shown.
            if (UserServiceUtil.isLogin() && 1 == UserServiceUtil.getUser().getIs_had_apply()) {
                // Entering the trading area clears its unread badge.
                iv_tab3.setVisibility(View.GONE);
                switchTabLayout(TRADING_AREA_PAGE);
            } else {
                ToastUtil.showShort("请先登录并完成认证");
            }
        } else if (v.getId() == R.id.rl_tab4) {
            if (UserServiceUtil.isLogin() && 1 == UserServiceUtil.getUser().getIs_had_apply()) {
                switchTabLayout(SHOPPING_CAR_PAGE);
            } else {
                ToastUtil.showShort("请先登录并完成认证");
            }
        } else if (v.getId() == R.id.ll_tab5) {
            switchTabLayout(MINE_PAGE);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.i("onActivityResult=" + requestCode);
        // Runs the install whenever this request returns, without checking resultCode.
        if (requestCode == GET_UNKNOWN_APP_SOURCES) {
            L.i("onActivityResult11=" + requestCode + " " + GET_UNKNOWN_APP_SOURCES);
            //有了未知应用安装权限
            InstallApkUtil.installApk(mContext);
        }
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast with a null action throws NullPointerException here. Each case must
                // also be registered in initIntentFilter, or it is never delivered.
                switch (Objects.requireNonNull(intent.getAction())) {
                    case "go_main_page_appoint_tab":
                        // A missing "show_index" extra falls back to PAGE_HOME.
                        showIndex = intent.getIntExtra("show_index", PAGE_HOME);
                        switchTabLayout(showIndex);
                        break;
                    case "goto_main_page1":
                        switchTabLayout(0);
                        break;
                    case "logout_success":
                        // Logout puts back the bottom bar and the badge that the trading area and
                        // login paths hide.
                        switchTabLayout(firstShow());
                        ll_bottom.setVisibility(View.VISIBLE);
                        iv_tab3.setVisibility(View.VISIBLE);
                        break;
                    case "login_success":
                        // Same test as firstShow. That user type gets the bottom bar hidden before
                        // switching to the trading area.
                        if (UserServiceUtil.isLogin() && 1 == UserServiceUtil.getUser().getIs_had_apply() && ObjectUtils.isNotEmpty(UserServiceUtil.getStore()) && ObjectUtils.isNotEmpty(UserServiceUtil.getStore().getApply_type())) {
                            if ("批发商".equals(UserServiceUtil.getStore().getApply_type())) {
                                ll_bottom.setVisibility(View.GONE);
                            }
                        }
                        switchTabLayout(firstShow());
                        checkUpdate();
                        checkDynamicStatus();
                        break;
                    case "zailaiyidan_success":
                        switchTabLayout(SHOPPING_CAR_PAGE);
                        break;
                    case "check_read_status":
                        checkDynamicStatus();
                        break;
                }
            }
        };
    }

    @Override
    public void unLogin() {

    }

    /**
     * Skipped when there is no token. The result arrives in getDynamicReadStatusSuccess.
     */
    public void checkDynamicStatus() {
        if (ObjectUtils.isNotEmpty(UserServiceUtil.getToken())) {
            presenter.getDynamicReadStatus();
        }
    }

    private void checkUpdate() {
        if (ObjectUtils.isNotEmpty(UserServiceUtil.getToken())) {
            // Sends the JPush registration ID with the update check. Skipped when there is no
            // token.
            presenter.checkUpdate(JPushInterface.getRegistrationID(getApplicationContext()));
        }
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("logout_success");
        intentFilter.addAction("login_success");
        intentFilter.addAction("go_main_page_appoint_tab");
        intentFilter.addAction("goto_main_page1");
        intentFilter.addAction("zailaiyidan_success");
        intentFilter.addAction("check_read_status");
        return intentFilter;
    }

    @Override
    protected void onDestroy() {
        // Releases the downloader and dismisses the dialog before super.onDestroy.
        FragmentFractoryUtil.cleanFragmentMap();
        if (mDownloadApkUtil != null) {
            mDownloadApkUtil.onDestroy();
        }
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (mAdDialog != null) {
            mAdDialog.dismiss();
            mAdDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        // VISITOR_HOME_PAGE is stored as PAGE_HOME, so a restore goes through firstShow and picks
        // the home page that matches the login state at that time.
        if (showIndex == VISITOR_HOME_PAGE) {
            showIndex = PAGE_HOME;
        }
        outState.putInt("show_index", showIndex);
        super.onSaveInstanceState(outState);
        L.i("addOrShowFragment-onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A missing key reads as 0, which is PAGE_HOME.
            showIndex = savedInstanceState.getInt("show_index");
            if (showIndex == PAGE_HOME) {
                firstShow();
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
        L.i("addOrShowFragment-onRestoreInstanceState-" + "showIndex=" + showIndex);
    }

    private void getGoodsCount() {
    }

    private void hideShoppingCarCount() {
        tv_tab4_count.setVisibility(View.GONE);
    }

    /**
     * Only a true result starts the download. The Contants.isToasUpdate flag is set first, and
     * mDownloadApkUtil is released in onDestroy.
     */
    private void onUpdateConfirmed(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            Contants.isToasUpdate = true;
            mDownloadApkUtil = new DownloadApkUtil(this, mVersionModel, GET_UNKNOWN_APP_SOURCES);
        }
    }

    /**
     * A latest version other than the installed one is offered in the version dialog; its update
     * button downloads it (onUpdateConfirmed).
     */
    @Override
    public void checkUpdateSuccess(VersionModel model) {
        mVersionModel = model;
        if (model != null && !TextUtils.isEmpty(model.getLatest_version())
                && !TextUtils.equals(model.getLatest_version(), AppUtils.getVersionName(mContext))) {
            VersionDialog.updataVersionTip(this, model, new VersionDialog.VersionCallback() {
                @Override
                public void cancelCallback() {
                }

                @Override
                public void sureCallback() {
                    try {
                        onUpdateConfirmed(true);
                    } catch (Exception e) {
                        L.i("update: " + e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void getMallAdListSuccess(String show, List<AdvertisementModel> list) {
        // Only the first ad in a non-empty list is shown. A null or empty list shows nothing.
        if (ObjectUtils.isNotEmpty(list)) {
            showAdDialog(list.get(0));
        }
    }

    @Override
    public void getDynamicReadStatusSuccess(TradingDynamicMessageStatusResponseModel model) {
        // A null model leaves the badge unchanged. With no store ID the badge is always shown.
        // Otherwise it shows only when read_status is "1".
        if (ObjectUtils.isNotEmpty(model)) {
            if (ObjectUtils.isEmpty(UserServiceUtil.getStoreId())) {
                iv_tab3.setVisibility(View.VISIBLE);
            } else {
                if (ObjectUtils.isNotEmpty(model.getRead_status()) && "1".equals(model.getRead_status())) {
                    iv_tab3.setVisibility(View.VISIBLE);
                } else {
                    iv_tab3.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The dialog is built once. Later calls reuse the first ad's image and click handler, even
     * when a different model is passed.
     */
    private void showAdDialog(AdvertisementModel advertisementModel) {
        if (mAdDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_ad, null);
            ImageView iv = view.findViewById(R.id.iv_cancel);
            ImageView iv_ad = view.findViewById(R.id.iv_ad);
            GlideImgManager.glideLoader(mContext, advertisementModel.getImg_app(), iv_ad);
            iv_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, advertisementModel);
                }
            });
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mAdDialog != null && mAdDialog.isShowing()) {
                        mAdDialog.dismiss();
                    }
                }
            });
            mAdDialog = new DialogBuilder(mContext, R.style.CustomDialog,
                    view).build();
        }
        // The dialog appears only while one of the two home pages is current. In every other case
        // it is kept but not shown.
        if (showIndex == MainActivity.PAGE_HOME || showIndex == MainActivity.VISITOR_HOME_PAGE) {
            mAdDialog.show();
        }
    }
}
