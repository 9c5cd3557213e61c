package com.zennelio.phonelive.base;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zennelio.phonelive.interf.BaseFragmentInterface;

/**
 * Base of the app's fragments; subclasses build their views and call initView and initData.
 */
public class BaseFragment extends Fragment implements BaseFragmentInterface, View.OnClickListener {

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    protected void requestData(boolean refresh) {
    }
}
