// Compile-only stand-in for androidx.appcompat.widget.ListPopupWindow as R8 named it; only the
// library-internal kind 1 of SeriesOrderSelectedListener (ListPopupWindow$3) reads its list.
package l;

public class b2_2 {
    public p1_2 p;
}
