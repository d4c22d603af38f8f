/*
 * Binds GoodsModel rows into the item_home_goods_time_limit layout, each with a square cover
 * image, a unit label, a price and an optional notice. On the first bind convert derives the image
 * side from the screen width and caches it in imgSize for later rows. It then loads the cover with
 * GlideImgManager, picks the discount or activity price from the activity type, and checks the
 * login and store state for the notice text. A tap on a row reaches onItemClick, which opens goods
 * detail for that product id.
 */
package com.example.yao12345.mvp.ui.adapter.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.data_utils.Arith;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;

public class HomeGoodsTimeLimitAdapter extends BaseQuickAdapter<GoodsModel, HomeGoodsTimeLimitAdapter.ViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Cached cover side in pixels. 0 marks it as not computed, and only the first bind with a
     * non-null item computes it.
     */
    private int imgSize = 0;
    public HomeGoodsTimeLimitAdapter() {
        super(R.layout.item_home_goods_time_limit);
        // The adapter listens to its own item clicks, which is how onItemClick below gets called.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder helper, GoodsModel item) {
        if (item != null) {

            if (imgSize == 0) {
                // Example: a 720 px screen at density 2 gives 720 - 40 = 680; 680 / 3.3 is about
                // 206.06, minus dp2px(1) = 2 gives 204.06, and floor stores 204.
                int width = ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20);
                int imgWh = (int) Math.floor(Arith.sub(Arith.div(width, 3.3), DensityUtils.dp2px(mContext, 1)));

                imgSize = imgWh;
            }

            // The cast requires a LinearLayout parent around the image. Both dimensions of the
            // existing params object are set to imgSize in place.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.iv_goods_pic.getLayoutParams();
            layoutParams.height = imgSize;
            layoutParams.width = imgSize;


            String cover_img = item.getCover_img();
            GlideImgManager.glideLoader(mContext, cover_img, helper.iv_goods_pic);

            ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_tag, "/", item.getUnit());

            ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, item.getActivity_price());
            String activity_type = item.getActivity_type();
            // Starts from the discount price. 秒杀, 特价 and 一口价 switch it to the activity price;
            // every other value, null included, keeps the discount price.
            String activity_price = item.getDiscount_price();
            if ("秒杀".equals(activity_type) || "特价".equals(activity_type) || "一口价".equals(activity_type)) {
                activity_price = item.getActivity_price();
            }
            // Logged out shows "请先登录". Logged in, the notice is first hidden and then shown as
            // "认证后可看价格" when the store id is empty or at most 0. Non-numeric ids make parseInt
            // throw. Both branches set visibility, which matters for recycled holders.
            if (!UserServiceUtil.isLogin()) {
                ViewSetTextUtils.setTextViewText(helper.tv_show_price, "请先登录");
                helper.tv_show_price.setVisibility(View.VISIBLE);
            } else {
                helper.tv_show_price.setVisibility(View.GONE);
                if (ObjectUtils.isEmpty(UserServiceUtil.getStoreId()) || Integer.parseInt(UserServiceUtil.getStoreId()) <= 0) {
                    ViewSetTextUtils.setTextViewText(helper.tv_show_price, "认证后可看价格");
                    helper.tv_show_price.setVisibility(View.VISIBLE);
                }
            }
            // This final write wins over the activity price written at the top of the price
            // section.
            ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, activity_price);

            // view_h is gone only on the row whose layout position equals the last data index, and
            // visible everywhere else.
            if (helper.getLayoutPosition() == (getData().size() - 1)) {
                helper.view_h.setVisibility(View.GONE);
            } else {
                helper.view_h.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast and its product id read directly, so the tapped position must hold a
        // non-null GoodsModel.
        GoodsModel goodsModel = (GoodsModel) adapter.getItem(position);
        GoodsDetailActivity.start(mContext, goodsModel.getProduct_id());
    }

    /**
     * BaseQuickAdapter instantiates this holder from the type argument, which needs a public
     * static class with a View constructor. Each view is looked up once per holder.
     */
    public static class ViewHolder extends BaseViewHolder {
        private RadiusImageView iv_goods_pic;
        private TextView tv_goods_sales_price,tv_show_price;
        private TextView tv_goods_sales_tag;
        private TextView tv_type;
        private View view_h;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_goods_pic = (RadiusImageView) itemView.findViewById(R.id.iv_goods_pic);
            tv_goods_sales_price = (TextView)itemView.findViewById(R.id.tv_goods_sales_price);
            tv_show_price = (TextView)itemView.findViewById(R.id.tv_show_price);
            tv_goods_sales_tag = (TextView)itemView.findViewById(R.id.tv_goods_sales_tag);
            tv_type = (TextView)itemView.findViewById(R.id.tv_type);
            view_h = itemView.findViewById(R.id.view_h);

        }
    }
}
