package com.ralrelix.assetreader.search;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.assetreader.AssetReaderActivity;
import com.ralrelix.assetreader.R;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.PublicationMetadata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older reader's search results: a row shows its hit's snippet from a few characters before
 * the query on, and the page's label.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultAdapterTest {

    @Test
    public void aRowShowsAQueryLongerThanTwentyCharacters() {
        Context context = RuntimeEnvironment.getApplication();
        final Asset book = new Asset();
        book.setOpf(new PublicationMetadata());
        SearchResultAdapter adapter = new SearchResultAdapter(context);
        adapter.activity = new AssetReaderActivity() {{ asset = book; }};
        adapter.query = "the quick brown fox jumps";
        adapter.results = new String[][]{{"3", "So the quick brown fox jumps over the lazy dog every day."}};

        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("So the quick brown fox jumps",
                ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        assertEquals("2", ((TextView) row.itemView.findViewById(R.id.pageNum)).getText().toString());
    }
}
