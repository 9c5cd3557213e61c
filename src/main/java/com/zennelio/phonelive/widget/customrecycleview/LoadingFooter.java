/*
 * A footer row for paged lists that shows a progress view and a message for one of four states.
 * setState is the only place that changes what is shown, and the constructor calls it with Normal,
 * so a new footer starts hidden.
 */
package com.zennelio.phonelive.widget.customrecycleview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennelio.phonelive.R;

/**
 * The footer row of a paged list: loading, the end of the list, or a network error.
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        /** 正常 */
        Normal,
        /** 加载中 */
        Loading,
        /** 已经到底 */
        TheEnd,
        /** 网络异常 */
        NetWorkError
    }

    private State state = State.Normal;
    private final View progress;
    private final TextView text;

    public LoadingFooter(Context context) {
        super(context);
        // This is 12 dp converted to pixels; for example, a density of 2.0 gives 24 px on each
        // side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        // The layout must be inflated into this view before the two findViewById calls, since both
        // views come from it.
        inflate(context, R.layout.recycler_loading_footer, this);
        progress = findViewById(R.id.loading_footer_progress);
        text = (TextView) findViewById(R.id.loading_footer_text);
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        // GONE rather than INVISIBLE, so a Normal footer takes no room at the end of the list.
        setVisibility(state == State.Normal ? GONE : VISIBLE);
        progress.setVisibility(state == State.Loading ? VISIBLE : GONE);
        switch (state) {
            case Loading:
                text.setText(R.string.loading_footer_loading);
                break;
            case TheEnd:
                text.setText(R.string.loading_footer_end);
                break;
            case NetWorkError:
                text.setText(R.string.loading_footer_error);
                break;
            default:
                // Only Normal reaches here, and its text is never seen because the whole footer is
                // GONE.
                text.setText("");
                break;
        }
    }
}
