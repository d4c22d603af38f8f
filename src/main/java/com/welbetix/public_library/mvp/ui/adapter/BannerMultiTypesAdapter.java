package com.welbetix.public_library.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welbetix.public_library.R;
import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.video.CommonVideoPlayer;
import com.example.mvplibrary.adapter.BannerImageHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Banner adapter for image pages (view type 1) and video pages (view type 2). It keeps the video
 * player last bound at each position, so that getVideoPlayer returns the player shown there.
 */
public class BannerMultiTypesAdapter extends BannerAdapter<BannerModel, RecyclerView.ViewHolder> {

    /**
     * Maps the position passed to onBindView to the player last bound there. It is filled when a
     * video page is bound and read back by getVideoPlayer.
     */
    private Map<Integer, CommonVideoPlayer> maps = new LinkedHashMap<>();
    private Context context;
    private VideoClickCallBack videoClickCallBack;


    public BannerMultiTypesAdapter(Context context, List<BannerModel> datas) {
        super(datas);
        this.context = context;
    }

    /**
     * Returns null for any position where no video page has been bound yet, whose player has since
     * been bound at another position, or after clear().
     */
    public CommonVideoPlayer getVideoPlayer(int pos) {
        try {
            return maps.get(pos);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only empties the position-to-player cache. The players themselves are not stopped or
     * released here.
     */
    public void clear() {
        if (null != maps && maps.size() > 0) {
            maps.clear();
        }
    }

    public void setVideoClickCallBack(VideoClickCallBack videoClick) {
        this.videoClickCallBack = videoClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // 1: image, 2: video
        switch (viewType) {
            case 1:
                return new BannerImageHolder(BannerUtils.getView(parent, R.layout.banner_img_common_fitxy_420));
            case 2:
                return new BannerCommonVideoHolder(BannerUtils.getView(parent, R.layout.banner_common_video_420));
            // Any view type other than 2 gets the image holder, so an unknown type renders as an
            // image page.
            default:
                return new BannerImageHolder(BannerUtils.getView(parent, R.layout.banner_img_common_fitxy_420));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The banner's adapter position is mapped to a data index first, so the view type always
        // comes from the matching model.
        return getData(getRealPosition(position)).viewType;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerModel data, int position, int size) {

        switch (holder.getItemViewType()) {
            case 1:
                BannerImageHolder imgHolder = (BannerImageHolder) holder;
                Glide.with(holder.itemView)
                        .load(data.getUrl())
                        .into(imgHolder.imageView);
                break;
            case 2:
                BannerCommonVideoHolder videoHolder = (BannerCommonVideoHolder) holder;
                // On the first bind at a position, the holder's own player receives the model and
                // is cached. When the holder is bound at a position cached with another player,
                // the cache is pointed at the holder's own player, which gets every option below.
                if (maps.get(position) != videoHolder.player) {
                    maps.values().remove(videoHolder.player);
                    videoHolder.player.setBannerModel(data);
                    maps.put(position, videoHolder.player);
                }
                videoHolder.player.setShowFull(false);
                // A fresh thumbnail view is created on every bind and handed to the option
                // builder. Tapping it starts playback on the holder's current player.
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(videoHolder.itemView).load(data.getUrl()).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoHolder.player.startPlayLogic();
                    }
                });
                // Mute is a setting on the shared manager rather than on this player. It is
                // applied here and again in onPrepared, because another page may change it in
                // between.
                GSYVideoManager.instance().setNeedMute(data.isMute);
                GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                gsyVideoOption.setIsTouchWiget(false)
                        .setThumbImageView(imageView)
                        .setRotateViewAuto(false)
                        .setNeedLockFull(false)
                        .setAutoFullWithSize(false)
                        .setShowFullAnimation(false)
                        .setStartAfterPrepared(true)
                        .setCacheWithPlay(true)
                        .setUrl(data.getUrl())
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                // The auto-complete flag records whether this page's video played
                                // to the end. It is reset each time the video is prepared again.
                                data.setAutoComplete(false);
                                GSYVideoManager.instance().setNeedMute(data.isMute);
                            }

                            @Override
                            public void onAutoComplete(String url, Object... objects) {
                                super.onAutoComplete(url, objects);
                                data.setAutoComplete(true);
                            }

                            @Override
                            public void onClickBlank(String url, Object... objects) {
                                super.onClickBlank(url, objects);
                                // Reports the position given to onBindView, and only when a
                                // callback has been set.
                                if (null != videoClickCallBack)
                                    videoClickCallBack.onClick(position);
                            }
                        })
                        .build(videoHolder.player);
                break;
            default:
                break;
        }
    }

    public interface VideoClickCallBack {
        void onClick(int position);
    }
}
