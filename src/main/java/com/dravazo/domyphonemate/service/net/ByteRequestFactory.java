/*
 * Turns UrlRequest and ParamsRequest descriptions into a volley request that delivers the raw
 * response body. The request is added to the process-wide queue from RequestManager, and an
 * AbsRequest handle for cancelling is returned. Results and errors reach the given callbacks on
 * volley's delivery thread, the main thread by default.
 */
package com.dravazo.domyphonemate.service.net;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dravazo.domyphonemate.service.net.volley.RequestManager;
import com.dravazo.domyphonemate.service.request.ParamsRequest;
import com.dravazo.domyphonemate.service.request.UrlRequest;

import java.util.Map;

/**
 * 创建返回原始字节的请求，并加入请求队列
 */
public final class ByteRequestFactory {

    private ByteRequestFactory() {
    }

    /**
     * GET请求
     */
    public static AbsRequest<byte[]> createByteRequest(UrlRequest request, SuccessCallback<byte[]> success,
            ErrorCallback error, Context context) {
        // GET sends no form body, so params is null.
        return enqueue(new ByteRequest(Request.Method.GET, request.getUrl(), null, success, error), context);
    }

    /**
     * POST请求，参数以表单提交。volley的缓存只以方法和URL为键，不含参数，所以不缓存。
     */
    public static AbsRequest<byte[]> createParamsByteRequest(ParamsRequest request, SuccessCallback<byte[]> success,
            ErrorCallback error, Context context) {
        ByteRequest byteRequest = new ByteRequest(Request.Method.POST, request.getUrl(), request.getParams(), success, error);
        byteRequest.setShouldCache(false);
        return enqueue(byteRequest, context);
    }

    static <T> AbsRequest<T> enqueue(Request<T> request, Context context) {
        // Called for its side effect: it creates the shared queue on first use, so getRequestQueue
        // on the next line does not return null.
        RequestManager.getInstance(context);
        RequestManager.getRequestQueue().add(request);
        // The handle wraps this same request object, so cancelling it stops delivery for exactly
        // this request.
        return new AbsRequest<T>(request);
    }

    private static final class ByteRequest extends Request<byte[]> {

        private final Map<String, String> params;
        private final SuccessCallback<byte[]> success;

        ByteRequest(int method, String url, Map<String, String> params, SuccessCallback<byte[]> success,
                final ErrorCallback error) {
            super(method, url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    error.onError(volleyError);
                }
            });
            this.params = params;
            this.success = success;
        }

        @Override
        protected Map<String, String> getParams() {
            // volley encodes this map as the form body of a POST; for GET the map is null and no
            // body is sent.
            return params;
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            // The body is passed through untouched, and the response's cache headers decide how
            // long volley may keep it.
            return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(byte[] response) {
            // volley calls this only for a request that succeeded and was not cancelled.
            success.onSuccess(response);
        }
    }
}
