/*
 * Runs one fixed setup sequence for each screen. It registers the screen with AppManager, then
 * hides the action bar or shows its up arrow as the subclass asks. Next it sets the layout and
 * injects views, then calls init, initView and initData. One ProgressDialog per activity is
 * created on first use, reused with a new message each time, and dismissed on destroy.
 */
package com.zennelio.phonelive.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zennelio.phonelive.AppManager;
import com.zennelio.phonelive.interf.BaseViewInterface;
import com.zennelio.phonelive.interf.DialogControl;

/**
 * Base of the app's screens: the layout of getLayoutId() with its views injected, then init,
 * initView and initData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        BaseViewInterface, DialogControl {
    /**
     * Null until the first showWaitDialog; kept so that repeated calls reuse one dialog.
     */
    private ProgressDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (!hasActionBar()) {
                actionBar.hide();
            } else if (hasBackButton()) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        // The default 0 skips setContentView, so such a subclass has no layout from this class.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Runs after setContentView and before init, so the three hooks below can use injected
        // fields.
        ButterKnife.inject(this);
        init(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, while the window still exists.
        hideWaitDialog();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void init(Bundle savedInstanceState) {
    }

    protected boolean hasActionBar() {
        return true;
    }

    /**
     * Read only when hasActionBar returns true and the bar exists.
     */
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled through hasBackButton lands here and closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showToast2(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public ProgressDialog showWaitDialog() {
        // Shows the dialog with an empty message.
        return showWaitDialog("");
    }

    @Override
    public ProgressDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    @Override
    public ProgressDialog showWaitDialog(String message) {
        if (waitDialog == null) {
            waitDialog = new ProgressDialog(this);
        }
        waitDialog.setMessage(message);
        waitDialog.show();
        return waitDialog;
    }

    @Override
    public void hideWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
