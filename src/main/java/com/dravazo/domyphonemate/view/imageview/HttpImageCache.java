/*
 * A Volley ImageCache backed by one static BitmapLruCache, so every instance shares the same
 * entries.
 */
package com.dravazo.domyphonemate.view.imageview;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * 图片缓存 <br>
 *
 */
public class HttpImageCache implements ImageLoader.ImageCache {
    private static LruCache<String, Bitmap> bitmapCache;
    private static int maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
    /**
     * A quarter of the maximum heap in kilobytes, matching the kilobyte sizeOf: a 64 MB heap gives
     * 65536 / 4 = 16384 KB. Declared before the static block, so it is set when the cache is
     * built.
     */
    private static int cacheSize = maxMemoryKb / 4;
    
    static {
        bitmapCache = new BitmapLruCache(cacheSize);
    }
    
    @Override
    public Bitmap getBitmap(String key) {
        synchronized (this) {
            return bitmapCache.get(key);
        }
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        synchronized (this) {
            bitmapCache.put(key, bitmap);
        }
    }
}
