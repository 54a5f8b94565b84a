/*
 * Shows the films of one cast member. onCreate reads the extras, sets a six-column grid over the
 * credits list, and requests the person's movie credits through ApiClient. onJsonReply turns the
 * cast array into MovieCreditModel items, and showCredits refills the list and shows the first
 * item's facts. The adapter also holds a CreditItemCallback on this activity. showCredit looks up
 * a playlist movie with the same title in the Realm store and returns it as the activity result.
 */
package shtv.Shadeeds.youtivi.pages.movie;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

import api.ApiClient;

import app.adapters.CatchUpAdapter;
import app.images.ImageLoader;
import app.callbacks.JsonReceiver;
import app.callbacks.SwitchCallback;
import app.movies.CreditItemCallback;

import compat.BaseCompatActivity;

import io.realm.Realm;



import shadeed.auraplay.R;
import shtv.Shadeeds.youtivi.base.ContentLoader;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.models.MovieCreditModel;
import shtv.Shadeeds.youtivi.models.MovieModel;

/**
 * The movies of one cast member (extras person_id and name), from the movie database. The focused
 * movie's poster and facts show above the grid; picking one that the playlist has returns it to
 * the detail screen (result extras name and stream_id).
 */
public class MovieCreditActivity extends BaseCompatActivity implements JsonReceiver {
    /** Read by the credit listeners before they call in; it counts the credit screens opened. */
    public static int sharedState;
    /**
     * Taken from the person_id extra; 0 when the extra is missing.
     */
    public int personId;
    public String name;
    /**
     * The one list the adapter shows. It is refilled in place, so the adapter keeps the same
     * reference.
     */
    public ArrayList<MovieCreditModel> credits = new ArrayList<>();
    public CatchUpAdapter adapter;
    public TextView nameText, titleText, releaseText, characterText, overviewText;
    public ImageView posterImage;
    public RecyclerView creditList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Incremented before the layout is set, once per created screen.
        sharedState++;
        setContentView(R.layout.activity_movie_credit);
        nameText = findViewById(R.id.txt_name);
        titleText = findViewById(R.id.txt_title);
        releaseText = findViewById(R.id.txt_release);
        characterText = findViewById(R.id.txt_character);
        overviewText = findViewById(R.id.txt_overview);
        posterImage = findViewById(R.id.image_poster);
        creditList = findViewById(R.id.recycler_credits);

        personId = getIntent().getIntExtra("person_id", 0);
        name = getIntent().getStringExtra("name");
        nameText.setText(name);

        adapter = new CatchUpAdapter(0);
        // adapter.data is this same list, so showCredits only has to refill it and notify.
        adapter.data = credits;
        adapter.extra = this;
        adapter.auxiliary = new CreditItemCallback(this);
        // Row 0 starts selected, matching showCredits, which shows the first credit's facts.
        adapter.selectedIndex = 0;
        creditList.setLayoutManager(new GridLayoutManager(this, 6));
        creditList.setAdapter(adapter);
        loadCredits();
    }

    public void loadCredits() {
        try {
            // The request path is appended to ContentLoader.serverKey, which is also what
            // ApiClient.getService is given.
            ApiClient.getService(ContentLoader.serverKey).getCredits(ContentLoader.serverKey + "person/" + personId + "/movie_credits?api_key=" + ContentLoader.apiKey).enqueue(new SwitchCallback(2, this));
        } catch (Exception e) {
            // A failure while building the request shows an empty grid instead of waiting for a
            // reply.
            showCredits(new ArrayList<>());
        }
    }

    /** The movie database's answer (SwitchCallback mode 2); null when the request failed. */
    @Override
    public void onJsonReply(JSONObject data) {
        ArrayList<MovieCreditModel> list = null;
        // No answer, or no cast array, leaves an empty list. Gson maps each cast entry onto
        // MovieCreditModel.
        if (data != null && data.optJSONArray("cast") != null) {
            list = new Gson().fromJson(data.optJSONArray("cast").toString(), new TypeToken<ArrayList<MovieCreditModel>>() {
            }.getType());
        }
        // showCredits always receives a list, never null.
        showCredits(list != null ? list : new ArrayList<>());
    }

    public void showCredits(ArrayList<MovieCreditModel> list) {
        // Cleared in place rather than replaced, because the adapter holds this list.
        credits.clear();
        credits.addAll(list);
        adapter.notifyDataSetChanged();
        // With no credits, the facts and poster keep what the layout shows.
        if (!credits.isEmpty()) {
            selectCredit(credits.get(0));
        }
    }

    /** The focused movie's poster and facts. */
    public void selectCredit(MovieCreditModel credit) {
        titleText.setText(credit.getTitle());
        releaseText.setText(credit.getRelease_date());
        characterText.setText(credit.getCharacter());
        overviewText.setText(credit.getOverview());
        // The poster address is ContentLoader.userKey followed by the credit's poster_path.
        ImageLoader.loadPoster(this, posterImage, ContentLoader.userKey + credit.getPoster_path(), R.drawable.media_placeholder, R.drawable.media_error_bg, 710, 960, 20);
    }

    /** A picked movie goes back to the detail screen when the playlist has one of that title. */
    public void showCredit(MovieCreditModel credit) {
        selectCredit(credit);
        // Matched by exact title against the stored name, and the first match wins, so a playlist
        // entry whose name differs from the title is not found.
        MovieModel movie = ((Realm) ChannelRepository.getInstance(this).store).where(MovieModel.class).equalTo("name", credit.getTitle()).findFirst();
        if (movie == null) {
            // Stays on this screen so another movie can be picked.
            Toast.makeText(this, getString(R.string.movie_not_in_playlist, credit.getTitle()), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent result = new Intent();
        result.putExtra("name", movie.getName());
        result.putExtra("stream_id", movie.getStream_id());
        result.putExtra("category_name", movie.getCategory_name());
        // The caller reads name, stream_id and category_name from the result.
        setResult(RESULT_OK, result);
        finish();
    }
}
