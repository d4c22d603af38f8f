/*
 * Second step of the visitor authentication flow, where the user supplies two license images. Each
 * image is picked or photographed through Matisse once camera and storage permissions are granted.
 * The picked file goes through Luban compression and is handed to presenter.upLoadImage. When
 * upLoadImageSuccess receives the URL, it is saved into the shared temp store and shown in the
 * tapped slot, and mCurrentClick links the tap to that later callback. onResume redraws any URLs
 * already stored, and next is reported only once both URLs are set, sent like back as a local
 * broadcast carrying index.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.image_utils.FilePathUtil;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.image_utils.matisse.GifSizeFilter;
import com.example.mvplibrary.utils.image_utils.matisse.Glide4Engine;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.HomeAuthInfoContact;
import com.example.yao12345.mvp.presenter.presenter.HomeAuthPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class TradingAuthStep2Fragment extends BaseFragment<HomeAuthInfoContact.presenter> implements HomeAuthInfoContact.view, View.OnClickListener {
    private ImageView iv_left_back;
    private TextView tv_next;
    private ImageView iv_business_license;
    private ImageView iv_industry_license;


    /**
     * Created in init with this fragment, so it is ready before any tap reaches selectImage.
     */
    private RxPermissions rxPermissions = null;
    /**
     * Request code that onActivityResult matches to pick up the Matisse result.
     */
    private static final int REQUEST_PHOTOGRAPH = 1;

    private int index;//传递过来的父容器
    /**
     * Sent with the back broadcast; it stays -1 unless setTag is called.
     */
    private int tag = -1;

    /**
     * 0 means business license and any other value means industry license. It is set before
     * selectImage and read only when the upload returns, so it names the slot tapped last.
     */
    private int mCurrentClick = 0;//图片选择点击的位置


    @Override
    public HomeAuthInfoContact.presenter initPresenter() {
        return new HomeAuthPresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_trading_auth_step2;
    }

    /**
     * Stores index in the arguments bundle so init can read it.
     */
    public static TradingAuthStep2Fragment newInstance(int index) {
        Bundle bundle = new Bundle();
        TradingAuthStep2Fragment tradingAuthStep1Fragment = new TradingAuthStep2Fragment();
        bundle.putInt("index", index);
        tradingAuthStep1Fragment.setArguments(bundle);
        return tradingAuthStep1Fragment;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    protected void init() {
        index = getArguments().getInt("index", 0);
        rxPermissions = new RxPermissions(this);

        findView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the stored URLs on every resume, so the images stay shown when the fragment
        // returns to the front, including after the picker closes.
        if (ObjectUtils.isNotEmpty(UserServiceUtil.getTempStore().getBusiness_license())) {
            GlideImgManager.glideLoader(mContext, UserServiceUtil.getTempStore().getBusiness_license(), iv_business_license);
        }
        if (ObjectUtils.isNotEmpty(UserServiceUtil.getTempStore().getIndustry_license())) {
            GlideImgManager.glideLoader(mContext, UserServiceUtil.getTempStore().getIndustry_license(), iv_industry_license);
        }
    }


    private void findView() {
        iv_left_back = (ImageView) view.findViewById(R.id.iv_left_back);
        tv_next = (TextView) view.findViewById(R.id.tv_next);
        iv_business_license = (ImageView) view.findViewById(R.id.iv_business_license);
        iv_industry_license = (ImageView) view.findViewById(R.id.iv_industry_license);

        iv_left_back.setOnClickListener(this);
        iv_business_license.setOnClickListener(this);
        iv_industry_license.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }


    @Override
    protected void firstLoad() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void unLogin() {

    }

//============================================================================

    @Override
    public void onClick(View view) {
        // The default action is back; the next case replaces it once all its checks pass.
        Intent intent = new Intent("visitor_auth_back");
        switch (view.getId()) {
            case R.id.iv_left_back:
                intent.putExtra("index", index);
                intent.putExtra("tag", tag);
                intent.putExtra("index", index);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                break;

            case R.id.iv_business_license://点击选择照片
                mCurrentClick = 0;
                selectImage(false);
                break;
            case R.id.iv_industry_license:
                mCurrentClick = 1;
                selectImage(false);
                break;
            case R.id.tv_next:
                // Three checks run in order: both missing, business license missing, industry
                // license missing. Each shows its own toast and returns, so nothing is sent until
                // both URLs are non-empty.
                if (ObjectUtils.isEmpty(UserServiceUtil.getTempStore().getBusiness_license())
                        && ObjectUtils.isEmpty(UserServiceUtil.getTempStore().getIndustry_license())) {
                    ToastUtil.showShort("请上传证件");

                    return;
                }
                if (ObjectUtils.isEmpty(UserServiceUtil.getTempStore().getBusiness_license())) {
                    ToastUtil.showShort("请上传营业执照");
                    return;
                }
                if (ObjectUtils.isEmpty(UserServiceUtil.getTempStore().getIndustry_license())) {
                    ToastUtil.showShort("请上传许可证");
                    return;
                }

                intent = new Intent("visitor_auth_next");
                intent.putExtra("index", index);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                break;
        }
    }


    /**
     * Passed to presenter.upLoadImage with each compressed file; onLoading forwards progress to
     * the base class.
     */
    RetrofitCallback<String> callback = new RetrofitCallback<String>() {
        @Override
        public void onLoading(long total, long progress) {
            super.onLoading(total, progress);
        }

        @Override
        public void onSuccess(Call<String> call, Response<String> response) {

        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
        }
    };


    /**
     * 选取图片
     */
    private void selectImage(boolean onlyCapture) {
        // Both permissions are asked for in one request, and the picker opens only when all are
        // granted. A refusal shows a toast.
        rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // Single-image picker with a camera entry; the shown callers pass false,
                        // so the gallery is offered as well. GifSizeFilter(1, 1, 10 * 1024 * 1024)
                        // sets a 1 by 1 minimum size and a 10485760-byte cap. The result comes
                        // back in onActivityResult under REQUEST_PHOTOGRAPH.
                        Matisse
                                .from(this)
                                .choose(MimeType.ofImage())//选择图片
                                .countable(true)
                                .maxSelectable(1)
                                .gridExpectedSize(DensityUtils.dp2px(mContext, 120))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .capture(true)
                                .onlyCapture(onlyCapture)//是否只允许拍照
                                .captureStrategy(new CaptureStrategy(false, FilePathUtil.getMatisseAuthority(), FilePathUtil.getMatisseDirectory()))
                                .imageEngine(new Glide4Engine())
                                .addFilter(new GifSizeFilter(1, 1, 10 * 1024 * 1024))
                                .thumbnailScale(0.85f)
                                .theme(R.style.Matisse_Zhihu)
                                .forResult(REQUEST_PHOTOGRAPH);
                    } else {
                        T.showShort(getString(R.string.get_power_refuse));
                    }
                });
    }

    /**
     * 压缩
     *
     * @param path
     */
    private void luban(String path) {

        // Files of 100 KB or less are not compressed, and the predicate also excludes GIFs and
        // empty paths. Output goes to the compress-save directory.
        Luban.with(mContext)
                .load(path)
                .ignoreBy(100) //忽略大小
                .setTargetDir(FilePathUtil.getImageCompressSavePath())

                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path) && !(path.toLowerCase().endsWith(".gif"));//根据文件路径过滤gif，gif不压缩
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // The loading dialog covers compression only and is dismissed before the
                        // upload starts.
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissLoadingDialog();
                        // Uploads the compressed file; the URL comes back through
                        // upLoadImageSuccess.
                        presenter.upLoadImage(file.getPath(), callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a compression error the dialog closes and nothing is uploaded, so the
                        // slot keeps its previous image.
                        dismissLoadingDialog();
                    }
                }).launch();
    }


    @Override
    public void upLoadImageSuccess(String url) {
        // mCurrentClick still holds the slot that was tapped before the picker opened.
        if (mCurrentClick == 0) {
            UserServiceUtil.getTempStore().setBusiness_license(url);
            L.e("business" + UserServiceUtil.getTempStore().getBusiness_license());
            GlideImgManager.glideLoader(mContext, url, iv_business_license);
        } else {
            UserServiceUtil.getTempStore().setIndustry_license(url);
            GlideImgManager.glideLoader(mContext, url, iv_industry_license);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does not return RESULT_OK and is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PHOTOGRAPH:
                    List<String> list = Matisse.obtainPathResult(data);
                    // maxSelectable(1) allows at most one path, and only the first one is
                    // compressed.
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
    public void createStoreSuccess(String o) {

    }

    @Override
    public void updateStoreSuccess(String o) {

    }

    @Override
    public void getHomeStoreInfoSuccess(StoreModel storeModel) {

    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // Receives nothing; this step only sends broadcasts.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
