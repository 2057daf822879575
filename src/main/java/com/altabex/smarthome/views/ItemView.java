/*
 * Builds one settings-style row with a title, an optional left icon, right-hand text with an
 * optional trailing arrow drawable, and a bottom divider. Construction inflates view_item into
 * this layout and binds the child fields through ButterKnife. The XML constructor then reads the
 * item_view_style attributes into fields, and initData pushes them onto the children. The text
 * setters ignore null or empty strings, so they cannot clear a label.
 */
package com.altabex.smarthome.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.smarthome.R;
import com.altabex.smarthome.utils.CommonUtils;

public class ItemView extends RelativeLayout {
    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.rl_item)
    public RelativeLayout rl_item;

    @BindView(R.id.tv_right)
    public TextView tv_right;

    @BindView(R.id.v_bottom_line)
    public View v_bottom_line;

    @BindView(R.id.iv_left_icon)
    public ImageView mIvIcon;


    private String title;
    private String rightTitle;
    private boolean isShowDivider = true;
    private int iconResource;
    private int rightArrowResource;
    private boolean showRight = true;

    private float titleSize = 0.0f;
    private float rightTitleSize;

    private View view;


    private Context context;

    private float paddingSize;


    /**
     * Built from code, this row reads no attributes and initData never runs, so the children keep
     * what view_item declares until the setters are called.
     */
    public ItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initView must come first, because initAttrs ends in initData, which writes to the bound
        // child fields.
        initView();
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.item_view_style);
        // Each attribute is read only if the XML sets it. Absent ones keep the field defaults: a
        // null title, zero sizes and resources, and true for the divider and right-icon flags.
        if (typedArray.hasValue(7)) {
            title = typedArray.getString(7);
        }

        if (typedArray.hasValue(8)) {
            titleSize = typedArray.getDimensionPixelSize(8, 16);
        }

        if (typedArray.hasValue(0)) {
            iconResource = typedArray.getResourceId(0, -1);
        }

        if (typedArray.hasValue(3)) {
            rightTitle = typedArray.getString(3);
        }

        if (typedArray.hasValue(4)) {
            rightTitleSize = typedArray.getDimensionPixelSize(4, 16);
        }

        if (typedArray.hasValue(5)) {
            isShowDivider = typedArray.getBoolean(5, true);
        }

        if (typedArray.hasValue(2)) {
            rightArrowResource = typedArray.getResourceId(2, -1);
        }

        if (typedArray.hasValue(6)) {
            showRight = typedArray.getBoolean(6, true);
        }

        if (typedArray.hasValue(1)) {
            paddingSize = typedArray.getDimension(1, 0);
        }

        typedArray.recycle();
        initData();
    }

    private void initData() {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        if (!TextUtils.isEmpty(rightTitle)) {
            tv_right.setText(rightTitle);
        }

        v_bottom_line.setVisibility(isShowDivider ? VISIBLE : GONE);

        // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX stops them from being
        // scaled again. A zero size leaves the layout's text size.
        if (titleSize > 0) {
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
        if (rightTitleSize > 0) {
            tv_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTitleSize);

        }

        // Resource ids are positive, so both the 0 field default and the -1 read fallback skip
        // this, and the icon keeps its layout visibility.
        if (iconResource > 0) {
            mIvIcon.setVisibility(VISIBLE);
            mIvIcon.setImageResource(iconResource);
        }

        if (rightArrowResource > 0) {
            Drawable rightArrow = getResources().getDrawable(rightArrowResource);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its intrinsic size first.
            rightArrow.setBounds(0, 0, rightArrow.getIntrinsicWidth(), rightArrow.getIntrinsicHeight());
            tv_right.setCompoundDrawables(null, null, rightArrow, null);
        }

        if (paddingSize != 0) {
            // view is this ItemView, since View.inflate with a root returns that root, so the
            // horizontal padding applies to the whole row.
            view.setPadding((int) paddingSize, 0, (int) paddingSize, 0);
        }

        // This runs after the arrow is set, so a false show-right attribute removes an arrow given
        // in XML.
        setShowRightIcon(showRight);

    }

    /**
     * 是否显示右侧图标
     *
     * @param isShowRight
     */
    public void setShowRightIcon(boolean isShowRight) {
        // Only false has an effect. True does not restore a removed arrow, which needs
        // setRightIcon, and the showRight field is left unchanged.
        if (!isShowRight) {
            tv_right.setCompoundDrawables(null, null, null, null);
        }
    }

    public void initView() {
        view = View.inflate(context, R.layout.view_item, this);
        // Binding against the inflated root fills the @BindView fields through
        // ItemView_ViewBinding, and any missing id fails here.
        ButterKnife.bind(view);

    }

    public void setRightTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tv_right.setText(title);
        }
    }

    public String getRightTitle() {
        return tv_right.getText().toString();
    }

    public void setIcon(int resource) {
        if (resource > 0) {
            mIvIcon.setVisibility(VISIBLE);
            mIvIcon.setImageResource(resource);
        }
    }

    public void setRightIcon(int rightArrowResource) {
        // Unlike setShowRightIcon, this keeps showRight in step with what is drawn, which is what
        // getRightIconShowing reports.
        this.rightArrowResource = rightArrowResource;
        if (this.rightArrowResource > 0) {
            showRight = true;
            Drawable rightArrow = getResources().getDrawable(this.rightArrowResource);
            rightArrow.setBounds(0, 0, rightArrow.getIntrinsicWidth(), rightArrow.getIntrinsicHeight());
            tv_right.setCompoundDrawables(null, null, rightArrow, null);
        } else {
            showRight = false;
            tv_right.setCompoundDrawables(null, null, null, null);
        }
    }

    public boolean getRightIconShowing() {
        return showRight;
    }


    public void setRightOnclick(OnClickListener listener) {
        tv_right.setOnClickListener(listener);
    }


    public void showDivider(boolean show) {
        v_bottom_line.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
    }

    /**
     * 获取标题
     * @return
     */
    public String getTitle() {
        return tv_title.getText().toString();
    }

    /**
     *
     * 设置左侧icon宽高
     * @param width
     * @param height
     */
     public void setIconSize(int width,int height){
         // The cast requires the icon to carry RelativeLayout params from view_item. Both sizes go
         // through CommonUtils.dip2px before being applied.
         RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvIcon.getLayoutParams();
         layoutParams.width = CommonUtils.dip2px(width);
         layoutParams.height = CommonUtils.dip2px(height);
         mIvIcon.setLayoutParams(layoutParams);
     }


}
