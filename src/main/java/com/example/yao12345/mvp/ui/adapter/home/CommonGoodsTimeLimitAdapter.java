/*
 * Binds GoodsModel rows of a time-limited goods list into item_common_goods_time_limit and opens
 * the product detail screen when a row is tapped. The adapter registers itself as its own item
 * click listener, so convert fills each recycled ViewHolder and onItemClick reads the same data
 * list by position. The price notice depends on global login and store state from UserServiceUtil:
 * logged-out users, and users whose store id is empty or not above zero, see a notice text, while
 * the sales price text is written in every case.
 */
package com.example.yao12345.mvp.ui.adapter.home;

import android.view.View;
import android.widget.TextView;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;

public class CommonGoodsTimeLimitAdapter extends BaseQuickAdapter<GoodsModel, CommonGoodsTimeLimitAdapter.ViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    public CommonGoodsTimeLimitAdapter() {
        // The layout passed to the base class is inflated for each row, and the ViewHolder below
        // looks up its views from it once.
        super(R.layout.item_common_goods_time_limit);

        // Registering this instance makes onItemClick the handler for every row tap, so callers
        // need not attach a listener.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsModel item) {
        // A null item writes nothing, so the recycled holder keeps whatever the previous bind put
        // there.
        if (item != null) {

            //商品图片---------------------------------------------------------------------------
            String cover_img = item.getCover_img();
            GlideImgManager.glideLoader(mContext, cover_img, holder.iv_goods_pic);

            //商品 销售价 ----------------------------------------------------------------------------------
            String activity_price = item.getActivity_price();
            ViewSetTextUtils.setTextViewText(holder.tv_goods_sales_price, activity_price);

            //活动类型 单独处理 -----------------------------------------------------------------------------
            String activity_type = item.getActivity_type();
            activity_price = item.getActivity_price();
            // Only an exact 买赠 type switches the shown price to original_price. For example, an
            // activity price of 8.00 and an original price of 10.00 shows 10.00, while any other
            // or null type keeps 8.00.
            if ("买赠".equals(activity_type)) {
                activity_price = item.getOriginal_price();
            }

            //显示 商品价格文案 -----------------------------------------------------------------------------
            if (!UserServiceUtil.isLogin()) {//未登录
                //显示文案
                ViewSetTextUtils.setTextViewText(holder.tv_show_price, "请先登录");
                holder.tv_show_price.setVisibility(View.VISIBLE);
            } else {//已经登陆过了
                //隐藏 显示文案
                holder.tv_show_price.setVisibility(View.GONE);

                // A logged-in user whose store id is empty, 0 or negative sees 认证后可看价格.
                // Integer.parseInt throws NumberFormatException for a non-empty id that is not an
                // integer.
                if (ObjectUtils.isEmpty(UserServiceUtil.getStoreId())
                        || Integer.parseInt(UserServiceUtil.getStoreId()) <= 0) {
                    ViewSetTextUtils.setTextViewText(holder.tv_show_price, "认证后可看价格");
                    holder.tv_show_price.setVisibility(View.VISIBLE);
                }
            }

            //销售价格 单独处理-----------------------------------------------------------------------------------
            ViewSetTextUtils.setTextViewText(holder.tv_goods_sales_price, activity_price);
        }
    }

    /**
     * The tapped row's product_id is passed as-is to GoodsDetailActivity.start, with the adapter's
     * context as the launcher.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //获取item
        GoodsModel item = (GoodsModel) adapter.getItem(position);
        //商品id
        String product_id = item.getProduct_id();
        //商品详情
        GoodsDetailActivity.start(mContext, product_id);
    }

    /**
     * description： holder
     */
    public static class ViewHolder extends BaseViewHolder {

        private RadiusImageView iv_goods_pic;//商品图片
        private TextView tv_goods_sales_price;//商品销售价格
        private TextView tv_show_price;//认证后可看价

        public ViewHolder(View view) {
            super(view);

            iv_goods_pic = view.findViewById(R.id.iv_goods_pic);
            tv_goods_sales_price = view.findViewById(R.id.tv_goods_sales_price);
            tv_show_price = view.findViewById(R.id.tv_show_price);
        }
    }
}
