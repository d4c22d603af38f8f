/*
 * Places one content view at the padding origin with the header just above it, and moves both by
 * setting translationY from one offset value instead of laying them out again.
 * onInterceptTouchEvent decides whether a vertical drag becomes a pull: downward when the content
 * is at its top, upward when it is at its bottom. onTouchEvent turns finger movement into the
 * offset. release() then either settles at the header height and fires onRefreshing, or animates
 * back to zero. The touch path, the animator callback and refreshComplete all share state, offset
 * and the animator. busy() blocks new drags while a refresh runs or is ending, or while an
 * animation plays.
 */
package com.example.mvplibrary.view.easy_refresh_layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh container around one content view. Pulling down while the content is at its top
 * shows the header; releasing once it is fully visible starts a refresh (EasyEvent.onRefreshing),
 * which lasts until refreshComplete(). Pulling up while the content is at its bottom and releasing
 * past the same distance calls EasyEvent.onLoadMore. A child that implements IRefreshHeader is used
 * as the header; otherwise a plain text header is added.
 */
public class EasyRefreshLayout extends ViewGroup {

    /**
     * Finger movement is divided by this, so the header follows at half speed.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Length in ms of each settle animation, whether to the header height or back to 0.
     */
    private static final long ANIMATION_DURATION = 300;
    /**
     * How long the finished header stays in place before hideHeader slides it up.
     */
    private static final long COMPLETE_DELAY = 300;

    /**
     * headerView and refreshHeader refer to the same object and are set once by ensureHeader.
     */
    private View headerView;
    private IRefreshHeader refreshHeader;
    private View contentView;

    /**
     * Registered listeners with no duplicates. While this list is empty, pulling up is not taken
     * over (see onInterceptTouchEvent).
     */
    private final List<EasyEvent> easyEvents = new ArrayList<>();
    private State state = State.RESET;
    private boolean enablePullToRefresh = true;

    /**
     * Minimum finger travel in px before a vertical move is taken over as a drag.
     */
    private final int touchSlop;
    /**
     * Y where the touch went down. startDrag resets it to the point where the drag began, so the
     * offset starts near 0 and does not jump by touchSlop.
     */
    private float downY;
    /**
     * Previous drag offset, passed to the header as oldPosition.
     */
    private float lastOffset;
    /**
     * 1 = pulling down (refresh), -1 = pulling up (load more), 0 = not dragging.
     */
    private int dragDirection;
    /**
     * Current translation of the content. A positive value shows the header; a negative value
     * lifts the content for load more.
     */
    private float offset;
    /**
     * The one settle animation; animateTo cancels it before starting a new one.
     */
    private ValueAnimator animator;

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addEasyEvent(EasyEvent event) {
        // Listeners are unique by equals, so adding the same one twice does nothing.
        if (event != null && !easyEvents.contains(event)) {
            easyEvents.add(event);
        }
    }

    /**
     * false stops new pulls from refreshing (a running refresh still ends with refreshComplete).
     */
    public void setEnablePullToRefresh(boolean enable) {
        this.enablePullToRefresh = enable;
    }

    /**
     * Ends the refresh: the header shows it is done, then goes back up.
     */
    public void refreshComplete() {
        // Does nothing unless a refresh is running, so a second call is harmless.
        if (state != State.REFRESHING) {
            return;
        }
        // COMPLETE keeps busy() true, so no new drag can start during the delay.
        state = State.COMPLETE;
        refreshHeader.complete();
        postDelayed(hideHeader, COMPLETE_DELAY);
    }

    private final Runnable hideHeader = new Runnable() {
        @Override
        public void run() {
            animateTo(0, true);
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Finds or adds the header once the XML children exist. onMeasure calls it again for
        // layouts built in code.
        ensureHeader();
    }

    private void ensureHeader() {
        if (headerView != null) {
            return;
        }
        // The first child that implements IRefreshHeader becomes the header.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IRefreshHeader) {
                headerView = child;
                refreshHeader = (IRefreshHeader) child;
                break;
            }
        }
        if (headerView == null) {
            SimpleHeader header = new SimpleHeader(getContext());
            headerView = header;
            refreshHeader = header;
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        refreshHeader.reset();
    }

