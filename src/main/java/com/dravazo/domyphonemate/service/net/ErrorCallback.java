/*
 * Receives the failure of a request; the factories pass the volley error straight through.
 */
package com.dravazo.domyphonemate.service.net;

/**
 * 请求失败回调，参数是传输框架自己的异常（volley为VolleyError）
 */
public interface ErrorCallback {
    void onError(Exception error);
}
