/*
 * Maps the reply body to VersionCheckEntity with the Gson built by Parser; an empty body yields
 * null, and it never throws ServiceException.
 */
package com.dravazo.domyphonemate.service.parser;

import com.dravazo.domyphonemate.service.entity.VersionCheckEntity;

public final class VersionCheckParser extends Parser<VersionCheckEntity> {

    @Override
    public final VersionCheckEntity parse(byte[] result) {
        String json = new String(result, 0, result.length);
        VersionCheckEntity updateInfo = gson.fromJson(json, VersionCheckEntity.class);
        return updateInfo;
    }
}
