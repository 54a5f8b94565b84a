/*
 * Builds the app-wide live, film and series category lists in MyApp from ChannelRepository, and
 * holds string constants computed once at class load. Each reload method copies the first
 * fixed-count categories unchanged, sorts the rest by the saved sort type, appends them, then
 * removes every category whose id matches one of the caller's hidden ids. The live reload also
 * starts an async Realm query whose listener later narrows the live categories to those that have
 * channels. Adult-named categories are recorded into the static id lists along the way, and
 * isLockedCategory checks a category either by its name or against those ids.
 */
package shtv.Shadeeds.youtivi.base;

import android.content.Context;
import android.content.SharedPreferences;

import bx.system.BoxBRapp;

import codec.ByteDecoder;

import comparators.SortComparator;

import io.realm.RealmQuery;
import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import shtv.Shadeeds.youtivi.app.MyApp;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.models.EPGChannel;

import text.TextDecoder;

import unnamed.SHADEEDRebapp;

public abstract class ContentLoader {
    /**
     * baseKey is the prefix of favoritesKey, watchedKey and hiddenKey; every constant here is
     * assigned once in the static block.
     */
    public static final String baseKey;
    public static final String favoritesKey;
    public static final String watchedKey;
    public static final String hiddenKey;
    public static final String settingsKey;
    public static final String apiKey;
    public static final String tokenKey;
    public static final String userKey;
    public static final String passwordKey;
    public static final String sortKey;
    public static final String deviceKey;
    public static final String serverKey;
    public static final String epgKey;
    public static final String countKey;
    public static final String pinKey;
    /**
     * These lists are static, shared and mutable: the ids of the adult live categories
     * (excludedIds) and film and series categories (pinnedIds), filled as the category lists are
     * built. isLockedCategory reads excludedIds only while the name filter is off.
     */
    public static final ArrayList excludedIds = new ArrayList();
    public static final ArrayList pinnedIds = new ArrayList();
    public static final SimpleDateFormat dateFormat;

    /**
     * Here list holds category ids to hide, compared ignoring case; null or empty hides none.
     * categories must have at least MyApp.liveFixedCount entries, or subList throws.
     */
    public static void reloadLive(Context context, List list) {
        ChannelRepository channelRepository = new ChannelRepository(context, 0);
        MyApp.liveCategories = new ArrayList();
        List<CategoryModel> categories = channelRepository.getLiveCategories();
        lockAdult(categories, excludedIds);
        ArrayList arrayList = MyApp.liveCategories;
        int index = 0;
        // The first liveFixedCount categories are copied before any sorting, so they stay at the
        // top whatever the sort type.
        arrayList.addAll(categories.subList(0, MyApp.liveFixedCount));
        SharedPreferences sharedPreferences = (SharedPreferences) channelRepository.store;
        int sortType = sharedPreferences.getInt(TextDecoder.decode("ScKit-6e91e99051b97e378bd81d5b00a4c0abd85348aab511cc9e927ea7430afa9200", "ScKit-c708a79e07a69f0f"), 0);
        List<String> sortOrder = channelRepository.getLiveCategoryOrder();
        // subList is a view, so sorting it reorders categories itself, which the hiding loop then
        // walks.
        List<CategoryModel> categoryList = categories.subList(MyApp.liveFixedCount, categories.size());
        // Types 1 and 2 use SortComparator modes, type 3 uses the user's saved id order, and 0 or
        // any other value keeps the repository order.
        if (sortType == 1) {
            Collections.sort(categoryList, new SortComparator(13));
        } else if (sortType == 2) {
            Collections.sort(categoryList, new SortComparator(14));
        } else if (sortType == 3) {
            // Ids missing from the saved order are placed after all saved ones.
            Collections.sort(categoryList, new IndexComparator(0, sortOrder));
        }
        MyApp.liveCategories.addAll(categoryList);
        if (list != null && !list.isEmpty()) {
            // Every category is checked against every hidden id, so the work is categories times
            // ids; remove drops the first equal element from the built list.
            while (index < categories.size()) {
                CategoryModel cm = categories.get(index);
                Iterator<String> it = list.iterator();
                while (it.hasNext()) {
                    if (it.next().equalsIgnoreCase(cm.getId())) {
                        MyApp.liveCategories.remove(cm);
                    }
                }
                index++;
            }
        }
        RealmQuery query = ((Realm) ChannelRepository.getInstance(context).store).where(EPGChannel.class);
        query.equalTo(TextDecoder.decode("ScKit-d1bd86358d8a4d2f02068dd0d28619aa", "ScKit-c708a79e07a69f0f"), TextDecoder.decode("ScKit-a756201ecd002eebdfbfb5c56558b5d9", "ScKit-c708a79e07a69f0f"));
        // The listener gets categories after sorting; MyApp.liveChannelCategories is filled when
        // the async results arrive, which is after this method returns.
        query.findAllAsync().addChangeListener(new CategoryLoadCallback(0, categories));
    }

