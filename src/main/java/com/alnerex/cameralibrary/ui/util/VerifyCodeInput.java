/*
 * Builds a dialog with a single masked text field for an encrypted device's verify code and passes
 * the text to a caller-supplied listener when the user confirms. Nothing is stored here.
 */
package com.alnerex.cameralibrary.ui.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.altabex.smarthome.R;

/**
 * Asks for the verify code of an encrypted device.
 */
public class VerifyCodeInput {

    public interface VerifyCodeInputListener {
        void onInputVerifyCode(String verifyCode);
    }

    /**
     * A dialog with one input; confirming hands the entered code to the listener.
     */
    public static Dialog VerifyCodeInputDialog(Context context, final VerifyCodeInputListener listener) {
        final EditText input = new EditText(context);
        // The password variation hides the typed characters.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return new AlertDialog.Builder(context)
                .setTitle(R.string.camera_verify_code_title)
                .setView(input)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null listener is accepted; confirming then just closes the dialog.
                        if (listener != null) {
                            // The text is passed as typed, without trimming, and may be empty.
                            listener.onInputVerifyCode(input.getText().toString());
                        }
                    }
                })
                .create();
    }
}
