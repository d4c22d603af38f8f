/*
 * Binds HomeTabModel entries as tab labels and styles each from its isChoose flag. Chosen tabs are
 * bold at 15 sp on one rounded background drawable; the rest are normal weight at 14 sp on
 * another.
 */
package com.example.yao12345.mvp.ui.adapter.home;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.home.HomeTabModel;

public class HomeTabAdapter extends BaseQuickAdapter<HomeTabModel, HomeTabAdapter.ViewHolder> {

    public HomeTabAdapter() {
        super(R.layout.item_home_tab);
    }

    @Override
    protected void convert(ViewHolder helper, HomeTabModel item) {
        if (item != null) {

            // Both branches set colour, typeface, size and background, so a recycled holder never
            // keeps the other state's style. setTextSize(float) takes scaled pixels (sp).
            if (item.isChoose()){
                helper.tv_title.setTextColor(Color.parseColor("#231815"));
                helper.tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                helper.tv_title.setTextSize(15);
                helper.tv_title.setBackgroundResource(R.drawable.shape_bg_fdc033_fdbe2e_r15);
            }else {
                helper.tv_title.setTextColor(Color.parseColor("#3E3A39"));
                helper.tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                helper.tv_title.setTextSize(14);
                helper.tv_title.setBackgroundResource(R.drawable.shape_f6f5f5_15r);
            }
            // The label text comes from getValue. A change to isChoose only shows on screen once
            // the row is bound again.
            ViewSetTextUtils.setTextViewText(helper.tv_title, item.getValue());
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        private TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_title = (TextView) itemView.findViewById(R.id.tv_title);

        }
    }
}
