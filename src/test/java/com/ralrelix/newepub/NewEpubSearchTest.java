package com.ralrelix.newepub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.util.TestDRMHelper;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.ChapterGroup;
import com.ralrelix.domain.PublicationMetadata;
import com.ralrelix.frontepub.EpubFixture;
import com.ralrelix.newepub.search.NewEpubSearchWord;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import reader.adapters.ReaderResultAdapter;

/**
 * Search in the book and jump to a result. The shelf's EPUB reader leaves searching to its
 * page's script; the app's own search is the search drawer of NewEpubActivity. Its startup stops at the
 * book's DRM rights check (ContentLoader), so the reader's fields that startup and initialUI would set are
 * set here, and the drawer is wired as initialUI wires it. The page's script does not run under Robolectric:
 * its hit report (searchText) is called as the page would call it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewEpubSearchTest {

    @Test
    public void findsTheChapterWithTheWordListsItsHitsAndJumpsToTheTappedOne() throws Exception {
        File book = new File(EpubFixture.unpack(EpubFixture.makeEpub("search")), "OEBPS");
        Asset asset = EpubFixture.importedBook("EP-5");
        asset.setDelegateUserId("reader-1");
        PublicationMetadata opf = new PublicationMetadata();
        opf.spineItems = Arrays.asList("ch1", "ch2");
        opf.resourceItems = Arrays.asList("ch1.xhtml", "ch2.xhtml");
        asset.setOpf(opf);
        TestDRMHelper drm = new TestDRMHelper();

        ActivityController<NewEpubActivity> controller = Robolectric.buildActivity(NewEpubActivity.class);
        NewEpubActivity reader = controller.get();
        // what onLoadFinished takes from the startup loader: the package, its folder and its contents
        set(reader, "assetOpf", opf);
        set(reader, "opfRoot", book.getPath() + "/");
        ChapterGroup two = new ChapterGroup();
        two.groupId = "ch2.xhtml";
        two.groupTitle = "Chapter Two";
        set(reader, "ncxTree", Arrays.asList(two));
        // the reader's pager, pagination view and search page (the first commit never assigns the last two)
        reader.pager = new NewEpubViewPager(reader, null);
        reader.pagenationView = new NewPagenationWebView(reader, null);
        NewSearchWebView page = new NewSearchWebView(reader, null);
        page.hostActivity = reader;
        page.asset = asset;
        page.drmHelper = drm;
        page.setScreenWidth(1000);
        page.setDensityDpi(1f);
        set(reader, "searchView", page);

        // the search drawer as initialUI wires it
        reader.setContentView(R.layout.new_epub_layout);
        NewSearchDrawerLayout drawer = (NewSearchDrawerLayout) reader.findViewById(R.id.searchDrawerView);
        View searchLayout = LayoutInflater.from(reader).inflate(R.layout.epub_search_drawer, null);
        drawer.addView(searchLayout);
        drawer.activityRef = new java.lang.ref.WeakReference<>(reader);
        drawer.asset = asset;
        drawer.drmHelper = drm;
        drawer.progressBar = (ProgressBar) searchLayout.findViewById(R.id.epub_search_progress_bar);
        drawer.searchInput = (EditText) searchLayout.findViewById(R.id.epub_search_edit_text);
        ListView results = (ListView) drawer.findViewById(R.id.epub_search_list_view);
        results.setOnItemClickListener(new SearchResultClickListener(drawer));
        ReaderResultAdapter adapter = new ReaderResultAdapter();
        adapter.inflater = LayoutInflater.from(reader);
        adapter.context = reader;
        adapter.notes = opf.spineItems;
        adapter.chapters = opf.resourceItems;
        drawer.resultAdapter = adapter;
        results.setAdapter(adapter);
        drawer.setClickListener(new SlideDrawerClickListener(reader));
        controller.visible();

        // the word is typed and the keyboard's search action starts the pass over the chapters
        drawer.searchInput.setText("second");
        assertTrue(new SearchEditorActionListener(drawer).onEditorAction(drawer.searchInput, 6, null));
        // chapter one has no such word: the pass goes on with chapter two, where it is found
        for (int i = 0; i < 250 && page.searchKeyword == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, drawer.startNode);
        assertEquals(1, page.baseNode);
        assertEquals("second", page.searchKeyword);

        // the page laid out chapter two and reports where the word stands: the hit is on its second page
        page.searchText("{\"results\":[{\"text\":\"The second chapter.\",\"index\":4,"
                + "\"indexPath\":\"/2/1\",\"rects\":\"{1200.0, 40.0, 60.0, 20.0}\"}]}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, drawer.progressBar.getVisibility());
        assertEquals(1, results.getAdapter().getCount());
        NewEpubSearchWord hit = (NewEpubSearchWord) ((ArrayList) adapter.searchResults).get(0);
        assertEquals(1, hit.getNodeIndex());
        assertEquals(1, hit.getPageNumber());
        View row = results.getAdapter().getView(0, null, results);
        assertEquals("Chapter Two", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("The second chapter.", ((TextView) row.findViewById(R.id.content)).getText().toString());

        // tapping the hit turns the reader to it and marks the word; the first commit's onClickSlideItem
        // ends in `throw null` after that (the code that followed was lost)
        try {
            results.performItemClick(null, 0, 0);
            throw new AssertionError("onClickSlideItem was expected to stop at its `throw null`");
        } catch (NullPointerException lost) {
            assertEquals("onClickSlideItem", lost.getStackTrace()[0].getMethodName());
        }
        assertEquals(1, reader.getSearchWordNode());
        assertEquals("/2/1", reader.getSearchWordIndexPath());
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
