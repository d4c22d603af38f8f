/*
 * Binds trading-area user records to rows of the friends layout, filling in the name, label,
 * counts, brief, badge, avatar and follow button. The constructor registers the adapter as its own
 * item-click listener, so tapping a row opens that user's main page. Tapping the follow button
 * hands the row's views and record to the ClickCallBack set by the host. The type field picks
 * which set of follow-button labels each attention status maps to, and it is read on every bind.
 */
package com.example.yao12345.mvp.ui.adapter.trading;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaUserResponseModel;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaUserMainActivity;

public class TradingAreaFriendsAdapter extends BaseQuickAdapter<TradingAreaUserResponseModel, TradingAreaFriendsAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Read when the button is tapped, not when the row is bound, so it can be set after binding;
     * while it is null a tap does nothing.
     */
    private ClickCallBack clickCallBack;
    /**
     * Chooses the label scheme used in convert. Values 1 and 2 each have their own branch, and any
     * other value uses the four-status scheme. A change only shows on rows bound afterwards.
     */
    private int type = 1;

    public void setType(int type) {
        this.type = type;
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public TradingAreaFriendsAdapter() {
        super(R.layout.item_trading_area_friends);
        // Without this registration onItemClick below is never called and rows do not open the
        // user page.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder helper, TradingAreaUserResponseModel item) {
        if (item != null) {
            ViewSetTextUtils.setTextViewText(helper.tv_name, item.getSq_nickname());
            // The label is wrapped in full-width brackets with an @ in front, for example
            // "（@abc）".
            ViewSetTextUtils.setTextViewText(helper.tv_label, "（@", item.getSq_label(), "）");
            // An empty label is made INVISIBLE rather than GONE, so it still takes its space in
            // the row.
            helper.tv_label.setVisibility(ObjectUtils.isEmpty(item.getSq_label()) ? View.INVISIBLE : View.VISIBLE);
            ViewSetTextUtils.setTextViewText(helper.tv_order_count, item.getSq_order_number());
            ViewSetTextUtils.setTextViewText(helper.tv_dynamic_count, item.getSq_dynamic());
            // A missing or empty fan count is shown as "0" instead of a blank.
            ViewSetTextUtils.setTextViewText(helper.tv_fans_count, ObjectUtils.isEmpty(item.getSq_fans()) ? "0" : item.getSq_fans());
            // Without a brief, the same prefix is followed by a fixed placeholder sentence.
            if (ObjectUtils.isNotEmpty(item.getSq_brief())) {
                ViewSetTextUtils.setTextViewText(helper.tv_description, "简介：", item.getSq_brief());
            } else {
                ViewSetTextUtils.setTextViewText(helper.tv_description, "简介：对方太忙了，还没有时间介绍自己");
            }

            // Only an exact match with the wholesaler string gets the red badge. Any other value,
            // including null, gets the blue one.
            if ("批发商".equals(item.getShop_type())) {
                helper.iv_v.setImageResource(R.mipmap.ic_v_red);
            } else {
                helper.iv_v.setImageResource(R.mipmap.ic_v_blue);
            }

            GlideImgManager.glideLoader(mContext, item.getSq_avatar(), helper.iv_head);
            String attention_status = item.getAttention_status();
            // Example mapping. With type 1, status "1" shows the mutual-follow text and anything
            // else shows "+关注". With type 2 the fallback becomes "已关注". With any other type, "2"
            // shows followed, "3" shows follow-back and everything else shows "+关注".
            int type = this.type;
            if (type == 1) {
                if ("1".equals(attention_status)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_attention, "互相关注");
                } else {
                    ViewSetTextUtils.setTextViewText(helper.tv_attention, "+关注");
                }
            } else if (type == 2) {
                if ("1".equals(attention_status)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_attention, "互相关注");
                } else {
                    ViewSetTextUtils.setTextViewText(helper.tv_attention, "已关注");
                }
            } else {
                if ("1".equals(attention_status)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_attention, "互相关注");
                } else if ("2".equals(attention_status)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_attention, "已关注");
                } else if ("3".equals(attention_status)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_attention, "回关");
                } else {
                    ViewSetTextUtils.setTextViewText(helper.tv_attention, "+关注");
                }
            }

            // A new listener is attached on every bind because holders are reused. It captures
            // this row's holder and item, so the callback always receives the record currently
            // shown along with the attention and fans-count views.
            helper.tv_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickCallBack != null) {
                        clickCallBack.attention(helper.tv_attention, helper.tv_fans_count, item);
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Builds a minimal dynamic model holding only the nickname and shop id, and that is all
        // the user main activity receives.
        TradingAreaUserResponseModel data = (TradingAreaUserResponseModel) adapter.getItem(position);
        TradingAreaDynamicResponseModel bean = new TradingAreaDynamicResponseModel();
        bean.setNickname(data.getSq_nickname());
        bean.setShop_id(data.getShop_id());
        TradingAreaUserMainActivity.start(mContext, bean);
    }


    /**
     * Implemented by the host to handle follow-button taps for a given row.
     */
    public interface ClickCallBack {
        void attention(TextView tv_attention, TextView tv_fans_count, TradingAreaUserResponseModel item);
    }

    /**
     * Looks up all child views once when the holder is created, so convert only reads fields and
     * never searches the view tree.
     */
    public static class ViewHolder extends BaseViewHolder {
        private RadiusImageView iv_head;
        private ImageView iv_v;
        private TextView tv_name;
        private TextView tv_label;
        private TextView tv_attention;
        private TextView tv_order_count;
        private TextView tv_dynamic_count;
        private TextView tv_fans_count;
        private TextView tv_description;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            iv_v = itemView.findViewById(R.id.iv_v);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_label = itemView.findViewById(R.id.tv_label);
            tv_attention = itemView.findViewById(R.id.tv_attention);
            tv_order_count = itemView.findViewById(R.id.tv_order_count);
            tv_dynamic_count = itemView.findViewById(R.id.tv_dynamic_count);
            tv_fans_count = itemView.findViewById(R.id.tv_fans_count);
            tv_description = itemView.findViewById(R.id.tv_description);
        }
    }
}
