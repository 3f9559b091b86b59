/*
 * Maps the reply body to ProgramsEntity with a local Gson instead of the inherited one and keeps
 * the last result in programs; an empty body yields null.
 */
package com.dravazo.domyphonemate.service.parser;

import com.google.gson.Gson;
import com.dravazo.domyphonemate.service.entity.ProgramsEntity;

public final class ProgramsParser extends Parser<ProgramsEntity> {

	private ProgramsEntity programs;
	@Override

	public final ProgramsEntity parse(byte[] result){
		String json = new String(result, 0, result.length);
		Gson gson = new Gson();
		programs = gson.fromJson(json, ProgramsEntity.class);
		return programs;
	}

}
