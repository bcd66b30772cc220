package tw.com.jaltetix.store;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ralrelix.domain.BookState;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tw.com.jaltetix.storeassetract.AssetStore;
import tw.com.jaltetix.storeassetract.EnglishNameComparator;
import tw.com.jaltetix.storeassetract.R;
import tw.com.jaltetix.storeassetract.TraditionalChineseNameComparator;

/** The store's library list: the order of the libraries and the mark on the one in use. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteAdapterTest {

    @After
    public void reset() {
        AssetStore.setDefaultFilter(null);
        AssetStore.currentId = null;
    }

    private static BookState library(String id, String title, int downloadState) {
        BookState b = new BookState();
        b.bookId = id;
        b.title = title;
        b.downloadState = downloadState;
        return b;
    }

    @Test
    public void downloadingLibraryComesFirstThenByNameAndTheActiveOneIsMarked() {
        FavoriteAdapter adapter = new FavoriteAdapter(RuntimeEnvironment.getApplication());
        adapter.setItems(new ArrayList<>(Arrays.asList(
                library("g", "Gamma", 0), library("a", "Alpha", 0), library("b", "Beta", 1))));
        AssetStore.setDefaultFilter(library("a", "Alpha", 0));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        String[] titles = new String[3];
        for (int i = 0; i < 3; i++) {
            titles[i] = ((TextView) adapter.getView(i, null, parent).findViewById(R.id.store_favorite_item_title)).getText().toString();
        }
        assertEquals(Arrays.asList("Beta", "Alpha", "Gamma"), Arrays.asList(titles));
        assertEquals(View.VISIBLE, adapter.getView(1, null, parent).findViewById(R.id.focusIcon).getVisibility());
        assertEquals(View.INVISIBLE, adapter.getView(2, null, parent).findViewById(R.id.focusIcon).getVisibility());

        // choosing libraries to remove: a library still downloading offers no box
        adapter.multiSelectMode = true;
        assertEquals(View.GONE, adapter.getView(0, null, parent).findViewById(R.id.selectIcon).getVisibility());
        assertEquals(View.VISIBLE, adapter.getView(1, null, parent).findViewById(R.id.selectIcon).getVisibility());
    }

    @Test
    public void englishNameOrderRanksTwoLibrariesOfTheSameTitleEqual() {
        assertEquals(0, new EnglishNameComparator().compare(library("a", "Alpha", 0), library("b", "Alpha", 0)));
    }

    @Test
    public void chineseNameOrderRanksTwoLibrariesOfTheSameTitleEqual() {
        assertEquals(0, new TraditionalChineseNameComparator().compare(library("a", "Alpha", 0), library("b", "Alpha", 0)));
    }
}
