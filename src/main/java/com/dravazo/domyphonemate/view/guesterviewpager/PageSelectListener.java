/*
 * Callback told the index of each page TVViewPager reports as selected.
 */
package com.dravazo.domyphonemate.view.guesterviewpager;

public interface PageSelectListener {

    void onPageChosen(int page);
}
