package com.altabex.smarthome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.altabex.smarthome.R;

/**
 * Text-input dialog with a title, one input line and cancel / confirm buttons. The caller's
 * listener gets both button clicks (tv_cancle / tv_confirm) and reads the text with getInputText.
 */
public class AddFamilyDialog extends Dialog {
    private TextView tvTitle;
    private EditText etInput;
    /** The family the dialog edits, when it edits one. */
    private Long homeId;

    public AddFamilyDialog(Context context, View.OnClickListener listener) {
        this(context, listener, null, null);
    }

    public AddFamilyDialog(Context context, Long homeId, View.OnClickListener listener) {
        this(context, listener, null, null);
        this.homeId = homeId;
    }

    /**
     * @param text  the text the input starts with
     * @param title the dialog's title; none when empty
     */
    public AddFamilyDialog(Context context, View.OnClickListener listener, String text, String title) {
        super(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_family, null);
        tvTitle = view.findViewById(R.id.tv_title);
        etInput = view.findViewById(R.id.et_input);
        view.findViewById(R.id.tv_cancle).setOnClickListener(listener);
        view.findViewById(R.id.tv_confirm).setOnClickListener(listener);
        setContentView(view);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(text)) {
            etInput.setText(text);
            etInput.setSelection(text.length());
        }
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /** The trimmed input. */
    public String getInputText() {
        return etInput.getText().toString().trim();
    }

    public void setHint(String hint) {
        etInput.setHint(hint);
    }

    /** Shows the dialog with the given hint in the empty input. */
    public void show(String hint) {
        setHint(hint);
        show();
    }
}
