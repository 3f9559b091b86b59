/*
 * Builds a volley ImageRequest that passes the decoded bitmap or the failure to the given
 * callbacks, then queues it through ByteRequestFactory.enqueue.
 */
package com.dravazo.domyphonemate.service.net;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

/**
 * 创建图片请求，并加入请求队列
 */
public final class BitmapRequestFactory {

    private BitmapRequestFactory() {
    }

    /**
     * SuccessCallback is used raw, which is why these warnings are suppressed.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static AbsRequest<Bitmap> createImageRequest(String url, final SuccessCallback success,
            final ErrorCallback error, int maxWidth, int maxHeight, Context context) {
        // volley scales the decoded image down to fit maxWidth and maxHeight, with 0 leaving that
        // side unbounded, and decodes into ARGB_8888, full colour with alpha.
        ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                success.onSuccess(bitmap);
            }
        }, maxWidth, maxHeight, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                error.onError(volleyError);
            }
        });
        return ByteRequestFactory.enqueue(request, context);
    }
}
