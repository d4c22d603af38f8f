/*
 * Renders one row per product parameter group: the group name as a title and each of its option
 * values as a tag in a FluidLayout. setSpecialTag builds the tags from the option models and
 * colours the chosen ones. A tap on a tag updates the models' choose flags, rebuilds only that
 * group's tags and reports the tapped option's index to the CUpdateUICallBack. Selection lives in
 * the option model objects themselves, so rebinding a row redraws whatever was last chosen.
 */
package com.example.yao12345.mvp.ui.adapter.trading;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingGoodsSpecificationsResponseModel;
import com.example.yao12345.mvp.ui.view.FluidLayout;

import java.util.List;

public class TradingAreaPublicGoodsSpecCustomAdapter extends BaseQuickAdapter<TradingGoodsSpecificationsResponseModel.TradingGoodsOtherParameters, TradingAreaPublicGoodsSpecCustomAdapter.ViewHolder> {

    /**
     * Optional listener for tag taps; while it is null, a tap only updates the models and redraws
     * the tags.
     */
    private CUpdateUICallBack cUpdateUICallBack;

    public TradingAreaPublicGoodsSpecCustomAdapter() {
        super(R.layout.item_trading_area_public_spe_custom_view);
    }

    public void setUpdateUICallBack(CUpdateUICallBack updateUICallBack) {
        cUpdateUICallBack = updateUICallBack;
    }

    @Override
    protected void convert(ViewHolder helper, TradingGoodsSpecificationsResponseModel.TradingGoodsOtherParameters item) {
        if (item != null) {
            String name = item.getName();
            List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> tradingGoodsSpeModels = item.getTradingGoodsSpeModels();
            ViewSetTextUtils.setTextViewText(helper.tv_title, name);
            ViewSetTextUtils.setTextViewText(helper.tv_title, item.getName());
            // An empty or missing option list clears any tags a recycled holder still carries from
            // another group.
            if (ObjectUtils.isNotEmpty(tradingGoodsSpeModels)) {
                setSpecialTag(mContext, helper.fl_other, tradingGoodsSpeModels);
            } else {
                helper.fl_other.removeAllViews();
            }
            // The tips row follows the group's own showTips flag, so it is set on every bind.
            helper.ll_tips.setVisibility(item.isShowTips()?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Clears the layout first, so repeated calls replace the tags instead of appending to them. A
     * chosen option gets the shape_bg_fbd27f_r20 background and the others get
     * shape_bg_efefef_r20.
     */
    public void setSpecialTag(final Context mContext, final FluidLayout fluidLayout, final List<TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel> items) {
        fluidLayout.removeAllViews();
        fluidLayout.setGravity(Gravity.TOP);
        for (int i = 0; i < items.size(); i++) {
            final TextView view = new TextView(mContext);
            final TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel item = items.get(i);
            ViewSetTextUtils.setTextViewText(view, item.getValue());
            view.setTextColor(Color.parseColor("#2b2b2b"));
            if (item.isChoose()) {
                view.setBackgroundResource(R.drawable.shape_bg_fbd27f_r20);
            } else {
                view.setBackgroundResource(R.drawable.shape_bg_efefef_r20);
            }
            // Tags are at least 40dp wide with 5dp padding on every side and 14sp centred text.
            view.setMinWidth(DensityUtils.dp2px(mContext, 40));
            view.setPadding(DensityUtils.dp2px(mContext, 5), DensityUtils.dp2px(mContext, 5), DensityUtils.dp2px(mContext, 5), DensityUtils.dp2px(mContext, 5));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setGravity(Gravity.CENTER);
            // Each tag wraps its text horizontally and fills the line height given by the
            // FluidLayout.
            FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.MATCH_PARENT);
            // A copy of the loop index for the listener, because the loop variable itself changes
            // and cannot be captured by the anonymous class.
            int curPosition = i;
            // Only a left margin of 11dp separates tags; there is no vertical margin.
            params.setMargins(DensityUtils.dp2px(mContext, 11), 0, 0, 0);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single choice with deselect: every other option is cleared, then the tapped
                    // one is toggled. With options A, B and C where B is chosen, tapping C leaves
                    // only C chosen; tapping C again leaves none chosen.
                    for (int i = 0; i < items.size(); i++) {
                        TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel tradingGoodsSpeModel = items.get(i);
                        if (curPosition != i) {
                            tradingGoodsSpeModel.setChoose(false);
                        }
                    }
                    item.setChoose(!item.isChoose());
                    // Rebuilds only this group's FluidLayout instead of notifying the adapter, so
                    // other rows are not rebound.
                    setSpecialTag(mContext, fluidLayout, items);
                    if (cUpdateUICallBack != null) {
                        // Reports the option's position within this group's list, not the adapter
                        // row position, for both selecting and deselecting.
                        cUpdateUICallBack.updateUI(curPosition);
                    }
                }
            });
            fluidLayout.addView(view, params);
        }
    }

    public interface CUpdateUICallBack {
        void updateUI(int curPosition);
    }

    public static class ViewHolder extends BaseViewHolder {
        private FluidLayout fl_other;
        private TextView tv_tips;
        private LinearLayout ll_tips;
        private TextView tv_title;

        public ViewHolder(View view) {
            super(view);
            this.tv_title = view.findViewById(R.id.tv_title);
            this.fl_other = view.findViewById(R.id.fl_other);
            this.ll_tips = view.findViewById(R.id.ll_tips);
            this.tv_tips = view.findViewById(R.id.tv_tips);
        }
    }
}
