/*
 * Frame layout that stacks a list view and float views and links them. Each setter adds its view
 * as a child when that view is non-null, then binds the list so that dismiss starts reach the
 * float views through a ContainerItemListener. That listener reads the float view fields when a
 * dismiss starts, so a float view set after the list still takes effect.
 */
package com.dravazo.domyphonemate.view.tvlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TVContainerView extends FrameLayout {
    private TopBaseListView listView;
    FloatViewProvider leftFloatView;
    FloatViewProvider rightFloatView;

    public TVContainerView(Context context) {
        super(context);
        init();
    }

    public TVContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TVContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (isInEditMode()) {
            return;
        }
    }

    /**
     * Each call gives the list a fresh listener; it does nothing while no list is set.
     */
    private void bindListView(){
        if(listView != null){
            listView.setItemRemoveListener(new ContainerItemListener(this));
        }
    }

    public final void setListView(TopBaseListView list) {
        this.listView = list;
        if(list != null){
            addView(list);
        }
        bindListView();
    }

    public final void setLeftFloatView(FloatViewProvider v) {
        this.leftFloatView = v;
        if(v != null && v.getFloatView() != null) {
            addView(v.getFloatView());
        }
        bindListView();
    }
}
