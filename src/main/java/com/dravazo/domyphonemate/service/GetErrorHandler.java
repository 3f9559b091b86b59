/*
 * Handles a failed GET request: it prints the stack trace and reports a network error with code
 * E001200, whatever the exception's type or status.
 */
package com.dravazo.domyphonemate.service;

import com.dravazo.domyphonemate.service.exception.ErrorCode;
import com.dravazo.domyphonemate.service.exception.ServiceException;
import com.dravazo.domyphonemate.service.net.ErrorCallback;

final class GetErrorHandler implements ErrorCallback {

	final BaseService service;

	private final ResultCallback callback;

	GetErrorHandler(BaseService service, ResultCallback callback) {
		this.service = service;
		this.callback = callback;
	}


	@Override
	public final void onError(Exception error) {
		error.printStackTrace();
		callback.onNetworkError(new ServiceException(ErrorCode.E001200));
	}
}
