/*
 * Binds each StoreModel into item_my_auth. Taps on fl_cut are reported through the item child
 * click listener for the caller to handle. Whole-row taps are handled here by opening
 * AuthInfoActivity with the model.
 */
package com.example.yao12345.mvp.ui.adapter.my;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.auth.AuthInfoActivity;
import com.welbetix.public_library.mvp.data.bean.StoreModel;

/**
 * The user's stores: name, type and review state; fl_cut switches to the store (the current one,
 * is_recent "1", says so), a tap on the row opens the store.
 */
public class MyAuthAdapter extends BaseQuickAdapter<StoreModel, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public MyAuthAdapter() {
        super(R.layout.item_my_auth);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreModel item) {
        // Personal applications show the purchaser name; every other apply type shows the store
        // name.
        String name = "个人".equals(item.getApply_type()) ? item.getPurchase_name() : item.getStores_name();
        helper.setText(R.id.tv_store_name, name);
        helper.setText(R.id.tv_apply_type, item.getApply_type());
        helper.setText(R.id.tv_status, statusText(item.getStatus()));
        helper.setText(R.id.tv_cut, "1".equals(item.getIs_recent()) ? "当前身份" : "切换身份");
        helper.addOnClickListener(R.id.fl_cut);
    }

    /**
     * Status "2" gives 已认证 and "3" gives 未通过; any other value, null included, gives 审核中.
     */
    private static String statusText(String status) {
        if ("2".equals(status)) {
            return "已认证";
        } else if ("3".equals(status)) {
            return "未通过";
        }
        return "审核中";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AuthInfoActivity.start(mContext, getItem(position));
    }
}
