/*
 * Pull-to-refresh header that shows a status text and a ten-frame loading image. While the user
 * pulls, onPositionChange steps through the frames by callback count and swaps the text as the
 * header crosses its own height. refreshing starts a Handler loop that cycles the frames, and
 * reset and complete end it through the isStop flag.
 */
package com.example.mvplibrary.view.easy_refresh_layout.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mvplibrary.R;
import com.example.mvplibrary.view.easy_refresh_layout.IRefreshHeader;
import com.example.mvplibrary.view.easy_refresh_layout.State;

public class TestRefreshHeaderView extends FrameLayout implements IRefreshHeader {

    private String TAG = "Refresh--->";
    private TextView textView;
    private ImageView arrowIcon;

    private int[] loadingImgs = {R.mipmap.fengche_loading_00000, R.mipmap.fengche_loading_00001, R.mipmap.fengche_loading_00002, R.mipmap.fengche_loading_00003, R.mipmap.fengche_loading_00004,
            R.mipmap.fengche_loading_00005, R.mipmap.fengche_loading_00006, R.mipmap.fengche_loading_00007, R.mipmap.fengche_loading_00008, R.mipmap.fengche_loading_00009
    };
    /**
     * Created with the constructing thread's looper, so the frame loop runs on that thread.
     */
    Handler handler = new Handler();
    private int refreshingPosition = 0;
    private boolean isStop = false;
    // 刷新中循环播放帧动画，每100ms切换一帧
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isStop) {
                return;
            }
            // refreshingPosition is not reset by reset or complete, so a new refresh resumes after
            // the last frame shown.
            arrowIcon.setImageResource(loadingImgs[refreshingPosition]);

            refreshingPosition++;
            // Wraps after the tenth frame, so one full cycle takes about one second.
            if (refreshingPosition > loadingImgs.length - 1) {
                refreshingPosition = 0;
            }
            handler.postDelayed(runnable, 100);
        }
    };

    public TestRefreshHeaderView(Context context) {
        this(context, null);
    }

    public TestRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.test_refresh_header, this);
        textView = (TextView) findViewById(R.id.text);
        arrowIcon = (ImageView) findViewById(R.id.arrowIcon);
    }

    @Override
    public void reset() {
        // Pending runs are not removed here; the loop ends at its next tick when it sees isStop.
        isStop = true;
        // The next pull starts again from frame 0; lastPosition keeps its old value.
        positionChangeCallbackNumber = 0;
        textView.setText(getResources().getText(R.string.header_reset));
        arrowIcon.setImageResource(loadingImgs[0]);
    }

    @Override
    public void pull() {
    }

    @Override
    public void refreshing() {
        // Each call replaces any pending run, and the loop continues until isStop is true at a tick.
        isStop = false;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
        textView.setText(getResources().getText(R.string.header_refreshing));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending runs are removed before handler becomes null, so none can use handler
        // afterwards. After detach, refreshing() no longer animates.
        isStop = true;
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        handler = null;
        super.onDetachedFromWindow();
    }

    private int positionChangeCallbackNumber = 0;
    private int changePosition = 0;
    private int lastPosition = 0;

    @Override
    public void onPositionChange(float oldPosition, float newPosition, float viewHeigh, boolean showHeadView, State state) {
        //下拉动画
        positionChangeCallbackNumber++;
        // One frame per 8 callbacks: callbacks 1 to 7 keep frame 0 and the 8th shows frame 1. The
        // 80th gives 10, past the last frame, so the counter and frame wrap to 0.
        changePosition = positionChangeCallbackNumber / 8;
        if (changePosition != lastPosition) {
            if (changePosition > loadingImgs.length - 1) {
                positionChangeCallbackNumber = 0;
                changePosition = 0;
            }
            arrowIcon.setImageResource(loadingImgs[changePosition]);
            lastPosition = changePosition;
        }


        // The text only changes on crossing viewHeigh while pulling with the header shown. Moving
        // up to or past it shows header_pull; moving back down to or below it shows
        // header_pull_over.
        if (oldPosition < viewHeigh && newPosition >= viewHeigh) {
            if (showHeadView && state == State.PULL) {
                textView.setText(getResources().getText(R.string.header_pull));
            }
        } else if (oldPosition > viewHeigh && newPosition <= viewHeigh) {
            if (showHeadView && state == State.PULL) {
                textView.setText(getResources().getText(R.string.header_pull_over));
            }
        }
    }

    @Override
    public void complete() {
        // Leaves the current frame on screen, unlike reset, which shows frame 0.
        isStop = true;
        positionChangeCallbackNumber = 0;
        textView.setText(getResources().getText(R.string.header_completed));
    }
}
