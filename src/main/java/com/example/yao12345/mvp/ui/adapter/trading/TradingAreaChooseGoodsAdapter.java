/*
 * Lists trading-area goods that can be picked. Each row shows the item's cover image through
 * GlideImgManager, its name, and one of two markers: an already-chosen label or a choose button.
 * The marker follows the item's isChoose flag, so after that flag changes the adapter must be
 * notified before the row is rebound.
 */
package com.example.yao12345.mvp.ui.adapter.trading;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;

public class TradingAreaChooseGoodsAdapter extends BaseQuickAdapter<TradingAreaGoodsResponseModel, TradingAreaChooseGoodsAdapter.ViewHolder> {


    public TradingAreaChooseGoodsAdapter() {
        super(R.layout.item_trading_area_choose_goods);
    }

    @Override
    protected void convert(ViewHolder helper, TradingAreaGoodsResponseModel item) {
        if(item!=null){
            // mContext is the context held by BaseQuickAdapter, and the cover is loaded again on
            // every bind.
            GlideImgManager.glideLoader(mContext,item.getCover_img(),helper.riv_goods_pic);
            ViewSetTextUtils.setTextViewText(helper.tv_goods_title,item.getName());
            // Both markers are hidden before one is shown, so a recycled holder never shows both
            // at once.
            helper.tv_sure_choose.setVisibility(View.GONE);
            helper.tv_had_choose.setVisibility(View.GONE);
            // isChoose true shows the already-chosen label, and false shows the choose button.
            if(item.isChoose()){
                helper.tv_had_choose.setVisibility(View.VISIBLE);
            }else{
                helper.tv_sure_choose.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Caches the image and the three text views once per holder, so convert only sets content and
     * visibility.
     */
    public static class ViewHolder extends BaseViewHolder {

        private RadiusImageView riv_goods_pic;

        private TextView tv_goods_title;

        private TextView tv_sure_choose;

        private TextView tv_had_choose;

        public ViewHolder(View view) {
            super(view);
            riv_goods_pic = (RadiusImageView) view.findViewById(R.id.riv_goods_pic);
            tv_goods_title = (TextView) view.findViewById(R.id.tv_goods_title);
            tv_sure_choose = (TextView) view.findViewById(R.id.tv_sure_choose);
            tv_had_choose = (TextView) view.findViewById(R.id.tv_had_choose);
        }
    }
}
