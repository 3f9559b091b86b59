/*
 * POST to /programs with the channel code; a null code sends an empty form.
 */
package com.dravazo.domyphonemate.service.request;

import android.content.Context;

/**
 * 一个频道的节目单
 */
public class ProgramsByChannelRequest extends ParamsRequest {

    public ProgramsByChannelRequest(Context context, String code) {
        super(context, "/programs");
        put("code", code);
    }
}
