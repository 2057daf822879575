// Stand-in for the lib_zxing library's CaptureActivity (not served); written from this app's calls.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;

/**
 * The scan screen. The camera is a device, so this reads a picture instead: the image Uri given
 * as the intent's data, or else one the user picks. It returns RESULT_OK with a bundle holding
 * CodeUtils.RESULT_TYPE (RESULT_SUCCESS or RESULT_FAILED) and, on success, RESULT_STRING. A
 * cancelled pick returns RESULT_CANCELED with no data.
 */
public class CaptureActivity extends Activity {

    private static final int REQUEST_PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getData() != null) {
            finishWith(getIntent().getData());
            return;
        }
        if (savedInstanceState != null) {
            // The pick started before a recreation is still pending.
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        try {
            startActivityForResult(pick, REQUEST_PICK_IMAGE);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            finishWith(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void finishWith(Uri image) {
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(image)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            bitmap = null;
        }
        String text = CodeUtils.decode(bitmap);
        Bundle bundle = new Bundle();
        if (text != null) {
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, text);
        } else {
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
        }
        Intent result = new Intent();
        result.putExtras(bundle);
        setResult(RESULT_OK, result);
        finish();
    }
}
