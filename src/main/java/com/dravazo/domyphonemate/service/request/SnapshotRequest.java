/*
 * Path-only request to /snapshot with no parameter map, so it can be sent only through
 * createByteRequest as a GET.
 */
package com.dravazo.domyphonemate.service.request;

import com.dravazo.domyphonemate.common.DomyApplication;

/**
 * 电视频道快照：频道code到图片和直播地址
 */
public class SnapshotRequest extends UrlRequest {

    public SnapshotRequest() {
        super(DomyApplication.getAppContext(), "/snapshot");
    }
}
