/*
 * Caches the name, play-count and cover views of one search-result cell so reused cells skip the
 * lookups.
 */
package com.dravazo.domyphonemate.common.adapter;

import com.dravazo.domyphonemate.view.FocusTextView;
import com.dravazo.domyphonemate.view.imageview.HttpImageView;

public final class SearchResultViewHolder {
    FocusTextView name;
    FocusTextView plays;
    HttpImageView cover;
}
