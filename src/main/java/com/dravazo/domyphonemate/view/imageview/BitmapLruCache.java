/*
 * An LruCache of bitmaps that measures entries in kilobytes and logs byte sizes whenever LruCache
 * drops or replaces an entry.
 */
package com.dravazo.domyphonemate.view.imageview;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.Log;

final class BitmapLruCache extends LruCache<String, Bitmap> {
    BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    protected final int sizeOf(String key, Bitmap value) {
        // Integer kilobytes, the same unit as maxSize: a 1024x768 ARGB_8888 bitmap gives 4096 *
        // 768 / 1024 = 3072, and one under 1 KB counts as 0.
        return value.getRowBytes() * value.getHeight() / 1024;
    }
    
    protected final void entryRemoved(boolean evicted, String key,
            Bitmap oldValue, Bitmap newValue) {
        if (oldValue != null) {
            Log.d("HttpImageCache",
                    "oldValue " + (oldValue.getRowBytes() * oldValue.getHeight()));
        }
        if (newValue != null) {
            Log.d("HttpImageCache",
                    "newValue : "
                            + (newValue.getRowBytes() * newValue.getHeight()));
        }
        super.entryRemoved(evicted, key, oldValue, newValue);
    }
}
