/*
 * Small list of four date-range items shown at the bottom left of the screen, raised 50 dp from
 * the bottom edge. All four items share the caller's click listener, and their title text is set
 * to black. Unlike the full-width bottom sheets, this window wraps its content in both directions.
 */
package com.altabex.smarthome.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.altabex.smarthome.R;
import com.altabex.smarthome.views.ItemView;

public class SelectDateDialog extends Dialog {
    public Activity mContext;
    @BindView(R.id.item_today)
    ItemView itemToday;
    @BindView(R.id.item_this_week)
    ItemView itemThisWeek;
    @BindView(R.id.item_this_month)
    ItemView itemThisMonth;
    @BindView(R.id.item_all_record)
    ItemView itemAllRecord;


    public SelectDateDialog(Activity c, View.OnClickListener onClickListener) {
        // Uses AlertDialogStyle rather than the action sheet style used by the full-width dialogs.
        super(c, R.style.AlertDialogStyle);

        mContext = c;
        setContentView(initView(onClickListener));

        //bottom left
        Window window = this.getWindow();
        // With BOTTOM gravity, params.y is measured up from the bottom edge, so the dp2px(50)
        // offset leaves a 50 dp gap below the dialog.
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = SizeUtils.dp2px(50); //bottom 50
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    private View initView(View.OnClickListener v) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_date, null);
        ButterKnife.bind(this, view);
        itemToday.setOnClickListener(v);
        itemThisWeek.setOnClickListener(v);
        itemThisMonth.setOnClickListener(v);
        itemAllRecord.setOnClickListener(v);
        // The title colors are set in code after binding, so black replaces whatever text color
        // the layout gave these titles.
        itemToday.tv_title.setTextColor(Color.BLACK);
        itemThisWeek.tv_title.setTextColor(Color.BLACK);
        itemThisMonth.tv_title.setTextColor(Color.BLACK);
        itemAllRecord.tv_title.setTextColor(Color.BLACK);

        return view;
    }

}
