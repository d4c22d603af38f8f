/*
 * A refresh header made of a single centred TextView. SmartRefreshLayout reports state changes
 * through onStateChanged, which sets the matching hint, and onFinish shows the result message.
 */
package com.example.yao12345.mvp.ui.view.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The pull-to-refresh header of SmartRefreshLayout: one line of text that follows the state
 * (pull, release, refreshing, done).
 */
public class CommonHeader extends SimpleComponent implements RefreshHeader {

    private final TextView tvState;

    public CommonHeader(Context context) {
        this(context, null);
    }

    public CommonHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        tvState = new TextView(context);
        tvState.setTextColor(0xFF999999);
        tvState.setTextSize(13);
        tvState.setGravity(Gravity.CENTER);
        // 16 dp of vertical padding gives the header its height, since the text view wraps its
        // content.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        tvState.setPadding(0, padding, 0, padding);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(tvState, params);
        // Uses the same text as the None and PullDownToRefresh states, so the header reads
        // correctly before the first state change.
        tvState.setText("下拉刷新");
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                tvState.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                tvState.setText("释放立即刷新");
                break;
            case RefreshReleased:
            case Refreshing:
                tvState.setText("正在刷新...");
                break;
            // Other states keep the current text, such as the result set by onFinish.
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        tvState.setText(success ? "刷新完成" : "刷新失败");
        // The delay in milliseconds for which SmartRefreshLayout keeps the finished header shown
        // before it closes.
        return 300;
    }
}
