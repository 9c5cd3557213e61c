package com.zennelio.phonelive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * A ScrollView whose header picture stretches when the page is pulled down at its top. The
 * listener follows the pull (onPull), the release (onUp), a release past the refresh distance
 * (onRefresh) and, once stopRefresh ends the pull, the reload (onLoadData).
 */
public class PullScrollView extends ScrollView {

    public interface OnTurnListener {
        void onPull(float y);

        void onUp(float y);

        void onRefresh();

        void onLoadData();
    }

    private ImageView header;
    /** the header's layout height and its height in pixels before the pull */
    private int headerHeight;
    private int headerPixels = -1;
    private OnTurnListener turnListener;
    private final float refreshDist;
    private float startY = -1;
    private float pull;

    public PullScrollView(Context context) {
        this(context, null);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshDist = 80 * getResources().getDisplayMetrics().density;
    }

    public void setHeader(ImageView header) {
        this.header = header;
    }

    public void setOnTurnListener(OnTurnListener turnListener) {
        this.turnListener = turnListener;
    }

    /** Ends the pull: the header goes back to its height and the data are loaded again. */
    public void stopRefresh() {
        setPull(0);
        if (turnListener != null) {
            turnListener.onLoadData();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = getScrollY() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startY < 0 && getScrollY() == 0) {
                    startY = ev.getY();
                }
                if (startY >= 0 && ev.getY() > startY) {
                    setPull((ev.getY() - startY) / 2);
                    if (turnListener != null) {
                        turnListener.onPull(pull);
                    }
                    return true;
                }
                if (pull > 0) {
                    setPull(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = -1;
                if (pull > 0) {
                    float y = pull;
                    if (turnListener != null) {
                        turnListener.onUp(y);
                    }
                    if (y >= refreshDist && turnListener != null) {
                        turnListener.onRefresh();
                    } else {
                        setPull(0);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setPull(float y) {
        pull = y;
        if (header == null) {
            return;
        }
        ViewGroup.LayoutParams params = header.getLayoutParams();
        if (headerPixels < 0) {
            headerHeight = params.height;
            headerPixels = header.getHeight();
        }
        params.height = y > 0 ? headerPixels + (int) y : headerHeight;
        header.setLayoutParams(params);
        if (y <= 0) {
            headerPixels = -1;
        }
    }
}
