/*
 * Handles the result of a category request made by DomyApplication.requestCategories. A success
 * resets the shared failure counter, stores the list in DomyApplication.categoryList and hands it
 * to CategoryCacheRunnable for saving. A network or parse failure raises the same counter and
 * requests again while it is three or less. For example, failures 1, 2 and 3 each send a new
 * request, while failure 4 stops, marks loading finished and shows a toast, so one load makes at
 * most four requests.
 */
package com.dravazo.domyphonemate.common;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.service.ResultCallback;
import com.dravazo.domyphonemate.service.entity.VideoCategoryTotalEntity;
import com.dravazo.domyphonemate.service.exception.ServiceException;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.utils.ToastUtils;

import java.util.List;

final class CategoryListCallback implements ResultCallback {

    @Override
    public final void onNetworkError(final ServiceException exception) {
        Logger.info("DomyApplication", "loadCategoryList responseException--");
        // The counter is static in DomyApplication, so both kinds of failure count toward the same
        // limit.
        ++DomyApplication.categoryRequestCount;
        Logger.info("DomyApplication", "requestCategoryList responseException  requestCount=" + DomyApplication.categoryRequestCount);
        if (DomyApplication.categoryRequestCount <= 3) {
            DomyApplication.requestCategories("tags,areas,years");
        } else {
            //提示加载失败
            // The load gives up here, so a category tap may start it again.
            DomyApplication.categoryLoaded = true;

            ToastUtils.showToast(DomyApplication.getAppContext(), R.string.internet_soft);
        }
        exception.printStackTrace();
    }

    @Override
    public final void onSuccess(Object eventData) {
        //返回获取的分类列表
        List<VideoCategoryTotalEntity> categories = (List<VideoCategoryTotalEntity>) eventData;
        Logger.info("DomyApplication", "loadCategoryList onResultCompleted--");
        // Resetting here gives the next load its full three retries.
        DomyApplication.categoryRequestCount = 0;
        DomyApplication.categoryList = categories;
        //存入数据库
        new Thread(new CategoryCacheRunnable(this)).start();
    }

    @Override
    public final void onParseError(final ServiceException exception) {
        Logger.info("DomyApplication", "loadCategoryList parserException--");
        ++DomyApplication.categoryRequestCount;
        Logger.info("DomyApplication", "requestCategoryList parserException  requestCount=" + DomyApplication.categoryRequestCount);
        if (DomyApplication.categoryRequestCount <= 3) {
            DomyApplication.requestCategories("tags,areas,years");
        } else {
            //提示加载失败
            // The load gives up here, so a category tap may start it again.
            DomyApplication.categoryLoaded = true;
            ToastUtils.showToast(DomyApplication.getAppContext(), R.string.internet_soft);
        }
        exception.printStackTrace();
    }
}
