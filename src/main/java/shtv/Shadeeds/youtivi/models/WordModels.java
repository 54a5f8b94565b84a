/*
 * Holds every text the app shows, one String field per key, with an English value as its
 * initializer. Gson writes the keys a language set sends over those initializers, so each field
 * holds either the sent text or the English one, and the getters just return it. The field name is
 * the JSON key, so renaming a field silently drops that text from every language set. Adding a
 * text means adding a field with a default plus a getter.
 */
package shtv.Shadeeds.youtivi.models;

/**
 * The app's texts in the chosen language. The app's service sends one set per language as JSON
 * (Gson fills these fields by name); a field the set leaves out keeps its English text.
 */
public class WordModels implements java.io.Serializable {
    /**
     * The defaults hold only because Gson builds the object through the implicit no-argument
     * constructor, which runs these initializers; a key sent with an explicit null replaces the
     * English text with null.
     */
    private String favorites = "Favorites";
    private String all = "All";
    private String recently_watched = "Recently watched";
    private String locked = "Locked";
    /**
     * Names mix underscore style and camel case; each is matched exactly as written, so a language
     * set must use the same spelling and case.
     */
    private String add_playlist = "Add playlist";
    private String add_to_favorite = "Add to favorites";
    private String allow_protocol = "Allow protocol";
    private String app_is_up_to_date = "The app is up to date.";
    /**
     * The three update-interval texts are separate keys, so a set that sends one leaves the other
     * two in English.
     */
    private String auto_update_2day = "Every 2 days";
    private String auto_update_everyday = "Every day";
    private String auto_update_everytime = "Every time";
    private String automatic = "Automatic update";
    private String cancel = "Cancel";
    private String catch_up = "Catch up";
    private String changeLayout = "Change layout";
    private String change_language = "Change language";
    private String change_playlist = "Change playlist";
    /**
     * One text per history list; the channel, movie and series texts are independent keys.
     */
    private String clear_history_channels = "Clear channel history";
    private String clear_history_movies = "Clear movie history";
    private String clear_history_series = "Clear series history";
    private String custom = "Custom";
    private String delete_playlist = "Delete playlist";
    private String deny = "Deny";
    private String epg = "EPG";
    private String external_player = "External player";
    /**
     * Sort labels come in two naming styles, favoriteLiveChannelsSort and liveCategorySort against
     * live_sort; a set must match each one as spelled.
     */
    private String favoriteLiveChannelsSort = "Favorite live channels sort";
    private String grid_layout = "Grid layout";
    private String group = "Group";
    /**
     * Hide and show texts come in pairs per section; the category hide texts have no show
     * counterpart among these fields.
     */
    private String hide_live = "Hide live";
    private String hide_live_category = "Hide live categories";
    private String hide_movies = "Hide movies";
    private String hide_series = "Hide series";
    private String hide_series_category = "Hide series categories";
    private String hide_vod_category = "Hide movie categories";
    private String install_external_player = "Install external player";
    private String labelWatching = "Watching";
    private String list_layout = "List layout";
    private String live = "Live TV";
    private String liveCategorySort = "Live categories sort";
    private String live_sort = "Live channels sort";
    private String live_stream_format = "Live stream format";
    private String movie_ended = "The movie has ended.";
    private String movies = "Movies";
    /**
     * Player names are texts too, so a language set may replace them like any other label.
     */
    private String mx_player = "MX Player";
    private String new_software_update_available = "A new software update is available.";
    /**
     * The yes, no and ok texts sit under the keys str_yes, no and ok; the differing prefix is part
     * of the key.
     */
    private String no = "No";
    private String no_audio = "No audio tracks";
    private String no_subtitle = "No subtitle tracks";
    private String no_channels = "No channels";
    /**
     * The key keeps this exact spelling; a set that spells it otherwise leaves the English text in
     * place.
     */
    private String no_epg_avaliable = "No EPG available";
    private String no_information = "No information";
    private String no_recently_channels = "No recently watched channels";
    private String no_recently_movies = "No recently watched movies";
    private String no_recently_series = "No recently watched series";
    private String ok = "OK";
    private String parent_control = "Parental control";
    private String play_back_error = "Playback error";
    private String play_back_error_description = "The stream could not be played.";
    /**
     * Full sentences, unlike most labels, keep their end punctuation in the default.
     */
    private String playlist_protected = "This playlist is protected.";
    private String rate_us = "Rate us";
    private String remove_favorites = "Remove from favorites";
    private String resolution = "Resolution";
    private String search = "Search";
    private String select_device_type = "Select device type";
    private String series = "Series";
    private String seriesCategorySort = "Series categories sort";
    private String show_live = "Show live";
    private String show_movies = "Show movies";
    private String show_series = "Show series";
    /**
     * Defaults are the short forms A-Z and Z-A; a set may send any text.
     */
    private String sort_a_z = "A-Z";
    private String sort_z_a = "Z-A";
    /**
     * The str_ prefix is part of these keys as written.
     */
    private String str_no_lock_channels = "No locked channels";
    private String str_search_category = "Search category";
    private String str_search_channels = "Search channels";
    private String str_yes = "Yes";
    /**
     * stringDefault and stringDefaultAlt share the same English text but are separate keys, so a
     * set can give them different words or translate only one.
     */
    private String stringDefault = "Default";
    private String stringDefaultAlt = "Default";
    private String subtitle_settings = "Subtitle settings";
    private String time_format = "Time format";
    private String update = "Update";
    private String update_now = "Update now";
    private String vlc_player = "VLC Player";
    private String vodCategorySort = "Movie categories sort";
    private String want_delete_playlist = "Do you want to delete this playlist?";
    /**
     * None of these texts contains a format placeholder, so nothing is substituted into them; each
     * is shown exactly as stored.
     */
    private String want_external_player = "The selected player is not installed. Do you want to install it?";
    /**
     * A Java name cannot begin with a digit, so the leading underscore is part of the key itself;
     * a set must send _12_hour_format and _24_hour_format exactly.
     */
    private String _12_hour_format = "12 hour format";
    private String _24_hour_format = "24 hour format";

