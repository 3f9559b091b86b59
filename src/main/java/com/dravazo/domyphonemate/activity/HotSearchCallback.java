/*
 * Receives the hot-search list for DemandSearchActivity. Items from a non-empty reply are appended
 * to hotList and message 1001 is sent, while an empty reply or repeated failures send 1002. Both
 * error callbacks share one retry counter, hotRetryCount.
 */
package com.dravazo.domyphonemate.activity;

import com.dravazo.domyphonemate.service.ResultCallback;
import com.dravazo.domyphonemate.service.entity.TotalListEntity;
import com.dravazo.domyphonemate.service.exception.ServiceException;
import com.dravazo.domyphonemate.utils.Logger;

import java.util.List;

final class HotSearchCallback implements ResultCallback {
	final DemandSearchActivity activity;

	HotSearchCallback(DemandSearchActivity demandsearchactivity) {
		activity = demandsearchactivity;
	}

	@Override
	public final void onNetworkError(ServiceException serviceexception) {
		Logger.error("DemandSearchActivity", "requestHotSearch---responseException");
		serviceexception.printStackTrace();
		// retry the same request up to three times before reporting failure
		activity.hotRetryCount++;
		// hotRetryCount counts consecutive failures. Failures 1–3 reload and the fourth sends 1002.
		if (activity.hotRetryCount <= 3)
			activity.loadHotList("1", "20");
		else
			activity.handler.sendEmptyMessage(1002);
	}

	@Override
	public final void onSuccess(Object obj) {
		TotalListEntity totallistentity = (TotalListEntity) obj;
		Logger.info("DemandSearchActivity", "requestHotSearch---onResultCompleted");
		// Any reply resets the failure count, even one that then reports an empty list.
		activity.hotRetryCount = 0;
		List list = totallistentity.getAppList();
		if (list != null && list.size() > 0) {
			// Unlike keyword search, the total changes only when items arrive.
			activity.hotTotal = totallistentity.getRecTotal();
			activity.hotList.addAll(list);
			activity.handler.sendEmptyMessage(1001);
		} else {
			activity.handler.sendEmptyMessage(1002);
		}
	}

	@Override
	public final void onParseError(ServiceException serviceexception) {
		Logger.error("DemandSearchActivity", "requestHotSearch---parserException");
		serviceexception.printStackTrace();
		// Parse errors count toward the same limit as network errors and retry with the same fixed
		// arguments ("1", "20").
		activity.hotRetryCount++;
		if (activity.hotRetryCount <= 3)
			activity.loadHotList("1", "20");
		else
			activity.handler.sendEmptyMessage(1002);
	}
}
