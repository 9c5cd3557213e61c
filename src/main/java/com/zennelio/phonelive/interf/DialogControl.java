/*
 * Contract for showing a progress wait dialog with a default, text or string-resource message, and
 * for hiding it.
 */
package com.zennelio.phonelive.interf;

import android.app.ProgressDialog;

public interface DialogControl {
    ProgressDialog showWaitDialog();

    ProgressDialog showWaitDialog(String message);

    ProgressDialog showWaitDialog(int resid);

    void hideWaitDialog();
}
