/*
 * Binds trading-area buy or supply entries to selectable order cards in a RecyclerView. convert
 * fills the picture, title, description, specification, quantity, price, minimum order and publish
 * time. It then toggles two pairs of alternative views: the chosen/choose buttons by isChoose, and
 * the buy or sell block by the waybill type. In each pair both views are hidden first and one is
 * then shown, so a recycled card never mixes state from an earlier row.
 */
package com.example.yao12345.mvp.ui.adapter.trading;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;

public class TradingAreaChooseOrderAdapter extends BaseQuickAdapter<TradingAreaGoodsResponseModel, TradingAreaChooseOrderAdapter.ViewHolder> {


    /**
     * Every row uses this item layout, so each id looked up in the ViewHolder has to exist in it.
     */
    public TradingAreaChooseOrderAdapter() {
        super(R.layout.item_trading_area_choose_order);
    }

    @Override
    protected void convert(ViewHolder helper, TradingAreaGoodsResponseModel item) {
        // A null item returns without touching any view, which leaves whatever the recycled holder
        // last showed.
        if(item!=null){
            // Each text line below passes its pieces in display order to ViewSetTextUtils. For
            // example, the price line passes the currency sign, the per-unit price, a slash
            // separator and the unit.
            GlideImgManager.glideLoader(mContext,item.getCover_img(),helper.riv_goods_pic);
            //标题
            ViewSetTextUtils.setTextViewText(helper.tv_goods_title,item.getGoods_name());
            //描述
            ViewSetTextUtils.setTextViewText(helper.tv_goods_description,item.getBrief());
            //规格
            ViewSetTextUtils.setTextViewText(helper.tv_goods_specification,item.getGoods_name());
            //重量
            ViewSetTextUtils.setTextViewText(helper.tv_goods_weight,item.getGoods_number(),item.getUnit());
            //价格
            ViewSetTextUtils.setTextViewText(helper.tv_goods_price,"¥",item.getPer_price()," / ",item.getUnit());
            //起订量
            ViewSetTextUtils.setTextViewText(helper.tv_goods_limit,item.getMin_number(),item.getUnit(),"起订");
            //发布时间
            ViewSetTextUtils.setTextViewText(helper.tv_left,item.getPublish_time());

            // isChoose true shows the already-chosen button, and false shows the choose button.
            helper.btn_sure_choose.setVisibility(View.GONE);
            helper.btn_had_choose.setVisibility(View.GONE);
            if(item.isChoose()){
                helper.btn_had_choose.setVisibility(View.VISIBLE);
            }else{
                helper.btn_sure_choose.setVisibility(View.VISIBLE);
            }
            // Only the exact value buy shows the buy block. Any other waybill type, null included,
            // shows the sell block.
            helper.ll_buy.setVisibility(View.GONE);
            helper.ll_sell.setVisibility(View.GONE);
            if("buy".equals(item.getWay_bill_type())){
                //求购
                helper.ll_buy.setVisibility(View.VISIBLE);
            }else{
                //供货
                helper.ll_sell.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Caches the card's views once per holder, so each bind only sets text, images and visibility.
     */
    public static class ViewHolder extends BaseViewHolder {

        private RadiusImageView riv_goods_pic;
        private TextView tv_goods_title;

        private LinearLayout ll_buy;
        private ImageView iv_certification;
        private TextView tv_goods_specification;
        private TextView tv_goods_weight;
        private LinearLayout ll_sell;
        private TextView tv_goods_price;
        private TextView tv_goods_limit;
        private TextView tv_goods_description;
        private TextView tv_left;
        private TextView btn_sure_choose;
        private TextView btn_had_choose;

        public ViewHolder(View view) {
            super(view);
            riv_goods_pic = (RadiusImageView) view.findViewById(R.id.riv_goods_pic);
            tv_goods_title = (TextView) view.findViewById(R.id.tv_goods_title);

            ll_buy = (LinearLayout) view.findViewById(R.id.ll_buy);
            iv_certification = (ImageView) view.findViewById(R.id.iv_certification);
            tv_goods_specification = (TextView) view.findViewById(R.id.tv_goods_specification);
            tv_goods_weight = (TextView) view.findViewById(R.id.tv_goods_weight);
            ll_sell = (LinearLayout) view.findViewById(R.id.ll_sell);
            tv_goods_price = (TextView) view.findViewById(R.id.tv_goods_price);
            tv_goods_limit = (TextView) view.findViewById(R.id.tv_goods_limit);
            tv_goods_description = (TextView) view.findViewById(R.id.tv_goods_description);

            tv_left = (TextView) view.findViewById(R.id.tv_left);
            btn_sure_choose = (TextView) view.findViewById(R.id.btn_sure_choose);
            btn_had_choose = (TextView) view.findViewById(R.id.btn_had_choose);
        }
    }

}
