/*
 * Success callback for one HttpChangeUrlImageView request: it casts the result to a Bitmap, shows
 * it on the owner and stores it in the owner's cache.
 */
package com.dravazo.domyphonemate.view.imageview;

import android.graphics.Bitmap;

import com.dravazo.domyphonemate.service.net.SuccessCallback;
import com.dravazo.domyphonemate.utils.Logger;

/**
 * 图片请求回调
 *
 */
final class ImageResponseListener implements SuccessCallback {
    final HttpChangeUrlImageView owner;
    /**
     * Kept per request so the cache key is the exact URL loadImageUrl looked up.
     */
    private final String url;
    
    ImageResponseListener(HttpChangeUrlImageView imageView, String url) {
        owner = imageView;
        this.url = url;
    }

    @Override
    public final void onSuccess(Object object) {
        Bitmap resultBitmap = (Bitmap) object;
        Logger.debug("HttpNoCacheImageView",
                "request bitmap onResponsed");
        owner.setImageBitmap(resultBitmap);
        owner.imageCache.putBitmap(url, resultBitmap);
    }
}
