package com.example.yao12345.mvp.ui.adapter.order;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.SimpleSelectItemModel;

/**
 * A list to pick one entry from (after-sale reasons, invoice files): the name and a mark on the selected one.
 */
public class ApplyAfterSaleDialogAdapter extends BaseQuickAdapter<SimpleSelectItemModel, BaseViewHolder> {

    public ApplyAfterSaleDialogAdapter() {
        super(R.layout.item_apply_after_sale_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleSelectItemModel item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.getView(R.id.tv_selected).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }
}
