/*
 * Binds trading-area goods entries into item_common_goods_v. Each row shows either the sell layout
 * and its button or the buy layout and its button, plus title, brief, weight, per-unit price,
 * minimum order and a count of orders or quotes. Taps are routed by two fields set from outside.
 * When setComeDynamicDetail(true) has been called and the row has a dynamic id, the tap opens
 * TradingAreaDynamicDetailActivity. Otherwise the row is handed to the ClickCallBack, if one is
 * set. Both fields are read only at tap time, so the setters work whether they are called before
 * or after data is loaded.
 */
package com.example.yao12345.mvp.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaDynamicDetailActivity;

public class CommonGoodsVAdapter extends BaseQuickAdapter<TradingAreaGoodsResponseModel, CommonGoodsVAdapter.ViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {
    /**
     * This field stays null until setClickCallBack is called, and while it is null, taps outside
     * the dynamic-detail case have no effect.
     */
    private ClickCallBack clickCallBack;

    //点击 回调函数
    public interface ClickCallBack {
        /**
         * Receives the whole tapped row object, because the adapter itself does no navigation in
         * this case.
         */
        void clickParam(TradingAreaGoodsResponseModel item);
    }

    /**
     * 设置点击回调
     *
     * @param clickCallBack
     */
    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    //是否来自交易圈动态详情
    private boolean isComeDynamicDetail = false;

    public CommonGoodsVAdapter() {
        super(R.layout.item_common_goods_v);

        setOnItemClickListener(this);
    }

    /**
     * 设置是否 来自交易圈动态详情
     *
     * @param comeDynamicDetail
     */
    public void setComeDynamicDetail(boolean comeDynamicDetail) {
        // Read only in onItemClick, so changing it affects the next tap and never rebinds rows.
        isComeDynamicDetail = comeDynamicDetail;
    }

    @Override
    protected void convert(ViewHolder holder, TradingAreaGoodsResponseModel item) {
        // A null item writes nothing, leaving the recycled holder as it was last bound.
        if (item != null) {

            //商品图片---------------------------------------------------------------------------
            String goods_pic = item.getCover_img();
            GlideImgManager.glideLoader(mContext, goods_pic, holder.riv_goods_pic);

            //操作按钮 买入 卖出
            holder.ll_buy.setVisibility(View.GONE);//买入类型布局 隐藏
            holder.ll_sell.setVisibility(View.GONE);//卖出类型布局 隐藏
            holder.btn_buy.setVisibility(View.GONE);//买入按钮 隐藏
            holder.btn_sell.setVisibility(View.GONE);//卖出按钮 隐藏

            //剩余数量 已报价或者已下单 - 后台返回
            String leftStr = "";
            // Only the exact string sell selects the sell views, and null or any other
            // way_bill_type falls into the buy branch. With an offer of 3, sell gives 已下单：3次 and
            // buy gives 已报价：3次.
            if ("sell".equals(item.getWay_bill_type())) {//卖出
                leftStr = "已下单：" + item.getOffer() + "次";
                holder.ll_sell.setVisibility(View.VISIBLE);//卖出类型布局 显示
                holder.btn_sell.setVisibility(View.VISIBLE);//按钮 显示
            } else {//买入
                leftStr = "已报价：" + item.getOffer() + "次";
                holder.ll_buy.setVisibility(View.VISIBLE);//买入类型布局 显示
                holder.btn_buy.setVisibility(View.VISIBLE);//按钮 显示
            }

            //商品标题
            ViewSetTextUtils.setTextViewText(holder.tv_goods_title, item.getTitle());
            //简介
            ViewSetTextUtils.setTextViewText(holder.tv_goods_description, item.getBrief());
            //商品名称 - 属性名称
            ViewSetTextUtils.setTextViewText(holder.tv_goods_specification, item.getGoods_name());
            //重量
            ViewSetTextUtils.setTextViewText(holder.tv_goods_weight, item.getGoods_number(), item.getUnit());
            //价格
            ViewSetTextUtils.setTextViewText(holder.tv_goods_price, "¥", item.getPer_price(), " / ", item.getUnit());
            //报价限制
            ViewSetTextUtils.setTextViewText(holder.tv_goods_limit, item.getMin_number(), item.getUnit(), "起订");
            //报价剩余
            ViewSetTextUtils.setTextViewText(holder.tv_left, leftStr);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //获取item
        TradingAreaGoodsResponseModel item = (TradingAreaGoodsResponseModel) adapter.getItem(position);

        //店铺id
        String shopId = item.getShop_id();
        //动态id
        String dynamicId = item.getDynamic_id();
        //询价单id
        String id = item.getWay_bill_id();

        //判断 来自哪里  优先动态详情
        if (isComeDynamicDetail && ObjectUtils.isNotEmpty(dynamicId)) {//来自交易圈动态详情
            // Dynamic detail takes priority: with the flag set and a non-empty dynamic id, the
            // callback is not invoked at all. With the flag set but an empty dynamic id, the
            // callback path is used instead.
            TradingAreaDynamicDetailActivity.start(mContext, dynamicId);
        } else {
            //回调 - 外部 调用 类 处理
            if (clickCallBack != null) {
                // With no callback registered, this tap is dropped without any action.
                clickCallBack.clickParam(item);
            }

        }
    }

    /**
     * description：通用型 商品样式 V型 holder
     */
    public static class ViewHolder extends BaseViewHolder {

        //商品图片
        private RadiusImageView riv_goods_pic;
        //商品标题
        private TextView tv_goods_title;
        //买入类型布局
        private LinearLayout ll_buy;
        //认证按钮
        private ImageView iv_certification;
        //商品名称 - 属性名称
        private TextView tv_goods_specification;
        //重量
        private TextView tv_goods_weight;
        //卖出类型布局
        private LinearLayout ll_sell;
        //价格
        private TextView tv_goods_price;
        //报价限制
        private TextView tv_goods_limit;
        //简介
        private TextView tv_goods_description;
        //报价剩余
        private TextView tv_left;

        //买入按钮
        private TextView btn_buy;
        //卖出按钮
        private TextView btn_sell;

        /**
         * Views are looked up once when the row is inflated and then reused on every rebind by
         * convert.
         */
        public ViewHolder(View view) {
            super(view);
            riv_goods_pic = view.findViewById(R.id.riv_goods_pic);
            tv_goods_title = view.findViewById(R.id.tv_goods_title);
            ll_buy = view.findViewById(R.id.ll_buy);
            iv_certification = view.findViewById(R.id.iv_certification);
            tv_goods_specification = view.findViewById(R.id.tv_goods_specification);
            tv_goods_weight = view.findViewById(R.id.tv_goods_weight);
            ll_sell = view.findViewById(R.id.ll_sell);
            tv_goods_price = view.findViewById(R.id.tv_goods_price);
            tv_goods_limit = view.findViewById(R.id.tv_goods_limit);
            tv_goods_description = view.findViewById(R.id.tv_goods_description);
            tv_left = view.findViewById(R.id.tv_left);
            btn_buy = view.findViewById(R.id.btn_buy);
            btn_sell = view.findViewById(R.id.btn_sell);
        }
    }
}
