/*
 * Shows search entities two to a row: row n shows items 2n and 2n+1, and the row count is half the
 * item count, rounded up. Every name view carries its entity in its tag and shares one click
 * listener, a ClickListenerFactory proxy around HotItemClickListener, which reads that tag to open
 * the entry. getItem and getItemId return fixed values, so only getView's own indexing maps rows
 * to items.
 */
package com.dravazo.domyphonemate.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.proxy.ClickListenerFactory;
import com.dravazo.domyphonemate.service.entity.VideoSearchEntity;
import com.dravazo.domyphonemate.view.FocusTextView;

import java.util.List;

public final class DemandHotListAdapter extends ScrollAwareAdapter {
    /**
     * Built once per adapter. The proxy implements the interfaces of HotItemClickListener, so the
     * cast holds, and every click is logged before and after it reaches that listener.
     */
    private View.OnClickListener clickListener = ((View.OnClickListener) new ClickListenerFactory().bind(new HotItemClickListener(this)));
    Context context;
    private List<VideoSearchEntity> items;

    public DemandHotListAdapter(Context context, List<VideoSearchEntity> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * This adapter ignores scroll state.
     */
    @Override
    public final void onScrollStateChanged(int scrollState) {
    }

    // two items per row
    @Override
    public final int getCount() {
        // For example, 5 items give 5/2 + 1 = 3 rows, 4 items give 2 rows, and an empty list gives
        // 0.
        return this.items.size() % 2 == 0 ? this.items.size() / 2 : (this.items.size() / 2) + 1;
    }

    @Override
    public final Object getItem(int position) {
        // Returns null because one row holds two items; callers must not depend on getItem here.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        HotListViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching it, so the item's layout attributes
            // apply.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.demand_hot_list_item, parent, false);
            holder = new HotListViewHolder();
            holder.leftText = (FocusTextView) convertView.findViewById(R.id.demand_search_text_item1);
            holder.rightText = (FocusTextView) convertView.findViewById(R.id.demand_search_text_item2);
            convertView.setTag(holder);
        } else {
            holder = (HotListViewHolder) convertView.getTag();
        }
        // Row 2 reads item 4 for its left cell. The left cell always exists, because getCount adds
        // a row only for one leftover item.
        VideoSearchEntity entity = this.items.get(position * 2);
        holder.leftText.setText(entity.getName());
        holder.leftText.setTag(entity);
        // The listener is set on every bind, so a new row and a reused row behave the same.
        holder.leftText.setOnClickListener(this.clickListener);
        // Left empty on the last row of an odd-length list.
        if ((position * 2) + 1 < this.items.size()) {
            VideoSearchEntity rightEntity = this.items.get((position * 2) + 1);
            holder.rightText.setText(rightEntity.getName());
            holder.rightText.setTag(rightEntity);
            holder.rightText.setOnClickListener(this.clickListener);
        } else {
            // A reused row must not keep the entry it showed before.
            holder.rightText.setText("");
            // With its tag cleared, the listener still attached to this cell does nothing on a
            // tap, because HotItemClickListener returns when the tag is null.
            holder.rightText.setTag(null);
        }
        return convertView;
    }
}
