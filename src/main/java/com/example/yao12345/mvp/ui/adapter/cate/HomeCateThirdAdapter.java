/*
 * Draws one row for each third-level category inside a second-level group. The chosen flag shows a
 * marker and marks the row's root view selected. Which child is chosen is decided by the click
 * handler that HomeCateSecondAdapter installs on this adapter, and this adapter only reflects that
 * flag when it binds.
 */
package com.example.yao12345.mvp.ui.adapter.cate;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.cate.SystemCateBean;

public class HomeCateThirdAdapter extends BaseQuickAdapter<SystemCateBean.FCateBean.SCateBean, HomeCateThirdAdapter.ViewHolder> {

    public HomeCateThirdAdapter() {
        super(R.layout.item_home_cate_third);
    }

    @Override
    protected void convert(ViewHolder helper, SystemCateBean.FCateBean.SCateBean data) {
        if(data!=null){
            // INVISIBLE, not GONE, keeps the marker's space, so names line up whether or not a row
            // is chosen.
            if(data.isIs_choose()){
                helper.mIvTag.setVisibility(View.VISIBLE);
            }else {
                helper.mIvTag.setVisibility(View.INVISIBLE);
            }

            ViewSetTextUtils.setTextViewText(helper.mTvName,data.getName());
            // The root's selected state follows the same flag as the marker, so both change
            // together on a rebind.
            helper.mRlRootView.setSelected(data.isIs_choose());
        }
    }

    /**
     * Looks up the marker, name and root views once, when the row is created.
     */
    public static class ViewHolder extends BaseViewHolder {
        private ImageView mIvTag;
        private TextView mTvName;
        private RelativeLayout mRlRootView;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvTag = (ImageView) itemView.findViewById(R.id.mIvTag);
            mTvName = (TextView) itemView.findViewById(R.id.mTvName);
            mRlRootView = (RelativeLayout) itemView.findViewById(R.id.mRlRootView);
        }
    }
}
