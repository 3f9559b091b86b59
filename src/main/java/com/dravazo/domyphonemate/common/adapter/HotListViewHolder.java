/*
 * Holds the left and right name views of one two-item row for reuse.
 */
package com.dravazo.domyphonemate.common.adapter;

import com.dravazo.domyphonemate.view.FocusTextView;

final class HotListViewHolder {
    FocusTextView leftText;
    FocusTextView rightText;
}
