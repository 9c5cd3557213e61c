/*
 * Robolectric checks of the home screen, each run against a TestBackend that is started and signed
 * in before MainActivity is built and stopped after the test. The tests click views and then read
 * the pager, view visibility and the intents the activity starts. The publish test goes one screen
 * further: it builds PublishActivity from the captured intent, through choose, to see where each
 * of its two buttons leads.
 */
package com.zennelio.phonelive.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.TestBackend;
import com.zennelio.phonelive.fragment.HotFragment;
import com.zennelio.phonelive.fragment.IattentionFragment;
import com.zennelio.phonelive.fragment.NewestFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private TestBackend backend;
    private MainActivity main;

    @Before
    public void setUp() {
        // Sign-in comes before the activity is built, so anything the activity reads while it is
        // created sees the signed-in user.
        backend = TestBackend.start();
        backend.signIn("13800000000", "123456");
        // setup() takes the activity through create, start and resume, so its views and pager
        // adapter exist when a test begins.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.settle();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void opensOnTheHomeTabWithItsThreePages() {
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_home);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_home).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fl_me).getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        android.support.v4.app.FragmentPagerAdapter pages = (android.support.v4.app.FragmentPagerAdapter) pager.getAdapter();
        assertTrue(pages.getItem(0) instanceof IattentionFragment);
        assertTrue(pages.getItem(1) instanceof HotFragment);
        assertTrue(pages.getItem(2) instanceof NewestFragment);
        // The pager opens on page 1, the middle one, and tv_hot is selected to match; clicking
        // tv_newest then moves it to page 2.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_hot).isSelected());
        main.findViewById(R.id.tv_newest).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_newest).isSelected());
    }

    @Test
    public void messageButtonOpensTheMessageCentre() {
        main.findViewById(R.id.tv_message).performClick();
        assertEquals(ShowMessageActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backLeavesTheApp() {
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void publishOpensItsTwoChoices() {
        main.findViewById(R.id.tv_publish).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so it is read once
        // and kept for both choices.
        android.content.Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(IssueStateActivity.class.getName(), choose(next, R.id.iv_pub));
        assertEquals(StartLiveActivity.class.getName(), choose(next, R.id.iv_beginlive));
    }

    /** The screen that the publish choice {@code id} opens. */
    private static String choose(android.content.Intent publishIntent, int id) {
        // Each call builds a new PublishActivity from the same intent, so the two choices don't
        // affect each other. The screen must be finishing after the click before the name of the
        // screen it started is returned.
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, publishIntent).setup().get();
        TestBackend.click(publish.findViewById(id));
        assertTrue(publish.isFinishing());
        return shadowOf(publish).getNextStartedActivity().getComponent().getClassName();
    }
}
