package com.example.yao12345.mvp.ui.adapter.message;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;

/**
 * Messages of one category: picture, title, time, content, and an unread mark unless is_read is
 * "1". With setUseLocalPic(true) the picture is the app's system icon instead of the message's img.
 */
public class MessageDetail2Adapter extends BaseQuickAdapter<AdvertisementModel, BaseViewHolder> {

    private boolean useLocalPic;

    public MessageDetail2Adapter() {
        super(R.layout.item_message_detail2);
    }

    public void setUseLocalPic(boolean useLocalPic) {
        this.useLocalPic = useLocalPic;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvertisementModel item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_date, item.getTime());
        helper.setText(R.id.tv_content, item.getContent());
        helper.getView(R.id.iv_unread).setVisibility("1".equals(item.getIs_read()) ? View.GONE : View.VISIBLE);
        ImageView pic = helper.getView(R.id.iv_pic);
        if (useLocalPic) {
            pic.setImageResource(R.mipmap.ic_system);
        } else {
            GlideImgManager.glideLoader(mContext, item.getImg(), pic);
        }
    }
}
