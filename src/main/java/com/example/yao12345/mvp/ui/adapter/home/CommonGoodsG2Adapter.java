/*
 * Binds each GoodsResponseModel, which pairs a product with its merchant, into a large goods card,
 * and opens the product detail page when a card is tapped. For a product with a cover video that
 * has not played yet, convert loads the video URL through Glide. Once it is ready, convert adds up
 * the GIF frame delays and, after that many milliseconds, marks the product as played and swaps in
 * the cover image, so later binds show only the image. The shown price, activity tag and limit
 * text follow the product's activity type, and the login and store state decide which price notice
 * appears. setShowMerchant toggles the merchant row, which convert reads on every bind.
 */
package com.example.yao12345.mvp.ui.adapter.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.mvp.ui.view.FluidLayout;
import com.example.yao12345.mvp.utils.ViewUtil;
import com.example.yao12345.mvp.utils.assist.AssistUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 特大商品
 */
public class CommonGoodsG2Adapter extends BaseQuickAdapter<GoodsResponseModel, CommonGoodsG2Adapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Read on every bind to show or hide both the merchant row and the v_show view. Defaults to
     * visible.
     */
    private boolean isShowMerchant = true;
    /**
     * The adapter registers itself as its own item click listener, so taps on a row reach
     * onItemClick below.
     */
    public CommonGoodsG2Adapter() {
        super(R.layout.item_common_goods_g2);
        setOnItemClickListener(this);
    }

    /**
     * Only rows bound after this call pick up the new value, because convert reads the flag when
     * it binds; rows already on screen keep their state until they are rebound.
     */
    public void setShowMerchant(boolean showMerchant) {
        isShowMerchant = showMerchant;
    }

    @Override
    protected void convert(ViewHolder helper, GoodsResponseModel item) {
        if(item != null){
            GoodsModel goodsModel = item.getProduct_info();
            MerchantModel merchantModel = item.getCompany_info();
            // When product info is empty, none of the product views are touched here; only the
            // merchant part further down is bound.
            if(ObjectUtils.isNotEmpty(goodsModel)){
                String cover= goodsModel.getCover_img();
                // There are three paths: an unplayed video loads the video first and switches to
                // the cover later, while a played video or no video loads the cover image
                // directly.
                if(ObjectUtils.isNotEmpty(goodsModel.getCover_video())){
                    // isPlay is set to true only inside the delayed runnable below, so the video
                    // is shown until that runnable has run for this model instance.
                    if (!goodsModel.isPlay()){
                        String url = goodsModel.getCover_video();
                        GlideImgManager.glideLoader(mContext, url, helper.iv_goods_pic, new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false leaves failure handling to Glide's own request
                                // flow; nothing is scheduled, so the cover swap never happens for
                                // a failed load.
                                return false;
                            }
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The cast assumes the ready resource is a GIF. Any other drawable
                                // type throws here, lands in the catch below and leaves that
                                // drawable in place with no cover swap scheduled.
                                try {
                                    //反射拿到第一次gif播完的时间
                                    GifDrawable gifDrawable = ((GifDrawable) resource);
                                    // This walks the private chain GifDrawable.state, then
                                    // GifState.frameLoader, then GifFrameLoader.gifDecoder, by
                                    // field name. It then calls GifDecoder.getDelay(int) once per
                                    // frame. If any of these names is missing, an exception is
                                    // thrown and handled by the catch below.
                                    Field stateField = GifDrawable.class.getDeclaredField("state");
                                    stateField.setAccessible(true);
                                    Field frameLoaderField = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                                    frameLoaderField.setAccessible(true);
                                    Field gifDecoderField = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                                    gifDecoderField.setAccessible(true);
                                    Class gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                                    Object gifDecoder = gifDecoderField.get(frameLoaderField.get(stateField.get(resource)));
                                    Method getDelayMethod = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                                    getDelayMethod.setAccessible(true);
                                    // Playing a single loop means the animation stops on its own,
                                    // close to when the delayed swap fires.
                                    gifDrawable.setLoopCount(1);
                                    int duration = 0;
                                    // Worked example: 10 frames with a 100 ms delay each add up to
                                    // a duration of 1000, so the cover replaces the animation one
                                    // second after the GIF is ready.
                                    for (int i = 0; i < gifDrawable.getFrameCount(); i++) {
                                        duration += (int) getDelayMethod.invoke(gifDecoder, i);
                                    }
                                    helper.iv_goods_pic.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The holder may have been recycled for another row
                                            // before this runs. The code compares the item at the
                                            // holder's current data position (adapter position
                                            // minus header count) with the captured item, and if
                                            // they differ it skips the swap so another row's image
                                            // is not overwritten.
                                            if (getItem(helper.getAdapterPosition() - getHeaderLayoutCount()) != item) {
                                                return;
                                            }
                                            if (ObjectUtils.isNotEmpty(goodsModel.getCover_img())){
                                                try {
                                                    // The product is marked as played before the cover
                                                    // load starts, so any rebind from now on takes the
                                                    // direct cover path instead of replaying the video.
                                                    goodsModel.setPlay(true);
                                                    GlideImgManager.glideLoader(mContext, goodsModel.getCover_img(), helper.iv_goods_pic);
                                                } catch (Exception e) {

                                                }
                                            }
                                        }
                                    } ,duration);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Returning false lets Glide put the GIF into the ImageView
                                // itself; this listener only schedules the later swap.
                                return false;
                            }
                        });
                    }else {
                        cover= goodsModel.getCover_img();
                        GlideImgManager.glideLoader(mContext,cover, helper.iv_goods_pic);
                    }

                }else {
                    cover= goodsModel.getCover_img();
                    GlideImgManager.glideLoader(mContext,cover, helper.iv_goods_pic);
                }
                //计量单位
                String unit = '/' + goodsModel.getUnit();
                if("1".equals(goodsModel.getIs_show_qi_word())){
                    unit ="起"+unit;
                }
                ViewSetTextUtils.setTextViewText(helper.tv_goods_title, goodsModel.getProduct_name());
                ViewSetTextUtils.setTextViewText(helper.tv_goods_specification, goodsModel.getSpecifications());
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_tag, unit);
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_num, "已售:" ,goodsModel.getSold_number(),"件");

                String active = item.getProduct_info().getActivity_type();
                // The original price is always written with the currency symbol, struck through
                // and made visible; the activity branches below hide it again when there is no
                // activity discount to compare against.
                ViewSetTextUtils.setTextViewText(helper.tv_goods_origin_price,mContext.getString(R.string.rmb_symbol), goodsModel.getOriginal_price());
                ViewUtil.addStrikeLine(helper.tv_goods_origin_price);
                helper.tv_goods_origin_price.setVisibility(View.VISIBLE);
                // The shown price defaults to the activity price. The buy-gift branch and the
                // no-activity branch replace it with the original price.
                String price = goodsModel.getActivity_price();
                // Examples: limit_count "5" gives "限购5件"; "0" or "0.0" both parse to 0 and become
                // "抢购中"; an empty value gives empty text. A non-numeric value makes parseDouble
                // throw, and that exception is not caught here.
                String value = ObjectUtils.isNotEmpty(goodsModel.getLimit_count()) ? "限购" + goodsModel.getLimit_count() + "件" : "";
                //判断限购数量是否为零
                if (ObjectUtils.isNotEmpty(goodsModel.getLimit_count())){
                    if (Double.parseDouble(goodsModel.getLimit_count())==0){
                        value = "抢购中" ;
                    }
                }
                ViewSetTextUtils.setTextViewText(helper.tv_activity_value, value);
                // The unit tag is hidden by default. It is shown again only in the final else
                // branch, for an activity type that is not recognised.
                helper.tv_goods_sales_tag.setVisibility(View.GONE);
                // For 秒杀, 特价 and 一口价 only the tag text changes; the activity price and the
                // struck-through original price stay as set above.
                if("秒杀".equals(active)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "秒杀");
                }else if("特价".equals(active)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "特价");
                }else if("一口价".equals(active)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "一口价");
                }else if("买赠".equals(active)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "买赠");
                    // Replaces the limit text set above with the buy and give counts, and shows
                    // the original price without the struck-through copy.
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_value, "买", goodsModel.getActivity_buy_number(), "送", goodsModel.getActivity_give_number());
                    price = goodsModel.getOriginal_price();
                    helper.tv_goods_origin_price.setVisibility(View.GONE);
                }else{
                    // Any other or null activity type clears the tag, shows the unit suffix, hides
                    // the struck-through price and shows the original price.
                    helper.tv_activity_tag.setText("");
                    helper.tv_goods_sales_tag.setVisibility(View.VISIBLE);
                    helper.tv_goods_origin_price.setVisibility(View.GONE);
                    price = goodsModel.getOriginal_price();
                }

                // There are three states. A user who is not logged in sees a login prompt. A
                // logged-in user whose store id is empty or not positive sees a certification
                // notice. Otherwise the notice is hidden. A non-numeric store id makes
                // Integer.parseInt throw here.
                if (!UserServiceUtil.isLogin()) {
                    ViewSetTextUtils.setTextViewText(helper.tv_show_price,"请先登录");
                    helper.tv_show_price.setVisibility(View.VISIBLE);
                } else if (ObjectUtils.isEmpty(UserServiceUtil.getStoreId()) || Integer.parseInt(UserServiceUtil.getStoreId())<=0){
                    // 认证后可看价格
                    helper.tv_show_price.setVisibility(View.VISIBLE);
                    ViewSetTextUtils.setTextViewText(helper.tv_show_price,"认证后可看价格");
                }else {
                    helper.tv_show_price.setVisibility(View.GONE);
                }
                // The price text is written in all three login states; only the visibility of the
                // notice view differs between them.
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price,price );
                ViewSetTextUtils.setTextViewText(helper.tv_tips,goodsModel.getProduct_label());
            }

            // Visibility comes only from the flag, so a hidden merchant row stays hidden even when
            // merchant info is present.
            helper.rl_merchant.setVisibility(isShowMerchant? View.VISIBLE : View.GONE);
            helper.v_show.setVisibility(isShowMerchant? View.VISIBLE : View.GONE);
            if(ObjectUtils.isNotEmpty(merchantModel)){
                GlideImgManager.glideLoader(mContext, merchantModel.getSymbol(), helper.iv_merchant_logo);
                ViewSetTextUtils.setTextViewText(helper.tv_merchant_name,merchantModel.getShort_name());
                List<String> mlist = AssistUtils.stringToList(merchantModel.getLabel());
                // The tag list is built from the merchant's label string. An empty list clears the
                // tag layout, so a recycled row does not keep the previous merchant's tags.
                if (ObjectUtils.isNotEmpty(mlist) && mlist.size() > 0){
                    AssistUtils.setMerchantTag(mContext,helper.fl_merchant_tag,mlist);
                }else {
                    helper.fl_merchant_tag.removeAllViews();
                }

                // The click reads company_info from the bound item when the tap happens and opens
                // that merchant's goods page.
                helper.rl_merchant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MerChantGoodsActivity.start(mContext, item.getCompany_info().getCompany_id());
                    }
                });
            }else {
                // Without merchant info, the logo request is cleared and the name, tags and click
                // listener are reset, so a recycled holder shows nothing left over from an earlier
                // merchant.
                Glide.with(helper.iv_merchant_logo).clear(helper.iv_merchant_logo);
                helper.tv_merchant_name.setText("");
                helper.fl_merchant_tag.removeAllViews();
                helper.rl_merchant.setOnClickListener(null);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items without product info are ignored; otherwise the product id opens the detail
        // page.
        GoodsResponseModel model = (GoodsResponseModel) adapter.getItem(position);
        if (model == null || model.getProduct_info() == null) {
            return;
        }
        GoodsDetailActivity.start(mContext, model.getProduct_info().getProduct_id());
    }

    /**
     * Looks up each row view once, when the holder is created, so that convert can bind the row
     * without calling findViewById again.
     */
    public static class ViewHolder extends BaseViewHolder {
        private ImageView iv_goods_pic;
        private LinearLayout ll_activity;
        private TextView tv_activity_tag;
        private TextView tv_goods_specification;
        private TextView tv_goods_title;
        private TextView tv_goods_sales_tag;
        private TextView tv_goods_sales_price;
        private TextView tv_goods_origin_price;
        private TextView tv_tips;
        private TextView tv_goods_sales_num;
        private TextView tv_activity_value;
        private TextView tv_show_price;
        private View v_show;
        private RelativeLayout rl_merchant;
        private RadiusImageView iv_merchant_logo;
        private TextView tv_merchant_name;
        private FluidLayout fl_merchant_tag;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_goods_pic = itemView.findViewById(R.id.iv_goods_pic);
            ll_activity = itemView.findViewById(R.id.ll_activity);
            tv_activity_tag = itemView.findViewById(R.id.tv_activity_tag);
            tv_goods_specification = itemView.findViewById(R.id.tv_goods_specification);
            tv_activity_value = itemView.findViewById(R.id.tv_activity_value);
            tv_goods_title = itemView.findViewById(R.id.tv_goods_title);
            tv_show_price = itemView.findViewById(R.id.tv_show_price);
            tv_goods_sales_tag = itemView.findViewById(R.id.tv_goods_sales_tag);
            tv_goods_sales_price = itemView.findViewById(R.id.tv_goods_sales_price);
            tv_goods_origin_price = itemView.findViewById(R.id.tv_goods_origin_price);
            tv_tips = itemView.findViewById(R.id.tv_tips);
            tv_goods_sales_num = itemView.findViewById(R.id.tv_goods_sales_num);
            v_show = itemView.findViewById(R.id.v_show);
            rl_merchant = itemView.findViewById(R.id.rl_merchant);
            iv_merchant_logo = itemView.findViewById(R.id.iv_merchant_logo);
            tv_merchant_name = itemView.findViewById(R.id.tv_merchant_name);
            fl_merchant_tag = itemView.findViewById(R.id.fl_merchant_tag);
        }
    }
}
