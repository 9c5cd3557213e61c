package com.zennelio.phonelive.widget.customrecycleview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Calls onLoadNextPage when scrolling down brings the last row of the list into view, once for
 * each number of rows: it asks again only after rows were added or taken away (a header or the
 * loading footer does not count).
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private int loadedRows = -1;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (dy <= 0 || !(manager instanceof LinearLayoutManager) || adapter == null) {
            return;
        }
        int rows = adapter instanceof HeaderAndFooterRecyclerViewAdapter
                ? ((HeaderAndFooterRecyclerViewAdapter) adapter).getInnerAdapter().getItemCount()
                : adapter.getItemCount();
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (last == manager.getItemCount() - 1 && rows != loadedRows) {
            loadedRows = rows;
            onLoadNextPage(recyclerView);
        }
    }

    public void onLoadNextPage(View view) {
    }
}
