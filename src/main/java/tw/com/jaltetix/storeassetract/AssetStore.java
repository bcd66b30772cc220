/*
 * Keeps static, process-wide state for the store screens: the selected category id and category
 * array, a stack of category filters used for drill-down, per-level selection labels and counts,
 * paging position, filter overrides and drawer flags. pushCategory and the selection methods work
 * together: a selection is keyed by its filter's position in categoryStack minus one, so a filter
 * should be on the stack before its selection is recorded or removed. getActiveFilter lets
 * overrideFilter take precedence over defaultFilter. No access is synchronized, so every caller
 * reads and writes the same fields directly.
 */
package tw.com.jaltetix.storeassetract;

import com.ralrelix.domain.AssetMeta;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.PostCategory;
import com.ralrelix.vo.NewCategoryVO;
import tw.com.jaltetix.r00.storeassetract.category.CategoryFilter;
import tw.com.jaltetix.r00.storeassetract.category.CategoryItem;
import tw.com.jaltetix.r00.storeassetract.category.CategoryKey;

import java.util.ArrayList;
import java.util.List;

public final class AssetStore
{
    public static String categoryId;
    public static List<CategoryKey> categorySelections = new ArrayList<>();
    /**
     * Drill-down path of category filters; the last element is the current level and its children
     * decide whether the next push nests or replaces it.
     */
    public static List<CategoryFilter> categoryStack = new ArrayList<>();
    private static boolean keepLock = false;
    private static List<PostCategory> snapshotCategories = new ArrayList<>();
    private static AssetMeta assetMeta = null;
    public static boolean busy = false;
    public static NewCategoryVO categories[];
    public static boolean loaded = false;
    public static String lastKeyword;
    public static String lastQuery;
    public static int lastPosition = 0;
    public static int pageIndex;
    public static List<PostCategory> postCategories;
    public static BookState defaultFilter = null;
    public static String overrideQueryStr = null;
    public static BookState overrideFilter = null;
    public static boolean resetPending = false;
    /** Id of the library chosen in the library list, when one is chosen apart from the active one. */
    public static String currentId;

    /**
     * Appends the filter, first removing the top entry when the filter's category name is not
     * among the top entry's children (or the top has no children). With stack [A] where A's
     * children include "B", pushing B gives [A, B]; then pushing D, not a child of B, gives [A,
     * D]. At most one entry is removed per push.
     */
    public static void pushCategory(CategoryFilter categoryfilter)
    {
        if (categoryStack.size() > 0)
        {
            List<PostCategory> list = categoryStack.get(categoryStack.size() - 1).children;
            int i;
            if (list != null)
            {
                i = 1;
                for (int j = 0; j < list.size(); j++)
                {
                    // Matching is by name only, so two distinct categories with the same name
                    // count as a child.
                    if (list.get(j).getName().equals(categoryfilter.postCategory.getName()))
                    {
                        i = 0;
                    }
                }
            } else
            {
                i = 1;
            }
            if (i != 0)
            {
                categoryStack.remove(categoryStack.size() - 1);
            }
        }
        categoryStack.add(categoryfilter);
    }

    /**
     * Returns the position in categories whose id equals categoryId, or 0 when categories is null
     * or nothing matches, so 0 cannot tell the first entry apart from no match. categoryId must be
     * non-null whenever categories is set, because equals is called on it.
     */
    public static int indexOfCategoryId()
    {
        if (categories == null)
        {
            return 0;
        }
        int length = categories.length;
        for (int k = 0; k < length; k++)
        {
            if (categoryId.equals(categories[k].getId()))
            {
                return k;
            }
        }
        return 0;
    }

    public static boolean isBusy()
    {
        return busy;
    }

    public static boolean isLoaded()
    {
        return loaded;
    }

