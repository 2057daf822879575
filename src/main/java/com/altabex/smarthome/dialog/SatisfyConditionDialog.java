/*
 * Bottom sheet with a title, two choice buttons and a cancel button, whose texts the caller passes
 * in. The constructor stores the strings, inflates and binds the layout and sets the texts. It
 * gives all three buttons the same click listener, then sizes the window to full width at the
 * bottom. The caller tells the choices apart by view id.
 */
package com.altabex.smarthome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.smarthome.R;

public class SatisfyConditionDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_satisfy_all)
    Button btnSatisfyAll;
    @BindView(R.id.btn_satisfy_or)
    Button btnSatisfyOr;
    private Context mContext;
    private String title;
    private String first;
    private String second;
    public SatisfyConditionDialog(String title, String first, String second, @NonNull Context context, View.OnClickListener onClickListener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        // The strings are stored before setContentView because initView reads them while it builds
        // the view.
        this.title = title;
        this.first = first;
        this.second = second;
        setContentView(initView(onClickListener));

        //初始化 Dialog 相关参数设置
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }



    private View initView(View.OnClickListener onClickListener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_satisfy_condition, null);
        // Binding fills the four view fields; the setText and listener calls below need them to be
        // non-null.
        ButterKnife.bind(this, view);
        tvTitle.setText(title);
        btnSatisfyAll.setText(first);
        btnSatisfyOr.setText(second);
        btnSatisfyAll.setOnClickListener(onClickListener);
        btnSatisfyOr.setOnClickListener(onClickListener);
        // tvTitle gets no listener, so only the three buttons report clicks to the caller.
        btnCancel.setOnClickListener(onClickListener);
        return view;
    }
}
