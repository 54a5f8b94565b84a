/*
 * Describes one film in which a person appears: numeric id, title, poster path, release date text,
 * character played and summary. No constructor or setters exist, so only parsing fills it.
 */
package shtv.Shadeeds.youtivi.models;

/**
 * A film in a person's credits.
 */
public class MovieCreditModel implements java.io.Serializable {
    private int id;
    private String title;
    private String poster_path;
    /**
     * The date is kept as text; nothing here parses or checks it.
     */
    private String release_date;
    private String character;
    private String overview;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPoster_path() {
        return poster_path;
    }

    public String getRelease_date() {
        return release_date;
    }

    public String getCharacter() {
        return character;
    }

    public String getOverview() {
        return overview;
    }
}
