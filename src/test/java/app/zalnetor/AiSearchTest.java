package app.zalnetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import app.http.request.BaseHttpRequest;
import backend.BackendServer;
import com.google.gson.JsonParser;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.vo.AiAsset;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * AI part: the AI calls go to the code's own fixed host, which the setting BaseHttpRequest.fixedHostsUrl
 * points at the back-end stand-in. The AI tab shows recommendations and prompts; a search lists the matches, a
 * match's series and its lightbox follow. Offline a search asks nothing and shows no results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp-mdpi")
public class AiSearchTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(JsonParser.parseString("{'assets':["
                + "{'id':'B1','title':'Dragon tales','owners':['ralrelix'],'theme':'Fantasy','seriesID':'S1'},"
                + "{'id':'B2','title':'Dragon eggs','owners':['ralrelix'],'theme':'Fantasy','seriesID':'S1'},"
                + "{'id':'B3','title':'Soups','owners':['other'],'theme':'Food'}]}").getAsJsonObject()).start();
        BaseHttpRequest.fixedHostsUrl = server.url();
    }

    @After
    public void stop() {
        BaseHttpRequest.fixedHostsUrl = null;
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theAiTabShowsTheLibrariesRecommendationsAndPrompts() throws Exception {
        ShelfTabsTest.account();
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        AiSearchController ai = shelf.aiSearchController;
        shelf.tabBar.loadTabs();
        shelf.onClickTabAIBtn(shelf.tabBar.tabViews[0]);
        await(() -> ai.topicsLoaded != null && ai.recommendedAssets != null);
        assertEquals(2, ai.recommendedAssets.size());
        assertEquals("Fantasy", ai.top1Title.getText().toString());
        assertEquals(View.VISIBLE, ai.recommend2Layout.getVisibility());
        assertEquals(Arrays.asList("Fantasy", "Food"), ai.topicsLoaded);
    }

    @Test
    public void searchListsTheMatchesThenASeriesAndALightbox() throws Exception {
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        AiSearchController ai = shelf.aiSearchController;
        ai.searchView.setQuery("dragon", true);
        await(() -> ai.searchLoadingRecycler.getVisibility() != View.VISIBLE);
        assertEquals(shelf.getString(jaltetix.com.einkbox.R.string.ai_search_result_count, 2), ai.searchResultCount.getText().toString());
        AiAsset first = (AiAsset) ai.currentAssets.get(0);
        assertEquals("Dragon tales", first.getTitle());

        AiSearchController.loadSimilarBooks(ai, first, "2");
        await(() -> ai.filteredAssets != null);
        assertEquals("Dragon eggs", ((AiAsset) ai.filteredAssets.get(0)).getTitle());

        View tapped = new View(shelf);
        tapped.setTag(first);
        ai.onAssetClick.onClick(tapped);
        await(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST /doserver/book/copies")));
        // the copies request names its book under a hidden key: the stand-in finds none, the lightbox lists no copies
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST /doserver/book/copies")));
        await(() -> ai.filterState.progressBar.getVisibility() != View.VISIBLE);
        assertNull(ai.filterState.adapter.copies);
    }

    /** The filter of a search counts the libraries selected; a tap on a library's row selects or deselects it and the count follows. */
    @Test
    public void theFiltersLibraryCountFollowsTheSelection() throws Exception {
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        AiSearchController ai = shelf.aiSearchController;
        ai.searchView.setQuery("dragon", true);
        await(() -> ai.searchLoadingRecycler.getVisibility() != View.VISIBLE);
        ai.rootView.findViewById(jaltetix.com.einkbox.R.id.ai_filter_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ai.lightbox.AiFilterDialogFragment filter = (ai.lightbox.AiFilterDialogFragment) shelf.getSupportFragmentManager().findFragmentByTag("AiSearchFilterDialog");
        String none = shelf.getString(jaltetix.com.einkbox.R.string.ai_count, 0);
        assertEquals(1, filter.libraries.size()); // the one library with matches, not yet selected
        assertEquals(none, filter.sourceNumber.getText().toString());
        View row = ((ai.lightbox.LibraryViewHolder2) filter.entranceRecycler.findViewHolderForAdapterPosition(0)).itemLayout;
        row.performClick();
        assertEquals(shelf.getString(jaltetix.com.einkbox.R.string.ai_count, 1), filter.sourceNumber.getText().toString());
        row.performClick();
        assertEquals(none, filter.sourceNumber.getText().toString());
    }

    /** An answer with a match's series but no similar books lists no similar books: the count shows 0. */
    @Test
    public void similarBooksMissingFromTheAnswerListNothing() throws Exception {
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        AiSearchController ai = shelf.aiSearchController;
        ai.similarTask = new app.task.SimilarSearchTask(shelf, "B1", ai.searchLibraries, 20, "1");
        AiAsset sequel = new AiAsset();
        sequel.setTitle("Dragon eggs");
        com.ralrelix.vo.AISearchResponse answer = new com.ralrelix.vo.AISearchResponse();
        answer.setSerieBooks(Arrays.asList(sequel));
        ai.similarTask.asset = answer;
        new ResultCallback(ai, "1", shelf.getString(jaltetix.com.einkbox.R.string.ai_more_similar_books), 0).onComplete();
        assertEquals(shelf.getString(jaltetix.com.einkbox.R.string.ai_search_result_count, 0), ai.resultCountText.getText().toString());
        assertEquals(0, ai.topicAdapter.getItemCount());
    }

    /** A search answer without an assets list lists nothing: the count shows 0. */
    @Test
    public void searchAnswerWithoutAssetsListsNothing() throws Exception {
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        AiSearchController ai = shelf.aiSearchController;
        ai.libraryLoader = new app.task.SearchSyncTask(shelf, "dragons", ai.searchLibraries);
        ai.libraryLoader.self = new com.ralrelix.vo.AISearchResponse();
        new BoxTaskCallback(new app.adapter.FieldElement(11, ai, null, false), 0).onComplete();
        assertEquals(shelf.getString(jaltetix.com.einkbox.R.string.ai_search_result_count, 0), ai.searchResultCount.getText().toString());
        assertEquals(0, ai.searchResultAdapter.getItemCount());
    }

    @Test
    public void offlineSearchAsksNothingAndShowsNoResults() throws Exception {
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        AiSearchController ai = shelf.aiSearchController;
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) shelf.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ai.searchView.setQuery("dragons", true);
        assertEquals("dragons", ai.recentKeywords.get(0));
        await(() -> ai.searchLoadingRecycler.getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, ai.searchResultLayout.getVisibility());
        assertEquals(shelf.getString(jaltetix.com.einkbox.R.string.ai_search_result_count, 0), ai.searchResultCount.getText().toString());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void theFilterOfASearchWithNoResultsOpensAndClosesListingNothing() throws Exception {
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        AiSearchController ai = shelf.aiSearchController;
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) shelf.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ai.searchView.setQuery("dragons", true);
        await(() -> ai.searchLoadingRecycler.getVisibility() != View.VISIBLE);
        ai.rootView.findViewById(jaltetix.com.einkbox.R.id.ai_filter_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.fragment.app.DialogFragment) shelf.getSupportFragmentManager().findFragmentByTag("AiSearchFilterDialog")).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shelf.getString(jaltetix.com.einkbox.R.string.ai_search_result_count, 0), ai.searchResultCount.getText().toString());
        assertEquals(0, ai.searchResultAdapter.getItemCount());
    }
}
