package com.example.yao12345.mvp.ui.activity.trading;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mvplibrary.utils.data_utils.Arith;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.NumIndicator;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsParamModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.trading.UserAgreeBuyResponse;
import com.example.yao12345.mvp.presenter.contact.TradingAreaMineSellOrderDetailContact;
import com.example.yao12345.mvp.presenter.presenter.TradingAreaMineSellOrderDetailPresenter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImageCenterCropAdapter;
import com.example.yao12345.mvp.ui.adapter.trading.TradingAreaGoodsParamsAdapter;
import com.example.yao12345.mvp.ui.adapter.trading.TradingAreaMineBuyOrderAdapter;
import com.example.yao12345.mvp.ui.adapter.trading.TradingAreaMinePriceOrderAdapter;
import com.example.yao12345.mvp.ui.listener.CashierInputFilter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.CommonDividerItemDecoration;
import com.kongzue.dialog.v3.CustomDialog;
import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.ui.activity.PreviewBannerActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Seller side of a way-bill. tag 1: my sell way-bill (id = way_bill_id) with the buyers' orders
 * on it, which I agree, counter or refuse (merchantDealBuy); the title button ends the way-bill.
 * tag 2: my quote on another's buy way-bill (id = offer_cargo_id), where I agree the buyer's
 * counter price, quote again or cancel the quote.
 */
