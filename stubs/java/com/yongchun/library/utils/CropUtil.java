// Stand-in for the yongchun image selector's CropUtil (not served); written from this app's calls.
package com.yongchun.library.utils;

import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * Helpers for cropping.
 */
public class CropUtil {

    /**
     * The rotation in degrees (0, 90, 180 or 270) that the image's EXIF orientation asks for; 0
     * when the file has none or cannot be read.
     */
    public static int getExifRotation(File imageFile) {
        if (imageFile == null) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
