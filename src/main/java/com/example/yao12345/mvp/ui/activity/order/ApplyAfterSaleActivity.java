/*
 * Lets the user request after-sale service for an order passed in as a serialized OrderDetailInfo.
 * initView builds one selectable row per reason into the reasons list, which is the only record of
 * which reason is chosen. loadData reads the order and shows its number, refund amount and goods.
 * Submitting requires a selected reason, then sends the order number, the reason and the trimmed
 * description to return_apply. On success, a local broadcast announces the new request and the
 * screen closes.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.welbetix.public_library.mvp.data.common.IntentParams;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.SimpleSelectItemModel;
import com.example.yao12345.mvp.data.bean.order.AfterSaleDetailInfo;
import com.example.yao12345.mvp.data.bean.order.AfterSaleListInfo;
import com.example.yao12345.mvp.data.bean.order.OrderDetailInfo;
import com.example.yao12345.mvp.presenter.contact.AfterSaleContact;
import com.example.yao12345.mvp.presenter.presenter.AfterSalePresenter;
import com.example.yao12345.mvp.ui.adapter.order.ApplyAfterSaleDialogAdapter;
import com.example.yao12345.mvp.ui.adapter.order.OrderDetailInsideAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请售后: the order's goods, a reason to choose and a description; submitting sends the request.
 */
public class ApplyAfterSaleActivity extends BaseActivity<AfterSaleContact.presenter> implements AfterSaleContact.view {

    /**
     * These texts are shown as the choices, and the exact text of the chosen one is what
     * return_apply receives.
     */
    private static final String[] REASONS = {"商品破损", "发错货", "商品临期或过期", "其他"};

    /**
     * Set in loadData and read again on submit for the order number.
     */
    private OrderDetailInfo orderDetailInfo;
    /**
     * Holds one item per REASONS entry in the same order. The reason adapter shows this same list,
     * so a tapped position indexes straight into it.
     */
    private final List<SimpleSelectItemModel> reasons = new ArrayList<>();
    private EditText etRemark;

    public static void start(Context context, OrderDetailInfo model) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, ApplyAfterSaleActivity.class);
            intent.putExtra("model", model);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_apply_after_sale;
    }

    @Override
    protected String getTitleText() {
        return "申请售后";
    }

    @Override
    protected AfterSaleContact.presenter initPresenter() {
        return new AfterSalePresenter(this);
    }

    @Override
    protected void initView() {
        etRemark = findViewById(R.id.et_remark);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        for (String reason : REASONS) {
            SimpleSelectItemModel item = new SimpleSelectItemModel();
            item.setName(reason);
            reasons.add(item);
        }
        RecyclerView rvReason = findViewById(R.id.rv_reason);
        rvReason.setLayoutManager(new LinearLayoutManager(this));
        final ApplyAfterSaleDialogAdapter reasonAdapter = new ApplyAfterSaleDialogAdapter();
        rvReason.setAdapter(reasonAdapter);
        reasonAdapter.setNewData(reasons);
        reasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every item and then selects the tapped one, keeping at most one reason
                // selected. The full notify redraws both the old and the new selection.
                for (SimpleSelectItemModel item : reasons) {
                    item.setSelected(false);
                }
                reasons.get(position).setSelected(true);
                reasonAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void loadData() {
        // Relies on the "model" extra that start puts in; everything on this screen and the submit
        // request read from this order.
        orderDetailInfo = (OrderDetailInfo) getIntent().getSerializableExtra("model");
        ((TextView) findViewById(R.id.tv_order_number)).setText("订单号：" + orderDetailInfo.getOrder_number());
        ((TextView) findViewById(R.id.tv_refund)).setText("退款金额：¥" + orderDetailInfo.getActual_pay_total());
        RecyclerView rvGoods = findViewById(R.id.rv_base_recycler);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        OrderDetailInsideAdapter goodsAdapter = new OrderDetailInsideAdapter();
        rvGoods.setAdapter(goodsAdapter);
        // The goods rows come from the order's own product list; the refund shown above is the
        // order's actual paid total.
        goodsAdapter.setNewData(orderDetailInfo.getProduct_list());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            // Picks the selected item's name. The click handler keeps at most one item selected,
            // so at most one name matches. If none is selected, reason stays null and submission
            // stops at the toast below.
            String reason = null;
            for (SimpleSelectItemModel item : reasons) {
                if (item.isSelected()) {
                    reason = item.getName();
                }
            }
            if (reason == null) {
                ToastUtil.showShort("请选择售后原因");
                return;
            }
            showLoadingDialog();
            // The description is trimmed, e.g. "  box broken " becomes "box broken"; an empty
            // field is sent as an empty string.
            presenter.return_apply(orderDetailInfo.getOrder_number(), reason, etRemark.getText().toString().trim());
        }
    }

    @Override
    public void return_applySuccess() {
        ToastUtil.showShort("已提交售后申请");
        // Sends IntentParams.APPLY_SUCCESS through LocalBroadcastManager, so receivers in this app
        // registered for that action can react before this screen closes.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(IntentParams.APPLY_SUCCESS));
        finish();
    }

    @Override
    public void return_apply_list_success(List<AfterSaleListInfo> data) {
    }

    @Override
    public void return_apply_info_success(AfterSaleDetailInfo data) {
    }

    @Override
    public void cancel_return_applySuccess() {
    }

    @Override
    public void return_submit_logisticsSuccess() {
    }
}