public class TradingAreaMineSellOrderDetailActivity extends BaseActivity<TradingAreaMineSellOrderDetailContact.presenter>
        implements TradingAreaMineSellOrderDetailContact.view {

    private static final int CLOSE = 1, CANCEL = 2, DICKER = 3, REFUSE = 4, AGREE = 5, AGREE_PRICE = 6, SECOND = 7;

    private int tag = 1;
    private String id;
    private Banner banner_goods_details;
    private RecyclerView rv_params, rv_order_detail;
    private final List<BannerModel> bannerList = new ArrayList<>();
    private TradingAreaGoodsParamsAdapter paramsAdapter;
    private TradingAreaMineBuyOrderAdapter cargoAdapter;
    private TradingAreaMinePriceOrderAdapter priceAdapter;
    private TradingAreaGoodsResponseModel wayBill;
    private TradingAreaGoodsResponseModel.OfferCargoModel curItem;

    /**
     * @param tag 1 my sell way-bill (id = way_bill_id), 2 my quote (id = offer_cargo_id)
     */
    public static void start(Context context, int tag, String id) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, TradingAreaMineSellOrderDetailActivity.class);
            intent.putExtra("tag", tag);
            intent.putExtra("id", id);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_trading_area_mine_buy_order_detail;
    }

    @Override
    protected String getTitleText() {
        return getIntent().getIntExtra("tag", 1) == 1 ? "我的卖货单" : "我的报价单";
    }

    @Override
    public TradingAreaMineSellOrderDetailContact.presenter initPresenter() {
        return new TradingAreaMineSellOrderDetailPresenter(this);
    }

    @Override
    protected void initView() {
        tag = getIntent().getIntExtra("tag", 1);
        id = getIntent().getStringExtra("id");
        banner_goods_details = findViewById(R.id.banner_goods_details);
        rv_params = findViewById(R.id.rv_params);
        rv_order_detail = findViewById(R.id.rv_order_detail);
        tv_base_title_right_group.setText(tag == 1 ? "结束货单" : "取消报价");
        tv_base_title_right_group.setOnClickListener(this);

        banner_goods_details.setAdapter(new BannerImageCenterCropAdapter(bannerList))
                .setIndicator(new NumIndicator(this))
                .setIndicatorGravity(1)
                .addBannerLifecycleObserver(this)
                .setOnBannerListener((data, position) -> PreviewBannerActivity.start(mContext, bannerList, position));

        paramsAdapter = new TradingAreaGoodsParamsAdapter();
        rv_params.setLayoutManager(new LinearLayoutManager(mContext));
        rv_params.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext).setRectSpace(1f)
                .setPaintColor(Color.parseColor("#DDDDDD")).build());
        rv_params.setAdapter(paramsAdapter);

        rv_order_detail.setLayoutManager(new LinearLayoutManager(mContext));
        rv_order_detail.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext).setRectSpace(10f)
                .setPaintColor(Color.TRANSPARENT).build());
        if (tag == 1) {
            cargoAdapter = new TradingAreaMineBuyOrderAdapter();
            cargoAdapter.setClickCallBack(new TradingAreaMineBuyOrderAdapter.ClickCallBack() {
                @Override
                public void refuse(TradingAreaGoodsResponseModel.OfferCargoModel item, int position) {
                    curItem = item;
                    showTipsDialog(REFUSE);
                }

                @Override
                public void dicker(TradingAreaGoodsResponseModel.OfferCargoModel item, int position) {
                    curItem = item;
                    showTipsDialog(DICKER);
                }

                @Override
                public void agree(TradingAreaGoodsResponseModel.OfferCargoModel item, int position) {
                    curItem = item;
                    showTipsDialog(AGREE);
                }
            });
            rv_order_detail.setAdapter(cargoAdapter);
        } else {
            priceAdapter = new TradingAreaMinePriceOrderAdapter();
            priceAdapter.setClickCallBack(new TradingAreaMinePriceOrderAdapter.ClickCallBack() {
                @Override
                public void agree(TradingAreaGoodsResponseModel.OfferCargoModel item, int position) {
                    curItem = item;
                    showTipsDialog(AGREE_PRICE);
                }

                @Override
                public void modify(TradingAreaGoodsResponseModel.OfferCargoModel item, int position) {
                    curItem = item;
                    showTipsDialog(SECOND);
                }
            });
            rv_order_detail.setAdapter(priceAdapter);
        }
    }

    @Override
    protected void loadData() {
        if (tag == 1) {
            presenter.getTradingAreaOrderDetail(id);
        } else {
            presenter.getTradingOrderDetail(id);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_base_title_right_group) {
            if (tag == 1) {
                presenter.judgeTradingOrderCanClose(id);
            } else {
                curItem = wayBill == null ? null : wayBill.getOffer_cargo_info();
                if (curItem != null) {
                    showTipsDialog(CANCEL);
                }
            }
        }
    }

    private void updateUI() {
        String unit = wayBill.getUnit();
        String status = wayBill.getStatus();
        bannerList.clear();
        if (ObjectUtils.isNotEmpty(wayBill.getMain_img())) {
            for (String url : wayBill.getMain_img()) {
                BannerModel bannerModel = new BannerModel();
                bannerModel.setUrl(url);
                bannerModel.setViewType(1);
                bannerList.add(bannerModel);
            }
            banner_goods_details.setDatas(bannerList);
        }
        banner_goods_details.setVisibility(bannerList.isEmpty() ? View.GONE : View.VISIBLE);

        String statusText = "1".equals(status) ? (tag == 1 ? "等待买家下单" : "等待报价") : "2".equals(status) ? "进行中" : "已结束";
        List<TradingAreaGoodsParamModel> params = new ArrayList<>();
        params.add(new TradingAreaGoodsParamModel("商品名", wayBill.getGoods_name()));
        params.add(new TradingAreaGoodsParamModel("状态", statusText, !"3".equals(status)));
        params.add(new TradingAreaGoodsParamModel("规格", wayBill.getSpecifications()));
        params.add(new TradingAreaGoodsParamModel("单位", unit));
        params.add(new TradingAreaGoodsParamModel("发票", wayBill.getInvoice()));
        if (tag == 1) {
            params.add(new TradingAreaGoodsParamModel("最小起订量", wayBill.getMin_number() + unit));
            params.add(new TradingAreaGoodsParamModel("货品单价", wayBill.getPer_price() + "/" + unit));
        } else if (ObjectUtils.isNotEmpty(wayBill.getGoods_number())) {
            params.add(new TradingAreaGoodsParamModel("货品数量", wayBill.getGoods_number() + unit));
        }
        if (ObjectUtils.isNotEmpty(wayBill.getOther_parameters())) {
            for (TradingAreaGoodsParamModel other : wayBill.getOther_parameters()) {
                params.add(new TradingAreaGoodsParamModel(other.getName(), other.getValue()));
            }
        }
        paramsAdapter.setNewData(params);

        boolean showRight = !"3".equals(status);
        List<TradingAreaGoodsResponseModel.OfferCargoModel> offers = new ArrayList<>();
        if (tag == 1) {
            if (ObjectUtils.isNotEmpty(wayBill.getOffer_cargo_list())) {
                offers.addAll(wayBill.getOffer_cargo_list());
            }
            cargoAdapter.setUnit(unit);
            cargoAdapter.setNewData(offers);
        } else {
            TradingAreaGoodsResponseModel.OfferCargoModel mine = wayBill.getOffer_cargo_info();
            if (mine != null) {
                offers.add(mine);
                String offerStatus = mine.getStatus();
                showRight = showRight && !"4".equals(offerStatus) && !"5".equals(offerStatus) && !"6".equals(offerStatus);
            }
            priceAdapter.setUnit(unit);
            priceAdapter.setNewData(offers);
        }
        rv_order_detail.setVisibility(offers.isEmpty() ? View.GONE : View.VISIBLE);
        ll_base_title_right.setVisibility(showRight ? View.VISIBLE : View.GONE);
    }

    /**
     * The newest round: first for tag 1 (way_bill/detail sends rounds newest first), last for
     * tag 2 (offer_cargo_info sends them oldest first).
     */
    private TradingAreaGoodsResponseModel.OfferCargoModel.BuyOrSellModel latest(TradingAreaGoodsResponseModel.OfferCargoModel item) {
        List<TradingAreaGoodsResponseModel.OfferCargoModel.BuyOrSellModel> list = item.getList();
        return list.get(tag == 1 ? 0 : list.size() - 1);
    }

    private void showTipsDialog(int action) {
        CustomDialog.build(this, R.layout.dialog_alert_buy_cancel_tips, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tvTitle = v.findViewById(R.id.tvTitle);
                TextView tvTips = v.findViewById(R.id.tvTips);
                ImageView ivImg = v.findViewById(R.id.ivImg);
                LinearLayout ll_dicker = v.findViewById(R.id.ll_dicker);
                EditText et_input_price = v.findViewById(R.id.et_input_price);
                EditText et_input_number = v.findViewById(R.id.et_input_number);
                LinearLayout ll_agree = v.findViewById(R.id.ll_agree);
                Button mBtnCancel = v.findViewById(R.id.mBtnCancel);
                Button mBtnSure = v.findViewById(R.id.mBtnSure);

                boolean input = action == DICKER || action == SECOND;
                boolean agree = action == AGREE || action == AGREE_PRICE;
                ll_dicker.setVisibility(input ? View.VISIBLE : View.GONE);
                ll_agree.setVisibility(agree ? View.VISIBLE : View.GONE);
                ivImg.setVisibility(input || agree ? View.GONE : View.VISIBLE);
                tvTips.setVisibility(input || agree ? View.GONE : View.VISIBLE);
                et_input_price.setFilters(new InputFilter[]{new CashierInputFilter()});
                ViewSetTextUtils.setTextViewText((TextView) v.findViewById(R.id.tv_number_unit), wayBill.getUnit());
                switch (action) {
                    case CLOSE:
                        tvTitle.setText("结束卖货");
                        ivImg.setImageResource(R.mipmap.ic_close_order);
                        tvTips.setText("确定结束卖货？");
                        break;
                    case CANCEL:
                        tvTitle.setText("取消报价");
                        ivImg.setImageResource(R.mipmap.ic_cancel);
                        tvTips.setText("确定取消报价？");
                        break;
                    case REFUSE:
                        tvTitle.setText("拒绝");
                        ivImg.setImageResource(R.mipmap.ic_refuse);
                        tvTips.setText("确定拒绝买家下单？");
                        break;
                    case DICKER:
                        tvTitle.setText("我要还价");
                        break;
                    case SECOND:
                        tvTitle.setText("再次报价");
                        break;
                    default: {
                        tvTitle.setText(action == AGREE ? "同意下单" : "同意还价");
                        TradingAreaGoodsResponseModel.OfferCargoModel.BuyOrSellModel round = latest(curItem);
                        ViewSetTextUtils.setTextViewText((TextView) v.findViewById(R.id.tv_turnover), round.getNumber(), wayBill.getUnit());
                        ViewSetTextUtils.setTextViewText((TextView) v.findViewById(R.id.tv_amount), round.getPer_price(), "元/", wayBill.getUnit());
                        ViewSetTextUtils.setTextViewText((TextView) v.findViewById(R.id.tv_total),
                                Arith.mul(round.getPer_price(), round.getNumber()).toString(), "元");
                    }
                }
                mBtnCancel.setOnClickListener(view -> dialog.doDismiss());
                mBtnSure.setOnClickListener(view -> {
                    String price = et_input_price.getText().toString().trim();
                    String number = et_input_number.getText().toString().trim();
                    if (input) {
                        if (ObjectUtils.isEmpty(price) || price.endsWith(".") || Double.parseDouble(price) <= 0) {
                            ToastUtil.showShort("请输入正确的金额");
                            return;
                        }
                        if (ObjectUtils.isEmpty(number) || Double.parseDouble(number) <= 0) {
                            ToastUtil.showShort("请输入正确的数量");
                            return;
                        }
                    }
                    dialog.doDismiss();
                    switch (action) {
                        case CLOSE:
                            presenter.closeTradingOrder(id);
                            break;
                        case CANCEL:
                            presenter.merchantCancelSell(curItem.getOffer_cargo_id());
                            break;
                        case DICKER:
                            presenter.merchantDealBuy(curItem.getOffer_cargo_id(), "2", price, number);
                            break;
                        case SECOND:
                            presenter.merchantSecondSell(curItem.getOffer_cargo_id(), price, number);
                            break;
                        case REFUSE:
                        case AGREE: {
                            TradingAreaGoodsResponseModel.OfferCargoModel.BuyOrSellModel round = latest(curItem);
                            presenter.merchantDealBuy(curItem.getOffer_cargo_id(), action == AGREE ? "1" : "3",
                                    round.getPer_price(), round.getNumber());
                        }
                        break;
                        case AGREE_PRICE:
                            presenter.merchantAgreePrice(curItem.getOffer_cargo_id());
                            break;
                    }
                });
            }
        }).setCancelable(false).show();
    }

    @Override
    public void unLogin() {
        LoginActivity.start(mContext);
    }

    @Override
    public void getTradingAreaOrderDetailSuccess(TradingAreaGoodsResponseModel data) {
        wayBill = data;
        if (wayBill != null) {
            updateUI();
        }
    }

    @Override
    public void judgeTradingOrderCanCloseSuccess() {
        showTipsDialog(CLOSE);
    }

    @Override
    public void judgeTradingOrderCanCloseExpectFail(long code, String message) {
        CustomDialog.build(this, R.layout.dialog_alert_tips, (dialog, v) -> {
            ((TextView) v.findViewById(R.id.tvTips)).setText(message);
            v.findViewById(R.id.mBtnSure).setOnClickListener(view -> dialog.doDismiss());
        }).setCancelable(false).show();
    }

    @Override
    public void closeTradingOrderSuccess() {
        loadData();
    }

    /**
     * The order an agreement makes is the buyer's (sellers see their orders in the merchant
     * backend), so the page only reloads.
     */
    @Override
    public void merchantDealBuySuccess(UserAgreeBuyResponse response, String price, String dealStatus, String number) {
        loadData();
    }

    @Override
    public void merchantAgreePriceSuccess() {
        loadData();
    }

    @Override
    public void merchantSecondSellSuccess(String price, String num) {
        loadData();
    }

    @Override
    public void merchantCancelSellSuccess() {
        loadData();
    }

    @Override
    public void userAgreeBuySuccess(UserAgreeBuyResponse data) {
    }

    @Override
    public void userDealSellOrderSuccess(UserAgreeBuyResponse data, String price, String trade_count, String buy_way) {
    }

    @Override
    public void userCancelBuySuccess() {
    }
}
