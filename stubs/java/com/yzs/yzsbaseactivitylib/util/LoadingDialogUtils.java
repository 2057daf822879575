// Stand-in for the yzsbaseactivitylib LoadingDialogUtils (not served); written from this app's calls.
package com.yzs.yzsbaseactivitylib.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * One loading dialog at a time: a spinning ProgressBar on a dark panel. Showing a new
 * one dismisses the previous one.
 */
public class LoadingDialogUtils {
    private static Dialog sDialog;

    private LoadingDialogUtils() {
    }

    public static void showLoadingDialog(Context context) {
        cancelLoadingDialog();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DpUtils.dp2px(20);
        FrameLayout panel = new FrameLayout(context);
        panel.setPadding(padding, padding, padding, padding);
        panel.setBackgroundColor(0x99000000);
        panel.addView(new ProgressBar(context));
        dialog.setContentView(panel);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        sDialog = dialog;
    }

    public static void cancelLoadingDialog() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = null;
    }
}
