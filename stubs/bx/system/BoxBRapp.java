// Stand-in for the string-hiding runtime's key decoder (bx.system.BoxBRapp). It decodes nothing:
// the call hands back its input unchanged.
package bx.system;

public final class BoxBRapp {

    private BoxBRapp() {
    }

    /** Returns {@code value} as given. */
    public static String decode(String value) {
        return value;
    }
}
