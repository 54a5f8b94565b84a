// Stand-in for androidx.databinding.DataBindingUtil (the data-binding runtime, not served here): it
// inflates a binding layout and has the mapper make its binding. a is the mapper (sMapper).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    /** The app's mapper from layouts to bindings (sMapper). */
    public static DataBinderMapperImpl a = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /** Inflates {@code layoutId}; with attachToParent the view added to {@code parent} is bound. */
    static ViewDataBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            int endChildren = parent.getChildCount();
            // This throws when more than one view was added, whereas the real DataBindingUtil
            // binds all the added views together, as for a merge layout.
            if (endChildren - startChildren != 1) {
                throw new IllegalStateException("A binding layout attached to its parent must add exactly one view.");
            }
            return bind(bindingComponent, parent.getChildAt(endChildren - 1), layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    static ViewDataBinding bind(Object bindingComponent, View root, int layoutId) {
        return a.getDataBinder(bindingComponent, root, layoutId);
    }
}
