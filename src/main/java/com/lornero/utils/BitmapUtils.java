package com.lornero.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    /** Decodes a cached image file; null if it cannot be decoded. */
    public static Bitmap getLocationBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Width and height of the image file, read without decoding the pixels. */
    public static int[] getBitMapSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /** Decodes the file subsampled by the largest power of two that keeps it at least width x height. */
    public static Bitmap convertToBitmap(String path, int width, int height) {
        int[] size = getBitMapSize(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (size[0] / (options.inSampleSize * 2) >= width && size[1] / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
