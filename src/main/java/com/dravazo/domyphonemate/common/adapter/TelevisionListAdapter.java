/*
 * Runs the TV channel list. Each row shows a channel's name, its current and next program, a
 * progress bar for the current program, a poster, a stream URL and a pin icon. setChannels
 * supplies the channels, and sortChannels puts the ones stored in TopChannelDao for the current
 * category first, ordered by sort time. Program data comes from the channel's own cache or is
 * fetched through ChannelProgramCallback. Poster and stream come from one shared JSON reply, kept
 * in infoCache once ProgramCallback first receives it. Replies that arrive later bind only while
 * holder.index still equals their position.
 */
package com.dravazo.domyphonemate.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.service.MediaService;
import com.dravazo.domyphonemate.service.dao.impl.TopChannelDao;
import com.dravazo.domyphonemate.service.entity.ChannelsEntity;
import com.dravazo.domyphonemate.service.entity.ProgramsEntity;
import com.dravazo.domyphonemate.service.net.AbsRequest;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.view.imageview.HttpChangeUrlImageView;
import com.dravazo.domyphonemate.view.tvlist.TopBaseListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public final class TelevisionListAdapter extends ChannelListItem implements View.OnClickListener {
    private String category;
    /**
     * The row view last bound at position 0, returned by getContentView.
     */
    private View currentView;
    /**
     * The sorted list on screen. ProgramCallback and onClick index into it by position, so it must
     * match what getView last bound.
     */
    List<ChannelsEntity.ChannelEntity> channels = new ArrayList<ChannelsEntity.ChannelEntity>();
    /**
     * Unsorted copy made in setChannels. bindData and release sort it again so pin changes in the
     * database show up.
     */
    private List<ChannelsEntity.ChannelEntity> allChannels = new ArrayList<ChannelsEntity.ChannelEntity>();
    private Context context;
    /**
     * Null until a ProgramCallback succeeds; after that, getView sends no more channel-info
     * requests.
     */
    JSONObject infoCache;
    private TopBaseListView listView;
    /**
     * Last state passed to onScrollStateChanged.
     */
    private int scrollState;

    public TelevisionListAdapter(Context context, TopBaseListView listView) {
        this.context = context;
        this.listView = listView;
    }

    // Uses the cached programs while the current one has not ended, otherwise requests them again.
    private AbsRequest<byte[]> requestProgram(ChannelViewHolder holder, int position) {
        // position must be within channels, which getView guarantees by passing its own position.
        ChannelsEntity.ChannelEntity channel = this.channels.get(position);
        if (channel.getProgramsEntity() != null) {
            Logger.debug("TelevisionListAdapter", channel.getName() + " has programs cache");
            // Only the first program's date and end time are checked. A non-null ProgramsEntity
            // must hold at least one program, or get(0) throws.
            String endTime = channel.getProgramsEntity().getProgram().get(0).getEnd_time().trim();
            String date = channel.getProgramsEntity().getProgram().get(0).getDate().trim();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            try {
                // Date and end time are joined with a space and must fit yyyy-MM-dd HH:mm, or the
                // parse fails.
                long endTimeMillis = sdf.parse(date + " " + endTime).getTime();
                Logger.debug("TelevisionListAdapter", date + " " + endTime + "   endTime : " + endTimeMillis + "   system:" + System.currentTimeMillis());
                // Once the current program has ended, the cache is stale. A new request replaces
                // it, and getView tags the row with that request.
                if (System.currentTimeMillis() > endTimeMillis) {
                    return requestChannelProgram(holder, position, channel);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Reached when the current program is still running and also when parsing fails, so
            // unparsable cached data is still shown. Returning null tells getView that no request
            // is pending.
            bindProgress(holder, channel.getProgramsEntity(), position);
            return null;
        }
        return requestChannelProgram(holder, position, channel);
    }

    /**
     * Starts a program fetch keyed by the channel code. The returned request lets getView cancel
     * it when the row is reused.
     */
    private AbsRequest<byte[]> requestChannelProgram(ChannelViewHolder holder, int position, ChannelsEntity.ChannelEntity channel) {
        String tvId = channel.getCode();
        MediaService service = new MediaService(this.context);
        return service.fetchPrograms(new ChannelProgramCallback(this, holder, position, channel), tvId);
    }

    // Moves the channels pinned in the database for this type to the front, sorted, followed by the rest.
    private List<ChannelsEntity.ChannelEntity> sortChannels(List<ChannelsEntity.ChannelEntity> srcList, String modeType) {
        List<ChannelsEntity.ChannelEntity> tempData = new ArrayList<ChannelsEntity.ChannelEntity>();
        tempData.addAll(srcList);
        // Stored rows for this type are read on every call, so each sort reflects the current
        // database.
        List<ChannelsEntity.ChannelEntity> topDataList = TopChannelDao.FACTORY.create(this.context).queryWhere("type=?", new String[]{modeType});
        Logger.debug("TelevisionListAdapter", "database Data : " + topDataList);
        List<ChannelsEntity.ChannelEntity> result = new ArrayList<ChannelsEntity.ChannelEntity>();
        List<ChannelsEntity.ChannelEntity> commonCollection = new ArrayList<ChannelsEntity.ChannelEntity>();
        // Each list channel is checked against every stored row by code. A match adds the stored
        // row, not the list's channel, to result, so pinned entries carry the database's sort
        // time.
        for (int i = 0; i < tempData.size(); i++) {
            // Clears the sort time on every list channel first, so a channel that is no longer
            // stored does not keep showing as pinned.
            tempData.get(i).setSortTime("");
            for (ChannelsEntity.ChannelEntity model : topDataList) {
                ChannelsEntity.ChannelEntity tempModel = tempData.get(i);
                if (tempModel != null && model != null && tempModel.getCode() != null && model.getCode() != null
                        && tempModel.getCode().equals(model.getCode())) {
                    result.add(model);
                    commonCollection.add(tempData.get(i));
                }
            }
        }
        // Only the pinned part is ordered, using ChannelSortTimeComparator.
        Collections.sort(result, new ChannelSortTimeComparator(this));
        for (ChannelsEntity.ChannelEntity commonItem : commonCollection) {
            // Removes the matched list channels so they do not appear twice. For example, list A,
            // B, C with stored rows for C and A gives the sorted stored A and C, then B.
            tempData.remove(commonItem);
        }
        // Unpinned channels keep their original order after the pinned ones.
        result.addAll(tempData);
        return result;
    }

    /**
     * A channel counts as pinned when its sort time is non-empty. Entries taken from the database
     * in sortChannels keep their sort time; list channels lose theirs there.
     */
    private static boolean isPinned(ChannelsEntity.ChannelEntity channel) {
        return channel != null && channel.getSortTime() != null && !"".equals(channel.getSortTime());
    }

    /**
     * Fills the current program name, the next program name and its start time, and the progress
     * bar from the first two programs. It does nothing when the row now shows another position.
     */
    static void bindProgress(ChannelViewHolder holder, ProgramsEntity programsEntity, int position) {
        Logger.debug("TelevisionListAdapter", programsEntity.getProgram().get(0).getName() + "   " + position + "   " + holder.index);
        if (position == holder.index) {
            Logger.debug("TelevisionListAdapter", programsEntity.getProgram().get(0).getName() + " position equals");
            ProgramsEntity.ProgramEntity current = programsEntity.getProgram().get(0);
            holder.subtitle.setText(current.getName());
            // With a single program, the next-program and time fields keep the loading text that
            // getView set.
            if (programsEntity.getProgram().size() >= 2) {
                ProgramsEntity.ProgramEntity next = programsEntity.getProgram().get(1);
                holder.nextProgram.setText(next.getName());
                holder.time.setText(next.getStart_time());
                Logger.debug("TelevisionListAdapter", current.getName() + "    " + next.getName() + "   " + next.getStart_time());
            }
            // Times are parsed as HH:mm only, so all three fall on the same epoch day and only
            // clock time counts. For example, 20:00 to 21:30 at 20:45 gives max 5400000 and
            // progress 2700000. A program that ends at or before its start ends the next day, and
            // so does a time before that end, as 00:30 in 23:00 to 01:00.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
            String startTime = current.getStart_time().trim();
            String endTime = current.getEnd_time().trim();
            String nowTime = sdf.format(new Date());
            try {
                Date startTimeDate = sdf.parse(startTime);
                Date endTimeDate = sdf.parse(endTime);
                Date nowTimeDate = sdf.parse(nowTime);
                long startTimeMillis = startTimeDate.getTime();
                long endTimeMillis = endTimeDate.getTime();
                long nowTimeMillis = nowTimeDate.getTime();
                if (endTimeMillis <= startTimeMillis) {
                    if (nowTimeMillis < endTimeMillis) {
                        nowTimeMillis += 24 * 60 * 60 * 1000L;
                    }
                    endTimeMillis += 24 * 60 * 60 * 1000L;
                }
                // Both values are at most about two days in milliseconds, so the int casts cannot
                // overflow. A time before the start gives negative progress and a time after the
                // end exceeds max; ProgressBar clamps both into range.
                holder.progressBar.setMax((int) (endTimeMillis - startTimeMillis));
                holder.progressBar.setProgress((int) (nowTimeMillis - startTimeMillis));
                Logger.debug("TelevisionListAdapter", startTime + "  " + endTime + "  " + nowTime);
                Logger.debug("TelevisionListAdapter", startTimeMillis + "  " + endTimeMillis + "  " + nowTimeMillis);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void bindData() {
        // Sorts again from allChannels so pins changed since setChannels show up, then redraws.
        this.channels = sortChannels(this.allChannels, this.category);
        notifyDataSetChanged();
    }

    @Override
    public final void onScrollStateChanged(int scrollState) {
        // Only recorded; binding does not depend on it.
        this.scrollState = scrollState;
        Logger.debug("TelevisionListAdapter", "scrollState" + scrollState);
    }

    public final void setChannels(ChannelsEntity channels, String category) {
        // A new list on every call, so channels from an earlier call never get into later sorts.
        this.allChannels = new ArrayList<ChannelsEntity.ChannelEntity>();
        this.category = category;
        // With null input, channels keeps its previous contents while allChannels stays empty, so
        // a later bindData or release shows an empty list.
        if (!(channels == null || channels.getChannels() == null)) {
            this.channels = channels.getChannels();
            this.allChannels.addAll(channels.getChannels());
        }
        // Sorted at once, but unlike bindData this does not call notifyDataSetChanged.
        this.channels = sortChannels(this.channels, category);
    }

    @Override
    public final View getContentView() {
        return this.currentView;
    }

    @Override
    public final void release() {
        // Same sort and redraw as bindData.
        this.channels = sortChannels(this.allChannels, this.category);
        notifyDataSetChanged();
    }

    @Override
    public final View getFooterView() {
        // This list has no footer.
        return null;
    }

    @Override
    public final int getCount() {
        return this.channels.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.channels.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            Logger.debug("TelevisionListAdapter", Integer.valueOf(position));
            // Inflated without a parent, so layout attributes on the item's root view are not
            // applied.
            view = LayoutInflater.from(this.context).inflate(R.layout.item_listview_tv, null);
            ChannelViewHolder holder = new ChannelViewHolder();
            holder.poster = (HttpChangeUrlImageView) view.findViewById(R.id.imageview_video_clip);
            holder.title = (TextView) view.findViewById(R.id.textview_tv_item_channel);
            holder.subtitle = (TextView) view.findViewById(R.id.textview_tv_item_program_current);
            holder.time = (TextView) view.findViewById(R.id.textview_tv_item_time);
            holder.nextProgram = (TextView) view.findViewById(R.id.textview_tv_item_program_next);
            holder.icon = (ImageView) view.findViewById(R.id.imagebutton_tv_item_top);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.view_progress_bar);
            // The adapter itself handles every row's pin icon. onClick finds the row through the
            // icon's parent and that parent's tag.
            holder.icon.setOnClickListener(this);
            view.setTag(holder);
        }
        // currentView ends up as whichever view was most recently bound to position 0.
        if (position == 0) {
            this.currentView = view;
        }
        ChannelsEntity.ChannelEntity channelEntity = this.channels.get(position);
        ChannelViewHolder holder = (ChannelViewHolder) view.getTag();
        holder.title.setText(channelEntity.getName());
        Logger.debug("TelevisionListAdapter", "name : " + channelEntity.getName() + " code : " + channelEntity.getCode());
        // Set before any request starts, so replies and bindProgress can compare it with their own
        // position.
        holder.index = position;
        if (isPinned(channelEntity)) {
            // The icon shows which action a tap performs: a pinned channel gets the cancel icon.
            holder.icon.setImageResource(R.drawable.item_top_cancel);
        } else {
            holder.icon.setImageResource(R.drawable.item_top);
        }
        // Loading text and zero progress replace what a reused row showed for its earlier channel
        // until program data is bound.
        holder.subtitle.setText(R.string.loading);
        holder.time.setText(R.string.loading);
        holder.nextProgram.setText(R.string.loading);
        holder.progressBar.setProgress(0);
        if (holder.title != null) {
            // cancel the request still pending for the recycled row
            if (holder.title.getTag() != null) {
                ((AbsRequest<?>) holder.title.getTag()).cancel();
            }
            // May bind cached programs right away, through bindProgress, instead of returning a
            // request.
            AbsRequest<byte[]> programRequest = requestProgram(holder, position);
            // On null, the tag keeps the earlier request, which was just cancelled.
            if (programRequest != null) {
                holder.title.setTag(programRequest);
            }
        }
        String code = this.channels.get(position).getCode();
        Logger.debug("TelevisionListAdapter", "code : " + code + "  position: " + position);
        // While infoCache is null, every row bound sends its own request; after the first success,
        // rows read from the cache.
        if (this.infoCache == null) {
            new MediaService(this.context).fetchJson(new ProgramCallback(this, holder, position, code));
        } else {
            // A code missing from the cache leaves poster and streamUrl as they were.
            JSONObject channelInfo = this.infoCache.optJSONObject(code);
            // The log line prints the whole cached JSON on every bind.
            Logger.debug("TelevisionListAdapter", "info!=null" + (channelInfo != null) + this.infoCache.toString());
            if (channelInfo != null) {
                String image = channelInfo.optString("image");
                String m3u8 = channelInfo.optString("tv");
                Logger.debug("TelevisionListAdapter", "image: " + image);
                Logger.debug("TelevisionListAdapter", "m3u8: " + m3u8);
                holder.poster.loadImageUrl(image);
                // streamUrl receives the "tv" field of this channel's JSON entry.
                holder.streamUrl = m3u8;
            }
        }
        return view;
    }

    @Override
    public final void onClick(View view) {
        Logger.debug("TelevisionListAdapter", "onClick");
        // The icon's parent must be the row view that holds the ChannelViewHolder as its tag, as
        // set up in getView.
        View parentView = (View) view.getParent();
        ChannelViewHolder holder = (ChannelViewHolder) parentView.getTag();
        // holder.index indexes the current channels list. A pinned channel is dismissed to the
        // right and an unpinned one to the left.
        if (isPinned(this.channels.get(holder.index))) {
            this.listView.dismissRight(parentView, holder.index);
        } else {
            this.listView.dismissLeft(parentView, holder.index);
        }
    }
}
