/*
 * Adapts the platform item click to the list's own listener: it logs the click, then passes on
 * only the clicked row view, dropping parent, position and id. Nothing is passed on when no
 * listener is set.
 */
package com.dravazo.domyphonemate.view.tvlist;

import android.view.View;
import android.widget.AdapterView;

import com.dravazo.domyphonemate.utils.Logger;

final class ItemClickForwarder implements AdapterView.OnItemClickListener {
    final TopBaseListView listView;

    ItemClickForwarder(TopBaseListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.debug(TopBaseListView.class.getSimpleName(), "onItemClick");
        if (this.listView.itemClickListener != null) {
            this.listView.itemClickListener.onItemClick(view);
        }
    }
}
