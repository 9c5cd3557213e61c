/*
 * Shifts its last child up or down by an offset, with a text bar above it (head) and one below it
 * (foot). dispatchTouchEvent turns drags at the content's top or end into that offset and a state.
 * A release past refreshDist calls the listener and holds the bar in view until refreshFinish or
 * loadmoreFinish; otherwise the content springs back. onLayout places all three views from the
 * offset.
 */
package com.zennelio.phonelive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennelio.phonelive.R;

/**
 * Holds one content view (its child in the layout). Pulling down past the head while the content
 * is at its top refreshes; pulling up past the foot while it is at its end loads more. The caller
 * ends either with refreshFinish or loadmoreFinish.
 */
public class PullToRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /** result of refreshFinish / loadmoreFinish */
    public static final int SUCCEED = 0;

    /**
     * Touch states: pulls are only tracked from INIT and the two RELEASE states, while REFRESHING,
     * LOADING and DONE wait for finish to reset them.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    private final TextView head;
    private final TextView foot;
    private final int refreshDist;
    private OnRefreshListener listener;
    private int state = INIT;
    /** how far the content is moved: down when above 0, up when below */
    private float offset;
    private float lastY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is both the bar height and the trigger distance: 60 dp, e.g. 120 px at density 2.
        refreshDist = (int) (60 * getResources().getDisplayMetrics().density);
        head = new TextView(context);
        head.setGravity(Gravity.CENTER);
        // Head and foot are added here, before any child from the layout file, so that child comes
        // after them and is what content() returns.
        addView(head);
        foot = new TextView(context);
        foot.setGravity(Gravity.CENTER);
        addView(foot);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void refreshFinish(int refreshResult) {
        finish(REFRESHING, head, refreshResult == SUCCEED ? R.string.pull_to_refresh_succeed : R.string.pull_to_refresh_fail);
    }

    public void loadmoreFinish(int refreshResult) {
        finish(LOADING, foot, refreshResult == SUCCEED ? R.string.pull_to_refresh_load_succeed : R.string.pull_to_refresh_load_fail);
    }

    /** Shows the result for a moment, then moves the content back. */
    private void finish(int from, TextView view, int text) {
        // A finish that does not match the running action is ignored, e.g. refreshFinish while
        // loading.
        if (state != from) {
            return;
        }
        state = DONE;
        view.setText(text);
        // DONE blocks new pulls for 500 ms while the result text shows, then the content slides
        // back to offset 0.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                state = INIT;
                offset = 0;
                requestLayout();
            }
        }, 500);
    }

    private View content() {
        return getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (state != INIT && state != RELEASE_TO_REFRESH && state != RELEASE_TO_LOAD) {
                    break;
                }
                View content = content();
                // A pull down starts only when the content cannot scroll further up. Once offset
                // is positive it follows the finger in both directions, halved and clamped at 0:
                // offset 30 with dy -80 gives max(0, 30 - 40) = 0.
                if (offset > 0 || (offset == 0 && dy > 0 && !content.canScrollVertically(-1))) {
                    offset = Math.max(0, offset + dy / 2);
                } else if (offset < 0 || (offset == 0 && dy < 0 && !content.canScrollVertically(1))) {
                    offset = Math.min(0, offset + dy / 2);
                } else {
                    break;
                }
                // With refreshDist 120, offset 130 becomes RELEASE_TO_REFRESH, -130 becomes
                // RELEASE_TO_LOAD and 50 becomes INIT, and the bar texts change to match.
                state = offset >= refreshDist ? RELEASE_TO_REFRESH : offset <= -refreshDist ? RELEASE_TO_LOAD : INIT;
                head.setText(state == RELEASE_TO_REFRESH ? R.string.pull_to_refresh_release : R.string.pull_to_refresh_pull);
                foot.setText(state == RELEASE_TO_LOAD ? R.string.pull_to_refresh_release_up : R.string.pull_to_refresh_pull_up);
                requestLayout();
                // while pulling, the content does not scroll or take a click
                ev.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the offset snaps to refreshDist or -refreshDist so the whole bar
                // shows while the listener works, or to 0 from INIT; in REFRESHING, LOADING or
                // DONE it is left as is.
                if (state == RELEASE_TO_REFRESH) {
                    state = REFRESHING;
                    offset = refreshDist;
                    head.setText(R.string.pull_to_refresh_refreshing);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    state = LOADING;
                    offset = -refreshDist;
                    foot.setText(R.string.pull_to_refresh_loading);
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                } else if (state == INIT) {
                    offset = 0;
                }
                requestLayout();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // Head and foot are exactly full width by refreshDist; the content gets the given height
        // exactly unless the parent leaves it unspecified.
        int barHeight = MeasureSpec.makeMeasureSpec(refreshDist, MeasureSpec.EXACTLY);
        head.measure(childWidth, barHeight);
        foot.measure(childWidth, barHeight);
        View content = content();
        content.measure(childWidth, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY));
        setMeasuredDimension(width, resolveSize(content.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The content sits at offset, with head right above and foot right below. Offset 120 and
        // content height 800 put head at 0–120, content at 120–920 and foot at 920–1040. At offset
        // 0 both bars lie outside the layout.
        int top = (int) offset;
        int width = r - l;
        View content = content();
        int bottom = top + content.getMeasuredHeight();
        head.layout(0, top - refreshDist, width, top);
        content.layout(0, top, width, bottom);
        foot.layout(0, bottom, width, bottom + refreshDist);
    }
}
