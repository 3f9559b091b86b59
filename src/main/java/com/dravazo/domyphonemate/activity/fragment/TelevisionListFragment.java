/*
 * Shows the TV channel list for one tab, chosen by the currentTab argument: 0 is cctv, 1 is tv and
 * 2 is local. loadChannels clears the adapter and reads stored channels on a background thread.
 * onDatabaseChannelsLoaded shows those channels, or falls back to the network when the database
 * has none. Pull-to-refresh arrives through onRefresh and always fetches from the network.
 * onCreateView sets up the list view, its header time, and remove and click handling, and it must
 * run before loadChannels does anything.
 */
package com.dravazo.domyphonemate.activity.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.common.adapter.TelevisionListAdapter;
import com.dravazo.domyphonemate.service.MediaService;
import com.dravazo.domyphonemate.service.dao.impl.ChannelDao;
import com.dravazo.domyphonemate.service.entity.ChannelsEntity;
import com.dravazo.domyphonemate.utils.DateFormatter;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.view.tvlist.TVContainerView;
import com.dravazo.domyphonemate.view.tvlist.impl.ImageFloatView;
import com.dravazo.domyphonemate.view.tvlist.impl.RefreshListener;
import com.dravazo.domyphonemate.view.tvlist.impl.TopListView;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TelevisionListFragment extends BaseFragment implements RefreshListener {

    TelevisionListAdapter adapter;
    MediaService dataService;
    ChannelDao channelDao;
    TopListView listView;
    int currentTab;
    /**
     * Set only once the adapter and list view exist; until then loadChannels returns early,
     * because it uses both.
     */
    private boolean ready = false;
    /**
     * databaseUpdated is set through markDatabaseUpdated, and loadingChannels is cleared by
     * onLoadFinished.
     */
    boolean databaseUpdated = false;
    boolean loadingChannels = false;
    /**
     * Created on the thread that constructs the fragment; work posted through it runs on that
     * thread's looper.
     */
    Handler handler = new Handler();

    /**
     * Receives the channels read from the database. An empty result falls back to the network,
     * fetching the channel snapshot first if it is still missing.
     */
    final void onDatabaseChannelsLoaded(final ChannelsEntity channels) {
        Logger.debug("TelevisionListFragment", "database item count : " + channels.getChannels().size());
        // With an empty database, the JSON config is fetched first if DomyApplication.tvFrames is
        // still null; otherwise channels come straight from the network.
        if (channels.getChannels().size() == 0) {
            if (DomyApplication.tvFrames == null) {
                dataService.fetchJson(new JsonConfigCallback(this));
            } else {
                loadFromNetwork();
            }
        } else {
            // Posting moves the adapter update onto the handler's thread, since this method may be
            // called from the query thread started by loadChannels.
            handler.post(new ChannelAdapterUpdateTask(this, channels));
        }
    }

    // sorts by channel name using the Chinese collation order
    final void sortChannels(final List<ChannelsEntity.ChannelEntity> list) {
        final RuleBasedCollator collator = (RuleBasedCollator) Collator.getInstance(Locale.CHINA);
        Collections.sort(list, new ChannelNameComparator(this, collator));
    }

    /**
     * Static helper that clears loadingChannels on the given fragment.
     */
    static void onLoadFinished(TelevisionListFragment fragment) {
        fragment.loadingChannels = false;
    }

    /**
     * Any tab number other than 0, 1 or 2 gives an empty key.
     */
    final String getTabKey() {
        String tabKey = "";
        switch (currentTab) {
        case 0: {
            tabKey = "cctv";
            break;
        }
        case 1: {
            tabKey = "tv";
            break;
        }
        case 2: {
            tabKey = "local";
            break;
        }
        }
        return tabKey;
    }

    /**
     * ChannelNetworkCallback receives the same tab key that the request used.
     */
    final void loadFromNetwork() {
        final String tabKey = getTabKey();
        dataService.fetchChannels(new ChannelNetworkCallback(this, tabKey), tabKey);
    }

    final void markDatabaseUpdated() {
        databaseUpdated = true;
    }

    public final void loadChannels() {
        if (!ready) {
            return;
        }
        final String tabKey = getTabKey();

        // The list is emptied first so old channels do not stay visible while the query runs;
        // listView.init() then resets the list view.
        final ChannelsEntity channels = new ChannelsEntity();
        channels.setChannels(new ArrayList<>());
        adapter.setChannels(channels, tabKey);
        adapter.notifyDataSetChanged();
        listView.init();
        // The database query runs on its own thread, not on the caller's.
        new Thread(new LocalChannelQueryTask(this)).start();
    }

    @Override
    public final void onRefresh() {
        final String tabKey = getTabKey();
        dataService.fetchChannels(new ChannelRefreshCallback(this, tabKey), tabKey);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments bundle is read without a null check, so it must be set before the fragment
        // is created.
        currentTab = bundle.getInt("currentTab");
        dataService = new MediaService(getActivity());
        channelDao = ChannelDao.FACTORY.create(getActivity());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final TVContainerView convertView = (TVContainerView) inflater.inflate(
                R.layout.fragment_tv_list, null);
        final String tabKey = getTabKey();
        final Context context = getActivity();
        long updateMillis = System.currentTimeMillis();
        if (null != context) {
        	// The last update time is stored per tab under the tab key; when no value is stored,
        	// the current time is shown.
        	final SharedPreferences pref = context.getSharedPreferences("television_update_time", Context.MODE_PRIVATE);
        	if (null != pref) {
        		updateMillis = pref.getLong(tabKey, updateMillis);
        	}
        }
        listView = (TopListView) inflater.inflate(R.layout.listview_tv, null);
        listView.setRefreshListener(this);
        // The header label reads "last update time" in Chinese, followed by the time formatted as
        // yyyy/MM/dd HH:mm.
        listView.setUpdatedAt("最后更新时间" + DateFormatter.formatDate("yyyy/MM/dd HH:mm", updateMillis));
        listView.enableDismiss();
        listView.setRemoveCallback(new ChannelDbListener(this));
        listView.setItemClickListener(new ChannelClickListener(this));

        convertView.setListView(listView);
        convertView.setLeftFloatView(new ImageFloatView(getActivity(), listView));
        adapter = new TelevisionListAdapter(getActivity(), listView);
        // ready is set only after the adapter exists, and loadChannels then runs for the first
        // time.
        ready = true;
        loadChannels();
        return convertView;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("TelevisionListFragment", "onPause");
    }
}
