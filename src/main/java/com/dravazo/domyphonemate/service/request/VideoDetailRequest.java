/*
 * POST to /detail for one vid, with a fields parameter that is left out when null.
 */
package com.dravazo.domyphonemate.service.request;

import android.content.Context;

/**
 * 视频详情
 */
public class VideoDetailRequest extends ParamsRequest {

    public VideoDetailRequest(Context context, String vid, String fields) {
        super(context, "/detail");
        put("vid", vid);
        put("fields", fields);
    }
}
