/*
 * Base adapter for lists whose subclasses need the list's scroll state, passed in through
 * onScrollStateChanged.
 */
package com.dravazo.domyphonemate.common.adapter;

import android.widget.BaseAdapter;

public abstract class ScrollAwareAdapter extends BaseAdapter {
    public abstract void onScrollStateChanged(int i);
}
