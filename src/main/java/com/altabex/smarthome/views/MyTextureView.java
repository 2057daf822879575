/*
 * Rescales what a TextureView draws so that video keeps its aspect ratio. transformVideo compares
 * the view size with the video size and sets a scaling matrix around the view centre. The longer
 * side runs past the view edges and is clipped instead of the picture being stretched.
 */
package com.altabex.smarthome.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

public class MyTextureView extends TextureView {

    private static final String TAG = MyTextureView.class.getSimpleName();
    Matrix matrix;

    public MyTextureView(Context context) {
        super(context);
    }

    public MyTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public MyTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 调整画布到合适的大小
     * @param videoWidth
     * @param videoHeight
     */
    public void transformVideo(int videoWidth, int videoHeight) {
        // Before layout the width or height is 0, which would give a zero ratio, so the call does
        // nothing until the view has been measured.
        if (getHeight() == 0 || getWidth() == 0) {
            Log.d(TAG, "transformVideo, getHeight=" + getHeight() + "," + "getWidth=" + getWidth());
            return;
        }

        float sx = (float) this.getWidth() / (float) videoWidth;
        float sy = (float) this.getHeight() / (float) videoHeight;

        Log.d(TAG, "transformVideo, sx=" + sx);
        Log.d(TAG, "transformVideo, sy=" + sy);

        float maxScale = Math.max(sx, sy);

        // The matrix is created on first use and reused on later calls.
        if (matrix == null) {
            matrix = new Matrix();
        } else {
            matrix.reset();
        }

        // 以视图中心为基点拉伸较小的一边
        if (sx > sy) {
            matrix.setScale(1.0f, sx * 1.0f / sy, this.getWidth() / 2, this.getHeight() / 2);
        } else {
            // Example: a 1080x1920 view with 1920x1080 video gives sx 0.5625 and sy about 1.778. x
            // is then scaled by about 3.16, restoring the 16:9 shape while the height fills the
            // view.
            matrix.setScale(sy * 1.0f / sx, 1.0f, this.getWidth() / 2, this.getHeight() / 2);
        }

        Log.d(TAG, "transformVideo, maxScale=" + maxScale);
        this.setTransform(matrix);
        this.postInvalidate();
        Log.d(TAG, "transformVideo, videoWidth=" + videoWidth + ",videoHeight=" + videoHeight);
    }

}