    private View content() {
        // Re-resolves the content view if it was removed. It is the first child that is not the
        // header, or null if the header is the only child.
        if (contentView == null || contentView.getParent() != this) {
            contentView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView) {
                    contentView = child;
                    break;
                }
            }
        }
        return contentView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureHeader();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        View content = content();
        int contentHeight = 0;
        if (content != null) {
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            // With an UNSPECIFIED height, for example inside a scrolling parent, the content picks
            // its own height. Otherwise it fills the inner height exactly.
            int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), childHeightSpec);
            contentHeight = content.getMeasuredHeight();
        }
        // The header takes its natural height. That height is also the pull distance needed to
        // trigger a refresh or load more.
        headerView.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = contentHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = content();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (headerView != null) {
            int headerHeight = headerView.getMeasuredHeight();
            // The header ends at the content's top edge and comes into view as a positive offset
            // moves it down.
            headerView.layout(left, top - headerHeight, left + headerView.getMeasuredWidth(), top);
        }
        // Re-applies the current offset so the content and header stay in step after a new layout.
        applyOffset(offset);
    }

    private float headerHeight() {
        return headerView == null ? 0 : headerView.getMeasuredHeight();
    }

    private boolean busy() {
        return state == State.REFRESHING || state == State.COMPLETE
                || (animator != null && animator.isRunning());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        // Every drag is refused while disabled, while there is no content, or while busy.
        if (!isEnabled() || content == null || busy()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A positive dy means the finger moved down. canScrollVertically(-1) being false
                // means the content is already at its top.
                if (dy > touchSlop && enablePullToRefresh && !content.canScrollVertically(-1)) {
                    // Returning true takes the gesture from the child, so the rest of it arrives
                    // in onTouchEvent.
                    startDrag(1, ev.getY());
                    return true;
                }
                // A negative dy means the finger moved up. canScrollVertically(1) being false
                // means the content is at its bottom.
                if (dy < -touchSlop && !easyEvents.isEmpty() && !content.canScrollVertically(1)) {
                    startDrag(-1, ev.getY());
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void startDrag(int direction, float y) {
        dragDirection = direction;
        downY = y;
        lastOffset = 0;
        // A pull-up has no header callbacks, and state stays RESET.
        if (direction > 0) {
            state = State.PULL;
            refreshHeader.pull();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragDirection == 0) {
            // A touch that no child took comes here from its start: it may still become a pull.
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
                // Returning true on DOWN is what makes later MOVE events arrive here.
                return isEnabled() && !busy();
            }
            if (action == MotionEvent.ACTION_MOVE) {
                // Reuses the intercept test. If it starts a drag, the following MOVEs go to the
                // drag branch.
                onInterceptTouchEvent(ev);
                return true;
            }
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Example: the finger 200 px below downY gives an offset of 100.
                float moved = (ev.getY() - downY) * DRAG_RATE;
                // Clamps to the drag's direction. Pulling down and then back past the start stops
                // at 0 instead of turning into a pull-up.
                float newOffset = dragDirection > 0 ? Math.max(0, moved) : Math.min(0, moved);
                moveTo(newOffset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // release reads dragDirection, so the direction is cleared only after it runs.
                release();
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float newOffset) {
        float old = lastOffset;
        lastOffset = newOffset;
        applyOffset(newOffset);
        if (dragDirection > 0) {
            refreshHeader.onPositionChange(old, newOffset, headerHeight(), true, state);
        }
    }

    private void release() {
        // The trigger is the header height. A header of height 0 never triggers either action.
        float trigger = headerHeight();
        if (dragDirection > 0) {
            // Example: with a 120 px header, an offset of 130 starts a refresh and settles at 120.
            // An offset of 100 slides back to 0.
            if (offset >= trigger && trigger > 0) {
                state = State.REFRESHING;
                animateTo(trigger, false);
                refreshHeader.refreshing();
                for (EasyEvent event : new ArrayList<>(easyEvents)) {
                    event.onRefreshing();
                }
            } else {
                animateTo(0, true);
            }
        } else {
            // Example: with a 120 px header, an offset of -130 fires onLoadMore while the content
            // slides back to 0.
            boolean loadMore = -offset >= trigger && trigger > 0;
            animateTo(0, true);
            if (loadMore) {
                for (EasyEvent event : new ArrayList<>(easyEvents)) {
                    event.onLoadMore();
                }
            }
        }
    }

    private void applyOffset(float value) {
        offset = value;
        View content = content();
        if (content != null) {
            content.setTranslationY(value);
        }
        if (headerView != null) {
            // The header follows only positive offsets. During a pull-up it stays put while the
            // content moves.
            headerView.setTranslationY(Math.max(0, value));
        }
    }

    private void animateTo(float target, final boolean resetAtEnd) {
        if (animator != null) {
            // A cancelled animation never reaches fraction 1, so its toReset does not run.
            animator.cancel();
        }
        // Starts from the current offset, so the settle continues from wherever the finger let go.
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                float old = offset;
                applyOffset(value);
                // Only non-negative positions are reported to the header, so pull-up animations
                // stay silent.
                if (value >= 0 && refreshHeader != null) {
                    refreshHeader.onPositionChange(old, value, headerHeight(), true, state);
                }
                // On the final frame the layout returns to RESET, unless a refresh is still
                // running.
                if (resetAtEnd && animation.getAnimatedFraction() >= 1f) {
                    toReset();
                }
            }
        });
        animator.start();
    }

    private void toReset() {
        // Never leaves REFRESHING; only refreshComplete ends a refresh.
        if (state != State.REFRESHING) {
            state = State.RESET;
            refreshHeader.reset();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        // A running refresh stays (refreshComplete ends it); a pull or an ending refresh is
        // finished at once.
        if (state != State.REFRESHING) {
            // The pending hideHeader is dropped because the offset and state are reset right here
            // instead.
            removeCallbacks(hideHeader);
            dragDirection = 0;
            applyOffset(0);
            toReset();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Callbacks of a pull: onRefreshing when a refresh starts (end it with refreshComplete),
     * onLoadMore when the content was pulled up at its end.
     */
    public interface EasyEvent {
        void onRefreshing();

        void onLoadMore();
    }

    /**
     * Default header: one line of text that follows the pull.
     */
    private static class SimpleHeader extends TextView implements IRefreshHeader {

        SimpleHeader(Context context) {
            super(context);
            // 16dp of vertical padding, for example 48 px at density 3.0.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            setGravity(Gravity.CENTER);
            setTextColor(Color.parseColor("#666666"));
            setTextSize(14);
        }

        @Override
        public void reset() {
            setText("下拉刷新");
        }

        @Override
        public void pull() {
            setText("下拉刷新");
        }

        @Override
        public void refreshing() {
            setText("正在刷新...");
        }

        @Override
        public void onPositionChange(float oldPosition, float newPosition, float viewHeight, boolean showHeadView, State state) {
            if (state == State.PULL) {
                // The text switches once the pull reaches the full header height, the point at
                // which a release would refresh.
                setText(newPosition >= viewHeight ? "释放立即刷新" : "下拉刷新");
            }
        }

        @Override
        public void complete() {
            setText("刷新完成");
        }
    }
}
