/*
 * Stores one live channel with its listing data as text, plus the user's favourite, lock and
 * favourite-order marks. As a Realm object it is kept in the database. The listing fields have no
 * setters, so only parsing or Realm fills them, while the three marks change through setters. For
 * an object managed by Realm, those setters must run inside a write transaction.
 */
package shtv.Shadeeds.youtivi.models;

import io.realm.RealmObject;

/**
 * A live channel as the panel lists it (get_live_streams) or as an M3U entry gives it, kept in
 * Realm with the user's marks: favourite (with its place in the favourite order) and locked.
 */
public class EPGChannel extends RealmObject implements java.io.Serializable {
    private String num;
    private String name;
    private String stream_type;
    private String stream_id;
    private String stream_icon;
    private String epg_channel_id;
    private String added;
    private String category_id;
    private String category_name;
    /**
     * Both archive values stay as the text the source gives; callers must parse them before
     * comparing.
     */
    private String tv_archive;
    private String tv_archive_duration;
    /** The full stream address of an M3U entry; panels build it from the stream id. */
    private String url;
    /**
     * Both marks default to false for new or parsed channels, and fav_order defaults to 0.
     */
    private boolean is_favorite;
    private boolean is_locked;
    /** The place of a favourite in the user's favourite order. */
    private int fav_order;

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getStream_type() {
        return stream_type;
    }

    public String getStream_id() {
        return stream_id;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public String getEpg_channel_id() {
        return epg_channel_id;
    }

    public String getAdded() {
        return added;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getTv_archive() {
        return tv_archive;
    }

    public String getTv_archive_duration() {
        return tv_archive_duration;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Named like the field with no get or is prefix; Gson and Realm go by the field, not by this
     * method name.
     */
    public boolean is_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public boolean is_locked() {
        return is_locked;
    }

    public void setIs_locked(boolean is_locked) {
        this.is_locked = is_locked;
    }

    public int getFav_order() {
        return fav_order;
    }

    /**
     * Stores the value as given; nothing here keeps orders unique or gap-free, so whoever reorders
     * favourites must renumber them.
     */
    public void setFav_order(int fav_order) {
        this.fav_order = fav_order;
    }
}
