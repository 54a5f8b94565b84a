// Compile-only stand-in for androidx.appcompat.widget.DropDownListView as R8 named it; only the
// library-internal kind 1 of SeriesOrderSelectedListener calls it.
package l;

public class p1_2 {
    /**
     * Does nothing here, while DropDownListView stores the flag that hides its list selection.
     */
    public void setListSelectionHidden(boolean hidden) {
    }
}
