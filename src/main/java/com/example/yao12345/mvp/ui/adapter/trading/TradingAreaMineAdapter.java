/*
 * Binds the user's trading-area posts into cards, each showing one cover image and one counter.
 * The flag set through setLike decides which counter convert shows, likes or views, and which
 * small icon sits beside it, so set it before data is loaded or refresh afterwards. convert takes
 * the cover from the post's own image or video, and falls back to the linked waybill's cover. The
 * adapter registers itself as its own item-click listener so that a tap opens the post's detail
 * screen.
 */
package com.example.yao12345.mvp.ui.adapter.trading;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaDynamicDetailActivity;

public class TradingAreaMineAdapter extends BaseQuickAdapter<TradingAreaDynamicResponseModel, TradingAreaMineAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Defaults to like mode; when false, cards show the view count, and most of them show the play
     * icon and a dot.
     */
    private boolean isLike = true;

    public TradingAreaMineAdapter() {
        super(R.layout.item_trading_area_mine);
        setOnItemClickListener(this);
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    @Override
    protected void convert(ViewHolder helper, TradingAreaDynamicResponseModel item) {

        if (item != null) {
            // In like mode the counter is the like number; otherwise it is the watch number.
            ViewSetTextUtils.setTextViewText(helper.tv_count, isLike ? item.getLike_number() : item.getWatch_number());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.ivLogo.getLayoutParams();
            String dynamic_status = item.getDynamic_status();
            // The 12dp-wide heart icon is used in like mode, and in view mode for any post whose
            // dynamic_status is "3"; every other view-mode post gets the 8dp play icon and a
            // visible dot. The width is written into the view's existing layout params object.
            if (isLike || "3".equals(dynamic_status)) {
                helper.ivLogo.setImageResource(R.mipmap.ic_praise_love);
                layoutParams.width = DensityUtils.dp2px(mContext, 12);
                helper.tv_dot.setVisibility(View.GONE);
            } else {
                helper.ivLogo.setImageResource(R.mipmap.ic_praise_play);
                layoutParams.width = DensityUtils.dp2px(mContext, 8);
                helper.tv_dot.setVisibility(View.VISIBLE);

            }

            // A recycled holder keeps the last row's visibility, so the play overlay is reset to
            // hidden and the background to shown before the branches below decide.
            helper.mIvPlay.setVisibility(View.GONE);
            helper.iv_bg.setVisibility(View.VISIBLE);
            //两个都没有有值
            String upload_type = item.getUpload_type();
            String content = item.getContent();
            String way_bill_id = item.getWay_bill_id();
            TradingAreaGoodsResponseModel way_bill_info = item.getWay_bill_info();

            // A post with either text or an upload type is treated as a media post. For example,
            // content "hi" with upload_type null reaches the last inner else and hides the
            // background.
            if (ObjectUtils.isNotEmpty(content) || ObjectUtils.isNotEmpty(upload_type)) {
                if ("img".equals(upload_type)) {
                    // Only the first image cover is shown; an empty or null cover list hides the
                    // background.
                    if (ObjectUtils.isNotEmpty(item.getImg_cover())) {
                        String cover = item.getImg_cover().get(0);
                        GlideImgManager.glideLoader(mContext, cover, helper.iv_bg);
                    } else {
                        helper.iv_bg.setVisibility(View.GONE);
                    }
                } else if ("video".equals(upload_type)) {

                    String cover = item.getVideo_cover();
                    helper.mIvPlay.setVisibility(View.VISIBLE);
                    GlideImgManager.glideLoader(mContext, cover, helper.iv_bg);
                } else {
                    helper.iv_bg.setVisibility(View.GONE);
                }

            } else {
                // A post with neither content nor upload type shows the linked waybill's cover
                // image, or no image when there is no waybill info.
                if (ObjectUtils.isNotEmpty(way_bill_info)) {
                    GlideImgManager.glideLoader(mContext, way_bill_info.getCover_img(), helper.iv_bg);
                } else {
                    helper.iv_bg.setVisibility(View.GONE);
                }
            }

        }
    }


    public static class ViewHolder extends BaseViewHolder {

        private ImageView iv_bg, ivLogo, mIvPlay;
        private TextView tv_count, tv_dot;

        public ViewHolder(View view) {
            super(view);
            iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
            ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
            mIvPlay = (ImageView) view.findViewById(R.id.mIvPlay);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            tv_dot = (TextView) view.findViewById(R.id.tv_dot);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the clicked model by position in the adapter's data and opens the detail screen
        // with its dynamic id in either mode.
        TradingAreaDynamicResponseModel dynamic = getData().get(position);
        if (ObjectUtils.isNotEmpty(dynamic)) {
            if (isLike) {
                TradingAreaDynamicDetailActivity.start(mContext, dynamic.getDynamic_id());
            } else {
                String buy_sell_type = dynamic.getDynamic_type();
                TradingAreaDynamicDetailActivity.start(mContext, dynamic.getDynamic_id());
            }
        }
    }
}
