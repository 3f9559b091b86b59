/*
 * Keeps TVViewPager's page state in step with paging: onPageScrolled records the first displayed
 * position in currentPage, and onPageSelected recomputes inPageIndexes, which PagerTouchForwarder
 * reads, before notifying the pager's PageSelectListener.
 */
package com.dravazo.domyphonemate.view.guesterviewpager;

import android.support.v4.view.ViewPager;

final class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    
    final TVViewPager pager;
    
    PagerPageChangeListener(TVViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
        pager.currentPage = position;
    }

    @Override
    public final void onPageSelected(int position) {
        // Reset first so an earlier listed page does not leave the flag true; with no pageIndexes
        // it stays false.
        pager.inPageIndexes = false;
        if(pager.pageIndexes != null && pager.pageIndexes.contains(position)) {
            pager.inPageIndexes = true;
        }
        if(pager.pageListener != null) {
            pager.pageListener.onPageChosen(position);
        }
    }
}
