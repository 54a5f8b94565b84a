/*
 * Mutable value holder with no methods of its own; callers read and write its three public fields
 * directly.
 */
package subtitles;

/**
 * The subtitle look the subtitle settings edit: colours as Color.parseColor texts, the size as a
 * fraction of the video height. Empty until the settings dialog reads the saved values into it.
 */
public class SubtitleStyle {
    public String textColor;
    public String backgroundColor;
    public float textSize;
}
