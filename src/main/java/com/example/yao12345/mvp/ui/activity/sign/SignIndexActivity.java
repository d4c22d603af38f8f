/*
 * Shows the daily sign-in screen: a seven-day strip of award icons and dates, the user's sign-in
 * totals, a sign button, a reminder switch and two tab pages. initView binds the views, builds the
 * two fragments, selects the first tab and paints status from the cached user. loadData then asks
 * the presenter for the date list, which comes back through getSignDataListSuccess. A sign-in goes
 * through the presenter to signTodaySuccess, which broadcasts "update_user_info", shows an award
 * dialog, refreshes both fragments and repaints the status 1500 ms later. Collapsing the app bar
 * swaps the inline title row for the toolbar.
 */
package com.example.yao12345.mvp.ui.activity.sign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.sign.SignDateModel;
import com.example.yao12345.mvp.data.bean.sign.SignTakeRecordModel;
import com.example.yao12345.mvp.data.bean.sign.SignTaskModel;
import com.example.yao12345.mvp.data.bean.sign.SignTodayModel;
import com.example.yao12345.mvp.presenter.contact.SignContact;
import com.example.yao12345.mvp.presenter.presenter.SignPresenter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.adapter.sign.SignDialogAdapter;
import com.example.yao12345.mvp.ui.fragment.sign.SignAwardFragment;
import com.example.yao12345.mvp.ui.fragment.sign.SignTaskFragment;
import com.example.yao12345.mvp.ui.view.NoScrollViewPager;
import com.example.yao12345.mvp.ui.view.recyclerview_item.ColorDividerDecoration;
import com.example.yao12345.mvp.ui.view.tablayout.FragmentAdapter;
import com.github.iielse.switchbutton.SwitchView;
import com.google.android.material.appbar.AppBarLayout;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.List;

/**
 * 每日签到
 */
