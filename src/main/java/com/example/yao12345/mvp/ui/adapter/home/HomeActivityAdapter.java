/*
 * Lists ActivityResponseModel entries by name and handles its own row taps. A tap only navigates
 * when the caller has set type to 1, so the same adapter can serve lists whose taps do nothing.
 */
package com.example.yao12345.mvp.ui.adapter.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsPlatformCommonLActivity;

import java.util.List;

/**
 * The zones (专区) of the home page, one row each; a tap opens the zone's goods list. type 1: the
 * platform's zones.
 */
public class HomeActivityAdapter extends BaseQuickAdapter<ActivityResponseModel, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Defaults to 0, so taps are ignored until setType(1) is called.
     */
    private int type;

    public HomeActivityAdapter(List<ActivityResponseModel> data) {
        super(R.layout.item_home_activity, data);
        setOnItemClickListener(this);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityResponseModel item) {
        helper.setText(R.id.tv_name, item.getName());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (type == 1) {
            // The whole model is handed to the next screen, not just an id.
            GoodsPlatformCommonLActivity.start(mContext, getItem(position));
        }
    }
}
