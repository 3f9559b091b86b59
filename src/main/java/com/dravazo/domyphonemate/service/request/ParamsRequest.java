/*
 * Adds a form parameter map to a UrlRequest. Subclasses fill it through put in their constructors,
 * and ByteRequestFactory sends it as the body of a POST.
 */
package com.dravazo.domyphonemate.service.request;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个POST请求：路径加表单参数，值为null的参数不发送
 */
public class ParamsRequest extends UrlRequest {

    private final Map<String, String> params = new HashMap<String, String>();

    public ParamsRequest(Context context, String path) {
        super(context, path);
    }

    protected final void put(String key, String value) {
        // A null value is dropped, so put(key, null) also leaves any earlier value for that key in
        // place.
        if (value != null) {
            params.put(key, value);
        }
    }

    public Map<String, String> getParams() {
        return params;
    }
}
