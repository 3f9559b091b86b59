/*
 * Handles a successful POST request with the same flow as GetResponseHandler: bytes go through the
 * parser and the result goes to onSuccess. A ServiceException from parsing becomes onParseError
 * without its stack trace being printed. The raw-typed parser and callback are matched by the
 * generic signature of sendPost.
 */
package com.dravazo.domyphonemate.service;

import com.dravazo.domyphonemate.service.parser.Parser;
import com.dravazo.domyphonemate.service.exception.ServiceException;
import com.dravazo.domyphonemate.service.net.SuccessCallback;

final class PostResponseHandler implements SuccessCallback<byte[]> {

	final BaseService service;

	private final Parser parser;
	
	@SuppressWarnings("rawtypes")
	private final ResultCallback callback;

	@SuppressWarnings("rawtypes")
	PostResponseHandler(BaseService service, Parser parser, ResultCallback callback) {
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
			callback.onParseError(e);
		}
	}

}
