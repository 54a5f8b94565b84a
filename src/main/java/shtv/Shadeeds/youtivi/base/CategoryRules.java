/*
 * Forwards to ContentLoader: the list field holds the list object ContentLoader.excludedIds has
 * when this class loads, and the check passes its arguments on unchanged.
 */
package shtv.Shadeeds.youtivi.base;

import java.util.ArrayList;

import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;

/**
 * The names the live screen uses for the category rules kept in ContentLoader.
 */
public final class CategoryRules {
    public static final ArrayList specialCategoryIds = ContentLoader.excludedIds;

    public static boolean isLockedCategory(ChannelRepository repository, String categoryId, String categoryName) {
        return ContentLoader.isLockedCategory(repository, categoryId, categoryName);
    }
}
