/*
 * Web view that saves a bookmark for the page it shows and keeps track of its current position.
 * setPageLocation must run first: it records the spine item index and page number that
 * handleBookmark later uses to key the bookmark. handleBookmark reads an xpath from a JSON string,
 * updates the matching stored bookmark or inserts a new one, and then caches the result in the
 * host activity.
 */
package com.ralrelix.newepub;

import android.content.Context;
import android.util.AttributeSet;

import app.storage.AssetStore;
import app.util.PageLoader;

import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.epub.EpubCFIBookmark;

import org.json.JSONException;
import org.json.JSONObject;

public class BookmarkWebView extends NewBTWebView {
    /**
     * -1 until setPageLocation runs, so the first call with a real index counts as a change of
     * item.
     */
    public int itemIndex = -1;
    public int pageNumber;

    public BookmarkWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void handleBookmark(String json) {
        // Null or blank input saves nothing.
        if (json != null && json.trim().length() > 0) {
            AssetStore assetStore = new AssetStore(11);
            try {
                // A missing xpath key throws JSONException, which is caught and printed, so
                // nothing is stored.
                String xpath = new JSONObject(json).getString("xpath");
                String opfManifestItemId = (String) this.asset.getOpf().spineItems.get(this.itemIndex);
                EpubCFIBookmark findBookmark = assetStore.findBookmark(this.asset.getSerialId(), opfManifestItemId, xpath);
                // An existing bookmark at the same xpath is refreshed and marked active rather
                // than duplicated.
                if (findBookmark != null) {
                    findBookmark.refreshUpdateTime();
                    findBookmark.setSyncStatus(DeviceStatus.ACTIVE);
                    assetStore.updateBookmark(findBookmark);
                } else {
                    findBookmark = new EpubCFIBookmark();
                    findBookmark.setCfi(xpath);
                    findBookmark.setItemId(opfManifestItemId);
                    findBookmark.setPageNumber(this.pageNumber);
                    findBookmark.newSData();
                    assetStore.insertBookmark(this.asset.getSerialId(), opfManifestItemId, findBookmark);
                }
                // Runs on both paths, so the activity's cache receives either the refreshed or the
                // newly inserted bookmark.
                this.hostActivity.cacheBookmarkData(opfManifestItemId, findBookmark);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void setTotalPages(float width, float height) {
        // Both page counts are ignored; only a UI-thread task is queued.
        this.hostActivity.runOnUiThread(new BookmarkFetchTask(this, 1));
    }

    public final void setPageLocation(int index, int page) {
        // Compared before itemIndex is overwritten, because afterward the two would always match.
        boolean sameItem = this.itemIndex == index;
        this.itemIndex = index;
        this.pageNumber = page;
        this.pageInfo = new PageObject(index, page);
        // same item: refresh on the UI thread; otherwise load the new item in the background
        if (sameItem) {
            this.hostActivity.runOnUiThread(new BookmarkFetchTask(this, 0));
        } else {
            new PageLoader(this, 7).start();
        }
    }
}
