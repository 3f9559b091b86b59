/*
 * Shows a video's episodes as a paged list, sorted DESC, with a loading footer below it.
 * onCreateView builds the list, adapter and listeners, then calls loadEpisodes. loadEpisodes
 * requests the current page in pages of 20 and sets loading as the request starts.
 * EpisodeListCallback receives each page. The fields are package-private, so other classes in this
 * package, such as the callback and listeners, can reach them. A tap pushes the episode through
 * sendDataToDLNAServer.
 */
package com.dravazo.domyphonemate.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.service.MediaService;
import com.dravazo.domyphonemate.service.entity.VideoTvListEntity;
import com.dravazo.domyphonemate.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class EpisodeListFragment extends BaseFragment {
    ListView listView;
    String vid;
    int firstVisible;
    int visibleCount;
    int totalCount;
    /**
     * Starts at -1, which is not a valid list position.
     */
    int selectedIndex = -1;
    EpisodeListAdapter adapter;

    /**
     * This is the 1-based page number that the next request will fetch. A failed request steps it
     * back, so the next scroll fetches that page again.
     */
    int page = 1;
    /**
     * loadEpisodes sets this to true as each request starts; nothing in this class clears it.
     */
    boolean loading = false;
    View footerView;

    /**
     * Pushes a JSON object holding vid and the episode num through DomyApplication.pushVideo with
     * the tag TUZI, skipping entries missing an id or num. position indexes adapter.getItems(), so
     * it must be an item position and not the footer's.
     */
    final void sendDataToDLNAServer(final int position) {
        final VideoTvListEntity.Result tvResult = adapter.getItems().get(position);
        if (null != tvResult.getId() && null != tvResult.getNum()) {
            JSONObject object = new JSONObject();
            try {
                object.putOpt("vid", vid);
                object.putOpt("num", tvResult.getNum());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Logger.debug("EpisodeListFragment", "EpisodeListFragment#sendDataToDLNAServer:"
                    + object.toString());
            DomyApplication.pushVideo(object.toString(), "TUZI");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        vid = bundle.getString("vid");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        ListView convertView = (ListView) inflater.inflate(R.layout.fragment_episode_list, null);
        listView = convertView;
        footerView = inflater.inflate(R.layout.view_footer_loading, null);
        // On older Android versions, ListView requires footers to be added before setAdapter, so
        // this call comes first; the footer then starts hidden.
        convertView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        adapter = new EpisodeListAdapter(this);
        convertView.setAdapter(adapter);

        convertView.setOnItemClickListener(new EpisodeItemClickListener(this));
        convertView.setOnScrollListener(new EpisodeScrollListener(this));
        // The first page is requested as soon as the view exists, with page still at 1.
        loadEpisodes();
        return listView;
    }

    final void loadEpisodes() {
        loading = true;
        final MediaService service = new MediaService(getActivity());
        // page is sent as a string, so page 2 becomes "2"; each page holds up to 20 entries,
        // sorted DESC.
        service.fetchVideoTvList(new EpisodeListCallback(this), vid, "DESC", page + "",
                "20", "url");
    }
}
