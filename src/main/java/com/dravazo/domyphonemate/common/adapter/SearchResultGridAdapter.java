package com.dravazo.domyphonemate.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.service.entity.VideoSearchEntity;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.view.FocusTextView;
import com.dravazo.domyphonemate.view.imageview.HttpImageView;

import java.util.List;

public final class SearchResultGridAdapter extends BaseItemAdapter {
    private Context context;
    private List<VideoSearchEntity> items;

    public SearchResultGridAdapter(Context context, List<VideoSearchEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // An empty list gives an empty grid.
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SearchResultViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so layout attributes on the item's root view are not
            // applied.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.demand_search_gridview_item, null);
            holder = new SearchResultViewHolder();
            holder.name = (FocusTextView) convertView.findViewById(R.id.video_name);
            holder.plays = (FocusTextView) convertView.findViewById(R.id.watched_times);
            holder.cover = (HttpImageView) convertView.findViewById(R.id.search_item_cover);
            convertView.setTag(holder);
        } else {
            holder = (SearchResultViewHolder) convertView.getTag();
        }
        VideoSearchEntity entity = this.items.get(position);
        // Logs every entity on every bind, including binds of reused cells during scrolling.
        Logger.debug("SearchResultAdapter", entity.toString());
        holder.name.setText(entity.getName());
        holder.plays.setText(entity.getPlays());
        // Set on every bind, before the cover check, so it is in place whether or not a load
        // follows.
        holder.cover.setDefaultImageResId(R.drawable.image_net_loading);
        if (entity.getCover().indexOf("http://") != -1 || entity.getCover().indexOf(".jpg") != -1) {
            Logger.debug("SearchResultAdapter", entity.getCover() + "!184x265");
            // The suffix goes on the end of the raw cover string, so the logged string and the
            // loaded string are the same.
            holder.cover.loadImage(entity.getCover() + "!184x265");
        }
        // Unlike the category adapter, the tag holds only the vid.
        holder.name.setTag(entity.getVid());
        return convertView;
    }
}
