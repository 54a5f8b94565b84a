// Stand-in for the app's androidx.databinding.DataBinderMapperImpl, which the data-binding compiler
// generates (not served here): for each binding layout that is inflated through the runtime, the
// binding class to make for its root, checked against the root's "layout/<name>_0" tag.
package androidx.databinding;

import android.view.View;

import app.binding.LiveChannelBinding;
import app.binding.MovieDetailsBinding;
import app.binding.MainMenuBinding;
import app.binding.MovieDetailsBinding;
import app.binding.MoviesBinding;
import app.binding.SeriesBinding;
import app.binding.SeriesDetailsBinding;
import binding.FragmentCatchUpBinding;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class DataBinderMapperImpl {

    private static final Map<String, Function<View, ViewDataBinding>> BINDINGS = new HashMap<>();

    static {
        BINDINGS.put("fragment_catch_up", FragmentCatchUpBinding::new);
        BINDINGS.put("fragment_live", LiveChannelBinding::new);
        BINDINGS.put("fragment_movie_detail", MovieDetailsBinding::new);
        BINDINGS.put("fragment_movie_detail", MovieDetailsBinding::new);
        BINDINGS.put("fragment_movies", MoviesBinding::new);
        BINDINGS.put("fragment_series", SeriesBinding::new);
        BINDINGS.put("fragment_series_detail", SeriesDetailsBinding::new);
        BINDINGS.put("main_menu", MainMenuBinding::new);
    }

    /** The binding for {@code view}, the root of {@code layoutId}; null for a layout without one. */
    public ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId) {
        String name = view.getResources().getResourceEntryName(layoutId);
        Function<View, ViewDataBinding> binding = BINDINGS.get(name);
        if (binding == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (("layout/" + name + "_0").equals(tag)) {
            // bindingComponent is dropped here, while the generated mapper passes it to each
            // binding's constructor.
            return binding.apply(view);
        }
        throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
}
