/*
 * Lists the playlists the device may use and switches between them. loadPlaylists rebuilds one
 * shared list from the service's saved app info. When needed, it adds a row for the playlist the
 * repository holds now; editPlaylist and deletePlaylist change that data and then call it again.
 * connectPlaylist loads a playlist's content on a worker thread, and the main thread either stores
 * it and opens MainActivity or reports the failure. connectedIndex, the adapter's selectedPosition
 * and the repository's current server and user must agree, so every change goes through
 * loadPlaylists.
 */
package shtv.Shadeeds.youtivi.pages.playlist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.adapters.PortalAdapter;

import compat.BaseCompatActivity;

import dialogs.AddItemDialog;

import playlists.PlaylistContent;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.app.MyApp;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.AppInfoModel;
import shtv.Shadeeds.youtivi.models.WordModels;
import shtv.Shadeeds.youtivi.pages.CategoryClickListener;
import shtv.Shadeeds.youtivi.pages.MainActivity;

/**
 * The playlist (portal) chooser. A click on a playlist is handled by CategoryClickListener kind
 * 7: the one typed in on this device (id "0") connects at once, the others open the
 * connect/edit/delete dialog (kind 3). Connecting loads the playlist's categories and streams
 * from its panel into the store and opens the main activity.
 */
public class PlaylistActivity extends BaseCompatActivity {
    /** Read by CategoryClickListener before it uses the activity; it holds nothing. */
    public static int initFlag;

