/*
 * A ViewPager that installs PagerPageChangeListener and PagerTouchForwarder on itself so that
 * touches on pages listed through setPageIndexes go to a GestureTouchListener instead of paging.
 * The helper listeners write currentPage and inPageIndexes and read the other package-private
 * fields directly.
 */
package com.dravazo.domyphonemate.view.guesterviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.dravazo.domyphonemate.common.gesture.GestureTouchListener;

import java.util.ArrayList;
import java.util.List;

public class TVViewPager extends ViewPager {
    
    GestureTouchListener touchFilter;
    PageSelectListener pageListener;
    
    List<Integer> pageIndexes;
    boolean inPageIndexes = false;
    int currentPage;

    public TVViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        initListeners();
    }
    
    public TVViewPager(Context context) {
        super(context);
        
        initListeners();
    }
    
    private void initListeners() {
        // Replacing either listener from outside would stop currentPage and inPageIndexes from
        // updating and the touch filter from running.
        setOnPageChangeListener(new PagerPageChangeListener(this));
        setOnTouchListener(new PagerTouchForwarder(this));
    }
    
    public final void setTouchFilter(GestureTouchListener filter) {
        touchFilter = filter;
    }
    
    public final void setPageListener(PageSelectListener l) {
        pageListener = l;
    }
    
    /**
     * Reuses the list, keeps duplicates, and an empty call clears it; inPageIndexes is not
     * recomputed until the next page selection, e.g. after setPageIndexes(1, 3), selecting page 3
     * routes touches to touchFilter.
     */
    public final void setPageIndexes(int... pages) {
        if(pageIndexes == null) {
            pageIndexes = new ArrayList<Integer>();
        } else {
            pageIndexes.clear();
        }
        for(int index : pages) {
            pageIndexes.add(index);
        }
    }
}
