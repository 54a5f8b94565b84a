// Compile-only stand-in for Realm's OsKeyPathMapping, used only by the library-internal code of
// app.ui.tabs.TabIndicatorHelper.
package io.realm.internal.objectstore;

public class OsKeyPathMapping {
}
