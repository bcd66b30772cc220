/*
 * Handles completion of the AI search screen's background tasks, with the action number choosing
 * which task's result a() reads. Action 0 takes the recommendation response from libraryTask and
 * builds one AiAssetAdapter per row: store picks, the first personal topic, and up to six top
 * topics. All of these adapters share the controller's Glide manager and click handlers, and a
 * missing response switches the screen to the refresh layout instead. Any other action copies the
 * list loaded by topicTask into libraryAdapter, or shows a network error when the task did not
 * finish. Results are read straight from the task fields, so the matching task is expected to have
 * ended.
 */
package app.zalnetor;

import android.app.AlertDialog;
import android.content.Context;

import app.asset.task.AsyncCallback;
import app.task.ZalneTorSyncTask;

import ai.lightbox.AiAssetAdapter;

import com.bumptech.glide.RequestManager;
import com.ralrelix.vo.AIRecommendResponse;
import com.ralrelix.vo.AiAsset;
import com.ralrelix.vo.AiTopic;

import jaltetix.com.einkbox.R;

import java.util.List;

public final class AiRecommendCallback implements AsyncCallback {
    /**
     * 0 handles the recommendation response from libraryTask; any other value handles topicTask.
     */
    public final int action;
    public final AiSearchController owner;

    public AiRecommendCallback(AiSearchController aiSearchController, int i) {
        this.action = i;
        this.owner = aiSearchController;
    }

