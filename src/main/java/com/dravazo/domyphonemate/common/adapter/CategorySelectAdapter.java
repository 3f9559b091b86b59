/*
 * Lists video entities by name, one row per entity, and reuses rows through a holder kept in each
 * row view's tag. Position 0 gets its own text color and every other position another one. Each
 * name view carries its entity as its tag, so whatever handles the row can read the entity back
 * from the view.
 */
package com.dravazo.domyphonemate.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.service.entity.VideoBaseEntity;
import com.dravazo.domyphonemate.view.FocusTextView;

import java.util.List;

public final class CategorySelectAdapter extends BaseItemAdapter {
    private Context context;
    private List<? extends VideoBaseEntity> items;

    public CategorySelectAdapter(Context context, List<? extends VideoBaseEntity> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getCount() {
        // Row count equals list size; an empty list shows no rows.
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so layout attributes on the item's root view are not
            // applied.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.category_list_select_item, null);
            holder = new CategoryViewHolder();
            holder.name = (FocusTextView) convertView.findViewById(R.id.name_textview);
            convertView.setTag(holder);
        } else {
            // Reused rows skip the lookups, and every field below is set again so nothing from the
            // earlier position stays.
            holder = (CategoryViewHolder) convertView.getTag();
        }
        VideoBaseEntity entity = this.items.get(position);
        holder.name.setText(entity.getName());

        // highlight the first entry
        if (position == 0){
            holder.name.setTextColor(Color.parseColor("#fea203"));
        } else {
            // Both branches set a color, because a recycled row may have come from position 0 and
            // would otherwise keep the highlight.
            holder.name.setTextColor(Color.parseColor("#000000"));
        }

        // Tagging the view with the whole entity lets a click handler get more than the name.
        holder.name.setTag(entity);
        return convertView;
    }
}
