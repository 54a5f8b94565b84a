// Compile-only stand-in for Realm's RealmAny (R8 name c0_2; a is its operator), used only by the
// library-internal code of app.ui.tabs.TabIndicatorHelper.
package io.realm;

public class c0_2 {
    public d0_2 a;
}