    /**
     * Follows the same steps as reloadLive, using the film lists and vodFixedCount, without the
     * channel query.
     */
    public static void reloadVod(Context context, List list) {
        ChannelRepository channelRepository = new ChannelRepository(context, 0);
        MyApp.vodCategories = new ArrayList();
        List<CategoryModel> categories = channelRepository.getVodCategories();
        lockAdult(categories, pinnedIds);
        ArrayList arrayList = MyApp.vodCategories;
        int index = 0;
        arrayList.addAll(categories.subList(0, MyApp.vodFixedCount));
        SharedPreferences sharedPreferences = (SharedPreferences) channelRepository.store;
        int sortType = sharedPreferences.getInt(TextDecoder.decode("ScKit-2781675221aa9081bc5f64a832245a82b2f7dddde36399865d1a167b83421c50", "ScKit-c708a79e07a69f0f"), 0);
        List<String> sortOrder = channelRepository.getVodCategoryOrder();
        List<CategoryModel> categoryList = categories.subList(MyApp.vodFixedCount, categories.size());
        if (sortType == 1) {
            Collections.sort(categoryList, new SortComparator(17));
        } else if (sortType == 2) {
            Collections.sort(categoryList, new SortComparator(18));
        } else if (sortType == 3) {
            Collections.sort(categoryList, new IndexComparator(2, sortOrder));
        }
        MyApp.vodCategories.addAll(categoryList);
        if (list != null && !list.isEmpty()) {
            while (index < categories.size()) {
                CategoryModel next = categories.get(index);
                Iterator<String> it = list.iterator();
                while (it.hasNext()) {
                    if (it.next().equalsIgnoreCase(next.getId())) {
                        MyApp.vodCategories.remove(next);
                    }
                }
                index++;
            }
        }
    }

    /**
     * Follows the same steps as reloadVod, using the series lists and seriesFixedCount, and shares
     * pinnedIds with films.
     */
    public static void reloadSeries(Context context, List list) {
        ChannelRepository channelRepository = new ChannelRepository(context, 0);
        MyApp.seriesCategories = new ArrayList();
        List<CategoryModel> categories = channelRepository.getSeriesCategories();
        lockAdult(categories, pinnedIds);
        ArrayList arrayList = MyApp.seriesCategories;
        int index = 0;
        arrayList.addAll(categories.subList(0, MyApp.seriesFixedCount));
        SharedPreferences sharedPreferences = (SharedPreferences) channelRepository.store;
        int sortType = sharedPreferences.getInt(TextDecoder.decode("ScKit-da4b29855cd5758336231438c43dbc2df184fe247ff6a0197174de94339a3cb4", "ScKit-c708a79e07a69f0f"), 0);
        List<String> sortOrder = channelRepository.getSeriesCategoryOrder();
        List<CategoryModel> categoryList = categories.subList(MyApp.seriesFixedCount, categories.size());
        if (sortType == 1) {
            Collections.sort(categoryList, new SortComparator(15));
        } else if (sortType == 2) {
            Collections.sort(categoryList, new SortComparator(16));
        } else if (sortType == 3) {
            Collections.sort(categoryList, new IndexComparator(1, sortOrder));
        }
        MyApp.seriesCategories.addAll(categoryList);
        if (list != null && !list.isEmpty()) {
            while (index < categories.size()) {
                CategoryModel next = categories.get(index);
                Iterator<String> it = list.iterator();
                while (it.hasNext()) {
                    if (it.next().equalsIgnoreCase(next.getId())) {
                        MyApp.seriesCategories.remove(next);
                    }
                }
                index++;
            }
        }
    }

    /** True for a category name with the words of the M3U lock rule: "xxx", "porn" or "adult". */
    public static boolean isAdultName(String categoryName) {
        // String.valueOf turns a null name into "null", so null neither throws nor matches.
        // Lowercasing lets "Adult Movies" or "XXX Live" match, and so does any name that merely
        // contains these letters.
        String name = String.valueOf(categoryName).toLowerCase();
        return name.contains("xxx") || name.contains("porn") || name.contains("adult");
    }

    /** Adds to ids the ids of the categories named as adult. */
    private static void lockAdult(List<CategoryModel> categories, List ids) {
        for (CategoryModel category : categories) {
            if (isAdultName(category.getName()) && !ids.contains(category.getId())) {
                ids.add(category.getId());
            }
        }
    }

    /**
     * With the name filter on, the result depends only on categoryName containing one of three
     * fixed strings, with case counted. With it off, the result depends only on whether an earlier
     * reloadLive recorded categoryId in excludedIds.
     */
    public static boolean isLockedCategory(ChannelRepository repository, String categoryId, String categoryName) {
        if (repository.usesNameFilter()) {
            if (categoryName.contains(TextDecoder.decode("ScKit-67ae7fd41a83d9e0ab3da25b8fd4b3f6", "ScKit-279e596c9e6504d4")) || categoryName.contains(TextDecoder.decode("ScKit-e4db39942bd27a30b1674f29d9ae5c1a", "ScKit-279e596c9e6504d4")) || categoryName.contains(TextDecoder.decode("ScKit-59cb25f2ce924120000755c26ab18f9f", "ScKit-279e596c9e6504d4"))) {
                return true;
            }
            return false;
        }
        return excludedIds.contains(categoryId);
    }

