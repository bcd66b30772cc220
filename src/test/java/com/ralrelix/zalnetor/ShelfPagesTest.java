package com.ralrelix.zalnetor;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.assetboxbasic.ZalneTorBaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The second shelf's pages: the borrowed page's section rows. The shelf screen stops in its onCreate on a hidden
 * table (BookDao), so its page is made here as its setupPages makes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfPagesTest {

    /** The shelf screen, whose class is abstract; its onCreate is not run. */
    public static class Shelf extends ZalneTorActivity {
        @Override
        public View.OnClickListener createSettingClickListener() {
            return null;
        }

        @Override
        protected void openEpubFile(String folder, com.ralrelix.domain.Asset asset) {
        }

        @Override
        protected void openNonEpubFile(String folder, com.ralrelix.domain.Asset asset) {
        }

        @Override
        protected void openTypedFile(String folder, com.ralrelix.domain.Asset asset) {
        }
    }

    /** The shelf's only page, as setupPages adds it. */
    private static void setPage(Shelf shelf, ZalneTorBaseAdapter page) throws Exception {
        java.lang.reflect.Field pages = ZalneTorActivity.class.getDeclaredField("pages");
        pages.setAccessible(true);
        pages.set(shelf, new ArrayList<>(Arrays.asList(page)));
    }

    @Test
    public void borrowedPageHasATitleRowAtEachSectionsStart() throws Exception {
        Shelf shelf = Robolectric.buildActivity(Shelf.class).get();
        setPage(shelf, new PlainAssetAdapter(shelf, null));
        shelf.borrowedIndex = 0;
        shelf.freeIndex = -1;
        shelf.collectionIndex = -1;
        ZalneTorPagerAdapter pager = new ZalneTorPagerAdapter(shelf, new LinearLayout(shelf), null);
        pager.setSectionSizes(Arrays.asList(1, 0, 2, 0)); // one recent book, two reserved ones
        RecyclerView grid = (RecyclerView) pager.instantiateItem(new FrameLayout(shelf), 0);
        SectionAdapter rows = (SectionAdapter) grid.getAdapter();
        // rows: top, title, book, end, title, book, book, end
        assertEquals(SectionAdapter.TYPE_HEADER, rows.getItemViewType(1));
        assertEquals(SectionAdapter.TYPE_END, rows.getItemViewType(3));
        assertEquals(SectionAdapter.TYPE_HEADER, rows.getItemViewType(4));
        assertEquals(SectionAdapter.TYPE_END, rows.getItemViewType(7));
    }
}
