/*
 * Web view that searches one spine item at a time. runBackgroundTask records the item index and
 * loads it, and the page reports its hits to searchText as JSON. searchText parses them, tags each
 * with the item index and a page index within the item, then calls the listener's onComplete.
 * setTotalPages only posts UiActionRunnable 5 on the UI thread.
 */
package com.ralrelix.newepub;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrelix.newepub.search.NewEpubSearchWord;
import webview.bridge.PaginationListener;

import java.util.List;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class NewSearchWebView extends NewBTWebView {
	
	/**
	 * Spine index of the item being searched; it is copied into every hit.
	 */
	public int baseNode;
	public String searchKeyword;
	public List searchResults;
	/**
	 * Gets onComplete after each searchText call.
	 */
	public PaginationListener searchListener;

	public NewSearchWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void setTotalPages(float height, float width) {
		this.hostActivity.runOnUiThread(new UiActionRunnable(this, 5));
	}

	public List<NewEpubSearchWord> getSearchResultList() {
		return this.searchResults;

	}

	/**
	 * Parses the first JSON array into hits, ignoring unknown properties, and gives each a
	 * zero-based page index within its item.
	 */
	@Override
	public final void searchText(String searchResultsJson) {
		try {
			JsonFactory f = new JsonFactory();
			ObjectMapper mapper = new ObjectMapper(f);
			mapper.configure(
					DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
					false);
			f.setCodec(mapper);
			JsonParser jp = f.createJsonParser(searchResultsJson);
			JsonToken current = jp.nextToken();

			while (current != null && current != JsonToken.END_OBJECT) {
				if (current == JsonToken.START_ARRAY) {
					searchResults = mapper.readValue(jp, mapper
							.getTypeFactory().constructCollectionType(
									List.class, NewEpubSearchWord.class));
					break;
				}
				current = jp.nextToken();
			}

			for (final NewEpubSearchWord sData : (List<NewEpubSearchWord>) searchResults) {
				sData.setNodeIndex(baseNode);
				// Braces are removed and the rect is split on commas; the first two values are
				// left and top.
				String[] rect = sData.getRects().replace("{",
						"").replace("}",
						"").split(",");
				// Values are scaled by densityDpi before being divided by the screen size, e.g.
				// left 700 times 2.0 over width 1080 gives page 1.
				int indLeft = (int) (Double.parseDouble(rect[0].trim()) * this.densityDpi);
				int indTop = (int) (Double.parseDouble(rect[1].trim()) * this.densityDpi);
				int pgNum;
				if (vertical) {
					pgNum = (int) ((double) indTop / this.screenHeight);
				} else {
					pgNum = (int) ((double) indLeft / this.screenWidth);
				}
				sData.setPageNumber(pgNum);
			}

		} catch (Exception e) {
			e.toString();

		}

		// Runs whether or not parsing succeeded, so the caller is always told this item is done.
		if (searchListener != null) {
			searchListener.onComplete();

		}

	}

	/** Loads spine item index (off the UI thread); once it is laid out its text is searched. */
	public final void runBackgroundTask(int index) {
		baseNode = index;
		loadPage(index);
	}

	public void setPagenationListener(final PaginationListener l) {
		searchListener = l;

	}
}
