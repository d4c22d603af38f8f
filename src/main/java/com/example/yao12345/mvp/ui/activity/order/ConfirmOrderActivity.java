/*
 * Shows the result of an order settlement and lets the user submit it as an order. start packs the
 * source, the order type, the goods as JSON and the settlement result into the intent; loadData
 * unpacks them and fills the shop, contact, address, price lines and goods list. Submitting sends
 * the store id, source, order type, the goods' product_info as JSON and the trimmed remark. On
 * success a local broadcast goes out, the payment screen opens for the new order, and this screen
 * closes.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mvplibrary.utils.system_utils.FastClick;
import com.welbetix.public_library.mvp.data.common.IntentParams;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.utils.gson_util.MyJsonUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsBuyModel;
import com.example.yao12345.mvp.data.bean.order.ConfirmOrderModel;
import com.example.yao12345.mvp.data.bean.order.PayOrderSuccessBean;
import com.example.yao12345.mvp.presenter.contact.ConfirmOrderContact;
import com.example.yao12345.mvp.presenter.presenter.ConfirmOrderPresenter;
import com.example.yao12345.mvp.ui.adapter.order.OrderDetailInsideAdapter;

/**
 * 确认订单: the settled goods and totals, a remark; submitting creates the order and opens its payment.
 */
public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderContact.presenter> implements ConfirmOrderContact.view {

    /**
     * from and orderType are read from the intent in loadData and passed unchanged to submitOrder.
     */
    private int from;
    private int orderType;
    /**
     * Kept only to build the submit request; the shown goods come from confirmOrderModel instead.
     */
    private GoodsBuyModel goodsBuyModel;
    private ConfirmOrderModel confirmOrderModel;
    private EditText etRemark;

    /**
     * from: where the goods come from (1 = the cart, whose lines the order then takes); orderType: the kind of
     * order (1 = a mall order); model: the goods as sent to settle; confirmOrderModel: the settle result.
     */
    public static void start(Context context, int from, GoodsBuyModel model, int orderType, ConfirmOrderModel confirmOrderModel) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, ConfirmOrderActivity.class);
            intent.putExtra("from", from);
            // GoodsBuyModel travels as a JSON string and is parsed back with MyJsonUtils.JsonO.
            // ConfirmOrderModel travels as a Serializable extra.
            intent.putExtra("model", MyJsonUtils.toJson(model));
            intent.putExtra("order_type", orderType);
            intent.putExtra("confirm_model", confirmOrderModel);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected String getTitleText() {
        return "确认订单";
    }

    @Override
    protected ConfirmOrderContact.presenter initPresenter() {
        return new ConfirmOrderPresenter(this);
    }

    @Override
    protected void initView() {
        etRemark = findViewById(R.id.et_remark);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // When the extras are absent, from defaults to 0 and the order type to 1.
        from = getIntent().getIntExtra("from", 0);
        orderType = getIntent().getIntExtra("order_type", 1);
        goodsBuyModel = MyJsonUtils.JsonO(getIntent().getStringExtra("model"), GoodsBuyModel.class);
        // Every label filled below reads this settlement result, so the "confirm_model" extra must
        // be present.
        confirmOrderModel = (ConfirmOrderModel) getIntent().getSerializableExtra("confirm_model");
        ((TextView) findViewById(R.id.tv_shop_name)).setText(confirmOrderModel.getShop_name());
        ((TextView) findViewById(R.id.tv_name_phone)).setText(confirmOrderModel.getShop_person_name() + " " + confirmOrderModel.getShop_purchase_phone());
        ((TextView) findViewById(R.id.tv_address)).setText(confirmOrderModel.getShop_location());
        ((TextView) findViewById(R.id.tv_origin_price)).setText("¥" + confirmOrderModel.getOriginal_price_total());
        ((TextView) findViewById(R.id.tv_reduce_price)).setText("-¥" + confirmOrderModel.getProduct_reduce_total());
        ((TextView) findViewById(R.id.tv_trans_price)).setText("¥" + confirmOrderModel.getDistribution_cost());
        ((TextView) findViewById(R.id.tv_count)).setText("共" + confirmOrderModel.getProduct_num_total() + "件");
        ((TextView) findViewById(R.id.tv_end_price)).setText("¥" + confirmOrderModel.getEnd_price_total());
        RecyclerView recyclerView = findViewById(R.id.rv_base_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        OrderDetailInsideAdapter adapter = new OrderDetailInsideAdapter();
        recyclerView.setAdapter(adapter);
        // The goods rows come from the settlement's product_list, which is the server's view of
        // what will be ordered.
        adapter.setNewData(confirmOrderModel.getProduct_list());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            showLoadingDialog();
            // Only the product_info part of goodsBuyModel is serialized again and sent, together
            // with the current store id from UserServiceUtil.
            presenter.submitOrder(UserServiceUtil.getStoreId(), from, orderType,
                    MyJsonUtils.toJson(goodsBuyModel.getProduct_info()), etRemark.getText().toString().trim());
        }
    }

    @Override
    public void submitOrderSuccess(PayOrderSuccessBean bean) {
        // The cart's lines are now the order's: the cart reloads without carrying its old selection over.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(IntentParams.CONFIRM_ORDER_PAY_SUCCESS));
        // The new order's number is passed as both of PayActivity's first two arguments, with
        // actual_pay as the amount to pay.
        PayActivity.start(mContext, bean.order_number, bean.order_number, bean.actual_pay);
        // This screen is closed after the payment screen starts.
        finish();
    }
}
