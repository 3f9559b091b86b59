/*
 * Receives the channel-info JSON that TelevisionListAdapter.getView requests for one row, and
 * binds that channel's image and stream URL. It records the holder, position and channel code when
 * the request is made. It compares holder.index with the recorded position because the row may
 * have been reused for another position before the reply arrives. On success it also stores the
 * whole reply in the adapter's infoCache, and from then on getView reads rows from the cache
 * instead of sending requests.
 */
package com.dravazo.domyphonemate.common.adapter;

import com.dravazo.domyphonemate.service.ResultCallback;
import com.dravazo.domyphonemate.service.exception.ServiceException;
import com.dravazo.domyphonemate.utils.Logger;

import org.json.JSONObject;

final class ProgramCallback implements ResultCallback {
    final TelevisionListAdapter owner;
    private final String code;
    private final ChannelViewHolder holder;
    private final int position;

    /**
     * code is the channel code used to pick this row's entry out of the reply.
     */
    ProgramCallback(TelevisionListAdapter adapter, ChannelViewHolder channelViewHolder, int position, String code) {
        this.owner = adapter;
        this.holder = channelViewHolder;
        this.position = position;
        this.code = code;
    }

    /**
     * Failure only shows the error image, on a row that still shows this position; infoCache
     * stays unset, so later binds request again.
     */
    @Override
    public final void onNetworkError(ServiceException e) {
        e.printStackTrace();
        if (this.holder.index == this.position) {
            this.holder.poster.showErrorImage();
        }
    }

    @Override
    public final void onSuccess(Object data) {
        JSONObject result = (JSONObject) data;
        // only bind if the row still shows the same position of the current list
        if (this.holder.index == this.position && this.position < this.owner.channels.size()) {
            // The reply is keyed by channel code. A code missing from it binds nothing and leaves
            // infoCache unset, so the next bind requests again.
            JSONObject object = result.optJSONObject(this.code);
            if (object != null) {
                String image = object.optString("image");
                String m3u8 = object.optString("tv");
                Logger.debug("TelevisionListAdapter", "code : " + this.code + "  position: " + this.position + " name : " + this.holder.title.getText());
                Logger.debug("TelevisionListAdapter", "name : " + this.holder.title.getText() + "image: " + image + " channelsName : " + this.owner.channels.get(this.position).getName());
                this.holder.poster.loadImageUrl(image);
                this.holder.streamUrl = m3u8;
                // One reply fills the cache for all rows, so every row bound after this takes its
                // image and stream from the cache in getView.
                this.owner.infoCache = result;
            }
        }
    }

    @Override
    public final void onParseError(ServiceException e) {
        // Handled like a network error: the error image appears only if the row still shows this
        // position.
        e.printStackTrace();
        if (this.holder.index == this.position) {
            this.holder.poster.showErrorImage();
        }
    }
}
