/*
 * Describes one episode by id, number, title, file extension, season, icon and an optional info
 * block with image, duration, plot and rating. Every value is kept as the source's text, numbers
 * included. No setters exist, so only parsing fills it.
 */
package shtv.Shadeeds.youtivi.models;

/**
 * One episode of a series, as the panel's get_series_info lists it per season, or an M3U entry.
 */
public class EpisodeModel implements java.io.Serializable {
    private String id;
    /**
     * Episode and season numbers are text; compare them as numbers only after parsing, or "10"
     * sorts before "2".
     */
    private String episode_num;
    private String title;
    private String container_extension;
    private String season;
    private String stream_icon;
    /** The full stream address of an M3U entry; panels build it from the id. */
    private String url;
    /**
     * Null when the entry has no info block; callers must check before reading its image,
     * duration, plot or rating.
     */
    private EpisodeInfo info;

    public String getId() {
        return id;
    }

    public String getEpisode_num() {
        return episode_num;
    }

    public String getTitle() {
        return title;
    }

    public String getContainer_extension() {
        return container_extension;
    }

    public String getSeason() {
        return season;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public String getUrl() {
        return url;
    }

    public EpisodeInfo getInfo() {
        return info;
    }

    /** The "info" block of an episode. */
    public static class EpisodeInfo implements java.io.Serializable {
        private String movie_image;
        /**
         * Duration text as given, not converted to seconds.
         */
        private String duration;
        private String plot;
        private String rating;

        public String getMovie_image() {
            return movie_image;
        }

        public String getDuration() {
            return duration;
        }

        public String getPlot() {
            return plot;
        }

        public String getRating() {
            return rating;
        }
    }
}