public class SignIndexActivity extends BaseActivity<SignContact.presenter> implements SignContact.view, View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    private LinearLayout mLlTitleTop;
    private TextView mTvTitleTips;
    private AppBarLayout mAppBarLayout;
    private Toolbar mToolbar;
    private ImageView mIvBack;
    private NestLinearLayout mLlSignDate;
    private NestLinearLayout mLlSignTab;
    private View mViewSpace;
    private TextView mTvTotalAmount;
    private TextView mTvSignContinuousDay;
    private ImageView mIvSignAward1;
    private ImageView mIvSignAward2;
    private ImageView mIvSignAward3;
    private ImageView mIvSignAward4;
    private ImageView mIvSignAward5;
    private ImageView mIvSignAward6;
    private ImageView mIvSignAward7;
    private ImageView mIvProcess;
    private TextView mTvSignData1;
    private TextView mTvSignData2;
    private TextView mTvSignData3;
    private TextView mTvSignData4;
    private TextView mTvSignData5;
    private TextView mTvSignData6;
    private TextView mTvSignData7;
    private Button mBtnSign;
    private SwitchView mSVSignTips;
    private TextView mTvTabSignTask;
    private TextView mTvTabMineSignAward;
    private NoScrollViewPager mViewPager;

    /**
     * Status-bar height in pixels, used for the top spacer and title margin and again as an offset
     * in onOffsetChanged.
     */
    private int mStatusHeight;

    /**
     * Kept as fields so signTodaySuccess can call updateDate on both pages after a sign-in.
     */
    private SignTaskFragment mSignTaskFragment;
    private SignAwardFragment mSignAwardFragment;


    /**
     * The screen opens only when FastClick.isFastClick() returns true. NEW_TASK lets a
     * non-activity context start it, and CLEAR_TOP closes any activities above an existing
     * instance instead of stacking a second one.
     */
    public static void start(Context mContext) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(mContext, SignIndexActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        }
    }

    /**
     * Presenter callback that sends the user to the login screen.
     */
    @Override
    public void unLogin() {
        LoginActivity.start(mContext);
    }

    @Override
    public SignContact.presenter initPresenter() {
        return new SignPresenter(this);
    }

    /**
     * Order matters: findView fills the fields the later steps use, and initFragment sets the
     * pager adapter before chooseIndex calls setCurrentItem. mPosition is still 0 here, so the
     * task tab starts selected.
     */
    @Override
    protected void initView() {
        StatusBarUtils.setWindowStatusBarTransparent(this);
        StatusBarUtils.setStatusBarLightMode(this, true);
        findView();
        initFragment();
        chooseIndex(mPosition);
        updateSignStatus();
    }

    /**
     * A sign_today of "2" means not yet signed: the button is enabled and labelled "签到", and the
     * first award icon is shown. Any other value, including null, gives the signed state with a
     * disabled "已签到" button. The switch opens only when sign_notice is "1".
     */
    private void updateSignStatus() {
        if ("2".equals(UserServiceUtil.getUser().getSign_today())) {
            mIvSignAward1.setVisibility(View.VISIBLE);
            mBtnSign.setText("签到");
            mBtnSign.setEnabled(true);
            mIvProcess.setImageResource(R.mipmap.icon_sign_wait);
        } else {
            mIvSignAward1.setVisibility(View.INVISIBLE);
            mBtnSign.setText("已签到");
            mBtnSign.setEnabled(false);
            mIvProcess.setImageResource(R.mipmap.icon_sign_complete);
        }
        mTvTotalAmount.setText(UserServiceUtil.getUser().getSign_amount());
        mTvSignContinuousDay.setText(UserServiceUtil.getUser().getSign_continuous_days());
        mSVSignTips.setOpened("1".equals(UserServiceUtil.getUser().getSign_notice()));
    }

    private void findView() {
        mLlTitleTop = findViewById(R.id.mLlTitleTop);
        mTvTitleTips = findViewById(R.id.mTvTitleTips);
        mAppBarLayout = findViewById(R.id.mAppBarLayout);
        mToolbar = findViewById(R.id.mToolbar);
        mIvBack = findViewById(R.id.mIvBack);
        mLlSignDate = findViewById(R.id.mLlSignDate);
        mLlSignTab = findViewById(R.id.mLlSignTab);
        mViewSpace = findViewById(R.id.mViewSpace);
        mTvTotalAmount = findViewById(R.id.mTvTotalAmount);
        mTvSignContinuousDay = findViewById(R.id.mTvSignContinuousDay);
        mIvSignAward1 = findViewById(R.id.mIvSignAward1);
        mIvSignAward2 = findViewById(R.id.mIvSignAward2);
        mIvSignAward3 = findViewById(R.id.mIvSignAward3);
        mIvSignAward4 = findViewById(R.id.mIvSignAward4);
        mIvSignAward5 = findViewById(R.id.mIvSignAward5);
        mIvSignAward6 = findViewById(R.id.mIvSignAward6);
        mIvSignAward7 = findViewById(R.id.mIvSignAward7);
        mIvProcess = findViewById(R.id.mIvProcess);
        mTvSignData1 = findViewById(R.id.mTvSignData1);
        mTvSignData2 = findViewById(R.id.mTvSignData2);
        mTvSignData3 = findViewById(R.id.mTvSignData3);
        mTvSignData4 = findViewById(R.id.mTvSignData4);
        mTvSignData5 = findViewById(R.id.mTvSignData5);
        mTvSignData6 = findViewById(R.id.mTvSignData6);
        mTvSignData7 = findViewById(R.id.mTvSignData7);
        mBtnSign = findViewById(R.id.mBtnSign);
        mSVSignTips = findViewById(R.id.mSVSignTips);
        mTvTabSignTask = findViewById(R.id.mTvTabSignTask);
        mTvTabMineSignAward = findViewById(R.id.mTvTabMineSignAward);
        mViewPager = findViewById(R.id.mViewPager);


        // The window status bar is made transparent in initView, so the spacer is sized to the
        // status bar and the title row is pushed down by the same amount to keep content clear of
        // it.
        mStatusHeight = ScreenUtils.getStatusHeight(mContext);
        ((LinearLayout.LayoutParams) mViewSpace.getLayoutParams()).height = mStatusHeight;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLlTitleTop.getLayoutParams();
        layoutParams.setMargins(0, mStatusHeight, 0, 0);
        mLlTitleTop.setLayoutParams(layoutParams);
        mAppBarLayout.addOnOffsetChangedListener(this);
        mIvBack.setOnClickListener(this);
        mSVSignTips.setOnClickListener(this);
        mBtnSign.setOnClickListener(this);
        mTvTabSignTask.setOnClickListener(this);
        mTvTabMineSignAward.setOnClickListener(this);
    }

    /**
     * An offscreen limit of 2 keeps both pages retained by the pager when the other one is shown.
     */
    private void initFragment() {
        mSignTaskFragment = new SignTaskFragment();
        mSignAwardFragment = new SignAwardFragment();
        BaseFragment[] fragments = {mSignTaskFragment, mSignAwardFragment};
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(2);
    }

    /**
     * Index of the selected page: 0 is the task tab and 1 is the award tab.
     */
    private int mPosition = 0;

    /**
     * Both tabs are cleared before one is marked, so exactly one stays selected. Any position
     * other than 0 selects the award tab. Passing false to setCurrentItem switches pages without a
     * scroll animation.
     */
    private void chooseIndex(int position) {
        mPosition = position;
        mViewPager.setCurrentItem(position, false);
        mTvTabSignTask.setSelected(false);
        mTvTabMineSignAward.setSelected(false);
        if (0 == mPosition) {
            mTvTabSignTask.setSelected(true);
        } else {
            mTvTabMineSignAward.setSelected(true);
        }
    }

    @Override
    protected void loadData() {
        presenter.getSignDataList();
    }

    /**
     * Tab clicks do nothing when that tab is already selected.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mSVSignTips:
                // Sends the value opposite to the cached flag. The cache itself changes only in
                // signNoticeSuccess.
                presenter.signNotice(switchNotice());
                break;
            case R.id.mBtnSign:
                presenter.signToday();
                break;
            case R.id.mTvTabSignTask:
                if (0 != mPosition) {
                    chooseIndex(0);
                }
                break;
            case R.id.mTvTabMineSignAward:
                if (1 != mPosition) {
                    chooseIndex(1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * offset is 0 when the bar is fully expanded and grows negative as it collapses, so -offset is
     * the distance scrolled. For example, with a status height of 60 and mTvTitleTips at top 300,
     * an offset of -240 gives 240 + 60 = 300 >= 300, so the toolbar appears and the title row
     * hides.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (-offset + mStatusHeight >= mTvTitleTips.getTop()) {
            mToolbar.setVisibility(View.VISIBLE);
            mLlTitleTop.setVisibility(View.GONE);

        } else {
            mToolbar.setVisibility(View.GONE);
            mLlTitleTop.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so only its cancel button
     * dismisses it. Any exception thrown while building or showing it is printed and swallowed, so
     * the sign-in flow continues.
     */
    private void showSignTodayDialog(List<SignTodayModel> models) {
        try {
            CustomDialog.build(this, R.layout.dialog_sign_award_tips, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    RecyclerView mRecyclerview = v.findViewById(R.id.mRecyclerview);
                    Button mBtnCancel = v.findViewById(R.id.mBtnCancel);
                    SignDialogAdapter mAdapter = new SignDialogAdapter();
                    mRecyclerview.setAdapter(mAdapter);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
                    // With no item animator, the rows appear at once rather than animating in.
                    mRecyclerview.setItemAnimator(null);
                    mRecyclerview.addItemDecoration(new ColorDividerDecoration(1, 0, DensityUtils.dp2px(SignIndexActivity.this, 8f)));
                    mRecyclerview.setLayoutManager(mLayoutManager);
                    // The list passed to showSignTodayDialog is handed straight to the adapter as
                    // the dialog's rows.
                    mAdapter.setNewData(models);
                    mBtnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });
                }
            }).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getTitleText() {
        return "每日签到";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_sign_index;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    /**
     * Entry i fills slot i + 1 of the seven-day strip. An award_type of "2" gets the coupon icon
     * and every other value gets the gold icon. Entries past the seventh are ignored, and a list
     * shorter than seven leaves the later slots as they were. When the list is empty, nothing
     * changes.
     */
    @Override
    public void getSignDataListSuccess(List<SignDateModel> list) {
        if (ObjectUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                SignDateModel model = list.get(i);
                String award_type = model.getAward_type();
                String date_show = model.getDate_show();
                int resId = R.mipmap.icon_gold;
                if ("2".equals(award_type)) {
                    resId = R.mipmap.icon_coupon_sign;
                }
                switch (i) {
                    case 0:
                        mIvSignAward1.setImageResource(resId);
                        mTvSignData1.setText(date_show);
                        break;
                    case 1:
                        mIvSignAward2.setImageResource(resId);
                        mTvSignData2.setText(date_show);
                        break;
                    case 2:
                        mIvSignAward3.setImageResource(resId);
                        mTvSignData3.setText(date_show);
                        break;
                    case 3:
                        mIvSignAward4.setImageResource(resId);
                        mTvSignData4.setText(date_show);
                        break;
                    case 4:
                        mIvSignAward5.setImageResource(resId);
                        mTvSignData5.setText(date_show);
                        break;
                    case 5:
                        mIvSignAward6.setImageResource(resId);
                        mTvSignData6.setText(date_show);
                        break;
                    case 6:
                        mIvSignAward7.setImageResource(resId);
                        mTvSignData7.setText(date_show);
                        break;
                }
            }
        }
    }

    @Override
    public void getSignTaskListSuccess(List<SignTaskModel> list) {

    }

    @Override
    public void getSignRecordListSuccess(List<SignTakeRecordModel> list) {

    }

    /**
     * Runs only when the result list is non-empty. The local broadcast tells any registered
     * listener to reload user info, and both pages then refresh their data.
     */
    @Override
    public void signTodaySuccess(List<SignTodayModel> signTodayModels) {
        if (ObjectUtils.isNotEmpty(signTodayModels)) {
            Intent intent = new Intent("update_user_info");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            showSignTodayDialog(signTodayModels);
            if (mSignTaskFragment != null) {
                mSignTaskFragment.updateDate();
            }
            if (mSignAwardFragment != null) {
                mSignAwardFragment.updateDate();
            }
            // updateSignStatus reads the cached user, and this method never sets sign_today
            // itself. The repaint after 1500 ms therefore shows whatever the cache holds by then.
            mLlTitleTop.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateSignStatus();
                }
            }, 1500);

        }
    }

    /**
     * Toggles the notice flag: "1" gives "2", and any other value, including null, gives "1".
     */
    protected String switchNotice() {
        if ("1".equals(UserServiceUtil.getUser().getSign_notice())) {
            return "2";
        } else {
            return "1";
        }
    }

    /**
     * switchNotice is evaluated before setSign_notice runs, so it reads the old value. A cached
     * "1" becomes "2", and the repaint then closes the switch because only "1" opens it.
     */
    @Override
    public void signNoticeSuccess(String msg) {
        UserServiceUtil.getUser().setSign_notice(switchNotice());
        updateSignStatus();

    }

}
