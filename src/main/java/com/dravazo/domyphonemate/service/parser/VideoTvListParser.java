package com.dravazo.domyphonemate.service.parser;

import com.google.gson.Gson;
import com.dravazo.domyphonemate.service.entity.VideoTvListEntity;
import com.dravazo.domyphonemate.service.exception.ServiceException;
import com.dravazo.domyphonemate.utils.Logger;

public final class VideoTvListParser extends Parser<VideoTvListEntity> {

    /**
     * Logs the raw body and maps it with Gson. It copies the entity's status into the inherited
     * status field, following the same pattern as TelevisionDetailParser, empty body included.
     */
    @Override
    public final VideoTvListEntity parse(byte[] result) throws ServiceException {
        String object = new String(result, 0, result.length);
        Logger.debug("VideoTvListParser", object);
        Gson gson = new Gson();
        VideoTvListEntity tvListEntity = gson.fromJson(object, VideoTvListEntity.class);
        if (tvListEntity == null) {
            throw new ServiceException();
        }

        //获取状态码
        status = tvListEntity.getStatus();
        return tvListEntity;
    }
}
