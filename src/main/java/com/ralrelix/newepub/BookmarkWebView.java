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
    public final void handleBookmark(String str) {
        // Null or blank input saves nothing.
        if (str != null && str.trim().length() > 0) {
            AssetStore assetStore = new AssetStore(11);
            try {
                // A missing xpath key throws JSONException, which is caught and printed, so
                // nothing is stored.
                String string = new JSONObject(str).getString("xpath");
                String opfManifestItemId = (String) this.asset.getOpf().spineItems.get(this.itemIndex);
                EpubCFIBookmark findBookmark = assetStore.findBookmark(this.asset.getSerialId(), opfManifestItemId, string);
                // An existing bookmark at the same xpath is refreshed and marked active rather
                // than duplicated.
                if (findBookmark != null) {
                    findBookmark.refreshUpdateTime();
                    findBookmark.setSyncStatus(DeviceStatus.ACTIVE);
                    assetStore.updateBookmark(findBookmark);
                } else {
                    findBookmark = new EpubCFIBookmark();
                    findBookmark.setCfi(string);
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
    public final void setTotalPages(float f, float f2) {
        // Both page counts are ignored; only a UI-thread task is queued.
        this.hostActivity.runOnUiThread(new BookmarkFetchTask(this, 1));
    }

    public final void setPageLocation(int i, int i2) {
        // Compared before itemIndex is overwritten, because afterward the two would always match.
        boolean z = this.itemIndex == i;
        this.itemIndex = i;
        this.pageNumber = i2;
        this.pageInfo = new PageObject(i, i2);
        // same item: refresh on the UI thread; otherwise load the new item in the background
        if (z) {
            this.hostActivity.runOnUiThread(new BookmarkFetchTask(this, 0));
        } else {
            new PageLoader(this, 7).start();
        }
    }
}
