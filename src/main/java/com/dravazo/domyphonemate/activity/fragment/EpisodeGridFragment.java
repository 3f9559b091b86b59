/*
 * Shows every episode of one video in a grid and pushes the tapped episode out through
 * DomyApplication.pushVideo. onCreate reads vid and episodeNum from the arguments. onCreateView
 * creates the adapter and requests the episode list for vid in a single call: page 1, with up to
 * 5000 entries. A tap goes through EpisodeGridItemClickListener to sendDataToDLNAServer, which
 * reads the tapped entry from the adapter.
 */
package com.dravazo.domyphonemate.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.service.MediaService;
import com.dravazo.domyphonemate.service.entity.VideoTvListEntity;
import com.dravazo.domyphonemate.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class EpisodeGridFragment extends Fragment {
    String vid;
    private int episodeNum;
    EpisodeGridAdapter adapter;

    /**
     * Builds a JSON object holding vid and the episode num and hands it to
     * DomyApplication.pushVideo with the tag TUZI. Entries lacking an id or num are skipped.
     * putOpt leaves out a null vid rather than storing it.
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
            Logger.debug("TelevisionEpisodeFragment", "EpisodeGridFragment#sendDataToDLNAServer:"
                    + object.toString());
            DomyApplication.pushVideo(object.toString(), "TUZI");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        episodeNum = bundle.getInt("episodeNum");
        vid = bundle.getString("vid");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        GridView convertView = (GridView) inflater.inflate(R.layout.fragment_episode_grid, null);
        
        convertView.setOnItemClickListener(new EpisodeGridItemClickListener(this));
        adapter = new EpisodeGridAdapter(this);
        final MediaService service = new MediaService(getActivity());
        // A single request for up to 5000 entries means the grid does not page; the callback
        // receives the grid view itself.
        service.fetchVideoTvList(new EpisodeGridCallback(this, convertView), vid, null, "1", "5000", "url");
        return convertView;
    }
}
