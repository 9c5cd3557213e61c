/*
 * Click callback for a sliding pager item, reporting the view, its tab and its position.
 */
package com.zennelio.phonelive.interf;

import android.view.View;

public interface PagerSlidingInterface {
    void onItemClick(View view, int tab, int position);

}