    /**
     * Every getter returns its field unchanged: the sent text or the English default, and null
     * only when a set sent null for that key.
     */
    public String getFavorites() {
        return favorites;
    }

    public String getAll() {
        return all;
    }

    public String getRecently_watched() {
        return recently_watched;
    }

    public String getLocked() {
        return locked;
    }

    public String getAdd_playlist() {
        return add_playlist;
    }

    public String getAdd_to_favorite() {
        return add_to_favorite;
    }

    public String getAllow_protocol() {
        return allow_protocol;
    }

    public String getApp_is_up_to_date() {
        return app_is_up_to_date;
    }

    public String getAuto_update_2day() {
        return auto_update_2day;
    }

    public String getAuto_update_everyday() {
        return auto_update_everyday;
    }

    public String getAuto_update_everytime() {
        return auto_update_everytime;
    }

    public String getAutomatic() {
        return automatic;
    }

    public String getCancel() {
        return cancel;
    }

    public String getCatch_up() {
        return catch_up;
    }

    public String getChangeLayout() {
        return changeLayout;
    }

    public String getChange_language() {
        return change_language;
    }

    public String getChange_playlist() {
        return change_playlist;
    }

    public String getClear_history_channels() {
        return clear_history_channels;
    }

    public String getClear_history_movies() {
        return clear_history_movies;
    }

    public String getClear_history_series() {
        return clear_history_series;
    }

    public String getCustom() {
        return custom;
    }

    public String getDelete_playlist() {
        return delete_playlist;
    }

    public String getDeny() {
        return deny;
    }

    public String getEpg() {
        return epg;
    }

    public String getExternal_player() {
        return external_player;
    }

    public String getFavoriteLiveChannelsSort() {
        return favoriteLiveChannelsSort;
    }

    public String getGrid_layout() {
        return grid_layout;
    }

    public String getGroup() {
        return group;
    }

