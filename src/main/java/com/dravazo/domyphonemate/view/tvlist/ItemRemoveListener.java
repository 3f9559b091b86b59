/*
 * Package hook told, with the row view, when a left or right dismiss begins.
 */
package com.dravazo.domyphonemate.view.tvlist;

import android.view.View;

interface ItemRemoveListener {
    void onLeftDismissStart(View item);

    void onRightDismissStart(View item);
}
