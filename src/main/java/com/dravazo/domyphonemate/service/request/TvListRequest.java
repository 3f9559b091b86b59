/*
 * POST to /episodes for one vid, with sort, page, pagesize and fields; null arguments are left out
 * of the form.
 */
package com.dravazo.domyphonemate.service.request;

import android.content.Context;

/**
 * 一个视频的剧集列表
 */
public class TvListRequest extends ParamsRequest {

    public TvListRequest(Context context, String vid, String sort, String page, String pageSize, String fields) {
        super(context, "/episodes");
        put("vid", vid);
        put("sort", sort);
        put("page", page);
        put("pagesize", pageSize);
        put("fields", fields);
    }
}
