/*
 * Handles a tap on an import-search result row. It copies the row's from/end range and page into
 * static fields of e, then has the adapter's ReaderActivity close the search menu, redraw its
 * pages and jump to that page.
 */
package reader.search;

import android.view.View;

import com.bumptech.glide.e;
import com.ralrelix.assetreader.ReaderActivity;

public final class SearchItemClickListener implements View.OnClickListener {

    public final SearchResultAdapter adapter;
    public final int pageNum;
    public final int fromPage;
    public final int endPage;

    public SearchItemClickListener(SearchResultAdapter adapter, int fromPage, int endPage, int pageNum) {
        this.adapter = adapter;
        this.pageNum = pageNum;
        this.fromPage = fromPage;
        this.endPage = endPage;
    }

    @Override
    public final void onClick(View v) {
        e.c = fromPage;
        e.d = endPage;
        e.b = pageNum;
        // The adapter's context must be a ReaderActivity that is still reachable through the weak
        // reference.
        ReaderActivity activity = (ReaderActivity) adapter.contextRef.get();
        activity.hideSearchMenu();
        activity.refreshPages();
        activity.goToPage(pageNum);
    }
}
