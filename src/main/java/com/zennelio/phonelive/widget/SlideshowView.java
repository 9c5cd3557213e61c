/*
 * Shows three drawables in a ViewPager and advances it every INTERVAL ms with a runnable that
 * reposts itself. initData sets the adapter and starts the loop. Attaching restarts the loop once
 * an adapter exists, and detaching stops it. Each start removes a pending run first, so only one
 * loop runs.
 */
package com.zennelio.phonelive.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zennelio.phonelive.R;

/**
 * 轮播图: the pictures at the head of the hot list, turning to the next one every few seconds.
 */
public class SlideshowView extends FrameLayout {

    private static final int[] PICTURES = {R.drawable.slideshow_pic1, R.drawable.slideshow_pic2,
            R.drawable.slideshow_pic3};
    /**
     * 4000 ms between pages.
     */
    private static final long INTERVAL = 4000;

    private final ViewPager pager;
    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            // Wraps around: from the last picture (index 2) the next is 0.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % PICTURES.length);
            // Reposts itself, so the loop lasts until removeCallbacks.
            postDelayed(this, INTERVAL);
        }
    };

    public SlideshowView(Context context) {
        this(context, null);
    }

    public SlideshowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the pictures and starts turning them. */
    public void initData() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PICTURES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(PICTURES[position]);
                // The pager expects the page view to be added to the container here and removed in
                // destroyItem.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        removeCallbacks(roll);
        postDelayed(roll, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only once initData has set an adapter.
        if (pager.getAdapter() != null) {
            removeCallbacks(roll);
            postDelayed(roll, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so no run stays posted for a detached view.
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }
}
