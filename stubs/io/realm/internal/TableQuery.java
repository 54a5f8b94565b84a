// Compile-only stand-in for Realm's TableQuery (h is its raw-predicate call), used only by the
// library-internal code of app.ui.tabs.TabIndicatorHelper.
package io.realm.internal;

import io.realm.internal.objectstore.OsKeyPathMapping;

public class TableQuery {
    public void h(OsKeyPathMapping mapping, String predicate, long[] argumentPointers) {
    }
}
