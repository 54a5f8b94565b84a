// Stand-in for androidx.databinding.ViewDataBinding (the data-binding runtime, not served here): the
// base of the generated bindings. It finds the views of a layout by id and by binding tag, marks the
// root with its binding, and runs a rebind on the main thread once the root is attached. The members
// carry the R8 names the bindings use: K mapBindings, M setRootTag, L requestRebind, G executeBindings,
// H hasPendingBindings, d the root (mRoot).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

    private static final String BINDING_TAG_PREFIX = "binding_";

    /** Reruns the pending rebind once a detached root is attached. */
    private static final View.OnAttachStateChangeListener ROOT_REATTACHED_LISTENER = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            ViewDataBinding binding = getBinding(v);
            if (binding != null) {
                binding.rebindRunnable.run();
            }
            v.removeOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    /** The root view of the layout (mRoot). */
    public final View d;

    private final Object bindingComponent;
    private final Handler uiThreadHandler;
    private boolean pendingRebind;
    private boolean executingPendingBindings;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            if (!d.isAttachedToWindow()) {
                d.removeOnAttachStateChangeListener(ROOT_REATTACHED_LISTENER);
                d.addOnAttachStateChangeListener(ROOT_REATTACHED_LISTENER);
                return;
            }
            executePendingBindings();
        }
    };

    /** {@code localFieldCount} is the number of observed fields; the bindings here observe none. */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.bindingComponent = bindingComponent;
        this.d = root;
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("DataBinding must be created in view's UI Thread");
        }
        // Rebinds go through a Handler on this looper, while on current Android the library
        // schedules them with a Choreographer frame callback.
        this.uiThreadHandler = new Handler(Looper.myLooper());
    }

    /** executeBindings: writes the pending changes to the views. */
    protected abstract void G();

    /** hasPendingBindings: whether a change is waiting to be written to the views. */
    public abstract boolean H();

    /** Writes the pending changes now (a call made while writing asks for another rebind). */
    public void executePendingBindings() {
        // Runs on this binding alone, whereas the library's executePendingBindings defers to a
        // containing binding and notifies OnRebindCallbacks around executeBindings.
        if (executingPendingBindings) {
            L();
            return;
        }
        if (!H()) {
            return;
        }
        executingPendingBindings = true;
        G();
        executingPendingBindings = false;
    }

    /** requestRebind: schedules executePendingBindings on the UI thread, once. */
    protected void L() {
        // The library also returns early when a lifecycle owner is set but not yet started, and
        // hands the request to a containing binding; this stub only checks the pending flag.
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        uiThreadHandler.post(rebindRunnable);
    }

    /** setRootTag: marks {@code view} as the root of this binding. */
    protected void M(View view) {
        view.setTag(shadeed.auraplay.R.id.dataBinding, this);
    }

    /** The binding whose root is {@code view}, or null. */
    static ViewDataBinding getBinding(View view) {
        if (view != null) {
            Object tag = view.getTag(shadeed.auraplay.R.id.dataBinding);
            if (tag instanceof ViewDataBinding) {
                return (ViewDataBinding) tag;
            }
        }
        return null;
    }

    /**
     * mapBindings: walks the tree from {@code root} and puts each view in its slot: the root by its
     * tag "layout/&lt;name&gt;_N", a view tagged "binding_N" in slot N, any other view by its id through
     * {@code viewsWithIds}. A view that is the root of another binding is skipped with its children.
     */
    protected static Object[] K(View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscoreIndex = tag.lastIndexOf('_');
            if (underscoreIndex > 0 && isNumeric(tag, underscoreIndex + 1)) {
                int index = parseTagInt(tag, underscoreIndex + 1);
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            int tagIndex = parseTagInt(tag, BINDING_TAG_PREFIX.length());
            if (bindings[tagIndex] == null) {
                bindings[tagIndex] = view;
            }
            isBound = true;
        }
        if (!isBound) {
            int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        // Included layouts are not handled here, whereas the library's mapBindings also takes an
        // IncludedLayouts table and builds the included bindings from the children.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                mapBindings(viewGroup.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static boolean isNumeric(String tag, int start) {
        int length = tag.length();
        if (length == start) {
            return false;
        }
        for (int i = start; i < length; i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static int parseTagInt(String str, int startIndex) {
        int val = 0;
        for (int i = startIndex; i < str.length(); i++) {
            val = val * 10 + (str.charAt(i) - '0');
        }
        return val;
    }

    /**
     * Inflates {@code layoutId} and returns its binding, made by DataBindingUtil's mapper from the
     * root's layout tag (null for a layout that has no binding).
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (T) DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, bindingComponent);
    }
}
