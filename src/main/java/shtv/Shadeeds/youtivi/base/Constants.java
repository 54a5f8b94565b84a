/*
 * Both fields take, at class load, the objects ContentLoader's fields hold then; later changes
 * inside the shared list show here, but a later reassignment of ContentLoader's fields does not.
 */
package shtv.Shadeeds.youtivi.base;

import java.util.ArrayList;

/**
 * The names the adapters use for values ContentLoader keeps.
 */
public final class Constants {
    /** The image address prefix of the film artwork. */
    public static final String imageBaseUrl = ContentLoader.userKey;
    /** The adult-locked film and series category ids. */
    public static final ArrayList lockedCategoryIds = ContentLoader.pinnedIds;

    private Constants() {
    }
}
