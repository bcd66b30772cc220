/*
 * Routes every click on the AI search screen to one AiSearchController, and the action number
 * fixed at construction chooses the branch in onClick. Branches read and write the controller's
 * shared state directly. That state includes the unfiltered set (currentAssets, selectedFormats,
 * selectedLibraries), the filtered set (filteredAssets, filteredFormats, filteredLibraries), the
 * adapters that show them and the result-count labels. Whether the search result layout is
 * visible, and whether the recommendation view is, decides which of the two sets a filter branch
 * touches. Some branches hand off to controller methods such as showTopic, showFilterDialog or
 * showSearch instead of changing views here.
 */
package app.zalnetor;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ai.lightbox.AiAssetAdapter;
import ai.lightbox.AiLightboxDialog;
import ai.lightbox.AiListAdapter;
import ai.lightbox.RequestState;

import com.ralrelix.vo.AiAsset;
import com.ralrelix.vo.AiTopic;

import jaltetix.com.einkbox.R;
import jaltetix.com.einkbox.ai.AiSearchLibrary;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AiSearchClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: values 0 to 21 have their own case, and any other value opens
     * the filter dialog just like 14.
     */
    public final int action;
    public final AiSearchController owner;

    public AiSearchClickListener(AiSearchController aiSearchController, int i) {
        this.action = i;
        this.owner = aiSearchController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            // Cancels the filter on the search result list by putting the full currentAssets back
            // into searchResultAdapter and setting both selections to null.
            case 0:
                AiSearchController aiSearchController = this.owner;
                aiSearchController.filterButtonCancel.setVisibility(8);
                List<AiAsset> currentList = aiSearchController.currentAssets;
                // The count label is rewritten only when a list exists; with null the adapter
                // still receives null while the old count text stays.
                if (currentList != null) {
                    aiSearchController.searchResultCount.setText(((AppCompatActivity) aiSearchController.activityRef.get()).getString(R.string.ai_search_result_count, new Object[]{Integer.valueOf(aiSearchController.currentAssets.size())}));
                }
                AiListAdapter aiListAdapter = aiSearchController.searchResultAdapter;
                aiListAdapter.assets = currentList;
                aiListAdapter.notifyDataSetChanged();
                aiSearchController.selectedLibraries = null;
                aiSearchController.selectedFormats = null;
                return;
            case 1:
                aiSearchController = this.owner;
                // The view's tag is an index into libraryAdapter.items, whose entries are read as
                // keyword Strings; that list is the one AiRecommendCallback's non-zero action
                // loads from topicTask.
                String keyword = (String) aiSearchController.libraryAdapter.items.get(((Integer) view.getTag()).intValue());
                // Passing true submits the query as well as filling the box.
                aiSearchController.searchView.setQuery(keyword, true);
                aiSearchController.searchEditText.setSelection(0);
                return;
            case 2:
                // Removes one recent keyword, using the keyword text stored as the tag; a null or
                // empty tag does nothing.
                String tag = (String) view.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    aiSearchController = this.owner;
                    aiSearchController.recentKeywords.remove(tag);
                    // The keyword leaves recentKeywords before saving, so the save works on the
                    // shortened list.
                    AiSearchController.saveRecentKeyword(aiSearchController, null);
                    ArchiveSelectAdapter archiveSelectAdapter = aiSearchController.keywordAdapter;
                    // The adapter gets a new ArrayList copy, so later changes to recentKeywords
                    // reach it only when this is rebuilt.
                    archiveSelectAdapter.items = new ArrayList(aiSearchController.recentKeywords);
                    archiveSelectAdapter.notifyDataSetChanged();
                    aiSearchController.keywordAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 3:
                AiSearchController aiSearchController2 = this.owner;
                View resultLayout = aiSearchController2.searchResultLayout;
                // The filtered set is reset only when the result layout is visible and the
                // recommendation view shows. In every other case, including a null layout, the
                // unfiltered selections and currentAssets are reset.
                if (resultLayout == null || resultLayout.getVisibility() != 0 || !aiSearchController2.isRecommendVisible()) {
                    aiSearchController2.selectedLibraries = null;
                    aiSearchController2.currentAssets = null;
                    aiSearchController2.selectedFormats = null;
                } else {
                    aiSearchController2.filteredLibraries = null;
                    aiSearchController2.filteredAssets = null;
                    aiSearchController2.filteredFormats = null;
                }
                aiSearchController2.filterCancelButton.setVisibility(8);
                aiSearchController2.recommendMoreLayout.setVisibility(8);
                // The back button reappears only when a search view exists and results are on
                // screen; both other views are hidden either way.
                if (aiSearchController2.searchView != null && aiSearchController2.searchResultLayout.getVisibility() == 0) {
                    aiSearchController2.searchBackButton.setVisibility(0);
                    return;
                }
                return;
            case 4:
                // Cases 4 to 9 pass indexes 0 to 5 to showTopic in order; for example, action 7
                // calls it with 3.
                AiSearchController.showTopic(this.owner, 0);
                return;
            case 5:
                AiSearchController.showTopic(this.owner, 1);
                return;
            case 6:
                AiSearchController.showTopic(this.owner, 2);
                return;
            case 7:
                AiSearchController.showTopic(this.owner, 3);
                return;
            case 8:
                AiSearchController.showTopic(this.owner, 4);
                return;
            case 9:
                AiSearchController.showTopic(this.owner, 5);
                return;
            case 10:
                // Cases 10 and 11 pass indexes 0 and 1 to showTopicAssets.
                AiSearchController.showTopicAssets(this.owner, 0);
                return;
            case 11:
                AiSearchController.showTopicAssets(this.owner, 1);
                return;
            case 12:
                AiSearchController aiSearchController3 = this.owner;
                // Shows a tip popup below the clicked view. Its text embeds the theme of
                // topicsHot's first entry, so topicsHot must be non-empty; AiRecommendCallback
                // fills it from getUser_topics.
                View inflate = LayoutInflater.from(view.getContext()).inflate(R.layout.asset_box_ai_search_tip_layout, null);
                // Converts 300 dp to pixels with the screen density; at density 2.0 the popup is
                // 600 px wide.
                int applyDimension = (int) TypedValue.applyDimension(1, 300.0f, ((AppCompatActivity) aiSearchController3.activityRef.get()).getResources().getDisplayMetrics());
                ((TextView) inflate.findViewById(R.id.popup_tip_text)).setText("AI 分析您的閱讀喜好「" + ((AiTopic) aiSearchController3.topicsHot.get(0)).getTheme() + "」，來為您推薦。");
                // -2 is the wrap-content height, and the final true makes the popup focusable.
                PopupWindow popupWindow = new PopupWindow(inflate, applyDimension, -2, true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setElevation(8.0f);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                // The popup is offset 140 px left and 20 px up from the anchor's lower-left
                // corner.
                popupWindow.showAsDropDown(view, -140, -20);
                return;
            case 13:
                // The view's tag is a String that is submitted as the query.
                this.owner.searchView.setQuery((String) view.getTag(), true);
                return;
            case 14:
                this.owner.showFilterDialog();
                return;
            case 15:
                AiSearchController aiSearchController4 = this.owner;
                // Cancels the filter on the topic adapter. With results hidden or no layout, the
                // unfiltered currentAssets are restored; otherwise filteredAssets are. The
                // matching selections are then nulled, and this branch looks only at layout
                // visibility.
                aiSearchController4.filterCancelButton.setVisibility(8);
                View searchLayout = aiSearchController4.searchResultLayout;
                if (searchLayout == null || searchLayout.getVisibility() != 0) {
                    List<AiAsset> currentAssetList = aiSearchController4.currentAssets;
                    if (currentAssetList != null) {
                        aiSearchController4.resultCountText.setText(((AppCompatActivity) aiSearchController4.activityRef.get()).getString(R.string.ai_search_result_count, new Object[]{Integer.valueOf(aiSearchController4.currentAssets.size())}));
                    }
                    aiSearchController4.topicAdapter.assets = aiSearchController4.currentAssets;
                    aiSearchController4.selectedLibraries = null;
                    aiSearchController4.selectedFormats = null;
                } else {
                    List<AiAsset> filteredAssetList = aiSearchController4.filteredAssets;
                    if (filteredAssetList != null) {
                        aiSearchController4.resultCountText.setText(((AppCompatActivity) aiSearchController4.activityRef.get()).getString(R.string.ai_search_result_count, new Object[]{Integer.valueOf(aiSearchController4.filteredAssets.size())}));
                    }
                    aiSearchController4.topicAdapter.assets = aiSearchController4.filteredAssets;
                    aiSearchController4.filteredLibraries = null;
                    aiSearchController4.filteredFormats = null;
                }
                aiSearchController4.topicAdapter.notifyDataSetChanged();
                return;
            case 16:
                AiSearchController aiSearchController5 = this.owner;
                // forceRefresh is set before showSearch runs, the same pairing case 19 uses.
                aiSearchController5.forceRefresh = true;
                aiSearchController5.showSearch();
                return;
            case 17:
                AiSearchController aiSearchController6 = this.owner;
                // Applies the chosen filters. It starts from the unfiltered set and switches to
                // the filtered set when results and recommendations both show, which is the same
                // test as in case 3.
                List<AiAsset> assetList = aiSearchController6.currentAssets;
                List<RequestState> formatList = aiSearchController6.selectedFormats;
                List<AiSearchLibrary> libraryList = aiSearchController6.selectedLibraries;
                View resultView = aiSearchController6.searchResultLayout;
                if (resultView != null && resultView.getVisibility() == 0 && aiSearchController6.isRecommendVisible()) {
                    assetList = aiSearchController6.filteredAssets;
                    formatList = aiSearchController6.filteredFormats;
                    libraryList = aiSearchController6.filteredLibraries;
                }
                boolean reflowable = false;
                boolean fixedLayout = false;
                boolean audiobook = false;
                // A format counts as chosen when its RequestState key exactly equals one of the
                // three labels and done is true.
                for (int index = 0; index < formatList.size(); index++) {
                    RequestState requestState = formatList.get(index);
                    if ("流式".equals(requestState.key) && requestState.done) {
                        reflowable = true;
                    }
                    if ("版式".equals(requestState.key) && requestState.done) {
                        fixedLayout = true;
                    }
                    if ("Audiobook".equals(requestState.key) && requestState.done) {
                        audiobook = true;
                    }
                }
                // anyFormat is captured before the defaults below overwrite the flags, because it
                // later decides whether a cancel button shows.
                boolean anyFormat = reflowable || fixedLayout || audiobook;
                // No format chosen means every format is accepted
                if (!anyFormat) {
                    reflowable = true;
                    fixedLayout = true;
                    audiobook = true;
                }
                // librarySelected ends false only when no library is selected and every vendor was
                // added as a fallback. An empty libraryList leaves vendors empty, so then no asset
                // matches.
                boolean librarySelected = true;
                ArrayList matchedAssets = new ArrayList();
                ArrayList vendors = new ArrayList();
                Iterator<AiSearchLibrary> libraryIterator = libraryList.iterator();
                while (libraryIterator.hasNext()) {
                    AiSearchLibrary library = libraryIterator.next();
                    if (library.isSelected()) {
                        vendors.add(library.getVendor());
                    }
                }
                // No library chosen means every library is accepted
                if (vendors.isEmpty()) {
                    Iterator<AiSearchLibrary> allLibraryIterator = libraryList.iterator();
                    while (allLibraryIterator.hasNext()) {
                        vendors.add(allLibraryIterator.next().getVendor());
                    }
                    librarySelected = false;
                }
                Iterator<AiAsset> assetIterator = assetList != null ? assetList.iterator() : new ArrayList<AiAsset>().iterator();
                while (assetIterator.hasNext()) {
                    AiAsset asset = assetIterator.next();
                    // An asset passes the library test when its owners share at least one vendor
                    // with the list; working on a copy keeps vendors intact for the next asset.
                    // For example, vendors [A, B] and owners [B, C] leave [B], so the asset
                    // passes.
                    ArrayList commonVendors = new ArrayList(vendors);
                    commonVendors.retainAll(asset.getOwners());
                    if (!commonVendors.isEmpty()) {
                        // Format test: an lpf asset passes with audiobook; otherwise layout "R" in
                        // any case passes with reflowable; any other non-lpf layout passes with
                        // fixedLayout. For example, with only fixedLayout chosen, an asset with
                        // layout "r" is dropped.
                        if (audiobook && AiSearchController.isLpfAsset(asset)) {
                            matchedAssets.add(asset);
                        } else if (!reflowable || !"R".equalsIgnoreCase(asset.getEpubLayout())) {
                            if (fixedLayout && !"R".equalsIgnoreCase(asset.getEpubLayout()) && !AiSearchController.isLpfAsset(asset)) {
                                matchedAssets.add(asset);
                            }
                        } else {
                            matchedAssets.add(asset);
                        }
                    }
                }
                View visibleLayout = aiSearchController6.searchResultLayout;
                // With results hidden, or with recommendations showing, the outcome goes to
                // topicAdapter and resultCountText; otherwise it goes to searchResultAdapter and
                // searchResultCount. Either cancel button shows when a format or library was
                // explicitly chosen.
                if (visibleLayout == null || visibleLayout.getVisibility() != 0 || aiSearchController6.isRecommendVisible()) {
                    // Nothing is updated when topicAdapter has not been created.
                    if (aiSearchController6.topicAdapter != null) {
                        if (anyFormat || librarySelected) {
                            aiSearchController6.filterCancelButton.setVisibility(0);
                        } else {
                            aiSearchController6.filterCancelButton.setVisibility(8);
                        }
                        AiAssetAdapter aiAssetAdapter = aiSearchController6.topicAdapter;
                        aiAssetAdapter.assets = matchedAssets;
                        aiAssetAdapter.notifyDataSetChanged();
                        aiSearchController6.resultCountText.setText(((AppCompatActivity) aiSearchController6.activityRef.get()).getString(R.string.ai_search_result_count, new Object[]{Integer.valueOf(matchedAssets.size())}));
                        return;
                    }
                    return;
                }
                if (!anyFormat && !librarySelected) {
                    aiSearchController6.filterButtonCancel.setVisibility(8);
                } else {
                    aiSearchController6.filterButtonCancel.setVisibility(0);
                }
                AiListAdapter aiListAdapter2 = aiSearchController6.searchResultAdapter;
                aiListAdapter2.assets = matchedAssets;
                aiListAdapter2.notifyDataSetChanged();
                aiSearchController6.searchResultCount.setText(((AppCompatActivity) aiSearchController6.activityRef.get()).getString(R.string.ai_search_result_count, new Object[]{Integer.valueOf(matchedAssets.size())}));
                return;
            case 18:
                AiSearchController aiSearchController7 = this.owner;
                // Opens the lightbox for the AiAsset stored in the clicked view's tag, first
                // taking focus away from a visible search box.
                if (aiSearchController7.searchView != null && aiSearchController7.searchResultLayout.getVisibility() == 0) {
                    aiSearchController7.searchView.clearFocus();
                }
                AiAsset aiAsset = (AiAsset) view.getTag();
                // Any dialog already held in filterState is dismissed if added, allowing state
                // loss so the dismissal does not throw after state is saved, and is released
                // before the new one replaces it.
                Fragment previousDialog = aiSearchController7.filterState;
                if (previousDialog != null) {
                    if (previousDialog.isAdded()) {
                        aiSearchController7.filterState.dismissAllowingStateLoss();
                    }
                    aiSearchController7.filterState = null;
                }
                AiLightboxDialog lightboxDialog = new AiLightboxDialog();
                aiSearchController7.filterState = lightboxDialog;
                // The dialog receives the asset, the controller's Glide manager and the controller
                // itself as deviceHelper before it is added.
                lightboxDialog.asset = aiAsset;
                lightboxDialog.glideRequests = aiSearchController7.glideManager;
                lightboxDialog.deviceHelper = aiSearchController7;
                FragmentManager supportFragmentManager = ((AppCompatActivity) aiSearchController7.activityRef.get()).getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // A fragment still registered under the tag is removed in the same transaction, so
                // the add below does not sit beside an older one with that tag.
                Fragment previous = ((AppCompatActivity) aiSearchController7.activityRef.get()).getSupportFragmentManager().findFragmentByTag("AiLightboxDialog");
                if (previous != null) {
                    transaction.remove(previous);
                }
                // Being on the back stack lets Back pop this transaction, which removes the
                // dialog.
                transaction.addToBackStack(null);
                transaction.add(aiSearchController7.filterState, "AiLightboxDialog");
                transaction.commit();
                return;
            case 19:
                AiSearchController aiSearchController8 = this.owner;
                // Leaves search mode. It hides the prompt and back views, drops focus and the soft
                // keyboard, and empties the result list and the query. It also clears the
                // unfiltered state and shows a count of 0.
                aiSearchController8.promptLayout.setVisibility(8);
                aiSearchController8.searchBackButton.setVisibility(8);
                aiSearchController8.searchBackEmptyView.setVisibility(8);
                SearchView searchView = aiSearchController8.searchView;
                searchView.clearFocus();
                ((InputMethodManager) ((AppCompatActivity) aiSearchController8.activityRef.get()).getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                AiListAdapter aiListAdapter3 = aiSearchController8.searchResultAdapter;
                aiListAdapter3.assets = null;
                aiListAdapter3.notifyDataSetChanged();
                aiSearchController8.searchResultLayout.setVisibility(8);
                // false empties the query without submitting it.
                searchView.setQuery("", false);
                if (aiSearchController8.libraryLoader != null) {
                    aiSearchController8.libraryLoader = null;
                }
                aiSearchController8.selectedFormats = null;
                aiSearchController8.selectedLibraries = null;
                aiSearchController8.currentAssets = null;
                aiSearchController8.searchResultCount.setText(((AppCompatActivity) aiSearchController8.activityRef.get()).getString(R.string.ai_search_result_count, new Object[]{0}));
                aiSearchController8.filterButtonCancel.setVisibility(8);
                // showSearch reloads with forceRefresh only when a filter had been active;
                // filterActive is reset first, so this runs once per activation.
                if (aiSearchController8.filterActive) {
                    aiSearchController8.filterActive = false;
                    aiSearchController8.forceRefresh = true;
                    aiSearchController8.showSearch();
                    return;
                }
                return;
            case 20:
                // false clears the box without submitting the empty query.
                this.owner.searchView.setQuery("", false);
                return;
            case 21:
                AiSearchController aiSearchController9 = this.owner;
                // Rebuilds pendingCallbacks as new AiSearchLibrary objects made from each entry of
                // searchLibraries before the library dialog opens, so the dialog's list holds
                // objects separate from searchLibraries.
                aiSearchController9.pendingCallbacks.clear();
                Iterator<AiSearchLibrary> libraryCopyIterator = aiSearchController9.searchLibraries.iterator();
                while (libraryCopyIterator.hasNext()) {
                    aiSearchController9.pendingCallbacks.add(new AiSearchLibrary(libraryCopyIterator.next()));
                }
                aiSearchController9.showLibraryDialog();
                return;
            default:
                // Unlisted action values behave like action 14.
                this.owner.showFilterDialog();
                return;
        }
    }
}
