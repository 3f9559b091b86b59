/*
 * Receives the outcome of a request: a network failure, a parse failure, or the parsed T.
 */
package com.dravazo.domyphonemate.service;

import com.dravazo.domyphonemate.service.exception.ServiceException;

public interface ResultCallback<T> {
	void onNetworkError(ServiceException e);

	void onParseError(ServiceException e);

	void onSuccess(T param);
}
