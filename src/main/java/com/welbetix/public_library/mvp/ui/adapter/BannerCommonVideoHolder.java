/*
 * Holds one banner video page and finds its CommonVideoPlayer by the player id once, at
 * construction, so each later bind reuses it.
 */
package com.welbetix.public_library.mvp.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.video.CommonVideoPlayer;
import com.example.mvplibrary.R;

public class BannerCommonVideoHolder extends RecyclerView.ViewHolder {
    public CommonVideoPlayer player;

    public BannerCommonVideoHolder(View itemView) {
        super(itemView);
        player = itemView.findViewById(R.id.player);
    }
}
