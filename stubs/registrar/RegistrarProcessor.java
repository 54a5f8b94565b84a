// Compile-only stand-in for Firebase's ComponentRegistrarProcessor, used only by the library-
// internal code of app.ui.tabs.TabIndicatorHelper.
package registrar;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface RegistrarProcessor {
    List wrapComponents(ComponentRegistrar registrar);
}
