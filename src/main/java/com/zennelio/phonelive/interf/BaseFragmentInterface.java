/*
 * Contract for fragments to build their views from the inflated root view and then load their
 * data.
 */
package com.zennelio.phonelive.interf;

import android.view.View;

public interface BaseFragmentInterface {

    void initView(View view);

    void initData();
}