    /**
     * Stores label s and count i for the filter's level. The key is the filter's stack index minus
     * one: the bottom filter gives -1 and a filter not on the stack gives -2. Every existing key
     * with that level is updated in place; a new key is added only when none matches.
     */
    public static void recordSelection(CategoryFilter categoryfilter, String s, int i)
    {
        int index = categoryStack.indexOf(categoryfilter) - 1;
        if (categorySelections.size() != 0)
        {
            boolean found = false;
            for (int j = 0; j < categorySelections.size(); j++)
            {
                if (categorySelections.get(j).categoryId == index)
                {
                    categorySelections.get(j).label = s;
                    categorySelections.get(j).count = i;
                    found = true;
                }
            }
            if (!found)
            {
                CategoryKey key = new CategoryKey(index, s, i);
                categorySelections.add(key);
            }
        } else
        {
            CategoryKey key = new CategoryKey(index, s, i);
            categorySelections.add(key);
        }
    }

    /**
     * With the bottom filter (index 0, key -1) every selection is cleared; otherwise only keys
     * whose level equals the filter's stack index minus one are removed.
     */
    public static void removeSelection(CategoryFilter categoryfilter)
    {
        int i = categoryStack.indexOf(categoryfilter) - 1;
        if (i == -1)
        {
            categorySelections.clear();
        } else
        {
            if (categorySelections.size() != 0)
            {
                for (int j = 0; j < categorySelections.size(); j++)
                {
                    if (categorySelections.get(j).categoryId == i)
                    {
                        categorySelections.remove(j);
                    }
                }
            }
        }
    }

    /**
     * Also rewinds lastPosition and clears resetPending, so a reset request is treated as handled
     * once this runs.
     */
    public static void resetSelections()
    {
        categorySelections.clear();
        lastPosition = 0;
        resetPending = false;
    }

    public static void setBusy(boolean flag)
    {
        busy = flag;
    }

    public static void setKeepLock(boolean flag)
    {
        keepLock = flag;
    }

    public static void setLoaded(boolean flag)
    {
        loaded = flag;
    }

    /**
     * Replaces the snapshot with new PostCategory objects carrying only name, count and query
     * string, so later changes to the items' categories are not seen in the snapshot.
     */
    public static void setSnapshotCategories(List<CategoryItem> list)
    {
        snapshotCategories.clear();
        int j = list.size();
        for (int i = 0; i < j; i++)
        {
            PostCategory postcategory = list.get(i).getPostCategory();
            PostCategory postcategory1 = new PostCategory();
            postcategory1.setName(postcategory.getName());
            postcategory1.setCount(postcategory.getCount());
            postcategory1.setQueryStr(postcategory.getQueryStr());
            snapshotCategories.add(postcategory1);
        }

    }

    public static BookState getDefaultFilter()
    {
        return defaultFilter;
    }

    public static void setDefaultFilter(BookState bookstate)
    {
        defaultFilter = bookstate;
    }

    /**
     * A non-null overrideFilter always wins; defaultFilter, which may itself be null, is returned
     * otherwise.
     */
    public static BookState getActiveFilter()
    {
        if (overrideFilter == null)
        {
            return defaultFilter;
        }
        return overrideFilter;
    }

    public static AssetMeta getAssetMeta()
    {
        return assetMeta;
    }

    public static void setAssetMeta(AssetMeta assetmeta)
    {
        assetMeta = assetmeta;
    }


    /** Whether the book menu drawer is open; whether the store list drawer is open (the back key closes them first). */
    private static boolean menuOpen = false;
    private static boolean storeListOpen = false;
    /** Name of the category to select once the categories are loaded again. */
    public static String pendingCategoryName;
    /** Whether the book menu is opened again on return to the store (with the book of getAssetMeta()). */
    public static boolean reopenMenu = false;
    /**
     * Starts at 0 and is not read or changed by any method in this class.
     */
    public static int categoryIndex = 0;
    public static List<com.ralrelix.domain.Asset> currentAssets;

    public static void setMenuOpen(boolean flag)
    {
        menuOpen = flag;
    }

    public static boolean isMenuOpen()
    {
        return menuOpen;
    }

    public static void setStoreListOpen(boolean flag)
    {
        storeListOpen = flag;
    }

    public static boolean isStoreListOpen()
    {
        return storeListOpen;
    }

    /** The books listed so far for the selected sub-category (dropped when another one is chosen). */
    public static final List<com.ralrelix.domain.Asset> loadedAssets = new ArrayList<>();

    /** Starts the list of the category over: no page loaded yet. */
    public static void reloadAssets()
    {
        pageIndex = 0;
        loaded = false;
    }
}
