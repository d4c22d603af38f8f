/*
 * Binds trading-area posts into small cards, each showing a cover image, a title and a count line;
 * whether the post is a buy post decides that line's wording and which of the two buttons is
 * shown. A tap opens the dynamic detail page when isComeDynamicDetail is set and the item has a
 * dynamic id. Otherwise the tapped model goes to the registered ClickCallBack, and if no callback
 * is set the tap does nothing.
 */
package com.example.yao12345.mvp.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaDynamicDetailActivity;

/**
 * 小商品
 */
public class CommonGoodsHAdapter extends BaseQuickAdapter<TradingAreaGoodsResponseModel, CommonGoodsHAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * When true, and the tapped item has a non-empty dynamic id, the tap opens the detail page
     * instead of calling the callback.
     */
    private boolean isComeDynamicDetail = false;
    /**
     * Receives the tapped model whenever the detail page is not opened. It may be null, in which
     * case such taps are ignored.
     */
    private ClickCallBack clickCallBack;

    public CommonGoodsHAdapter() {
        super(R.layout.item_common_goods_h);
        setOnItemClickListener(this);
    }

    public void setComeDynamicDetail(boolean comeDynamicDetail) {
        isComeDynamicDetail = comeDynamicDetail;
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    protected void convert(ViewHolder holder, TradingAreaGoodsResponseModel item) {
        if(item != null){
            GlideImgManager.glideLoader(mContext,item.getCover_img(), holder.iv_goods_pic);
            // Both buttons are hidden first, so a recycled holder shows only the one button that
            // matches the current item.
            holder.btn_buy.setVisibility(View.GONE);
            holder.btn_sell.setVisibility(View.GONE);
            String title = "";
            // Example: way_bill_type "buy" with offer 3 gives "已报价：3次" and shows the buy button;
            // any other value, null included, gives "已下单：3次" and shows the sell button.
            if("buy".equals(item.getWay_bill_type())) {
                title = "已报价：" + item.getOffer() + "次";
                holder.btn_buy.setVisibility(View.VISIBLE);
            }else{
                title = "已下单：" + item.getOffer() + "次";
                holder.btn_sell.setVisibility(View.VISIBLE);
            }

            ViewSetTextUtils.setTextViewText(holder.tv_goods_title, item.getTitle());
            ViewSetTextUtils.setTextViewText(holder.tv_left, title);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TradingAreaGoodsResponseModel model = (TradingAreaGoodsResponseModel) adapter.getItem(position);
        model.getShop_id();
        String dynamicId = model.getDynamic_id();
        model.getWay_bill_id();

        // Opening the detail page needs both the flag and a non-empty dynamic id; if either is
        // missing, the tap falls through to the callback.
        if (isComeDynamicDetail && ObjectUtils.isNotEmpty(dynamicId)){
            TradingAreaDynamicDetailActivity.start(mContext, dynamicId);
        }else {
            if (clickCallBack != null){
                clickCallBack.clickParam(model);
            }
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        private ImageView iv_goods_pic;
        private TextView tv_goods_title;
        private TextView btn_buy;
        private TextView btn_sell;
        private TextView tv_left;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_goods_pic = itemView.findViewById(R.id.iv_goods_pic);
            tv_goods_title = itemView.findViewById(R.id.tv_goods_title);
            tv_left = itemView.findViewById(R.id.tv_left);
            btn_buy = itemView.findViewById(R.id.btn_buy);
            btn_sell = itemView.findViewById(R.id.btn_sell);
        }
    }

    /**
     * Lets the hosting screen decide what a tap does when the detail page is not opened.
     */
    public interface ClickCallBack{
        public void clickParam(TradingAreaGoodsResponseModel model);
    }
}
