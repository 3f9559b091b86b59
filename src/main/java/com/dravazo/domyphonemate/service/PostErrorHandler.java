/*
 * Handles a failed POST request: it sorts a Volley failure by its HTTP response and reports it to
 * the callback as a network error.
 */
package com.dravazo.domyphonemate.service;

import com.android.volley.VolleyError;
import com.dravazo.domyphonemate.service.exception.ErrorCode;
import com.dravazo.domyphonemate.service.exception.ServiceException;
import com.dravazo.domyphonemate.service.net.ErrorCallback;
import com.dravazo.domyphonemate.utils.Logger;

final class PostErrorHandler implements ErrorCallback {

	final BaseService service;

	private final ResultCallback callback;

	PostErrorHandler(BaseService service, ResultCallback callback) {
		this.service = service;
		this.callback = callback;
	}


	@Override
	public final void onError(Exception param) {
		param.printStackTrace();
		// The cast assumes the request layer hands in a VolleyError; any other exception type ends
		// in a ClassCastException here.
		VolleyError error = (VolleyError) param;
		// No response at all gives code E001001, a status other than 200 gives E001200, and an
		// error that still carries status 200 falls back to E001001.
		if (error.networkResponse == null) {
            Logger.debug("BaseService", "unconnect internet");
            callback.onNetworkError(new ServiceException("E001001"));
        } else if (error.networkResponse.statusCode != 200) {
            Logger.debug("BaseService", "!200  code=" + error.networkResponse.statusCode);
			callback.onNetworkError(new ServiceException(ErrorCode.E001200));
        } else {
            Logger.debug("BaseService", "unconnect internet");
			callback.onNetworkError(new ServiceException("E001001"));
        }
	}
}
