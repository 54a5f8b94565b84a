/*
 * Stores one series with its listing texts, an optional text holding the episodes by season, and
 * the user's favourite mark in Realm. Only is_favorite has a setter, and for an object managed by
 * Realm it must run inside a write transaction.
 */
package shtv.Shadeeds.youtivi.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A series of the panel's list (get_series) or an M3U group, kept in Realm with the user's
 * favourite mark.
 */
public class SeriesModel extends RealmObject implements java.io.Serializable {
    private String num;
    private String name;
    private String series_id;
    /**
     * Gson takes this value from the cover key or, failing that, from stream_icon; if an answer
     * has both, the one read last wins.
     */
    @SerializedName(value = "cover", alternate = {"stream_icon"})
    private String stream_icon;
    private String plot;
    private String rating;
    private String last_modified;
    private String category_id;
    private String category_name;
    /** For an M3U series: its episodes by season, in the shape of the panel's get_series_info answer. */
    private String series_info;
    private boolean is_favorite;

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getSeries_id() {
        return series_id;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    /**
     * Returns the stored text as is; callers parse it themselves, and it is null when none was
     * stored.
     */
    public String getSeries_info() {
        return series_info;
    }

    public String getPlot() {
        return plot;
    }

    /**
     * Returns rating as raw text; the method name differs from the field, so renaming one does not
     * rename the other.
     */
    public String getRatingString() {
        return rating;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }
}
