/*
 * Binds advertisement-model entries into message detail rows. Each row shows a title, time,
 * content, an unread marker, a shop-type badge and a head image. The class sets no click listener,
 * so any tap handling has to be attached by the code that owns the adapter.
 */
package com.example.yao12345.mvp.ui.adapter.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;

public class MessageDetail3Adapter extends BaseQuickAdapter<AdvertisementModel, MessageDetail3Adapter.ViewHolder> {
    public MessageDetail3Adapter() {
        super(R.layout.item_message_detail3);
    }


    @Override
    protected void convert(ViewHolder helper, AdvertisementModel item) {
        // A null item leaves the recycled row showing its previous content.
        if (item != null) {
            ViewSetTextUtils.setTextViewText(helper.tv_name, item.getTitle());
            ViewSetTextUtils.setTextViewText(helper.tv_date, item.getTime());
            ViewSetTextUtils.setTextViewText(helper.tv_description, item.getContent());

            //is_read 为1表示已读，其余显示未读标识
            if ("1".equals(item.getIs_read())) {
                // Both branches set the visibility explicitly, so a recycled row never carries
                // over the marker from another item.
                helper.iv_unread.setVisibility(View.GONE);
            } else {
                helper.iv_unread.setVisibility(View.VISIBLE);
            }

            //批发商，红色V
            if ("批发商".equals(item.getShop_type())) {
                // Only the exact string "批发商" gets the red badge. Any other shop type, including
                // null, gets the blue one, and calling equals on the literal means a null value
                // does not throw.
                helper.iv_v.setImageResource(R.mipmap.ic_v_red);
            } else {
                helper.iv_v.setImageResource(R.mipmap.ic_v_blue);
            }

            // The head image is loaded through GlideImgManager, after the text fields are set.
            GlideImgManager.glideLoader(mContext, item.getImg(), helper.iv_head);
        }
    }


    /**
     * Holds the row's views, looked up once from item_message_detail3.
     */
    public static class ViewHolder extends BaseViewHolder {
        private RadiusImageView iv_head;
        private ImageView iv_v;
        private TextView tv_name;
        private TextView tv_date;
        private TextView tv_description;
        private ImageView iv_unread;

        public ViewHolder(View view) {
            super(view);
            iv_head = view.findViewById(R.id.iv_head);
            iv_v = view.findViewById(R.id.iv_v);
            tv_name = view.findViewById(R.id.tv_name);
            tv_date = view.findViewById(R.id.tv_date);
            tv_description = view.findViewById(R.id.tv_description);
            iv_unread = view.findViewById(R.id.iv_unread);
        }




    }


}
