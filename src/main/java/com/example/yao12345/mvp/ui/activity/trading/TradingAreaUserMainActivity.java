/*
 * Shows another user's trading-area profile together with a two-tab pager of their posts and the
 * posts they liked, and supports pull-to-refresh. The TradingAreaDynamicResponseModel passed to
 * start supplies the nickname used as the title. It also supplies the shop id that both fragments
 * and the presenter's getOtherInfo use. Profile data arrives in getOtherInfoSuccess, is kept in a
 * field and is drawn by updateUI. Follow taps call focusDynamic, and focusDynamicSuccess renders
 * the result. A pull-to-refresh sets isLoadFragment, after which loadData also reloads the
 * selected tab's fragment.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetix.public_library.mvp.ui.activity.PreviewActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaUserResponseModel;
import com.example.yao12345.mvp.presenter.contact.TradingAreaOtherContact;
import com.example.yao12345.mvp.presenter.presenter.TradingAreaOtherPresenter;
import com.example.yao12345.mvp.ui.fragment.trading.TradingAreaUserDynamicFragment;
import com.example.yao12345.mvp.ui.fragment.trading.TradingAreaUserPraiseFragment;
import com.example.yao12345.mvp.ui.view.NoScrollViewPager;
import com.example.yao12345.mvp.ui.view.tablayout.FragmentAdapter;
import com.example.yao12345.mvp.ui.view.tablayout.WeTabLayout;
import com.example.yao12345.mvp.ui.view.tablayout.WeTabSelectedListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TradingAreaUserMainActivity extends BaseActivity<TradingAreaOtherContact.presenter>
        implements TradingAreaOtherContact.view, OnRefreshListener {

    /**
     * Assigned in getTitleText from the "model" intent extra; initTabLayout and loadData read its
     * shop id.
     */
    private TradingAreaDynamicResponseModel tradingAreaDynamicResponseModel;

    private WeTabLayout mTabLayout;
    private String[] mTitles = {"动态", "赞过"};
    private NoScrollViewPager mViewPager;
    /**
     * Index of the selected tab, where 0 is posts and 1 is likes. The tab listener updates it, and
     * loadData uses it to pick which fragment to refresh.
     */
    private int mCurrentPosition = 0;
    /**
     * Stays false until the first pull-to-refresh. While it is false, loadData requests only the
     * profile and leaves the fragments and the refresh header untouched.
     */
    private boolean isLoadFragment = false;

    private TradingAreaUserDynamicFragment tradingAreaUserDynamicFragment;
    private TradingAreaUserPraiseFragment tradingAreaUserPraiseFragment;

    private RadiusImageView iv_head;
    private ImageView iv_v;
    private TextView tv_name;
    private TextView tv_label;
    private TextView tv_description;
    private TextView tv_attention;
    private TextView tv_praise_count;
    private TextView tv_buy_count;
    private TextView tv_sell_count;
    private LinearLayout ll_sell;
    /**
     * Profile from the last getOtherInfoSuccess, and null before that. updateUI, the avatar
     * preview and follow taps all check it before using it.
     */
    private TradingAreaUserResponseModel tradingAreaUserResponseModel;
    private SmartRefreshLayout refreshLayout;

    /**
     * Skips the call on a fast repeat tap. The model is sent as the "model" extra, and
     * getTitleText reads it back with getSerializableExtra.
     */
    public static void start(Context context, TradingAreaDynamicResponseModel tradingAreaDynamicResponseModel) {
        if (!FastClick.isFastClick()) return;
        Intent intent = new Intent(context, TradingAreaUserMainActivity.class);
        intent.putExtra("model", tradingAreaDynamicResponseModel);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public TradingAreaOtherContact.presenter initPresenter() {
        return new TradingAreaOtherPresenter(this);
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
    protected int getContentLayout() {
        return R.layout.activity_trading_area_user_main;
    }

    @Override
    protected String getTitleText() {
        // Besides returning the title, this stores the intent model in
        // tradingAreaDynamicResponseModel. When the extra is empty, the fixed placeholder title is
        // returned instead.
        if (ObjectUtils.isNotEmpty((tradingAreaDynamicResponseModel = (TradingAreaDynamicResponseModel) getIntent()
                .getSerializableExtra("model")))) {
            return tradingAreaDynamicResponseModel.getNickname();
        }
        return "昵称";
    }

    @Override
    protected void initView() {
        findView();
        initTabLayout();
    }

    private void findView() {
        iv_head = (RadiusImageView) findViewById(R.id.iv_head);
        iv_v = (ImageView) findViewById(R.id.iv_v);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_label = (TextView) findViewById(R.id.tv_label);
        tv_description = (TextView) findViewById(R.id.tv_description);
        tv_attention = (TextView) findViewById(R.id.tv_attention);
        tv_praise_count = (TextView) findViewById(R.id.tv_praise_count);
        tv_buy_count = (TextView) findViewById(R.id.tv_buy_count);
        tv_sell_count = (TextView) findViewById(R.id.tv_sell_count);
        ll_sell = (LinearLayout) findViewById(R.id.ll_sell);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        mTabLayout = (WeTabLayout) findViewById(R.id.mTabLayout);
        mViewPager = (NoScrollViewPager) findViewById(R.id.mViewPager);

        iv_head.setOnClickListener(this);
        tv_attention.setOnClickListener(this);

        refreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is enabled here; load-more is switched off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
    }

    private void initTabLayout() {
        // The array is sized from mTitles, so titles and pages line up by index: 0 is the posts
        // fragment and 1 is the likes fragment.
        BaseFragment[] baseFragments = new BaseFragment[mTitles.length];

        tradingAreaUserDynamicFragment = TradingAreaUserDynamicFragment.newInstance(tradingAreaDynamicResponseModel.getShop_id());
        tradingAreaUserPraiseFragment = TradingAreaUserPraiseFragment.newInstance(tradingAreaDynamicResponseModel.getShop_id());

        baseFragments[0] = tradingAreaUserDynamicFragment;
        baseFragments[1] = tradingAreaUserPraiseFragment;

        FragmentAdapter<BaseFragment> pagerAdapter = new FragmentAdapter<BaseFragment>(
                getSupportFragmentManager(), baseFragments);

        mViewPager.setAdapter(pagerAdapter);

        // The limit equals the page count of 2, which keeps both fragments retained, so loadData
        // can call updateData on either one.
        mViewPager.setOffscreenPageLimit(mTitles.length);

        mTabLayout.attachToViewPager(mViewPager, mTitles);

        mTabLayout.setTabSelectedListener(new WeTabSelectedListener() {
            @Override
            public void onTabSelected(View view, int position) {
                // Stores the tapped tab so that the next refresh reloads that tab's fragment.
                mCurrentPosition = position;
            }

            @Override
            public void onPreTabSelected(View view, int position) {

            }
        });
    }

    private void updateUI() {
        // With no profile, only the placeholder introduction is set, and the other views keep
        // their layout defaults.
        if (!ObjectUtils.isNotEmpty(tradingAreaUserResponseModel)) {
            tv_description.setText("对方太忙了，还没有时间介绍自己");
            return;
        }

        // The shop type is compared with a fixed string. A match gets the red badge and shows the
        // sell row. Any other value, null included, gets the blue badge and hides the sell row.
        if ("批发商".equals(tradingAreaUserResponseModel.getShop_type())) {
            iv_v.setImageResource(R.mipmap.ic_v_red);
            ll_sell.setVisibility(View.VISIBLE);
        } else {
            iv_v.setImageResource(R.mipmap.ic_v_blue);
            ll_sell.setVisibility(View.GONE);
        }
        if (ObjectUtils.isNotEmpty(tradingAreaUserResponseModel.getSq_avatar())) {
            GlideImgManager.glideLoader(mContext, tradingAreaUserResponseModel.getSq_avatar(), iv_head);
        }
        tv_name.setText(tradingAreaUserResponseModel.getSq_nickname());
        if (ObjectUtils.isNotEmpty(tradingAreaUserResponseModel.getSq_label())) {
            // The label is wrapped in full-width brackets with an @, so the label abc shows as
            // （@abc）.
            tv_label.setText("（@" + tradingAreaUserResponseModel.getSq_label() + "）");
            tv_label.setVisibility(View.VISIBLE);
        } else {
            tv_label.setVisibility(View.GONE);
        }
        if (ObjectUtils.isNotEmpty(tradingAreaUserResponseModel.getSq_brief())) {
            tv_description.setText(tradingAreaUserResponseModel.getSq_brief());
        } else {
            tv_description.setText("对方太忙了，还没有时间介绍自己");
        }
        // Each count is concatenated with a trailing space before it is shown; for example, 12
        // displays as "12 ".
        tv_praise_count.setText(tradingAreaUserResponseModel.getSq_dynamic_like() + " ");
        tv_buy_count.setText(tradingAreaUserResponseModel.getSq_buy_number() + " ");
        tv_sell_count.setText(tradingAreaUserResponseModel.getSq_sell_number() + " ");

        // An attention_status of "1" shows +关注 in the selected state, and any other value shows
        // 已关注 unselected. The text set here is what onClick later reads to choose Y or N.
        if ("1".equals(tradingAreaUserResponseModel.getAttention_status())) {
            ViewSetTextUtils.setTextViewText(tv_attention, "+关注");
            tv_attention.setSelected(true);
        } else {
            ViewSetTextUtils.setTextViewText(tv_attention, "已关注");
            tv_attention.setSelected(false);
        }
    }

    @Override
    protected void loadData() {
        // The profile is requested on every loadData call, as long as the start model is present.
        if (ObjectUtils.isNotEmpty(tradingAreaDynamicResponseModel)) {
            presenter.getOtherInfo(tradingAreaDynamicResponseModel.getShop_id());
        }

        // Fragments reload only after a pull-to-refresh. finishRefresh is called right after the
        // update calls are issued, not when their data arrives.
        if (isLoadFragment) {
            switch (mCurrentPosition) {
                case 0:
                    tradingAreaUserDynamicFragment.updateData();
                    break;
                case 1:
                    tradingAreaUserPraiseFragment.updateData();
                    break;
            }
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head: {
                List<String> photeList = new ArrayList<>();
                // The preview opens only when both the profile and its avatar are present, and the
                // list holds that single avatar at index 0.
                if (ObjectUtils.isNotEmpty(tradingAreaUserResponseModel) && ObjectUtils.isNotEmpty(tradingAreaUserResponseModel.getSq_avatar())) {
                    photeList.add(tradingAreaUserResponseModel.getSq_avatar());
                    PreviewActivity.start(mContext, photeList, 0);
                }
            }
            break;
            case R.id.tv_attention: {
                // The request value comes from the button's current text: 互相关注 or 已关注 sends N, and
                // anything else, such as +关注, sends Y. The TextView is passed along so the
                // callback can redraw that same button.
                if (!ObjectUtils.isNotEmpty(tradingAreaUserResponseModel)) break;
                presenter.focusDynamic(tv_attention, tradingAreaUserResponseModel.getShop_id()
                        , ("互相关注".equals(tv_attention.getText().toString().trim())
                                || "已关注".equals(tv_attention.getText().toString().trim())) ? "N" : "Y");
            }
            break;
        }
    }

    @Override
    public void getOtherInfoSuccess(TradingAreaUserResponseModel model) {
        tradingAreaUserResponseModel = model;
        updateUI();
    }

    @Override
    public void getOtherDynamicListSuccess(List<TradingAreaDynamicResponseModel> response) {

    }

    @Override
    public void getOtherDynamicLikeListSuccess(List<TradingAreaDynamicResponseModel> response) {

    }

    @Override
    public void focusDynamicSuccess(TextView textView, String status) {
        // A status of "Y" shows 已关注 unselected, and any other status shows +关注 selected, the same
        // two states updateUI uses. Taps therefore alternate: +关注 sends Y and becomes 已关注, which
        // then sends N.
        if ("Y".equals(status)) {
            ViewSetTextUtils.setTextViewText(textView, "已关注");
            textView.setSelected(false);
        } else {
            ViewSetTextUtils.setTextViewText(textView, "+关注");
            textView.setSelected(true);
        }
    }

    @Override
    public void judgeOtherOrderCanSeeSuccess(TradingAreaDynamicResponseModel model) {

    }

    @Override
    public void judgeOtherOrderCanSeeExpectFail(long code, String msg) {

    }

    @Override
    public void getMerchantCanSellSuccess(TradingAreaDynamicResponseModel model) {

    }

    @Override
    public void getMerchantCanSellExpectFail(long code, String msg) {

    }

    @Override
    public void userCanBuySuccess(TradingAreaDynamicResponseModel model) {

    }

    @Override
    public void userCanBuyExpectFail(long code, String msg) {

    }

    @Override
    public void unLogin() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Once the flag is set before loadData, this call and every later loadData also refresh
        // the current tab and close the refresh header.
        isLoadFragment = true;
        loadData();
    }
}
