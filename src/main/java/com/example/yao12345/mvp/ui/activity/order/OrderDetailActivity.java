/*
 * Shows one order, fetched by the id passed in the start Intent, and runs the actions the order's
 * status allows: cancel, share for another person to pay, pay, upload a transfer voucher, confirm
 * receipt, request after-sale service, and buy again. Data flows one way: loadData asks the
 * presenter for the order, getOrderInfoSuccess hands the result to updateUI, and updateUI stores
 * it in mOrderDetailInfo and sets every label and button visibility from it. Each click handler
 * then reads that stored order. Most successful actions call getOrderInfo again, so the screen is
 * redrawn from fresh data. The voucher upload goes through a chain of dialogs, the Matisse picker,
 * Luban compression and the presenter. The chosen images are kept in mUpPathBusinessLicenses,
 * which the photo grid adapter displays.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.bean.ShareModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.PreviewActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.ui.popup_window.SharePopupWindowBuilder;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.adapter.GridPhotoAdapter;
import com.example.mvplibrary.commom.ContantsBase;
import com.example.mvplibrary.dialog.DialogBuilder;
import com.example.mvplibrary.popup.popup_window.CommonPopupWindow;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.image_utils.FilePathUtil;
import com.example.mvplibrary.utils.image_utils.matisse.GifSizeFilter;
import com.example.mvplibrary.utils.image_utils.matisse.Glide4Engine;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.utils.system_utils.TimeUtil;
import com.example.mvplibrary.view.layout.NestFrameLayout;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.mvplibrary.view.recyclerview.NoScrollGridView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.BuyAgainCheckInfo;
import com.example.yao12345.mvp.data.bean.order.OrderDetailInfo;
import com.example.yao12345.mvp.data.bean.order.OrderListInfo;
import com.example.yao12345.mvp.presenter.contact.OrderContact;
import com.example.yao12345.mvp.presenter.contact.ShareParameterContact;
import com.example.yao12345.mvp.presenter.presenter.OrderPresenter;
import com.example.yao12345.mvp.presenter.presenter.ShareOperationParameter;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineBuyOrderDetailActivity;
import com.example.yao12345.mvp.ui.adapter.order.OrderDetailInsideAdapter;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity<OrderContact.presenter> implements OrderContact.view, GridPhotoAdapter.ChooseCallBack , ShareParameterContact.view {

    /**
     * Holds the uploaded voucher image URLs shown by mduigongAdapter. add appends to it and delete
     * removes from it, and the voucher dialog's commit button sends the entry at index 0.
     */
    private List<String> mUpPathBusinessLicenses = new ArrayList<>();


    /**
     * Opens the screen for the given order id, which loadData reads back under the "orderId" key.
     * Nothing is started unless FastClick.isFastClick() returns true.
     */
    public static void start(Context context, String orderId) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("orderId", orderId);
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen.
            // FLAG_ACTIVITY_CLEAR_TOP clears any activities stacked above an existing instance of
            // this screen in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public OrderPresenter initPresenter() {
        return new OrderPresenter(this);
    }


    @Override
    protected String getTitleText() {
        return "订单详情";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_detail;
    }

    private NestLinearLayout nll_middle;
    private NestLinearLayout nll_middle2;

    private RelativeLayout rlUpBg;
    private LinearLayout llStoreHead;
    private TextView tvOrderState, tvOrderStateSmall1, tvOrderStateSmall2, tvNamePhone;
    private TextView tvAddress, tvOriginPrice, tvCoupon1Price, tvCoupon2Price,
            tvCoupon3Content, tvCoupon3Price, tvCoupon4Content, tvCoupon4Price, tvCoupon5Content,
            tvCoupon5Price, tvCoupon6Price, tvCoupon7Content, tvCoupon7Price, tvTransPrice,
            tv_trans_price_yuan, tvBalance, tvActual;
    TextView tv_balance_yuan;

    LinearLayout ll_shouqi;
    ImageView img_shouqi;
    TextView tv_shouqi;
    /**
     * True while the product list is collapsed to its first two items. The ll_shouqi click
     * listener set in updateUI flips it.
     */
    boolean isShouqi = true;

    private LinearLayout ll_remark;
    private ImageView iv_remark;

    private TextView rvRemark, tvButton1Content, tvButton2Content, tvShuomingContent, tvOrderId, tvOrderTime, tvCount, tvBaseTitleCancel;
    private NestLinearLayout nllCoupon2Content, nllCoupon3Content, nllCoupon4Content, nllCoupon5Content, nllCoupon7Content, nllButton1, nllButton2, nllButton3;
    NestLinearLayout nll_button11;
    NestLinearLayout nll_button22;
    NestLinearLayout nll_button33;
    private LinearLayout nllExplain;
    private NestLinearLayout nllShuoming;
    private TextView tvOptionBottom;
    private NestFrameLayout nflOptionBottom;
    private LinearLayout llCoupon1, llCoupon2, llCoupon3, llCoupon4, llCoupon5, llCoupon6, llCoupon7;

    TextView tv_button11;
    TextView tv_button22;
    TextView tv_button33;
    private LinearLayout ll_buttons;
    private RecyclerView rvBaseRecycler;

    private TextView tv_shop_name;
    private TextView tvCouponContent2;

    private RelativeLayout llMyPageTitleBar;
    private ImageView imgBaseTitleLeft;
    private ImageView imgBaseTitleBack;
    private TextView tvBaseTitleBack;
    private LinearLayout llBaseTitleLeft;
    private TextView tvBaseTitleContent;
    private TextView tvBaseTitleContentRight;
    private ImageView imgBaseTitleContentRight;
    private LinearLayout llBaseTitleContentRight;
    private TextView tvBaseTitleRight;
    private ImageView imgBaseTitleRight;
    private FrameLayout flBaseTitleRight;
    private LinearLayout llBaseTitleRight;

    private TextView tvBaseTitleRightGroup;
    private ImageView imgBaseTitleRightGroupRight;
    private ImageView imgBaseTitleRightGroup;
    private LinearLayout llBaseTitleRightTxtImg;
    private TextView tvBaseTitleRightGroupLeft;
    /**
     * Builds share content for the pay-for-me action. It reports back through
     * splicingParameterSuccess and is detached in onDestroy.
     */
    private ShareOperationParameter mShareOperationParameter;


    @Override
    protected void loadData() {
        // Stored so that cancel_orderSuccess, confirm_goodsSuccess and order_pay_imageSuccess can
        // fetch the same order again.
        orderId = getIntent().getStringExtra("orderId");
        mOrderDetailInsideAdapter = new OrderDetailInsideAdapter();
        rvBaseRecycler.setAdapter(mOrderDetailInsideAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // With no item animator, the full-list refreshes done by notifyDataSetChanged when
        // expanding or collapsing redraw at once, without change animations.
        rvBaseRecycler.setItemAnimator(null);
        rvBaseRecycler.setLayoutManager(layoutManager);

        // The request comes last because the reply reaches updateUI, which writes to
        // mOrderDetailInsideAdapter. The adapter must already exist at that point. This step also
        // needs rvBaseRecycler to be bound already by initView.
        presenter.getOrderInfo(orderId);
    }

    @Override
    protected void initView() {
        // The status bar is made transparent, so the content, including the custom title bar, can
        // draw underneath it. Light mode asks for dark status-bar icons over that light area.
        StatusBarUtils.setWindowStatusBarTransparent(this);
        StatusBarUtils.setStatusBarLightMode(this, true);

        nll_middle = (NestLinearLayout) findViewById(R.id.nll_middle);
        nll_middle2 = (NestLinearLayout) findViewById(R.id.nll_middle2);
        nll_middle.setVisibility(View.VISIBLE);
        nll_middle2.setVisibility(View.VISIBLE);
        // The activity passes itself as the view and then gets the base class's mContext. Share
        // results come back to splicingParameterSuccess.
        mShareOperationParameter = new ShareOperationParameter(this);
        mShareOperationParameter.setContext(mContext);
        rlUpBg = findViewById(R.id.rl_up_bg);
        llStoreHead = findViewById(R.id.ll_store_head);
        tvOrderState = findViewById(R.id.tv_order_state);
        tvOrderStateSmall1 = findViewById(R.id.tv_order_state_small1);


        tvOrderStateSmall2 = findViewById(R.id.tv_order_state_small2);
        tvNamePhone = findViewById(R.id.tv_name_phone);
        tvAddress = findViewById(R.id.tv_address);
        tvOriginPrice = findViewById(R.id.tv_origin_price);
        llCoupon1 = findViewById(R.id.ll_coupon1);
        tvCoupon1Price = findViewById(R.id.tv_coupon1_price);

        llCoupon2 = findViewById(R.id.ll_coupon2);
        nllCoupon2Content = findViewById(R.id.nll_coupon2_content);
        tvCouponContent2 = findViewById(R.id.tv_coupon_content2);
        tvCoupon2Price = findViewById(R.id.tv_coupon2_price);

        llCoupon3 = findViewById(R.id.ll_coupon3);
        nllCoupon3Content = findViewById(R.id.nll_coupon3_content);
        tvCoupon3Content = findViewById(R.id.tv_coupon3_content);
        tvCoupon3Price = findViewById(R.id.tv_coupon3_price);

        llCoupon4 = findViewById(R.id.ll_coupon4);
        nllCoupon4Content = findViewById(R.id.nll_coupon4_content);
        tvCoupon4Content = findViewById(R.id.tv_coupon4_content);
        tvCoupon4Price = findViewById(R.id.tv_coupon4_price);

        llCoupon5 = findViewById(R.id.ll_coupon5);
        nllCoupon5Content = findViewById(R.id.nll_coupon5_content);
        tvCoupon5Content = findViewById(R.id.tv_coupon5_content);
        tvCoupon5Price = findViewById(R.id.tv_coupon5_price);

        llCoupon6 = findViewById(R.id.ll_coupon6);
        tvCoupon6Price = findViewById(R.id.tv_coupon6_price);

        llCoupon7 = findViewById(R.id.ll_coupon7);
        nllCoupon7Content = findViewById(R.id.nll_coupon7_content);
        tvCoupon7Content = findViewById(R.id.tv_coupon7_content);
        tvCoupon7Price = findViewById(R.id.tv_coupon7_price);

        tvTransPrice = findViewById(R.id.tv_trans_price);
        tv_trans_price_yuan = findViewById(R.id.tv_trans_price_yuan);

        tvBalance = findViewById(R.id.tv_balance);
        tv_balance_yuan = findViewById(R.id.tv_balance_yuan);
        tvActual = findViewById(R.id.tv_actual);

        ll_remark = findViewById(R.id.ll_remark);
        iv_remark = findViewById(R.id.iv_remark);
        rvRemark = findViewById(R.id.rv_remark);

        nllButton1 = findViewById(R.id.nll_button1);
        nllButton3 = findViewById(R.id.nll_button3);
        tvButton1Content = findViewById(R.id.tv_button1_content);
        nllButton2 = findViewById(R.id.nll_button2);
        tvButton2Content = findViewById(R.id.tv_button2_content);
        nllExplain = findViewById(R.id.nll_explain);
        nllShuoming = findViewById(R.id.nll_shuoming);
        tvShuomingContent = findViewById(R.id.tv_shuoming_content);
        tvOrderId = findViewById(R.id.tv_order_id);
        tvOrderTime = findViewById(R.id.tv_order_time);
        tvCount = findViewById(R.id.tv_count);
        rvBaseRecycler = findViewById(R.id.rv_base_recycler);
        nflOptionBottom = findViewById(R.id.nfl_option_bottom);
        tvOptionBottom = findViewById(R.id.tv_option_bottom);

        //自定义标题色
        llMyPageTitleBar = findViewById(R.id.ll_my_page_title_bar);

        llBaseTitleLeft = findViewById(R.id.ll_base_title_left);
        imgBaseTitleBack = findViewById(R.id.img_base_title_back);
        tvBaseTitleBack = findViewById(R.id.tv_base_title_back);

        imgBaseTitleLeft = findViewById(R.id.img_base_title_left);
        tvBaseTitleCancel = findViewById(R.id.tv_base_title_cancel);

        tvBaseTitleContent = findViewById(R.id.tv_base_title_content);

        llBaseTitleContentRight = findViewById(R.id.ll_base_title_content_right);
        tvBaseTitleContentRight = findViewById(R.id.tv_base_title_content_right);
        imgBaseTitleContentRight = findViewById(R.id.img_base_title_content_right);

        flBaseTitleRight = findViewById(R.id.fl_base_title_right);
        tvBaseTitleRight = findViewById(R.id.tv_base_title_right);
        imgBaseTitleRight = findViewById(R.id.img_base_title_right);
        llBaseTitleRight = findViewById(R.id.ll_base_title_right);

        imgBaseTitleRightGroup = findViewById(R.id.img_base_title_right_group);
        tvBaseTitleRightGroup = findViewById(R.id.tv_base_title_right_group);

        llBaseTitleRightTxtImg = findViewById(R.id.ll_base_title_right_txt_img);
        tvBaseTitleRightGroupLeft = findViewById(R.id.tv_base_title_right_group_left);
        imgBaseTitleRightGroupRight = findViewById(R.id.img_base_title_right_group_right);

        tv_shop_name = findViewById(R.id.tv_shop_name);

        ll_buttons = findViewById(R.id.ll_buttons);
        nll_button11 = findViewById(R.id.nll_button11);
        nll_button22 = findViewById(R.id.nll_button22);
        nll_button33 = findViewById(R.id.nll_button33);
        tv_button11 = findViewById(R.id.tv_button11);
        tv_button22 = findViewById(R.id.tv_button22);
        tv_button33 = findViewById(R.id.tv_button33);


        // Every action button sends clicks to this activity's onClick, which switches on the view
        // id. The actions these buttons take depend on mOrderDetailInfo.getStatus().
        nll_button11.setOnClickListener(this);
        nll_button22.setOnClickListener(this);
        nll_button33.setOnClickListener(this);

        nllButton1.setOnClickListener(this);
        nllButton2.setOnClickListener(this);
        nllButton3.setOnClickListener(this);

        nflOptionBottom.setOnClickListener(this);

        ll_remark.setOnClickListener(this);

        // Makes the title bar taller by the status bar height plus 50 dp, so its content sits
        // below the transparent status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llMyPageTitleBar.getLayoutParams();
        params.height = ScreenUtils.getStatusHeight(mContext) + DensityUtils.dp2px(mContext, 50);

        // Sets up the voucher photo grid used inside the showDuiGong dialog. It allows at most one
        // image and uses tag 0. Through setCallBack, this activity receives its choose, delete and
        // reset events. It is built once here, so a photo picked earlier is still there the next
        // time the dialog opens.
        mduigongAdapter = new GridPhotoAdapter(this);
        mduigongAdapter.setLayoutInflater(getLayoutInflater());
        mduigongAdapter.setMaxImageSize(1);
        mduigongAdapter.setNoImgResource(0);
        mduigongAdapter.setTag(0);
        mduigongAdapter.setNoImgResource(R.layout.item_no_image);
        mduigongAdapter.setCallBack(this);
        // Hands the adapter the same list object that add and delete change. Because they edit
        // that list, a plain notifyDataSetChanged is enough to refresh the grid.
        mduigongAdapter.update(mUpPathBusinessLicenses);

        ll_shouqi = findViewById(R.id.ll_shouqi);
        img_shouqi = findViewById(R.id.img_shouqi);
        tv_shouqi = findViewById(R.id.tv_shouqi);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_remark:


                // Starts the remark dialog with the text currently shown, trimmed. ll_remark is
                // clickable only for status "1", because updateUI enables it only in that branch.
                String remark = rvRemark.getText().toString().trim();

                showRemarkDialog(ObjectUtils.isEmpty(remark) ? "" : remark);


                break;
            case R.id.nfl_option_bottom:
                // Acts on the bottom button, whose label updateUI sets per status. "3" asks to
                // confirm receipt, "4" opens the after-sale screen, and "5" starts the buy-again
                // check. "1" and "2" do nothing here, because updateUI hides this button for those
                // statuses.
                switch (mOrderDetailInfo.getStatus()) {
                    case "1":

                        break;
                    case "2":
                        break;
                    case "3":
                        new DialogBuilder(mContext)
                                .title("确认收货")
                                .message("是否确认收货？")
                                .cancelText("取消").sureText("确定")
                                .setSureOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // If the call succeeds, confirm_goodsSuccess reloads the
                                        // order, so the screen moves on to the next status.
                                        presenter.confirm_goods(mOrderDetailInfo.getOrder_number());
                                    }
                                }).build().show();

                        break;
                    case "4":
                        ApplyAfterSaleActivity.start(mContext, mOrderDetailInfo);
                        break;
                    case "5":
                        // The order number is turned into a String with + "". The answer arrives
                        // in zailaiyidanCheckSuccess, which decides between adding straight to the
                        // cart and showing a dialog first.
                        presenter.zailaiyidanCheck(mOrderDetailInfo.getOrder_number() + "");
                        break;


                }
                break;

            case R.id.nll_button11:
                // The first button of the bottom row is used only for unpaid orders (status "1"),
                // where it cancels after a confirmation dialog. cancel_orderSuccess then reloads
                // the order.
                switch (mOrderDetailInfo.getStatus()) {
                    case "1":
                        new DialogBuilder(mContext)
                                .title("取消订单")
                                .message("是否取消订单？")
                                .cancelText("不").sureText("确定")
                                .setSureOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        presenter.cancel_order(mOrderDetailInfo.getOrder_number());
                                    }
                                }).build().show();


                        break;
                    case "2":
                        break;
                    case "3":
                        break;
                    case "4":
                        break;
                    case "5":
                        break;
                }
                break;
            case R.id.nll_button22:
                switch (mOrderDetailInfo.getStatus()) {
                    case "1":
                        if (ObjectUtils.isNotEmpty(mOrderDetailInfo)) {
                            // Builds share text that includes the final total from
                            // getEnd_price_total. The target address is SHARE_ORDER_PAGE followed
                            // by the order number and the current store id. The result comes back
                            // asynchronously through splicingParameterSuccess, which opens the
                            // share popup.
                            mShareOperationParameter.splicingParameter("您的好友请您帮他代付一笔货款!代付金额¥" + mOrderDetailInfo.getEnd_price_total(), "https://api.pharmacy-mall.example/app/Admin/system/trdf.jpg", "您的好友请您帮他代付一笔货款!代付金额¥" + mOrderDetailInfo.getEnd_price_total()
                                    , " merchantModel.getShort_name()"
                                    , ContantsBase.SHARE_ORDER_PAGE + mOrderDetailInfo.getOrder_number() + "&shopId=" + UserServiceUtil.getStoreId(), false);
                        }
                        break;
                    case "2":
                        break;
                    case "3":
                        break;
                    case "4":
                        break;
                    case "5":

                        break;
                }
                break;
            case R.id.nll_button33:
                switch (mOrderDetailInfo.getStatus()) {
                    case "1":
                        // Passes the order number as both of the first two arguments, plus the
                        // final total. When a payment voucher already exists, updateUI swaps this
                        // button's listener for an empty one, so this code is not reached.
                        PayActivity.start(mContext, mOrderDetailInfo.getOrder_number(), mOrderDetailInfo.getOrder_number(), mOrderDetailInfo.getEnd_price_total());
                        break;
                    case "2":
                        break;
                    case "3":
                        break;
                    case "4":
                        break;
                    case "5":

                        break;
                }

                break;
            case R.id.nll_button1:
                List<String> list3 = new ArrayList<>();
                // Previews the payment voucher image as a one-item list starting at index 0.
                // Status "2" is skipped here, because updateUI hides this button for that status
                // and shows the voucher under the second button instead.
                if (!"2".equals(mOrderDetailInfo.getStatus())) {

                    list3.add(mOrderDetailInfo.pay_image);
                    PreviewActivity.start(mContext, list3, 0);
                }


                break;
            case R.id.nll_button2:
                // The second button's role depends on status. For "1" it fetches company bank
                // details and then opens the voucher-upload dialog. For "2" it shows the voucher.
                // For "3", "4" and "5" it opens logistics tracking for this order number.
                switch (mOrderDetailInfo.getStatus()) {
                    case "1":
                        // Both the success callback on_get_company_pay_info and
                        // on_get_company_pay_info_failed open the voucher dialog. On failure the
                        // dialog just has no bank details filled in.
                        presenter.getCompanyPayInfo();

                        break;
                    case "2":
                        List<String> list = new ArrayList<>();
                        list.add(mOrderDetailInfo.pay_image);
                        PreviewActivity.start(mContext, list, 0);
                        break;
                    case "3":
                        LogisticsDetailsActivity.start(mContext, mOrderDetailInfo.getOrder_number());
                        break;
                    case "4":
                        LogisticsDetailsActivity.start(mContext, mOrderDetailInfo.getOrder_number());
                        break;
                    case "5":
                        LogisticsDetailsActivity.start(mContext, mOrderDetailInfo.getOrder_number());
                        break;
                }

                break;
            case R.id.nll_button3:
                if (ObjectUtils.isNotEmpty(mOrderDetailInfo)) {
                    String sq_order_type = mOrderDetailInfo.sq_order_type;
                    String way_bill_type = mOrderDetailInfo.way_bill_type;

                    String way_bill_id = mOrderDetailInfo.way_bill_id;

                    String offer_cargo_id = mOrderDetailInfo.offer_cargo_id;


                    // Opens the linked trading-area order. Type 1 is used with way_bill_id when
                    // sq_order_type is "offer", and type 2 with offer_cargo_id when it is "cargo".
                    // Any other value opens nothing. updateUI shows this button only when
                    // order_type is not "1".
                    if ("offer".equals(sq_order_type)) {
                        TradingAreaMineBuyOrderDetailActivity.start(mContext, 1, way_bill_id);
                    } else if ("cargo".equals(sq_order_type)) {
                        TradingAreaMineBuyOrderDetailActivity.start(mContext, 2, offer_cargo_id);

                    }
                }
                break;
        }
    }


    /**
     * Drives the payment countdown. updateUI replaces it on every reload, and onDestroy cancels it
     * so no more ticks post to a destroyed screen.
     */
    private Timer mTimer;

    /**
     * Opens a non-cancelable remark editor. It closes only through its cancel button or through
     * updateOrderRemarkSuccess after a save. Any exception raised while building the dialog is
     * caught and printed, so the screen stays usable.
     */
    private void showRemarkDialog(String remark) {

        try {
            CustomDialog.build(this
                    , R.layout.dialog_update_order_remark
                    , new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {

                            EditText et_remark = v.findViewById(R.id.et_remark);
                            Button mBtnCancel = v.findViewById(R.id.mBtnCancel);
                            Button mBtnSure = v.findViewById(R.id.mBtnSure);
                            if (ObjectUtils.isNotEmpty(remark)) {
                                et_remark.setText(remark);
                                // Places the cursor after the existing text, so typing continues
                                // the old remark.
                                et_remark.setSelection(remark.length());
                            }

                            // Focus and the keyboard are requested 100 ms later instead of inside
                            // onBind, so they run after the dialog's view has been bound.
                            et_remark.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //设置焦点获取
                                    et_remark.requestFocus();

                                    showKeyboard();
                                }
                            }, 100);

                            mBtnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                }
                            });

                            mBtnSure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A blank entry is sent as an empty string, which clears the
                                    // remark.
                                    String trim1 = et_remark.getText().toString().trim();

                                    if (ObjectUtils.isEmpty(trim1)) {

                                        trim1 = "";

                                    }

                                    String finalTrim = trim1;
                                    // The dialog is handed to the presenter and not dismissed
                                    // here. updateOrderRemarkSuccess gets it back, then dismisses
                                    // it and shows the saved text. If the save fails, the dialog
                                    // stays open with what the user typed.
                                    presenter.updateOrderRemark(dialog, OrderDetailActivity.this.mOrderDetailInfo.getOrder_number(), finalTrim);
                                }
                            });
                        }
                    }).setCancelable(false)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    TimerTask timerTask;
    /**
     * Seconds left to pay. updateUI sets it from getOver_time, and the timer task lowers it by one
     * each second. The starting value 10000 is always replaced before any countdown is scheduled.
     */
    int daojishi = 10000;

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // When an "apply_success" broadcast arrives, this screen closes. Every other action is
        // ignored.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "apply_success":
                        OrderDetailActivity.this.finish();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // Only "apply_success" is listed, so that is the only action the receiver above can get
        // through this filter.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("apply_success");
        return intentFilter;
    }


    private OrderDetailInsideAdapter mOrderDetailInsideAdapter;
    OrderDetailInfo mOrderDetailInfo;

    @Override
    protected void onDestroy() {

        // Dismissing the share popup before the window goes away keeps it from outliving the
        // activity.
        if (mPopupWindow != null) {

            mPopupWindow.dismiss();
        }

        if (mShareOperationParameter != null) {
            mShareOperationParameter.detach();
        }

        if (mTimer != null) {
            mTimer.cancel();
        }

        // Every time this screen is destroyed, it sends a local "update_trading_area_dynamic_top"
        // broadcast, whatever happened while it was open.
        Intent intent = new Intent("update_trading_area_dynamic_top");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        super.onDestroy();
    }


    /**
     * Passed to presenter.upLoadImage for each compressed voucher image. Its handlers do no work
     * of their own, and onLoading only forwards progress to the base class. The grid is updated
     * through upLoadImageSuccess.
     */
    RetrofitCallback<String> callback = new RetrofitCallback<String>() {


        @Override
        public void onSuccess(Call<String> call, Response<String> response) {

        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {

        }

        @Override
        public void onLoading(final long total, final long current) {
            //这里 onLoading 方法也回调用 返回长传进度
            super.onLoading(total, current);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };
    /**
     * Empty until loadData reads the Intent extra. Every reload uses this value, not the number
     * stored in mOrderDetailInfo.
     */
    String orderId = "";

    @Override
    public void upLoadImageSuccess(String imgUrl) {
        // Adds the returned URL to the voucher list and refreshes the grid. Commit then sends the
        // first entry.
        add(imgUrl);
    }

    @Override
    public void order_pay_imageSuccess() {
        // Reloads after the voucher is submitted, so the payment-review state shows up in
        // updateUI.
        presenter.getOrderInfo(orderId);
    }

    /**
     * Required by OrderContact.view. This screen never asks for order lists, so these list
     * callbacks are empty.
     */
    @Override
    public void getOrderListSuccess(List<OrderListInfo> list) {

    }

    @Override
    public void getOrderPageListSuccess(List<OrderListInfo> list) {

    }

    @Override
    public void getOrderInfoSuccess(OrderDetailInfo mOrderDetailInfo) {
        // The parameter has the same name as the field. updateUI stores it in the field itself.
        updateUI(mOrderDetailInfo);

    }

    @Override
    public void zailaiyidanCheckSuccess(String order_number, BuyAgainCheckInfo mBuyAgainCheckInfo) {
        // Flag "0" means nothing stops the re-purchase, so it is sent straight away. Any other
        // flag opens a dialog first. Flag "1" lets the user look at the problem goods or add the
        // rest. Flag "2" only lets them look or close. For example, with flag "1" a tap on the
        // confirm text calls zailaiyidan and closes the dialog. With flag "2" the same tap only
        // closes it.
        if (mBuyAgainCheckInfo.getFlag().equals("0")) {
            presenter.zailaiyidan(order_number + "");
        } else {
            try {
                // The cast only works while mContext is an AppCompatActivity, such as this screen.
                CustomDialog.build((AppCompatActivity) mContext
                        , R.layout.dialog_zailaiyidan
                        , new CustomDialog.OnBindView() {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                ImageView iv_close = v.findViewById(R.id.iv_close);

                                TextView tv_dialog_title = v.findViewById(R.id.tv_dialog_title);
                                TextView tv_dialog_content = v.findViewById(R.id.tv_dialog_content);
                                TextView tv_dialog_not = v.findViewById(R.id.tv_dialog_not);
                                TextView tv_dialog_yes = v.findViewById(R.id.tv_dialog_yes);


                                if (!mBuyAgainCheckInfo.getFlag().equals("0")) {
                                    if (mBuyAgainCheckInfo.getFlag().equals("1")) {
                                        iv_close.setVisibility(View.VISIBLE);
                                        tv_dialog_content.setText("部分商品存在异常，是否将其他商品加入购物车");
                                        tv_dialog_not.setText("查看商品");
                                        tv_dialog_yes.setText("确认加入");
                                        // Only the flag "1" layout is made cancelable inside
                                        // onBind. The builder below also calls setCancelable(true)
                                        // for every flag.
                                        dialog.setCancelable(true);

                                    } else if (mBuyAgainCheckInfo.getFlag().equals("2")) {
                                        iv_close.setVisibility(View.INVISIBLE);
                                        tv_dialog_content.setText("本订单全部商品存在异常，无法再次购买");
                                        tv_dialog_not.setText("查看");
                                        tv_dialog_yes.setText("确定");
                                    }
                                }
                                tv_dialog_title.setText("再次购买");
                                tv_dialog_not.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // For flag "1" or "2", opens the list of problem goods and
                                        // passes the check result. The dialog stays open
                                        // underneath.
                                        if (mBuyAgainCheckInfo.getFlag().equals("1")) {
                                            YiChangGoodsActivity.start(mContext, mBuyAgainCheckInfo);
                                        } else if (mBuyAgainCheckInfo.getFlag().equals("2")) {
                                            YiChangGoodsActivity.start(mContext, mBuyAgainCheckInfo);
                                        }
                                    }
                                });
                                tv_dialog_yes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (mBuyAgainCheckInfo.getFlag().equals("1")) {
                                            presenter.zailaiyidan(order_number + "");
                                            dialog.doDismiss();
                                        } else if (mBuyAgainCheckInfo.getFlag().equals("2")) {
                                            dialog.doDismiss();
                                        }
                                    }
                                });
                                iv_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.doDismiss();
                                    }
                                });
                            }
                        }).setAlign(BaseDialog.ALIGN.DEFAULT)
                        .setFullScreen(true)
                        .setCancelable(true)
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void zailaiyidanSuccess(String message) {
        // After the goods go into the cart, a local "zailaiyidan_success" broadcast tells other
        // screens, and this screen closes.
        ToastUtil.showShort("成功加入购物车");
        Intent intent = new Intent("zailaiyidan_success");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        finish();
    }

    @Override
    public void updateOrderRemarkSuccess(CustomDialog dialog, String remark) {
        ToastUtil.showShort("修改成功");
        dialog.doDismiss();
        // Shows the saved text straight away instead of reloading the whole order.
        rvRemark.setText(remark);
    }

    @Override
    public void on_get_company_pay_info(CompanyPayInfoBean infoBean) {

        // Forwards the bank details to the voucher dialog. The failure path below opens the same
        // dialog with null.
        showDuiGong(infoBean);

    }

    @Override
    public void on_get_company_pay_info_failed() {
        showDuiGong(null);
    }

    /**
     * Redraws the whole screen from one order. It first fixes the status-specific header, buttons
     * and countdown, then the address, the discount rows, the totals and the product list. A null
     * or empty order only re-shows the two middle sections and changes nothing else. The later
     * order_type check reads the bottom label set by the status switch, so the switch must run
     * first.
     */
    private void updateUI(OrderDetailInfo mOrderDetailInfo) {
        nll_middle.setVisibility(View.VISIBLE);
        nll_middle2.setVisibility(View.VISIBLE);

        this.mOrderDetailInfo = mOrderDetailInfo;


        if (ObjectUtils.isNotEmpty(mOrderDetailInfo)) {

            String status = mOrderDetailInfo.getStatus();
            // Remark editing starts out disabled and with its icon hidden. Only the status "1"
            // branch turns both back on.
            ll_remark.setEnabled(false);
            iv_remark.setVisibility(View.INVISIBLE);
            // A null status is mapped to "" so the switch cannot fail. It then falls to the
            // default branch, as does "5" or any other unknown value.
            switch (status != null ? status : "") {
                //待付款
                case "1":
                    ll_remark.setEnabled(true);
                    iv_remark.setVisibility(View.VISIBLE);
                    nllButton1.setVisibility(View.GONE);
                    tvOrderState.setText("待付款");
                    tvOrderStateSmall1.setVisibility(View.VISIBLE);
                    tvOrderStateSmall2.setVisibility(View.VISIBLE);
                    tvOrderStateSmall1.setText("");
                    tvOrderStateSmall2.setText("剩余支付时间");

                    ll_buttons.setVisibility(View.VISIBLE);
                    tv_button11.setText("取消订单");
                    tv_button22.setText("他人代付");
                    tv_button33.setText("去付款");
                    tvButton1Content.setText("查看凭证");
                    tvButton2Content.setText("重新上传凭证");

                    // When pay_type is "2", the countdown labels and the cancel and share buttons
                    // are hidden. Only the pay button remains in the bottom row.
                    if (mOrderDetailInfo.pay_type.equals("2")) {
                        tvOrderStateSmall1.setVisibility(View.GONE);
                        tvOrderStateSmall2.setVisibility(View.GONE);
                        nll_button11.setVisibility(View.GONE);
                        nll_button22.setVisibility(View.GONE);
                    }

                    try {
                        // The countdown starts only when over_time parses to a positive whole
                        // number. If it is "0", negative or not a number, the parse result or the
                        // caught exception leaves the first small label empty. For example, "90"
                        // sets the counter to 90 and schedules a tick every 1000 ms, starting at
                        // once. Each tick shows TimeUtil.secToTime of the counter and then lowers
                        // the counter by one.
                        if (Integer.parseInt(mOrderDetailInfo.getOver_time()) > 0) {
                            daojishi = Integer.parseInt(mOrderDetailInfo.getOver_time());


                            // 重新加载时先停掉旧的倒计时
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                            // The tick runs on the Timer's own thread. Only the label update is
                            // posted through runOnUiThread, because views may be touched only on
                            // the main thread.
                            mTimer = new Timer();
                            timerTask = new TimerTask() {
                                @Override
                                public void run() {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String s = TimeUtil.secToTime(daojishi);
                                            tvOrderStateSmall1.setText("" + s);
                                        }
                                    });
                                    daojishi--;
                                }
                            };
                            mTimer.schedule(timerTask, 0, 1000);
                        }
                    } catch (Exception e) {

                    }


                    // The explanation box is hidden for pay_status "1" or "2". For "3", it shows
                    // pay_remark, which the code treats as the review note for a rejected voucher.
                    // In both hidden cases the voucher-upload button is hidden as well.
                    if (mOrderDetailInfo.pay_status.equals("1")) {
                        nllExplain.setVisibility(View.GONE);
                        nllButton2.setVisibility(View.GONE);
                    } else if (mOrderDetailInfo.pay_status.equals("2")) {
                        nllExplain.setVisibility(View.GONE);
                        nllButton2.setVisibility(View.GONE);
                    } else if (mOrderDetailInfo.pay_status.equals("3")) {
                        nllExplain.setVisibility(View.VISIBLE);
                        tvShuomingContent.setText(mOrderDetailInfo.pay_remark);
                    }


                    nflOptionBottom.setVisibility(View.GONE);
                    tvOptionBottom.setText("");

                    // Once a voucher image exists, the voucher preview button appears. The pay
                    // button is relabelled and given an empty listener, so tapping it does nothing
                    // while the voucher is pending.
                    if (mOrderDetailInfo.pay_image != null && !TextUtils.isEmpty(mOrderDetailInfo.pay_image)) {
                        nllButton1.setVisibility(View.VISIBLE);
                        tv_button33.setText("审核中");
                        nll_button33.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    } else {
                        nllButton1.setVisibility(View.GONE);
                    }
                    if (mOrderDetailInfo.pay_status != null) {

                        // This runs after the voucher check, so for a rejected voucher (pay_status
                        // "3") its label takes the place of the pending label. Cancel and share
                        // are hidden in that case.
                        if (mOrderDetailInfo.pay_status.equals("3")) {
                            tv_button33.setText("审核不通过");
                            nll_button11.setVisibility(View.GONE);
                            nll_button22.setVisibility(View.GONE);
                        }
                    }

                    // The upload button is hidden unless pay_type is "2". Nowhere in this branch
                    // is it made visible, so it can only keep whatever visibility it already had.
                    if (!mOrderDetailInfo.pay_type.equals("2")) {
                        nllButton2.setVisibility(View.GONE);
                    }
                    break;
                //待发货
                case "2":

                    tvOrderState.setText("待发货");
                    tvOrderStateSmall1.setVisibility(View.VISIBLE);
                    tvOrderStateSmall2.setVisibility(View.VISIBLE);
                    tvOrderStateSmall1.setText("商家正在努力打包中");
                    tvOrderStateSmall2.setText("将尽快发货,请耐心等候");

                    ll_buttons.setVisibility(View.GONE);
                    nllButton1.setVisibility(View.GONE);
                    tvButton2Content.setText("查看凭证");
                    // For status "2" the voucher preview moves to the second button, which onClick
                    // handles for "2" by opening the image.
                    if (mOrderDetailInfo.pay_image != null && !mOrderDetailInfo.pay_image.equals("")) {
                        nllButton2.setVisibility(View.VISIBLE);
                    } else {
                        nllButton2.setVisibility(View.GONE);
                    }
                    nflOptionBottom.setVisibility(View.GONE);
                    tvOptionBottom.setText("");
                    break;
                //待收货
                case "3":

                    tvOrderState.setText("待收货");
                    tvOrderStateSmall1.setVisibility(View.VISIBLE);


                    tvOrderStateSmall2.setVisibility(View.GONE);
                    tvOrderStateSmall1.setText("您的包裹已寄出,请记得查收");

                    ll_buttons.setVisibility(View.GONE);
                    tvButton1Content.setText("查看凭证");
                    tvButton2Content.setText("查看物流");

                    // The bottom button becomes confirm receipt. onClick handles it for status "3"
                    // with a confirmation dialog.
                    nflOptionBottom.setVisibility(View.VISIBLE);
                    tvOptionBottom.setText("确认收货");
                    if (mOrderDetailInfo.pay_image != null && !mOrderDetailInfo.pay_image.equals("")) {
                        nllButton1.setVisibility(View.VISIBLE);
                    } else {
                        nllButton1.setVisibility(View.GONE);
                    }
                    break;
                //已完成
                case "4":
                    tvOrderState.setText("已完成");
                    tvOrderStateSmall1.setVisibility(View.VISIBLE);
                    tvOrderStateSmall2.setVisibility(View.GONE);
                    tvOrderStateSmall1.setText("您的订单已经交易成功");

                    ll_buttons.setVisibility(View.GONE);
                    tvButton1Content.setText("查看凭证");
                    tvButton2Content.setText("查看物流");

                    // The after-sale button shows only when is_show_after_sale is "1". The label
                    // is set in every case, so the label check in the order_type block below sees
                    // this value for status "4".
                    if ("1".equals(mOrderDetailInfo.getIs_show_after_sale())) {
                        nflOptionBottom.setVisibility(View.VISIBLE);

                    } else {
                        nflOptionBottom.setVisibility(View.GONE);
                    }

                    tvOptionBottom.setText("申请售后");

                    if (mOrderDetailInfo.pay_image != null && !mOrderDetailInfo.pay_image.equals("")) {
                        nllButton1.setVisibility(View.VISIBLE);
                    } else {
                        nllButton1.setVisibility(View.GONE);
                    }
                    break;
                //已取消
                default:
                    // Covers every status other than "1" to "4", including null, and shows the
                    // cancelled labels with a buy-again button. The onClick handler for that
                    // button acts only when the status is "5".
                    tvOrderState.setText("已取消");
                    tvOrderStateSmall1.setVisibility(View.VISIBLE);
                    tvOrderStateSmall2.setVisibility(View.GONE);
                    tvOrderStateSmall1.setText("您的订单已经取消成功");

                    ll_buttons.setVisibility(View.GONE);
                    nflOptionBottom.setVisibility(View.VISIBLE);
                    tvOptionBottom.setText("再次购买");

                    if (mOrderDetailInfo.pay_image != null && !mOrderDetailInfo.pay_image.equals("")) {
                        nllButton1.setVisibility(View.VISIBLE);
                        tvButton1Content.setText("查看凭证");
                    } else {
                        nllButton1.setVisibility(View.GONE);
                    }
                    // Logistics can be opened only when the order has a tracking number.
                    if (mOrderDetailInfo.logistics_number != null && !mOrderDetailInfo.logistics_number.equals("")) {
                        nllButton2.setVisibility(View.VISIBLE);
                        tvButton2Content.setText("查看物流");
                    } else {
                        nllButton2.setVisibility(View.GONE);
                    }

                    break;
            }


            tv_shop_name.setText(mOrderDetailInfo.getShop_name());
            tvNamePhone.setText(mOrderDetailInfo.getShop_person_name() + " " + mOrderDetailInfo.getShop_purchase_phone());
            tvAddress.setText(mOrderDetailInfo.getShop_location());
            tvOriginPrice.setText(mOrderDetailInfo.getOriginal_price_total());

            // Compares the strings, not the amounts, so only the exact text "0.00" hides the row.
            // For example, "0" would still show the row with a value of 0.
            if (mOrderDetailInfo.getActivity_reduce_total().equals("0.00")) {
                llCoupon1.setVisibility(View.GONE);
            } else {
                tvCoupon1Price.setText(mOrderDetailInfo.getActivity_reduce_total());
            }

            // The discount rows 2, 3, 4 and 7 are shown or hidden by whether their name is empty.
            // The name and amount texts are written either way.
            if (!mOrderDetailInfo.getProduct_reduce_name().equals("")) {
                nllCoupon2Content.setVisibility(View.VISIBLE);
            } else {
                llCoupon2.setVisibility(View.GONE);
                nllCoupon2Content.setVisibility(View.GONE);
            }
            tvCouponContent2.setText(mOrderDetailInfo.getProduct_reduce_name());
            tvCoupon2Price.setText(mOrderDetailInfo.getProduct_reduce_total());

            if (!mOrderDetailInfo.getZone_reduce_name().equals("")) {
                nllCoupon3Content.setVisibility(View.VISIBLE);
            } else {
                nllCoupon3Content.setVisibility(View.INVISIBLE);
                llCoupon3.setVisibility(View.GONE);
            }
            tvCoupon3Content.setText(mOrderDetailInfo.getZone_reduce_name());
            tvCoupon3Price.setText(mOrderDetailInfo.getZone_reduce_total());

            if (!mOrderDetailInfo.getCompany_reduce_name().equals("")) {
                nllCoupon4Content.setVisibility(View.VISIBLE);
            } else {
                nllCoupon4Content.setVisibility(View.INVISIBLE);
                llCoupon4.setVisibility(View.GONE);
            }
            tvCoupon4Content.setText(mOrderDetailInfo.getCompany_reduce_name());
            tvCoupon4Price.setText(mOrderDetailInfo.getCompany_reduce_total());

            // Row 5 is hidden when the shop discount is empty or "0.00". Otherwise the row gets a
            // fixed label instead of a name from the server.
            if (mOrderDetailInfo.getShop_reduce_total().equals("") || mOrderDetailInfo.getShop_reduce_total().equals("0.00")) {
                nllCoupon5Content.setVisibility(View.INVISIBLE);
                llCoupon5.setVisibility(View.GONE);
            } else {
                nllCoupon5Content.setVisibility(View.VISIBLE);
                tvCoupon5Content.setText("门店认证优惠");
            }
            tvCoupon5Price.setText(mOrderDetailInfo.getShop_reduce_total());

            // Row 6 always shows the final total, with no condition.
            tvCoupon6Price.setText(mOrderDetailInfo.getEnd_price_total());

            if (!mOrderDetailInfo.getSys_reduce_name().equals("")) {
                nllCoupon7Content.setVisibility(View.VISIBLE);
            } else {
                nllCoupon7Content.setVisibility(View.INVISIBLE);
                llCoupon7.setVisibility(View.GONE);
            }
            // order_type "1" hides the linked trading-area button and calls
            // setHideZhehoujia(false). Other types show that button, call setHideZhehoujia(true)
            // and remove the buy-again button. This check works by reading back the bottom label
            // that the status switch wrote.
            if ("1".equals(mOrderDetailInfo.order_type)) {

                nllButton3.setVisibility(View.GONE);
                mOrderDetailInsideAdapter.setHideZhehoujia(false);
            } else {
                nllButton3.setVisibility(View.VISIBLE);

                mOrderDetailInsideAdapter.setHideZhehoujia(true);
                if ("再次购买".equals(tvOptionBottom.getText().toString().trim())) {
                    nflOptionBottom.setVisibility(View.GONE);
                    tvOptionBottom.setVisibility(View.GONE);
                }
            }
            tvCoupon7Content.setText(mOrderDetailInfo.getSys_reduce_name());
            tvCoupon7Price.setText(mOrderDetailInfo.getSys_reduce_total());

            // A zero delivery cost gets the yen prefix alone. Any other value gets "+" before it,
            // because delivery adds to the total.
            if (mOrderDetailInfo.getDistribution_cost().equals("0.00")) {
                tvTransPrice.setText(mOrderDetailInfo.getDistribution_cost());

                tv_trans_price_yuan.setText(Html.fromHtml("&yen"));
            } else {
                tvTransPrice.setText(mOrderDetailInfo.getDistribution_cost());
                tv_trans_price_yuan.setText("+" + Html.fromHtml("&yen"));
            }
            // The balance gets "-¥" unless it is exactly "0.00", because balance lowers the amount
            // to pay. A null balance also falls into the "-¥" branch.
            if (mOrderDetailInfo.getBalance_total() != null && mOrderDetailInfo.getBalance_total().equals("0.00")) {
                tvBalance.setText("" + mOrderDetailInfo.getBalance_total());
                tv_balance_yuan.setText("¥");
            } else {
                tvBalance.setText("" + mOrderDetailInfo.getBalance_total());
                tv_balance_yuan.setText("-¥");
            }


            tvActual.setText(mOrderDetailInfo.getActual_pay_total());
            rvRemark.setText(mOrderDetailInfo.getRemark());
            tvOrderId.setText(mOrderDetailInfo.getOrder_number());
            tvOrderTime.setText(mOrderDetailInfo.getOrder_time());
            tvCount.setText("数量：" + mOrderDetailInfo.getProduct_num_total());


            ArrayList orderDetailProductInfos = new ArrayList<>();

            // Long lists are collapsed. With more than two products, only the first two go to the
            // adapter and the expand toggle is shown. For example, 5 products show items 0 and 1.
            // With two or fewer, the full list is shown and there is no toggle.
            if (mOrderDetailInfo.getProduct_list().size() > 2) {
                orderDetailProductInfos.add(mOrderDetailInfo.getProduct_list().get(0));
                orderDetailProductInfos.add(mOrderDetailInfo.getProduct_list().get(1));
                mOrderDetailInsideAdapter.setNewData(orderDetailProductInfos);
                mOrderDetailInsideAdapter.notifyDataSetChanged();
                ll_shouqi.setVisibility(View.VISIBLE);
            } else {
                ll_shouqi.setVisibility(View.GONE);

                mOrderDetailInsideAdapter.setNewData(mOrderDetailInfo.getProduct_list());
            }

            // The listener is set again on every reload, and it always reads the field
            // mOrderDetailInfo. Expanding passes the full list and setShouqi(true). Collapsing
            // rebuilds the two-item list and passes setShouqi(false).
            ll_shouqi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isShouqi) {
                        img_shouqi.setImageResource(R.mipmap.icon_up);
                        tv_shouqi.setText("向上收起");
                        isShouqi = false;
                        mOrderDetailInsideAdapter.setShouqi(true);

                        mOrderDetailInsideAdapter.setNewData(mOrderDetailInfo.getProduct_list());
                        mOrderDetailInsideAdapter.notifyDataSetChanged();
                    } else {

                        img_shouqi.setImageResource(R.mipmap.icon_down);
                        tv_shouqi.setText("向下展开");
                        isShouqi = true;
                        mOrderDetailInsideAdapter.setShouqi(false);

                        ArrayList orderDetailProductInfos1 = new ArrayList<>();
                        if (mOrderDetailInfo.getProduct_list().size() > 2) {
                            orderDetailProductInfos1.add(mOrderDetailInfo.getProduct_list().get(0));
                            orderDetailProductInfos1.add(mOrderDetailInfo.getProduct_list().get(1));
                            mOrderDetailInsideAdapter.setNewData(orderDetailProductInfos1);
                            mOrderDetailInsideAdapter.notifyDataSetChanged();
                        } else {

                            mOrderDetailInsideAdapter.setNewData(mOrderDetailInfo.getProduct_list());
                        }

                        mOrderDetailInsideAdapter.notifyDataSetChanged();

                    }
                }
            });

        }
    }

    /**
     * Opens the bottom voucher dialog. Each bank field is filled only when the bean has a
     * non-empty value, so with a null bean the layout's own texts stay. The grid is the shared
     * mduigongAdapter, so a photo picked earlier still shows. Exceptions raised while building the
     * dialog are caught and printed.
     */
    private void showDuiGong(CompanyPayInfoBean infoBean) {
        try {
            CustomDialog.build((AppCompatActivity) mContext
                    , R.layout.dialog_pay_duigong
                    , new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            ImageView iv_close = v.findViewById(R.id.iv_close);
                            TextView tv_title = v.findViewById(R.id.tv_title);
                            if (infoBean != null) {
                                TextView tv_company_name = v.findViewById(R.id.tv_company_name);
                                TextView tv_bank_name = v.findViewById(R.id.tv_bank_name);
                                TextView tv_bank_address = v.findViewById(R.id.tv_bank_address);
                                TextView tv_bank_account = v.findViewById(R.id.tv_bank_account);

                                String pay_name = infoBean.getPay_name();
                                if (!TextUtils.isEmpty(pay_name)) {
                                    tv_company_name.setText(infoBean.getPay_name());
                                }
                                String pay_bank = infoBean.getPay_bank();
                                if (!TextUtils.isEmpty(pay_bank)) {
                                    tv_bank_name.setText(pay_bank);
                                }
                                if (!TextUtils.isEmpty(infoBean.getPay_site())) {
                                    tv_bank_address.setText(infoBean.getPay_site());
                                }
                                if (!TextUtils.isEmpty(infoBean.getPay_account())) {
                                    tv_bank_account.setText(infoBean.getPay_account());
                                }
                            }


                            RelativeLayout ll_image_container = v.findViewById(R.id.ll_image_container);

                            TextView tv_commit = v.findViewById(R.id.tv_commit);

                            NoScrollGridView rvRecyclerView = v.findViewById(R.id.gv_duigong);
                            // The grid is a NoScrollGridView inside the dialog. Photo taps reach
                            // choose and delete in this activity through the adapter callback.
                            rvRecyclerView.setAdapter(mduigongAdapter);

                            tv_commit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Sends the order number and the first uploaded image URL. The
                                    // list needs at least one entry by this point. The dialog
                                    // closes right away, and order_pay_imageSuccess reloads the
                                    // order.
                                    presenter.order_pay_image(OrderDetailActivity.this.mOrderDetailInfo.getOrder_number(), mUpPathBusinessLicenses.get(0));
                                    dialog.doDismiss();
                                }
                            });


                            iv_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.doDismiss();
                                }
                            });
                        }
                    }).setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private GridPhotoAdapter mduigongAdapter;


    /**
     * Called for each finished upload. Because the adapter got this same list in initView,
     * notifyDataSetChanged is enough to show the new image.
     */
    private void add(String url) {
        mUpPathBusinessLicenses.add(url);
        mduigongAdapter.notifyDataSetChanged();
    }

    /**
     * Opens a bottom sheet to pick the voucher source. Camera calls selectImage(true) to only take
     * a photo, gallery calls selectImage(false), and the record entry and the close icon only
     * dismiss the sheet. The position and tag from the grid are not used.
     */
    @Override
    public void choose(int position, int tag) {
        try {
            CustomDialog.build(this
                    , R.layout.dialog_upload_pic
                    , new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            ImageView iv_close = v.findViewById(R.id.iv_close);
                            LinearLayout ll_camera = v.findViewById(R.id.ll_camera);
                            LinearLayout ll_look_upload_record = v.findViewById(R.id.ll_look_upload_record);

                            LinearLayout ll_photo = v.findViewById(R.id.ll_photo);
                            iv_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                }
                            });

                            ll_camera.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                    selectImage(true);
                                }
                            });

                            ll_look_upload_record.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                }
                            });

                            ll_photo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                    selectImage(false);
                                }
                            });
                        }

                    }).setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created while the activity is being constructed, with the activity itself as its owner, so
     * request can be called from any click handler later.
     */
    private final RxPermissions rxPermissions = new RxPermissions(this);


    /**
     * 选择图片
     *
     * @param isOnlyCapture 是否只添加照相功能
     */
    private void selectImage(final boolean isOnlyCapture) {

        // The picker opens only when both camera and storage permission are granted. RxPermissions
        // emits true here only if every requested permission was granted. Otherwise the refusal
        // text from get_power_refuse is shown.
        rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) { // Always true pre-M
                        // One image only, taken from the gallery with a camera entry, or from the
                        // camera alone when isOnlyCapture is true. The result returns to
                        // onActivityResult under REQUEST_PHOTOGRAPH.
                        Matisse.from(this)
                                .choose(MimeType.ofImage())//只显示图片
                                .countable(true)//true:选中后显示数字;false:选中后显示对号
                                .maxSelectable(1)//最大选择数量为1
                                .gridExpectedSize(DensityUtils.dp2px(mContext, 120))//图片显示表格的大小
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//图像选择和预览活动所需的方向
                                .capture(true)
                                .onlyCapture(isOnlyCapture)
                                .captureStrategy(new CaptureStrategy(false, FilePathUtil.getMatisseAuthority(), FilePathUtil.getMatisseDirectory()))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同，用于适配7.0系统 必须设置
                                .imageEngine(new Glide4Engine())//图片加载引擎
                                .addFilter(new GifSizeFilter(1, 1, 10 * Filter.K * Filter.K))
                                .thumbnailScale(0.85f)
                                .theme(R.style.Matisse_Zhihu)
                                .forResult(REQUEST_PHOTOGRAPH);
                    } else {
                        T.showShort(getString(R.string.get_power_refuse));
                    }
                });
    }


    /**
     * Request code for the Matisse picker. onActivityResult matches it to send the chosen image on
     * to compression.
     */
    private static final int REQUEST_PHOTOGRAPH = 1;

    /**
     * 压缩图片
     *
     * @param realPath
     */
    private void luban(String realPath) {
        // Compresses the picked image into the compression folder before uploading. The predicate
        // returns false for an empty path or a .gif file, so Luban passes those on without
        // compressing them.
        Luban.with(this)
                .load(realPath)
                .ignoreBy(100)//小于100kb不压缩
                .setTargetDir(FilePathUtil.getImageCompressSavePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissLoadingDialog();
                        // Uploads the compressed file's path. The resulting URL comes back through
                        // upLoadImageSuccess, which adds it to the voucher list.
                        presenter.upLoadImage(file.getPath(), callback);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a compression error the loading dialog is dismissed and nothing is
                        // uploaded.
                        dismissLoadingDialog();
                    }
                }).launch();    //启动压缩
    }

    @Override
    public void delete(int position, int tag) {
        // Removes the image at the grid position from the shared list and refreshes the grid.
        // Commit then has no first entry until a new image is uploaded.
        mUpPathBusinessLicenses.remove(position);
        mduigongAdapter.notifyDataSetChanged();
    }

    @Override
    public void reset(int position, int tag) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored. From a successful pick, only the
        // first path is compressed, matching maxSelectable(1).
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PHOTOGRAPH:
                    List<String> paths = Matisse.obtainPathResult(data);
                    if (paths.size() > 0) {
                        luban(paths.get(0));
                    }
                    break;
                default:
                    break;
            }
        }

    }

    private CommonPopupWindow mPopupWindow;

    @Override
    public void splicingParameterSuccess(ShareModel shareModel) {
        // Keeps the popup in a field so onDestroy can dismiss it. Each new share result replaces
        // the previous reference.
        mPopupWindow = new SharePopupWindowBuilder(this, true)
                .setShareModel(shareModel)
                .build();
        mPopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void cancel_orderSuccess() {
        // Reloads the order so the new status drives updateUI. The reload also restarts or drops
        // the payment countdown.
        presenter.getOrderInfo(orderId);
    }

    @Override
    public void confirm_goodsSuccess() {
        presenter.getOrderInfo(orderId);
    }

    @Override
    public void unLogin() {

    }

}
