/*
 * POST to /hot with channel, page, pagesize and fields. A null argument is left out of the form,
 * and pageSize is sent under the key pagesize.
 */
package com.dravazo.domyphonemate.service.request;

import android.content.Context;

/**
 * 热门列表，按播放次数
 */
public class HotSearchRequest extends ParamsRequest {

    public HotSearchRequest(Context context, String channel, String page, String pageSize, String fields) {
        super(context, "/hot");
        put("channel", channel);
        put("page", page);
        put("pagesize", pageSize);
        put("fields", fields);
    }
}
