package com.example.yao12345.mvp.ui.adapter.order;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

/**
 * The goods of an order: cover, name, specification, price after discount ("折后价", hidden with
 * setHideZhehoujia(true)), original price and quantity.
 */
public class OrderDetailInsideAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    private boolean hideZhehoujia;
    /**
     * Whether the caller shows every product (expanded) or the first two; the rows look the same either way.
     */
    private boolean shouqi;

    public OrderDetailInsideAdapter() {
        super(R.layout.item_order_detail_goods);
    }

    public void setHideZhehoujia(boolean hideZhehoujia) {
        this.hideZhehoujia = hideZhehoujia;
    }

    public void setShouqi(boolean shouqi) {
        this.shouqi = shouqi;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {
        GlideImgManager.glideLoader(mContext, item.getCover_img(), (ImageView) helper.getView(R.id.iv_goods));
        helper.setText(R.id.tv_goods_name, item.getProduct_name())
                .setText(R.id.tv_goods_spec, item.getSpecifications())
                .setText(R.id.tv_goods_price, "折后价 ¥" + item.getDiscount_price())
                .setText(R.id.tv_original_price, "¥" + item.getOriginal_price())
                .setText(R.id.tv_goods_num, "x" + item.getCar_number());
        helper.getView(R.id.tv_goods_price).setVisibility(hideZhehoujia ? View.GONE : View.VISIBLE);
        TextView original = helper.getView(R.id.tv_original_price);
        original.setPaintFlags(original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
