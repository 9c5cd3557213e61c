package com.zennelio.phonelive.widget.customrecycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a header on, or takes it off, a RecyclerView whose adapter is a
 * HeaderAndFooterRecyclerViewAdapter.
 */
public class RecyclerViewUtils {

    /** Shows view as the header; a view that already is the header stays as it is. */
    public static void setHeaderView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter
                && ((HeaderAndFooterRecyclerViewAdapter) adapter).getHeaderView() != view) {
            ((HeaderAndFooterRecyclerViewAdapter) adapter).setHeaderView(view);
        }
    }

    public static void removeHeaderView(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            ((HeaderAndFooterRecyclerViewAdapter) adapter).removeHeaderView();
        }
    }
}
