/*
 * Decodes a raw resource stream into an ARGB_8888 bitmap and closes the stream whether or not
 * decoding succeeds.
 */
package com.dravazo.domyphonemate.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 读取大图
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * 以不缩放、保留透明度的方式读取图片资源
     */
    public static Bitmap readBitmap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        InputStream input = context.getResources().openRawResource(resId);
        try {
            // decodeStream returns null when the data cannot be decoded, and that null goes
            // straight back to the caller.
            return BitmapFactory.decodeStream(input, null, options);
        } finally {
            try {
                input.close();
            } catch (IOException e) {
                // A failure to close is only logged, so the decoded bitmap is still returned.
                e.printStackTrace();
            }
        }
    }
}
