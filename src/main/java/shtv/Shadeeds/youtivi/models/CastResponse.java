/*
 * Pairs a film's numeric id with the list of its actors, each a CastModel.
 */
package shtv.Shadeeds.youtivi.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The credits of a film: its cast.
 */
public class CastResponse implements java.io.Serializable {
    private int id;
    /**
     * Starts empty, so an answer without a cast gives an empty list rather than null; getCast
     * returns this same list, not a copy.
     */
    private List<CastModel> cast = new ArrayList<>();

    public int getId() {
        return id;
    }

    public List<CastModel> getCast() {
        return cast;
    }
}
