/*
 * Builds a placeholder shown when a screen has no data. It is a LinearLayout that inflates
 * layout_empty once in its constructor and keeps handles to the icon, message text and action
 * button. Callers then fill and toggle those three children through the setters, and each text or
 * button setter also makes its child visible.
 */
package com.altabex.smarthome.views;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altabex.smarthome.R;

public class EmptyView extends LinearLayout {


    /**
     * 无数据时显示的图标
     */
    private ImageView imageView;

    /**
     * 无数据信息提示文本
     */
    private TextView textView;


    private Button button;

    public EmptyView (Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // A null parent means the root of layout_empty is added here with default layout params,
        // not the ones declared in the XML.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty, null, false);
        this.setGravity(Gravity.CENTER_HORIZONTAL);

        addView(view);
        // These lookups must follow inflation, because every setter below dereferences these
        // fields without a null check.
        textView = (TextView) view.findViewById(R.id.tv_empty_text);
        imageView = (ImageView) view.findViewById(R.id.tv_empty_icon);
        button = (Button)view.findViewById(R.id.btn_add);

    }


    /**
     * 设置提示文本
     *
     * @param contentText
     *            提示文本内容
     */
    public void setEmptyText(CharSequence contentText) {
        textView.setText(contentText);
        textView.setVisibility(VISIBLE);
    }

    /**
     * 设置提示文本
     *
     * @param contentText
     *            提示文本内容
     */
    public void setEmptyText(@StringRes int contentText) {
        textView.setText(contentText);
        textView.setVisibility(VISIBLE);
    }

    /**
     * 显示或隐藏图标
     *
     * @param visibility
     *            是否显示图标
     */
    public void showEmptyIcon(int visibility) {
        // Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE and passes it
        // through unchanged.
        imageView.setVisibility(visibility);
    }

    /**
     * 设置图标
     *
     * @param resId
     *            图标资源id
     */
    public void setEmptyIcon(@DrawableRes int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * 设置按钮
     * @param text 文本
     * @param clickListener 点击操作
     */
    public void setButtonOnClickListener(@StringRes int text, OnClickListener clickListener) {
        button.setText(text);
        button.setOnClickListener(clickListener);
        // Label, listener and visibility are set together, so the button never appears without an
        // action attached.
        button.setVisibility(VISIBLE);
    }

    /**
     * 设置按钮状态
     * @param state
     */
    public void setButtonVisible(boolean state){
        // False maps to GONE, not INVISIBLE, so a hidden button frees its space in the layout.
        button.setVisibility(state?VISIBLE:GONE);
    }


}