    public WordModels strings;
    public ChannelRepository repository;
    /** True when opened from the main activity ("is_home"), so a running playlist can be kept. */
    public boolean openedFromHome;
    /** The row of the playlist that is connected now, -1 for none. */
    public int connectedIndex = -1;
    public AppInfoModel.UrlModel selectedPlaylist;
    public int focusedIndex;
    public List<AppInfoModel.UrlModel> playlists = new ArrayList<>();
    public PortalAdapter adapter;
    public RecyclerView portalList;
    public TextView emptyText;
    public View loadingView;
    /**
     * Carries connectPlaylist's result from the worker thread back to the UI thread, where views
     * may be touched.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);
        openedFromHome = getIntent().getBooleanExtra("is_home", false);
        strings = DeviceUtils.getWordModels(this);
        repository = new ChannelRepository(this, 0);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.playlists);
        emptyText = findViewById(R.id.txt_empty);
        loadingView = findViewById(R.id.ly_loading);
        Button addButton = findViewById(R.id.btn_add);
        addButton.setText(strings.getAdd_playlist());
        addButton.setOnClickListener(view -> editPlaylist(-1));
        portalList = findViewById(R.id.recycler_portal);
        portalList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built before loadPlaylists runs, since that method writes its
        // selectedPosition and notifies it.
        adapter = new PortalAdapter();
        adapter.activity = this;
        adapter.listener = new CategoryClickListener(7, this);
        adapter.protectedLabel = strings.getPlaylist_protected();
        adapter.connectedLabel = getString(R.string.connected);
        // The adapter holds this same list object; loadPlaylists clears and refills it in place,
        // so the adapter never needs a new list.
        adapter.items = playlists;
        portalList.setAdapter(adapter);
        loadPlaylists();
        // With the "reload" extra the current playlist is fetched again at once; with no current
        // playlist nothing is loaded and the chooser stays open.
        if (getIntent().getBooleanExtra("reload", false) && connectedIndex != -1) {
            connectPlaylist(playlists.get(connectedIndex));
        }
    }

    /**
     * The playlists: those the app's service registered for the device, after the one typed in on
     * this device (id "0"): the current playlist when it is none of the service's. The connected
     * one is the one whose server and user are the current ones.
     */
    public void loadPlaylists() {
        playlists.clear();
        AppInfoModel appInfo = MyApp.from(this).loadAppInfo();
        if (appInfo != null && appInfo.getUrls() != null) {
            playlists.addAll(appInfo.getUrls());
        }
        connectedIndex = -1;
        // When several rows match, the last one wins, as the loop does not stop at the first.
        for (int i = 0; i < playlists.size(); i++) {
            if (isCurrent(playlists.get(i))) {
                connectedIndex = i;
            }
        }
        // Example: the service lists two playlists, neither matches the stored server and user,
        // and a server is stored. A row with id "0" is put first, named by the URL's host (or by
        // the whole URL when it has no host), and marked connected.
        if (connectedIndex == -1 && !repository.getServerUrl().isEmpty()) {
            Uri server = Uri.parse(repository.getServerUrl());
            playlists.add(0, new AppInfoModel.UrlModel("0", server.getHost() != null ? server.getHost() : repository.getServerUrl(), repository.getServerUrl(), repository.getUsername(), repository.getPassword(), "0"));
            connectedIndex = 0;
        }
        adapter.selectedPosition = connectedIndex;
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(playlists.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** True for the playlist whose server and user are the current ones. */
    public boolean isCurrent(AppInfoModel.UrlModel playlist) {
        // String.valueOf turns a null user name into "null", so such a row matches only a stored
        // user written that way; a row without a URL never matches.
        return playlist.getUrl() != null && playlist.getUrl().equals(repository.getServerUrl())
                && String.valueOf(playlist.getUsername()).equals(repository.getUsername());
    }

    /** Opens the playlist dialog: row index to edit that playlist, -1 to add one. */
    public void editPlaylist(int index) {
        // A second tap while the dialog is open would show a second one; the tag lookup stops
        // that.
        if (getSupportFragmentManager().findFragmentByTag("fragment_add") != null) {
            return;
        }
        AddItemDialog addItemDialog = new AddItemDialog();
        addItemDialog.context = this;
        addItemDialog.editIndex = index;
        // OK makes the entered playlist the current one; it is then loaded. Until it has loaded
        // (storePlaylist), the playlist in use stays the current one.
        String[] previous = {repository.getServerUrl(), repository.getUsername(), repository.getPassword()};
        boolean previousM3u = repository.isM3u();
        addItemDialog.listener = () -> {
            addItemDialog.dismiss();
            // The order matters: loadPlaylists must run while the entered playlist is still
            // current, so that connectedIndex points to it. Restoring the previous server, user,
            // password and M3U flag before it would make the old playlist the connected one.
            loadPlaylists();
            repository.savePlaylist(previous[0], previous[1], previous[2], previousM3u);
            if (connectedIndex != -1) {
                connectPlaylist(playlists.get(connectedIndex));
            }
        };
        addItemDialog.show(getSupportFragmentManager(), "fragment_add");
    }

    /**
     * Forgets a playlist: the one typed in here is no longer the current one, one of the service's
     * is dropped from its list as last saved.
     */
    public void deletePlaylist(AppInfoModel.UrlModel playlist) {
        if (isCurrent(playlist)) {
            // Empty credentials leave no current playlist, so loadPlaylists adds no id "0" row.
            repository.savePlaylist("", "", "", false);
        }
        // The id "0" row lives only in the repository's credentials, so only other ids are looked
        // up in the saved app info.
        if (!"0".equals(playlist.getId())) {
            AppInfoModel appInfo = MyApp.from(this).loadAppInfo();
            if (appInfo != null) {
                // Only the first entry with that id is removed; ids are compared as strings.
                for (int i = 0; i < appInfo.getUrls().size(); i++) {
                    if (String.valueOf(appInfo.getUrls().get(i).getId()).equals(playlist.getId())) {
                        appInfo.getUrls().remove(i);
                        break;
                    }
                }
                ((android.content.SharedPreferences) repository.store).edit().putString("app_info", new Gson().toJson(appInfo)).apply();
            }
        }
        // Rebuilding finds the new connected row and hides or shows the empty text.
        loadPlaylists();
    }

    /**
     * Makes playlist the current one: reads its categories, channels, films and series from its
     * panel or its M3U file into the store, then opens the main activity. Nothing changes when
     * the panel refuses the account or the playlist cannot be read.
     */
    public void connectPlaylist(AppInfoModel.UrlModel playlist) {
        // The loading view stays up until showLoadFailed hides it or openMain finishes the
        // activity.
        loadingView.setVisibility(View.VISIBLE);
        new Thread(() -> {
            // PlaylistContent.load runs off the UI thread; a null result stands for a refused
            // account or an unreadable playlist.
            PlaylistContent content = PlaylistContent.load(playlist);
            mainHandler.post(() -> {
                if (content == null) {
                    showLoadFailed();
                    // An automatic update at start that fails goes on with the stored content.
                    if (getIntent().getBooleanExtra("reload", false) && !openedFromHome) {
                        // Opened from the main activity, the chooser instead stays open after a
                        // failure, so the user can pick another playlist.
                        openMain();
                    }
                } else {
                    storePlaylist(playlist, content);
                }
            });
        }).start();
    }

    public void showLoadFailed() {
        loadingView.setVisibility(View.GONE);
        Toast.makeText(this, R.string.playlist_load_failed, Toast.LENGTH_SHORT).show();
        // The list is rebuilt because editPlaylist may have put the previous credentials back,
        // which moves the connected row.
        loadPlaylists();
    }

    /** Saves what connectPlaylist loaded and opens the main activity on it. */
    public void storePlaylist(AppInfoModel.UrlModel playlist, PlaylistContent content) {
        // Storing happens on the UI thread, inside the handler post from connectPlaylist.
        content.store(this, playlist);
        openMain();
    }

    public void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task leaves MainActivity alone on the back stack, so Back from it cannot
        // return to this chooser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
