/*
 * Shows an order's logistics and invoice entries: loadData reads the order from the launch intent
 * and copies its electronic invoices into fapiaoList, and initView wires the two rows to onClick.
 * The logistics row opens LogisticsDetailsActivity by order number. The invoice row opens a bottom
 * dialog whose list, built in initReasonDialogAdapter, uses the same fapiaoList as the activity.
 * Picking an invoice makes it the one selected entry and opens it as a PDF or as an image preview,
 * depending on how its URL ends.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.ui.activity.PreviewActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.SimpleSelectItemModel;
import com.example.yao12345.mvp.data.bean.order.OrderListInfo;
import com.example.yao12345.mvp.ui.activity.scan.PDFActivity;
import com.example.yao12345.mvp.ui.adapter.order.ApplyAfterSaleDialogAdapter;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class WuLiuFapiaoActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {

    private RelativeLayout rl1;
    private TextView tvWuliu;
    private NestLinearLayout nllWuliu;

    private RelativeLayout rl2;
    private TextView tvFapiao;
    private NestLinearLayout nllFapiao;
    /**
     * Filled once in loadData from the order's invoice list, in the same order; both the dialog
     * adapter and its click handler index into this list, so their positions must stay aligned.
     */
    private List<SimpleSelectItemModel> fapiaoList = new ArrayList<>();

    OrderListInfo mOrderListInfo;

    /**
     * Starts the screen only when FastClick.isFastClick() returns true; the order object travels
     * as a Serializable extra under "model", which loadData reads back.
     */
    public static void start(Context context, String orderId, OrderListInfo model) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, WuLiuFapiaoActivity.class);
            intent.putExtra("order_number", orderId);
            intent.putExtra("model", model);
            context.startActivity(intent);
        }
    }

    @Override
    protected void loadData() {
        // Assumes the "model" extra is present and its invoice list is non-null; each invoice
        // becomes an unselected item that keeps its name and URL, so two invoices give two
        // entries, both with selected false.
        mOrderListInfo = (OrderListInfo) getIntent().getSerializableExtra("model");
        for (OrderListInfo.Electronic_invoice_list info : mOrderListInfo.getElectronic_invoice_list()) {
            SimpleSelectItemModel itemModel = new SimpleSelectItemModel();
            itemModel.setSelected(false);
            itemModel.setName(info.getName());
            itemModel.url = info.getUrl();
            fapiaoList.add(itemModel);
        }
    }

    @Override
    protected void initView() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this, true);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        tvWuliu = (TextView) findViewById(R.id.tv_wuliu);
        nllWuliu = (NestLinearLayout) findViewById(R.id.nll_wuliu);
        rl2 = (RelativeLayout) findViewById(R.id.rl_2);
        tvFapiao = (TextView) findViewById(R.id.tv_fapiao);
        nllFapiao = (NestLinearLayout) findViewById(R.id.nll_fapiao);

        nllWuliu.setOnClickListener(this);
        nllFapiao.setOnClickListener(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_wuliufapiao;
    }

    @Override
    protected String getTitleText() {
        return "物流/发票";
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "wechat_bind":
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter filter = new IntentFilter();
        return filter;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nll_wuliu:
                // The order number comes from the deserialized model read in loadData.
                LogisticsDetailsActivity.start(mContext, mOrderListInfo.getOrder_number());
                break;
            case R.id.nll_fapiao:
                try {
                    // With no invoices, a short toast is shown and no dialog opens.
                    if (fapiaoList == null || fapiaoList.size() == 0) {
                        ToastUtil.showShort("暂无发票");
                        return;
                    }
                    // A fresh adapter is bound each time the dialog opens, so the list always
                    // shows the current fapiaoList, including the last selection made.
                    CustomDialog.build(WuLiuFapiaoActivity.this, R.layout.dialog_fapiao_list, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            RecyclerView rcReasonDialog = v.findViewById(R.id.rc_reason_dialog);
                            initReasonDialogAdapter(rcReasonDialog, dialog);
                        }
                    })

                            .setAlign(BaseDialog.ALIGN.BOTTOM)
                            .setFullScreen(true)
                            .setCancelable(true)
                            .show();
                } catch (Exception e) {
                    // Any exception while building or showing the dialog is only logged, so the
                    // screen stays as it was.
                    e.printStackTrace();
                }

                break;
        }
    }

    private void initReasonDialogAdapter(RecyclerView recyclerView, CustomDialog dialog) {
        ApplyAfterSaleDialogAdapter mApplyAfterSaleDialogAdapter = new ApplyAfterSaleDialogAdapter();
        recyclerView.setAdapter(mApplyAfterSaleDialogAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // No item animator is set, so the full refresh after a tap redraws rows without change
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        mApplyAfterSaleDialogAdapter.setNewData(fapiaoList);
        mApplyAfterSaleDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared first so only the tapped row stays selected; tapping
                // position 1 after position 0 leaves just entry 1 selected.
                for (SimpleSelectItemModel info : fapiaoList) {
                    info.setSelected(false);
                }
                fapiaoList.get(position).setSelected(true);
                // The check is case-sensitive: a URL ending in ".pdf" opens PDFActivity, while one
                // ending in ".PDF" or in an image extension goes to PreviewActivity as a one-item
                // list shown from index 0.
                if (fapiaoList.get(position).url.endsWith(".pdf")) {
                    PDFActivity.start(mContext, fapiaoList.get(position).url);
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(fapiaoList.get(position).url);
                    PreviewActivity.start(mContext, list, 0);
                }
                // Refreshes all rows so the earlier selection is drawn as cleared.
                mApplyAfterSaleDialogAdapter.notifyDataSetChanged();
            }
        });
    }
}
