/*
 * Supplies a view for the container to host, and shows a given row in that view.
 */
package com.dravazo.domyphonemate.view.tvlist;

import android.view.View;

public interface FloatViewProvider {
    View getFloatView();
    void showFloatView(View view);
}
