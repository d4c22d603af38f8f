/*
 * Binds each GoodsModel into item_goods_activity and registers the adapter as its own item click
 * listener in the constructor. A tap on any row therefore starts the detail screen for that row's
 * product id, with no listener needed from the caller.
 */
package com.example.yao12345.mvp.ui.adapter.goods;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;

/**
 * Goods of an activity (秒杀, 特价 ...): picture, name, activity price and original price; a tap opens
 * the goods detail.
 */
public class GoodsActivityAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public GoodsActivityAdapter() {
        super(R.layout.item_goods_activity);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {
        GlideImgManager.glideLoader(mContext, item.getCover_img(), (ImageView) helper.getView(R.id.iv_goods_pic));
        helper.setText(R.id.tv_goods_title, item.getProduct_name());
        // Falls back to the discount price when the activity price is empty; e.g. an empty
        // activity price and a discount price of 9.9 shows the RMB symbol followed by 9.9.
        String price = ObjectUtils.isNotEmpty(item.getActivity_price()) ? item.getActivity_price() : item.getDiscount_price();
        helper.setText(R.id.tv_goods_sales_price, mContext.getString(R.string.rmb_symbol) + price);
        helper.setText(R.id.tv_goods_origin_price, mContext.getString(R.string.rmb_symbol) + item.getOriginal_price());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsDetailActivity.start(mContext, getItem(position).getProduct_id());
    }
}
