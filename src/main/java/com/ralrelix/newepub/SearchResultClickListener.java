/*
 * Turns a tap on a search result into a jump in the reader: it looks up the tapped word in the
 * drawer's result list and passes its node index, page number and index path to the activity's
 * onClickSlideItem.
 */
package com.ralrelix.newepub;

import android.view.View;
import android.widget.AdapterView;

import com.ralrelix.newepub.search.NewEpubSearchWord;

import java.util.ArrayList;

public final class SearchResultClickListener implements AdapterView.OnItemClickListener {
    public final NewSearchDrawerLayout drawerLayout;

    public SearchResultClickListener(NewSearchDrawerLayout newSearchDrawerLayout) {
        this.drawerLayout = newSearchDrawerLayout;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The handle is later cast to SlideDrawerClickListener; any other ReaderHandle would throw
        // ClassCastException.
        ReaderHandle readerHandle = this.drawerLayout.clickListener;
        // Position i indexes the adapter's results directly, so the list must be an ArrayList in
        // the same order as the rows shown.
        NewEpubSearchWord newEpubSearchWord = (NewEpubSearchWord) ((ArrayList) this.drawerLayout.resultAdapter.searchResults).get(i);
        int nodeIndex = newEpubSearchWord.getNodeIndex();
        int pageNumber = newEpubSearchWord.getPageNumber();
        String indexPath = newEpubSearchWord.getIndexPath();
        // activityRef can yield null once the activity is gone, and the tap is then dropped.
        if (((SlideDrawerClickListener) readerHandle).activityRef.get() != null) {
            ((NewEpubActivity) ((SlideDrawerClickListener) readerHandle).activityRef.get()).onClickSlideItem(nodeIndex, pageNumber, indexPath);
        }
    }
}
