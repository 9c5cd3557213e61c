/*
 * Callbacks for a dialog's confirm and cancel actions, each given the clicked view and the dialog.
 */
package com.zennelio.phonelive.interf;

import android.app.Dialog;
import android.view.View;

/**
 * 描述：dialog 的接口
 */

public interface DialogInface{
    void determineDialog(View view,Dialog dialog);
    void cancelDialog(View view,Dialog dialog);

}
