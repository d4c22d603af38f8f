/*
 * Binds GoodsResponseModel rows into the item_mine_goods_g2 layout, each pairing a product with
 * its merchant. For a product with a cover video that has not played, convert loads the video URL
 * as a GIF, measures one pass through reflection on Glide's GIF internals, then after that many
 * milliseconds swaps in the cover image and marks the model played. Otherwise the cover image
 * loads directly. The activity type drives the price, tag, limit text and unit label, and a notice
 * reflects the login and store state. The merchant block depends on setShowMerchant and company
 * info; row taps open goods detail, and merchant taps open that merchant's goods list.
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

public class MineGoodsG2Adapter extends BaseQuickAdapter<GoodsResponseModel, MineGoodsG2Adapter.ViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Defaults to true. setShowMerchant only affects rows bound after the call, because it
     * triggers no refresh itself.
     */
    private boolean isShowMerchant = true;
    public MineGoodsG2Adapter() {
        super(R.layout.item_mine_goods_g2);
        setOnItemClickListener(this);
    }

    public void setShowMerchant(boolean isShowMerchant) {
        this.isShowMerchant = isShowMerchant;
    }

    @Override
    protected void convert(ViewHolder helper, GoodsResponseModel item) {

        // The tag is set before the null check so the holder always records the item it last
        // bound. The delayed swap below compares against it to skip a holder that was rebound to
        // another item in the meantime.
        helper.iv_goods_pic.setTag(R.id.iv_goods_pic, item);
        if (item != null) {
            GoodsModel goodsModel = item.getProduct_info();
            MerchantModel companyInfo = item.getCompany_info();
            if (ObjectUtils.isNotEmpty(goodsModel)) {
                final String imgUrl = goodsModel.getCover_img();

                // The GIF branch runs only while isPlay is false. The delayed swap sets it true,
                // so binds after that take the static cover branch.
                if (ObjectUtils.isNotEmpty(goodsModel.getCover_video()) && !goodsModel.isPlay()) {
                    String url = goodsModel.getCover_video();
                    GlideImgManager.glideLoader(mContext, url, helper.iv_goods_pic, new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its normal failure
                            // handling.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                // A resource that is not a GifDrawable throws ClassCastException
                                // here. Like any failed reflection step, it is caught below, so no
                                // swap to the cover image gets scheduled.
                                GifDrawable gifDrawable = (GifDrawable) resource;
                                // 获取state属性
                                Field gifStateField = GifDrawable.class.getDeclaredField("state");
                                gifStateField.setAccessible(true);
                                // 获取frameLoader属性
                                Field frameLoaderField = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                                frameLoaderField.setAccessible(true);

                                // 获取gifDecoder属性
                                Field gifDecoderField = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                                gifDecoderField.setAccessible(true);

                                Class gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                                // This walks GifDrawable.state, then GifState.frameLoader, then
                                // GifFrameLoader.gifDecoder to reach the decoder instance. These
                                // are non-public Glide members looked up by name, so the names
                                // must match the Glide library in use.
                                Object object = gifStateField.get(resource);
                                Object gifDecoder = gifDecoderField.get(frameLoaderField.get(object));

                                // 获取每一帧时长的方法
                                Method getTimeMethod = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                                getTimeMethod.setAccessible(true);

                                // 得到gif一次的时长
                                int duration = 0;

                                // 设置gif播放的次数为1
                                gifDrawable.setLoopCount(1);
                                // 获取gif的固定的帧数
                                int count = gifDrawable.getFrameCount();
                                // 根据帧数计算出gif的总时长
                                for (int i = 0; i < count; i++) {
                                    // getDelay returns each frame's delay in milliseconds.
                                    // Example: three frames with delays 100, 100 and 200 give a
                                    // duration of 400, so the swap runs 400 ms after the GIF is
                                    // ready.
                                    int time = (int) getTimeMethod.invoke(gifDecoder, i);
                                    duration += time;
                                }
                                // The runnable captures helper, item and goodsModel. At run time
                                // the tag check keeps it from changing a holder that now shows a
                                // different item.
                                helper.iv_goods_pic.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (helper.iv_goods_pic.getTag(R.id.iv_goods_pic) == item && ObjectUtils.isNotEmpty(goodsModel.getCover_img())) {
                                            try {
                                                // Marking the model played before loading means any
                                                // later bind of this item shows the static cover
                                                // instead of restarting the GIF. Exceptions from
                                                // this step are swallowed.
                                                goodsModel.setPlay(true);
                                                GlideImgManager.glideLoader(mContext, goodsModel.getCover_img(), helper.iv_goods_pic);
                                            } catch (Exception e) {

                                            }
                                        }
                                    }
                                }, duration);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Returning false lets Glide put the GIF on the target as usual; the
                            // listener only observes the result.
                            return false;
                        }
                    });
                } else {
                    String url = goodsModel.getCover_img();
                    GlideImgManager.glideLoader(mContext, url, helper.iv_goods_pic);
                }

                // Example: unit "盒" becomes "/盒", and when is_show_qi_word is "1" it becomes
                // "起/盒".
                String unit = "/" + goodsModel.getUnit();

                if ("1".equals(goodsModel.getIs_show_qi_word())) {
                    unit = "起" + unit;
                }


                ViewSetTextUtils.setTextViewText(helper.tv_goods_title, goodsModel.getProduct_name());
                ViewSetTextUtils.setTextViewText(helper.tv_goods_specification, goodsModel.getSpecifications());
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_tag, unit);
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_num, "已售:", goodsModel.getSold_number(), "件");


                //价格部分

                String activity_type = item.getProduct_info().getActivity_type();
                //活动
                ViewSetTextUtils.setTextViewText(helper.tv_goods_origin_price, mContext.getString(R.string.rmb_symbol), goodsModel.getOriginal_price());
                // The original price gets the strike line and is visible by default. Only the 买赠
                // branch and the no-activity branch hide it.
                ViewUtil.addStrikeLine(helper.tv_goods_origin_price);
                helper.tv_goods_origin_price.setVisibility(View.VISIBLE);
                // This starts as the activity price. The 买赠 branch and the no-activity branch
                // replace it with the original price, which then ends up in tv_goods_sales_price.
                String sellingPrice = goodsModel.getActivity_price();
                // Example: limit_count "5" gives "限购5件", "0" parses to 0 and gives "抢购中", and an
                // empty value gives empty text. A non-numeric value makes parseDouble throw.
                String activity_value = ObjectUtils.isNotEmpty(goodsModel.getLimit_count()) ? "限购" + goodsModel.getLimit_count() + "件" : "";
                if (ObjectUtils.isNotEmpty(goodsModel.getLimit_count()) && Double.parseDouble(goodsModel.getLimit_count()) == 0) {
                    activity_value = "抢购中";
                }
                ViewSetTextUtils.setTextViewText(helper.tv_activity_value, activity_value);
                // The unit label is hidden here and shown again only in the no-activity branch, so
                // rows with any of the four listed activity types show no unit.
                helper.tv_goods_sales_tag.setVisibility(View.GONE);
                if ("秒杀".equals(activity_type)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "秒杀");
                } else if ("特价".equals(activity_type)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "特价");
                } else if ("一口价".equals(activity_type)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "一口价");
                } else if ("买赠".equals(activity_type)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "买赠");
                    // Replaces the limit text set above with the buy and give counts.
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_value, "买", goodsModel.getActivity_buy_number(), "送", goodsModel.getActivity_give_number());
                    sellingPrice = goodsModel.getOriginal_price();
                    helper.tv_goods_origin_price.setVisibility(View.GONE);
                } else {
                    // Any other activity type, including null, clears the tag and prices the row
                    // at the original price. That is why the struck-through copy is hidden in this
                    // branch.
                    helper.tv_activity_tag.setText("");
                    helper.tv_goods_sales_tag.setVisibility(View.VISIBLE);
                    helper.tv_goods_origin_price.setVisibility(View.GONE);
                    sellingPrice = goodsModel.getOriginal_price();
                }


                // Logged out shows "请先登录". Logged in, the notice is hidden unless the store id is
                // empty or at most 0, which shows "认证后可看价格"; a non-numeric id makes parseInt
                // throw. Visibility is set in every path because holders are recycled.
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
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, sellingPrice);


                ViewSetTextUtils.setTextViewText(helper.tv_tips, goodsModel.getProduct_label());

            }


            // rl_merchant needs both the flag and company info, while v_show follows the flag
            // alone. So v_show can stay visible when the merchant block is gone.
            helper.rl_merchant.setVisibility(isShowMerchant && ObjectUtils.isNotEmpty(companyInfo) ? View.VISIBLE : View.GONE);
            helper.v_show.setVisibility(isShowMerchant ? View.VISIBLE : View.GONE);
            if (ObjectUtils.isNotEmpty(companyInfo)) {
                GlideImgManager.glideLoader(mContext, companyInfo.getSymbol(), helper.iv_merchant_logo);
                ViewSetTextUtils.setTextViewText(helper.tv_merchant_name, companyInfo.getShort_name());
                // An empty tag list clears fl_merchant_tag, so a recycled holder does not keep the
                // previous merchant's tags.
                List<String> merchantTags = AssistUtils.stringToList(companyInfo.getLabel());
                if (ObjectUtils.isNotEmpty(merchantTags) && merchantTags.size() > 0) {
                    AssistUtils.setMerchantTag(mContext, helper.fl_merchant_tag, merchantTags);
                } else {
                    helper.fl_merchant_tag.removeAllViews();
                }
                // A fresh listener is attached on each bind so it captures the current item. It
                // reads company_id through item only when clicked.
                helper.rl_merchant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MerChantGoodsActivity.start(mContext, item.getCompany_info().getCompany_id());
                    }
                });
            }

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns without navigating when the row's item or its product info is null.
        GoodsResponseModel goods = (GoodsResponseModel) adapter.getItem(position);
        if (goods == null || goods.getProduct_info() == null) {
            return;
        }

        GoodsDetailActivity.start(mContext, goods.getProduct_info().getProduct_id());
    }

    /**
     * BaseQuickAdapter creates this holder from the adapter's type argument, so it keeps a public
     * static form with a single View constructor. Each view reference is resolved once here.
     */
    public static class ViewHolder extends BaseViewHolder {
        private ImageView iv_goods_pic;
        private TextView tv_goods_title;
        private TextView tv_goods_specification;
        private TextView tv_goods_sales_num;
        private TextView tv_goods_sales_price;
        private TextView tv_goods_sales_tag;
        private TextView tv_goods_origin_price;
        private TextView tv_tips;
        private TextView tv_activity_tag, tv_activity_value;
        private LinearLayout ll_activity;
        private TextView tv_show_price;

        private View v_show;

        private RelativeLayout rl_merchant;
        private RadiusImageView iv_merchant_logo;
        private TextView tv_merchant_name;
        private FluidLayout fl_merchant_tag;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_goods_pic = itemView.findViewById(R.id.iv_goods_pic);
            tv_goods_title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            tv_goods_specification = (TextView) itemView.findViewById(R.id.tv_goods_specification);
            tv_goods_sales_num = (TextView) itemView.findViewById(R.id.tv_goods_sales_num);
            tv_goods_sales_price = (TextView) itemView.findViewById(R.id.tv_goods_sales_price);
            tv_show_price = (TextView) itemView.findViewById(R.id.tv_show_price);
            tv_goods_sales_tag = (TextView) itemView.findViewById(R.id.tv_goods_sales_tag);
            tv_goods_origin_price = (TextView) itemView.findViewById(R.id.tv_goods_origin_price);
            tv_tips = (TextView) itemView.findViewById(R.id.tv_tips);

            tv_activity_tag = (TextView) itemView.findViewById(R.id.tv_activity_tag);
            tv_activity_value = (TextView) itemView.findViewById(R.id.tv_activity_value);
            ll_activity = (LinearLayout) itemView.findViewById(R.id.ll_activity);

            v_show = itemView.findViewById(R.id.v_show);

            rl_merchant = (RelativeLayout) itemView.findViewById(R.id.rl_merchant);
            iv_merchant_logo = (RadiusImageView) itemView.findViewById(R.id.iv_merchant_logo);
            tv_merchant_name = (TextView) itemView.findViewById(R.id.tv_merchant_name);
            fl_merchant_tag = itemView.findViewById(R.id.fl_merchant_tag);


        }
    }
}
