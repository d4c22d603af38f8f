package com.example.yao12345.mvp.ui.activity.trading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.ui.activity.PreviewBannerActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.utils.data_utils.Arith;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.TimeUtil;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.NumIndicator;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsParamModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.trading.UserAgreeBuyResponse;
import com.example.yao12345.mvp.presenter.contact.TradingAreaMineBuyOrderDetailContact;
import com.example.yao12345.mvp.presenter.presenter.TradingAreaMineBuyOrderDetailPresenter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.order.OrderDetailActivity;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImageCenterCropAdapter;
import com.example.yao12345.mvp.ui.adapter.trading.TradingAreaGoodsParamsAdapter;
import com.example.yao12345.mvp.ui.adapter.trading.TradingAreaMineBuyOrderAdapter;
import com.example.yao12345.mvp.ui.adapter.trading.TradingAreaMineReportOrderAdapter;
import com.example.yao12345.mvp.ui.listener.CashierInputFilter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.CommonDividerItemDecoration;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class TradingAreaMineBuyOrderDetailActivity extends BaseActivity<TradingAreaMineBuyOrderDetailContact.presenter> implements TradingAreaMineBuyOrderDetailContact.view{

    private int tag = 1;   //1我的买单     2我的报价单

    private Banner banner_goods_details;
    private RecyclerView rv_params, rv_order_detail;
    private List<BannerModel> bannerList = new ArrayList<>();
    private TradingAreaGoodsParamsAdapter tradingAreaGoodsParamsAdapter;
    private TradingAreaMineBuyOrderAdapter tradingAreaMineBuyOrderAdapter;
    private TradingAreaMineReportOrderAdapter tradingAreaMineReportOrderAdapter;
    private String way_bill_id;        //订单id

    private TradingAreaGoodsResponseModel tradingAreaGoodsResponseModel;

    private TradingAreaGoodsResponseModel.OfferCargoModel curItem;
    private int curPosition;

    /**
     * 页面跳转
     *
     * @param mContext 上下文
     * @param tag      1我的买单    2我的报价单
     * @param id       订单id
     */
    public static void start(Context mContext, int tag, String id) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(mContext, TradingAreaMineBuyOrderDetailActivity.class);
            intent.putExtra("tag", tag);
            intent.putExtra("id", id);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_trading_area_mine_buy_order_detail;
    }

    @Override
    protected String getTitleText() {
        return "我的买货单";
    }

    @Override
    public TradingAreaMineBuyOrderDetailContact.presenter initPresenter() {
        return new TradingAreaMineBuyOrderDetailPresenter(this);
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
    protected void onDestroy() {
        //页面销毁时通知更新动态置顶状态
        Intent intent = new Intent("update_trading_area_dynamic_top");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        tag = getIntent().getIntExtra("tag", 1);
        way_bill_id = getIntent().getStringExtra("id");
        banner_goods_details = findViewById(R.id.banner_goods_details);
        rv_params = findViewById(R.id.rv_params);
        rv_order_detail = findViewById(R.id.rv_order_detail);

        ll_base_title_right.setVisibility(View.VISIBLE);
        if (1 == tag) {   //我的买单
            tv_base_title_right_group.setText("结束货单");
        } else {         //我的报价
            tv_base_title_right_group.setText("取消");
        }
        tv_base_title_right_group.setOnClickListener(this);

        initBanner();
        initParamsRecyclerView();
        initBuyRv();
        initReportRv();
    }

    private void initBanner() {
        banner_goods_details.setAdapter(new BannerImageCenterCropAdapter(bannerList))
                .setIndicator(new NumIndicator(this))
                .setIndicatorGravity(1)   //指示器居中
                .isAutoLoop(true)
                .addBannerLifecycleObserver(this)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        PreviewBannerActivity.start(mContext, bannerList, position);
                    }
                });
    }

    private void initParamsRecyclerView() {
        if (tradingAreaGoodsParamsAdapter == null) {
            tradingAreaGoodsParamsAdapter = new TradingAreaGoodsParamsAdapter();
            rv_params.setAdapter(tradingAreaGoodsParamsAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            if (rv_params.getItemDecorationCount() == 0) {
                rv_params.setItemAnimator(null);  //取消默认的刷新动画
                rv_params.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext)
                        .setRectSpace(1f)
                        .setIncludeTop(true)
                        .setTopEdgeSpace(1)
                        .setIncludeLeft(true)
                        .setLeftEdgeSpace(1)
                        .setIncludeRight(true)
                        .setRightEdgeSpace(1)
                        .setIncludeBottom(true)
                        .setBottomEdgeSpace(1)
                        .setPaintColor(Color.parseColor("#DDDDDD"))
                        .build());
                rv_params.setLayoutManager(layoutManager);
            }
        }
    }

    private void initBuyRv() {
        if (tradingAreaMineBuyOrderAdapter == null && tag == 1) {
            tradingAreaMineBuyOrderAdapter = new TradingAreaMineBuyOrderAdapter();
            rv_order_detail.setAdapter(tradingAreaMineBuyOrderAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            if (rv_order_detail.getItemDecorationCount() == 0) {
                rv_order_detail.setItemAnimator(null);  //取消默认的刷新动画
                rv_order_detail.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext)
                        .setRectSpace(10f)
                        .setPaintColor(Color.TRANSPARENT)
                        .build());
                rv_order_detail.setLayoutManager(layoutManager);
            }
        }
    }

    private void initReportRv() {
        if (tradingAreaMineReportOrderAdapter == null && tag == 2) {
            tradingAreaMineReportOrderAdapter = new TradingAreaMineReportOrderAdapter();
            rv_order_detail.setAdapter(tradingAreaMineReportOrderAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            if (rv_order_detail.getItemDecorationCount() == 0) {
                rv_order_detail.setItemAnimator(null);  //取消默认的刷新动画
                rv_order_detail.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext)
                        .setRectSpace(10f)
                        .setPaintColor(Color.TRANSPARENT)
                        .build());
                rv_order_detail.setLayoutManager(layoutManager);
            }
        }
    }

    @Override
    public void unLogin() {
        LoginActivity.start(mContext);
    }

    private void updateUI() {
        if (ObjectUtils.isNotEmpty(tradingAreaGoodsResponseModel)) {
            //轮播图
            List<String> img = tradingAreaGoodsResponseModel.getMain_img();
            if (ObjectUtils.isNotEmpty(img)) {
                banner_goods_details.setVisibility(View.VISIBLE);
                bannerList.clear();
                for (int i = 0; i < img.size(); i++) {
                    BannerModel bannerModel = new BannerModel();
                    bannerModel.setUrl(img.get(i));
                    bannerModel.setViewType(1);
                    bannerList.add(bannerModel);
                }
                banner_goods_details.setDatas(bannerList);
            } else {
                banner_goods_details.setVisibility(View.GONE);
            }

            //商品参数
            String goods_name = tradingAreaGoodsResponseModel.getGoods_name();   //商品名
            String status = tradingAreaGoodsResponseModel.getStatus();   //1等待批发商报价   2进行中  3已结束
            String specifications = tradingAreaGoodsResponseModel.getSpecifications();   //规格
            String unit = tradingAreaGoodsResponseModel.getUnit();   //单位。
            String invoice = tradingAreaGoodsResponseModel.getInvoice();   //发票
            String goods_number = tradingAreaGoodsResponseModel.getGoods_number();   //货物数量
            String min_number = tradingAreaGoodsResponseModel.getMin_number();   //最小起订量
            String per_price = tradingAreaGoodsResponseModel.getPer_price();   //货物单价
            List<TradingAreaGoodsParamModel> other_parameters = tradingAreaGoodsResponseModel.getOther_parameters();   //其他参数

            tv_base_title_right_group.setVisibility(View.VISIBLE);


            String statusText;
            if ("1".equals(status)) {   //等待批发商报价
                statusText = "等待批发商报价";
            } else if ("2".equals(status)) {   //进行中
                statusText = "进行中";
            } else {
                //隐藏右上方按钮
                tv_base_title_right_group.setVisibility(View.GONE);
                statusText = "已结束";
            }

            List<TradingAreaGoodsParamModel> list = new ArrayList<>();
            if (1 == tag) {   //我的买单
                list.add(new TradingAreaGoodsParamModel("商品名", goods_name));
                list.add(new TradingAreaGoodsParamModel("状态", statusText, !"3".equals(status)));
                list.add(new TradingAreaGoodsParamModel("规格", specifications));
                list.add(new TradingAreaGoodsParamModel("单位", unit));
                list.add(new TradingAreaGoodsParamModel("发票", invoice));
                if (ObjectUtils.isNotEmpty(goods_number)) {
                    list.add(new TradingAreaGoodsParamModel("货品数量", goods_number + unit));
                }
            } else {     //我的报价
                list.add(new TradingAreaGoodsParamModel("商品名", goods_name));
                list.add(new TradingAreaGoodsParamModel("状态", statusText, true));
                list.add(new TradingAreaGoodsParamModel("规格", specifications));
                list.add(new TradingAreaGoodsParamModel("单位", unit));
                list.add(new TradingAreaGoodsParamModel("发票", invoice));
                if (ObjectUtils.isNotEmpty(min_number)) {
                    list.add(new TradingAreaGoodsParamModel("最小起订量", min_number + unit));
                }
                if (ObjectUtils.isNotEmpty(goods_number)) {
                    list.add(new TradingAreaGoodsParamModel("货品单价", per_price + "/" + unit));
                }
            }
            if (ObjectUtils.isNotEmpty(other_parameters)) {
                for (TradingAreaGoodsParamModel tradingAreaGoodsParamModel : other_parameters) {
                    list.add(new TradingAreaGoodsParamModel(tradingAreaGoodsParamModel.getName(), tradingAreaGoodsParamModel.getValue()));
                }
            }
            tradingAreaGoodsParamsAdapter.setNewData(list);


            List<TradingAreaGoodsResponseModel.OfferCargoModel> list_buy_sell = tradingAreaGoodsResponseModel.getOffer_cargo_list();
            TradingAreaGoodsResponseModel.OfferCargoModel offerCargoModel = tradingAreaGoodsResponseModel.getOffer_cargo_info();
            if (tag == 2 && ObjectUtils.isNotEmpty(offerCargoModel)) {
                String flag_status = offerCargoModel.getStatus();   //5已拒绝
                if ("5".equals(flag_status)|| "6".equals(flag_status)){
                    //隐藏右上方按钮
                    tv_base_title_right_group.setVisibility(View.GONE);
                }
                if (ObjectUtils.isNotEmpty(offerCargoModel.getList()) && offerCargoModel.getList().size() > 0) {
                    if (ObjectUtils.isEmpty(list_buy_sell)) {
                        list_buy_sell = new ArrayList<>();
                    }
                    list_buy_sell.add(offerCargoModel);
                }
            }
            if (ObjectUtils.isNotEmpty(list_buy_sell) && list_buy_sell.size() > 0) {
                rv_order_detail.setVisibility(View.VISIBLE);
                if (tag == 1) {
                    tradingAreaMineBuyOrderAdapter.setNewData(list_buy_sell);
                    tradingAreaMineBuyOrderAdapter.setUnit(unit);
                    tradingAreaMineBuyOrderAdapter.setClickCallBack(new TradingAreaMineBuyOrderAdapter.ClickCallBack() {
                        @Override
                        public void dicker(TradingAreaGoodsResponseModel.OfferCargoModel item, int position) {   //还价
                            curItem = item;
                            curPosition = position;
                            showTipsDialog(3, -1);
                        }

                        @Override
                        public void refuse(TradingAreaGoodsResponseModel.OfferCargoModel item, int position) {   //拒绝
                            curItem = item;
                            curPosition = position;
                            showTipsDialog(4, -1);
                        }

                        @Override
                        public void agree(TradingAreaGoodsResponseModel.OfferCargoModel item, int position) {   //同意
                            curItem = item;
                            curPosition = position;
                            showTipsDialog(5, -1);
                        }
                    });
                } else {
                    tradingAreaMineReportOrderAdapter.setNewData(list_buy_sell);
                    tradingAreaMineReportOrderAdapter.setUnit(unit);
                    tradingAreaMineReportOrderAdapter.setClickCallBack(new TradingAreaMineReportOrderAdapter.ClickCallBack() {
                        @Override
                        public void agree(TradingAreaGoodsResponseModel.OfferCargoModel item, int position) {   //同意
                            curItem = item;
                            curPosition = position;
                            showTipsDialog(6, -1);
                        }
                    });
                }
            } else {
                rv_order_detail.setVisibility(View.GONE);
            }
        }
    }

    private void showTipsDialog(int tag, int showTag) {
        try {
            CustomDialog.build(this, R.layout.dialog_alert_buy_cancel_tips, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView tvTitle = v.findViewById(R.id.tvTitle);
                    TextView tvTips = v.findViewById(R.id.tvTips);
                    ImageView ivImg = v.findViewById(R.id.ivImg);

                    LinearLayout ll_dicker = v.findViewById(R.id.ll_dicker);
                    EditText et_input_price = v.findViewById(R.id.et_input_price);
                    EditText et_input_number = v.findViewById(R.id.et_input_number);
                    TextView tv_number_unit = v.findViewById(R.id.tv_number_unit);

                    LinearLayout ll_agree = v.findViewById(R.id.ll_agree);
                    TextView tv_amount = v.findViewById(R.id.tv_amount);
                    TextView tv_total = v.findViewById(R.id.tv_total);
                    TextView tv_turnover = v.findViewById(R.id.tv_turnover);

                    Button mBtnCancel = v.findViewById(R.id.mBtnCancel);
                    Button mBtnSure = v.findViewById(R.id.mBtnSure);

                    ll_dicker.setVisibility(View.GONE);
                    ll_agree.setVisibility(View.GONE);
                    ivImg.setVisibility(View.VISIBLE);
                    tvTips.setVisibility(View.VISIBLE);

                    et_input_price.setFilters(new InputFilter[]{new CashierInputFilter()});

                    switch (tag) {
                        case 1:
                            tvTitle.setText("结束买货");
                            ivImg.setImageResource(R.mipmap.ic_close_order);
                            tvTips.setText("确定结束买货？");
                            break;
                        case 2:
                            tvTitle.setText("取消报货");
                            ivImg.setImageResource(R.mipmap.ic_cancel);
                            tvTips.setText("确定取消报货？");
                            break;
                        case 3:   //我要还价
                            ll_dicker.setVisibility(View.VISIBLE);
                            ivImg.setVisibility(View.GONE);
                            tvTips.setVisibility(View.GONE);
                            tv_number_unit.setText(tradingAreaGoodsResponseModel.getUnit());
                            tvTitle.setText("我要还价");
                            et_input_price.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    et_input_price.requestFocus();
                                    showKeyboard();
                                }
                            }, 100);

                            break;
                        case 4:   //拒绝
                            tvTitle.setText("拒绝");
                            ivImg.setImageResource(R.mipmap.ic_refuse);
                            tvTips.setText("确定拒绝批发商报价？");
                            break;
                        case 5:   //同意报价
                            ll_agree.setVisibility(View.VISIBLE);
                            ivImg.setVisibility(View.GONE);
                            tvTips.setVisibility(View.GONE);
                            tvTitle.setText("同意报价");
                            ViewSetTextUtils.setTextViewText(tv_turnover, curItem.getList().get(0).getNumber(), tradingAreaGoodsResponseModel.getUnit());
                            ViewSetTextUtils.setTextViewText(tv_amount, curItem.getList().get(0).getPer_price(), "元/", tradingAreaGoodsResponseModel.getUnit());
                            ViewSetTextUtils.setTextViewText(tv_total, Arith.mul(curItem.getList().get(0).getPer_price(), curItem.getList().get(0).getNumber()).toString(), "元");
                            break;
                        case 6:   //同意报货
                            ll_agree.setVisibility(View.VISIBLE);
                            ivImg.setVisibility(View.GONE);
                            tvTips.setVisibility(View.GONE);
                            tvTitle.setText("同意报货");
                            ViewSetTextUtils.setTextViewText(tv_turnover, curItem.getList().get(1).getNumber(), tradingAreaGoodsResponseModel.getUnit());
                            ViewSetTextUtils.setTextViewText(tv_amount, curItem.getList().get(1).getPer_price(), "元/", tradingAreaGoodsResponseModel.getUnit());
                            ViewSetTextUtils.setTextViewText(tv_total, Arith.mul(curItem.getList().get(1).getPer_price(), curItem.getList().get(1).getNumber()).toString(), "元");
                            break;
                    }


                    mBtnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });

                    mBtnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                            switch (tag) {
                                case 1:
                                    presenter.closeTradingOrder(way_bill_id);
                                    break;
                                case 2:
                                    presenter.userCancelBuy(way_bill_id);
                                    break;
                                case 3:  //还价
                                    String input_price = et_input_price.getText().toString().trim();
                                    String input_number = et_input_number.getText().toString().trim();

                                    if (ObjectUtils.isEmpty(input_price) || input_price.endsWith(".") || Double.parseDouble(input_price) <= 0) {
                                        ToastUtil.showShort("请输入正确的金额");
                                        return;
                                    }
                                    if (ObjectUtils.isEmpty(input_number) || Double.parseDouble(input_number) <= 0) {
                                        ToastUtil.showShort("请输入正确的数量");
                                        return;
                                    }
                                    presenter.userDealSellOrder(curItem.getOffer_cargo_id(), "2", input_price, input_number);
                                    break;
                                case 4:  //拒绝
                                    presenter.userDealSellOrder(curItem.getOffer_cargo_id(), "3", curItem.getList().get(0).getPer_price(), curItem.getList().get(0).getNumber());
                                    break;
                                case 5:  //同意报价
                                    presenter.userDealSellOrder(curItem.getOffer_cargo_id(), "1", curItem.getList().get(0).getPer_price(), curItem.getList().get(0).getNumber());
                                    break;
                                case 6:  //同意报货
                                    presenter.userAgreeBuy(curItem.getOffer_cargo_id(), curItem.getList().get(1).getPer_price(), curItem.getList().get(1).getNumber());
                                    break;

                            }
                        }
                    });
                }
            }).setCancelable(false).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTipsSureDialog(int tag, String msg) {
        try {
            CustomDialog.build(this, R.layout.dialog_alert_tips, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView tvTips = v.findViewById(R.id.tvTips);
                    Button mBtnSure = v.findViewById(R.id.mBtnSure);

                    if (tag == 1) {
                        tvTips.setText(msg);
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
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        if (tag == 1) {   //我的买单
            presenter.getTradingAreaOrderDetail(way_bill_id);
        } else {
            presenter.getTradingOrderDetail(way_bill_id);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_base_title_right_group) {
            if (tag == 1) {   //结束货单
                presenter.judgeTradingOrderCanClose(way_bill_id);
            } else {
                //取消
                showTipsDialog(2, -1);
            }
        }
    }


    @Override
    public void getTradingAreaOrderDetailSuccess(TradingAreaGoodsResponseModel responseModel) {
        tradingAreaGoodsResponseModel = responseModel;
        updateUI();
    }

    @Override
    public void judgeTradingOrderCanCloseSuccess() {   //拿货单可以进行结束操作
        showTipsDialog(1, -1);
    }

    @Override
    public void judgeTradingOrderCanCloseExpectFail(long code, String msg) {  //拿货单不能进行结束操作
        if (code == 100) {
            showTipsSureDialog(1, msg);
        }
    }

    @Override
    public void closeTradingOrderSuccess() {
        loadData();
    }


    /**
     * @param per_price 单价
     * @param status    状态值告诉前端操作结果(1:同意卖货  2:还价  3:拒绝)
     * @param number    数量
     */
    @Override
    public void userDealSellOrderSuccess(UserAgreeBuyResponse model, String per_price, String status, String number) {
        if ("1".equals(status)) {
            curItem.setStatus("4");
            curItem.setOrder_number(model.getOrder_list().get(0));
            tradingAreaMineBuyOrderAdapter.notifyDataSetChanged();
            OrderDetailActivity.start(mContext, model.getOrder_list().get(0));
        } else if ("2".equals(status)) {
            curItem.setStatus("2");
            TradingAreaGoodsResponseModel.OfferCargoModel.BuyOrSellModel buyOrSellModel = new TradingAreaGoodsResponseModel.OfferCargoModel.BuyOrSellModel();
            buyOrSellModel.setTitle(curItem.getList().get(0).getTitle());
            curItem.getList().get(0).setTitle("首次报价");
            buyOrSellModel.setPer_price(AssistUtils.dot2(per_price));
            buyOrSellModel.setNumber(number);
            buyOrSellModel.setTotal(AssistUtils.dot2(Arith.mul(per_price, number, 2).toString()));
            buyOrSellModel.setTime(TimeUtil.getNowDateTime("yyyy-MM-dd HH:mm"));
            curItem.getList().add(0, buyOrSellModel);
            tradingAreaMineBuyOrderAdapter.notifyDataSetChanged();
        } else {
            curItem.setStatus("5");
            tradingAreaMineBuyOrderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void userAgreeBuySuccess(UserAgreeBuyResponse model) {
        curItem.setStatus("4");
        curItem.setOrder_number(model.getOrder_list().get(0));
        tradingAreaMineReportOrderAdapter.notifyDataSetChanged();
        OrderDetailActivity.start(mContext, model.getOrder_list().get(0));
    }

    @Override
    public void userCancelBuySuccess() {
        loadData();
    }
}
