/*
 * Handles a successful GET request: the raw body bytes go through the parser, and the parsed
 * object goes to onSuccess. A ServiceException from parsing is printed and becomes onParseError.
 * The parser and callback are raw types, so their type match is checked by the generic signature
 * of sendGet, not here.
 */
package com.dravazo.domyphonemate.service;

import com.dravazo.domyphonemate.service.parser.Parser;
import com.dravazo.domyphonemate.service.exception.ServiceException;
import com.dravazo.domyphonemate.service.net.SuccessCallback;

final class GetResponseHandler implements SuccessCallback<byte[]> {

	final BaseService service;

	private final Parser parser;
	
	@SuppressWarnings("rawtypes")
	private final ResultCallback callback;

	@SuppressWarnings("rawtypes")
	GetResponseHandler(BaseService service, Parser parser, ResultCallback callback) {
		this.service = service;
		this.parser = parser;
		this.callback = callback;
	}

	@Override
	@SuppressWarnings({ "unchecked" })
	public final void onSuccess(byte[] result) {
		Object object;
		try {
			object = parser.parse(result);
			callback.onSuccess(object);
		} catch (ServiceException e) {
			e.printStackTrace();
			callback.onParseError(e);
		}
	}

}
