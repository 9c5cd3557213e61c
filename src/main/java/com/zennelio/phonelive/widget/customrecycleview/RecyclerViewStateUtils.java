package com.zennelio.phonelive.widget.customrecycleview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Sets and reads the state of the LoadingFooter at the end of a RecyclerView whose adapter is a
 * HeaderAndFooterRecyclerViewAdapter.
 */
public class RecyclerViewStateUtils {

    /**
     * Shows the footer in the given state. A list holding fewer rows than one page is the whole
     * list, so it gets no footer.
     */
    public static void setFooterViewState(Activity activity, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof HeaderAndFooterRecyclerViewAdapter)
                || ((HeaderAndFooterRecyclerViewAdapter) adapter).getInnerAdapter().getItemCount() < pageSize) {
            return;
        }
        LoadingFooter footer = setState(activity, (HeaderAndFooterRecyclerViewAdapter) adapter, state);
        footer.setOnClickListener(state == LoadingFooter.State.NetWorkError ? errorListener : null);
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            setState(recyclerView.getContext(), (HeaderAndFooterRecyclerViewAdapter) adapter, state);
        }
    }

    /** The footer's state; Normal when the list has no footer. */
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter
                && ((HeaderAndFooterRecyclerViewAdapter) adapter).getFooterView() instanceof LoadingFooter) {
            return ((LoadingFooter) ((HeaderAndFooterRecyclerViewAdapter) adapter).getFooterView()).getState();
        }
        return LoadingFooter.State.Normal;
    }

    private static LoadingFooter setState(Context context, HeaderAndFooterRecyclerViewAdapter adapter,
                                          LoadingFooter.State state) {
        if (adapter.getFooterView() instanceof LoadingFooter) {
            LoadingFooter footer = (LoadingFooter) adapter.getFooterView();
            footer.setState(state);
            return footer;
        }
        LoadingFooter footer = new LoadingFooter(context);
        footer.setState(state);
        adapter.setFooterView(footer);
        return footer;
    }
}
