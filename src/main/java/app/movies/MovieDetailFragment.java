/*
 * Shows one movie and acts on it. newInstance packs name, stream id and category into arguments
 * that onCreate reads back; onCreateView fills the page from the local Realm record, then asks the
 * panel for details unless the playlist is M3U. invoke fills the rest and starts the cast lookup,
 * whose rows are set through showCast. The play, trailer, favourite and back buttons all go
 * through onClick. A favourite write ends in onFavoriteSaved, which redraws the button and posts
 * RESULT_KEY; a movie picked in a cast member's list returns through onCreditResult and opens a
 * new detail screen.
 */
package app.movies;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;

import app.adapters.MediaListAdapter;
import app.binding.MovieDetailsBinding;
import app.core.MultiHandler;
import app.images.ImageLoader;

import helpers.PlayerApp;

import helpers.CategoryHelper;

import io.realm.Realm;

import retrofit2.Callback;

import shadeed.auraplay.R;
import shared.ResponseCallback;
import shtv.Shadeeds.youtivi.base.BaseFragment;
import shtv.Shadeeds.youtivi.base.ContentLoader;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.CastModel;
import shtv.Shadeeds.youtivi.models.MovieInfoResponse;
import shtv.Shadeeds.youtivi.models.MovieModel;
import shtv.Shadeeds.youtivi.pages.CategoryClickListener;
import shtv.Shadeeds.youtivi.pages.MainActivity;
import shtv.Shadeeds.youtivi.pages.movie.MovieMobilePlayerActivity;
import shtv.Shadeeds.youtivi.pages.movie.MoviePlayerActivity;

/**
 * One movie: poster, facts and plot from the panel (get_vod_info), its cast from the movie
 * database, and play, trailer and favourite buttons. A favourite change is reported to the movies
 * screen (fragment result RESULT_KEY).
 */
public class MovieDetailFragment extends BaseFragment implements ResponseCallback, View.OnClickListener {
    /**
     * Key of the empty result posted after a favourite change; the listening screen must register
     * under this same key.
     */
    public static final String RESULT_KEY = "movie_detail";

    /**
     * Set directly by newInstance; it is not in the arguments, so after the system recreates the
     * fragment onCreate takes it from the activity instead.
     */
    public MainActivity host;
    /**
     * Realm record found by streamId in onCreateView; null when the store has no match, and then
     * play and favourite do nothing.
     */
    public MovieModel movie;
    /**
     * Last panel answer, null until it arrives or when it failed; play reads the plot and
     * playTrailer the trailer id from it.
     */
    public MovieInfoResponse info;
    public String name, streamId, categoryName;
    public MovieDetailsBinding binding;
    /** The cast row's adapter; null until the view exists. */
    public MediaListAdapter castHolder;
    /** Opens a cast member's movies (MovieCreditActivity). */
    public ActivityResultLauncher<Intent> creditLauncher;

    public static MovieDetailFragment newInstance(String name, String streamId, String categoryName, MainActivity host) {
        MovieDetailFragment fragment = new MovieDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("name", name);
        arguments.putString("stream_id", streamId);
        arguments.putString("category_name", categoryName);
        fragment.setArguments(arguments);
        fragment.host = host;
        return fragment;
    }

