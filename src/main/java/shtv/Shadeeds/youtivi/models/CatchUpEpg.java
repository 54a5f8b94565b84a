/*
 * Holds one programme of a channel's guide and derives two display values from its timestamps. The
 * first is how far the programme has run against the device clock, and the second is its length in
 * hours and minutes. The text times and the timestamps are kept side by side, and nothing here
 * checks that they agree.
 */
package shtv.Shadeeds.youtivi.models;

/**
 * One programme of a channel's EPG as the panel lists it. Title and description come Base64
 * encoded; start and end are "yyyy-MM-dd HH:mm:ss" texts, the timestamps are in seconds.
 */
public class CatchUpEpg implements java.io.Serializable {
    private String id;
    private String epg_id;
    private String title;
    private String lang;
    private String start;
    private String end;
    private String description;
    private String channel_id;
    private long start_timestamp;
    private long stop_timestamp;
    private int now_playing;
    private int has_archive;

    public String getId() {
        return id;
    }

    public String getEpg_id() {
        return epg_id;
    }

    public String getTitle() {
        return title;
    }

    public String getLang() {
        return lang;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getDescription() {
        return description;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public long getStart_timestamp() {
        return start_timestamp;
    }

    public long getStop_timestamp() {
        return stop_timestamp;
    }

    public int getNow_playing() {
        return now_playing;
    }

    public int getHas_archive() {
        return has_archive;
    }

    /** How much of the programme has run now, in percent (0 before it starts, 100 after it ends). */
    public int getProgress() {
        // Length in seconds. A missing or reversed pair of timestamps gives zero or less and
        // yields 0 percent, which also keeps the division below from dividing by zero.
        long length = stop_timestamp - start_timestamp;
        if (length <= 0) {
            return 0;
        }
        // The device clock is converted to seconds to match the timestamps. For example, start
        // 1000, stop 4600 and now 2800 give length 3600, elapsed 1800 and 50 percent.
        long elapsed = System.currentTimeMillis() / 1000L - start_timestamp;
        // Clamping elapsed to 0..length keeps the result within 0..100 before and after the
        // programme; multiplying before dividing keeps whole-percent precision.
        return (int) (Math.max(0L, Math.min(length, elapsed)) * 100L / length);
    }

    /** The programme's length, e.g. "1h 30m" or "45m". */
    public String getReadableDuration() {
        // Negative spans clamp to zero and leftover seconds are dropped: 5400 seconds is 90
        // minutes and gives "1h 30m", 3600 gives "1h 0m", and 2700 gives "45m".
        long minutes = Math.max(0L, stop_timestamp - start_timestamp) / 60L;
        return minutes >= 60L ? (minutes / 60L) + "h " + (minutes % 60L) + "m" : minutes + "m";
    }
}
