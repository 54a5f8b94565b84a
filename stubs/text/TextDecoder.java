// Stand-in for the string-hiding runtime's text decoder (text.TextDecoder). It decodes nothing:
// every call hands back its input unchanged, so a hidden value stays hidden.
package text;

public final class TextDecoder {

    private TextDecoder() {
    }

    /** Returns {@code value} as given; {@code key} is not used. */
    public static String decode(String value, String key) {
        return value;
    }
}
