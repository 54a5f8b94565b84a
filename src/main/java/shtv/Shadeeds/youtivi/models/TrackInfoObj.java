/*
 * Describes one selectable track immutably: all fields are final and set once in the constructor,
 * and the two indexes locate the track in the player's track groups.
 */
package shtv.Shadeeds.youtivi.models;

/**
 * An audio or text track the player offers: its language, the name shown, the format label, and
 * where it sits in the player's tracks (group index and format index within the group; -1 for the
 * "default" entry).
 */
public class TrackInfoObj implements java.io.Serializable {
    private final String language;
    private final String name;
    private final String label;
    private final int trackIndex;
    private final int formatIndex;

    /**
     * Stores the values unchecked; a caller passing -1 for both marks the default entry, and
     * readers must test for -1 before indexing.
     */
    public TrackInfoObj(String language, String name, String label, int trackIndex, int formatIndex) {
        this.language = language;
        this.name = name;
        this.label = label;
        this.trackIndex = trackIndex;
        this.formatIndex = formatIndex;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public int getFormatIndex() {
        return formatIndex;
    }
}