    /** Shows the cast; an empty list hides the cast row's title. */
    public static void showCast(MovieDetailFragment fragment, List<CastModel> cast) {
        // castHolder exists only once onCreateView has run, so a cast list that arrives earlier is
        // dropped.
        if (fragment.castHolder == null) {
            return;
        }
        // The list replaces the adapter's items wholesale, so the whole row is redrawn.
        fragment.castHolder.items = cast;
        fragment.castHolder.notifyDataSetChanged();
        fragment.binding.castTitleText.setVisibility(cast.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            name = arguments.getString("name");
            streamId = arguments.getString("stream_id");
            categoryName = arguments.getString("category_name");
        }
        if (host == null && getActivity() instanceof MainActivity) {
            host = (MainActivity) getActivity();
        }
        // Registered in onCreate because an activity-result launcher must be registered before the
        // fragment starts.
        creditLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCreditResult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept when the view is torn down for the back stack, so coming back reuses
        // the filled page without another lookup or panel request.
        if (binding != null) {
            return binding.d;
        }
        binding = ViewDataBinding.inflateInternal(inflater, R.layout.fragment_movie_detail, container, false, null);
        // This also loads words, which the external-player toasts in play read.
        applyLocalizedStrings();
        // Rating, poster and favourite state come from the local record; title and genre start
        // from the arguments, and the panel may overwrite the genre later.
        movie = ((Realm) ChannelRepository.getInstance(getContext()).store).where(MovieModel.class).equalTo("stream_id", streamId).findFirst();
        binding.titleText.setText(name);
        binding.genreText.setText(categoryName);
        if (movie != null) {
            binding.ratingText.setText(movie.getRating());
            // Poster decoded at 710 x 960 with 20 px corners, the same call invoke uses for the
            // panel's image.
            ImageLoader.loadPoster(getContext(), binding.logoImage, movie.getStreamIcon(), R.drawable.media_placeholder, R.drawable.media_error_bg, 710, 960, 20);
        }
        showFavorite();

        // The cast row starts empty with its title hidden; showCast reveals the title only for a
        // non-empty list.
        castHolder = new MediaListAdapter(0);
        castHolder.data = getContext();
        castHolder.items = new ArrayList();
        // Taps on cast rows go to CategoryClickListener kind 5 with this fragment.
        castHolder.extra = new CategoryClickListener(5, this);
        binding.castRecycler.setAdapter(castHolder);
        binding.castTitleText.setVisibility(View.GONE);

        binding.playButton.setOnClickListener(this);
        binding.trailerButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.d.findViewById(R.id.btn_fav).setOnClickListener(this);
        // Focus starts on play so a remote lands there first.
        binding.playButton.requestFocus();

        // M3U entries have no panel record; the panel's info fills the rest of the page.
        if (repository.isM3u()) {
            // Child 1 is the state shown once loading is over; M3U has nothing to request, so it
            // shows at once.
            binding.viewSwitcher.setDisplayedChild(1);
        } else {
            try {
                // The answer reaches invoke through MultiHandler kind 14.
                ApiClient.getService(repository.getServerUrl()).getVodInfo(repository.getUsername(), repository.getPassword(), streamId).enqueue((Callback) new MultiHandler(14, this));
            } catch (Exception e) {
                // A request that cannot even be built is treated like a failed answer: the page
                // shows the local data only.
                invoke(null);
            }
        }
        return binding.d;
    }

    @Override
    public void applyLocalizedStrings() {
        words = DeviceUtils.getWordModels(getContext());
        binding.castTitleText.setText(R.string.core_cast);
        binding.trailerButton.setText(R.string.trailer);
        binding.playButton.setText(R.string.play);
    }

    /** The panel's answer (null when it failed): the page shows what it has. */
    @Override
    public void invoke(MovieInfoResponse response) {
        // info is kept even when the view is gone, so play and playTrailer still see it.
        info = response;
        if (binding == null) {
            return;
        }
        binding.viewSwitcher.setDisplayedChild(1);
        // Without details the page keeps the local values and no cast lookup starts, so the cast
        // title stays hidden.
        if (response == null || response.getInfo() == null) {
            return;
        }
        MovieInfoResponse.Info details = response.getInfo();
        // The plot wins and the description is used only when the plot is null; actors fall back
        // to cast the same way.
        binding.descriptionText.setText(details.getPlot() != null ? details.getPlot() : details.getDescription());
        binding.genreText.setText(details.getGenre());
        binding.actorText.setText(details.getActors() != null ? details.getActors() : details.getCast());
        binding.directorText.setText(details.getDirector());
        binding.releaseText.setText(details.getReleasedate());
        binding.durationText.setText(details.getDuration());
        binding.codecText.setText(details.getVideo_codec());
        binding.ageText.setText(details.getAge());
        // The panel's rating replaces the local one only when present.
        if (details.getRating() != null) {
            binding.ratingText.setText(details.getRating());
        }
        if (details.getMovie_image() != null) {
            ImageLoader.loadPoster(getContext(), binding.logoImage, details.getMovie_image(), R.drawable.media_placeholder, R.drawable.media_error_bg, 710, 960, 20);
        }
        loadCast(details.getTmdb_id());
    }

    /** The cast comes from the movie database by the movie's id there; without one it stays empty. */
    public void loadCast(String tmdbId) {
        // A missing or empty id shows an empty cast, which hides the cast title.
        if (tmdbId == null || tmdbId.isEmpty()) {
            showCast(this, new ArrayList());
            return;
        }
        try {
            // The request path is built in full from the movie-database base, the id and the key;
            // the answer goes to MultiHandler kind 13.
            ApiClient.getService(ContentLoader.serverKey).getCast(ContentLoader.serverKey + "movie/" + tmdbId + "/credits?api_key=" + ContentLoader.apiKey).enqueue((Callback) new MultiHandler(13, this));
        } catch (Exception e) {
            // A request that cannot be built leaves the cast empty, like a movie with no id.
            showCast(this, new ArrayList());
        }
    }

