/*
 * POST to /videos with category, tag, area and year filters, a sort order and paging. Every null
 * argument is left out of the form, so a filter that is not set is simply not sent.
 */
package com.dravazo.domyphonemate.service.request;

import android.content.Context;

/**
 * 按类别、标签、地区、年代筛选并排序的视频列表
 */
public class VideoListRequest extends ParamsRequest {

    public VideoListRequest(Context context, String category, String tag, String area, String year,
            String sort, String page, String pageSize, String fields) {
        super(context, "/videos");
        put("category", category);
        put("tag", tag);
        put("area", area);
        put("year", year);
        put("sort", sort);
        put("page", page);
        put("pagesize", pageSize);
        put("fields", fields);
    }
}
