/*
 * Shows one row per message category in the message center and opens that category's message
 * screen when tapped. convert and onItemClick both switch on msg_type, using the same codes 1 to
 * 5. A new category therefore needs a case in both methods. Any other code leaves the row's icon
 * as it was and makes the tap do nothing. The unread count string from getNot_read drives a badge
 * that is hidden at zero and capped at "99+".
 */
package com.example.yao12345.mvp.ui.adapter.message;

import android.view.View;
import android.widget.TextView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.mvplibrary.view.layout.NestFrameLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.message.MessageClassModel;
import com.example.yao12345.mvp.ui.activity.message.MessageActivityActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageAfterSaleActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageBusinessActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageDealActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageSystemActivity;

public class MessageCenterAdapter extends BaseQuickAdapter<MessageClassModel, MessageCenterAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * The layout is fixed to item_message_center, whose ids ViewHolder looks up.
     */
    public MessageCenterAdapter() {
        super(R.layout.item_message_center);
        setOnItemClickListener(this);
    }


    @Override
    protected void convert(ViewHolder helper, MessageClassModel item) {
        // Codes 1 to 5 are trade, after-sale, system, activity and merchant notices. The default
        // case sets no image, so a recycled row keeps its old icon.
        switch (item.getMsg_type()) {
            case 1:
                //交易通知
                helper.iv_message_logo.setImageResource(R.mipmap.ic_jiao_yi);
                break;
            case 2:
                //售后通知
                helper.iv_message_logo.setImageResource(R.mipmap.ic_after_sale);
                break;
            case 3:
                //系统通知
                helper.iv_message_logo.setImageResource(R.mipmap.ic_system);
                break;
            case 4:
                //活动通知
                helper.iv_message_logo.setImageResource(R.mipmap.ic_activity);
                break;
            case 5:
                //商家通知
                helper.iv_message_logo.setImageResource(R.mipmap.ic_message_business_logo);
                break;
            default:
                break;
        }

        // When present, the count must be an integer string, because it is parsed with
        // Integer.parseInt.
        String count = item.getNot_read();

        // Worked values: "150" shows the badge with "99+", "5" shows "5", and "0" or empty hides
        // the badge. The raw string is still written into tv_count in the hidden case.
        if (ObjectUtils.isNotEmpty(count) && Integer.parseInt(count) > 0) {
            if (Integer.parseInt(count) > 99) {
                //大于99显示99+
                count = "99+";
            }
            helper.fl_count.setVisibility(View.VISIBLE);
        } else {
            //隐藏count 标识
            helper.fl_count.setVisibility(View.GONE);
        }

        ViewSetTextUtils.setTextViewText(helper.tv_count, count);
        ViewSetTextUtils.setTextViewText(helper.tv_title, item.getTitle());
        ViewSetTextUtils.setTextViewText(helper.tv_date, item.getTime());
        ViewSetTextUtils.setTextViewText(helper.tv_content, item.getContent());

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Here the item is used without a null check. The whole model is handed to the target
        // screen, not just an id.
        MessageClassModel model = (MessageClassModel) adapter.getItem(position);
        switch (model.getMsg_type()) {
            case 1:
                //交易通知
                MessageDealActivity.start(mContext, model);
                break;
            case 2:
                //售后通知
                MessageAfterSaleActivity.start(mContext, model);
                break;
            case 3:
                //系统通知
                MessageSystemActivity.start(mContext, model);

                break;
            case 4:
                //活动通知
                MessageActivityActivity.start(mContext, model);
                break;
            case 5:
                //商家通知
                MessageBusinessActivity.start(mContext, model);
                break;
            default:
                break;
        }
    }

    /**
     * Caches the row's views once so convert can set them directly.
     */
    public static class ViewHolder extends BaseViewHolder {
        private RadiusImageView iv_message_logo;
        private NestFrameLayout fl_count;
        private TextView tv_count;
        private TextView tv_title;
        private TextView tv_date;
        private TextView tv_content;

        public ViewHolder(View view) {
            super(view);
            iv_message_logo = view.findViewById(R.id.iv_message_logo);
            fl_count = view.findViewById(R.id.fl_count);
            tv_count = view.findViewById(R.id.tv_count);
            tv_title = view.findViewById(R.id.tv_title);
            tv_date = view.findViewById(R.id.tv_date);
            tv_content = view.findViewById(R.id.tv_content);
        }

    }

}
