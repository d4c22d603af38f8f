/*
 * Shows a confirmation dialog-style screen for a trading-area listing in one of two modes chosen
 * by an int extra: mode 1 lets a user order at the listed price or unlock the price field to
 * counter-offer, and mode 2 lets a merchant enter a quote. initView reads the extras, binds views,
 * sets up the fields for the mode and wires the buttons. The confirm button validates the typed
 * price and quantity, then calls the presenter. The presenter answers through merchantSellSuccess
 * or userBuySuccess, which both send a local "update_trading_area_dynamic" broadcast and close the
 * screen.
 */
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
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.data.bean.trading.UserAgreeBuyResponse;
import com.example.yao12345.mvp.presenter.contact.TradingAreaDynamicBuyOrSellContact;
import com.example.yao12345.mvp.presenter.presenter.TradingAreaDynamicBuyOrSellPresenter;
import com.example.yao12345.mvp.ui.activity.order.OrderDetailActivity;
import com.example.yao12345.mvp.ui.listener.CashierInputFilter;

public class TradingAreaDynamicBuyOrSellActivity extends BaseActivity<TradingAreaDynamicBuyOrSellContact.presenter> implements TradingAreaDynamicBuyOrSellContact.view {

    /**
     * Mode selector, 1 for user order and 2 for merchant quote; any other value leaves both fields
     * editable and makes the confirm button do nothing.
     */
    private int tag = 1;
    private TradingAreaDynamicResponseModel tradingAreaDynamicResponseModel;

    private TextView tvTitle;
    private NestLinearLayout ll_input_price;
    private EditText et_input_price;
    private TextView tv_hai_jia;
    private TextView tvTips;
    private EditText et_input_number;
    private TextView tv_number_unit;
    private Button mBtnCancel;
    private Button mBtnSure;


