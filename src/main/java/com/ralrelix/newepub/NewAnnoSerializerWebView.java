/*
 * Assigns page numbers to a book's stored annotations and bookmarks by walking its spine items one
 * at a time. While paginating is set, setTotalPages serializes the current item's annotation and
 * bookmark locations into a JSON array and posts it to the UI thread. The rects that come back
 * reach parseXPaths, which turns each offset into a page number, stores it on the matching entries
 * and then calls advancePage to load the next item. Both maps are keyed by spine item id and are
 * cleared by start.
 */
package com.ralrelix.newepub;

import android.content.Context;
import android.util.AttributeSet;

import webview.bridge.PaginationListener;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.epub.EpubCFIAnnotation;
import com.ralrelix.domain.epub.EpubCFIBookmark;
import app.storage.AssetStore;
import app.util.PageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewAnnoSerializerWebView extends NewBTWebView {

	/**
	 * Gates setTotalPages and advancePage, which both do nothing while it is false; advancePage
	 * clears it after the last item.
	 */
	public boolean paginating;
	public int currentIndex;
	/**
	 * Item ids in processing order; currentIndex points at the item being measured.
	 */
	public ArrayList pageIds;
	public PaginationListener pageListener;
	/**
	 * Both maps hold one list per item id; start, removeAnnotation and deleteBookmarksOnPage lock
	 * on the map they change.
	 */
	public final HashMap bookmarkMap = new HashMap();
	public final HashMap annotationMap = new HashMap();
	
	public NewAnnoSerializerWebView(Context context, AttributeSet attrs) {
		super(context, attrs);

		paginating = false;
	}

	@Override
	public final void parseXPaths(String rects) {

		try {
			String currentPageId = (String) pageIds.get(currentIndex);
			
			List annos = (List) annotationMap.get(currentPageId);
			List bmarks = (List) bookmarkMap.get(currentPageId);
			
			JSONArray rectsArray = new JSONArray(rects);
			for (int i = 0; i < rectsArray.length(); i++) {

				String xpathStr = rectsArray.getJSONObject(i).getString("xpath");

				String rectStr = rectsArray.getJSONObject(i).getString("rects");
				// A value like "{300.5, 40}" loses its braces and is split on commas, so parts[0]
				// is the horizontal offset and parts[1] the vertical one before scaling by
				// densityDpi.
				rectStr = rectStr.replace("{", "").replace("}", "");
				String[] parts = rectStr.split(",");
				
				// Worked case: x 300 with densityDpi 2 gives 600, and with screenWidth 540 the
				// truncated page number below is 600 / 540 = 1, the second page counting from
				// zero.
				int offsetX = (int) (Double.parseDouble(parts[0].trim()) * this.densityDpi);
				int offsetY = (int) (Double.parseDouble(parts[1].trim()) * this.densityDpi);

				// Page number from the offset along the reading direction
				int pageNo = (int) (this.vertical ? (offsetY / (double) this.screenHeight) : (offsetX / (double) screenWidth));

				if (annos != null && i < annos.size()) {
					
					for (int j = 0; j < annos.size(); j++) {
						// Every annotation whose CFI string equals the returned xpath gets this
						// page number, so duplicate entries all receive it.
						if (((EpubCFIAnnotation) annos.get(j)).getCfi().equals(xpathStr)) {
							((EpubCFIAnnotation) annos.get(j)).setPageNumber(pageNo);
						}
					}
				}
				if (bmarks != null) {
					for (int j = 0; j < bmarks.size(); j++) {
						if (((EpubCFIBookmark) bmarks.get(j)).getCfi().equals(xpathStr)) {
							((EpubCFIBookmark) bmarks.get(j)).setPageNumber(pageNo);
						}
					}
				}
				
			}
			
			// Mode 1 hands the item id to the UI thread once every page number for this item has
			// been set.
			hostActivity.runOnUiThread(new AnnotationTask(this, currentPageId, 1));
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}

		// Runs even after a parse failure, so one bad item does not stall the pass.
		advancePage();
	}

	public HashMap<String, List<EpubCFIAnnotation>> getAllExistedAnnoMap() {
		
		return this.annotationMap;
	}

	public HashMap<String, List<EpubCFIBookmark>> getAllExistedBookmarkMap() {
		
		return this.bookmarkMap;
	}

	public int getCurrentNode() {
		
		// Maps the current item back to its spine position; indexOf gives -1 if the id is not in
		// the spine.
		return asset.getOpf().spineItems.indexOf(pageIds.get(this.currentIndex));
	}

	@Override
	public final void setTotalPages(float width, float height) {

		if (!paginating) {
			return;
		}

		// Annotations and bookmarks share one array, each wrapped as {"xpath": cfiObject}, so
		// every stored CFI must itself be JSON object text or the catch below drops the whole
		// item.
		String currentPageId = (String) pageIds.get(currentIndex);
		
		List annos = (List) this.annotationMap.get(currentPageId);
		List bmarks = (List) this.bookmarkMap.get(currentPageId);
		
		try {

			JSONArray jsonArr = new JSONArray();
			if (annos != null) {
				
				for (Iterator iterator = annos.iterator(); iterator.hasNext();) {

					EpubCFIAnnotation anno = (EpubCFIAnnotation) iterator.next();
					JSONObject selAnnoInfo = new JSONObject(anno.getCfi());
					
					JSONObject infoObj = new JSONObject();
					infoObj.put("xpath", selAnnoInfo);

					jsonArr.put(infoObj);
				}
			}
			if (bmarks != null) {
				
				for (Iterator iterator = bmarks.iterator(); iterator.hasNext();) {

					EpubCFIBookmark mark = (EpubCFIBookmark) iterator.next();
					JSONObject selAnnoInfo = new JSONObject(mark.getCfi());
					
					JSONObject infoObj = new JSONObject();
					infoObj.put("xpath", selAnnoInfo);

					jsonArr.put(infoObj);
				}
			}
			
			final String rects = jsonArr.toString();
			// Mode 0 sends the serialized locations, and an empty array is still posted when the
			// item has none.
			hostActivity.runOnUiThread(new AnnotationTask(this, rects, 0));
			
		} catch (Exception e) {
			// Moves on to the next item so one unreadable location does not stall the pass.
			advancePage();
			
			e.printStackTrace();
		}

	}

	/**
	 * Empties both maps before a new pass, locking each map separately to match the locks taken by
	 * the removal methods.
	 */
	public final void start() {

		synchronized (bookmarkMap) {

			bookmarkMap.clear();
		}

		synchronized (annotationMap) {

			annotationMap.clear();
		}
	}

	public void setOnPagenationListener(PaginationListener paramPageListener) {
		
		this.pageListener = paramPageListener;
	}

	/**
	 * Matches on the page number assigned by parseXPaths, so it finds a bookmark only after
	 * pagination has reached that item.
	 */
	public final boolean hasBookmarkOnPage(int id, String pageId) {

		List bookmarks = (List) bookmarkMap.get(pageId);
		if (bookmarks != null) {

			for (Iterator iterator = bookmarks.iterator(); iterator.hasNext();) {

				EpubCFIBookmark epubCFIBookmark = (EpubCFIBookmark) iterator.next();
				if (epubCFIBookmark.getPageNumber() == id) {

					return true;
				}
			}
		}

		return false;
	}

	public final void advancePage() {

		if (!paginating) {
			return;
		}
		
		int count = pageIds.size();
		// The index moves first; reaching pageIds.size(), or an empty list, ends the pass and
		// notifies the listener once, and otherwise a PageLoader loads the next item.
		currentIndex++;
		
		if (count == 0 || count == currentIndex) {
			
			paginating = false;
			if (pageListener != null) {
				((PaginationHost) pageListener).onPaginationComplete();
			}
			
			return;
		}
		
		new PageLoader(this, 8).start();
	}

	/**
	 * Matches are collected first and removed afterwards, because removing from the list while its
	 * iterator runs would throw ConcurrentModificationException; every entry with an equal CFI is
	 * removed.
	 */
	public final void removeAnnotation(String pageId, EpubCFIAnnotation anno) {

		synchronized (annotationMap) {

			List annoList = (List) annotationMap.get(pageId);
			List toRemove = new ArrayList();

			for (Iterator iterator = annoList.iterator(); iterator.hasNext();) {

				EpubCFIAnnotation epubCFIAnnotation = (EpubCFIAnnotation) iterator.next();
				if (epubCFIAnnotation.getCfi().equals(anno.getCfi())) {

					toRemove.add(epubCFIAnnotation);
				}
			}

			annoList.removeAll(toRemove);
		}
	}

	/**
	 * Each bookmark on the page is marked DELETED with a fresh update time and written through
	 * AssetStore before it leaves the in-memory list, so the stored copy keeps the deletion.
	 */
	public final void deleteBookmarksOnPage(int pageNo, String pageId) {

		synchronized (bookmarkMap) {

			List bookmarkList = (List) bookmarkMap.get(pageId);
			if (bookmarkList != null) {
				
				List toRemove = new ArrayList();

				AssetStore store = new AssetStore(11);
				for (Iterator iterator = bookmarkList.iterator(); iterator.hasNext();) {

					EpubCFIBookmark bookmark = (EpubCFIBookmark) iterator.next();
					if (bookmark.getPageNumber() == pageNo) {

						bookmark.setSyncStatus(DeviceStatus.DELETED);
						bookmark.refreshUpdateTime();
						store.updateBookmark(bookmark);
						toRemove.add(bookmark);
					}
				}

				bookmarkList.removeAll(toRemove);
			}
		}
	}
	
}
