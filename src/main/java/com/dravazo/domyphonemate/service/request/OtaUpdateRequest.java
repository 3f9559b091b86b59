/*
 * POST to /version with no parameters, built from the application context so callers need none.
 */
package com.dravazo.domyphonemate.service.request;

import com.dravazo.domyphonemate.common.DomyApplication;

/**
 * OTA升级信息
 */
public class OtaUpdateRequest extends ParamsRequest {

    public OtaUpdateRequest() {
        super(DomyApplication.getAppContext(), "/version");
    }
}
