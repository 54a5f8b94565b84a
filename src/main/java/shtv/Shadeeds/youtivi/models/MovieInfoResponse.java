/*
 * Splits one film's detail answer into two nested parts. Info holds the descriptive texts, and
 * MovieData holds the stream id, category and file extension. Both are static nested classes, so
 * they exist without an outer instance, and either is null when the answer leaves its block out.
 * All values are read-only text except the list of backdrop paths.
 */
package shtv.Shadeeds.youtivi.models;

import java.util.List;

/**
 * The panel's answer to get_vod_info: the film's details ("info") and its stream ("movie_data").
 */
public class MovieInfoResponse implements java.io.Serializable {
    /**
     * Null when the answer lacks an info block; callers must check before reading details.
     */
    private Info info;
    private MovieData movie_data;

    public Info getInfo() {
        return info;
    }

    public MovieData getMovie_data() {
        return movie_data;
    }

    /**
     * Numbers such as the rating, duration and tmdb id stay text and need parsing before any
     * arithmetic.
     */
    public static class Info implements java.io.Serializable {
        private String tmdb_id;
        private String name;
        /**
         * A second name beside name; nothing here picks between them.
         */
        private String o_name;
        private String movie_image;
        private String cover_big;
        /**
         * The only list field; it is null, not empty, when the key is missing.
         */
        private List<String> backdrop_path;
        /**
         * plot and description are separate fields; nothing here merges them or falls back from
         * one to the other.
         */
        private String plot;
        private String description;
        /**
         * cast and actors are both plain text, not CastModel lists.
         */
        private String cast;
        private String actors;
        private String director;
        private String genre;
        private String releasedate;
        private String duration;
        private String rating;
        private String age;
        private String youtube_trailer;
        private String video_codec;

        public String getTmdb_id() {
            return tmdb_id;
        }

        public String getName() {
            return name;
        }

        public String getO_name() {
            return o_name;
        }

        public String getMovie_image() {
            return movie_image;
        }

        public String getCover_big() {
            return cover_big;
        }

        public List<String> getBackdrop_path() {
            return backdrop_path;
        }

        public String getPlot() {
            return plot;
        }

        public String getDescription() {
            return description;
        }

        public String getCast() {
            return cast;
        }

        public String getActors() {
            return actors;
        }

        public String getDirector() {
            return director;
        }

        public String getGenre() {
            return genre;
        }

        public String getReleasedate() {
            return releasedate;
        }

        public String getDuration() {
            return duration;
        }

        public String getRating() {
            return rating;
        }

        public String getAge() {
            return age;
        }

        public String getYoutube_trailer() {
            return youtube_trailer;
        }

        public String getVideo_codec() {
            return video_codec;
        }
    }

    /**
     * Holds the stream id and container extension as text, alongside the name, added text and
     * category id.
     */
    public static class MovieData implements java.io.Serializable {
        private String stream_id;
        private String name;
        private String added;
        private String category_id;
        /**
         * Extension text as given, with no dot added or checked.
         */
        private String container_extension;

        public String getStream_id() {
            return stream_id;
        }

        public String getName() {
            return name;
        }

        public String getAdded() {
            return added;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getContainer_extension() {
            return container_extension;
        }
    }
}
