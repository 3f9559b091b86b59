/*
 * Called by TopListView when a released, armed pull starts a refresh.
 */
package com.dravazo.domyphonemate.view.tvlist.impl;

public interface RefreshListener {
    void onRefresh();
}
