/*
 * Carries one actor of a film's credits: numeric id, name, role and picture path. It has no
 * constructor or setters, so only reflective parsing fills it, and missing values stay null or 0.
 */
package shtv.Shadeeds.youtivi.models;

/**
 * A cast member of a film's credits.
 */
public class CastModel implements java.io.Serializable {
    private int id;
    private String name;
    private String character;
    private String profile_path;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCharacter() {
        return character;
    }

    public String getProfile_path() {
        return profile_path;
    }
}
