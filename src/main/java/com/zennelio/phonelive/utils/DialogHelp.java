/*
 * Builds and shows a prompt dialog without a title from the dialog_prompt layout, and passes each
 * button tap to the caller's DialogInface together with the dialog.
 */
package com.zennelio.phonelive.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.interf.DialogInface;

/**
 * 对话框
 */
public class DialogHelp {

    /**
     * 显示一条提示，确定和取消都交给 face 处理（由它决定是否关闭对话框）。
     */
    public static Dialog showPromptDialog(LayoutInflater inflater, Context context, String message,
                                          final DialogInface face) {
        View view = inflater.inflate(R.layout.dialog_prompt, null);
        // Declared final so both click listeners can capture it and hand the same instance to
        // face.
        final Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tv_prompt_message)).setText(message);
        view.findViewById(R.id.btn_prompt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                face.determineDialog(v, dialog);
            }
        });
        view.findViewById(R.id.btn_prompt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                face.cancelDialog(v, dialog);
            }
        });
        dialog.show();
        // The dialog is returned already showing, so the caller can keep it and dismiss it later.
        return dialog;
    }
}