    /**
     * The generic throw lets the static block rethrow any Throwable, checked or not, without
     * wrapping or declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * The format of a hidden pattern; null when the string runtime hands the pattern back
     * undecoded, so that the keys beside it stay usable. Nothing in the tree reads dateFormat.
     */
    private static SimpleDateFormat datePattern(String pattern) {
        try {
            return new SimpleDateFormat(pattern);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static {
        // Each final field must be assigned exactly once here; any exception is rethrown as is, so
        // the class fails to initialize.
        try {
            // Decoded values of these two calls are not used.
            TextDecoder.decode("ScKit-15136b39ffd5b232a6b8ddd5b14bca87053f094dc258fa3c3ba4e14b90e9598d0c4d3c4bb28979a92144a27dbc815162", "ScKit-769794f9391f31d5");
            baseKey = BoxBRapp.decode(SHADEEDRebapp.PanelKey);
            favoritesKey = baseKey.concat(TextDecoder.decode("ScKit-a7b949b32c9173dc12000b0d48cee1d5", "ScKit-769794f9391f31d5"));
            watchedKey = baseKey.concat(TextDecoder.decode("ScKit-4009a111e685186f9085e8c5d34bfaa1", "ScKit-769794f9391f31d5"));
            hiddenKey = baseKey.concat(TextDecoder.decode("ScKit-2be82c596901c9531c6c7169d0a69ec3", "ScKit-769794f9391f31d5"));
            settingsKey = TextDecoder.decode("ScKit-0cb796939c5c827df583d3fd34517bc168b14e7842af623a3b482a8a678758ca5605bf7847327d80cf244c3e7712a274", "ScKit-769794f9391f31d5");
            apiKey = TextDecoder.decode("ScKit-73789lpl0184w109u33k7nu4099x5848z9780u89ci2657h9snft2664xk006q4p09b1787t3oz14e6kjr226i00516kw117", "ScKit-769794f9391f31d5");
            ByteDecoder.decode(new byte[]{-52, -36, -81, 7, -89, 79, -74, -125, 48, 61, -124, -11, 19, -106, -123, 23, 70, 37,
                    119, -110, 115, -113, -23, -31, 92, 16, -98, -128, 104, -31, -68, -40, 42, -30, 111, -89, 69, 121,
                    -99, 10, 12, -4, -53, -76, 12, -35, 104, 7});
            tokenKey = TextDecoder.decode("ScKit-30646bff7581b336b46c1ae7073d0361a7efeeaab936bda7c72d80e667cda80272a011f4943b6f0e6bf5e87b5aa61f28", "ScKit-769794f9391f31d5");
            userKey = TextDecoder.decode("ScKit-491317bb6b0f2272c4bc08730635bfb92b46a6dd78bc81b7feb5c9b4f243a278", "ScKit-769794f9391f31d5");
            passwordKey = TextDecoder.decode("ScKit-9025l6i68q62d5812q6a7x99prkqvw7554q68w59a675599839q2141g40427e91ccg917m79q99386203055207k2h7642y", "ScKit-769794f9391f31d5");
            sortKey = TextDecoder.decode("ScKit-e2642a99993a7b669ea66dfc33d9e8c5", "ScKit-769794f9391f31d5");
            deviceKey = TextDecoder.decode("ScKit-b44bef941e62e91993b5043fa9a3423b", "ScKit-769794f9391f31d5");
            serverKey = TextDecoder.decode("ScKit-3120c7f57d68a7390c8c4d44dffbfc6602a53d43c367829597d8167a48557f003f73dc0e21b4cc8224de3b919ba8e4e3dabdffd5e6b54a0e7b9cb1e0f3224957", "ScKit-769794f9391f31d5");
            epgKey = TextDecoder.decode("ScKit-3120c7f57d68a7390c8c4d44dffbfc6602a53d43c367829597d8167a48557f003f73dc0e21b4cc8224de3b919ba8e4e3147cea7cf73a1ecec17f6a974164392a7877ffec31356d29b9a6648874d583e9", "ScKit-769794f9391f31d5");
            countKey = TextDecoder.decode("ScKit-3120c7f57d68a7390c8c4d44dffbfc6602a53d43c367829597d8167a48557f001650ecf2b32a96897fe4f40e531558f5", "ScKit-769794f9391f31d5");
            pinKey = TextDecoder.decode("ScKit-677bfd3d2a5dbe045e9ca2c9d97000e70418cfd085175faabcdc34cbf9eed75e4e42bc3c3beb86d4be576784ed361b9b", "ScKit-769794f9391f31d5");
            // datePattern turns a pattern that SimpleDateFormat rejects into null instead of
            // failing class load.
            dateFormat = datePattern(TextDecoder.decode("ScKit-3aab835d9a1b2c76452c5cf64f355317d6c1a75d8c392530389540a48329e5a5", "ScKit-769794f9391f31d5"));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
}
