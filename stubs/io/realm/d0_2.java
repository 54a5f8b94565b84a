// Compile-only stand-in for Realm's RealmAnyOperator (R8 name d0_2: field a the cached native
// value, a() creates it), used only by the library-internal code of app.ui.tabs.TabIndicatorHelper.
package io.realm;

import io.realm.internal.core.NativeRealmAny;

public class d0_2 {
    public NativeRealmAny a;

    public NativeRealmAny a() {
        return null;
    }
}