    @Override // app.asset.task.AsyncCallback
    public final void onComplete() {
        Context context;
        switch (this.action) {
            case 0:
                AiSearchController aiSearchController = this.owner;
                // Loading indicators are hidden before the result is checked, so they go away on
                // both the success path and the refresh path.
                aiSearchController.mainLayoutRoot.setVisibility(0);
                aiSearchController.assetLoadingLayout.setVisibility(8);
                aiSearchController.stopLoading();
                aiSearchController.lottieLayout.setVisibility(8);
                // libraryTask.result is cast to AIRecommendResponse; null means no response and
                // leads to the refresh branch at the end.
                AIRecommendResponse aIRecommendResponse = (AIRecommendResponse) aiSearchController.libraryTask.result;
                if (aIRecommendResponse != null) {
                    aiSearchController.recommendedAssets = aIRecommendResponse.getStore_recommends();
                    // A row's layout is made visible only for a non-empty list; an empty or null
                    // list leaves that layout as it was.
                    if (aiSearchController.recommendedAssets != null && !aiSearchController.recommendedAssets.isEmpty()) {
                        aiSearchController.recommend1Layout.setVisibility(0);
                        Context context2 = (Context) aiSearchController.activityRef.get();
                        List<AiAsset> recommendList = aiSearchController.recommendedAssets;
                        RequestManager requestManager = aiSearchController.glideManager;
                        AiSearchClickListener aiSearchClickListener = aiSearchController.onAssetClick;
                        BookLongClickListener bookLongClickListener = aiSearchController.onKeywordClick;
                        AiAssetAdapter aiAssetAdapter = new AiAssetAdapter(context2, recommendList, requestManager, aiSearchClickListener, bookLongClickListener);
                        // The two personal rows use smallItems, while the top-topic rows keep the
                        // adapter's default.
                        aiAssetAdapter.smallItems = true;
                        aiSearchController.recommend1Recycler.setAdapter(aiAssetAdapter);
                    }
                    // AiSearchClickListener's tip popup also reads topicsHot for its first theme;
                    // only that first topic's assets feed this row.
                    aiSearchController.topicsHot = aIRecommendResponse.getUser_topics();
                    if (aiSearchController.topicsHot != null && !aiSearchController.topicsHot.isEmpty()) {
                        aiSearchController.recommend2Layout.setVisibility(0);
                        Context context3 = (Context) aiSearchController.activityRef.get();
                        List<AiAsset> assets = ((AiTopic) aiSearchController.topicsHot.get(0)).getAssets();
                        RequestManager requestManager2 = aiSearchController.glideManager;
                        AiSearchClickListener aiSearchClickListener2 = aiSearchController.onAssetClick;
                        BookLongClickListener bookLongClickListener2 = aiSearchController.onKeywordClick;
                        AiAssetAdapter aiAssetAdapter2 = new AiAssetAdapter(context3, assets, requestManager2, aiSearchClickListener2, bookLongClickListener2);
                        aiAssetAdapter2.smallItems = true;
                        aiSearchController.recommend2Recycler.setAdapter(aiAssetAdapter2);
                    }
                    aiSearchController.topics = aIRecommendResponse.getTop_topics();
                    if (aiSearchController.topics != null && !aiSearchController.topics.isEmpty()) {
                        // Top topics fill boxes in order: index 0 goes to box 1 through the else
                        // branch, and 1 to 5 go to boxes 2 to 6. Any index above 5 matches no case
                        // and is skipped. For example, three topics show boxes 1 to 3 and leave 4
                        // to 6 unchanged.
                        for (int i = 0; i < aiSearchController.topics.size(); i++) {
                            if (i != 0) {
                                switch (i) {
                                    case 1:
                                        aiSearchController.zalneTorTop2.setVisibility(0);
                                        context = (Context) aiSearchController.activityRef.get();
                                        List<AiAsset> assets2 = ((AiTopic) aiSearchController.topics.get(i)).getAssets();
                                        RequestManager requestManager3 = aiSearchController.glideManager;
                                        AiSearchClickListener aiSearchClickListener3 = aiSearchController.onAssetClick;
                                        BookLongClickListener bookLongClickListener3 = aiSearchController.onKeywordClick;
                                        AiAssetAdapter aiAssetAdapter3 = new AiAssetAdapter(context, assets2, requestManager3, aiSearchClickListener3, bookLongClickListener3);
                                        aiSearchController.top2Recycler.setAdapter(aiAssetAdapter3);
                                        // Each title is the topic's theme passed through
                                        // formatCategory.
                                        aiSearchController.top2Title.setText(aiSearchController.formatCategory(((AiTopic) aiSearchController.topics.get(i)).getTheme()));
                                        break;
                                    case 2:
                                        aiSearchController.zalneTorTop3.setVisibility(0);
                                        context = (Context) aiSearchController.activityRef.get();
                                        List<AiAsset> assets3 = ((AiTopic) aiSearchController.topics.get(i)).getAssets();
                                        RequestManager requestManager4 = aiSearchController.glideManager;
                                        AiSearchClickListener aiSearchClickListener4 = aiSearchController.onAssetClick;
                                        BookLongClickListener bookLongClickListener4 = aiSearchController.onKeywordClick;
                                        AiAssetAdapter aiAssetAdapter4 = new AiAssetAdapter(context, assets3, requestManager4, aiSearchClickListener4, bookLongClickListener4);
                                        aiSearchController.top3Recycler.setAdapter(aiAssetAdapter4);
                                        aiSearchController.top3Title.setText(aiSearchController.formatCategory(((AiTopic) aiSearchController.topics.get(i)).getTheme()));
                                        break;
                                    case 3:
                                        aiSearchController.zalneTorTop4.setVisibility(0);
                                        context = (Context) aiSearchController.activityRef.get();
                                        List<AiAsset> assets4 = ((AiTopic) aiSearchController.topics.get(i)).getAssets();
                                        RequestManager requestManager5 = aiSearchController.glideManager;
                                        AiSearchClickListener aiSearchClickListener5 = aiSearchController.onAssetClick;
                                        BookLongClickListener bookLongClickListener5 = aiSearchController.onKeywordClick;
                                        AiAssetAdapter aiAssetAdapter5 = new AiAssetAdapter(context, assets4, requestManager5, aiSearchClickListener5, bookLongClickListener5);
                                        aiSearchController.top4Recycler.setAdapter(aiAssetAdapter5);
                                        aiSearchController.top4Title.setText(aiSearchController.formatCategory(((AiTopic) aiSearchController.topics.get(i)).getTheme()));
                                        break;
                                    case 4:
                                        aiSearchController.zalneTorTop5.setVisibility(0);
                                        context = (Context) aiSearchController.activityRef.get();
                                        List<AiAsset> assets5 = ((AiTopic) aiSearchController.topics.get(i)).getAssets();
                                        RequestManager requestManager6 = aiSearchController.glideManager;
                                        AiSearchClickListener aiSearchClickListener6 = aiSearchController.onAssetClick;
                                        BookLongClickListener bookLongClickListener6 = aiSearchController.onKeywordClick;
                                        AiAssetAdapter aiAssetAdapter6 = new AiAssetAdapter(context, assets5, requestManager6, aiSearchClickListener6, bookLongClickListener6);
                                        aiSearchController.top5Recycler.setAdapter(aiAssetAdapter6);
                                        aiSearchController.top5Title.setText(aiSearchController.formatCategory(((AiTopic) aiSearchController.topics.get(i)).getTheme()));
                                        break;
                                    case 5:
                                        aiSearchController.zalneTorTop6.setVisibility(0);
                                        context = (Context) aiSearchController.activityRef.get();
                                        List<AiAsset> assets6 = ((AiTopic) aiSearchController.topics.get(i)).getAssets();
                                        RequestManager requestManager7 = aiSearchController.glideManager;
                                        AiSearchClickListener aiSearchClickListener7 = aiSearchController.onAssetClick;
                                        BookLongClickListener bookLongClickListener7 = aiSearchController.onKeywordClick;
                                        AiAssetAdapter aiAssetAdapter7 = new AiAssetAdapter(context, assets6, requestManager7, aiSearchClickListener7, bookLongClickListener7);
                                        aiSearchController.top6Recycler.setAdapter(aiAssetAdapter7);
                                        aiSearchController.top6Title.setText(aiSearchController.formatCategory(((AiTopic) aiSearchController.topics.get(i)).getTheme()));
                                        break;
                                }
                            } else {
                                aiSearchController.zalneTorTop1.setVisibility(0);
                                context = (Context) aiSearchController.activityRef.get();
                                List<AiAsset> assets7 = ((AiTopic) aiSearchController.topics.get(i)).getAssets();
                                RequestManager requestManager8 = aiSearchController.glideManager;
                                AiSearchClickListener aiSearchClickListener8 = aiSearchController.onAssetClick;
                                BookLongClickListener bookLongClickListener8 = aiSearchController.onKeywordClick;
                                AiAssetAdapter aiAssetAdapter8 = new AiAssetAdapter(context, assets7, requestManager8, aiSearchClickListener8, bookLongClickListener8);
                                aiSearchController.top1Recycler.setAdapter(aiAssetAdapter8);
                                aiSearchController.top1Title.setText(aiSearchController.formatCategory(((AiTopic) aiSearchController.topics.get(i)).getTheme()));
                            }
                        }
                    }
                    // refreshLayout is hidden once a response has been handled, even when every
                    // list in it was empty.
                    aiSearchController.refreshLayout.setVisibility(8);
                    return;
                }
                // Without a response, forceRefresh is set and the main layout is swapped for the
                // refresh layout; AiSearchClickListener sets the same flag before calling
                // showSearch.
                aiSearchController.forceRefresh = true;
                aiSearchController.mainLayoutRoot.setVisibility(8);
                aiSearchController.refreshLayout.setVisibility(0);
                return;
            default:
                AiSearchController aiSearchController2 = this.owner;
                ZalneTorSyncTask zalneTorSyncTask = aiSearchController2.topicTask;
                // When topicTask did not finish, an error dialog with the network error message
                // appears and the current list is kept.
                if (!zalneTorSyncTask.finished) {
                    new AlertDialog.Builder((Context) aiSearchController2.activityRef.get(), 0).setTitle(R.string.common_error).setMessage(R.string.network_error).setPositiveButton(R.string.common_confirm, null).show();
                    return;
                }
                // On success the task's view field holds the loaded list. It becomes topicsLoaded
                // and libraryAdapter's items, which AiSearchClickListener case 1 later reads as
                // keyword Strings by index.
                List loadedList = (List) zalneTorSyncTask.view;
                aiSearchController2.topicsLoaded = loadedList;
                SearchAdapter searchAdapter = aiSearchController2.libraryAdapter;
                searchAdapter.items = loadedList;
                searchAdapter.notifyDataSetChanged();
                return;
        }
    }
}
