/*
 * Robolectric end-to-end tests of the movies section. Each test gets a fresh ProgramLauncher whose
 * panel runs for that test and is stopped afterwards; it connects MainActivity, and the test
 * drives real clicks, key presses and text input. Helpers open the section from its menu tile,
 * read movie and category names from the adapters, and build the player that the detail's Play
 * button asks for, because Robolectric only records started activities. The demo panel offers
 * Quiet Harbour (stream 1002) and The Long Road (stream 1001, Action) under the categories
 * Favorites, All, Recently watched, Action and Drama.
 */
package app.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shtv.Shadeeds.youtivi.ProgramLauncher.clickRow;
import static shtv.Shadeeds.youtivi.ProgramLauncher.idle;

import android.content.Intent;
import android.view.View;

import androidx.media3.common.PlaybackException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.sorting.ExitDialogFragment;
import com.google.gson.Gson;
import dialogs.LockDialog;
import io.realm.Realm;
import shadeed.auraplay.R;
import shtv.Shadeeds.youtivi.ProgramLauncher;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.models.MovieModel;
import shtv.Shadeeds.youtivi.pages.MainActivity;
import shtv.Shadeeds.youtivi.pages.movie.MovieMobilePlayerActivity;
import shtv.Shadeeds.youtivi.pages.movie.MoviePlayerActivity;

