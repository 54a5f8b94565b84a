/*
 * Stores one film of a list with its listing texts plus three user values: the favourite mark, a
 * percent of progress and a resume position. As a Realm object it lives in the database. Listing
 * fields have no setters, while the three user values change through setters. For an object
 * managed by Realm, those setters must run inside a write transaction.
 */
package shtv.Shadeeds.youtivi.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A film of the panel's VOD list (get_vod_streams) or an M3U entry, kept in Realm with the user's
 * favourite mark and watch progress.
 */
public class MovieModel extends RealmObject implements java.io.Serializable {
    private String num;
    private String name;
    private String stream_id;
    /**
     * Gson reads the key stream_icon into streamIcon, while Java code and Realm use the field
     * name.
     */
    @SerializedName("stream_icon")
    private String streamIcon;
    private String rating;
    private String added;
    private String category_id;
    private String category_name;
    /**
     * Likewise, the key container_extension is read into extension.
     */
    @SerializedName("container_extension")
    private String extension;
    /** The full stream address of an M3U entry; panels build it from the stream id. */
    private String url;
    private boolean is_favorite;
    /** Watch progress in percent; 0 means not started. */
    private int pro;
    /** Last playback position in milliseconds, for resuming. */
    private long position;

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getStream_id() {
        return stream_id;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public String getRating() {
        return rating;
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

    public String getExtension() {
        return extension;
    }

    public String getUrl() {
        return url;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public int getPro() {
        return pro;
    }

    /**
     * Stores pro as given; it is not derived from position, so callers must update both to keep
     * them in step.
     */
    public void setPro(int pro) {
        this.pro = pro;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }
}
