/*
 * Describes one season: id text, name, number, cover, air date text and episode count. Unlike the
 * episode model, number and count are ints, so a missing value reads as 0.
 */
package shtv.Shadeeds.youtivi.models;

/**
 * A season of a series, as the panel's get_series_info lists it.
 */
public class Season implements java.io.Serializable {
    private String id;
    private String name;
    private int season_number;
    private String cover;
    private String air_date;
    private int episode_count;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSeason_number() {
        return season_number;
    }

    public String getCover() {
        return cover;
    }

    public String getAir_date() {
        return air_date;
    }

    public int getEpisode_count() {
        return episode_count;
    }
}
