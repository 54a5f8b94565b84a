// Compile-only stand-in for Firebase's ComponentRegistrar, used only by the library-internal code
// of app.ui.tabs.TabIndicatorHelper.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List getComponents();
}
