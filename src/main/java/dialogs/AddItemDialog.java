/*
 * Takes a playlist address and an optional account, checks them over the network, and on success
 * saves them through ChannelRepository and closes. onClick builds a Retrofit call from the entered
 * values and hands its answer to a BooleanResponseCallback that wraps a ResultListener of kind 13.
 * If building the call fails, checked(false) runs straight away. The host must set context, and
 * listener if closing should go through it, before showing the dialog. When editing, editIndex
 * picks the row of PlaylistActivity.playlists that fills the fields.
 */
package dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.callbacks.ResultListener;

import api.ApiClient;

import app.callbacks.BooleanResponseCallback;
import app.sorting.DismissAction;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.Call;

import shadeed.auraplay.R;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.AppInfoModel;
import shtv.Shadeeds.youtivi.models.WordModels;
import shtv.Shadeeds.youtivi.pages.MainActivity;
import shtv.Shadeeds.youtivi.pages.playlist.PlaylistActivity;

/**
 * Enters a playlist: an Xtream panel address with user and password, or an M3U address (no user).
 * OK first checks it (the account at the panel's player_api.php, or the M3U address); a playlist
 * that can't be loaded is not saved. A checked one becomes the current playlist and the listener
 * closes the dialog; from the main activity (settings) the playlist is then loaded. editIndex -1
 * adds; otherwise the fields start with the values of that row of the playlists screen.
 */
public class AddItemDialog extends DialogFragment implements View.OnClickListener {
    public Context context;
    public DismissAction listener;
    public int editIndex = -1;
    public TextView titleText;
    public EditText nameInput, urlInput, usernameInput, passwordInput;
    public Button okButton, cancelButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_item, container, false);
        titleText = view.findViewById(R.id.txt_title);
        nameInput = view.findViewById(R.id.et_name);
        urlInput = view.findViewById(R.id.et_url);
        usernameInput = view.findViewById(R.id.et_username);
        passwordInput = view.findViewById(R.id.et_password);
        okButton = view.findViewById(R.id.btn_ok);
        cancelButton = view.findViewById(R.id.btn_cancel);
        WordModels words = DeviceUtils.getWordModels(getContext());
        titleText.setText(words.getAdd_playlist());
        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Fields are filled only when context is the playlists activity, and editIndex must then
        // be a valid index of its list or get throws.
        if (editIndex >= 0 && context instanceof PlaylistActivity) {
            AppInfoModel.UrlModel playlist = ((PlaylistActivity) context).playlists.get(editIndex);
            nameInput.setText(playlist.getName());
            urlInput.setText(playlist.getUrl());
            usernameInput.setText(playlist.getUsername());
            passwordInput.setText(playlist.getPassword());
        }
        nameInput.requestFocus();
        return view;
    }

    @Override
    public void onClick(View v) {
        // Any click other than OK closes the dialog with no check.
        if (v.getId() != R.id.btn_ok) {
            dismiss();
            return;
        }
        String url = urlInput.getText().toString().trim();
        // An empty address stops here with an error on the field, and no request is made.
        if (url.isEmpty()) {
            urlInput.setError(getString(R.string.playlist_url_missing));
            urlInput.requestFocus();
            return;
        }
        String username = usernameInput.getText().toString().trim();
        // OK stays disabled until checked turns it back on, so repeated taps can't start parallel
        // checks.
        okButton.setEnabled(false);
        try {
            Call<ResponseBody> check = username.isEmpty() ? ApiClient.getService(HttpUrl.get(url).resolve("/").toString()).getPlaylist(url)
                    : ApiClient.getService(url).authenticate(username, passwordInput.getText().toString());
            check.enqueue(new BooleanResponseCallback(new ResultListener(this, 13, null), 0));
        } catch (IllegalArgumentException e) {
            checked(false);
        }
    }

    /** The answer of the check of the entered playlist: saved and loaded when it can be loaded. */
    public void checked(boolean ok) {
        // The answer can come after the dialog has gone; this guard keeps getContext and the views
        // from being used on a detached fragment.
        if (!isAdded()) {
            return;
        }
        okButton.setEnabled(true);
        if (!ok) {
            Toast.makeText(getContext(), R.string.playlist_load_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        String username = usernameInput.getText().toString().trim();
        // The values are read again from the fields. The password is kept untrimmed, and whether
        // the user is empty is passed last, matching the M3U choice in onClick.
        new ChannelRepository(getContext(), 0).savePlaylist(urlInput.getText().toString().trim(), username, passwordInput.getText().toString(), username.isEmpty());
        if (listener != null) {
            listener.dismiss();
        } else {
            dismiss();
        }
        // The reload runs after closing, and only when the host is MainActivity; from the
        // playlists screen nothing is reloaded here.
        if (context instanceof MainActivity) {
            ((MainActivity) context).reloadPlaylist();
        }
    }
}
