/*
 * Receives a keyword-search result and folds it into DemandSearchActivity's state. A non-empty
 * page is appended to resultList, advances searchPage and sends message 1003, while an empty page
 * or too many failures sends 1004. Network and parse errors share one retry rule through
 * resultRetryCount.
 */
package com.dravazo.domyphonemate.activity;

import com.dravazo.domyphonemate.service.ResultCallback;
import com.dravazo.domyphonemate.service.entity.TotalListEntity;
import com.dravazo.domyphonemate.service.exception.ServiceException;
import com.dravazo.domyphonemate.utils.Logger;

import java.util.List;

final class KeywordSearchCallback implements ResultCallback {
	final DemandSearchActivity activity;
	/**
	 * The request arguments are kept so a retry repeats exactly the same search.
	 */
	private final String keyword;
	private final String channel;
	private final String sort;
	private final String limit;
	private final String fields;

	KeywordSearchCallback(DemandSearchActivity demandsearchactivity, String keyword,
			String channel, String sort, String limit, String fields) {
		activity = demandsearchactivity;
		this.keyword = keyword;
		this.channel = channel;
		this.sort = sort;
		this.limit = limit;
		this.fields = fields;
	}

	@Override
	public final void onNetworkError(ServiceException serviceexception) {
		Logger.error("DemandSearchActivity", "requestKeywordSearch---responseException");
		// retry the same request up to three times before reporting failure
		activity.resultRetryCount++;
		// resultRetryCount counts consecutive failures. Failures 1–3 retry and the fourth sends
		// 1004, so one search makes at most four requests.
		if (activity.resultRetryCount <= 3)
			activity.searchKeyword(keyword, channel, sort, limit, fields);
		else
			activity.handler.sendEmptyMessage(1004);
		serviceexception.printStackTrace();
	}

	@Override
	public final void onSuccess(Object obj) {
		TotalListEntity totallistentity = (TotalListEntity) obj;
		Logger.info("DemandSearchActivity", "requestKeywordSearch---onResultCompleted");
		List list = totallistentity.getAppList();
		// The total is overwritten with the server's record total even when the page comes back
		// empty.
		activity.resultTotal = totallistentity.getRecTotal();
		// A success resets the failure count, so later pages get their own retries.
		activity.resultRetryCount = 0;
		if (list != null && list.size() > 0) {
			activity.resultList.addAll(list);
			activity.handler.sendEmptyMessage(1003);
			// searchPage advances only after a non-empty page, so an empty or failed page leaves
			// it unchanged for the next request.
			activity.searchPage++;
		} else {
			activity.handler.sendEmptyMessage(1004);
		}
	}

	@Override
	public final void onParseError(ServiceException serviceexception) {
		Logger.error("DemandSearchActivity", "requestKeywordSearch---parserException");
		// Same retry rule as onNetworkError.
		activity.resultRetryCount++;
		if (activity.resultRetryCount <= 3)
			activity.searchKeyword(keyword, channel, sort, limit, fields);
		else
			activity.handler.sendEmptyMessage(1004);
		serviceexception.printStackTrace();
	}
}