/** The movies screen opened from the main menu, its detail screen and the movie player. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class MoviesTest {
    /**
     * Replaced by adultAction(), which stops the first panel before building a new launcher.
     */
    private ProgramLauncher launcher;
    /**
     * Set by openMovies(); a test must open the section before using main.
     */
    private MainActivity main;

    @Before
    public void startPanel() throws Exception {
        launcher = new ProgramLauncher();
    }

    @After
    public void stopPanel() {
        launcher.panel.stop();
    }

    /**
     * The fragment is found by the tag films after the tile click and the idle; findFragmentByTag
     * gives null if it has not attached yet.
     */
    private MoviesFragment openMovies() throws Exception {
        main = launcher.connect();
        main.binding.lyVod.performClick();
        idle(300L);
        return (MoviesFragment) main.getSupportFragmentManager().findFragmentByTag("films");
    }

    /**
     * Any item that is not a MovieModel is cast to CategoryModel, so another item type throws
     * ClassCastException.
     */
    private static List<String> names(Iterable<?> items) {
        List<String> names = new ArrayList<>();
        items.forEach(item -> names.add(item instanceof MovieModel ? ((MovieModel) item).getName() : ((CategoryModel) item).getName()));
        return names;
    }

    private static List<String> grid(MoviesFragment movies) {
        return names(movies.rowAdapter.collection);
    }

    /** Presses Play in the detail of the grid's tile at position; returns the player started. */
    private MoviePlayerActivity play(MoviesFragment movies, int position) throws Exception {
        // The tile click opens the detail inside main, where btn_play is then looked up.
        clickRow(movies.binding.movieRecycler, position);
        idle(300L);
        main.findViewById(R.id.btn_play).performClick();
        // Robolectric records the Intent instead of starting the activity, so the player is built
        // by hand from that Intent below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MovieMobilePlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The cast on return needs MovieMobilePlayerActivity to be a MoviePlayerActivity.
        launcher.activity = Robolectric.buildActivity(MovieMobilePlayerActivity.class, intent).setup().get();
        return (MoviePlayerActivity) launcher.activity;
    }

    private static ExitDialogFragment exitDialog(MoviePlayerActivity player) throws Exception {
        // Back in the player opens the exit dialog, which is then found under the tag
        // fragment_exit.
        player.onBackPressed();
        idle(100L);
        return (ExitDialogFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_exit");
    }

    @Test
    public void moviesTileShowsTheCategoriesAndTheGridOfAll() throws Exception {
        // Five categories in this order; the grid lists both movies, and the screen texts include
        // the count 2, the rating 6.4 and the A-Z sort label.
        MoviesFragment movies = openMovies();
        assertEquals(List.of("Favorites", "All", "Recently watched", "Action", "Drama"), names(movies.categories));
        assertEquals(List.of("Quiet Harbour", "The Long Road"), grid(movies));
        assertTrue(launcher.texts().containsAll(List.of("Movies", "All", "2", "Quiet Harbour", "6.4", "A-Z")));
    }

    @Test
    public void clickingACategoryLoadsItsMovies() throws Exception {
        MoviesFragment movies = openMovies();
        // Row 3 is Action, whose only movie is The Long Road.
        clickRow(movies.binding.categoryRecycler, 3);
        assertEquals(List.of("The Long Road"), grid(movies));
    }

    @Test
    public void searchesFilterTheMoviesAndTheCategories() throws Exception {
        MoviesFragment movies = openMovies();
        // Padding and case are ignored: " HARB " still matches Quiet Harbour.
        movies.binding.searchInput.setText(" HARB ");
        idle(100L);
        assertEquals(List.of("Quiet Harbour"), grid(movies));
        movies.binding.searchInput.setText("");
        // A category search also reloads the grid from the one category left, Action.
        movies.binding.categorySearchInput.setText("act");
        idle(100L);
        assertEquals(List.of("Action"), names(movies.categories));
        assertEquals(List.of("The Long Road"), grid(movies));
        // A category search that leaves no category keeps the grid through a sort change, and a
        // tile still takes a long press as favourite and opens its detail.
        movies.binding.categorySearchInput.setText("zzz");
        // Spinner position 2 is the order that puts The Long Road before Quiet Harbour.
        movies.binding.sortSpinner.setSelection(2);
        idle(200L);
        assertEquals(List.of("The Long Road"), grid(movies));
        movies.binding.movieRecycler.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        clickRow(movies.binding.movieRecycler, 0);
        idle(300L);
        assertTrue(launcher.texts().contains("Remove from favourites"));
        movies.binding.categorySearchInput.setText("");
        // Clearing the category search lists all five categories again.
        assertEquals(5, movies.categories.size());
    }

    @Test
    public void sortOrderIsAppliedAndKeptForTheNextVisit() throws Exception {
        MoviesFragment movies = openMovies();
        movies.binding.sortSpinner.setSelection(2);
        idle(200L);
        assertEquals(List.of("The Long Road", "Quiet Harbour"), grid(movies));
        // Back and the Movies tile again; the fragment is looked up anew, and it still shows
        // spinner position 2 and that order.
        main.onBackPressed();
        main.binding.lyVod.performClick();
        idle(300L);
        movies = (MoviesFragment) main.getSupportFragmentManager().findFragmentByTag("films");
        assertEquals(2, movies.binding.sortSpinner.getSelectedItemPosition());
        assertEquals(List.of("The Long Road", "Quiet Harbour"), grid(movies));
    }

    @Test
    public void detailShowsThePanelsInfoOfTheMovie() throws Exception {
        MoviesFragment movies = openMovies();
        // Row 1 is The Long Road; its detail shows the panel's rating, plot, genre, cast,
        // director, release date and duration, and both buttons.
        clickRow(movies.binding.movieRecycler, 1);
        idle(300L);
        assertTrue(launcher.texts().containsAll(List.of("The Long Road", "7.1", "A courier crosses the country.",
                "Action", "First Actor, Second Actor", "A. Director", "2020-05-01", "01:45:00", "Play", "Add to favourites")));
    }

    @Test
    public void favouriteToggledInTheDetailShowsInFavoritesAndALongPressRemovesIt() throws Exception {
        MoviesFragment movies = openMovies();
        clickRow(movies.binding.movieRecycler, 1);
        idle(300L);
        // btn_fav switches its label to the remove text; back then shows Favorites with the count
        // 1.
        main.findViewById(R.id.btn_fav).performClick();
        idle(200L);
        assertTrue(launcher.texts().contains("Remove from favourites"));
        main.findViewById(R.id.btn_back).performClick();
        idle(300L);
        assertTrue(launcher.texts().containsAll(List.of("Favorites", "1")));
        clickRow(movies.binding.categoryRecycler, 0);
        assertEquals(List.of("The Long Road"), grid(movies));
        // A long press on the tile in Favorites takes it out, leaving the grid empty.
        movies.binding.movieRecycler.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle(200L);
        assertEquals(List.of(), grid(movies));
    }

    @Test
    public void playOpensThePlayerOnTheStreamUrlOfTheMovie() throws Exception {
        // The URL holds the panel's local address and port, the demo credentials, stream id 1001
        // and the mp4 extension.
        MoviePlayerActivity player = play(openMovies(), 1);
        String url = player.player.getCurrentMediaItem().localConfiguration.uri.toString();
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/movie/demo/demo/1001\\.mp4"));
        assertTrue(launcher.texts().containsAll(List.of("The Long Road", "Action")));
    }

    @Test
    public void playerKeepsThePlaceReachedAndResumesThere() throws Exception {
        MoviesFragment movies = openMovies();
        MoviePlayerActivity player = play(movies, 1);
        // 4200000 ms is 1 h 10 min; Exit keeps at least that much as resumePosition.
        player.player.seekTo(4200000L);
        exitDialog(player).exitButton.performClick();
        assertTrue(player.isFinishing());
        assertTrue(player.resumePosition >= 4200000L);
        // Play on the same detail starts a second player, which gets the same resume position.
        main.findViewById(R.id.btn_play).performClick();
        launcher.activity = Robolectric.buildActivity(MovieMobilePlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(player.resumePosition, ((MoviePlayerActivity) launcher.activity).resumePosition);
    }

    @Test
    public void aMoviePlayedIsRecentlyWatchedAndPlaysFromThereAtOnce() throws Exception {
        MoviesFragment movies = openMovies();
        // Playing Quiet Harbour (grid row 0) adds it to Recently watched (category row 2).
        play(movies, 0).finish();
        main.findViewById(R.id.btn_back).performClick();
        idle(300L);
        clickRow(movies.binding.categoryRecycler, 2);
        assertEquals(List.of("Quiet Harbour"), grid(movies));
        // In Recently watched a tile click starts the player at once, with stream_id 1002 and no
        // detail first.
        clickRow(movies.binding.movieRecycler, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MovieMobilePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1002", intent.getStringExtra("stream_id"));
    }

    @Test
    public void exitDialogOfTheLastMovieOffersOnlyExitWhichClosesThePlayer() throws Exception {
        // The Long Road is the last Action movie, so Play next is hidden; Exit releases the
        // player, leaving null, and finishes the activity.
        MoviePlayerActivity player = play(openMovies(), 1);
        ExitDialogFragment exit = exitDialog(player);
        assertEquals("The Long Road", exit.titleText.getText().toString());
        assertEquals(View.GONE, exit.playNextButton.getVisibility());
        exit.exitButton.performClick();
        assertNull(player.player);
        assertTrue(player.isFinishing());
    }

    @Test
    public void playNextInTheExitDialogPlaysTheNextMovieOfTheCategory() throws Exception {
        MoviesFragment movies = openMovies();
        // Zed Run is written straight into Realm under category 10 with a ts container; Play next
        // from The Long Road reaches it.
        MovieModel next = new Gson().fromJson("{name:'Zed Run',stream_id:'1003',category_id:'10',container_extension:'ts'}", MovieModel.class);
        ((Realm) ChannelRepository.getInstance(main).store).executeTransaction(r -> r.insert(List.of(next)));
        MoviePlayerActivity player = play(movies, 1);
        exitDialog(player).playNextButton.performClick();
        idle(100L);
        // The next movie's URL carries its own container extension.
        assertTrue(player.player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/movie/demo/demo/1003.ts"));
        assertTrue(launcher.texts().contains("Zed Run"));
    }

    /** The panel names its Action category as adult: nothing but that name locks it. */
    private void adultAction() throws Exception {
        // The new launcher's panel answers with the Action category renamed Adult Action.
        launcher.panel.stop();
        launcher = new ProgramLauncher("\"category_name\": \"Action\"", "\"category_name\": \"Adult Action\"");
    }

    @Test
    public void adultNamedCategoryAsksForThePinAndOpensOnlyWithTheRightOne() throws Exception {
        adultAction();
        MoviesFragment movies = openMovies();
        clickRow(movies.binding.categoryRecycler, 3);
        LockDialog lock = (LockDialog) movies.getChildFragmentManager().findFragmentByTag("fragment_lock");
        // A wrong PIN empties the field and keeps the dialog open over the two tiles of All; 0000
        // closes it and lists Action's movie.
        lock.pinInput.setText("1234");
        lock.okButton.performClick();
        idle(100L);
        assertEquals("", lock.pinInput.getText().toString());
        assertEquals(2, movies.rowAdapter.getItemCount());
        lock.pinInput.setText("0000");
        lock.okButton.performClick();
        idle(100L);
        assertNull(movies.getChildFragmentManager().findFragmentByTag("fragment_lock"));
        assertEquals(List.of("The Long Road"), grid(movies));
    }

    @Test
    public void movieTileOfAnAdultCategoryInAllAsksForThePinBeforeItsDetail() throws Exception {
        adultAction();
        MoviesFragment movies = openMovies();
        // Row 1 of All is The Long Road, which belongs to the adult category, so its tile asks for
        // the PIN before the detail opens.
        clickRow(movies.binding.movieRecycler, 1);
        LockDialog lock = (LockDialog) movies.getChildFragmentManager().findFragmentByTag("fragment_lock");
        lock.pinInput.setText("0000");
        lock.okButton.performClick();
        idle(300L);
        assertTrue(launcher.texts().contains("A courier crosses the country."));
        // The same after a category search that left no category in the list.
        main.findViewById(R.id.btn_back).performClick();
        idle(300L);
        movies.binding.categorySearchInput.setText("zzz");
        clickRow(movies.binding.movieRecycler, 1);
        lock = (LockDialog) movies.getChildFragmentManager().findFragmentByTag("fragment_lock");
        lock.pinInput.setText("0000");
        lock.okButton.performClick();
        idle(300L);
        assertTrue(launcher.texts().contains("A courier crosses the country."));
    }

    @Test
    public void failingStreamIsRestartedFourTimesThenTheErrorDialogCloses() throws Exception {
        MoviePlayerActivity player = play(openMovies(), 1);
        PlayerEventListener events = new PlayerEventListener(player);
        PlaybackException http = new PlaybackException("404", null, PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS);
        // The behind-live-window error comes first; after it and four HTTP errors retryCount is 4,
        // the player is kept and no error dialog shows.
        events.onPlayerError(new PlaybackException("behind", null, PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW));
        for (int i = 0; i < 4; i++) {
            events.onPlayerError(http);
        }
        assertEquals(4, player.retryCount);
        assertNotNull(player.player);
        assertNull(player.getSupportFragmentManager().findFragmentByTag("fragment_error"));
        // The fifth HTTP error releases the player and opens the dialog tagged fragment_error,
        // whose Exit finishes the activity.
        events.onPlayerError(http);
        idle(100L);
        assertNull(player.player);
        ((ExitDialogFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_error")).exitButton.performClick();
        assertTrue(player.isFinishing());
    }
}
