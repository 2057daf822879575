// Stand-in for the yongchun image selector's ImageCropActivity (not served); written from this app's calls, views built in code. It crops with Bitmap.createBitmap (the CropImageView stand-in was not there when this was written).
package com.yongchun.library.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the image at the given path cropped for the mode (SQUARE: the centred square; any other
 * mode keeps the whole image). OK saves it as a JPEG in the cache directory and returns RESULT_OK
 * with its path under OUTPUT_PATH; Cancel, Back or an unreadable image return RESULT_CANCELED.
 */
public class ImageCropActivity extends Activity {

    public static final int REQUEST_CROP = 69;
    public static final String OUTPUT_PATH = "outputPath";

    public static final String EXTRA_PATH = "extraPath";
    public static final String EXTRA_CROP_MODE = "cropMode";

    /**
     * Largest side, in pixels, that the image is read at.
     */
    private static final int MAX_SIDE = 1024;

    private Bitmap mCropped;

    public static void startCrop(Activity activity, String path, CropImageView.CropMode cropMode) {
        activity.startActivityForResult(newIntent(activity, path, cropMode), REQUEST_CROP);
    }

    public static void startCrop(Fragment fragment, String path, CropImageView.CropMode cropMode) {
        fragment.startActivityForResult(newIntent(fragment.getActivity(), path, cropMode), REQUEST_CROP);
    }

    private static Intent newIntent(Activity activity, String path, CropImageView.CropMode cropMode) {
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_CROP_MODE, cropMode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCropped = crop(decode(getIntent().getStringExtra(EXTRA_PATH)),
                (CropImageView.CropMode) getIntent().getSerializableExtra(EXTRA_CROP_MODE));
        if (mCropped == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // No crop frame is shown, so the user cannot move or resize the crop; the library's crop
        // screen lets the user adjust it in a CropImageView.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(mCropped);
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private static Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static Bitmap crop(Bitmap source, CropImageView.CropMode cropMode) {
        if (source == null || cropMode != CropImageView.CropMode.SQUARE) {
            return source;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        return Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
    }

    private void save() {
        File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            mCropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra(OUTPUT_PATH, out.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}
