/*
 * Puts a 30-row adapter inside HeaderAndFooterRecyclerViewAdapter in a 480 by 800 RecyclerView. It
 * checks how a header and footer shift positions and view types, how footer state is stored and
 * read back, and when EndlessRecyclerOnScrollListener asks for the next page. setUp rebuilds
 * everything before each test, and layout() must run after any change that should reach the views.
 */
package com.zennelio.phonelive.widget.customrecycleview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecyclerWidgetTest {

    /** rows 100 px tall, of view type 7 */
    static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Package-visible and mutable so a test can change the row count and then notify the
         * adapter itself.
         */
        int count;

        Rows(int count) {
            this.count = count;
        }

        @Override
        public int getItemCount() {
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            return 7;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // Fixed 100 px rows: 30 rows make 3000 px of content under an 800 px viewport, so the
            // furthest scroll offset is 2200 px.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }
    }

    private Activity activity;
    private RecyclerView recycler;
    private Rows rows;
    private HeaderAndFooterRecyclerViewAdapter adapter;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        rows = new Rows(30);
        adapter = new HeaderAndFooterRecyclerViewAdapter(rows);
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        layout();
    }

    private void layout() {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        // Runs whatever was posted to the main looper before a test reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void headerAndFooterSitAroundTheRows() {
        View header = new View(activity);
        RecyclerViewUtils.setHeaderView(recycler, header);
        // Setting the same header twice still gives 32 items (30 rows, one header, one footer), so
        // the repeated call adds no second header.
        RecyclerViewUtils.setHeaderView(recycler, header);
        RecyclerViewStateUtils.setFooterViewState(activity, recycler, 20, LoadingFooter.State.TheEnd, null);

        assertEquals(32, adapter.getItemCount());
        // Positions: 0 is the header, 1 to 30 are rows 0 to 29, and 31 is the footer.
        assertEquals(HeaderAndFooterRecyclerViewAdapter.TYPE_HEADER, adapter.getItemViewType(0));
        assertEquals(7, adapter.getItemViewType(1));
        assertEquals(7, adapter.getItemViewType(30));
        assertEquals(HeaderAndFooterRecyclerViewAdapter.TYPE_FOOTER, adapter.getItemViewType(31));
        layout();
        // After layout, position 0 holds the very header view, and position 1 binds as row 0, one
        // place later than in the inner adapter.
        assertSame(header, recycler.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("row 0", ((TextView) recycler.findViewHolderForAdapterPosition(1).itemView).getText());

        RecyclerViewUtils.removeHeaderView(recycler);
        // With the header gone, the count is 30 rows plus the footer, and row 0 is back at
        // position 0.
        assertEquals(31, adapter.getItemCount());
        assertEquals(7, adapter.getItemViewType(0));
    }

    @Test
    public void footerStateIsReadBack() {
        assertEquals(LoadingFooter.State.Normal, RecyclerViewStateUtils.getFooterViewState(recycler));
        RecyclerViewStateUtils.setFooterViewState(activity, recycler, 20, LoadingFooter.State.Loading, null);
        assertEquals(LoadingFooter.State.Loading, RecyclerViewStateUtils.getFooterViewState(recycler));
        RecyclerViewStateUtils.setFooterViewState(recycler, LoadingFooter.State.TheEnd);
        assertEquals(LoadingFooter.State.TheEnd, RecyclerViewStateUtils.getFooterViewState(recycler));
        // 31, not 32: the later call changes the existing footer's state instead of adding another
        // footer.
        assertEquals(31, adapter.getItemCount());
    }

    @Test
    public void listShorterThanAPageGetsNoFooter() {
        rows.count = 5;
        rows.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(activity, recycler, 20, LoadingFooter.State.TheEnd, null);
        // With only 5 rows, the same call that gives 30 rows a footer adds none, and the state
        // reads Normal.
        assertEquals(LoadingFooter.State.Normal, RecyclerViewStateUtils.getFooterViewState(recycler));
        assertEquals(5, adapter.getItemCount());
    }

    @Test
    public void endlessListenerFiresOnceAtTheEnd() {
        final int[] calls = {0};
        recycler.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                calls[0]++;
            }
        });
        // 1000 px stays short of the 2200 px end; 5000 px is cut off at the end, where the
        // listener fires once.
        recycler.scrollBy(0, 1000);
        assertEquals(0, calls[0]);
        recycler.scrollBy(0, 5000);
        assertEquals(1, calls[0]);
        recycler.scrollBy(0, -50);
        recycler.scrollBy(0, 50);
        // the loading footer below the rows does not ask again
        RecyclerViewStateUtils.setFooterViewState(activity, recycler, 20, LoadingFooter.State.Loading, null);
        layout();
        // With the footer set to Loading and laid out, reaching the end again, after the small
        // back-and-forth scroll, gives no second call.
        recycler.scrollBy(0, 5000);
        assertEquals(1, calls[0]);

        // a new page appended below: reaching the end again asks for the next one
        rows.count = 40;
        rows.notifyItemRangeInserted(30, 10);
        layout();
        // Ten more rows make 4000 px of rows; reaching their end brings the second call.
        recycler.scrollBy(0, 5000);
        assertEquals(2, calls[0]);
    }
}
