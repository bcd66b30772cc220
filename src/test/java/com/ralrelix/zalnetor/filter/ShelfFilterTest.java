package com.ralrelix.zalnetor.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.zalnetor.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Second shelf, filter drawer: a tick written the way the drawer writes it (section preferences,
 * keyed by the item's label) leaves only the matching books in the list; the drawer's list puts each
 * section's title before its items and hands the items to the filter adapter.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfFilterTest {
    private Context context;

    @Before
    public void noTicks() {
        context = RuntimeEnvironment.getApplication();
        FilterAdapter adapter = new FilterAdapter(context, null);
        for (int section = 0; section < 3; section++) {
            context.getSharedPreferences(adapter.getPrefsName(section == 0 ? 0 : adapter.getSectionOffset(0, section - 1)), 0)
                    .edit().clear().commit();
        }
    }

    private static Asset book(String id, String format) {
        Asset asset = new Asset();
        asset.setId(id);
        asset.setFormatString(format);
        return asset;
    }

    @Test
    public void pdfTickKeepsOnlyPdfBooks() {
        FilterAdapter adapter = new FilterAdapter(context, null);
        context.getSharedPreferences(adapter.getPrefsName(0), 0).edit().putBoolean(adapter.formats[0], true).commit();

        FilterState state = new FilterState(context);
        List<AssetBase> books = new ArrayList<AssetBase>();
        books.add(book("pdf", "application/pdf"));
        books.add(book("epub", "application/epub+zip"));
        state.apply(books);

        assertTrue(state.pdf && state.isActive());
        assertEquals(1, books.size());
        assertEquals("pdf", books.get(0).getId());
    }

    @Test
    public void withoutTicksEveryBookStays() {
        FilterState state = new FilterState(context);
        List<AssetBase> books = new ArrayList<AssetBase>();
        books.add(book("pdf", "application/pdf"));
        books.add(book("epub", "application/epub+zip"));
        state.apply(books);
        assertFalse(state.isActive());
        assertEquals(2, books.size());
    }

    @Test
    public void drawerListsSectionTitlesBeforeTheirItems() {
        FilterAdapter filters = new FilterAdapter(context, null);
        RecyclerView recycler = new RecyclerView(context);
        SectionFilterAdapter drawer = new SectionFilterAdapter(context, recycler, filters);
        String[] names = context.getResources().getStringArray(R.array.filter_section);
        List<SectionFilterAdapter.Section> sections = new ArrayList<SectionFilterAdapter.Section>();
        int offset = 0;
        for (int i = 0; i < names.length; i++) {
            if (i != 0) {
                offset = offset + filters.getSectionSize(i - 1) + 1;
            }
            sections.add(new SectionFilterAdapter.Section(offset, names[i]));
        }
        drawer.setSections(sections.toArray(new SectionFilterAdapter.Section[0]));

        FrameLayout parent = new FrameLayout(context);
        assertEquals(filters.getItemCount() + names.length, drawer.getItemCount());
        RecyclerView.ViewHolder title = drawer.onCreateViewHolder(parent, drawer.getItemViewType(0));
        drawer.onBindViewHolder(title, 0);
        assertEquals(names[0], ((FilterSectionViewHolder) title).titleText.getText().toString());
        int secondTitle = filters.getSectionSize(0) + 1;
        RecyclerView.ViewHolder firstType = drawer.onCreateViewHolder(parent, drawer.getItemViewType(secondTitle + 1));
        drawer.onBindViewHolder(firstType, secondTitle + 1);
        assertEquals(filters.types[0], ((FilterItemViewHolder) firstType).label.getText().toString());
        assertEquals(filters.getSectionOffset(0, 0), firstType.itemView.getTag());
    }
}
