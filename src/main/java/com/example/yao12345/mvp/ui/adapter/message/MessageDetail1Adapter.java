/*
 * Binds each AdvertisementModel's message, time and brief into item_message_detail1, and shows or
 * hides the brief according to a flag the caller sets.
 */
package com.example.yao12345.mvp.ui.adapter.message;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;

/**
 * Headlines: the headline (message) and its time, and its brief under them when
 * setShowTitleContent(true).
 */
public class MessageDetail1Adapter extends BaseQuickAdapter<AdvertisementModel, BaseViewHolder> {

    /**
     * False by default, so briefs stay hidden. convert reads it on each bind, so a change only
     * reaches rows bound afterwards unless the adapter is refreshed.
     */
    private boolean showTitleContent;

    public MessageDetail1Adapter() {
        super(R.layout.item_message_detail1);
    }

    public void setShowTitleContent(boolean showTitleContent) {
        this.showTitleContent = showTitleContent;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvertisementModel item) {
        helper.setText(R.id.tv_title, item.getMessage());
        helper.setText(R.id.tv_date, item.getTime());
        // The brief text is set even when its view is hidden.
        helper.setText(R.id.tv_content, item.getBrief());
        helper.getView(R.id.tv_content).setVisibility(showTitleContent ? View.VISIBLE : View.GONE);
    }
}
