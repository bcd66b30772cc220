/*
 * Search drawer that runs a SimilarSearchTask over the book and lists the hits with page numbers
 * counted from the start of the book. startSearch reads the query, cancels any running task and
 * starts a new one on the thread pool. It attaches one PaginationHost as both the task's
 * progressDialog and the search web view's listener. updateResults turns each hit's page within
 * its item into a book page, using the activity's pagination totals, and then sorts the hits. The
 * activity is held through a WeakReference, and each method that needs it does nothing once it has
 * been collected.
 */
package com.ralrelix.newepub;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.task.SimilarSearchTask;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.Asset;
import com.ralrelix.newepub.search.NewEpubSearchWord;
import sorting.BookComparator;
import reader.adapters.ReaderResultAdapter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NewSearchDrawerLayout extends LinearLayout {
	/**
	 * Editor action listener bound to this drawer.
	 */
	public final SearchEditorActionListener searchCallback = new SearchEditorActionListener(this); 
	public EditText searchInput;
	public int startNode;
	public Asset asset;
	public WeakReference activityRef;
	public ArrayList searchResults;
	public String searchQuery;
	public SimilarSearchTask searchTask;
	public ProgressBar progressBar;
	public ReaderResultAdapter resultAdapter;
	public ReaderHandle clickListener;
	public AbstractDRMHelper drmHelper;

	public NewSearchDrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Rebuilds the adapter's list from searchResults; a hit keeps page 0 when its page is -1, when
	 * pagination totals are missing, or when any earlier item has no total yet.
	 */
	public static void updateResults(NewSearchDrawerLayout searchDrawer) {
		if(((WeakReference) searchDrawer.activityRef).get() != null) {
			ReaderResultAdapter adapter = searchDrawer.resultAdapter;
			
			Map<String, Integer> bookDimensions = ((NewEpubActivity) ((WeakReference) searchDrawer.activityRef).get()).getPagenationResult();
			List<NewEpubSearchWord> results = searchDrawer.searchResults;
			
			adapter.query = searchDrawer.searchQuery;
			adapter.asset = bookDimensions;
			if (((ArrayList) adapter.searchResults) == null) {
				adapter.searchResults = new ArrayList();
			}
			((ArrayList) adapter.searchResults).clear();

			if (results != null) {
				for (NewEpubSearchWord searchResult : results) {		
					int pageNum = 0;
					if (((Map<String, Integer>) adapter.asset) != null && searchResult.getPageNumber() != -1) {
						int nodeIndex = searchResult.getNodeIndex();
						pageNum = 0;
						// The book page is the sum of the totals of the items before nodeIndex
						// plus the hit's zero-based page plus 1, e.g. totals 10 and 12 with a hit
						// on page 3 of item 2 give 26. The loop runs at most the map's size times,
						// so a nodeIndex not below that size yields only the sum. Item ids are
						// read from adapter.notes by index.
						for (int i = 0; i < ((Map<String, Integer>) adapter.asset).size(); i++) {
							if (i < nodeIndex) {
								if (((Map<String, Integer>) adapter.asset).get(((List<String>) adapter.notes).get(i)) != null) {
									pageNum += ((Map<String, Integer>) adapter.asset).get(((List<String>) adapter.notes).get(i));
								} else {
									// a node without a page count yet leaves the page unknown
									pageNum = 0;
									break;
								}
							} else {
								pageNum += searchResult.getPageNumber() + 1;
								break;
							}
						}
					}
					searchResult.setPageNumberOfBook(pageNum);			
					((ArrayList) adapter.searchResults).add(searchResult);					
				}
				// The list is sorted only when there are results; an empty result set is shown
				// unsorted.
				Collections.sort(((ArrayList) adapter.searchResults),
						new BookComparator(18));
			}
			searchDrawer.resultAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Detaches the listener before cancelling, so a web view that finishes late no longer reports
	 * to this drawer, then resets startNode to 0 and empties both result lists.
	 */
	public final void resetSearch() {
		if (searchTask != null) {
			searchTask.progressDialog = null;
			Reference webViewRef = (WeakReference) searchTask.viewRef;
			if (webViewRef.get() != null) {
				((NewSearchWebView) webViewRef.get()).setPagenationListener(null);
			}
		}
		if (this.searchTask != null && this.searchTask.getStatus() == AsyncTask.Status.RUNNING) {
			this.searchTask.cancel(true);
		}

		this.startNode = 0;
		this.searchResults = new ArrayList<NewEpubSearchWord>();

		if (this.resultAdapter != null) {
			if (((ArrayList) this.resultAdapter.searchResults) != null) {
				((ArrayList) this.resultAdapter.searchResults).clear();
			}

			this.resultAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Clears focus, hides the soft keyboard, and leaves the view focusable by touch so that
	 * tapping it focuses it again.
	 */
	public final void hideKeyboard(View inputView) {

		if (((WeakReference) this.activityRef).get() != null) {
			inputView.clearFocus();
			((InputMethodManager) ((NewEpubActivity) ((WeakReference) this.activityRef)
					.get()).getSystemService("input_method"))
					.hideSoftInputFromWindow(inputView.getWindowToken(), 0);

			inputView.setFocusable(false);
			inputView.setFocusableInTouchMode(true);

		}

	}

	/**
	 * A query that is blank after trimming is ignored; otherwise the trimmed query is searched
	 * from startNode, while searchQuery keeps the untrimmed text.
	 */
	public final void startSearch() {

		if (((WeakReference) this.activityRef).get() != null) {
			this.searchQuery = searchInput.getEditableText().toString();
			if (this.searchQuery.trim().length() == 0) {
				return;
			}

			((NewEpubActivity) ((WeakReference) this.activityRef).get())
					.clearSearch();

			if (this.searchTask != null
					&& this.searchTask.getStatus() == AsyncTask.Status.RUNNING) {
				this.searchTask.cancel(true);

			}
			this.progressBar.setVisibility(View.VISIBLE);

			searchTask = new SimilarSearchTask(this.asset,
					((NewEpubActivity) ((WeakReference) this.activityRef)
							.get()), this.searchQuery.trim(),
					((NewEpubActivity) ((WeakReference) this.activityRef)
							.get()).getSearchView(), startNode, drmHelper);

			// The same PaginationHost is set on the task and on its web view so that either can
			// reach this drawer; resetSearch removes both links.
			PaginationHost paginationHost = new PaginationHost(this);
			searchTask.progressDialog = paginationHost;
			Reference webViewRef = (WeakReference) searchTask.viewRef;
			if (webViewRef.get() != null) {

				((NewSearchWebView) webViewRef.get()).setPagenationListener(
						paginationHost);
			}

			searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					new Void[0]);

		}

	}

	public void setClickListener(ReaderHandle clickListener) {
		this.clickListener = clickListener;

	}

}
