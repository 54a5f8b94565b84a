/*
 * Groups the programmes of one day under a display name and weekday. Unlike the parsed models, it
 * is built and filled through setters.
 */
package shtv.Shadeeds.youtivi.models;

import java.util.List;

/**
 * One day of a channel's catch-up programme: the date as name, its weekday and the programmes.
 */
public class CatchupModel implements java.io.Serializable {
    private String name;
    private String dayofweek;
    /**
     * Null until setEpgEvents runs; the setter stores the caller's list itself, so later changes
     * to that list show here.
     */
    private List<CatchUpEpg> epgEvents;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDayofweek() {
        return dayofweek;
    }

    public void setDayofweek(String dayofweek) {
        this.dayofweek = dayofweek;
    }

    public List<CatchUpEpg> getEpgEvents() {
        return epgEvents;
    }

    public void setEpgEvents(List<CatchUpEpg> epgEvents) {
        this.epgEvents = epgEvents;
    }
}
