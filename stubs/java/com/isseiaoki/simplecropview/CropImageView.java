// Stand-in for SimpleCropView's CropImageView (not served); written from this app's calls.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows an image whole, with a crop frame over it that can be dragged about: a square in SQUARE
 * mode, four fifths of the image each way in FREE mode. getCroppedBitmap cuts the framed part
 * out of the image.
 */
public class CropImageView extends ImageView {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private CropMode cropMode = CropMode.SQUARE;
    /** The drawable and size the frame was placed for; it is placed anew when they change. */
    private Drawable frameDrawable;
    private int frameWidth;
    private int frameHeight;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    /**
     * Custom XML attributes such as the crop mode are not read from attrs in this stub, unlike
     * SimpleCropView, which takes its settings from them.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        frameDrawable = null;
        invalidate();
    }

    private void updateFrame() {
        Drawable drawable = getDrawable();
        if (drawable == frameDrawable && getWidth() == frameWidth && getHeight() == frameHeight) {
            return;
        }
        frameDrawable = drawable;
        frameWidth = getWidth();
        frameHeight = getHeight();
        if (drawable == null || getWidth() == 0) {
            frame.setEmpty();
            return;
        }
        imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(imageRect);
        imageRect.offset(getPaddingLeft(), getPaddingTop());
        float width = imageRect.width();
        float height = imageRect.height();
        if (cropMode == CropMode.SQUARE) {
            width = height = Math.min(width, height);
        } else {
            width *= 0.8f;
            height *= 0.8f;
        }
        frame.set(imageRect.centerX() - width / 2, imageRect.centerY() - height / 2,
                imageRect.centerX() + width / 2, imageRect.centerY() + height / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateFrame();
        if (frame.isEmpty()) {
            return;
        }
        // Only the shade and the frame outline are drawn here; SimpleCropView also draws handles
        // and guide lines on the frame.
        Path shade = new Path();
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(imageRect, Path.Direction.CW);
        shade.addRect(frame, Path.Direction.CW);
        canvas.drawPath(shade, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    /**
     * Touches only move the frame in this stub; SimpleCropView also lets the user resize the frame
     * by dragging its handles.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                updateFrame();
                lastX = event.getX();
                lastY = event.getY();
                return !frame.isEmpty();
            case MotionEvent.ACTION_MOVE:
                float dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, event.getX() - lastX));
                float dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, event.getY() - lastY));
                frame.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * The part of the image inside the frame, at the image's own resolution; null when no bitmap
     * image is shown.
     */
    public Bitmap getCroppedBitmap() {
        updateFrame();
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || frame.isEmpty()) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        Matrix toImage = new Matrix();
        getImageMatrix().invert(toImage);
        RectF crop = new RectF(frame);
        crop.offset(-getPaddingLeft(), -getPaddingTop());
        toImage.mapRect(crop);
        float scaleX = source.getWidth() / (float) drawable.getIntrinsicWidth();
        float scaleY = source.getHeight() / (float) drawable.getIntrinsicHeight();
        int left = Math.max(0, Math.round(crop.left * scaleX));
        int top = Math.max(0, Math.round(crop.top * scaleY));
        int width = Math.min(source.getWidth() - left, Math.round(crop.width() * scaleX));
        int height = Math.min(source.getHeight() - top, Math.round(crop.height() * scaleY));
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(source, left, top, width, height);
    }

    public enum CropMode {
        FREE, SQUARE
    }
}
