/*
 * POST to /channels with the channel type; a null type sends no parameter.
 */
package com.dravazo.domyphonemate.service.request;

import android.content.Context;

/**
 * 某一类（cctv、tv、local）的电视频道
 */
public class ChannelsByTagRequest extends ParamsRequest {

    public ChannelsByTagRequest(Context context, String type) {
        super(context, "/channels");
        put("type", type);
    }
}
