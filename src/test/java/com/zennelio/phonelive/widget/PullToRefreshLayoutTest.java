/*
 * Drives PullToRefreshLayout with synthetic touch gestures and records which listener callbacks
 * fire. It checks that a short pull does nothing and that a long downward pull refreshes once. A
 * second pull during that refresh must add nothing, and after refreshFinish an upward pull must
 * load more.
 */
package com.zennelio.phonelive.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshLayoutTest {

    /**
     * Collects callback names in firing order, so one string comparison checks both which
     * callbacks ran and their order.
     */
    private final StringBuilder calls = new StringBuilder();

    /**
     * Sends one gesture at x=100: down at from, a move to the midpoint, a move to to, then up, 10
     * ms apart with one shared down time; drag(100, 140) moves through 120 to 140.
     */
    private void drag(PullToRefreshLayout layout, float from, float to) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, to, 0));
    }

    @Test
    public void pullDownRefreshesAndPullUpLoadsMore() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PullToRefreshLayout layout = new PullToRefreshLayout(activity);
        ScrollView content = new ScrollView(activity);
        content.addView(new TextView(activity));
        layout.addView(content);
        activity.setContentView(layout);
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                calls.append("refresh ");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                calls.append("more ");
            }
        });

        // A 40 px downward pull is expected to call nothing, while the 400 px pull below must call
        // onRefresh.
        drag(layout, 100, 140);
        assertEquals("", calls.toString());
        drag(layout, 100, 500);
        assertEquals("refresh ", calls.toString());
        // while refreshing another pull does nothing
        drag(layout, 100, 500);
        assertEquals("refresh ", calls.toString());

        layout.refreshFinish(0);
        // Advances the main looper clock by one second so work the layout posted, delayed or not,
        // runs before the next drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // From 500 up to 100 is a 400 px upward pull, expected to call onLoadMore.
        drag(layout, 500, 100);
        assertEquals("refresh more ", calls.toString());
    }
}
