// Compile-only stand-in for Realm's NativeRealmAny, used only by the library-internal code of
// app.ui.tabs.TabIndicatorHelper.
package io.realm.internal.core;

public class NativeRealmAny {
    public long getNativePtr() {
        // Always 0 here, unlike Realm, where it is the native pointer.
        return 0L;
    }
}
