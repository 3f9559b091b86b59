/*
 * Lazily creates one volley RequestQueue per process on the first getInstance call and exposes it
 * through a static getter.
 */
package com.dravazo.domyphonemate.service.net.volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 全局唯一的volley请求队列
 */
public final class RequestManager {

    private static RequestManager instance;
    /**
     * Static, but assigned in the constructor, so it stays null until getInstance has run once.
     */
    private static RequestQueue requestQueue;

    private RequestManager(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    public static RequestQueue getRequestQueue() {
        // Unsynchronized; callers must have called getInstance first, as
        // ByteRequestFactory.enqueue does.
        return requestQueue;
    }
}
