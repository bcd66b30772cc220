/*
 * Runs the asset search from a SearchView. On submit it filters the activity's buyList,
 * mainAssets, collectionList and, when AppConfig.logEnabled is set, subscriptionList by a
 * case-insensitive substring. It merges the matches into allResults and searchList, saves the
 * query in a ten-entry history in shared preferences, and rebuilds one tab per non-empty result
 * list. Emptying the query resets the indicator and the search, and queries are capped at 30
 * characters. The vendor name cache is kept across searches. Tab clicks and a delayed step go to
 * dispatch objects created with this listener.
 */
package app.zalnetor;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.listener.DispatchClickListener;
import app.media.util.DispatchRunnable;
import app.storage.AssetStore;

import com.ralrelix.Collect;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookEntry;

import jaltetix.com.einkbox.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final ZalneTorBase activity;

    /**
     * Tag for the next tab added. It is reset to 0 before the tabs are rebuilt, and only added
     * tabs take a number, so tags match child positions.
     */
    public int tabTagCounter;
    public int selectedTab;
    /**
     * Maps a vendor key to the bookFile of its BookEntry for the listener's lifetime; vendors with
     * no entry are not stored, so they are looked up again on every search.
     */
    public final HashMap vendorNameCache;
    public final DispatchClickListener tabClickListener;

    public SearchQueryListener(ZalneTorBase activity) {
        this.activity = activity;
        vendorNameCache = new HashMap();
        selectedTab = 0;
        tabTagCounter = 0;
        tabClickListener = new DispatchClickListener(this, 3);
    }

    public final void addTab(int title, int titleColor, List content) {
        if (content.size() > 0) {
            TextView tab = new TextView(activity);

            tab.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tab.setGravity(Gravity.CENTER); // horizontal and vertical
            // The match count is appended straight after the label text, and a tab is only created
            // for a non-empty list.
            tab.setText(activity.getString(title) + content.size());
            tab.setPadding(20, 16, 16, 20);
            tab.setTextSize(15);
            tab.setTextColor(ContextCompat.getColor(activity, titleColor));
            tab.setTag(tabTagCounter++);
            tab.setOnClickListener(tabClickListener);

            activity.searchTabs.addView(tab);
        }
    }

    public final void moveIndicator(int index) {
        final View selectedView = activity.searchTabs.getChildAt(index);
        // An index past the last tab gives null and leaves the indicator where it is.
        if (selectedView == null) {
            return;
        }
        // Animate sliding
        activity.searchTabIndicator.animate().translationX(selectedView.getX()).setDuration(200).start();

        // Change the width to equivalent to the tab
        ViewGroup.LayoutParams layoutParams = activity.searchTabIndicator.getLayoutParams();
        // The width is copied from the tab as laid out; a tab that has not been measured yet
        // reports 0.
        layoutParams.width = selectedView.getWidth();
        activity.searchTabIndicator.setLayoutParams(layoutParams);
    }

    public final void filterItems(List originalList, List filteredList, boolean isTypeCollect) {
        if (isTypeCollect) {
            for (Iterator iterator = originalList.iterator(); iterator.hasNext();) {
                Collect c = (Collect) iterator.next();
                // Folders of the hyreadimport vendor never match; for assets, imported items whose
                // refId file no longer exists are skipped as well.
                if (c.getVendor().equals("hyreadimport")
                        && "folder".equals(c.getType()))
                    continue;

                String vendorName = (String) vendorNameCache.get(c.getVendor());
                if (vendorName == null) {
                    // A new AssetStore(4) is queried only on a cache miss.
                    BookEntry bookEntry = new AssetStore(4).findByKeysRaw(c.getVendor(), AppConfig.appName);
                    if (bookEntry != null) {
                        vendorName = bookEntry.bookFile;
                        vendorNameCache.put(c.getVendor(), vendorName);
                    }
                }
                String tmpStr = c.getTitle() + (vendorName != null ? vendorName : "");
                // Collections match when the query occurs, ignoring case, in the title joined with
                // the vendor name.
                if (tmpStr.toLowerCase().contains(activity.searchQuery.toLowerCase()))
                    filteredList.add(c);
            }
        } else {
            for (Iterator iterator = originalList.iterator(); iterator.hasNext();) {
                Asset a = (Asset) iterator.next();
                if (a.getVendor().equals("hyreadimport")
                        && ("folder".equals(a.getType()) || !new File(a.getRefId()).exists()))
                    continue;

                String vendorName = (String) vendorNameCache.get(a.getVendor());
                if (vendorName == null) {
                    BookEntry bookEntry = new AssetStore(4).findByKeysRaw(a.getVendor(), AppConfig.appName);
                    if (bookEntry != null) {
                        vendorName = bookEntry.bookFile;
                        vendorNameCache.put(a.getVendor(), vendorName);
                    }
                }
                // Assets also match on publisher and author, joined into the same string.
                String tmpStr = a.getTitle() + a.getPublisher() + a.getAuthor() + (vendorName != null ? vendorName : "");
                if (tmpStr.toLowerCase().contains(activity.searchQuery.toLowerCase()))
                    filteredList.add(a);
            }
        }
    }

    public final void highlightTab(int selectedIndex) {
        for (int tabIdx = 0; tabIdx < activity.searchTabs.getChildCount(); tabIdx++) {
            TextView tv = (TextView) activity.searchTabs.getChildAt(tabIdx);
            // Each child is cast to TextView, which holds as long as only addTab fills searchTabs.
            tv.setTextColor(ContextCompat.getColor(activity, tabIdx == selectedIndex ? R.color.blue_4A82E3 : R.color.grey_667693));
        }
    }

    @Override
    public final boolean onQueryTextChange(String newQuery) {
        // Runs when the box is emptied after a search has set searchQuery: the indicator goes back
        // to the first tab and the activity clears the search.
        if (activity.searchQuery != null && (newQuery.length() == 0)) {
            moveIndicator(0);
            activity.clearSearch();
        }
        if (newQuery.length() > 30) {
            // setQuery with false does not submit; it calls this method again with the
            // 30-character text, which then passes unchanged.
            activity.searchView.setQuery(newQuery.substring(0, 30), false);
        }

        // Returning false keeps the SearchView's default handling.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String keyword) {
        activity.searchView.clearFocus();
        // Trimmed before filtering, so both the matching and the history entry use the query
        // without surrounding spaces.
        activity.searchQuery = keyword.trim();
        // Every result list is cleared first, so a new search never keeps matches from the
        // previous one.
        activity.searchList.clear();
        activity.extraAssets.clear();
        activity.lendResults.clear();
        activity.pendingList.clear();
        activity.subscriptionResults.clear();
        activity.collectionResults.clear();
        activity.allResults.clear();

        filterItems(activity.buyList, activity.extraAssets, false);
        filterItems(activity.mainAssets, activity.lendResults, false);
        filterItems(activity.collectionList, activity.collectionResults, true);
        // Subscription matches are gathered only when AppConfig.logEnabled is true; otherwise that
        // list stays empty and gets no tab.
        if (AppConfig.logEnabled) {
            filterItems(activity.subscriptionList, activity.subscriptionResults, false);
        }

        // allResults is filled in the order extraAssets, lendResults, pendingList,
        // subscriptionResults, collectionResults, and searchList copies that order.
        if (activity.extraAssets.size() > 0) {
            activity.allResults.addAll(activity.extraAssets);
        }
        if (activity.lendResults.size() > 0) {
            activity.allResults.addAll(activity.lendResults);
        }
        if (activity.pendingList.size() > 0) {
            activity.allResults.addAll(activity.pendingList);
        }
        if (activity.subscriptionResults.size() > 0) {
            activity.allResults.addAll(activity.subscriptionResults);
        }
        if (activity.collectionResults.size() > 0) {
            activity.allResults.addAll(activity.collectionResults);
        }
        activity.searchList.addAll(activity.allResults);
        activity.refreshSearchList();

        activity.setEmptyHint(R.string.no_search_asset_result_hint_title, R.string.no_search_asset_result_hint, R.drawable.ic_box_search_no_result, -1);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(activity.searchView.getWindowToken(), 0);

        String item = activity.searchQuery;
        String searchHistory = activity.searchHistoryPrefs.getString("query_history", "");
        // History is one string joined with ;& with the newest entry first. A query already
        // present is neither added nor moved. At 10 entries the last one is dropped before the new
        // one goes first, so at most 10 are kept. An empty stored value splits into one empty
        // entry.
        LinkedList list = new LinkedList(Arrays.asList(searchHistory.split(";&")));
        if (!list.contains(item)) {
            if (list.size() == 10)
                list.remove(9);
            list.addFirst(item);
            activity.searchHistoryPrefs.edit().putString("query_history", TextUtils.join(";&", list)).apply();
        }

        // The tab bar stays hidden unless the search found something.
        activity.searchTabLayout.setVisibility(View.GONE);
        if (activity.searchList.size() > 0) {
            activity.searchTabLayout.setVisibility(View.VISIBLE);

            // Tags restart at 0 and old tabs are removed, then tabs are added in a fixed order:
            // all, buy, available, subscription, favourite.
            tabTagCounter = 0;
            selectedTab = 0;
            activity.searchTabs.removeAllViews();
            addTab(R.string.asset_type_all, R.color.blue_4A82E3, activity.allResults);
            addTab(R.string.asset_type_buy, R.color.grey_667693, activity.extraAssets);
            addTab(R.string.asset_type_available, R.color.grey_667693, activity.lendResults);
            addTab(R.string.tab_hi, R.color.grey_667693, activity.subscriptionResults);
            addTab(R.string.asset_type_favorite, R.color.grey_667693, activity.collectionResults);

            highlightTab(selectedTab);
            // The DispatchRunnable is posted 300 ms later on a Handler bound to the current
            // thread's looper.
            new Handler().postDelayed(new DispatchRunnable(this, 8), 300); // 300ms delay
        }

        return false;
    }
}
