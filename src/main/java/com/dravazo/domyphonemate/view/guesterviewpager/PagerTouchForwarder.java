/*
 * Sends the pager's touches to its touchFilter only while the selected page is one of the listed
 * pageIndexes; otherwise returns false so the ViewPager handles them itself.
 */
package com.dravazo.domyphonemate.view.guesterviewpager;

import android.view.MotionEvent;
import android.view.View;

final class PagerTouchForwarder implements View.OnTouchListener {
    
    final TVViewPager pager;
    
    PagerTouchForwarder(TVViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if(pager.inPageIndexes && pager.touchFilter != null) {
            return pager.touchFilter.onTouch(v, event);
        }
        return false;
    }
}
