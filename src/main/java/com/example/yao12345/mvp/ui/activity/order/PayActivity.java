/*
 * Runs the order payment screen. It reads the order number, share order number and amount from the
 * launching Intent, and lets the user pick one of four options through check boxes that switch
 * each other off. The pay button then passes the chosen option to the presenter. Presenter
 * callbacks drive the next step: a WeChat PayReq, an AliPay call, a share popup for a
 * pay-on-behalf link, or a bank transfer dialog where one receipt photo is picked, compressed,
 * uploaded and submitted. Outcomes arrive as local broadcasts or through the AliPay listener, and
 * every outcome handler finishes the screen.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.bean.ShareModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.ui.popup_window.SharePopupWindowBuilder;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.adapter.GridPhotoAdapter;
import com.example.mvplibrary.commom.ContantsBase;
import com.example.mvplibrary.popup.popup_window.CommonPopupWindow;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.image_utils.FilePathUtil;
import com.example.mvplibrary.utils.image_utils.matisse.GifSizeFilter;
import com.example.mvplibrary.utils.image_utils.matisse.Glide4Engine;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.view.recyclerview.NoScrollGridView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.WXPayBean;
import com.example.yao12345.mvp.presenter.contact.PayContact;
import com.example.yao12345.mvp.presenter.contact.ShareParameterContact;
import com.example.yao12345.mvp.presenter.presenter.PayPresenter;
import com.example.yao12345.mvp.presenter.presenter.ShareOperationParameter;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.mhy.alilibrary.bean.AliPayContent;
import com.mhy.alilibrary.pay.AliPay;
import com.mhy.socialcommon.PayApi;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PayActivity extends BaseActivity<PayContact.presenter> implements View.OnClickListener, GridPhotoAdapter.ChooseCallBack, PayContact.view, ShareParameterContact.view {
    /**
     * The four payment options, checked one at a time by selectWhich: tv_login sends cb1 to
     * app_wx_order_pay, cb2 to alipay and cb3 to the share flow; cb4 opens the transfer dialog
     * instead.
     */
    private CheckBox cb1;
    private CheckBox cb2;
    private CheckBox cb3;
    private CheckBox cb4;
    private TextView tvLogin;
    private TextView tvPrice;
    /**
     * Backs the receipt grid in the transfer dialog and renders mUpPathBusinessLicenses; its
     * choose and delete callbacks come back to this activity.
     */
    private GridPhotoAdapter mduigongAdapter;
    /**
     * Holds the image strings returned by upLoadImageSuccess; the dialog's commit button sends
     * only the entry at index 0.
     */
    private List<String> mUpPathBusinessLicenses = new ArrayList<>();
    /**
     * Created and registered in initView, and used later by app_wx_order_paySuccess, so a WeChat
     * result must not arrive before initView has run.
     */
    private IWXAPI wxApi;
    /**
     * Built at field initialization with this activity, so selectImage can request permissions at
     * any point afterwards.
     */
    private final RxPermissions rxPermissions = new RxPermissions(this);
    /**
     * Request code passed to Matisse and checked again in onActivityResult to pick out the
     * picker's result.
     */
    private static final int REQUEST_PHOTOGRAPH = 1;
    /**
     * Filled from the Intent extras in loadData; each one is null if the caller left that extra
     * out.
     */
    String order_number;
    String share_order_number;
    String actual_pay;

    /**
     * Launches only when FastClick.isFastClick() returns true; otherwise the call does nothing and
     * no screen opens.
     */
    public static void start(Context context, String order_number, String share_order_number,String actual_pay) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, PayActivity.class);
            intent.putExtra("order_number", order_number);
            intent.putExtra("share_order_number", share_order_number);
            intent.putExtra("actual_pay", actual_pay);
            context.startActivity(intent);
        }
    }

    /**
     * Assigned in splicingParameterSuccess and dismissed in onDestroy, so a share popup that is
     * still showing does not outlive the activity.
     */
    private CommonPopupWindow mPopupWindow;
    /**
     * Share presenter with this activity as its view; it is created in initView and detached in
     * onDestroy.
     */
    private ShareOperationParameter mShareOperationParameter;
    @Override
    public PayContact.presenter initPresenter() {
        return new PayPresenter(this);
    }

    @Override
    protected void loadData() {
        // tvPrice is assigned in initView, so this method needs initView to have run first, or
        // setText would throw a NullPointerException.
        order_number = getIntent().getStringExtra("order_number");
        share_order_number = getIntent().getStringExtra("share_order_number");
        actual_pay = getIntent().getStringExtra("actual_pay");
        // String concatenation turns a null actual_pay into the text "null" rather than throwing,
        // so a missing extra shows "null" as the price.
        tvPrice.setText(actual_pay + "");
    }

    @Override
    protected void initView() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this, true);

        tvPrice = findViewById(R.id.tv_price);
        cb1 = (CheckBox) findViewById(R.id.cb_1);
        cb2 = (CheckBox) findViewById(R.id.cb_2);
        cb3 = (CheckBox) findViewById(R.id.cb_3);
        cb4 = (CheckBox) findViewById(R.id.cb_4);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        cb1.setOnClickListener(this);
        cb2.setOnClickListener(this);
        cb3.setOnClickListener(this);
        cb4.setOnClickListener(this);
        tvLogin.setOnClickListener(this);

        // The grid allows at most one image, and setCallBack(this) routes taps on the add slot to
        // choose and removals to delete.
        mduigongAdapter = new GridPhotoAdapter(this);
        mduigongAdapter.setLayoutInflater(getLayoutInflater());
        mduigongAdapter.setMaxImageSize(1);
        mduigongAdapter.setNoImgResource(0);
        mduigongAdapter.setTag(0);
        mduigongAdapter.setCallBack(this);
        mduigongAdapter.setNoImgResource(R.layout.item_no_image);
        mduigongAdapter.update(mUpPathBusinessLicenses);
        // The same app id is used to create and register the API, which lets wxApi.sendReq later
        // hand a PayReq to the WeChat client.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // The title bar's left button repeats the hardware Back handling: it broadcasts
        // "all_pay_failed", opens MyOrderActivity on tab 1 and finishes.
        ll_base_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("all_pay_failed");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                MyOrderActivity.start(mContext,1);
                finish();
            }
        });
        mShareOperationParameter = new ShareOperationParameter(this);
        mShareOperationParameter.setContext(mContext);
    }


    @Override
    public void onDestroy() {
        // Dismissing the popup and detaching the share presenter before super.onDestroy keeps both
        // from holding on to a destroyed activity.
        if (mPopupWindow != null) mPopupWindow.dismiss();
        if (mShareOperationParameter != null) mShareOperationParameter.detach();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back counts as giving up the payment, so it sends the same failure broadcast and
        // order-list jump as the title button; super.onKeyDown still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent("all_pay_failed");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            MyOrderActivity.start(mContext,1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pay;
    }

    @Override
    protected String getTitleText() {
        return "支付订单";
    }

    @Override
    public void reset(int index, int type) {

    }

    @Override
    public void unLogin() {

    }

    @Override
    public void onClick(View v) {
        // A CheckBox toggles before its click listener runs, so isChecked() here is the new state.
        // Example: tapping an unchecked cb4 makes it true and fetches company pay info, while
        // tapping an already checked cb4 makes it false, skips the fetch, and selectWhich then
        // checks it again.
        switch (v.getId()) {
            case R.id.cb_1:
                selectWhich(v.getId());
                break;
            case R.id.cb_2:
                selectWhich(v.getId());
                break;
            case R.id.cb_3:
                selectWhich(v.getId());
                break;
            case R.id.cb_4:
                if (cb4.isChecked())
                    presenter.getCompanyPayInfo();
                selectWhich(v.getId());
                break;
            // After any option tap exactly one box is checked, so at most one branch below runs.
            // cb4 has no branch here because the transfer is submitted from its dialog, and if no
            // box is checked nothing happens.
            case R.id.tv_login:
                if (cb3.isChecked()) {
                    // The link is SHARE_ORDER_PAGE, then share_order_number, then "&shopId=" and
                    // the store id, with the amount placed in the title and text; the finished
                    // ShareModel comes back through splicingParameterSuccess.
                    mShareOperationParameter.splicingParameter("您的好友请您帮他代付一笔货款!代付金额¥"+actual_pay,
                            "https://api.shop.example/app/Admin/system/trdf.jpg",
                            "您的好友请您帮他代付一笔货款!代付金额¥"+actual_pay,
                            " merchantModel.getShort_name()",
                            ContantsBase.SHARE_ORDER_PAGE + share_order_number + "&shopId="
                                    + UserServiceUtil.getStoreId(),false);
                }

                if (cb2.isChecked()) {
                    presenter.alipay(order_number, "APP订单支付");
                }

                if (cb1.isChecked()) {
                    presenter.app_wx_order_pay(order_number, "APP订单支付");
                }
                break;
        }
    }

    /**
     * Sets exactly one box to checked based on the tapped view's id; an id that matches none of
     * the four leaves every box unchanged.
     */
    private void selectWhich(int id) {
        if (id == R.id.cb_1) {
            cb1.setChecked(true);
            cb2.setChecked(false);
            cb3.setChecked(false);
            cb4.setChecked(false);
        } else if (id == R.id.cb_2) {
            cb1.setChecked(false);
            cb2.setChecked(true);
            cb3.setChecked(false);
            cb4.setChecked(false);
        } else if (id == R.id.cb_3) {
            cb1.setChecked(false);
            cb2.setChecked(false);
            cb3.setChecked(true);
            cb4.setChecked(false);

        } else if (id == R.id.cb_4) {
            cb1.setChecked(false);
            cb2.setChecked(false);
            cb3.setChecked(false);
            cb4.setChecked(true);
        }
    }

    /**
     * Shows a full-screen dialog aligned to the bottom. A null infoBean (the failure path) leaves
     * the layout's default texts, and each bank field is overwritten only when its value is
     * non-empty. The grid reuses mduigongAdapter so uploaded receipts appear, and commit submits
     * only while cb4 is checked and at least one image exists. Any exception, including a failed
     * cast of mContext, is printed and no dialog is shown.
     */
    private void showDuiGong(CompanyPayInfoBean infoBean) {
        try {
            CustomDialog.build((AppCompatActivity) mContext, R.layout.dialog_pay_duigong, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
                    TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
                    if (infoBean != null) {

                        TextView tv_company_name = (TextView) v.findViewById(R.id.tv_company_name);
                        TextView tv_bank_name = (TextView) v.findViewById(R.id.tv_bank_name);
                        TextView tv_bank_address = (TextView) v.findViewById(R.id.tv_bank_address);
                        TextView tv_bank_account = (TextView) v.findViewById(R.id.tv_bank_account);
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
                    NoScrollGridView gv_duigong = (NoScrollGridView) v.findViewById(R.id.gv_duigong);
                    gv_duigong.setAdapter(mduigongAdapter);
                    tv_commit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (cb4.isChecked() && mUpPathBusinessLicenses.size() > 0) {
                                presenter.order_pay_image(order_number, mUpPathBusinessLicenses.get(0));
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
            }).setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a returned image string and refreshes the grid; upLoadImageSuccess calls it after
     * each upload.
     */
    private void add(String picture_url) {
        mUpPathBusinessLicenses.add(picture_url);
        mduigongAdapter.notifyDataSetChanged();
    }

    /**
     * These actions must match the case labels in initBroadcastReceiver; an action left off this
     * filter would never reach the receiver.
     */
    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("wechat_pay_success");
        myIntentFilter.addAction("wechat_pay_fail");
        myIntentFilter.addAction("wechat_pay_cancel");
        return myIntentFilter;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String value = intent.getStringExtra("value");
                // Success opens tab 2 and broadcasts "pay_success". Fail and cancel show the same
                // failure toast and open tab 1, without the "all_pay_failed" broadcast that the
                // Alipay and back paths send.
                switch (intent.getAction()) {
                    case "wechat_pay_success":
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                        MyOrderActivity.start(mContext,2);
                        Intent intent1 = new Intent("pay_success");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent1);
                        finishActivity();
                        break;
                    case "wechat_pay_fail":
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                        MyOrderActivity.start(mContext,1);
                        finishActivity();
                        break;
                    case "wechat_pay_cancel":
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                        MyOrderActivity.start(mContext,1);
                        finishActivity();
                        break;
                }
            }
        };
        return broadcastReceiver;
    }


    /**
     * Wrapper around finish() that the failure and success handlers share.
     */
    private void finishActivity() {
        finish();
    }

    /**
     * Runs when the adapter's add slot is tapped and offers three choices: camera calls
     * selectImage(true), gallery calls selectImage(false), and the record entry only closes the
     * dialog. A failure while building the dialog is printed and nothing is shown.
     */
    @Override
    public void choose(int index, int type) {
        try {
            CustomDialog.build(this, R.layout.dialog_upload_pic, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
                    LinearLayout ll_camera = (LinearLayout) v.findViewById(R.id.ll_camera);
                    LinearLayout ll_look_upload_record = (LinearLayout) v.findViewById(R.id.ll_look_upload_record);
                    LinearLayout ll_photo = (LinearLayout) v.findViewById(R.id.ll_photo);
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
     * RxPermissions emits true only when both CAMERA and WRITE_EXTERNAL_STORAGE are granted; a
     * refusal shows a toast and opens no picker.
     */
    private void selectImage(boolean isCapture) {
        rxPermissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(granted -> {
            if (granted) {
                // Matisse allows one image, keeps capture on, and goes straight to the camera when
                // isCapture is true. The size filter's last argument is 10 * 1024 * 1024 =
                // 10485760 bytes, and the result comes back to onActivityResult under
                // REQUEST_PHOTOGRAPH.
                Matisse.from(PayActivity.this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .maxSelectable(1)
                        .gridExpectedSize(DensityUtils.dp2px(mContext, 120.0F))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .capture(true)
                        .onlyCapture(isCapture)
                        .captureStrategy(
                                new CaptureStrategy(false, FilePathUtil.getMatisseAuthority(), FilePathUtil.getMatisseDirectory()))
                        .imageEngine(new Glide4Engine())
                        .addFilter(new GifSizeFilter(1, 1, 10 * Filter.K * Filter.K))
                        .thumbnailScale(0.85f)
                        .theme(R.style.Matisse_Zhihu)
                        .forResult(REQUEST_PHOTOGRAPH);
            } else {
                com.example.mvplibrary.utils.debug_util.T.showShort(getString(R.string.get_power_refuse));
            }
        });
    }

    /**
     * Removes by position, so an index outside the list throws IndexOutOfBoundsException.
     */
    @Override
    public void delete(int index, int type) {
        mUpPathBusinessLicenses.remove(index);
        mduigongAdapter.notifyDataSetChanged();
    }

    /**
     * Luban skips compressing files under 100 KB, and the predicate keeps empty paths and ".gif"
     * files out of compression. A loading dialog covers the work. On success the compressed file's
     * path goes to presenter.upLoadImage, and upLoadImageSuccess is what adds the entry to the
     * grid. On error the dialog closes and the trace is printed, so nothing is added.
     */
    private void luban(String path) {
        Luban.with(this).load(path).ignoreBy(100)
                .setTargetDir(FilePathUtil.getImageCompressSavePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String s) {
                        return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissLoadingDialog();
                        presenter.upLoadImage(file.getPath(), callback);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissLoadingDialog();
                        throwable.printStackTrace();
                    }
                }).launch();
    }

    RetrofitCallback<String> callback = new RetrofitCallback<String>() {

        @Override
        public void onSuccess(Call<String> call, Response<String> response) {

        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {

        }


        @Override
        public void onLoading(long total, long progress) {
            super.onLoading(total, progress);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };

    /**
     * Only a RESULT_OK reply to REQUEST_PHOTOGRAPH is handled, so a cancelled picker or a
     * different request code is ignored. Just the first returned path is compressed, which fits
     * the picker's limit of one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_PHOTOGRAPH) {
            List<String> photos = Matisse.obtainPathResult(data);
            if (photos.size() > 0) {
                luban(photos.get(0));
            }
        }
    }

    /**
     * The presenter reports the uploaded image's string here, and add puts it in the list that
     * commit reads.
     */
    @Override
    public void upLoadImageSuccess(String entity) {
        add(entity);
    }

    /**
     * Acts only if cb4 is still checked. It shows the pending-review toast for 3000 ms, broadcasts
     * "pay_success" and finishes, but unlike the other outcomes it does not open MyOrderActivity.
     */
    @Override
    public void order_pay_imageSuccess() {
        if (cb4.isChecked()) {
            ToastUtil.show("已提交,等待审核", 3000);
            Intent intent = new Intent("pay_success");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            finish();
        }
    }

    /**
     * Copies the server-signed fields into a PayReq, and packageValue is the fixed "Sign=WXPay"
     * that WeChat app payment requires. The result is handled by the wechat_pay_* actions in
     * initBroadcastReceiver, and an exception while sending is only printed.
     */
    @Override
    public void app_wx_order_paySuccess(WXPayBean entity) {
        try {
            PayReq request = new PayReq();
            request.appId = entity.appid;
            request.partnerId = entity.partnerid;
            request.prepayId = entity.prepayid;
            request.packageValue = "Sign=WXPay";
            request.nonceStr = entity.noncestr;
            request.timeStamp = entity.timestamp;
            request.sign = entity.sign;
            wxApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the order request fails, the user sees the failure toast and is sent to tab 1, with no
     * broadcast.
     */
    @Override
    public void app_wx_order_payFailed() {
        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
        MyOrderActivity.start(mContext,1);
        finishActivity();
    }

    /**
     * Both the success and failure callbacks open the transfer dialog; on failure a null bean
     * still lets the user upload a receipt.
     */
    @Override
    public void on_get_company_pay_info(CompanyPayInfoBean bean) {
        showDuiGong(bean);
    }

    @Override
    public void on_get_company_pay_info_failed() {
        showDuiGong(null);
    }

    /**
     * The server returns the signed order string, which is wrapped in AliPayContent; onPayListener
     * gets the result.
     */
    @Override
    public void alipaySuccess(String entity) {
        AliPay payApi = new AliPay(this,onPayListener);
        payApi.doPay(new AliPayContent(entity));
    }

    /**
     * A failed Alipay order request goes the same way as the back path: toast, "all_pay_failed"
     * broadcast, tab 1, finish.
     */
    @Override
    public void alipayFailed() {
        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent("all_pay_failed");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        MyOrderActivity.start(mContext,1);
        finishActivity();
    }
    /**
     * onPayOk mirrors the WeChat success path (tab 2 and "pay_success"). onPayFail adds the status
     * text to the toast and broadcasts "all_pay_failed" before opening tab 1.
     */
    private PayApi.OnPayListener onPayListener = new PayApi.OnPayListener() {
        @Override
        public void onPayOk() {
            Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
            MyOrderActivity.start(mContext,2);
            Intent intent = new Intent("pay_success");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            finish();
        }

        @Override
        public void onPayFail(String orderInfo, String status) {
            Toast.makeText(mContext, "支付失败：" + status, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent("all_pay_failed");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            MyOrderActivity.start(mContext,1);
            finishActivity();
        }
    };
    /**
     * The popup is anchored to the bottom of the decor view and kept in mPopupWindow so that
     * onDestroy can dismiss it.
     */
    @Override
    public void splicingParameterSuccess(ShareModel shareModel) {
        mPopupWindow = new SharePopupWindowBuilder(this, true)
                .setShareModel(shareModel)
                .build();
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
