/*
 * Declares the Retrofit calls the screens make. Panel calls all hit player_api.php relative to the
 * base given to ApiClient and carry username and password as query parameters; most fix the action
 * in the path. Methods taking @Url use a full address that replaces the base, which is how the
 * movie database, playlist and service requests reach other hosts. The String body of request is
 * sent as JSON by ApiClient's string converter, and the client redirects it when its host is
 * SERVICE_HOST. Results arrive as parsed models, or as a raw ResponseBody where the caller parses
 * the text.
 */
package api;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import shtv.Shadeeds.youtivi.models.CastResponse;
import shtv.Shadeeds.youtivi.models.CatchUpEpgResponse;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.models.EPGChannel;
import shtv.Shadeeds.youtivi.models.MovieInfoResponse;
import shtv.Shadeeds.youtivi.models.MovieModel;
import shtv.Shadeeds.youtivi.models.SeriesModel;

/**
 * The requests of an Xtream-style panel (player_api.php), of the movie database and of the app's
 * own service.
 */
public interface ApiService {
    /** The account and server state; the login check. */
    @GET("player_api.php")
    Call<ResponseBody> authenticate(@Query("username") String username, @Query("password") String password);

    /** action: get_live_categories, get_vod_categories or get_series_categories. */
    @GET("player_api.php")
    Call<List<CategoryModel>> getCategories(@Query("username") String username, @Query("password") String password, @Query("action") String action);

    /**
     * The action fixed in the path stays, and the query parameters are appended after it, giving
     * player_api.php?action=get_live_streams&username=…&password=….
     */
    @GET("player_api.php?action=get_live_streams")
    Call<List<EPGChannel>> getLiveStreams(@Query("username") String username, @Query("password") String password);

    @GET("player_api.php?action=get_vod_streams")
    Call<List<MovieModel>> getVodStreams(@Query("username") String username, @Query("password") String password);

    @GET("player_api.php?action=get_series")
    Call<List<SeriesModel>> getSeries(@Query("username") String username, @Query("password") String password);

    @GET("player_api.php?action=get_vod_info")
    Call<MovieInfoResponse> getVodInfo(@Query("username") String username, @Query("password") String password, @Query("vod_id") String vodId);

    /**
     * Comes back as a raw body, so the caller parses the series info itself.
     */
    @GET("player_api.php?action=get_series_info")
    Call<ResponseBody> getSeriesInfo(@Query("username") String username, @Query("password") String password, @Query("series_id") String seriesId);

    /** Now and next of a live channel. */
    @GET("player_api.php?action=get_short_epg")
    Call<CatchUpEpgResponse> getLiveEpg(@Query("username") String username, @Query("password") String password, @Query("stream_id") String streamId);

    /** All programmes of a channel, with their archive state. */
    @GET("player_api.php?action=get_simple_data_table")
    Call<CatchUpEpgResponse> getCatchUpEpg(@Query("username") String username, @Query("password") String password, @Query("stream_id") String streamId);

    /** A JSON request to the app's own service. */
    @POST
    Call<ResponseBody> request(@Url String url, @Body String body, @Header("User-Agent") String userAgent);

    /** The cast of a movie from the movie database (full address). */
    @GET
    Call<CastResponse> getCast(@Url String url);

    /** The movies of a cast member from the movie database (full address); {"cast": [credits]}. */
    /** An M3U playlist file, by its full address. */
    @GET
    Call<ResponseBody> getPlaylist(@Url String url);

    /**
     * Takes a full address and returns the raw body for the caller to parse.
     */
    @GET
    Call<ResponseBody> getCredits(@Url String url);
}
