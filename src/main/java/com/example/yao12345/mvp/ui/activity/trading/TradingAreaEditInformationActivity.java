/*
 * Shows and edits the current user's trading-area profile: avatar, nickname, introduction, and two
 * flags that forbid buy and sell orders. Most screen values are read from the cached user in
 * UserServiceUtil by updateUI, which runs after getUserInfo returns, after an edit succeeds, and
 * when an "update_trading_info" broadcast arrives. Nickname and introduction are edited in other
 * activities. The avatar goes through a permission request, Matisse picking, Luban compression,
 * upload, and then editTradingUserInfo. The updateNum field records which action started a
 * request, so the shared success callbacks know what to apply.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.PreviewActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.image_utils.FilePathUtil;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.image_utils.matisse.GifSizeFilter;
import com.example.mvplibrary.utils.image_utils.matisse.Glide4Engine;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.EditTradingUserInfoContact;
import com.example.yao12345.mvp.presenter.presenter.EditTradingUserInfoPresenter;
import com.github.iielse.switchbutton.SwitchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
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

public class TradingAreaEditInformationActivity extends BaseActivity<EditTradingUserInfoContact.presenter> implements EditTradingUserInfoContact.view, OnRefreshListener {

    private SmartRefreshLayout refreshLayout;
    private LinearLayout ll_head;
    private TextView tv_head_status;
    private RadiusImageView ri_head;
    private RelativeLayout rl_nick_name;
    private TextView tv_nick_name;
    private RelativeLayout rl_introduce;
    private TextView tv_intro;
    private RelativeLayout rl_sell;
    private SwitchView sv_buy_order;
    private SwitchView sv_sell_order;

    /**
     * Built once per activity instance and reused by every selectImage call.
     */
    private final RxPermissions rxPermissions = new RxPermissions(this);
    private final static int REQUEST_PHOTOGRAPH = 1;
    /**
     * Holds the uploaded avatar URL between upLoadImageSuccess and editTradingUserInfoSuccess,
     * because the second callback only receives a result string.
     */
    private String img_url;
    private View viewSell;

    /**
     * Starts the activity only when FastClick.isFastClick() returns true. NEW_TASK lets a
     * non-activity context start it, and CLEAR_TOP reuses an existing instance by closing the
     * activities above it.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, TradingAreaEditInformationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public EditTradingUserInfoContact.presenter initPresenter() {
        return new EditTradingUserInfoPresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_trading_area_edit_information;
    }

    @Override
    protected String getTitleText() {
        return "编辑资料";
    }

    /**
     * Also serves as the pull-to-refresh handler. The refresh indicator is closed as soon as the
     * request is issued, not when getUserInfoSuccess arrives.
     */
    @Override
    protected void loadData() {
        presenter.getUserInfo();
        refreshLayout.finishRefresh();
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        ll_head = findViewById(R.id.ll_head);
        ri_head = findViewById(R.id.ri_head);
        tv_head_status = findViewById(R.id.tv_head_status);
        rl_nick_name = findViewById(R.id.rl_nick_name);
        tv_nick_name = findViewById(R.id.tv_nick_name);
        rl_introduce = findViewById(R.id.rl_introduce);
        tv_intro = findViewById(R.id.tv_intro);
        rl_sell = findViewById(R.id.rl_sell);
        viewSell = findViewById(R.id.viewSell);
        sv_buy_order = findViewById(R.id.sv_buy_order);
        sv_sell_order = findViewById(R.id.sv_sell_order);

        // When UserServiceUtil.isUser() is true, the sell row and the viewSell view are hidden.
        // Their click handlers stay registered but cannot be reached.
        if (UserServiceUtil.isUser()){
            rl_sell.setVisibility(View.GONE);
            viewSell.setVisibility(View.GONE);
        }

        ll_head.setOnClickListener(this);
        rl_nick_name.setOnClickListener(this);
        rl_introduce.setOnClickListener(this);
        sv_buy_order.setOnClickListener(this);
        sv_sell_order.setOnClickListener(this);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Reads every value from the cached user each time, so it must run after that cache changes.
     * Empty nickname and avatar values leave the previous text and image in place. An empty
     * introduction shows a placeholder prompt instead.
     */
    private void updateUI() {
        if (ObjectUtils.isNotEmpty(UserServiceUtil.getUser().getSq_nickname())) {
            tv_nick_name.setText(UserServiceUtil.getUser().getSq_nickname());
        }

        // A review flag of exactly "1" greys the row. Any other value, including empty or null,
        // restores the white background.
        if (ObjectUtils.isNotEmpty(UserServiceUtil.getUser().getIs_review_sq_nickname()) && ("1").equals(UserServiceUtil.getUser().getIs_review_sq_nickname())) {
            rl_nick_name.setBackgroundColor(Color.parseColor("#F7F8F8"));
        } else {
            rl_nick_name.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        if (ObjectUtils.isNotEmpty(UserServiceUtil.getUser().getSq_avatar())) {
            GlideImgManager.glideLoader(this,
                    UserServiceUtil.getUser().getSq_avatar(),
                    ri_head);
        }

        if (ObjectUtils.isNotEmpty(UserServiceUtil.getUser().getSq_brief())) {
            tv_intro.setText(UserServiceUtil.getUser().getSq_brief());
        } else {
            tv_intro.setText("写几句话介绍，让大家认识您");
        }
        if (ObjectUtils.isNotEmpty(UserServiceUtil.getUser().getIs_review_sq_brief())&& ("1").equals(UserServiceUtil.getUser().getIs_review_sq_brief())) {
            rl_introduce.setBackgroundColor(Color.parseColor("#F7F8F8"));
        } else {
            rl_introduce.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // The avatar status label appears only while its review flag is "1". The same flag makes
        // onClick preview the avatar instead of picking a new one.
        if (ObjectUtils.isNotEmpty(UserServiceUtil.getUser().getIs_review_sq_avatar()) && ("1").equals(UserServiceUtil.getUser().getIs_review_sq_avatar())) {
            tv_head_status.setVisibility(View.VISIBLE);
        } else {
            tv_head_status.setVisibility(View.GONE);
        }

        // A switch shows as opened when its forbid flag is "1". Any other value, including null,
        // shows it as closed.
        sv_buy_order.setOpened(("1").equals(UserServiceUtil.getUser().getSq_is_forbid_buy()));
        sv_sell_order.setOpened(("1").equals(UserServiceUtil.getUser().getSq_is_forbid_sell()));
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only "update_trading_info" is registered in initIntentFilter, so the default
                // branch is never reached through that filter.
                switch (action) {
                    case "update_trading_info":
                        updateUI();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_trading_info");
        return intentFilter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_head:
                // While the avatar is under review, tapping the header opens a one-item preview of
                // the current avatar at index 0. Otherwise it sets updateNum to 1 and starts
                // picking with both gallery and camera allowed.
                if (ObjectUtils.isNotEmpty(UserServiceUtil.getUser().getIs_review_sq_avatar()) && ("1").equals(UserServiceUtil.getUser().getIs_review_sq_avatar())) {
                    List<String> list = new ArrayList<>();
                    list.add(UserServiceUtil.getUser().getSq_avatar());
                    PreviewActivity.start(mContext, list, 0);
                } else {
                    updateNum = 1;
                    selectImage(false);
                }
                break;
            case R.id.rl_nick_name:
                TradingModifyNickNameActivity.start(mContext);
                break;
            case R.id.rl_introduce:
                TradingModifyIntroduceActivity.start(mContext);
                break;
            case R.id.sv_buy_order:
                // The cached flag is flipped before the request, so a later tap on either switch
                // sends the current values of both flags.
                updateNum = 4;
                UserServiceUtil.getUser().setSq_is_forbid_buy(switchBuy());
                presenter.updateTradingUserPrivacy(UserServiceUtil.getUser().getSq_is_forbid_buy(), UserServiceUtil.getUser().getSq_is_forbid_sell());
                break;
            case R.id.sv_sell_order:
                updateNum = 5;
                UserServiceUtil.getUser().setSq_is_forbid_sell(switchSell());
                presenter.updateTradingUserPrivacy(UserServiceUtil.getUser().getSq_is_forbid_buy(), UserServiceUtil.getUser().getSq_is_forbid_sell());
                break;
        }
    }

    /**
     * Only the value 1 changes the outcome, in editTradingUserInfoSuccess. The values 4 and 5 are
     * set by the switch taps but no shown callback reads them.
     */
    private int updateNum = 0;//1：修改头像，4 不让买，5 不让卖

    /**
     * The flag is passed to onlyCapture. The single caller passes false, so the picker offers the
     * gallery as well as the camera. Nothing opens if either permission is refused; a short
     * message appears instead. The result returns to onActivityResult under REQUEST_PHOTOGRAPH.
     */
    private void selectImage(boolean flag) {
        // 打开选择,本次允许选择的数量
        rxPermissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        Matisse.from(this)
                                .choose(MimeType.ofImage())//相片类型
                                .countable(true)//true:选中后显示数字;false:选中后显示对号
                                .maxSelectable(1)//可选的最大数
                                .gridExpectedSize(DensityUtils.dp2px(mContext, 120))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .capture(true)//选择照片时，是否显示拍照
                                .onlyCapture(flag)
                                .captureStrategy(
                                        new CaptureStrategy(false, FilePathUtil.getMatisseAuthority(), FilePathUtil.getMatisseDirectory()))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同，用于适配7.0系统 必须设置
                                .imageEngine(new Glide4Engine())
                                .addFilter(new GifSizeFilter(1, 1, 10 * Filter.K * Filter.K))//单张文件大小10M
                                .thumbnailScale(0.85f)//缩放比例
                                .theme(R.style.Matisse_Zhihu)
                                .forResult(REQUEST_PHOTOGRAPH);
                    } else {
                        T.showShort(getString(R.string.get_power_refuse));
                    }
                });
    }

    /**
     * Compression is asynchronous. The loading dialog opens in onStart and is dismissed on both
     * success and error. Only success goes on to the upload, so a compression error ends the
     * avatar change silently.
     */
    private void luban(String path) {
        Luban.with(mContext)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(FilePathUtil.getImageCompressSavePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and paths ending in ".gif", matched case-insensitively, are
                        // excluded from compression. For example, "A.GIF" becomes "a.gif" and is
                        // skipped.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        //压缩开始前调用，可以在方法内启动 loading UI
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissLoadingDialog();
                        //压缩成功后调用，返回压缩后的图片文件
                        presenter.upLoadImage(file.getPath(), callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        //当压缩过程出现问题时调用
                        dismissLoadingDialog();
                    }
                }).launch();
    }

    //上传图片回调
    RetrofitCallback<String> callback = new RetrofitCallback<String>() {
        @Override
        public void onFailure(Call<String> call, Throwable e) {
            //失败
        }

        @Override
        public void onSuccess(Call<String> call, Response<String> response) {
            //成功
        }

        @Override
        public void onLoading(long total, long progress) {
            super.onLoading(total, progress);
        }
    };

    /**
     * Returns the opposite of the cached buy flag. "1" gives "0", and any other value, including
     * null or "0", gives "1". The onClick handler stores the result before sending both flags.
     */
    protected String switchBuy() {
        return ("1").equals(UserServiceUtil.getUser().getSq_is_forbid_buy()) ? "0" : "1";
    }

    /**
     * Same inversion for the sell flag. For example, a cached "0" returns "1", so the switch opens
     * after updateUI runs.
     */
    protected String switchSell() {
        return ("1").equals(UserServiceUtil.getUser().getSq_is_forbid_sell()) ? "0" : "1";
    }

    @Override
    public void upLoadImageSuccess(String img_url) {
        // Must be stored before the edit request, since editTradingUserInfoSuccess loads and
        // caches this field.
        this.img_url = img_url;
        presenter.editTradingUserInfo("头像", img_url);
    }

    @Override
    public void editTradingUserInfoSuccess(String result) {
        // Only an avatar edit is applied here. Setting the review flag to "1" makes updateUI show
        // the status label, and it makes the next header tap open the preview.
        if (updateNum == 1) {
            GlideImgManager.glideLoader(this,
                    img_url,
                    ri_head);
            UserServiceUtil.getUser().setSq_avatar(img_url);
            UserServiceUtil.getUser().setIs_review_sq_avatar("1");
            updateUI();
        }
    }

    @Override
    public void updateTradingUserPrivacySuccess(String result) {
        // Both switch handlers share this callback. The cached flags were already set to the
        // values sent when the switch was tapped, so only the UI is shown again here.
        updateUI();
    }

    @Override
    public void getUserInfoSuccess(UserModel userModel) {
        // Replaces the whole cached user before redrawing, so values set locally by the switch
        // taps are overwritten by the server's copy.
        UserServiceUtil.setUser(userModel);
        updateUI();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent Data) {
        super.onActivityResult(requestCode, resultCode, Data);
        // Cancelled picks and other result codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PHOTOGRAPH:
                    /**
                     * Matisse选择
                     */
                    List<String> list = Matisse.obtainPathResult(Data);
                    // maxSelectable is 1, so only the first path is used. An empty list does
                    // nothing.
                    if (list.size() > 0) {
                        luban(list.get(0));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reuses loadData, so a pull both fetches the user and closes the indicator at once.
        loadData();
    }

    @Override
    public void unLogin() {

    }
}
