/*
 * Turns the detail response into the screen. The first data entry feeds the activity, and the
 * fields the favorite button stores are saved. Area ids are resolved to names, and the six info
 * lines get their visibility and text. The cover is loaded, and the tabs are built and attached to
 * the pager before the progress bar is hidden.
 */
package com.dravazo.domyphonemate.activity;

import android.view.View;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.service.ResultCallback;
import com.dravazo.domyphonemate.service.entity.TelevisionDetailEntity;
import com.dravazo.domyphonemate.service.entity.VideoCategotyAreaEntity;
import com.dravazo.domyphonemate.service.exception.ServiceException;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.utils.ToastUtils;

/**
 * Fills the detail screen from the detail response. An error hides the progress bar and says so;
 * no tabs are built.
 */
final class SetsDetailRequestCallback implements ResultCallback {
    final BaseDetailVideoSetsTypeActivity activity;

    SetsDetailRequestCallback(BaseDetailVideoSetsTypeActivity baseDetailVideoSetsTypeActivity) {
        activity = baseDetailVideoSetsTypeActivity;
    }

    @Override
    public final void onNetworkError(ServiceException exception) {
        exception.printStackTrace();
        activity.progressBar.setVisibility(View.GONE);
        ToastUtils.showToast(DomyApplication.getAppContext(), R.string.internet_soft);
    }

    @Override
    public final void onSuccess(Object resultEntity) {
        TelevisionDetailEntity televisionDetailEntity = (TelevisionDetailEntity) resultEntity;
        if (televisionDetailEntity != null) {
            // Only the first entry of the data list is used.
            TelevisionDetailEntity.Data data = televisionDetailEntity.getData().get(0);
            activity.onDetailLoaded(data);
            // FavoriteClickListener stores these; areaIds is the raw area id list.
            activity.videoName = data.getName();
            activity.coverUrl = data.getCover();
            activity.areaIds = data.getArea();
            activity.tagIds = data.getType();
            activity.favButton.setVisibility(activity.getFavButtonVisibility());
            // Names are resolved only while areaName is null and the category entity is there to
            // supply the lookup table. Because the result is then non-null, even when empty, this
            // block does not run again on a later response.
            if (activity.categoryEntity != null && activity.areaName == null) {
                // Resolve the comma-separated area ids into their display names
                String[] areaIds = data.getArea().split(",");
                StringBuilder areaNames = new StringBuilder();
                // For each id, the first area with a matching id supplies a name, and an unmatched
                // id adds nothing. For example, "2,5" where only 2 matches gives just one name.
                for (int index = 0; index < areaIds.length; ++index) {
                    String areaId = areaIds[index];
                    // With no area list, every id is skipped and areaName ends up as an empty
                    // string, not null.
                    if (activity.categoryEntity.getAreasList() == null ||
                            activity.categoryEntity.getAreasList().size() <= 0) {
                        continue;
                    }
                    for (VideoCategotyAreaEntity item : activity.categoryEntity.getAreasList()) {
                        if (item.getAreaId().equals(areaId)) {
                            activity.areaName = item.getName();
                            // A name equal to this constant is left out of the joined text.
                            // areaName is overwritten with the joined text below anyway.
                            if (!"\u5168\u90e8".equals(activity.areaName)) {
                                areaNames.append(activity.areaName).append(" ");
                            }
                            break;
                        }
                    }
                }

                if (areaNames.length() > 0) {
                    // Removes the space added after the last name; for example, "A B " becomes "A
                    // B".
                    areaNames.deleteCharAt(areaNames.length() - 1);
                }
                activity.areaName = areaNames.toString();
            }
            Logger.debug("BaseDetailVideoSetsTypeActivity", data.getArea() + "  " + activity.areaName);
            activity.onAreaLoaded(activity.areaName);
            // All six lines get their visibility from the activity's per-line items before any
            // text is set. Line six uses the static hiddenItem instead of an instance getter.
            activity.line1Text.setVisibility(activity.getNameItem().visibility);
            activity.line2Text.setVisibility(activity.getStarringItem().visibility);
            activity.line3Text.setVisibility(activity.getTypeItem().visibility);
            activity.line4Text.setVisibility(activity.getAreaItem().visibility);
            activity.line5Text.setVisibility(activity.getYearItem().visibility);
            activity.line6Text.setVisibility(BaseDetailVideoSetsTypeActivity.hiddenItem().visibility);

            if ((data.getCover().indexOf("http://") != -1)
                    || (data.getCover().indexOf(".jpg") != -1)) {
                activity.coverImage.loadImage(data.getCover() + "!184x265");
            }
            activity.line1Text.setText(activity.getNameItem().name);
            activity.line2Text.setText(activity.getStarringItem().name);
            activity.line3Text.setText(activity.getTypeItem().name);
            activity.line4Text.setText(activity.getAreaItem().name);
            activity.line5Text.setText(activity.getYearItem().name);
            activity.line6Text.setText(BaseDetailVideoSetsTypeActivity.hiddenItem().name);
            // Tabs are added in getPageItems() order, and that order fixes the page indexes
            // SetsPageChangeListener passes to focusTab.
            for (PageItem pageItem : activity.getPageItems()) {
                activity.tabHelper.addTabWithArgs(pageItem.tag, pageItem.index, pageItem.fragment, pageItem.args);
            }
            // initTabs() must come before getFragments(), and the adapter needs its list before it
            // is attached to the pager.
            activity.tabHelper.initTabs();
            activity.pageAdapter.addFragments(activity.tabHelper.getFragments());
            activity.viewPager.setAdapter(activity.pageAdapter);
            // The progress bar is hidden last, after the pager has its adapter. A null entity
            // leaves it showing.
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onParseError(ServiceException exception) {
        // Handled the same way as a network error.
        exception.printStackTrace();
        activity.progressBar.setVisibility(View.GONE);
        ToastUtils.showToast(DomyApplication.getAppContext(), R.string.internet_soft);
    }
}
