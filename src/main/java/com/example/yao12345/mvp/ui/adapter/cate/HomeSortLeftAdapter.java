package com.example.yao12345.mvp.ui.adapter.cate;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;

import java.util.List;

/**
 * Left list of CateFragment: the top-level category names; the selected one is highlighted and a
 * tap on a row (rl_left) goes to the item child click listener.
 */
public class HomeSortLeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedPosition;

    public HomeSortLeftAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        helper.getView(R.id.rl_left).setSelected(helper.getAdapterPosition() - getHeaderLayoutCount() == selectedPosition);
        helper.addOnClickListener(R.id.rl_left);
    }

    public void selectItem(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
