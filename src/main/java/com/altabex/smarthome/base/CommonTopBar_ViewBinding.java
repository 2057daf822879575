/*
 * ButterKnife.bind finds this binding class for CommonTopBar. Its constructor copies the three
 * optional views into the target's fields, and unbind clears them again.
 */
package com.altabex.smarthome.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.yzs.yzsbaseactivitylib.view.ColorFilterImageView;

public class CommonTopBar_ViewBinding implements Unbinder {
    private CommonTopBar target;

    @UiThread
    public CommonTopBar_ViewBinding(CommonTopBar target, View source) {
        this.target = target;

        // Optional lookups return null instead of failing when the id is absent. The quoted text
        // only names the field in the error raised when the found view has another type.
        target.mTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
        target.mRightText = Utils.findOptionalViewAsType(source, R.id.tv_toolbar_right, "field 'mRightText'", TextView.class);
        target.mRightImage = Utils.findOptionalViewAsType(source, R.id.iv_toolbar_right, "field 'mRightImage'", ColorFilterImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonTopBar target = this.target;
        // Clearing target first makes a second unbind throw instead of quietly running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRightText = null;
        target.mRightImage = null;
    }
}
