package app.zalnetor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.ralrelix.ralrelix3.PelteToActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 8 (AI part): the AI search sends its query to the fixed address https://api.example/search/ai/search (not a
 * setting the code reads), which the loopback stand-in cannot take. Offline it asks nothing and shows no results;
 * the keyword joins the recent ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp-mdpi")
public class AiSearchTest {
    @Test
    public void offlineSearchAsksNothingAndShowsNoResults() throws Exception {
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        AiSearchController ai = shelf.aiSearchController;
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) shelf.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ai.searchView.setQuery("dragons", true);
        assertEquals("dragons", ai.recentKeywords.get(0));
        for (int i = 0; i < 200 && ai.searchLoadingRecycler.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, ai.searchResultLayout.getVisibility());
        assertEquals(shelf.getString(jaltetix.com.einkbox.R.string.ai_search_result_count, 0), ai.searchResultCount.getText().toString());
    }
}