    public void showFavorite() {
        // A missing record counts as not favourite.
        boolean favorite = movie != null && movie.isIs_favorite();
        binding.d.findViewById(R.id.btn_fav).setSelected(favorite);
        ((android.widget.TextView) binding.d.findViewById(R.id.btn_fav)).setText(favorite ? R.string.remove_favorite : R.string.add_favorite);
    }

    /** A movie picked in a cast member's list opens in its own detail screen. */
    public void onCreditResult(ActivityResult result) {
        Intent data = result.getData();
        // Cancel or a result without data only puts focus back on play.
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            restoreFocus();
            return;
        }
        // The new detail screen goes on the back stack, so back returns to this movie.
        MovieDetailFragment detailFragment = newInstance(data.getStringExtra("name"), data.getStringExtra("stream_id"), data.getStringExtra("category_name"), host);
        getParentFragmentManager().beginTransaction().replace(R.id.frameLayout, detailFragment, null).addToBackStack(null).commit();
    }

    @Override
    public boolean restoreFocus() {
        // False when the view was never built or the button refused focus.
        return binding != null && binding.playButton.requestFocus();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_play) {
            play();
        } else if (id == R.id.btn_trailer) {
            playTrailer();
        } else if (id == R.id.btn_fav) {
            toggleFavorite();
        } else if (id == R.id.btn_back) {
            getParentFragmentManager().popBackStack();
        }
    }

    /** The player the settings chose: 0 the app's own, 1 VLC, 2 MX Player. */
    public void play() {
        if (movie == null) {
            return;
        }
        // M3U entries carry their own URL; panel streams build one from server, credentials,
        // stream id and extension. Only the external players use it, since the app's own player is
        // given the stream id.
        String url = repository.isM3u() ? movie.getUrl() : DeviceUtils.buildStreamUrl(repository.getServerUrl(), repository.getUsername(), repository.getPassword(), movie.getStream_id(), movie.getExtension());
        // A missing setting reads as 0, the app's own player.
        int playerType = ((SharedPreferences) repository.store).getInt("external_player", 0);
        if (playerType == 0) {
            // TV devices get the TV player activity, others the mobile one.
            Intent intent = new Intent(getContext(), DeviceUtils.isTvDevice(getContext()) ? MoviePlayerActivity.class : MovieMobilePlayerActivity.class);
            intent.putExtra("name", movie.getName());
            intent.putExtra("stream_id", movie.getStream_id());
            // The plot is passed as empty when the panel info is missing.
            intent.putExtra("description", info != null && info.getInfo() != null ? info.getInfo().getPlot() : "");
            intent.putExtra("category_name", categoryName);
            startActivity(intent);
            return;
        }
        // 1 picks VLC and any other non-zero value, such as 2, the custom player.
        PlayerApp externalPlayer = playerType == 1 ? CategoryHelper.getVlcPlayer(getContext()) : CategoryHelper.getCustomPlayer(getContext());
        // A null player means it is not installed, so only a toast is shown.
        if (externalPlayer == null) {
            Toast.makeText(getContext(), words.getInstall_external_player(), Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        // The explicit component sends the stream to the chosen player only, not to any app that
        // plays video.
        intent.setComponent(new ComponentName(externalPlayer.packageName, externalPlayer.className));
        intent.putExtra("title", movie.getName());
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), words.getInstall_external_player(), Toast.LENGTH_LONG).show();
        }
    }

    /** The trailer is a YouTube video id in the panel's info. */
    public void playTrailer() {
        // Without panel info there is no trailer id, which gives the same toast as an empty one.
        String trailer = info != null && info.getInfo() != null ? info.getInfo().getYoutube_trailer() : null;
        if (trailer == null || trailer.isEmpty()) {
            Toast.makeText(getContext(), R.string.no_trailer, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The id is appended to a YouTube watch URL and opened by whatever app handles it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + trailer)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), R.string.no_trailer, Toast.LENGTH_SHORT).show();
        }
    }

    public void toggleFavorite() {
        if (movie == null) {
            return;
        }
        // The new state is the opposite of the record's current one, written by the movie's name;
        // the repository reports back through onFavoriteSaved.
        ChannelRepository.getInstance(getContext()).setMovieFavorite(movie.getName(), !movie.isIs_favorite(), this::onFavoriteSaved);
    }

    /** The movies screen reloads its grid, so the Favourites row shows the change; a reload of the playlist keeps it. */
    public void onFavoriteSaved() {
        // This fragment's repository takes the sync state from the shared instance that made the
        // write.
        repository.setSyncState(ChannelRepository.getInstance(getContext()).getSyncState());
        if (binding != null) {
            showFavorite();
        }
        // The write can finish after the screen was left.
        if (isAdded()) {
            getParentFragmentManager().setFragmentResult(RESULT_KEY, new Bundle());
        }
    }
}