    /**
     * Starts the screen only when FastClick.isFastClick() returns true; NEW_TASK allows launching
     * from a non-activity context, and CLEAR_TOP reuses an existing instance in the task by
     * clearing activities above it.
     */
    public static void start(Context context, int tag, TradingAreaDynamicResponseModel tradingAreaDynamicResponseModel) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, TradingAreaDynamicBuyOrSellActivity.class);
            intent.putExtra("model", tradingAreaDynamicResponseModel);
            intent.putExtra("tag", tag);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public TradingAreaDynamicBuyOrSellContact.presenter initPresenter() {
        return new TradingAreaDynamicBuyOrSellPresenter(this);
    }

    @Override
    public void unLogin() {

    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_trading_area_dynamic_buy_or_sell;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setWindowStatusBarTransparent(this);
        // Falls back to user-order mode when the launcher supplied no tag.
        tag = getIntent().getIntExtra("tag",1);
        // Later code dereferences this model and its way bill info without null checks, so callers
        // must always pass both.
        tradingAreaDynamicResponseModel = (TradingAreaDynamicResponseModel) getIntent().getSerializableExtra("model");

        tvTitle = findViewById(R.id.tvTitle);
        ll_input_price = findViewById(R.id.ll_input_price);
        et_input_price = findViewById(R.id.et_input_price);
        tvTips = findViewById(R.id.tvTips);
        et_input_number = findViewById(R.id.et_input_number);
        tv_number_unit = findViewById(R.id.tv_number_unit);
        tv_hai_jia = findViewById(R.id.tv_hai_jia);
        mBtnCancel = findViewById(R.id.mBtnCancel);
        mBtnSure = findViewById(R.id.mBtnSure);

        // Only the price field gets the cashier filter; the quantity field accepts whatever its
        // layout allows.
        InputFilter[] filter1s = {new CashierInputFilter()};
        et_input_price.setFilters(filter1s);
        // Editable white fields with the counter-offer button hidden are the defaults, which mode
        // 1 then overrides.
        et_input_price.setEnabled(true);
        et_input_price.setBackgroundColor(Color.WHITE);
        ll_input_price.setBackgroundColor(Color.WHITE);
        tv_hai_jia.setVisibility(View.GONE);

        tv_number_unit.setText(tradingAreaDynamicResponseModel.getWay_bill_info().getUnit());

        switch (tag){
            case 1://用户按挂牌价下单
                tvTitle.setText("订单确认");
                // Mode 1 pre-fills the listed price and the minimum quantity, then greys out and
                // locks the price so the user buys at the listing unless they tap the
                // counter-offer button.
                et_input_price.setText(tradingAreaDynamicResponseModel.getWay_bill_info().getPer_price());
                et_input_price.setEnabled(false);
                et_input_price.setBackgroundColor(Color.parseColor("#F7F8F8"));
                ll_input_price.setBackgroundColor(Color.parseColor("#F7F8F8"));
                et_input_number.setText(tradingAreaDynamicResponseModel.getWay_bill_info().getMin_number());
                tv_hai_jia.setVisibility(View.VISIBLE);
                ViewSetTextUtils.setTextViewText(tvTips,"注：当前最小起购量为",tradingAreaDynamicResponseModel.getWay_bill_info().getMin_number(),tradingAreaDynamicResponseModel.getWay_bill_info().getUnit());
                break;
            case 2://商家报价
                tvTitle.setText("报价");
                // Focus and keyboard are deferred by 100 ms so they are requested after the view
                // is laid out.
                et_input_price.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        et_input_price.requestFocus();
                        showKeyboard();
                    }
                }, 100);
                tvTips.setText("注：报价需含运费，请商家谨慎报价");
                break;
        }

        // Unlocks the price for a counter-offer and hides this button, so it can be used only once
        // per screen.
        tv_hai_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_input_price.setEnabled(true);
                ll_input_price.setBackgroundColor(Color.WHITE);
                et_input_price.setBackgroundColor(Color.WHITE);
                et_input_price.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Places the cursor using the listed price's length, which matches the
                        // field text as long as the user has not yet edited it.
                        et_input_price.setSelection(tradingAreaDynamicResponseModel.getWay_bill_info().getPer_price().length());
                        et_input_price.requestFocus();
                        showKeyboard();
                    }
                }, 100);
                tv_hai_jia.setVisibility(View.GONE);
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so surrounding spaces never reach validation or the
                // presenter.
                String price = et_input_price.getText().toString().trim();
                String number = et_input_number.getText().toString().trim();
                switch (tag){
                    case 1://用户按挂牌价下单
                        // Short-circuit order matters: empty text and a trailing dot are rejected
                        // before parseDouble runs, so "12." shows the amount toast instead of
                        // reaching the parse, and "0" fails the positive check.
                        if(ObjectUtils.isEmpty(price) || price.endsWith(".") || Double.parseDouble(price) <= 0){
                            ToastUtil.showShort("请输入正确的金额");
                            return;
                        }
                        // Quantity has no trailing-dot test; it only has to be non-empty and parse
                        // to a value above zero.
                        if(ObjectUtils.isEmpty(number) || Double.parseDouble(number) <= 0){
                            ToastUtil.showShort("请输入正确的数量");
                            return;
                        }
                        if(ObjectUtils.isEmpty(price) || price.endsWith(".") || Double.parseDouble(price) <= 0){
                            ToastUtil.showShort("请输入正确的金额");
                            return;
                        }
                        if(ObjectUtils.isEmpty(number) || Double.parseDouble(number) <= 0){
                            ToastUtil.showShort("请输入正确的数量");
                            return;
                        }

                        // True only when the typed price equals the listed price as a double and
                        // the quantity reaches the minimum. For example, with listing 10.00 and
                        // minimum 5, price "10" and quantity "6" give true, while price "9.5"
                        // gives false and is treated as a counter-offer.
                        boolean is_seller = (Double.parseDouble(tradingAreaDynamicResponseModel.getWay_bill_info().getPer_price()) == Double.parseDouble(price)) && (Double.parseDouble(number) >= Double.parseDouble(tradingAreaDynamicResponseModel.getWay_bill_info().getMin_number()));

                        // Price and quantity are sent as the validated strings, not as parsed
                        // numbers.
                        presenter.userBuy(tradingAreaDynamicResponseModel.getWay_bill_id(),price,number,is_seller);

                        break;
                    case 2://商家报价
                        // Merchant quotes use the same checks but are never compared against the
                        // listing.
                        if(ObjectUtils.isEmpty(price) || price.endsWith(".") || Double.parseDouble(price) <= 0){
                            ToastUtil.showShort("请输入正确的金额");
                            return;
                        }
                        if(ObjectUtils.isEmpty(number) || Double.parseDouble(number) <= 0){
                            ToastUtil.showShort("请输入正确的数量");
                            return;
                        }

                        // The quote is tied to the listing through its way bill id.
                        presenter.merchantSell(tradingAreaDynamicResponseModel.getWay_bill_id(),price,number);

                        break;
                }
            }
        });



    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // This screen supplies no receiver or filter of its own.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void merchantSellSuccess() {
        // Other screens listening for the broadcast can refresh the listing before this one
        // closes.
        ToastUtil.showShort("报价成功");
        Intent intent = new Intent("update_trading_area_dynamic");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        finish();
    }

    @Override
    public void userBuySuccess(UserAgreeBuyResponse userAgreeBuyResponse) {

        // A non-empty response opens the first order's detail, which assumes the order list holds
        // at least one entry. An empty response means the counter-offer is waiting for the
        // merchant.
        if (ObjectUtils.isNotEmpty(userAgreeBuyResponse)) {
            OrderDetailActivity.start(mContext, userAgreeBuyResponse.getOrder_list().get(0));
        } else {
            ToastUtil.showShort("还价成功，待商家改价/确认");
        }
        // Both outcomes broadcast the update and finish, whether or not an order screen was
        // opened.
        Intent intent = new Intent("update_trading_area_dynamic");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        finish();

    }
}
