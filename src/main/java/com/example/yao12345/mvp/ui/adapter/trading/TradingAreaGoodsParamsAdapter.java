/*
 * Binds parameter rows, one TradingAreaGoodsParamModel each, by showing its name as the title and
 * its value as the content. Only the content view's selected state changes with the item.
 */
package com.example.yao12345.mvp.ui.adapter.trading;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsParamModel;

/**
 * 参数
 */
public class TradingAreaGoodsParamsAdapter extends BaseQuickAdapter<TradingAreaGoodsParamModel, TradingAreaGoodsParamsAdapter.ViewHolder> {

    public TradingAreaGoodsParamsAdapter() {
        super(R.layout.item_trading_area_goods_params);
    }

    @Override
    protected void convert(ViewHolder helper, TradingAreaGoodsParamModel item) {
        if (item != null) {
            // The red flag is written to the selected state on every bind, whether true or false.
            // This stops a reused row from carrying over the previous item's state.
            helper.tv_content.setSelected(item.isRed());
            ViewSetTextUtils.setTextViewText(helper.tv_title, item.getName());
            ViewSetTextUtils.setTextViewText(helper.tv_content, item.getValue());
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        private TextView tv_title;
        private TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
