package com.dravazo.domyphonemate.service.parser;

import com.google.gson.Gson;
import com.dravazo.domyphonemate.service.entity.TelevisionDetailEntity;
import com.dravazo.domyphonemate.service.exception.ServiceException;
import com.dravazo.domyphonemate.utils.Logger;

public final class TelevisionDetailParser extends Parser<TelevisionDetailEntity> {


	/**
	 * Logs the whole body and maps it with Gson. It copies the entity's status into the inherited
	 * status field before returning. An empty body maps to no entity and is a parse error.
	 */
	@Override
	public final TelevisionDetailEntity parse(byte[] result) throws ServiceException {
		String object = new String(result, 0, result.length);
		Logger.debug("TelevisionDetailParser", object);
		Gson gson = new Gson();
		TelevisionDetailEntity entity = gson.fromJson(object, TelevisionDetailEntity.class);
		if (entity == null) {
			throw new ServiceException();
		}

        //获取状态码
        status = entity.getStatus();

		return entity;
	}
}
