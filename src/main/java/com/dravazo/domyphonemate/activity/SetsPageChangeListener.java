/*
 * Keeps the tab bar in step with the detail pager by passing each chosen page index to the tab
 * helper's focusTab. This relies on the tabs having been added in page order.
 */
package com.dravazo.domyphonemate.activity;

import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.view.guesterviewpager.PageSelectListener;

final class SetsPageChangeListener implements PageSelectListener {
    final BaseDetailVideoSetsTypeActivity activity;

    SetsPageChangeListener(BaseDetailVideoSetsTypeActivity baseDetailVideoSetsTypeActivity) {
        activity = baseDetailVideoSetsTypeActivity;
    }

    @Override
    public final void onPageChosen(int index) {
        Logger.debug("BaseDetailVideoSetsTypeActivity", "onPageSelected  " + index);
        activity.tabHelper.focusTab(index);
    }
}
