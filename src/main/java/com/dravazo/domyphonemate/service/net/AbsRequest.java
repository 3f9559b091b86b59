/*
 * Handle for a queued volley request; cancel forwards to that request.
 */
package com.dravazo.domyphonemate.service.net;

import com.android.volley.Request;

/**
 * 已发出的请求，可取消
 */
public class AbsRequest<T> {

    private final Request<T> request;

    /**
     * Package-private, so handles are created only inside this package.
     */
    AbsRequest(Request<T> request) {
        this.request = request;
    }

    public void cancel() {
        request.cancel();
    }
}