    public String getHide_live() {
        return hide_live;
    }

    public String getHide_live_category() {
        return hide_live_category;
    }

    public String getHide_movies() {
        return hide_movies;
    }

    public String getHide_series() {
        return hide_series;
    }

    public String getHide_series_category() {
        return hide_series_category;
    }

    public String getHide_vod_category() {
        return hide_vod_category;
    }

    public String getInstall_external_player() {
        return install_external_player;
    }

    public String getLabelWatching() {
        return labelWatching;
    }

    public String getList_layout() {
        return list_layout;
    }

    public String getLive() {
        return live;
    }

    public String getLiveCategorySort() {
        return liveCategorySort;
    }

    public String getLive_sort() {
        return live_sort;
    }

    public String getLive_stream_format() {
        return live_stream_format;
    }

    public String getMovie_ended() {
        return movie_ended;
    }

    public String getMovies() {
        return movies;
    }

    public String getMx_player() {
        return mx_player;
    }

    public String getNew_software_update_available() {
        return new_software_update_available;
    }

    public String getNo() {
        return no;
    }

    public String getNo_audio() {
        return no_audio;
    }

    public String getNo_subtitle() {
        return no_subtitle;
    }

    public String getNo_channels() {
        return no_channels;
    }

    /**
     * The getter keeps the key's spelling, so a search for another spelling will not find it.
     */
    public String getNo_epg_avaliable() {
        return no_epg_avaliable;
    }

    public String getNo_information() {
        return no_information;
    }

    public String getNo_recently_channels() {
        return no_recently_channels;
    }

    public String getNo_recently_movies() {
        return no_recently_movies;
    }

    public String getNo_recently_series() {
        return no_recently_series;
    }

    public String getOk() {
        return ok;
    }

    public String getParent_control() {
        return parent_control;
    }

    public String getPlay_back_error() {
        return play_back_error;
    }

    public String getPlay_back_error_description() {
        return play_back_error_description;
    }

    public String getPlaylist_protected() {
        return playlist_protected;
    }

    public String getRate_us() {
        return rate_us;
    }

    public String getRemove_favorites() {
        return remove_favorites;
    }

    public String getResolution() {
        return resolution;
    }

    public String getSearch() {
        return search;
    }

    public String getSelect_device_type() {
        return select_device_type;
    }

    public String getSeries() {
        return series;
    }

    public String getSeriesCategorySort() {
        return seriesCategorySort;
    }

    public String getShow_live() {
        return show_live;
    }

    public String getShow_movies() {
        return show_movies;
    }

    public String getShow_series() {
        return show_series;
    }

    public String getSort_a_z() {
        return sort_a_z;
    }

    public String getSort_z_a() {
        return sort_z_a;
    }

    public String getStr_no_lock_channels() {
        return str_no_lock_channels;
    }

    public String getStr_search_category() {
        return str_search_category;
    }

    public String getStr_search_channels() {
        return str_search_channels;
    }

    public String getStr_yes() {
        return str_yes;
    }

    /**
     * Returns stringDefault; getStringDefaultAlt returns the separate alt key, which may hold
     * another translation.
     */
    public String getStringDefault() {
        return stringDefault;
    }

    public String getStringDefaultAlt() {
        return stringDefaultAlt;
    }

    public String getSubtitle_settings() {
        return subtitle_settings;
    }

    public String getTime_format() {
        return time_format;
    }

    public String getUpdate() {
        return update;
    }

    public String getUpdate_now() {
        return update_now;
    }

    public String getVlc_player() {
        return vlc_player;
    }

    public String getVodCategorySort() {
        return vodCategorySort;
    }

    public String getWant_delete_playlist() {
        return want_delete_playlist;
    }

    public String getWant_external_player() {
        return want_external_player;
    }

    /**
     * Getter names follow the field names, keeping the underscore in get_12_hour_format and
     * get_24_hour_format.
     */
    public String get_12_hour_format() {
        return _12_hour_format;
    }

    public String get_24_hour_format() {
        return _24_hour_format;
    }
}
