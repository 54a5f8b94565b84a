/*
 * Base for screens that reload; subclasses define reload and keep the retry counter.
 */
package app.sorting;

import androidx.fragment.app.Fragment;

/**
 * A screen that loads its content with retries; a retry starts the count over and reloads.
 */
public abstract class SortingFragment extends Fragment {
    public int retryCount;

    public abstract void reload();
}
