/*
 * Binds home-feed entries into a two-column card, item_home_goods_g2, where an entry shows either
 * an advertisement image or a product card, and a tap opens the ad target or the product detail.
 * For products, convert can play the cover GIF once and then swap in the static cover. It marks
 * the model as played so that later binds load the static image directly. It also builds the unit
 * suffix, the activity tag and offer text, a price chosen by activity type, the login and store
 * notice, and at most three product symbols. Display state lives partly in GoodsModel's play flag
 * and partly in UserServiceUtil's global login and store id.
 */
package com.example.yao12345.mvp.ui.adapter.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.HomeGoodsResponseModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.ui.view.FluidLayout;
import com.example.yao12345.mvp.utils.ViewUtil;
import com.example.yao12345.mvp.utils.assist.AssistUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class HomeGoodsG2Adapter extends BaseQuickAdapter<HomeGoodsResponseModel, HomeGoodsG2Adapter.ViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {
    //是否显示商家信息
    private boolean isShowMerchant = true;


    public HomeGoodsG2Adapter() {
        super(R.layout.item_home_goods_g2);

        // Self-registration makes onItemClick the handler for every row tap.
        setOnItemClickListener(this);
    }

    /**
     * 是否显示商家信息
     *
     * @param showMerchant
     */
    public void setShowMerchant(boolean showMerchant) {
        isShowMerchant = showMerchant;
    }

    @Override
    protected void convert(ViewHolder helper, HomeGoodsResponseModel item) {
        // A null item writes nothing, so the recycled holder keeps its previous content.
        if (item != null) {

            //广告
            AdvertisementModel ad = item.getAd();
            // An ad hides the product block and shows the full image. If the same entry also has
            // product_info, the product branch below runs afterwards and switches the visibility
            // back, so the card shows the product while a tap still follows the ad. With neither
            // ad nor product, both views keep the visibility set by the previous bind.
            if (ObjectUtils.isNotEmpty(ad)) {
                helper.ll_goods.setVisibility(View.GONE);
                helper.iv_pic_bg.setVisibility(View.VISIBLE);
                String adCoverImg = ad.getImg_app();
                GlideImgManager.glideLoader(mContext, adCoverImg, helper.iv_pic_bg);
            }

            //商品详情
            GoodsModel goodsModel = item.getProduct_info();

            //商家详情
            item.getCompany_info();

            if (ObjectUtils.isNotEmpty(goodsModel)) {
                helper.ll_goods.setVisibility(View.VISIBLE);
                helper.iv_pic_bg.setVisibility(View.GONE);

                String firstFramePath = goodsModel.getCover_img();

                //播放gif ---------------------------------------------------------------------------------
                //有gif 且未播放过时播放gif
                if (ObjectUtils.isNotEmpty(goodsModel.getCover_video()) && !goodsModel.isPlay()) {
                    //gif 路径
                    String gifPath = goodsModel.getCover_video();
                    // A GIF is requested only while isPlay is false. Once the delayed swap below
                    // sets it, rebinding the same model takes the static branch, so a model's GIF
                    // plays once unless the load fails.
                    GlideImgManager.glideLoader(mContext, gifPath, helper.iv_goods_pic, new RequestListener<Drawable>() {

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // A failure anywhere in this reflection chain, such as a missing field
                            // or a failed cast, lands in the catch below. The GIF is still
                            // displayed, but no swap to the static cover is scheduled and isPlay
                            // stays false.
                            try {
                                //反射取出 gif 每帧时长 累加得到播放一遍的总时长
                                GifDrawable gifDrawable = (GifDrawable) resource;
                                Field state = GifDrawable.class.getDeclaredField("state");
                                state.setAccessible(true);
                                Field frameLoader = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                                frameLoader.setAccessible(true);
                                Field decoder = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                                decoder.setAccessible(true);
                                Class gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                                // The chain runs from GifDrawable.state to GifState.frameLoader to
                                // GifFrameLoader.gifDecoder. getDelay is then invoked on the
                                // decoder found at the end, once per frame index.
                                Object gifDecoder = decoder.get(frameLoader.get(state.get(resource)));
                                Method getDelay = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                                getDelay.setAccessible(true);
                                // Playback is limited to one loop, so the GIF has finished when
                                // the summed delay below elapses.
                                gifDrawable.setLoopCount(1);
                                int currentIndex = 0;
                                // The frame delays are summed into currentIndex, which postDelayed
                                // then uses as milliseconds. For example, three frames of 100 each
                                // give 300, so the static cover replaces the GIF 300 ms after the
                                // resource is ready.
                                for (int i = 0, count = gifDrawable.getFrameCount(); i < count; i++) {
                                    int delay = (int) getDelay.invoke(gifDecoder, i);
                                    currentIndex += delay;
                                }
                                // Posting on the image view runs the swap on the main thread after
                                // the delay. The Runnable captures this bind's holder, item and
                                // goodsModel, which is why the existing position check compares
                                // against item.
                                helper.iv_goods_pic.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Skips the swap once the holder shows another item.
                                        if (getItem(helper.getAdapterPosition() - getHeaderLayoutCount()) != item) {
                                            return;
                                        }

                                        //优先gif 之后使用静态图
                                        if (ObjectUtils.isNotEmpty(goodsModel.getCover_img())) {

                                            try {
                                                // isPlay is set before the static load, so a later
                                                // bind takes the static branch even if this load
                                                // throws. Exceptions from the load are swallowed.
                                                goodsModel.setPlay(true);
                                                GlideImgManager.glideLoader(mContext, goodsModel.getCover_img(), helper.iv_goods_pic);
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                }, currentIndex);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Returning false lets Glide put the drawable into the target as
                            // usual, because the listener only schedules the swap.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // A failed GIF load also returns false and leaves Glide's normal
                            // failure handling in place. Because isPlay stays false, the next bind
                            // requests the GIF again.
                            return false;
                        }
                    });
                } else {//无gif 或 播放gif 结束后 使用静态图
                    // Reached when the model has no cover video or has already played it.
                    String picPath = goodsModel.getCover_img();
                    GlideImgManager.glideLoader(mContext, picPath, helper.iv_goods_pic);
                }
                //播放gif ---------------------------------------------------------------------------------

                // 1. 写成斜杠加字符串形式，起订时添加“起”字，未起订直接斜杠加字
                // 商品单位--------------------------------------------------------------------------
                String unit = "/" + goodsModel.getUnit();
                // With the unit 盒, this gives 起/盒 when is_show_qi_word is exactly 1 and /盒
                // otherwise. A null unit turns into the text null after the slash by Java string
                // concatenation.
                unit = "1".equals(goodsModel.getIs_show_qi_word()) ? "起" + unit : unit;

                //商品标题-------------------------------------------------------------------------------
                String goodTitle = goodsModel.getProduct_name();
                ViewSetTextUtils.setTextViewText(helper.tv_goods_title, goodTitle);

                //商品规格 附属属性  --------------------------------------------------------------------
                String specifications = goodsModel.getSpecifications();
                ViewSetTextUtils.setTextViewText(helper.tv_goods_specification, specifications);

                //商品销售标签 文案处理 ---------------------------------------------------------------------
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_tag, unit);

                //销量显示------------------------------------------------------------------------
                String salesNum = goodsModel.getSold_number();
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_num, "已售:", salesNum, "件");

                //有活动，显示活动价格；无活动，显示标准销售价格。
                //销售价格--------------------------------------------------------------------------
                //活动类型
                String activityType = item.getProduct_info().getActivity_type();
                //商品原价
                ViewSetTextUtils.setTextViewText(helper.tv_goods_origin_price, mContext.getString(R.string.rmb_symbol), goodsModel.getOriginal_price());
                //商品原价 删除线
                ViewUtil.addStrikeLine(helper.tv_goods_origin_price);
                // The struck-through original price is shown by default, and the 买赠 and
                // no-activity branches below hide it again.
                helper.tv_goods_origin_price.setVisibility(View.VISIBLE);

                //商品活动价格
                String activity_price = goodsModel.getActivity_price();

                //营销规则信息 默认是限购
                String limitStr = ObjectUtils.isNotEmpty(goodsModel.getLimit_count()) ? "限购" + goodsModel.getLimit_count() + "件" : "";
                // The default text is "限购N件", or empty without a limit. A numeric limit_count
                // equal to 0, such as "0" or "0.0", shows "抢购中" instead. The 买赠 branch
                // overwrites this with its buy/give text.
                limitStr = ObjectUtils.isNotEmpty(goodsModel.getLimit_count()) && Double.parseDouble(goodsModel.getLimit_count()) == 0 ? "抢购中" : limitStr;
                // Double.parseDouble runs on any non-empty limit_count, so a non-empty value that
                // isn't a number makes convert throw NumberFormatException. For example, 5 yields
                // 限购5件 and 2.0 yields 限购2.0件.
                ViewSetTextUtils.setTextViewText(helper.tv_activity_value, limitStr);

                //销售类型 隐藏
                helper.tv_goods_sales_tag.setVisibility(View.GONE);

                // The sales tag was hidden just above and becomes visible only in the final else.
                // The activity tag text is cleared when none of the four named types matches.
                if ("秒杀".equals(activityType)) {
                    // 秒杀, 特价 and 一口价 set only the tag text. The limit text, the struck-through
                    // original price and activity_price as the sales price all stay as set above.
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "秒杀");
                } else if ("特价".equals(activityType)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "特价");
                } else if ("一口价".equals(activityType)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "一口价");
                } else if ("买赠".equals(activityType)) {
                    // For 买赠, the buy/give line replaces the limit text and the sales price falls
                    // back to original_price. The separate original price is hidden because the
                    // sales price already shows it.
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "买赠");
                    //优惠信息
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_value, "买", goodsModel.getActivity_buy_number(), "送", goodsModel.getActivity_give_number());
                    //销售价格 当买赠的时候 使用商品原价
                    activity_price = goodsModel.getOriginal_price();
                    //隐藏 商品原价
                    helper.tv_goods_origin_price.setVisibility(View.GONE);
                } else {
                    // With no recognised activity, the tag is cleared and the unit suffix tag
                    // becomes visible. The sales price is then the original price.
                    helper.tv_activity_tag.setText("");
                    //无活动 销售类型 显示
                    helper.tv_goods_sales_tag.setVisibility(View.VISIBLE);
                    //隐藏 商品原价
                    helper.tv_goods_origin_price.setVisibility(View.GONE);
                    //无活动 使用商品原价
                    activity_price = goodsModel.getOriginal_price();
                }

                //显示 商品价格文案 -----------------------------------------------------------------------------
                if (!UserServiceUtil.isLogin()) {//未登录
                    //显示文案
                    ViewSetTextUtils.setTextViewText(helper.tv_show_price, "请先登录");
                    // A logged-out user gets 请先登录, whatever the store id is.
                    helper.tv_show_price.setVisibility(View.VISIBLE);
                } else {//已经登陆过了
                    //隐藏 显示文案
                    helper.tv_show_price.setVisibility(View.GONE);
                    // A logged-in user whose store id is empty, 0 or negative sees 认证后可看价格, while
                    // an id such as 15 leaves the notice hidden. parseInt throws
                    // NumberFormatException for a non-empty id that is not an integer.
                    if (ObjectUtils.isEmpty(UserServiceUtil.getStoreId())
                            || Integer.parseInt(UserServiceUtil.getStoreId()) <= 0) {
                        ViewSetTextUtils.setTextViewText(helper.tv_show_price, "认证后可看价格");
                        helper.tv_show_price.setVisibility(View.VISIBLE);
                    }
                }

                //销售价格 单独处理-----------------------------------------------------------------------------------
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, activity_price);

                //标签（词组）：后台返回、仅做展示用
                String productTag = goodsModel.getProduct_label();
                // product_label is shown exactly as the model holds it, with no formatting.
                ViewSetTextUtils.setTextViewText(helper.tv_tips, productTag);

                //商品标签 ---------------------------------------------------------------------------------------
                List<String> productSymbol = goodsModel.getProduct_symbol();

                // With no symbols, fl_symbol is left empty for this bind.
                helper.fl_symbol.removeAllViews();
                if (ObjectUtils.isNotEmpty(productSymbol) && productSymbol.size() > 0) {

                    //标签多于3个 最多显示3个
                    if (productSymbol.size() > 3) {
                        // Five symbols, for example, are cut to the first three. subList is a view
                        // over the model's list, and only the local variable is reassigned.
                        productSymbol = productSymbol.subList(0, 3);
                    }

                    // AssistUtils fills the just-cleared flow layout with these tags, at most
                    // three of them.
                    AssistUtils.setHomeGoodsTag(mContext, helper.fl_symbol, productSymbol);
                }
            }
        }
    }

    /**
     * An ad takes priority over the product. If the ad is empty, an item without product_info is
     * ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //获取item
        HomeGoodsResponseModel item = (HomeGoodsResponseModel) adapter.getItem(position);

        //广告
        AdvertisementModel ad = item.getAd();
        if (ObjectUtils.isNotEmpty(ad)) {//广告
            // AssistUtils chooses the destination from the ad model itself.
            AssistUtils.adClickJump(mContext, ad);
        } else {//商品
            if (item.getProduct_info() == null) {
                return;
            }
            //商品id
            String product_id = item.getProduct_info().getProduct_id();
            //商品详情
            GoodsDetailActivity.start(mContext, product_id);
        }
    }

    /**
     * description： holder
     */
    public static class ViewHolder extends BaseViewHolder {

        private ImageView iv_goods_pic;//商品图片
        //活动信息显示
        private LinearLayout ll_activity;//活动布局
        private TextView tv_activity_tag;//活动文案
        private TextView tv_goods_specification;//商品规格 附属属性
        private TextView tv_activity_value;//活动优惠 信息

        //商品标题-------------------------------------------------------------------------------
        private TextView tv_goods_title;//商品标题

        //商品销售标签 文案处理 ---------------------------------------------------------------------
        private TextView tv_goods_sales_tag;//商品销售标签

        //商品销售价格--------------------------------------------------------------------------
        private TextView tv_show_price;//认证后可看价格
        private TextView tv_goods_sales_price;//商品销售价格
        private TextView tv_goods_origin_price;//商品原价

        //销量显示------------------------------------------------------------------------
        private TextView tv_tips;//标签
        private TextView tv_goods_sales_num;//已售

        //商品商家信息 --------------------------------------------------------------------------------
        private View v_show;
        private RelativeLayout rl_merchant;//商家布局
        private RadiusImageView iv_merchant_logo;//商家logo
        private TextView tv_merchant_name;//商家名称
        //标签
        private FluidLayout fl_merchant_tag;


        //广告图片-------
        private ImageView iv_pic_bg;
        private LinearLayout ll_goods;

        //商品标签 ---------------------------------------------------------------------------------------
        private RelativeLayout rl_symbol;
        private FluidLayout fl_symbol;

        /**
         * Views for both the ad image and the product block come from this one layout, so one
         * holder type serves both kinds of entry.
         */
        public ViewHolder(View view) {
            super(view);
            iv_goods_pic = view.findViewById(R.id.iv_goods_pic);
            ll_activity = view.findViewById(R.id.ll_activity);
            tv_activity_tag = view.findViewById(R.id.tv_activity_tag);
            tv_goods_specification = view.findViewById(R.id.tv_goods_specification);
            tv_activity_value = view.findViewById(R.id.tv_activity_value);
            tv_goods_title = view.findViewById(R.id.tv_goods_title);
            tv_goods_sales_tag = view.findViewById(R.id.tv_goods_sales_tag);
            tv_show_price = view.findViewById(R.id.tv_show_price);
            tv_goods_sales_price = view.findViewById(R.id.tv_goods_sales_price);
            tv_goods_origin_price = view.findViewById(R.id.tv_goods_origin_price);

            tv_tips = view.findViewById(R.id.tv_tips);//标签

            tv_goods_sales_num = view.findViewById(R.id.tv_goods_sales_num);
            v_show = view.findViewById(R.id.v_show);
            rl_merchant = view.findViewById(R.id.rl_merchant);
            iv_merchant_logo = view.findViewById(R.id.iv_merchant_logo);
            tv_merchant_name = view.findViewById(R.id.tv_merchant_name);
            fl_merchant_tag = view.findViewById(R.id.fl_merchant_tag);

            //广告
            iv_pic_bg = view.findViewById(R.id.iv_pic_bg);
            ll_goods = view.findViewById(R.id.ll_goods);

            //商品标签 ---------------------------------------------------------------------------------------
            rl_symbol = view.findViewById(R.id.rl_symbol);
            fl_symbol = view.findViewById(R.id.fl_symbol);
        }
    }
}
