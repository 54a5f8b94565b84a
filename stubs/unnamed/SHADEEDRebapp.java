// Stand-in for the string-hiding runtime's holder of hidden constants (unnamed.SHADEEDRebapp).
// The real values are hidden and not known here, so each constant is an opaque token that only
// names itself: it keeps the keys built from it non-null and distinct, and reveals nothing.
package unnamed;

public final class SHADEEDRebapp {

    /** Opaque token in place of the hidden panel key. */
    public static final String PanelKey = "SHADEEDRebapp.PanelKey";

    private SHADEEDRebapp() {
    }
}
