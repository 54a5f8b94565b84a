/*
 * Wraps the list of guide programmes carried by one answer.
 */
package shtv.Shadeeds.youtivi.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel's EPG answer (get_short_epg, get_simple_data_table): its programme listings.
 */
public class CatchUpEpgResponse implements java.io.Serializable {
    /**
     * Starts empty, so a missing listing key gives no programmes rather than null; the getter
     * returns this same list.
     */
    private List<CatchUpEpg> epg_listings = new ArrayList<>();

    public List<CatchUpEpg> getEpg_listings() {
        return epg_listings;
    }
}
