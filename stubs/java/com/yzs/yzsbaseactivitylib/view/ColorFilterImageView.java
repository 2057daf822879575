// Stand-in for the yzsbaseactivitylib ColorFilterImageView (not served); written from this app's calls.
package com.yzs.yzsbaseactivitylib.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that darkens its image while it is pressed.
 */
public class ColorFilterImageView extends ImageView {

    public ColorFilterImageView(Context context) {
        super(context);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            clearColorFilter();
        }
    }
}
