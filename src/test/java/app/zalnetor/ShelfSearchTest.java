package app.zalnetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.ralrelix3.PelteToActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Local part: the shelf's search finds books by title and keeps the query in its history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp-mdpi")
public class ShelfSearchTest {
    @Test
    public void searchFindsBooksAndRemembersTheQuery() {
        ShelfTabsTest.account();
        ShelfTabsTest.book("S-1", "The Long Saga", "book", LicenseStatus.READABLE);
        ShelfTabsTest.book("S-2", "Cookery", "book", LicenseStatus.READABLE);
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        ZalneTorBase.applyLayout(shelf, false);

        shelf.onClickSearchBtn(shelf.searchQueryIcon);
        shelf.searchView.setQuery("saga", true);
        assertEquals(1, shelf.searchList.size());
        assertEquals("The Long Saga", ((Asset) shelf.displayList.get(0)).getTitle());
        assertEquals(View.VISIBLE, shelf.searchTabLayout.getVisibility());
        assertTrue(shelf.getSharedPreferences("SEARCH_HISTORY", 0).getString("query_history", "").startsWith("saga"));

        // with the field emptied the history is offered
        shelf.searchView.setQuery("", false);
        shelf.searchList.clear();
        shelf.refreshSearchList();
        assertEquals(View.VISIBLE, shelf.queryHistoryLayout.getVisibility());
        assertEquals("saga", shelf.queryHistoryAdapter.items.get(0));
    }
}
