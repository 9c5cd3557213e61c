/*
 * Opens the pay and income ranking screens with lists built from the backend's getFocus answer and
 * checks what they show. focus() seeds four senders and one receiver, asks the test backend for
 * getFocus and parses the answer into a FocusBean. open() puts a list in a Bundle under the
 * screen's key, puts that Bundle in the intent extra USER_INFO and runs the activity up to the
 * resumed state. setUp starts a fresh backend and tearDown stops it, so seeded data never carries
 * over into the next test.
 */
package com.zennelio.phonelive.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.TestBackend;
import com.zennelio.phonelive.bean.FocusBean;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pay and income rankings, given the lists of the server's getFocus answer as the hot page hands them on. */
@RunWith(RobolectricTestRunner.class)
public class RankingListTest {
    private TestBackend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Users 1..4 send user 5 gifts worth 4, 9, 1 and 7 coins. */
    private FocusBean focus() {
        // Sorted by coin, the senders rank 乙 (9), 丁 (7), 甲 (4) and 丙 (1), which is the order the
        // pay list test asserts.
        backend.seed("{\"users\":[{\"user_nicename\":\"甲\"},{\"user_nicename\":\"乙\"},{\"user_nicename\":\"丙\"},"
                + "{\"user_nicename\":\"丁\"},{\"user_nicename\":\"主播\"}],\"contributions\":[{\"uid\":1,\"touid\":5,"
                + "\"coin\":4},{\"uid\":2,\"touid\":5,\"coin\":9},{\"uid\":3,\"touid\":5,\"coin\":1},"
                + "{\"uid\":4,\"touid\":5,\"coin\":7}]}");
        return new Gson().fromJson(backend.info("getFocus"), FocusBean.class);
    }

    private static <T extends android.app.Activity> T open(Class<T> type, String key, ArrayList<FocusBean.IncomeBean> list) {
        Bundle bundle = new Bundle();
        // The list is stored as parcelables under the given key, "pay" or "income", which is the
        // key each screen reads.
        bundle.putParcelableArrayList(key, list);
        return Robolectric.buildActivity(type, new Intent().putExtra("USER_INFO", bundle)).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void payListShowsTheTopThreeThenTheRestInOrder() {
        PayListActivity activity = open(PayListActivity.class, "pay", new ArrayList<>(focus().getIncome()));
        ListView list = (ListView) activity.findViewById(R.id.lv_order);
        // Four entries give two adapter rows, not four: row 0 holds the top three together and row
        // 1 holds the fourth.
        assertEquals(2, list.getAdapter().getCount());
        View head = list.getAdapter().getView(0, null, list);
        assertEquals("乙", text(head, R.id.tv_tv_order_item_u_name1));
        assertEquals("丁", text(head, R.id.tv_tv_order_item_u_name2));
        assertEquals("甲", text(head, R.id.tv_tv_order_item_u_name3));
        View fourth = list.getAdapter().getView(1, null, list);
        // Places past the top three get their rank as text, here No.4 for 丙 with the lowest gift
        // of 1 coin.
        assertEquals("丙", text(fourth, R.id.tv_order_item_u_name));
        assertEquals("No.4", text(fourth, R.id.tv_order_item_u_no));
        // the first place opens that user's home page
        head.findViewById(R.id.rl_rl2).performClick();
        // uid 2 is 乙, whose 9 coins put them in first place.
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("uid", 0));
    }

    @Test
    public void incomeListShowsASingleEntryInTheFirstPlace() {
        IncomeListActivity activity = open(IncomeListActivity.class, "income", new ArrayList<>(focus().getPay()));
        // With a single entry, rl_rl1 is hidden and the one receiver takes the first place with
        // the summed total, 4 + 9 + 1 + 7 = 21 coins, shown with two decimals as 21.00.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_rl1).getVisibility());
        assertEquals("主播", text(activity.getWindow().getDecorView(), R.id.tv_tv_order_item_u_name1));
        assertEquals("21.00", text(activity.getWindow().getDecorView(), R.id.tv_tv_order_item_u_gx1));
    }

    @Test
    public void emptyRankingsShowTheNoDataNote() {
        // An empty list must switch both screens to the no-data note, and on the pay screen the
        // ranking block ll_rank is hidden as well.
        PayListActivity pay = open(PayListActivity.class, "pay", new ArrayList<FocusBean.IncomeBean>());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_nodata).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.ll_rank).getVisibility());
        IncomeListActivity income = open(IncomeListActivity.class, "income", new ArrayList<FocusBean.IncomeBean>());
        assertEquals(View.VISIBLE, income.findViewById(R.id.ll_nodata).getVisibility());
    }
}
