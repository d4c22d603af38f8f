/*
 * Shows five advertisement images from a list passed in through the arguments and sends each tap
 * to the click-advertisement presenter. init reads the list, creates that presenter with the
 * context, looks up and wires the five image views, then loads one image into each view by index.
 * Positions 0 to 4 of the list are tied to iv_1 to iv_5 for both loading and clicks, so the list
 * needs at least five entries. There is no base presenter and no data loading, and it returns no
 * broadcast receiver or filter.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment implements View.OnClickListener ,ClickAdvertisementHandleContact.view {

    private ImageView     iv_1;
    private ImageView     iv_2;
    private ImageView     iv_3;
    private ImageView     iv_4;
    private ImageView     iv_5;
    private List<AdvertisementModel> advertisementModels;
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;


    /**
     * Stores the ArrayList as a Serializable under "list"; init reads it back with the same key.
     */
    public static RecommendFragment newInstance(ArrayList<AdvertisementModel> list) {
        Bundle bundle =new Bundle();
        RecommendFragment fragment =new RecommendFragment();
        bundle.putSerializable("list",list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePresenter initPresenter() {
        // No base presenter; ad clicks use the separately created presenter instead.
        return null;
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments ();
        if ( bundle!=null ){
            // Stays null when there are no arguments, and then the image loading below is skipped.
            advertisementModels = (List<AdvertisementModel>) bundle.getSerializable ("list");
        }
        //点击广告处理数据实例化
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        // The presenter is given the context right after it is created, before findView wires any
        // clicks.
        mClickAdvertisementHandlePresenter.setContext(mContext);

        // The views have to be looked up before images can load into them.
        findView ();

        // Only checks that the list is not empty; indices 0 to 4 are then read directly.
        if (ObjectUtils.isNotEmpty(advertisementModels)) {
            GlideImgManager.glideLoader(getContext(), advertisementModels.get(0).getImg_app(), iv_1);
            GlideImgManager.glideLoader(getContext(), advertisementModels.get(1).getImg_app(), iv_2);
            GlideImgManager.glideLoader(getContext(), advertisementModels.get(2).getImg_app(), iv_3);
            GlideImgManager.glideLoader(getContext(), advertisementModels.get(3).getImg_app(), iv_4);
            GlideImgManager.glideLoader(getContext(), advertisementModels.get(4).getImg_app(), iv_5);

        }
    }

    private void findView() {
        // Looks up the five image views in the fragment's root view and makes this fragment their
        // click listener.
        iv_1 = view.findViewById(R.id.iv_1);
        iv_2 = view.findViewById(R.id.iv_2);
        iv_3 = view.findViewById(R.id.iv_3);
        iv_4 = view.findViewById(R.id.iv_4);
        iv_5 = view.findViewById(R.id.iv_5);
        iv_1.setOnClickListener(this);
        iv_2.setOnClickListener(this);
        iv_3.setOnClickListener(this);
        iv_4.setOnClickListener(this);
        iv_5.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_1:
                // Each image id maps to the ad at the same index used to load its picture, for
                // example iv_3 to index 2.
                mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, advertisementModels.get(0));
                break;
            case R.id.iv_2:
                mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, advertisementModels.get(1));
                break;
            case R.id.iv_3:
                mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, advertisementModels.get(2));
                break;
            case R.id.iv_4:
                mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, advertisementModels.get(3));
                break;
            case R.id.iv_5:
                mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, advertisementModels.get(4));
                break;
            default:
                break;
        }
    }



    @Override
    protected void firstLoad() {

    }

    @Override
    public void unLogin() {

    }



    @Override
    protected void loadData() {

    }

    @Override
    protected int getContentLayout() {
        // This layout has to contain iv_1 to iv_5 for findView to find them.
        return R.layout.fragment_recommend;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
