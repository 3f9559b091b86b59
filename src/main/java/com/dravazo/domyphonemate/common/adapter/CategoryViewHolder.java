/*
 * Caches the name view of one category row so getView skips findViewById on reuse.
 */
package com.dravazo.domyphonemate.common.adapter;

import com.dravazo.domyphonemate.view.FocusTextView;

final class CategoryViewHolder {
    FocusTextView name;
}
