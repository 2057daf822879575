/*
 * Shows a centred two-button confirmation dialog with an optional title and hint, and reports
 * which button was pressed. Each constructor inflates the layout, binds the views, fills in the
 * texts and then sizes the window. Without an external click listener, the dialog handles clicks
 * itself: it passes the stored args value to the OnButtonClickListener set by
 * setOnButtonClickListener, then dismisses. With an external listener, both buttons go straight to
 * that listener, so neither the callback nor the automatic dismiss happens.
 */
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.smarthome.R;

public class HintDialog<E> extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private Context mContext;

    /**
     * 获取E （可用于传输数据）
     */
    private E args;
    public void setArgs(E args) {
        this.args = args;
    }
    /**
     * Stays null until setOnButtonClickListener is called; until then onClick only dismisses the
     * dialog.
     */
    private OnButtonClickListener<E> listener;

    public HintDialog(Context context, View.OnClickListener listener, String title, String hint) {
        super(context, R.style.AlertDialogStyle);
        this.mContext = context;
        View view = initView(listener, title, hint);
        setContentView(view);
        setWindow();
    }

    public HintDialog(Context context, String title, String hint) {
        super(context, R.style.AlertDialogStyle);
        this.mContext = context;
        View view = initView(null, title, hint);
        setContentView(view);
        setWindow();
    }

    /**
     * 对话框大小等属性设置
     */
    private void setWindow() {
        // The dialog is centred and sized to its content. Touches outside it do not cancel it, so
        // only the buttons or the back key close it.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
    }

    private View initView(View.OnClickListener listener, String title, String hint) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_hint_tow_button, null);
        // Binding has to come before setTitle and setHint, because both read the bound text views.
        ButterKnife.bind(this, view);
        setTitle(title);
        setHint(hint);
        // A null listener makes this dialog the handler for both buttons, so their clicks go
        // through onClick below.
        tvCancle.setOnClickListener(listener == null ? this : listener);
        tvConfirm.setOnClickListener(listener == null ? this : listener);
        return view;
    }

    /**
     * 点击事件处理
     *
     * @param view View
     */
    @Override
    public void onClick(View view) {
        // Dispatches on view id. Cancel calls onCancel and confirm calls onConfirm, each with the
        // same args, and both dismiss afterwards whether or not a listener is set.
        switch (view.getId()) {
            case R.id.tv_cancle:
                if (listener != null) {
                    listener.onCancel(args);
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                if (listener != null) {
                    listener.onConfirm(args);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 设置title
     *
     * @param text String
     */
    public void setTitle(String text) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title view entirely
        // instead of leaving an empty line.
        if (TextUtils.isEmpty(text)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(text);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置提示内容
     *
     * @param text String
     */
    public void setHint(String text) {
        // Uses the same rule as setTitle: null or empty text hides the hint, and any other text
        // shows it.
        if (TextUtils.isEmpty(text)) {
            tvHint.setVisibility(View.GONE);
        } else {
            tvHint.setText(text);
            tvHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击事件监听接口
     *
     * @param listener OnButtonClickListener
     */
    public void setOnButtonClickListener(OnButtonClickListener<E> listener) {
        this.listener = listener;
    }

    /**
     * 自定义点击事件监听器接口
     */
    public interface OnButtonClickListener<T> {
        void onCancel(T args);

        void onConfirm(T args);
    }
}
