/*
 * POST to /search with keyword, channel, sort, page, pagesize and fields. Null arguments are
 * omitted, and pageSize is sent under the key pagesize.
 */
package com.dravazo.domyphonemate.service.request;

import android.content.Context;

/**
 * 关键字搜索
 */
public class SearchRequest extends ParamsRequest {

    public SearchRequest(Context context, String keyword, String channel, String sort, String page,
            String pageSize, String fields) {
        super(context, "/search");
        put("keyword", keyword);
        put("channel", channel);
        put("sort", sort);
        put("page", page);
        put("pagesize", pageSize);
        put("fields", fields);
    }
}
