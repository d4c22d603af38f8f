/*
 * Shows a trading-area waybill's goods details (an image banner and a parameter table) and lets a
 * logged-in user start buying or quoting on it. The waybill id and title arrive as intent extras,
 * loadData asks the presenter for the detail, and the success callback stores the response and
 * rebuilds the screen through updateUI. Tapping the action button sends a presenter eligibility
 * check chosen by waybill type. A passing check opens TradingAreaDynamicBuyOrSellActivity, and
 * failure code 100 shows a tips dialog.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.ui.activity.PreviewBannerActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.view.NumIndicator;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsParamModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.TradingAreaOrderDetailContact;
import com.example.yao12345.mvp.presenter.presenter.TradingAreaOrderDetailPresenter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImageCenterCropAdapter;
import com.example.yao12345.mvp.ui.adapter.trading.TradingAreaGoodsParamsAdapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.CommonDividerItemDecoration;
import com.example.yao12345.mvp.utils.LogoutHelper;
import com.kongzue.dialog.v3.CustomDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class TradingAreaGoodsParamsActivity extends BaseActivity<TradingAreaOrderDetailContact.presenter> implements TradingAreaOrderDetailContact.view {

    String way_bill_id;
    private Banner banner_goods_details;
    private RecyclerView rv_params;
    private TextView tv_goods;
    TradingAreaGoodsResponseModel tradingAreaGoodsResponseModel;
    private TradingAreaGoodsParamsAdapter tradingAreaGoodsParamsAdapter;

    /**
     * Launches only when FastClick.isFastClick() returns true. FLAG_ACTIVITY_NEW_TASK lets a
     * non-Activity context start it, and FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an
     * existing instance in the task.
     */
    public static void start(Context context, String way_bill_id, String title) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, TradingAreaGoodsParamsActivity.class);
            intent.putExtra("id", way_bill_id);
            intent.putExtra("title", title);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public void unLogin() {
        LoginActivity.start(mContext);
    }

    @Override
    public TradingAreaOrderDetailContact.presenter initPresenter() {
        return new TradingAreaOrderDetailPresenter(this);
    }

    @Override
    protected String getTitleText() {
        String title = getIntent().getStringExtra("title");
        // Reading the id here is a side effect that loadData depends on: if loadData runs before
        // this method, way_bill_id is still null and no request is made.
        way_bill_id = getIntent().getStringExtra("id");
        return title;
    }

    @Override
    protected void initView() {
        banner_goods_details = (Banner) findViewById(R.id.banner_goods_details);
        rv_params = (RecyclerView) findViewById(R.id.rv_params);
        tv_goods = (TextView) findViewById(R.id.tv_goods);
        initBanner();
        initRecyclerView();
        // Clicks go to this activity's onClick, which handles only R.id.tv_goods.
        tv_goods.setOnClickListener(this);
    }

    private void initBanner() {
        // The adapter holds the same bannerList instance that updateUI fills later. A click hands
        // that list and the tapped position to the preview screen.
        banner_goods_details.setAdapter(new BannerImageCenterCropAdapter(bannerList))
                .setIndicator(new NumIndicator(this))
                .setIndicatorGravity(1)
                .isAutoLoop(true)
                .addBannerLifecycleObserver(this)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object o, int position) {
                        PreviewBannerActivity.start(mContext, bannerList, position);
                    }
                });
    }

    private void initRecyclerView() {
        // The null check makes setup happen once, so a repeat call does not replace the adapter.
        if (tradingAreaGoodsParamsAdapter == null) {
            tradingAreaGoodsParamsAdapter = new TradingAreaGoodsParamsAdapter();
            rv_params.setAdapter(tradingAreaGoodsParamsAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // The layout manager is set inside this check, together with the divider, so it is
            // attached only on the first setup, when no decoration exists yet.
            if (rv_params.getItemDecorationCount() == 0) {
                rv_params.setItemAnimator(null);
                rv_params.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext)
                        .setRectSpace(1.0F)
                        .setIncludeTop(true).setTopEdgeSpace(1)
                        .setIncludeLeft(true).setLeftEdgeSpace(1)
                        .setIncludeRight(true).setRightEdgeSpace(1)
                        .setIncludeBottom(true).setBottomEdgeSpace(1)
                        .setPaintColor(Color.parseColor("#DDDDDD"))
                        .build());
                rv_params.setLayoutManager(layoutManager);
            }
        }
    }

    /**
     * Rebuilds the button, the parameter rows and the banner from tradingAreaGoodsResponseModel. A
     * null or empty model only hides the button.
     */
    private void updateUI() {
        if (ObjectUtils.isNotEmpty(tradingAreaGoodsResponseModel)) {
            tv_goods.setVisibility(View.VISIBLE);
            String way_bill_type = tradingAreaGoodsResponseModel.getWay_bill_type();
            List<String> main_img = tradingAreaGoodsResponseModel.getMain_img();
            String goods_name = tradingAreaGoodsResponseModel.getGoods_name();
            String status = tradingAreaGoodsResponseModel.getStatus();
            String specifications = tradingAreaGoodsResponseModel.getSpecifications();
            String unit = tradingAreaGoodsResponseModel.getUnit();
            String invoice = tradingAreaGoodsResponseModel.getInvoice();
            String goods_number = tradingAreaGoodsResponseModel.getGoods_number();
            String min_number = tradingAreaGoodsResponseModel.getMin_number();
            String per_price = tradingAreaGoodsResponseModel.getPer_price();
            List<TradingAreaGoodsParamModel> other_parameters = tradingAreaGoodsResponseModel.getOther_parameters();

            // The button is hidden first and re-shown only by the status cases below. With status
            // "3", or any status other than 1–3, it stays hidden. With status "1" and a type other
            // than sell or buy, it also stays hidden and the label stays empty.
            tv_goods.setVisibility(View.GONE);
            String goodsStatusS = "";
            if ("1".equals(status)) {
                if ("sell".equals(way_bill_type)) {
                    tv_goods.setVisibility(View.VISIBLE);
                    goodsStatusS = "等待用户报货";
                }
            }
            if ("1".equals(status)) {
                if ("buy".equals(way_bill_type)) {
                    tv_goods.setVisibility(View.VISIBLE);
                    goodsStatusS = "等待批发商报价";
                }
            }
            if ("2".equals(status)) {
                tv_goods.setVisibility(View.VISIBLE);
                goodsStatusS = "进行中";
            }
            if ("3".equals(status)) {
                goodsStatusS = "已结束";
            }
            // Row order is fixed: name, status, spec, unit and invoice come first, then the
            // type-specific optional rows, then other_parameters.
            List<TradingAreaGoodsParamModel> list = new ArrayList<>();
            if ("sell".equals(way_bill_type)) {
                tv_goods.setText("立即下单");
                list.add(new TradingAreaGoodsParamModel("商品名", goods_name));
                // For sell waybills the third argument is false only when status is "3". In the
                // else branch it is always true.
                list.add(new TradingAreaGoodsParamModel("状态", goodsStatusS, !"3".equals(status)));
                list.add(new TradingAreaGoodsParamModel("规格", specifications));
                list.add(new TradingAreaGoodsParamModel("单位", unit));
                list.add(new TradingAreaGoodsParamModel("发票", invoice));
                if (ObjectUtils.isNotEmpty(min_number)) {
                    // Value and unit are joined without a space, e.g. min_number "10" with unit
                    // "kg" gives "10kg", and per_price "5" gives "5/kg". The row is skipped when
                    // the number is empty.
                    list.add(new TradingAreaGoodsParamModel("最小起订量", min_number + unit));
                }
                if (ObjectUtils.isNotEmpty(per_price)) {
                    list.add(new TradingAreaGoodsParamModel("货品单价", per_price + "/" + unit));
                }
            } else {
                // Every type other than "sell" takes this branch, not just "buy".
                tv_goods.setText("立即报价");
                list.add(new TradingAreaGoodsParamModel("商品名", goods_name));
                list.add(new TradingAreaGoodsParamModel("状态", goodsStatusS, true));
                list.add(new TradingAreaGoodsParamModel("规格", specifications));
                list.add(new TradingAreaGoodsParamModel("单位", unit));
                list.add(new TradingAreaGoodsParamModel("发票", invoice));
                if (ObjectUtils.isNotEmpty(goods_number)) {
                    list.add(new TradingAreaGoodsParamModel("货品数量", goods_number + unit));
                }
            }
            if (ObjectUtils.isNotEmpty(other_parameters)) {
                for (TradingAreaGoodsParamModel tradingAreaGoodsParamModel : other_parameters) {
                    // Copies only name and value into new two-argument models, so any other fields
                    // of the server entries are not carried over.
                    list.add(new TradingAreaGoodsParamModel(tradingAreaGoodsParamModel.getName(), tradingAreaGoodsParamModel.getValue()));
                }
            }
            // setNewData replaces all rows shown by the adapter.
            tradingAreaGoodsParamsAdapter.setNewData(list);

            if (ObjectUtils.isNotEmpty(main_img)) {
                banner_goods_details.setVisibility(View.VISIBLE);
                // Each image URL becomes a BannerModel with view type 1, appended to bannerList.
                // The list is not cleared here, so entries from an earlier call stay in it.
                for (int i = 0; i < main_img.size(); i++) {
                    BannerModel bannerModel = new BannerModel();
                    bannerModel.setUrl(main_img.get(i));
                    bannerModel.setViewType(1);
                    bannerList.add(bannerModel);
                }
                banner_goods_details.setDatas(bannerList);
            } else {
                // With no images the banner is hidden, and its earlier contents are left as they
                // were.
                banner_goods_details.setVisibility(View.GONE);
            }
        } else {
            tv_goods.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the banner adapter, the preview launch and updateUI, so all three see the same
     * list.
     */
    private List<BannerModel> bannerList = new ArrayList<>();

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "update_trading_area_dynamic":
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // The only action the filter accepts, matching the single case in the receiver above.
        intentFilter.addAction("update_trading_area_dynamic");
        return intentFilter;
    }

    @Override
    protected void loadData() {
        // No request is made without an id. The presenter reports back through
        // getTradingAreaOrderDetailSuccess.
        if (ObjectUtils.isNotEmpty(way_bill_id)) {
            presenter.getTradingAreaOrderDetail(way_bill_id);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_goods:
                // Users who are not logged in get no action from this click. The detail must also
                // have loaded first.
                if (LogoutHelper.isLogin(mContext)) {
                    if (ObjectUtils.isNotEmpty(tradingAreaGoodsResponseModel)) {
                        // Sell waybills go through the user buy check, and every other type goes
                        // through the merchant sell check. Both checks receive convertModel() so
                        // the next screen can be opened with the waybill info.
                        if ("sell".equals(tradingAreaGoodsResponseModel.getWay_bill_type())) {
                            presenter.userCanBuy(tradingAreaGoodsResponseModel.getWay_bill_id(), convertModel());
                        } else {
                            presenter.getMerchantCanSell(tradingAreaGoodsResponseModel.getWay_bill_id(), convertModel());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Wraps the loaded detail as the waybill info of a dynamic model, with its dynamic id and
     * waybill id copied. With no detail loaded, it returns an empty model.
     */
    private TradingAreaDynamicResponseModel convertModel() {
        TradingAreaDynamicResponseModel tradingAreaDynamicResponseModel = new TradingAreaDynamicResponseModel();
        if (ObjectUtils.isNotEmpty(tradingAreaGoodsResponseModel)) {
            tradingAreaDynamicResponseModel.setDynamic_id(tradingAreaGoodsResponseModel.getDynamic_id());
            tradingAreaDynamicResponseModel.setWay_bill_id(tradingAreaGoodsResponseModel.getWay_bill_id());
            tradingAreaDynamicResponseModel.setWay_bill_info(tradingAreaGoodsResponseModel);
        }

        return tradingAreaDynamicResponseModel;
    }

    @Override
    public void getTradingAreaOrderDetailSuccess(TradingAreaGoodsResponseModel tradingAreaGoodsResponseModel) {
        // Overwrites any earlier response before redrawing, so updateUI always works from the
        // latest detail.
        this.tradingAreaGoodsResponseModel = tradingAreaGoodsResponseModel;
        updateUI();
    }

    /**
     * Only tag 1 puts msg into the tips view. Other tags leave the layout's own text.
     */
    private void showTipsSureDialog(final int tag, final String msg) {
        try {
            CustomDialog.build(this, R.layout.dialog_alert_tips, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView tvTips = (TextView) v.findViewById(R.id.tvTips);
                    Button mBtnSure = (Button) v.findViewById(R.id.mBtnSure);
                    switch (tag) {
                        case 1:
                            tvTips.setText(msg);
                            break;
                        default:
                            break;
                    }

                    mBtnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });
                }

            }).setCancelable(false).show();
        } catch (Exception e) {
            // A failure while building or showing the dialog is printed and swallowed, so the
            // activity continues without a dialog.
            e.printStackTrace();
        }
    }

    @Override
    public void getMerchantCanSellSuccess(TradingAreaDynamicResponseModel response) {
        // Mode 2 is used for the merchant sell path, and userCanBuySuccess uses mode 1 for the buy
        // path.
        TradingAreaDynamicBuyOrSellActivity.start(mContext, 2, response);
    }

    @Override
    public void getMerchantCanSellExpectFail(long code, String msg) {
        // Only code 100 produces a dialog with the server message. Any other code is ignored here.
        if (code == 100) {
            showTipsSureDialog(1, msg);
        }
    }

    @Override
    public void userCanBuySuccess(TradingAreaDynamicResponseModel response) {
        TradingAreaDynamicBuyOrSellActivity.start(mContext, 1, response);
    }

    @Override
    public void userCanBuyExpectFail(long code, String msg) {
        // Same handling as the merchant path: code 100 shows msg, other codes do nothing.
        if (code == 100) {
            showTipsSureDialog(1, msg);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_trading_area_goods_params;
    }
}
