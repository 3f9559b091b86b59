/*
 * Receives the clicked row view, forwarded by the list's platform click handler.
 */
package com.dravazo.domyphonemate.view.tvlist;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View itemView);
}
