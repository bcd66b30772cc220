package tw.com.jaltetix.storeassetract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.ralrelix.domain.PostCategory;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tw.com.jaltetix.r00.storeassetract.category.CategoryFilter;
import tw.com.jaltetix.r00.storeassetract.category.CategoryItem;
import tw.com.jaltetix.r00.storeassetract.category.CategoryPopupWindow;

/** Browse the store's categories: the sub-category rows and the category trail the store keeps. */
@RunWith(RobolectricTestRunner.class)
public class AssetStoreTest {

    @After
    public void reset() {
        AssetStore.categoryStack.clear();
        AssetStore.resetSelections();
    }

    private static PostCategory category(String name, int count) {
        PostCategory c = new PostCategory();
        c.setName(name);
        c.setCount(count);
        return c;
    }

    private static CategoryFilter filter(PostCategory c, PostCategory... children) {
        CategoryFilter f = new CategoryFilter();
        f.postCategory = c;
        f.children = children.length == 0 ? null : Arrays.asList(children);
        return f;
    }

    @Test
    public void choosingASiblingReplacesTheLastStepAndTheChosenRowIsRecorded() {
        PostCategory fiction = category("Fiction", 12);
        PostCategory poetry = category("Poetry", 5);
        CategoryFilter root = filter(category("Books", 17), fiction, poetry);
        CategoryFilter fictionStep = filter(fiction);
        CategoryFilter poetryStep = filter(poetry);

        AssetStore.pushCategory(root);
        AssetStore.pushCategory(fictionStep);   // a child of the top step: the trail grows
        AssetStore.pushCategory(poetryStep);    // not a child of Fiction: it takes Fiction's place
        assertEquals(2, AssetStore.categoryStack.size());
        assertSame(root, AssetStore.categoryStack.get(0));
        assertSame(poetryStep, AssetStore.categoryStack.get(1));

        AssetStore.recordSelection(poetryStep, "Poetry", 5);
        AssetStore.recordSelection(poetryStep, "Poetry", 4);  // the same level is updated, not added
        assertEquals(1, AssetStore.categorySelections.size());
        assertEquals(0, AssetStore.categorySelections.get(0).categoryId);
        assertEquals(4, AssetStore.categorySelections.get(0).count);

        // the row the category page shows for a sub-category: its name and number of books
        CategoryItem row = new CategoryItem(RuntimeEnvironment.getApplication(), poetry);
        assertEquals("Poetry", ((TextView) row.findViewById(R.id.title)).getText().toString());
        TextView count = row.findViewById(R.id.count);
        assertEquals("5", count.getText().toString());
        assertEquals(", total 5 books", count.getContentDescription().toString());

        AssetStore.removeSelection(root);       // back at the top: every recorded row is dropped
        assertEquals(0, AssetStore.categorySelections.size());
    }

    @Test
    public void goingBackToALevelWithFewerRowsMarksNoStaleRow() {
        PostCategory fiction = category("Fiction", 12);
        PostCategory crime = category("Crime", 3);
        CategoryFilter root = filter(category("Books", 17), fiction, category("Poetry", 5));
        CategoryFilter fictionStep = filter(fiction, category("Classics", 4), category("Fantasy", 5), crime);
        AssetStore.pushCategory(root);
        AssetStore.pushCategory(fictionStep);
        AssetStore.recordSelection(fictionStep, "Crime", 2);   // the third of Fiction's rows was chosen
        AssetStore.pushCategory(filter(crime));

        Activity store = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryPopupWindow popup = new CategoryPopupWindow(store);
        popup.showAtLocation(store.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        popup.getContentView().findViewById(R.id.backBtn).performClick();   // back to the two top rows
        assertEquals("Books", ((TextView) popup.getContentView().findViewById(R.id.parentCategoryName)).getText().toString());
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.selectIB).getVisibility());
    }
}
