/*
 * A package-private activity whose onCreate only calls up to Activity and sets no content view.
 */
package com.zennelio.phonelive.ui;

import android.app.Activity;
import android.os.Bundle;

class  BaiduLookLiveActivity extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
