package com.example.yao12345.mvp.ui.view.indicator;

import android.content.Context;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title of the trading "mine" page: a frame holding the title and extra views (a lock
 * icon); selection is passed on to the title view.
 */
public class TradingAreaIndicatorTitle extends FrameLayout implements IPagerTitleView {

    private IPagerTitleView titleView;

    public TradingAreaIndicatorTitle(Context context) {
        super(context);
    }

    public void setTitleView(IPagerTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (titleView != null) {
            titleView.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeSelected(int index, int totalCount) {
        if (titleView != null) {
            titleView.onDeSelected(index, totalCount);
        }
    }
}
