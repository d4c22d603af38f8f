/*
 * Binds a feed of trading-area posts into a RecyclerView using three layouts, chosen by item type:
 * text only, a picture grid, or a video. convert fills the shared header (avatar, badge, name,
 * follow button, description, like count). It then fills an optional order card with its offer or
 * review list, then the body for the item's type, and finally routes each click to the registered
 * callbacks. For video items two caches keyed by position are kept: one holds players and one
 * holds BannerModel state. The onPrepared callback uses them to pause the video at the previous
 * mCurPosition and then records the new position. clear releases the videos and empties both
 * caches.
 */
package com.example.yao12345.mvp.ui.adapter.home;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.welbetix.public_library.mvp.video.CommonVideoPlayer;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.mvplibrary.view.recyclerview.MaxRecyclerView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaAppliedModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaUserMainActivity;
import com.example.yao12345.mvp.ui.adapter.trading.TradingAreaGoodsDetailAppliedAdapter;
import com.example.yao12345.mvp.ui.view.expand_text.ExpandableTextView;
import com.example.yao12345.mvp.ui.view.nine_pic.PNineGridLayout;
import com.example.yao12345.mvp.ui.view.recyclerview_item.CommonDividerItemDecoration;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TradingAreaDynamicAdapter extends BaseMultiItemQuickAdapter<TradingAreaDynamicResponseModel, BaseViewHolder> {

    /**
     * Players keyed by the holder's layout position at bind time. When a holder is rebound at
     * another position, its old entry is removed by value and re-added under the new key, so one
     * player instance sits under one position.
     */
    private Map<Integer, CommonVideoPlayer> playerMaps = new LinkedHashMap<>();
    /**
     * Video state per position: URL, mute flag and auto-complete flag. The first bind of a
     * position creates it and later binds reuse it, so the mute and completion flags survive view
     * recycling.
     */
    private Map<Integer, BannerModel> bannerModelMaps = new LinkedHashMap<>();
    /**
     * Scratch fields overwritten on every video bind; by the time a playback callback fires they
     * may point at a later item, which is why the callbacks use the final locals itemPlayer and
     * itemData instead.
     */
    private BannerModel data;
    private CommonVideoPlayer player;
    private ClickCallBack clickCallBack;
    private DeleteClickCallBack deleteClickCallBack;


    /**
     * Item types 1, 2 and 3 map to the common, picture and video layouts; the value each model
     * reports as its item type selects which layout is inflated and which branch of the switch in
     * convert runs.
     */
    public TradingAreaDynamicAdapter(List<TradingAreaDynamicResponseModel> data) {
        super(data);
        addItemType(1, R.layout.item_trading_area_dynamic_common);
        addItemType(2, R.layout.item_trading_area_dynamic_picture);
        addItemType(3, R.layout.item_trading_area_dynamic_video);
    }


    /**
     * May stay null; the delete click handler checks for null, so without a callback the delete
     * icon does nothing.
     */
    public void setDeleteClickCallBack(DeleteClickCallBack deleteClickCallBack) {
        this.deleteClickCallBack = deleteClickCallBack;
    }

    /**
     * May stay null; every click handler in convert checks for null before calling, so an unset
     * callback turns those clicks into no-ops.
     */
    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * Returns null for any position that has not been bound as a video item with a non-empty
     * video, or whose player has since been bound at another position.
     */
    public CommonVideoPlayer getVideoPlayer(int position) {
        try {
            return playerMaps.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the cached video state for a position, or null when that position was never bound as
     * a video item with a non-empty video, or after clear.
     */
    public BannerModel getBannerModel(int position) {
        try {
            return bannerModelMaps.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Releases all GSY videos only when at least one player is cached, then empties both caches;
     * afterwards getVideoPlayer and getBannerModel return null until video items are bound again.
     */
    public void clear() {
        if (playerMaps != null && playerMaps.size() > 0) {
            GSYVideoManager.releaseAllVideos();
            playerMaps.clear();

        }
        if (bannerModelMaps != null && bannerModelMaps.size() > 0) {
            bannerModelMaps.clear();
        }
    }

    /**
     * Position of the most recently prepared video. It starts at 0 and is written only in
     * onPrepared, which first reads it to find and pause the previous player.
     */
    private int mCurPosition;

    public int getCurPosition() {
        return mCurPosition;
    }


    @Override
    protected void convert(BaseViewHolder helper, TradingAreaDynamicResponseModel item) {

        RadiusImageView ivHead = helper.getView(R.id.iv_head);
        LinearLayout llLike = helper.getView(R.id.ll_like);
        LinearLayout llShare = helper.getView(R.id.ll_share);
        ImageView ivMore = helper.getView(R.id.iv_more);

        GlideImgManager.glideLoader(mContext, item.getAvatar(), ivHead);
        ImageView ivV = helper.getView(R.id.iv_v);
        // Calling equals on the literal keeps a null shop type safe; any value other than the
        // matched string, including null, gets the blue badge.
        if ("批发商".equals(item.getShop_type())) {
            ivV.setImageResource(R.mipmap.ic_v_red);
        } else {
            ivV.setImageResource(R.mipmap.ic_v_blue);
        }
        ViewSetTextUtils.setTextViewText(helper.getView(R.id.tv_name), item.getNickname());
        ViewSetTextUtils.setTextViewText(helper.getView(R.id.tv_label), item.getLabel());

        final TextView tvAttention = helper.getView(R.id.tv_attention);
        //删除按钮
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        // attention_status "2" shows the follow button unselected, "3" shows it selected, and
        // anything else hides it. Elsewhere, "1" also changes the avatar's target screen and the
        // order button's label.
        final String attention_status = item.getAttention_status();
        String dynamic_status = item.getDynamic_status();
        ivDelete.setVisibility(View.GONE);
        // dynamic_status "3" hides delete and shows the more (report) icon; any other value,
        // including null, shows delete and hides more. This overrides the GONE set just above.
        ivDelete.setVisibility(!"3".equals(dynamic_status) ? View.VISIBLE : View.GONE);
        ivMore.setVisibility(!"3".equals(dynamic_status) ? View.GONE : View.VISIBLE);
        if ("2".equals(attention_status)) {
            tvAttention.setVisibility(View.VISIBLE);
            tvAttention.setSelected(false);
        } else if ("3".equals(attention_status)) {
            tvAttention.setVisibility(View.VISIBLE);
            tvAttention.setSelected(true);
        } else {
            //自己
            tvAttention.setVisibility(View.GONE);
            tvAttention.setSelected(false);
        }
        // Must run after setSelected, because the label is chosen from the button's selected
        // state.
        getAttention(tvAttention);
        //描述
        ExpandableTextView tvDescription = helper.getView(R.id.tv_mutil_description);
        // Screen width minus 93dp, e.g. a 1080px-wide screen at density 3 gives 1080 − 279 =
        // 801px; the width is set before setCloseText.
        int width = ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 93);
        String content = item.getContent();
        if (ObjectUtils.isNotEmpty(content)) {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.initWidth(width);
            tvDescription.setCloseText(content);
        } else {
            tvDescription.setVisibility(View.GONE);
        }
        MaxRecyclerView rvApplied = helper.getView(R.id.rv_applied);
        // Hidden by default so a recycled holder does not keep showing the previous item's list
        // when this item has no order card or no rows.
        rvApplied.setVisibility(View.GONE);

        List<TradingAreaAppliedModel> offerCargoInfo = new ArrayList<>();

        final Button btnSellGoods = helper.getView(R.id.btn_sell_goods);
        NestLinearLayout llGoodsParams = helper.getView(R.id.ll_goods_params);
        //订单信息
        TradingAreaGoodsResponseModel wayBillInfo = item.getWay_bill_info();

        // The order card shows only when way_bill_info and its id are both non-empty; otherwise
        // the whole block is hidden, and the list stays hidden from the default above.
        if (ObjectUtils.isNotEmpty(wayBillInfo) && ObjectUtils.isNotEmpty(wayBillInfo.getId())) {
            llGoodsParams.setVisibility(View.VISIBLE);
            GlideImgManager.glideLoader(mContext, wayBillInfo.getCover_img(), (ImageView) helper.getView(R.id.riv_goods_pic));
            helper.setText(R.id.tv_goods_title, item.getWay_bill_info().getTitle());
            String wayBillType = wayBillInfo.getWay_bill_type();
            // Both panels are hidden first so a recycled view shows only the one chosen here.
            // "sell" shows price per unit, minimum order and order count; any other type,
            // including null, shows the buy panel with goods name, quantity and quote count.
            helper.getView(R.id.ll_sell).setVisibility(View.GONE);
            helper.getView(R.id.ll_buy).setVisibility(View.GONE);
            if ("sell".equals(wayBillType)) {
                helper.getView(R.id.ll_sell).setVisibility(View.VISIBLE);
                ViewSetTextUtils.setTextViewText(helper.getView(R.id.tv_goods_price), "¥ ", wayBillInfo.getPer_price(), " / ", wayBillInfo.getUnit());
                ViewSetTextUtils.setTextViewText(helper.getView(R.id.tv_goods_limit), wayBillInfo.getMin_number(), wayBillInfo.getUnit(), "起订");
                ViewSetTextUtils.setTextViewText(helper.getView(R.id.tv_left), "已下单：", wayBillInfo.getOffer(), "次");
                // attention_status "1" switches the button to the view-order background and label;
                // other values give the place-order variant. The buy branch below makes the same
                // choice with its quote label.
                if ("1".equals(attention_status)) {
                    btnSellGoods.setBackgroundResource(R.mipmap.bg_login_step);
                    btnSellGoods.setText("查看订单");
                } else {
                    btnSellGoods.setBackgroundResource(R.mipmap.btn_out_goods);
                    btnSellGoods.setText("立即下单");
                }
            } else {
                helper.getView(R.id.ll_buy).setVisibility(View.VISIBLE);
                ViewSetTextUtils.setTextViewText(helper.getView(R.id.tv_goods_specification), wayBillInfo.getGoods_name());
                ViewSetTextUtils.setTextViewText(helper.getView(R.id.tv_goods_weight), wayBillInfo.getGoods_number(), wayBillInfo.getUnit());
                ViewSetTextUtils.setTextViewText(helper.getView(R.id.tv_left), "已报价：", wayBillInfo.getOffer(), "次");
                if ("1".equals(attention_status)) {
                    btnSellGoods.setBackgroundResource(R.mipmap.bg_login_step);
                    btnSellGoods.setText("查看订单");
                } else {
                    btnSellGoods.setBackgroundResource(R.mipmap.btn_call_goods);
                    btnSellGoods.setText("立即报价");
                }
            }

            // For any dynamic_status but "3", the list holds one synthesized row with the poster's
            // avatar and a review state. "1" gives the pending text; any other value gives the
            // failed text plus the item's error_msg. At "3" the server's offer list is used, which
            // may be null or empty.
            if (!("3".equals(dynamic_status))) {
                rvApplied.setVisibility(View.VISIBLE);
                TradingAreaAppliedModel tradingAreaAppliedModel = new TradingAreaAppliedModel();
                tradingAreaAppliedModel.setAvatar(item.getAvatar());
                tradingAreaAppliedModel.setShowAppliedStatus(dynamic_status);
                if ("1".equals(dynamic_status)) {
                    tradingAreaAppliedModel.setNickname("审核中");
                    tradingAreaAppliedModel.setNumber("正在审核中，请耐心等候！");
                } else {//审核失败
                    tradingAreaAppliedModel.setNickname("审核失败");
                    tradingAreaAppliedModel.setNumber(item.getError_msg());
                }
                offerCargoInfo.add(0, tradingAreaAppliedModel);
            } else {
                offerCargoInfo = item.getOffer_cargo_info();
            }
            //报价列表
            if (ObjectUtils.isNotEmpty(offerCargoInfo) && offerCargoInfo.size() > 0) {
                rvApplied.setVisibility(View.VISIBLE);
                TradingAreaGoodsDetailAppliedAdapter tradingAreaGoodsDetailAppliedAdapter = new TradingAreaGoodsDetailAppliedAdapter();
                tradingAreaGoodsDetailAppliedAdapter.setTradingAreaDynamicResponseModel(item);
                rvApplied.setAdapter(tradingAreaGoodsDetailAppliedAdapter);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                // The item animator, divider decoration and layout manager are attached only on
                // the first bind of this RecyclerView (no decoration yet). A recycled holder
                // therefore does not stack a second divider, and on later binds the manager built
                // above goes unused.
                if (rvApplied.getItemDecorationCount() == 0) {
                    //禁止刷新闪屏
                    rvApplied.setItemAnimator(null);
                    //表格式分布
                    rvApplied.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext)
                            .setRectSpace(1.0f)//间距
                            .setPaintColor(Color.parseColor("#F8F8F8"))//颜色
                            .setTopEdgeSpace(1)//与上边界的间距
                            .setIncludeTop(true)//显示头部间距
                            .build());
                    rvApplied.setLayoutManager(manager);
                }
                // Rows are handed over after setAdapter, replacing whatever the new adapter held.
                tradingAreaGoodsDetailAppliedAdapter.setNewData(offerCargoInfo);
            } else {
                rvApplied.setVisibility(View.GONE);
            }
        } else {
            llGoodsParams.setVisibility(View.GONE);
        }


        ViewSetTextUtils.setTextViewText((TextView) helper.getView(R.id.tv_date), item.getApproved_time());

        //获取点赞情况
        final ImageView iv_like = helper.getView(R.id.iv_like);
        final TextView tv_like = helper.getView(R.id.tv_like);

        // The like icon is selected only when is_like equals "1"; the count text comes straight
        // from the model.
        iv_like.setSelected("1".equals(item.getIs_like()));
        ViewSetTextUtils.setTextViewText(tv_like, item.getLike_number());


        int itemViewType = helper.getItemViewType();

        // Type 1 has no body beyond the shared parts; the picture and video branches each hide
        // their view when the item has no content for it.
        switch (itemViewType) {
            case 1:
                break;
            case 2:
                PNineGridLayout picLayout = helper.getView(R.id.npl_pic);
                List<String> imgCovers = item.getImg_cover();
                if (ObjectUtils.isNotEmpty(imgCovers)) {
                    picLayout.setVisibility(View.VISIBLE);
                    // Thumbnails feed the grid and the full-size list is passed alongside, both in
                    // the order the model gives them.
                    picLayout.setUrlList(imgCovers);
                    picLayout.setUrlBigList(item.getImg());
                } else {
                    picLayout.setVisibility(View.GONE);
                }
                break;
            case 3:
                player = helper.getView(R.id.cvp_goods);
                if (ObjectUtils.isNotEmpty(item.getVideo())) {
                    player.setVisibility(View.VISIBLE);
                    data = new BannerModel();
                    // 这里涉及到视频周期，然后重新会把实例化放入我的缓存池里
                    int position = helper.getLayoutPosition();
                    // The first bind of a position creates state with view type 2 and the item's
                    // video URL. Later binds reuse the cached object as it is, including its URL,
                    // which the builder below plays.
                    if (bannerModelMaps.get(position) == null) {
                        data.setViewType(2);
                        data.setUrl(item.getVideo());
                        bannerModelMaps.put(position, data);
                    } else {
                        data = bannerModelMaps.get(position);
                    }
                    // The holder's own player is cached for its position. When the position is
                    // cached with another player, the cache is pointed at the holder's own player,
                    // and the builder below configures that instance.
                    if (playerMaps.get(position) != player) {
                        // Removing by value drops any entry that still points at this holder's
                        // player. Example: a holder bound at position 2 and later rebound at 7
                        // loses key 2 and gets key 7, so the old key then returns null from
                        // getVideoPlayer.
                        playerMaps.values().remove(player);
                        // 防止被回收为空
                        player.setBannerModel(data);
                        playerMaps.put(position, player);
                    }
                    // 当前条目的播放器与数据，供回调使用
                    final CommonVideoPlayer itemPlayer = player;
                    final BannerModel itemData = data;

                    //设置是否显示全屏
                    player.setShowFull(true);
                    //增加封面
                    ImageView imageView = new ImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideImgManager.glideLoader(mContext, item.getVideo_cover(), imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            itemPlayer.startPlayLogic();
                        }
                    });
                    //静音
                    GSYVideoManager.instance().setNeedMute(data.isMute);

                    // Touch gestures, auto-rotate, lock and fullscreen animation are turned off;
                    // playback starts after prepare, caches while playing, and uses the cached
                    // state's URL; build applies all of it to this item's player.
                    GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                    gsyVideoOptionBuilder
                            .setIsTouchWiget(false)
                            .setThumbImageView(imageView)
                            .setRotateViewAuto(false)
                            .setNeedLockFull(false)
                            .setAutoFullWithSize(false)
                            .setShowFullAnimation(false)
                            .setStartAfterPrepared(true)
                            .setCacheWithPlay(true)
                            .setEnlargeImageRes(R.mipmap.video_enlarge)
                            .setShrinkImageRes(R.mipmap.ic_shrink)
                            .setUrl(data.getUrl())
                            .setVideoAllCallBack(new GSYSampleCallBack() {

                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    super.onPrepared(url, objects);

                                    // Before taking over, the player cached at the previous
                                    // mCurPosition is paused, unless its state says its video
                                    // already completed or either cache entry is missing.
                                    CommonVideoPlayer globalPlayer = playerMaps.get(mCurPosition);
                                    BannerModel bannerModel = bannerModelMaps.get(mCurPosition);
                                    if (globalPlayer != null && bannerModel != null) {
                                        if (!bannerModel.isAutoComplete()) {
                                            globalPlayer.getGSYVideoManager().pause();
                                        }
                                    }

                                    // Records this bind's position as current and reports it to
                                    // the video callback, then clears this item's completion flag
                                    // and re-applies its own mute setting.
                                    mCurPosition = position;
                                    if (videoClickCallBack != null) {
                                        videoClickCallBack.onClick(mCurPosition);
                                    }

                                    itemData.setAutoComplete(false);
                                    //按照视频设置静音
                                    GSYVideoManager.instance().setNeedMute(itemData.isMute);
                                }

                                @Override
                                public void onEnterFullscreen(String url, Object... objects) {
                                    super.onEnterFullscreen(url, objects);
                                    //全屏不静音
                                    GSYVideoManager.instance().setNeedMute(false);
                                }

                                @Override
                                public void onQuitFullscreen(String url, Object... objects) {
                                    super.onQuitFullscreen(url, objects);
                                    //非全屏按照视频设置静音
                                    GSYVideoManager.instance().setNeedMute(itemData.isMute);
                                    itemPlayer.updateMute();
                                }

                                @Override
                                public void onAutoComplete(String url, Object... objects) {
                                    super.onAutoComplete(url, objects);
                                    // Marking completion here lets a later onPrepared at another
                                    // position skip pausing this player.
                                    itemData.setAutoComplete(true);
                                }

                                @Override
                                public void onClickBlank(String url, Object... objects) {
                                    super.onClickBlank(url, objects);
                                }

                            })
                            .build(player);
                } else {
                    player.setVisibility(View.GONE);
                }

                break;
        }

        // attention_status "1" opens the mine screen with the item; any other value opens the user
        // main screen.
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(attention_status)) {
                    TradingAreaMineActivity.start(mContext, item);
                } else {
                    TradingAreaUserMainActivity.start(mContext, item);
                }
            }
        });
        // The handler gets the follow button itself so it can update its selection and label after
        // the request.
        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCallBack != null) {
                    clickCallBack.attention(tvAttention, item);
                }
            }
        });
        // The handler gets the like icon and count views so it can refresh them in place.
        llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCallBack != null) {
                    clickCallBack.like(iv_like, tv_like, item);
                }
            }
        });
        btnSellGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallBack != null) {
                    clickCallBack.clickGoods(item);
                }
            }
        });
        llGoodsParams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallBack != null) {
                    clickCallBack.clickParam(item);
                }
            }
        });
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallBack != null) {
                    clickCallBack.share(item);
                }
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallBack != null) {
                    clickCallBack.report(item);
                }
            }
        });
        // Deletion goes through its own callback, separate from ClickCallBack; the icon is visible
        // only when dynamic_status is not "3".
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteClickCallBack != null) {
                    deleteClickCallBack.delete(item);
                }
            }
        });
    }

    //获取关注状态
    public void getAttention(TextView tvAttention) {

        if (tvAttention.isSelected()) {
            tvAttention.setText("+关注");
        } else {
            tvAttention.setText("已关注");
        }
    }

    /**
     * Receives the item for each header, order-card and footer action; attention and like also get
     * the views they act on.
     */
    public interface ClickCallBack {
        void attention(TextView tvAttention, TradingAreaDynamicResponseModel item);

        void like(ImageView iv_like, TextView tv_like, TradingAreaDynamicResponseModel item);

        void clickGoods(TradingAreaDynamicResponseModel item);

        void clickParam(TradingAreaDynamicResponseModel item);

        void report(TradingAreaDynamicResponseModel item);

        void share(TradingAreaDynamicResponseModel item);

    }

    public interface DeleteClickCallBack {
        void delete(TradingAreaDynamicResponseModel item);
    }

    /**
     * Called from onPrepared with the new current position, not from a tap; may be null.
     */
    private VideoClickCallBack videoClickCallBack;

    public void setVideoClickCallBack(VideoClickCallBack videoClickCallBack) {
        this.videoClickCallBack = videoClickCallBack;
    }

    public interface VideoClickCallBack {
        void onClick(int position);
    }
}
