/*
 * Checks the three-page guide. It must open on the first page with the first dot selected. A swipe
 * past the last page must finish it and start the next screen: the login entry for a logged-out
 * user, or MainActivity with the chat client signed in for a saved user. swipePastLastPage() jumps
 * to the last page, checks its dot, then feeds the pager a leftward drag of raw touch events. The
 * custom shadow applies to the whole class through @Config.
 */
package com.zennelio.phonelive.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.EdgeEffect;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GuidePageActivityTest.GlowEdgeEffect.class)
public class GuidePageActivityTest {

    /** Robolectric turns edge effects off; a device glows at the edge, which the guide relies on. */
    @Implements(EdgeEffect.class)
    public static class GlowEdgeEffect {
        @Implementation
        protected int getCurrentEdgeEffectBehavior() {
            // 0 selects the glow type for every edge effect the pager creates.
            return 0;
        }
    }

    @Test
    public void opensOnTheFirstOfThreePages() {
        GuidePageActivity activity = Robolectric.setupActivity(GuidePageActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_guide_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.iv_guide_point1).isSelected());
        assertFalse(activity.findViewById(R.id.iv_guide_point2).isSelected());
    }

    @Test
    public void swipingPastTheLastPageOpensLoginWhenLoggedOut() {
        assertEquals(LoginOrRegisterActivity.class.getName(), swipePastLastPage().getComponent().getClassName());
    }

    @Test
    public void swipingPastTheLastPageOpensMainSignedInToChatWhenLoggedIn() {
        AppContext.getInstance().saveUserInfo(new Gson().fromJson("{\"id\":7,\"token\":\"t\"}", UserBean.class));
        try {
            assertEquals(MainActivity.class.getName(), swipePastLastPage().getComponent().getClassName());
            // The chat client's current user is the saved id as text, so an id of 7 reads "7".
            assertEquals("7", EMClient.getInstance().getCurrentUser());
        } finally {
            // Logging out in finally keeps the chat sign-in from carrying into other tests, even
            // when an assertion fails.
            EMClient.getInstance().logout(true);
        }
    }

    private Intent swipePastLastPage() {
        GuidePageActivity activity = Robolectric.setupActivity(GuidePageActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_guide_pager);
        // Passing false jumps without the smooth-scroll animation, and idling the main looper lets
        // the page change run so that dot 3 is selected.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.iv_guide_point3).isSelected());
        long down = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // The drag starts 10 pixels from the right edge at mid-height and moves 40 pixels left
        // every 10 ms for five steps. It lifts 200 pixels left of the start after 60 ms, which on
        // the last page can only overscroll.
        float x = pager.getWidth() - 10;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, x - 200, y, 0));
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }
}
