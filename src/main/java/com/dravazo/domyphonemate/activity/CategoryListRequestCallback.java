/*
 * Receives one list request's result and hands it back to the activity with that request's
 * category key and anchor view, so each response reaches the grid that asked for it. A success
 * with a list goes to onListLoaded and a parse failure to onListError. A network error goes to one
 * or the other, depending on its message code.
 */
package com.dravazo.domyphonemate.activity;

import android.view.View;

import com.dravazo.domyphonemate.service.ResultCallback;
import com.dravazo.domyphonemate.service.entity.TotalListEntity;
import com.dravazo.domyphonemate.service.exception.ErrorCode;
import com.dravazo.domyphonemate.service.exception.ServiceException;
import com.dravazo.domyphonemate.utils.Logger;

import java.util.List;

final class CategoryListRequestCallback implements ResultCallback {
    final DemandCategoryListActivity activity;
    private final String categoryKey;
    private final View anchorView;

    CategoryListRequestCallback(DemandCategoryListActivity demandCategoryListActivity,
            String categoryKey, View view) {
        activity = demandCategoryListActivity;
        this.categoryKey = categoryKey;
        anchorView = view;
    }

    @Override
    public final void onNetworkError(ServiceException exception) {
        Logger.info("DemandCategoryListActivity", "responseException--");
        exception.printStackTrace();
        Logger.info("DemandCategoryListActivity", exception.getMessage() + "=e.getMessage()");
        // Only two codes are acted on: E001001 reports an error, and E001200 calls onListLoaded
        // with no entity and no data. Any other message is only logged.
        if (exception.getMessage().equals("E001001")) {
            activity.onListError(categoryKey);
        }
        if (exception.getMessage().equals(ErrorCode.E001200)) {
            activity.onListLoaded(categoryKey, null, null, anchorView);
        }
    }

    @Override
    public final void onSuccess(Object resultEntity) {
        TotalListEntity totalListEntity = (TotalListEntity) resultEntity;
        Logger.info("DemandCategoryListActivity", "onResultCompleted--");
        List data = totalListEntity.getAppList();
        // A response whose list is null is dropped with no call back to the activity.
        if (data != null) {
            activity.onListLoaded(categoryKey, totalListEntity, data, anchorView);
        }
    }

    @Override
    public final void onParseError(ServiceException exception) {
        Logger.info("DemandCategoryListActivity", "parserException--");
        exception.printStackTrace();
        activity.onListError(categoryKey);
    }
}
