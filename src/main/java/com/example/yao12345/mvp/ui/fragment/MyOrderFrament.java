/*
 * Shows one tab of the user's order list and handles the order actions offered on each row.
 * Loading goes through the presenter's paged order request. Its success callback stores the
 * returned list in orderlist and passes it to the base recycler fragment. Every row handler looks
 * up its order by position in that stored list, then either calls the presenter or opens another
 * activity. Presenter callbacks finish each flow: confirm-receipt and cancel success refresh the
 * list, the order-info result opens the after-sale screen, and the buy-again check either re-adds
 * the order at once or shows a dialog first. Local pay or after-sale broadcasts request this tab's
 * orders again, and a pay-for-me request goes through the share-parameter presenter, whose result
 * opens a share popup.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.bean.ShareModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.welbetix.public_library.mvp.ui.popup_window.SharePopupWindowBuilder;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.commom.ContantsBase;
import com.example.mvplibrary.dialog.DialogBuilder;
import com.example.mvplibrary.popup.popup_window.CommonPopupWindow;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.BuyAgainCheckInfo;
import com.example.yao12345.mvp.data.bean.order.OrderDetailInfo;
import com.example.yao12345.mvp.data.bean.order.OrderListInfo;
import com.example.yao12345.mvp.presenter.contact.OrderContact;
import com.example.yao12345.mvp.presenter.contact.ShareParameterContact;
import com.example.yao12345.mvp.presenter.presenter.OrderPresenter;
import com.example.yao12345.mvp.presenter.presenter.ShareOperationParameter;
import com.example.yao12345.mvp.ui.activity.order.ApplyAfterSaleActivity;
import com.example.yao12345.mvp.ui.activity.order.CompanyPayInfoBean;
import com.example.yao12345.mvp.ui.activity.order.OrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.order.PayActivity;
import com.example.yao12345.mvp.ui.activity.order.WuLiuFapiaoActivity;
import com.example.yao12345.mvp.ui.activity.order.YiChangGoodsActivity;
import com.example.yao12345.mvp.ui.adapter.MyOrderAdapter;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.List;

public class MyOrderFrament extends BaseRecyclerFragment<OrderContact.presenter> implements OrderContact.view, MyOrderAdapter.IOrderAdapterOptions,ShareParameterContact.view {

    /**
     * Bundle key under which newInstance stores the tab index that init reads back.
     */
    public static final String FRAGMENT_PAGE = "fragment_page";
    /**
     * Zero-based tab index from the arguments; requests send it plus one, so tab 0 is sent as 1.
     */
    private int fragmentPage = 0;
    private int clickPostion = 0;
    /**
     * Replaced whole by each page result; every row handler reads its order from here by adapter
     * position, so it stays null until the first result arrives.
     */
    List<OrderListInfo> orderlist;

    /**
     * Puts the tab index into the fragment arguments rather than a field, so it is still there
     * when the system recreates the fragment.
     */
    public static MyOrderFrament newInstance(int fragment_page) {

        Bundle args = new Bundle();
        args.putInt(FRAGMENT_PAGE,fragment_page);
        MyOrderFrament fragment = new MyOrderFrament();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public OrderPresenter initRecyclerPresenter() {
        return new OrderPresenter(this);
    }

    private MyOrderAdapter mMyOrderAdapter;
    private CommonPopupWindow mPopupWindow;
    private ShareOperationParameter mShareOperationParameter;

    @Override
    protected void init() {

        // If the key is missing the tab falls back to 0; the arguments bundle itself is always set
        // when the fragment is made through newInstance.
        fragmentPage = getArguments().getInt(FRAGMENT_PAGE, 0);

        super.init();
        hideTitleBar();

        //加载更多：置灰
        mMyOrderAdapter.setEnableLoadMore(false);
        setLoadMoreRequested(false);

        //实例化分享
        mShareOperationParameter = new ShareOperationParameter( this);
        // The share presenter gets the context before tarendaifu can call splicingParameter on it;
        // onDestroy detaches it.
        mShareOperationParameter.setContext(mContext);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {

        // Kept in a field because init and loadData call into the adapter directly.
        mMyOrderAdapter = new MyOrderAdapter();
        mMyOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens the detail screen for the order number at that position.
                OrderDetailActivity.start(mContext,orderlist.get(position).getOrder_number());
            }
        });
        mMyOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.nll_copy:
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the order number as plain text with no label; the + "" turns it
                        // into a String whatever type the getter returns.
                        ClipData mClipData = ClipData.newPlainText(null, orderlist.get(position).getOrder_number() + "");
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.showShort("已复制订单号");
                        break;
                    case R.id.nll_button2:
                        // Confirmation dialog for buying this row's order again.
                        new DialogBuilder(mContext)
                        .title("再次购买")
                        .message("是否将本订单商品加入购物车？")
                        .cancelText("取消")
                        .sureText("确定")
                        .setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                        .build()
                        .show();
                        break;
                    default:
                        break;
                }
            }
        });
        return mMyOrderAdapter;
    }

    @Override
    protected void firstLoad() {
    }

    @Override
    protected void loadData() {
        // Sends tab index + 1, three empty string filters, then the base fragment's page number
        // and page size as strings.
        recyclerPresenter.getOrderPageList(fragmentPage+1,"","","",pageNo+"",pageSize+"");
        // Registers this fragment as the adapter's button callback on every load, so the action
        // methods below receive row positions.
        mMyOrderAdapter.setIOrderAdapterOptions(this);
    }
    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both actions fall through to a single request for this tab's orders.
                switch (intent.getAction()) {
                    case "apply_success":
                    case "pay_success":
                        //申请售后后  或者支付成功
                        recyclerPresenter.getOrderList(fragmentPage+1);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // Holds exactly the two actions the receiver switches on.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("apply_success");
        intentFilter.addAction("pay_success");
        return intentFilter;
    }

    @Override
    public void getOrderPageListSuccess(List<OrderListInfo> list) {
        // Keeps the reference for the position-based handlers, while the base fragment shows the
        // same list.
        orderlist = list;
        setRefreshLoadData(list);
    }

    @Override
    public void getOrderListSuccess(List<OrderListInfo> list) {

    }

    @Override
    public void getOrderInfoSuccess(OrderDetailInfo orderDetailInfo) {
        // Reached after shouhou asks for the order's details; the full detail object goes to the
        // after-sale screen.
        ApplyAfterSaleActivity.start(mContext, orderDetailInfo );
    }

    @Override
    public void on_get_company_pay_info(CompanyPayInfoBean bean) {

    }

    @Override
    public void on_get_company_pay_info_failed() {

    }

    @Override
    public void updateOrderRemarkSuccess(CustomDialog dialog, String remark) {

    }

    @Override
    public void order_pay_imageSuccess() {

    }

    @Override
    public void upLoadImageSuccess(String imageUrl) {

    }
    //收货
    @Override
    public void confirm_goodsSuccess() {
        // Re-fetches without the pull animation so the row's new status shows.
        autoRefreshNoAnimation();
    }
    //取消订单
    @Override
    public void cancel_orderSuccess() {
        autoRefreshNoAnimation();
    }

    @Override
    public void unLogin() {

    }

   @Override
    public void zailaiyidanCheckSuccess(String order_number,BuyAgainCheckInfo mBuyAgainCheckInfo) {
       // Flag "0" re-adds the order at once without a dialog; any other value opens the dialog
       // below.
       if ( mBuyAgainCheckInfo.getFlag().equals("0")) {
           recyclerPresenter.zailaiyidan(""+order_number);
       } else {
           try {
               // The cast of mContext to AppCompatActivity, and any other failure while building
               // or showing the dialog, is caught and only printed, in which case no dialog
               // appears.
               CustomDialog.build((AppCompatActivity) mContext, R.layout.dialog_zailaiyidan, new CustomDialog.OnBindView() {
                   @Override
                   public void onBind(final CustomDialog dialog, View v) {
                       ImageView iv_close = v.findViewById(R.id.iv_close);
                       TextView tv_dialog_title = v.findViewById(R.id.tv_dialog_title);
                       TextView tv_dialog_content = v.findViewById(R.id.tv_dialog_content);
                       TextView tv_dialog_not = v.findViewById(R.id.tv_dialog_not);
                       TextView tv_dialog_yes = v.findViewById(R.id.tv_dialog_yes);
                       // Flag "1" shows a close icon and makes the dialog cancellable; flag "2"
                       // hides the close icon; any other flag keeps the layout's default texts.
                       if (mBuyAgainCheckInfo.getFlag().equals("1")) {
                           iv_close.setVisibility(View.VISIBLE);
                           tv_dialog_content.setText("部分商品存在异常，是否将其他商品加入购物车");
                           tv_dialog_not.setText("查看商品");
                           tv_dialog_yes.setText("确认加入");
                           dialog.setCancelable(true);
                       } else if (mBuyAgainCheckInfo.getFlag().equals("2")) {
                           iv_close.setVisibility(View.INVISIBLE);
                           tv_dialog_content.setText("本订单全部商品存在异常，无法再次购买");
                           tv_dialog_not.setText("查看");
                           tv_dialog_yes.setText("确定");
                       }
                       tv_dialog_title.setText("再次购买");
                       tv_dialog_not.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               // Both flags open YiChangGoodsActivity with the whole check result;
                               // any other flag does nothing.
                               if (mBuyAgainCheckInfo.getFlag().equals("1")) {
                                   YiChangGoodsActivity.start(mContext,mBuyAgainCheckInfo);
                               } else if (mBuyAgainCheckInfo.getFlag().equals("2")) {
                                   YiChangGoodsActivity.start(mContext,mBuyAgainCheckInfo);
                               }
                           }
                       });
                       tv_dialog_yes.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               // Only flag "1" submits the re-add before closing; flag "2" only
                               // closes, and any other flag leaves the dialog open.
                               if ( mBuyAgainCheckInfo.getFlag().equals("1")) {
                                   recyclerPresenter.zailaiyidan(""+order_number);
                                   dialog.doDismiss();
                               } else if (mBuyAgainCheckInfo.getFlag().equals("2")) {
                                   dialog.doDismiss();
                               }
                           }
                       });
                       iv_close.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               dialog.doDismiss();
                           }
                       });
                   }
               }).setAlign(BaseDialog.ALIGN.DEFAULT).setFullScreen(true)
                       .setCancelable(true).show();
           }catch (Exception e){
               e.printStackTrace();
           }

       }
    }

    //确认订单后，在跳转到购物车
    @Override
    public void zailaiyidanSuccess(String result) {
        // Lets local listeners for this action know the items were added, then finishes the
        // hosting activity.
        Intent intent = new Intent("zailaiyidan_success");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        getLifecycleActivity().finish();
    }

    @Override
    public void confirmReceipt(int postion) {
        // The result arrives in confirm_goodsSuccess, which refreshes the list.
        recyclerPresenter.confirm_goods(orderlist.get(postion).getOrder_number());
    }

    @Override
    public void shouhou(int postion) {
        // Fetches the full details first, because getOrderInfoSuccess needs them to open the
        // after-sale screen.
        recyclerPresenter.getOrderInfo(orderlist.get(postion).getOrder_number());
    }

    @Override
    public void wuliu(int postion) {
        // Passes both the order number and the whole row object.
        WuLiuFapiaoActivity.start(mContext, orderlist.get(postion).getOrder_number(),orderlist.get(postion));

    }

    @Override
    public void buyAgain(int postion) {
        // The result arrives in zailaiyidanCheckSuccess, which uses its flag to decide whether to
        // ask first.
        recyclerPresenter.zailaiyidanCheck(""+orderlist.get(postion).getOrder_number());
    }

    @Override
    public void gotoPay(int postion) {
        // The order number fills both of the first two parameters, followed by the order's final
        // total.
        PayActivity.start(mContext, orderlist.get(postion).getOrder_number(), orderlist.get(postion).getOrder_number(),orderlist.get(postion).getEnd_price_total());
    }

    @Override
    public void cancelOrder(int postion) {
        // Completion arrives in cancel_orderSuccess, which refreshes the list.
        recyclerPresenter.cancel_order(orderlist.get(postion).getOrder_number());

    }

    @Override
    public void tarendaifu(int postion) {
        // The share link is the share-page prefix, then the order number, then "&shopId=" and the
        // store id; order "A1" in store "9" gives prefix + "A1&shopId=9". The description embeds
        // the final total, and the result comes back in splicingParameterSuccess.
        if (ObjectUtils.isNotEmpty(orderlist.get(postion))) {
            String sharePage = ContantsBase.SHARE_ORDER_PAGE;
            String partUrl = orderlist.get(postion).getOrder_number();
            String storeId = UserServiceUtil.getStoreId();
            String desc = "您的好友请您帮他代付一笔货款!代付金额¥"+orderlist.get(postion).getEnd_price_total();
            mShareOperationParameter.splicingParameter(desc, "https://api.pharmacy.example/app/Admin/system/trdf.jpg",
                    desc, " merchantModel.getShort_name()",
                    ContantsBase.SHARE_ORDER_PAGE + orderlist.get(postion).getOrder_number() + "&shopId=" + UserServiceUtil.getStoreId(), false);


        }
    }

    @Override
    public void onDestroy() {
        // Both objects are created later than construction, the popup only after a share result,
        // so each is null-checked before cleanup.
        if (mPopupWindow != null)
            mPopupWindow.dismiss();
        if(mShareOperationParameter!=null){
            mShareOperationParameter.detach();
        }
        super.onDestroy();
    }

    @Override
    public void splicingParameterSuccess(ShareModel shareModel) {
        // A new popup is built for each result and replaces the field; it is anchored at the
        // bottom of the activity's decor view.
        mPopupWindow = new SharePopupWindowBuilder(getLifecycleActivity(), true)
                    .setShareModel(shareModel)//注入分享的数据
                    .build();
            mPopupWindow.showAtLocation(getLifecycleActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }
}
