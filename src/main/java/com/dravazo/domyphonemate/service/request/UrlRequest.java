/*
 * The URL is fixed at construction as the media_server_url string resource followed directly by
 * the path, so each path supplies its own leading slash.
 */
package com.dravazo.domyphonemate.service.request;

import android.content.Context;

import com.dravazo.domyphonemate.R;

/**
 * 一个GET请求：媒体服务器上的一个路径
 */
public class UrlRequest {

    private final String url;

    public UrlRequest(Context context, String path) {
        this.url = context.getString(R.string.media_server_url) + path;
    }

    public String getUrl() {
        return url;
    }
}
