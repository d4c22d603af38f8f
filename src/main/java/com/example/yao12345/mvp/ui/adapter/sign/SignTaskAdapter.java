/*
 * Shows sign-in tasks as RecyclerView rows. convert sets a status icon from the completion flag
 * and fills the task's name and slogan into two text views cached by the ViewHolder.
 */
package com.example.yao12345.mvp.ui.adapter.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.sign.SignTaskModel;

public class SignTaskAdapter extends BaseQuickAdapter<SignTaskModel, SignTaskAdapter.ViewHolder> {

    public SignTaskAdapter() {
        super(R.layout.item_sign_task);
    }

    @Override
    protected void convert(ViewHolder helper, SignTaskModel item) {
        if(item!=null){
            // Only the string "1" counts as complete, and any other value, null included, shows
            // the waiting icon. Both branches set the image, so a recycled row cannot keep the
            // wrong one.
            if("1".equals(item.getIs_complete())){
                helper.mIvTag.setImageResource(R.mipmap.icon_sign_task_complete);
            }else{
                helper.mIvTag.setImageResource(R.mipmap.icon_sign_task_wait);
            }
            ViewSetTextUtils.setTextViewText(helper.mTvSignTaskTitle,item.getName());
            ViewSetTextUtils.setTextViewText(helper.mTvSignTaskContent,item.getSlogan());
        }
    }

    /**
     * Looks up the three views once per holder, so each bind only sets their content.
     */
    public static class ViewHolder extends BaseViewHolder {

        private TextView mTvSignTaskTitle;

        private TextView mTvSignTaskContent;

        private ImageView mIvTag;

        public ViewHolder(View view) {
            super(view);
            mTvSignTaskTitle = (TextView) view.findViewById(R.id.mTvSignTaskTitle);
            mTvSignTaskContent = (TextView) view.findViewById(R.id.mTvSignTaskContent);
            mIvTag = (ImageView) view.findViewById(R.id.mIvTag);
        }
    }
}
