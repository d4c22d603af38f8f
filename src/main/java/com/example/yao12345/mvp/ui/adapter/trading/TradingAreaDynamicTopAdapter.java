/*
 * Shows trading-area dynamic entries and sends taps on them to detail screens. The adapter
 * registers itself as its own item click listener, and convert and onItemClick apply the same
 * test: a payment info carrying a non-empty order number means the entry is waiting for payment.
 * On that basis convert labels the button as go-to-payment or view-details. onItemClick then opens
 * either the order detail or a buy or sell detail screen.
 */
package com.example.yao12345.mvp.ui.adapter.trading;

import android.view.View;
import android.widget.TextView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicTopResponseModel;
import com.example.yao12345.mvp.ui.activity.order.OrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineBuyOrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineSellOrderDetailActivity;

public class TradingAreaDynamicTopAdapter extends BaseQuickAdapter<TradingAreaDynamicTopResponseModel, TradingAreaDynamicTopAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public TradingAreaDynamicTopAdapter() {
        super(R.layout.item_trading_area_dynamic_top);
        //点击事件
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder helper, TradingAreaDynamicTopResponseModel item) {
        if(item!=null){
            GlideImgManager.glideLoader(mContext,item.getCover_img(),helper.riv_goods_pic);
            //标题
            ViewSetTextUtils.setTextViewText(helper.tv_goods_title,item.getTitle());
            //状态描述
            ViewSetTextUtils.setTextViewText(helper.tv_goods_description,item.getStatus_message());

            //支付信息
            TradingAreaDynamicTopResponseModel.PaymentInfoResponseModel paymentInfo = item.getPayment_info();
            // The payment info and its order number must both be non-empty according to
            // ObjectUtils, otherwise the view-details label is used. onItemClick repeats this
            // test, so the two must be changed together.
            if(ObjectUtils.isNotEmpty(paymentInfo)&&ObjectUtils.isNotEmpty(paymentInfo.getOrder_number())){
                ViewSetTextUtils.setTextViewText(helper.btn_search_detail,"去支付");
            }else{
                ViewSetTextUtils.setTextViewText(helper.btn_search_detail,"查看详情");
            }


        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read back from the adapter by its position when the tap happens, so it
        // reflects the current data list.
        TradingAreaDynamicTopResponseModel item = (TradingAreaDynamicTopResponseModel) adapter.getItem(position);
        if(item!=null){
            TradingAreaDynamicTopResponseModel.PaymentInfoResponseModel paymentInfo = item.getPayment_info();
            // When there is a pending order number, the first entry of the order list is opened,
            // which requires that list to hold at least one entry.
            if(ObjectUtils.isNotEmpty(paymentInfo)&&ObjectUtils.isNotEmpty(paymentInfo.getOrder_number())){
                //显示订单详情
                OrderDetailActivity.start(mContext,paymentInfo.getOrder_list().get(0));
            }else{
                // The type chooses the screen and its mode. buy opens the buy detail in mode 1
                // with the waybill id, sell opens the sell detail in mode 1 with the waybill id,
                // and offer opens the sell detail in mode 2 with the offer cargo id.
                String type = item.getType();
                if("buy".equals(type)){
                    //求购
                    TradingAreaMineBuyOrderDetailActivity.start(mContext,1,item.getWay_bill_id());
                }else if("sell".equals(type)){
                    //供货
                    TradingAreaMineSellOrderDetailActivity.start(mContext,1,item.getWay_bill_id());
                }else if("offer".equals(type)){
                    //报价
                    TradingAreaMineSellOrderDetailActivity.start(mContext,2,item.getOffer_cargo_id());
                }else{
                    // Any other type, null included, opens the buy detail in mode 2 with the offer
                    // cargo id.
                    TradingAreaMineBuyOrderDetailActivity.start(mContext,2,item.getOffer_cargo_id());
                }
            }
        }
    }

    /**
     * Caches the four views once per holder; btn_search_detail is the text view whose label
     * convert switches.
     */
    public static class ViewHolder extends BaseViewHolder {

        private RadiusImageView riv_goods_pic;
        private TextView tv_goods_title;
        private TextView tv_goods_description;
        private TextView btn_search_detail;

        public ViewHolder(View view) {
            super(view);
            riv_goods_pic = (RadiusImageView) view.findViewById(R.id.riv_goods_pic);
            tv_goods_title = (TextView) view.findViewById(R.id.tv_goods_title);
            tv_goods_description = (TextView) view.findViewById(R.id.tv_goods_description);
            btn_search_detail = (TextView) view.findViewById(R.id.btn_search_detail);
        }
    }


}
