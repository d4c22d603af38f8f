/*
 * Shows a merchant's certification page: an ad banner, an HTML company profile in a web view, a
 * list of company services, a phone button, and a button that opens a bottom dialog of license
 * images. It has no data presenter and fetches nothing itself; the host pushes content in through
 * updateData and updateBanner, which can only touch views after init has found them. The license
 * list is kept in mDialogData, and each time the dialog binds it builds a fresh two-column grid
 * adapter over that list. Tapping an image opens a preview of the whole list starting at that
 * index, and tapping the phone button does nothing until updateData has supplied a merchant.
 */
package com.example.yao12345.mvp.ui.fragment.merchant;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.ui.activity.PreviewActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.view.layout.NestFrameLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImage120Adapter;
import com.example.yao12345.mvp.ui.adapter.merchant.MerchantCertificationAdapter;
import com.example.yao12345.mvp.ui.adapter.merchant.MerchantServiceAdapter;
import com.example.yao12345.mvp.ui.view.CustomWebView;
import com.example.yao12345.mvp.ui.view.recyclerview_item.GridSpacingItemDecoration;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 商家认证
 */
public class MerchantCertificationFragment extends BaseFragment implements View.OnClickListener, ClickAdvertisementHandleContact.view {
    private Banner banner;
    private NestFrameLayout ll_look_up;
    private CustomWebView webview;
    private RecyclerView rv_service;
    private ImageView iv_phone;
    private List<BannerModel> bannerList = new ArrayList<>();
    /**
     * The ads behind the banner images, in the same order as bannerList, so a banner click
     * position selects the matching ad.
     */
    private List<AdvertisementModel> bannerAds = new ArrayList<>();
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;

    /**
     * License images shown in the dialog grid and handed to the preview; replaced whole by
     * updateData.
     */
    private List<String> mDialogData = new ArrayList<>();
    /**
     * Null until the dialog is first opened, then replaced by a new adapter on each opening.
     */
    private MerchantCertificationAdapter mMerchantCertificationAdapter;

    private List<MerchantModel.CompanyService> mServiceData = new ArrayList<>();
    private MerchantServiceAdapter merchantServiceAdapter;
    /**
     * Set only by updateData; while it is null the phone button does nothing.
     */
    private MerchantModel merchantModel;

    /**
     * Stores the id in the arguments bundle under the key "id".
     */
    public static MerchantCertificationFragment newInstance(String id) {
        Bundle args = new Bundle();
        MerchantCertificationFragment fragment = new MerchantCertificationFragment();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Refreshes only adapters that already exist; one created later picks up the stored list
     * itself, as the dialog adapter does from mDialogData when it binds.
     */
    public void updateData(MerchantModel data) {
        merchantModel = data;
        mDialogData = data.getLicense_list();
        if (mMerchantCertificationAdapter != null) {
            mMerchantCertificationAdapter.setNewData(mDialogData);
        }
        mServiceData = data.getCompany_service();
        if (merchantServiceAdapter != null) {
            merchantServiceAdapter.setNewData(mServiceData);
        }

        // The profile HTML is loaded only when present, so an empty profile leaves whatever the
        // web view showed before.
        if (ObjectUtils.isNotEmpty(data.getCompany_info())) {
            webview.loadDataWithBaseURL(null, data.getCompany_info(), "text/html", "utf-8", null);
        }
    }

    /**
     * The banner is shown when the list has ads and hidden otherwise; bannerAds is replaced only
     * in the non-empty case.
     */
    public void updateBanner(List<AdvertisementModel> list) {
        bannerList.clear();
        if (ObjectUtils.isNotEmpty(list) && list.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            bannerAds = list;
            for (AdvertisementModel data : list) {
                BannerModel entity = new BannerModel();
                entity.setUrl(data.getImg_app());
                bannerList.add(entity);
            }
            banner.setDatas(bannerList);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    protected void init() {
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        // findView must run first, because initAdapter and initBanner use rv_service and banner,
        // which it assigns.
        findView();
        initAdapter();
        initBanner();
    }

    private void findView() {
        ll_look_up = view.findViewById(R.id.ll_look_up);
        iv_phone = view.findViewById(R.id.iv_phone);
        banner = view.findViewById(R.id.banner);
        webview = view.findViewById(R.id.webview);
        rv_service = view.findViewById(R.id.rv_service);
        // The web view is set up here, before updateData can load HTML into it.
        AssistUtils.initWebView(mContext, webview);

        ll_look_up.setOnClickListener(this);
        iv_phone.setOnClickListener(this);
    }

    private void initAdapter() {
        if (merchantServiceAdapter == null) {
            merchantServiceAdapter = new MerchantServiceAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            // With no item animator, setNewData swaps the service rows without change animations.
            rv_service.setItemAnimator(null);
            rv_service.setLayoutManager(layoutManager);
            rv_service.setAdapter(merchantServiceAdapter);
        }
    }

    private void initBanner() {
        banner.setAdapter(new BannerImage120Adapter(bannerList))
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(1)
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // position indexes bannerAds because the banner's images were built from
                        // that list in the same order.
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bannerAds.get(position));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_phone: {
                if (ObjectUtils.isNotEmpty(merchantModel)) {
                    // The cast needs the host activity to be an AppCompatActivity.
                    AssistUtils.showPhoneDialog((AppCompatActivity) getLifecycleActivity(), merchantModel.getCustomer_phone());
                }
            }
            break;
            case R.id.ll_look_up: {
                showCertificationDialog();
            }
            break;
        }
    }

    private void showCertificationDialog() {
        // Any exception while building or showing the dialog, such as a failed cast to
        // AppCompatActivity, is printed and swallowed, so the tap then shows nothing.
        try {
            CustomDialog.OnBindView onBindView = new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    ImageView ivClose = v.findViewById(R.id.iv_close);
                    TextView tvTitle = v.findViewById(R.id.tv_title);
                    RecyclerView rcCertificationDialog = v.findViewById(R.id.rc_certification_dialog);
                    // A fresh grid adapter is attached to the dialog's list on every bind and also
                    // becomes mMerchantCertificationAdapter, so later updateData calls refresh the
                    // open dialog.
                    initDialogAdapter(rcCertificationDialog);
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });
                }
            };
            // Bottom-aligned, full screen and cancelable; the close icon dismisses it through
            // doDismiss.
            CustomDialog.build((AppCompatActivity) getLifecycleActivity(), R.layout.dialog_merchant_certification, onBindView)
                    .setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDialogAdapter(RecyclerView recyclerView) {
        mMerchantCertificationAdapter = new MerchantCertificationAdapter();
        mMerchantCertificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mDialogData is read at tap time, so the preview gets the list current then and
                // opens on the tapped image.
                PreviewActivity.start(mContext, mDialogData, position);
            }
        });
        recyclerView.setAdapter(mMerchantCertificationAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The decoration is given the same column count of 2 as the layout manager, plus 20dp
        // converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(getContext(), 20), false));
        // Data is set last, after the layout manager and decoration are in place, so the grid
        // shows the license list current at bind time.
        mMerchantCertificationAdapter.setNewData(mDialogData);
    }

    @Override
    protected void firstLoad() {
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_merchant_certification;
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
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void unLogin() {

    }
}
