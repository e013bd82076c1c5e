package com.midavel.otappbus.Utils;

import android.graphics.Bitmap;

public class MemInfo {

    /**
     * Frees the pixels of a bitmap that is no longer printed.
     */
    public static void bitmapRecycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
