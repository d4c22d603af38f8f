/*
 * Binds each top-level category to one row of the item_home_cate_first layout, loading its image,
 * setting its name and marking the name view selected when the category's is_choose flag is set.
 * The nested ViewHolder looks up the two child views once, when the row is created, so convert
 * only writes data into them.
 */
package com.example.yao12345.mvp.ui.adapter.cate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.cate.SystemCateBean;

public class HomeCateFirstAdapter extends BaseQuickAdapter<SystemCateBean, HomeCateFirstAdapter.ViewHolder> {

    public HomeCateFirstAdapter() {
        super(R.layout.item_home_cate_first);
    }

    @Override
    protected void convert(ViewHolder helper, SystemCateBean data) {
        // A null item leaves the row as it was, so a reused row keeps the previous item's image
        // and text.
        if(data!=null){
            GlideImgManager.glideLoader(mContext, data.getImage(), helper.mIvCatePic);
            ViewSetTextUtils.setTextViewText(helper.mTvCateName,data.getName());
            // The selected state follows is_choose on every bind, so flipping the flag and
            // rebinding is what moves the highlight from one category to another.
            helper.mTvCateName.setSelected(data.isIs_choose());
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        private ImageView mIvCatePic;
        private TextView mTvCateName;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvCatePic = (ImageView) itemView.findViewById(R.id.mIvCatePic);
            mTvCateName = (TextView) itemView.findViewById(R.id.mTvCateName);
        }
    }
}
