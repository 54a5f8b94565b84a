/*
 * Lists the programme guide of the channel that the enclosing live screen is playing. onCreate
 * reads the channel name, and onCreateView builds the list around listings and starts the request.
 * The answer comes back later to showListings. Because the view can be gone by then, onDestroyView
 * clears the view fields, and showListings returns early when listView is null.
 */
package epg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;

import api.ApiClient;

import app.adapters.ConnectEpgAdapter;
import app.core.MultiHandler;

import livetv.LiveBaseFragment;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.base.BaseFragment;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.CatchUpEpg;

/**
 * EPG of the playing channel, shown by the live screen over itself (openEpgFragment). The
 * arguments carry "tag" and the channel "name"; the stream comes from the live screen that holds
 * this fragment. The listings arrive through MultiHandler kind 6, which sets listings and calls
 * showListings.
 */
public final class EpgFragment extends BaseFragment {
    /**
     * Starts empty so the adapter has a list before the first answer; showListings hands its
     * argument to the adapter without updating this field.
     */
    public List<CatchUpEpg> listings = new ArrayList<>();
    public String channelName = "";
    public TextView channelView;
    public TextView emptyView;
    public RecyclerView listView;
    public ConnectEpgAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            fragmentTag = arguments.getString("tag");
            // A missing name leaves the channel title empty.
            channelName = arguments.getString("name", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_epg, container, false);
        channelView = root.findViewById(R.id.txt_epg_channel);
        emptyView = root.findViewById(R.id.txt_epg_empty);
        listView = root.findViewById(R.id.recycler_epg_list);
        words = DeviceUtils.getWords(getContext());
        channelView.setText(channelName);
        adapter = new ConnectEpgAdapter(1);
        adapter.data = getContext();
        adapter.epgItems = listings;
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        loadListings();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        channelView = null;
        emptyView = null;
        listView = null;
    }

    /** Asks the panel for the EPG of the stream the live screen plays. */
    public void loadListings() {
        // The parent fragment must be a LiveBaseFragment. A missing parent only fails inside the
        // try, where it ends, like any failure while building or sending the request, in an empty
        // list and the "no information" text.
        LiveBaseFragment live = (LiveBaseFragment) getParentFragment();
        try {
            ApiClient.getService(repository.getServerUrl())
                    .getLiveEpg(repository.getUsername(), repository.getPassword(), live.currentStreamId)
                    .enqueue((Callback) new MultiHandler(6, this));
        } catch (Exception e) {
            listings = new ArrayList();
            showListings(listings);
        }
    }

    /** Shows the listings, the programme on air first; an empty list shows "no information". */
    public void showListings(List list) {
        // The answer can arrive after onDestroyView; without this check the cleared views would
        // throw.
        if (listView == null) {
            return;
        }
        adapter.epgItems = list;
        adapter.notifyDataSetChanged();
        // Null counts as empty. Focus moves into the list only when it has rows, so an empty guide
        // leaves the focus where it was.
        if (list == null || list.isEmpty()) {
            emptyView.setText(words.getNo_information());
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.requestFocus();
        }
    }
}
