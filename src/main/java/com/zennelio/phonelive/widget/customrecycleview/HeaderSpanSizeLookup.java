package com.zennelio.phonelive.widget.customrecycleview;

import android.support.v7.widget.GridLayoutManager;

/**
 * Lets the header and the footer of a grid take the whole row.
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final HeaderAndFooterRecyclerViewAdapter adapter;
    private final int spanCount;

    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isHeader(position) || adapter.isFooter(position) ? spanCount : 1;
    }
}
