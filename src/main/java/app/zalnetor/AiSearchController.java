/*
 * Runs an AI book-search screen. The constructor binds every view in the given root layout,
 * restores recent keywords and the saved search-library list, and wires listeners that call back
 * into this controller by numeric action code. showSearch shows the screen and, unless
 * recommendations younger than a day exist, clears the recommendation rows, starts the loading
 * animation and launches background AsyncTasks whose listeners receive this controller. Static
 * helpers take the controller as their first argument so listener and callback objects can drive
 * it. Libraries, keywords, current assets and filter selections are shared mutable fields that the
 * filter and library dialogs read.
 */
package app.zalnetor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.vo.AiAsset;
import com.ralrelix.vo.AiTopic;

import compat.ColorCompat;
import touch.TouchBlocker;
import ai.lightbox.AiAssetAdapter;
import ai.lightbox.AiFilterDialogFragment;
import ai.lightbox.AiItemAdapter;
import ai.lightbox.AiLightboxDialog;
import ai.lightbox.AiListAdapter;
import ai.lightbox.AiSearchLibraryDialogFragment;
import ai.lightbox.RequestState;
import app.adapter.FieldElement;
import app.media.util.DispatchRunnable;
import app.storage.AssetStore;
import app.task.AiRecommendTask;
import app.task.ZalneTorSyncTask;
import app.task.SearchSyncTask;
import app.task.SimilarSearchTask;

import jaltetix.com.einkbox.R;
import jaltetix.com.einkbox.ai.AiSearchLibrary;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Holds views and state for one search screen. Nothing here synchronizes, so fields are expected
 * to be touched on the UI thread, with the AsyncTasks reporting back through their listeners.
 */
public final class AiSearchController {
    // Views
    public final WeakReference activityRef;
    public final View rootView;
    /**
     * Passed unchanged to every AiListAdapter and AiAssetAdapter built here, so result lists and
     * topic lists load images through the same manager.
     */
    public final com.bumptech.glide.RequestManager glideManager; // cached for adapter creation
    public final View promptLayout;
    public final View searchBackButton;
    public final View searchBackEmptyView;
    public final TextView searchEntranceName;
    public final SearchView searchView;
    public final EditText searchEditText;
    public final View mainLayoutRoot;
    public final RecyclerView recommend1Recycler;
    public final RecyclerView recommend2Recycler;
    public final View recommend1Layout;
    public final View recommend2Layout;
    public final TextView recommend1Text;
    public final View recommendMoreLayout;
    public final TextView recommendMoreTitle;
    public final View recommendMoreAiTitle;
    public final RecyclerView recommendMoreRecycler;
    public final View moreBackLayout;
    /**
     * The six top rows are parallel by number: topNRecycler, zalneTorTopN and topNTitle belong to
     * the same section, and its "more" link is wired with action code N+3.
     */
    public final RecyclerView top1Recycler, top2Recycler, top3Recycler, top4Recycler, top5Recycler, top6Recycler;
    public final View zalneTorTop1, zalneTorTop2, zalneTorTop3, zalneTorTop4, zalneTorTop5, zalneTorTop6;
    public final TextView top1Title, top2Title, top3Title, top4Title, top5Title, top6Title;
    public final View assetLoadingLayout;
    public final RecyclerView searchLoadingRecycler;
    public final View lottieLayout;
    public final LottieAnimationView lottieView;
    public final TextView resultCountText;
    public final View refreshLayout;
    public final View refreshButton;
    public final RecyclerView recentKeywordRecycler;
    public final ProgressBar loadProgressBar;
    public final TextView loadProgressText;
    public final View filterCancelButton;
    public final View searchResultLayout;
    public final TextView searchResultCount;
    public final View filterButtonCancel;
    public final RecyclerView searchResultRecycler;

    // Adapters
    public final SearchAdapter libraryAdapter;
    /**
     * Adapter for free-text search results; it shares onAssetClick and onKeywordClick with the
     * topic adapters that showTopic and showTopicAssets create.
     */
    public final AiListAdapter searchResultAdapter;
    public final ArchiveSelectAdapter keywordAdapter;

    // State
    public final AiSearchClickListener onTopicClick;
    public final AiSearchClickListener onAssetClick;
    /**
     * Posted to the handler when the loading animation starts in showSearch and removed in
     * stopLoading; loadingAnimating keeps it from being posted twice.
     */
    public final DispatchRunnable loadingTick;
    public final BookLongClickListener onKeywordClick;
    /**
     * Created while the constructor runs, so posted work goes to the looper of the thread that
     * built the controller.
     */
    public final Handler handler = new Handler();
    /**
     * The "AI_RECENT_KEYWORD" preferences file, which stores recent keywords as one comma-joined
     * string under "recent_keywords".
     */
    public final SharedPreferences preferences;

    /**
     * Starts empty and may be replaced by the Gson-parsed list in loadLibraries. The nlpi vendor
     * is always removed from it after loading.
     */
    public List searchLibraries = new ArrayList();
    /**
     * Newest keyword first; saveRecentKeyword trims it to 10 entries, and the keyword adapter gets
     * a copy of it instead of the list itself.
     */
    public List recentKeywords = new ArrayList();
    /**
     * Besides feeding showTopic, a non-empty list is one of the conditions that lets showSearch
     * skip reloading within a day.
     */
    public List topics;
    /**
     * Shown by showTopicAssets for index 0 under the editor-recommendation title.
     */
    public List recommendedAssets;
    /**
     * Only the assets of its first topic are ever shown, through showTopicAssets with index 1.
     */
    public List topicsHot;
    /**
     * Assets now listed in the "more" layout. showFilterDialog counts formats and owners from it
     * unless the filtered set is active.
     */
    public List currentAssets;
    public AiAssetAdapter topicAdapter;
    public AiSearchLibraryDialogFragment libraryDialog;
    public AiLightboxDialog filterState;
    public SimilarSearchTask similarTask;
    public AiRecommendTask libraryTask;
    public ZalneTorSyncTask topicTask;
    public SearchSyncTask libraryLoader;
    /**
     * Captured only once, on the first showSearch, so later calls never overwrite it with the grey
     * this screen applies.
     */
    public Integer originalStatusBarColor = null;
    private boolean originalLightStatusBar;
    public boolean filterActive;
    public boolean searchVisible = false;
    public boolean loadingAnimating = false;
    public final ArrayList pendingCallbacks = new ArrayList();
    /**
     * Makes the next showSearch ignore the one-day freshness check; showSearch clears it as soon
     * as it starts a reload.
     */
    public boolean forceRefresh = false;
    /**
     * True only when the loaded library list contained the "nlpi" vendor, which loadLibraries then
     * removed; the library dialog receives it as showNlpiTip.
     */
    public boolean libraryDefaulted;
    public boolean dialogShown = false;
    public long loadProgress = 0L;
    /**
     * Null means no selection has been made yet. showFilterDialog fills in defaults on first use,
     * and showSearch resets both lists to null on each reload.
     */
    public List selectedLibraries;
    public List selectedFormats;
    /**
     * Second set of filter state, used instead of the selected* fields while both the
     * search-result layout and the recommend-more layout are visible.
     */
    public List filteredAssets;
    public List filteredLibraries;
    public List filteredFormats;
    /**
     * While this is null, every reloading showSearch also starts an ZalneTorSyncTask alongside the
     * recommendation task.
     */
    public List topicsLoaded;

    /**
     * Listener objects are created first because later view setup hands them out. activityRef and
     * searchEntranceName must be set before loadLibraries runs, because it ends in
     * updateLibraryText, which reads both.
     */
    public AiSearchController(AppCompatActivity activity, View rootView, com.bumptech.glide.RequestManager glideManager) {
        // Action code 1 goes to the prompt list's SearchHistoryAdapter and code 2 to the keyword
        // adapter. The codes select behavior inside AiSearchClickListener.
        AiSearchClickListener searchHistoryClick = new AiSearchClickListener(this, 1);
        AiSearchClickListener keywordClick = new AiSearchClickListener(this, 2);
        this.onTopicClick = new AiSearchClickListener(this, 17);
        this.onAssetClick = new AiSearchClickListener(this, 18);
        this.loadingTick = new DispatchRunnable(this, 5);
        this.onKeywordClick = new BookLongClickListener(this, 0);
        this.activityRef = new WeakReference(activity);
        this.rootView = rootView;
        this.glideManager = glideManager;

        // Touch listeners are attached to the root, prompt and result layouts, each with a
        // different TouchBlocker mode.
        rootView.setOnTouchListener(new TouchBlocker(2));
        this.promptLayout = rootView.findViewById(R.id.prompt_layout);
        this.promptLayout.setOnTouchListener(new TouchBlocker(3));
        this.searchBackButton = rootView.findViewById(R.id.search_back_btn);
        this.searchBackEmptyView = rootView.findViewById(R.id.search_back_empty_view);
        this.searchBackButton.setOnClickListener(new AiSearchClickListener(this, 19));
        this.searchEntranceName = (TextView) rootView.findViewById(R.id.my_search_entrance_name);
        this.searchView = (SearchView) rootView.findViewById(R.id.my_search_view);
        // The SearchView's inner text field is found through the appcompat id so its default
        // padding can be removed.
        this.searchEditText = (EditText) this.searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        ImageButton clearButton = (ImageButton) rootView.findViewById(R.id.ai_search_clear);
        this.searchEditText.setPadding(0, 0, 0, 0);
        this.preferences = activity.getSharedPreferences("AI_RECENT_KEYWORD", 0);
        // Keywords are loaded before the query listener is attached. They are reloaded later, just
        // before the keyword adapter is filled.
        loadRecentKeywords();
        this.searchView.setOnQueryTextListener(new FieldElement(11, this, clearButton, false));
        clearButton.setOnClickListener(new AiSearchClickListener(this, 20));
        ((ImageButton) rootView.findViewById(R.id.ai_search_library)).setOnClickListener(new AiSearchClickListener(this, 21));
        // Merges the saved library list with the libraries in the local store and updates the
        // entrance label. It needs searchEntranceName, assigned a few lines above.
        loadLibraries();
        this.recommend1Layout = rootView.findViewById(R.id.ai_recommand1_layout);
        this.recommend2Layout = rootView.findViewById(R.id.ai_recommand2_layout);
        this.recommendMoreLayout = rootView.findViewById(R.id.ai_recommend_more_layout);
        this.moreBackLayout = rootView.findViewById(R.id.ai_more_back_layout);
        // Action code 3 closes the "more" layout. The layout itself gets a ClickActionListener, so
        // taps on its background are handled by that listener.
        this.moreBackLayout.setOnClickListener(new AiSearchClickListener(this, 3));
        this.recommendMoreLayout.setOnClickListener(new ClickActionListener(0));

        this.recommend1Text = (TextView) rootView.findViewById(R.id.ai_recommand1_text_view);
        this.recommend1Text.getViewTreeObserver()
                .addOnGlobalLayoutListener(new GlobalLayoutHandler(this, 0));
        this.mainLayoutRoot = rootView.findViewById(R.id.ai_main_layout_root);
        this.recommend1Recycler = (RecyclerView) rootView.findViewById(R.id.ai_recommand1_recycleview);
        this.recommend1Recycler.setLayoutManager(new LinearLayoutManager(rootView.getContext(), 0, false));
        this.recommend2Recycler = (RecyclerView) rootView.findViewById(R.id.ai_recommand2_recycleview);
        this.recommend2Recycler.setLayoutManager(new LinearLayoutManager(rootView.getContext(), 0, false));
        this.recommend1Recycler.addItemDecoration(new ItemSpacingDecoration(this, 0));
        this.recommend2Recycler.addItemDecoration(new ItemSpacingDecoration(this, 1));
        this.zalneTorTop1 = rootView.findViewById(R.id.asset_box_ai_top1);
        this.zalneTorTop2 = rootView.findViewById(R.id.asset_box_ai_top2);
        this.zalneTorTop3 = rootView.findViewById(R.id.asset_box_ai_top3);
        this.zalneTorTop4 = rootView.findViewById(R.id.asset_box_ai_top4);
        this.zalneTorTop5 = rootView.findViewById(R.id.asset_box_ai_top5);
        this.zalneTorTop6 = rootView.findViewById(R.id.asset_box_ai_top6);
        this.top1Recycler = (RecyclerView) rootView.findViewById(R.id.ai_top1_recycleview);
        this.top2Recycler = (RecyclerView) rootView.findViewById(R.id.ai_top2_recycleview);
        this.top3Recycler = (RecyclerView) rootView.findViewById(R.id.ai_top3_recycleview);
        this.top4Recycler = (RecyclerView) rootView.findViewById(R.id.ai_top4_recycleview);
        this.top5Recycler = (RecyclerView) rootView.findViewById(R.id.ai_top5_recycleview);
        this.top6Recycler = (RecyclerView) rootView.findViewById(R.id.ai_top6_recycleview);
        this.top1Title = (TextView) rootView.findViewById(R.id.ai_top1_title);
        this.top2Title = (TextView) rootView.findViewById(R.id.ai_top2_title);
        this.top3Title = (TextView) rootView.findViewById(R.id.ai_top3_title);
        this.top4Title = (TextView) rootView.findViewById(R.id.ai_top4_title);
        this.top5Title = (TextView) rootView.findViewById(R.id.ai_top5_title);
        this.top6Title = (TextView) rootView.findViewById(R.id.ai_top6_title);
        this.recommendMoreTitle = (TextView) rootView.findViewById(R.id.ai_recommend_more_title);
        View aiSearchTip = rootView.findViewById(R.id.ai_search_tip);
        TextView top1More = (TextView) rootView.findViewById(R.id.ai_top1_more);
        TextView top2More = (TextView) rootView.findViewById(R.id.ai_top2_more);
        TextView top3More = (TextView) rootView.findViewById(R.id.ai_top3_more);
        TextView top4More = (TextView) rootView.findViewById(R.id.ai_top4_more);
        TextView top5More = (TextView) rootView.findViewById(R.id.ai_top5_more);
        TextView top6More = (TextView) rootView.findViewById(R.id.ai_top6_more);
        ImageView recommend1MoreButton = (ImageView) rootView.findViewById(R.id.ai_recommand1_more_btn);
        ImageView recommend2MoreButton = (ImageView) rootView.findViewById(R.id.ai_recommand2_more_btn);
        // Codes 4 to 9 open the "more" view for top rows 1 to 6, and codes 10 and 11 open it for
        // the two recommendation rows.
        top1More.setOnClickListener(new AiSearchClickListener(this, 4));
        top2More.setOnClickListener(new AiSearchClickListener(this, 5));
        top3More.setOnClickListener(new AiSearchClickListener(this, 6));
        top4More.setOnClickListener(new AiSearchClickListener(this, 7));
        top5More.setOnClickListener(new AiSearchClickListener(this, 8));
        top6More.setOnClickListener(new AiSearchClickListener(this, 9));
        recommend1MoreButton.setOnClickListener(new AiSearchClickListener(this, 10));
        recommend2MoreButton.setOnClickListener(new AiSearchClickListener(this, 11));
        aiSearchTip.setOnClickListener(new AiSearchClickListener(this, 12));
        this.recentKeywordRecycler = (RecyclerView) rootView.findViewById(R.id.recent_keyword_recycle_view);
        AiSearchClickListener keywordSelectClick = new AiSearchClickListener(this, 13);
        // Code 13 is the adapter's select action and code 2 its other keyword action, so both
        // keyword actions route back here.
        this.keywordAdapter = new ArchiveSelectAdapter(
                (Context) this.activityRef.get(),
                keywordSelectClick,
                keywordClick);
        FlexboxLayoutManager keywordFlexLayout = new FlexboxLayoutManager((Context) this.activityRef.get());
        keywordFlexLayout.setFlexDirection(0);
        keywordFlexLayout.setJustifyContent(0);
        keywordFlexLayout.setFlexWrap(1);
        this.recentKeywordRecycler.setLayoutManager(keywordFlexLayout);
        this.recentKeywordRecycler.setAdapter(this.keywordAdapter);
        // Keywords are reread right before filling the adapter. The adapter gets a new ArrayList
        // copy, so later edits to recentKeywords do not reach it until it is given a new copy
        // again.
        loadRecentKeywords();
        if (this.keywordAdapter != null) {
            List recentKeywordsItems = this.recentKeywords;
            this.keywordAdapter.items = new ArrayList(recentKeywordsItems);
            this.keywordAdapter.notifyDataSetChanged();
        }
        // Placeholder rows shown while recommendations load. Three horizontal loading rows and the
        // search loading list each get their own AiItemAdapter.
        this.assetLoadingLayout = rootView.findViewById(R.id.asset_box_ai_main_loading_layout);
        RecyclerView recycleView1 = (RecyclerView) rootView.findViewById(R.id.ai_recommand_loading_recycleview1);
        LinearLayoutManager layoutManagerH1 = new LinearLayoutManager(rootView.getContext(), 0, false);
        RecyclerView recycleView2 = (RecyclerView) rootView.findViewById(R.id.ai_recommand_loading_recycleview2);
        LinearLayoutManager layoutManagerH2 = new LinearLayoutManager(rootView.getContext(), 0, false);
        RecyclerView recycleView3 = (RecyclerView) rootView.findViewById(R.id.ai_recommand_loading_recycleview3);
        LinearLayoutManager layoutManagerH3 = new LinearLayoutManager(rootView.getContext(), 0, false);
        this.searchLoadingRecycler = (RecyclerView) rootView.findViewById(R.id.ai_search_loading_recycle_view);
        AiItemAdapter adapter1 = new AiItemAdapter((Context) this.activityRef.get(), 7);
        AiItemAdapter adapter2 = new AiItemAdapter((Context) this.activityRef.get(), 7);
        AiItemAdapter adapter3 = new AiItemAdapter((Context) this.activityRef.get(), 7);
        AiItemAdapter adapter4 = new AiItemAdapter((Context) this.activityRef.get(), 18);
        recycleView1.setLayoutManager(layoutManagerH1);
        recycleView2.setLayoutManager(layoutManagerH2);
        recycleView3.setLayoutManager(layoutManagerH3);
        this.searchLoadingRecycler.setAdapter(adapter4);
        recycleView1.setAdapter(adapter1);
        recycleView2.setAdapter(adapter2);
        recycleView3.setAdapter(adapter3);
        recycleView1.setHorizontalScrollBarEnabled(false);
        recycleView2.setHorizontalScrollBarEnabled(false);
        recycleView3.setHorizontalScrollBarEnabled(false);
        this.lottieLayout = rootView.findViewById(R.id.lottie_layout);
        this.lottieView = (LottieAnimationView) rootView.findViewById(R.id.lottieView);
        this.recommendMoreRecycler = (RecyclerView) rootView.findViewById(R.id.ai_recommend_more_recycle_view);
        this.recommendMoreAiTitle = rootView.findViewById(R.id.ai_recommend_more_ai_title);
        this.resultCountText = (TextView) rootView.findViewById(R.id.ai_more_result_count);
        View recommendMoreFilterButton = rootView.findViewById(R.id.ai_more_filter_btn);
        this.filterCancelButton = rootView.findViewById(R.id.ai_more_filter_cancel);
        recommendMoreFilterButton.setOnClickListener(new AiSearchClickListener(this, 14));
        this.filterCancelButton.setOnClickListener(new AiSearchClickListener(this, 15));
        this.loadProgressBar = (ProgressBar) rootView.findViewById(R.id.loadProgressBar);
        this.loadProgressText = (TextView) rootView.findViewById(R.id.loadProgressText);
        this.refreshLayout = rootView.findViewById(R.id.ai_refresh_layout);
        this.refreshButton = rootView.findViewById(R.id.ai_refresh_btn);
        this.refreshButton.setOnClickListener(new AiSearchClickListener(this, 16));
        // Refreshes the entrance label now that every view is bound. loadLibraries already did
        // this once during construction.
        updateLibraryText();
        this.searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this, 0));
        // The prompt list shows search history through a SearchHistoryAdapter that reports through
        // action code 1.
        this.libraryAdapter = new SearchAdapter(activity, searchHistoryClick);
        RecyclerView promptRecyclerView = (RecyclerView) rootView.findViewById(R.id.prompt_recycler_view);
        promptRecyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), 0, false));
        promptRecyclerView.setAdapter(this.libraryAdapter);
        this.searchResultCount = (TextView) rootView.findViewById(R.id.ai_search_result_count);
        this.searchResultLayout = rootView.findViewById(R.id.search_result_layout);
        this.searchResultLayout.setOnTouchListener(new TouchBlocker(4));
        View aiFilterButton = rootView.findViewById(R.id.ai_filter_btn);
        aiFilterButton.setOnClickListener(new AiSearchClickListener(this, 22));
        this.filterButtonCancel = rootView.findViewById(R.id.ai_filter_cancel);
        // Action code 0 cancels the search-result filter, while code 15 cancels the "more" layout
        // filter.
        this.filterButtonCancel.setOnClickListener(new AiSearchClickListener(this, 0));
        this.searchResultRecycler = (RecyclerView) rootView.findViewById(R.id.ai_search_recycle_view);
        this.searchResultAdapter = new AiListAdapter(activity, glideManager, this.onAssetClick, this.onKeywordClick);
        this.searchResultRecycler.setAdapter(this.searchResultAdapter);
    }

    // 最近搜尋關鍵字置頂並保留最多 10 筆
    public static void saveRecentKeyword(AiSearchController aiSearchController, String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            aiSearchController.recentKeywords.remove(keyword);
            aiSearchController.recentKeywords.add(0, keyword);
        }
        // Only one keyword is added per call, so the list can be at most 11 entries here, and
        // subList keeps the first 10.
        if (aiSearchController.recentKeywords.size() > 10) {
            aiSearchController.recentKeywords = aiSearchController.recentKeywords.subList(0, 10);
        }
        // apply() saves asynchronously. The comma-joined form is what loadRecentKeywords splits on
        // the next load.
        aiSearchController.preferences.edit().putString("recent_keywords", TextUtils.join(",", aiSearchController.recentKeywords)).apply();
    }

    /**
     * Lists the assets of topic i in the "more" layout with the AI title shown. Nothing changes if
     * topics is null or empty or if i is not below its size.
     */
    public static void showTopic(AiSearchController aiSearchController, int i) {
        List list = aiSearchController.topics;
        if (list != null && !list.isEmpty() && i < aiSearchController.topics.size()) {
            aiSearchController.recommendMoreAiTitle.setVisibility(0);
            aiSearchController.recommendMoreLayout.setVisibility(0);
            // A theme containing "、" is replaced by the combined-category string; see
            // formatCategory.
            aiSearchController.recommendMoreTitle.setText(aiSearchController.formatCategory(((AiTopic) aiSearchController.topics.get(i)).getTheme()));
            aiSearchController.currentAssets = ((AiTopic) aiSearchController.topics.get(i)).getAssets();
            // The count string is formatted with the number of assets in the chosen topic.
            aiSearchController.resultCountText.setText(((AppCompatActivity) aiSearchController.activityRef.get()).getString(R.string.ai_search_result_count, Integer.valueOf(aiSearchController.currentAssets.size())));
            Context context = (Context) aiSearchController.activityRef.get();
            List list2 = aiSearchController.currentAssets;
            AiSearchClickListener aiSearchClickListener = aiSearchController.onAssetClick;
            BookLongClickListener scrollController = aiSearchController.onKeywordClick;
            // A new adapter is built on each call and also kept in topicAdapter, so the previous
            // adapter is simply replaced.
            aiSearchController.topicAdapter = new AiAssetAdapter(context, list2, aiSearchController.glideManager, aiSearchClickListener, scrollController);
            aiSearchController.topicAdapter.smallItems = true;
            aiSearchController.recommendMoreRecycler.setAdapter(aiSearchController.topicAdapter);
        }
    }

    /**
     * Index 0 shows editor recommendations and index 1 the first hot topic. Any other index, or an
     * empty source list, returns before any view changes.
     */
    public static void showTopicAssets(AiSearchController aiSearchController, int i) {
        List list;
        if (i == 0 && (list = aiSearchController.recommendedAssets) != null && !list.isEmpty()) {
            aiSearchController.recommendMoreTitle.setText("編輯推薦");
            aiSearchController.currentAssets = aiSearchController.recommendedAssets;
        } else if (i != 1) {
            return;
        } else {
            List list2 = aiSearchController.topicsHot;
            if (list2 == null || list2.isEmpty()) {
                return;
            }
            aiSearchController.recommendMoreTitle.setText("AI 使用者喜好推薦");
            aiSearchController.currentAssets = ((AiTopic) aiSearchController.topicsHot.get(0)).getAssets();
        }
        // Unlike showTopic, these lists hide the AI title (GONE) and use fixed titles rather than
        // a topic theme.
        aiSearchController.recommendMoreAiTitle.setVisibility(8);
        aiSearchController.recommendMoreLayout.setVisibility(0);
        aiSearchController.resultCountText.setText(((AppCompatActivity) aiSearchController.activityRef.get()).getString(R.string.ai_search_result_count, Integer.valueOf(aiSearchController.currentAssets.size())));
        Context context = (Context) aiSearchController.activityRef.get();
        List list3 = aiSearchController.currentAssets;
        AiSearchClickListener aiSearchClickListener = aiSearchController.onAssetClick;
        BookLongClickListener scrollController = aiSearchController.onKeywordClick;
        aiSearchController.topicAdapter = new AiAssetAdapter(context, list3, aiSearchController.glideManager, aiSearchClickListener, scrollController);
        aiSearchController.topicAdapter.smallItems = true;
        aiSearchController.recommendMoreRecycler.setAdapter(aiSearchController.topicAdapter);
    }

    /**
     * Builds a full-width, wrap-height TextView for a keyword with 17sp text and vertical-center
     * gravity. A non-zero i is used as a drawable resource placed at the end (right) side.
     */
    public static TextView createKeywordView(AiSearchController aiSearchController, String keyword, int i) {
        TextView textView = new TextView((Context) aiSearchController.activityRef.get());
        textView.setText(keyword);
        textView.setTextColor(-16777216);
        textView.setTextSize(2, 17.0f);
        textView.setGravity(16);
        TypedValue.applyDimension(1, 250.0f, ((AppCompatActivity) aiSearchController.activityRef.get()).getResources().getDisplayMetrics());
        TypedValue.applyDimension(1, 43.0f, ((AppCompatActivity) aiSearchController.activityRef.get()).getResources().getDisplayMetrics());
        textView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        if (i != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, i, 0);
        }
        // The padding is 10dp converted to pixels and truncated, for example density 2.75 gives
        // 27px on every side.
        int horizontalPadding = (int) (((AppCompatActivity) aiSearchController.activityRef.get()).getResources().getDisplayMetrics().density * 10.0f);
        int verticalPadding = (int) (((AppCompatActivity) aiSearchController.activityRef.get()).getResources().getDisplayMetrics().density * 10.0f);
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        return textView;
    }

    // "1" 查詢相似書籍(最多 20 筆)，其他查詢系列書籍(最多 200 筆)
    public static void loadSimilarBooks(AiSearchController aiSearchController, AiAsset aIBook, String str) {
        String string = "1".equals(str) ? ((AppCompatActivity) aiSearchController.activityRef.get()).getString(R.string.ai_more_similar_books) : ((AppCompatActivity) aiSearchController.activityRef.get()).getString(R.string.ai_more_series_books);
        // The query uses the current searchLibraries list, so libraries changed through the
        // library dialog apply to later lookups.
        aiSearchController.similarTask = new SimilarSearchTask((Context) aiSearchController.activityRef.get(), aIBook.getAssetID(), aiSearchController.searchLibraries, "1".equals(str) ? 20 : 200, str);
        ((ArrayList) aiSearchController.similarTask.viewRef).add(new ResultCallback(aiSearchController, str, string, 0));
        // Runs on the shared thread pool, so it can run in parallel with the recommendation and
        // sync tasks started by showSearch.
        aiSearchController.similarTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Returns the window width in dp, rounded half up. Example: 1080px at density 2.625 gives
     * 411.43 + 0.5, which truncates to 411.
     */
    public static int getScreenWidthDp(Context context) {
        int i = Build.VERSION.SDK_INT;
        int widthPx = 0;
        float density;
        // API 30 and later read the current window bounds, with density taken from the resources.
        // Older versions read the default display metrics.
        if (i >= 30) {
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            if (windowManager != null) {
                widthPx = windowManager.getCurrentWindowMetrics().getBounds().width();
            }
            density = context.getResources().getDisplayMetrics().density;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(metrics);
                widthPx = metrics.widthPixels;
                density = metrics.density;
            } else {
                density = 1.0f;
            }
        }
        return (int) ((widthPx / density) + 0.5f);
    }

    // 主題含 "、" 時改用綜合分類字串
    public final String formatCategory(String theme) {
        String category = theme;
        if (theme.contains("、")) {
            category = ((AppCompatActivity) this.activityRef.get()).getString(R.string.ai_recommend_category2);
        }
        return category;
    }

    /**
     * Makes the screen visible and tints the status bar. It then either returns early or starts a
     * full reload of the recommendation rows.
     */
    public final void showSearch() {
        this.rootView.setVisibility(0);
        this.searchVisible = true;
        Window window = ((AppCompatActivity) this.activityRef.get()).getWindow();
        // Saves the original color only once, so a second showSearch does not store this screen's
        // grey as the original.
        if (this.originalStatusBarColor == null) {
            this.originalStatusBarColor = window.getStatusBarColor();
            this.originalLightStatusBar = (window.getDecorView().getSystemUiVisibility() & 8192) != 0;
        }
        window.setStatusBarColor(ColorCompat.getColor((Context) this.activityRef.get(), R.color.grey_f5f5f7));
        View decorView = ((AppCompatActivity) this.activityRef.get()).getWindow().getDecorView();
        // Adds the light-status-bar flag so status icons stay readable on the light grey
        // background.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
        // If a recommendation task is still running, the screen is shown but no second load is
        // started.
        if (this.libraryTask != null && this.libraryTask.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // 一天內已有推薦結果且未要求重新整理時不重新載入
        if (this.topics != null && !this.topics.isEmpty() && currentTimeMillis - ((AppCompatActivity) this.activityRef.get()).getSharedPreferences("AI_SEARCH_LIBRARY", 0).getLong("lastUpdateTime", 0L) < TimeUnit.DAYS.toMillis(1L) && !this.forceRefresh) {
            // Example: if topics were loaded 20 hours ago and forceRefresh is false, the method
            // returns here and the existing rows stay in place.
            return;
        }
        this.forceRefresh = false;
        ((AppCompatActivity) this.activityRef.get()).getSharedPreferences("AI_SEARCH_LIBRARY", 0).edit().putLong("lastUpdateTime", currentTimeMillis).apply();
        // 重置篩選狀態
        this.selectedLibraries = null;
        this.currentAssets = null;
        this.selectedFormats = null;
        this.filterCancelButton.setVisibility(8);
        // 隱藏所有列表
        this.recommendMoreLayout.setVisibility(8);
        this.recommend1Layout.setVisibility(8);
        this.recommend2Layout.setVisibility(8);
        this.zalneTorTop1.setVisibility(8);
        this.zalneTorTop2.setVisibility(8);
        this.zalneTorTop3.setVisibility(8);
        this.zalneTorTop4.setVisibility(8);
        this.zalneTorTop5.setVisibility(8);
        this.zalneTorTop6.setVisibility(8);
        // 清除所有 RecyclerView 的 adapter
        this.top1Recycler.setAdapter(null);
        this.top2Recycler.setAdapter(null);
        this.top3Recycler.setAdapter(null);
        this.top4Recycler.setAdapter(null);
        this.top5Recycler.setAdapter(null);
        this.top6Recycler.setAdapter(null);
        this.recommend1Recycler.setAdapter(null);
        this.recommend2Recycler.setAdapter(null);
        this.recommendMoreRecycler.setAdapter(null);
        // An open prompt layout is closed by clicking the back button, which runs its action code
        // 19 handler.
        if (this.promptLayout.getVisibility() == 0) {
            this.searchBackButton.performClick();
        }
        this.refreshLayout.setVisibility(8);
        this.mainLayoutRoot.setVisibility(8);
        this.assetLoadingLayout.setVisibility(0);
        this.lottieLayout.setVisibility(0);
        // The guard stops loadingTick from being posted twice. stopLoading clears the flag and
        // removes the callback.
        if (!this.loadingAnimating) {
            this.lottieView.playAnimation();
            this.loadingAnimating = true;
            this.handler.post(this.loadingTick);
        }
        // Replaces the previous task reference. Listener mode 0 handles the recommendation
        // results, and the task reads searchLibraries as its source.
        this.libraryTask = new AiRecommendTask((Context) this.activityRef.get());
        AiRecommendTask aITopicLoaderTask = this.libraryTask;
        aITopicLoaderTask.source = this.searchLibraries;
        ((ArrayList) aITopicLoaderTask.items).add(new AiRecommendCallback(this, 0));
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        this.libraryTask.executeOnExecutor(executor, new Void[0]);
        // The sync task is started only while topicsLoaded is null, and it gets its own listener
        // list with mode 1.
        if (this.topicsLoaded == null) {
            ZalneTorSyncTask syncTask = new ZalneTorSyncTask(0);
            ArrayList listeners = new ArrayList();
            syncTask.listeners = listeners;
            this.topicTask = syncTask;
            listeners.add(new AiRecommendCallback(this, 1));
            this.topicTask.executeOnExecutor(executor, new Void[0]);
        }
    }

    // 隱藏搜尋介面
    public final void hideSearch() {
        // INVISIBLE keeps the view in the layout, unlike the GONE value used elsewhere, so its
        // space stays reserved.
        this.rootView.setVisibility(4);
        // searchVisible is cleared only after showSearch has captured a status-bar color, which it
        // always does on its first call.
        if (this.searchVisible && this.originalStatusBarColor != null) {
            Window window = ((AppCompatActivity) this.activityRef.get()).getWindow();
            window.setStatusBarColor(this.originalStatusBarColor);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility((decorView.getSystemUiVisibility() & ~8192) | (this.originalLightStatusBar ? 8192 : 0));
            this.searchVisible = false;
        }
    }

    /**
     * Rebuilds recentKeywords from preferences in stored order and drops empty pieces, so "a,,b"
     * gives [a, b].
     */
    public final void loadRecentKeywords() {
        String savedKeywords = this.preferences.getString("recent_keywords", "");
        this.recentKeywords.clear();
        if (!TextUtils.isEmpty(savedKeywords)) {
            for (String keyword : savedKeywords.split(",")) {
                if (!TextUtils.isEmpty(keyword)) {
                    this.recentKeywords.add(keyword);
                }
            }
        }
    }

    /**
     * Shows the library dialog with this controller as its view model, so the dialog works on
     * searchLibraries directly.
     */
    public final void showLibraryDialog() {
        this.dialogShown = false;
        this.libraryDialog = new AiSearchLibraryDialogFragment();
        AiSearchLibraryDialogFragment fragment = this.libraryDialog;
        fragment.viewModel = this;
        fragment.showNlpiTip = this.libraryDefaulted;
        FragmentManager fm =
                ((AppCompatActivity) this.activityRef.get()).getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction tx =
                androidx.fragment.app.m.g(fm, fm);
        // Any fragment already tagged "AiSearchLibraryDialog" is passed to the same transaction
        // before the new dialog is added under that tag.
        Fragment existing = ((AppCompatActivity) this.activityRef.get())
                .getSupportFragmentManager().findFragmentByTag("AiSearchLibraryDialog");
        if (existing != null) tx.remove(existing);
        tx.addToBackStack(null);
        tx.add(this.libraryDialog, "AiSearchLibraryDialog");
        tx.commit();
    }

    // 以本機已登入的圖書館同步已儲存的搜尋圖書館清單
    public final void loadLibraries() {
        AssetStore dao = new AssetStore(4);
        // Makes sure the store holds a "ralrelix" library entry before the store list is read.
        if (!dao.findLibrary("ralrelix", AppConfig.appName).found) {
            dao.addLibrary("ralrelix");
        }
        ArrayList libraries = dao.getLibraries(AppConfig.appName);
        String json = ((AppCompatActivity) this.activityRef.get())
                .getSharedPreferences("AI_SEARCH_LIBRARY", 0)
                .getString("searchLibraryList", "");
        if (!TextUtils.isEmpty(json)) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            try {
                // A parse failure is only logged, and searchLibraries keeps its previous contents.
                this.searchLibraries = (List)
                        gson.fromJson(json, new AnnotationUpdater().getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ArrayList toAdd = new ArrayList();
        ArrayList toRemove = new ArrayList();
        // With nothing saved, every library in the store is added, and each starts as selected.
        if (this.searchLibraries.isEmpty()) {
            Iterator it = libraries.iterator();
            while (it.hasNext()) {
                BookEntry d = (BookEntry) it.next();
                this.searchLibraries.add(new
                        AiSearchLibrary(d.bookKey, d.fileid, true));
            }
        } else {
            boolean found;
            Iterator it = libraries.iterator();
            while (it.hasNext()) {
                BookEntry d = (BookEntry) it.next();
                found = false;
                Iterator bi = this.searchLibraries.iterator();
                while (bi.hasNext()) {
                    if (d.bookKey.equals(
                            ((AiSearchLibrary) bi.next()).getVendor())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    toAdd.add(new AiSearchLibrary(d.bookKey, d.fileid, true));
                }
            }
            if (toAdd.size() > 0) {
                this.searchLibraries.addAll(toAdd);
            }
            Iterator lb = this.searchLibraries.iterator();
            while (lb.hasNext()) {
                AiSearchLibrary s = (AiSearchLibrary) lb.next();
                found = false;
                Iterator ld = libraries.iterator();
                while (ld.hasNext()) {
                    if (((BookEntry) ld.next()).bookKey
                            .equals(s.getVendor())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    toRemove.add(s);
                }
            }
            if (toRemove.size() > 0) {
                this.searchLibraries.removeAll(toRemove);
            }
            // When only one library is left after the merge, it is forced to selected so at least
            // one library is searched.
            if (this.searchLibraries.size() == 1) {
                ((AiSearchLibrary) this.searchLibraries.get(0)).setSelected(true);
            }
        }
        // nlpi 不列入可選圖書館，只記錄其是否存在
        this.libraryDefaulted = false;
        AiSearchLibrary nlpi = null;
        Iterator sl = this.searchLibraries.iterator();
        while (sl.hasNext()) {
            AiSearchLibrary s = (AiSearchLibrary) sl.next();
            if ("nlpi".equals(s.getVendor())) {
                nlpi = s;
                break;
            }
        }
        // nlpi is removed after the merge, so it stays out of the list even when the store
        // contains it.
        if (nlpi != null) {
            this.searchLibraries.remove(nlpi);
            this.libraryDefaulted = true;
        }
        updateLibraryText();
    }

    /**
     * Sets the entrance label to the selected libraries' descriptions joined by "、", followed by
     * the count string. Example: A and C selected out of three gives "A、C" plus the count text for
     * 2.
     */
    public final void updateLibraryText() {
        // With an empty list the method returns and the label keeps its previous text.
        if (this.searchLibraries.isEmpty()) return;
        String text = "";
        int selected = 0;
        for (int i = 0; i < this.searchLibraries.size(); i++) {
            AiSearchLibrary lib =
                    (AiSearchLibrary) this.searchLibraries.get(i);
            if (lib.isSelected()) {
                text = text + lib.getDescription() + "、";
                selected++;
            }
        }
        // Removes the separator left after the last selected description.
        if (!TextUtils.isEmpty(text) && text.endsWith("、")) {
            text = text.substring(0, text.length() - 1);
        }
        text = text + ((AppCompatActivity) this.activityRef.get()).getString(R.string.ai_count, selected);
        this.searchEntranceName.setText(text);
    }

    /**
     * Null-safe check used by showFilterDialog to decide which filter state set is active.
     */
    public final boolean isRecommendVisible() {
        return this.recommendMoreLayout != null
                && this.recommendMoreLayout.getVisibility() == 0;
    }

    /**
     * Counts the current assets by format and by owning library, then opens the filter dialog with
     * only the options that have at least one asset.
     */
    public final void showFilterDialog() {
        boolean filterState = false;
        this.searchView.clearFocus();
        List assets = this.currentAssets;
        List libraries = this.selectedLibraries;
        List formats = this.selectedFormats;
        // The filtered* set is used only while both the result layout and the "more" layout are
        // visible. Otherwise the selected* set is used.
        if (this.searchResultLayout != null
                && this.searchResultLayout.getVisibility() == 0
                && isRecommendVisible()) {
            assets = this.filteredAssets;
            libraries = this.filteredLibraries;
            formats = this.filteredFormats;
            filterState = true;
        }
        if (libraries == null) {
            // Default libraries are copies of the currently selected search libraries, each
            // created with selected false. They are stored back so later opens reuse them.
            ArrayList<AiSearchLibrary> selectedLibs = new ArrayList<>();
            for (AiSearchLibrary lib : (List<AiSearchLibrary>) this.searchLibraries) {
                if (lib.isSelected()) {
                    selectedLibs.add(new AiSearchLibrary(lib.getVendor(), lib.getDescription(), false));
                }
            }
            libraries = selectedLibs;
            if (filterState) this.filteredLibraries = selectedLibs; else this.selectedLibraries = selectedLibs;
        }
        if (formats == null) {
            // Three fixed format options. Their labels are matched against the counts below, so
            // changing a label here also needs the matching test changed.
            ArrayList<RequestState> defaultFormats = new ArrayList<>();
            defaultFormats.add(new RequestState("流式"));
            defaultFormats.add(new RequestState("版式"));
            defaultFormats.add(new RequestState("Audiobook"));
            formats = defaultFormats;
            if (filterState) this.filteredFormats = defaultFormats; else this.selectedFormats = defaultFormats;
        }
        int[] formatCounts = new int[formats.size()];
        if (assets != null) {
            int streaming = 0, edition = 0, audiobook = 0;
            // Checks run in order: any lpf+zip format counts as audiobook, an epubLayout of "R"
            // (any case) counts as the first format, and everything else as the second. Example:
            // one audiobook, three "R" and one other give counts 3, 1 and 1.
            for (AiAsset book : (List<AiAsset>) assets) {
                if (isLpfAsset(book)) audiobook++;
                else if ("R".equalsIgnoreCase(book.getEpubLayout())) streaming++;
                else edition++;
            }
            for (int i = 0; i < formats.size(); i++) {
                if ("流式".equals(((RequestState) formats.get(i)).key)) formatCounts[i] = streaming;
                else if ("版式".equals(((RequestState) formats.get(i)).key)) formatCounts[i] = edition;
                else if ("Audiobook".equals(((RequestState) formats.get(i)).key)) formatCounts[i] = audiobook;
            }
        }
        ArrayList<RequestState> activeFormats = new ArrayList<>();
        ArrayList<Integer> activeCounts = new ArrayList<>();
        // Formats with a zero count are dropped. activeFormats and filteredCounts stay
        // index-aligned.
        for (int i = 0; i < formats.size(); i++) {
            if (formatCounts[i] > 0) {
                activeFormats.add((RequestState) formats.get(i));
                activeCounts.add(formatCounts[i]);
            }
        }
        int[] filteredCounts = new int[activeCounts.size()];
        for (int i = 0; i < activeCounts.size(); i++) filteredCounts[i] = (Integer) activeCounts.get(i);
        HashMap<String, Integer> vendorCounts = new HashMap<>();
        if (assets != null) for (AiAsset book : (List<AiAsset>) assets) {
            // Every owner string of each asset adds one, so an asset owned by two libraries counts
            // toward both.
            for (String ow : book.getOwners()) {
                if (vendorCounts.containsKey(ow)) vendorCounts.put(ow, (Integer) vendorCounts.get(ow) + 1);
                else vendorCounts.put(ow, 1);
            }
        }
        int[] libraryCounts = new int[libraries.size()];
        for (int i = 0; i < libraries.size(); i++) {
            // Libraries are matched to owners by vendor string, and a vendor with no owned asset
            // gets 0.
            Integer cnt = (Integer) vendorCounts.get(((AiSearchLibrary) libraries.get(i)).getVendor());
            libraryCounts[i] = cnt == null ? 0 : cnt;
        }
        ArrayList<AiSearchLibrary> activeLibraries = new ArrayList<>();
        ArrayList<Integer> activeLibraryCounts = new ArrayList<>();
        // Libraries with no assets are dropped. activeLibraries and allLibraryCounts stay
        // index-aligned, as the dialog expects.
        for (int i = 0; i < libraries.size(); i++) {
            if (libraryCounts[i] > 0) {
                activeLibraries.add((AiSearchLibrary) libraries.get(i));
                activeLibraryCounts.add(libraryCounts[i]);
            }
        }
        int[] allLibraryCounts = new int[activeLibraryCounts.size()];
        for (int i = 0; i < activeLibraryCounts.size(); i++) allLibraryCounts[i] = (Integer) activeLibraryCounts.get(i);
        AiFilterDialogFragment dialog = new AiFilterDialogFragment();
        dialog.libraries = activeLibraries;
        dialog.selectedEntrances = allLibraryCounts;
        dialog.types = activeFormats;
        dialog.selectedTypes = filteredCounts;
        // The dialog reports through onTopicClick (action code 17) and gets this controller as
        // helper to read and write the filter state.
        dialog.dismissListener = this.onTopicClick;
        dialog.helper = this;
        FragmentManager fm =
                ((AppCompatActivity) this.activityRef.get())
                        .getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction =
                androidx.fragment.app.m.g(fm, fm);
        // Any dialog already tagged "AiSearchFilterDialog" is passed to the transaction before the
        // new one is added under the same tag.
        Fragment existing = ((AppCompatActivity) this.activityRef.get())
                .getSupportFragmentManager().findFragmentByTag("AiSearchFilterDialog");
        if (existing != null) {
            transaction.remove(existing);
        }
        transaction.addToBackStack(null);
        transaction.add(dialog, "AiSearchFilterDialog");
        transaction.commit();
    }

    // 含 lpf+zip 格式者視為有聲書
    public static boolean isLpfAsset(AiAsset asset) {
        // A null formats list returns false. One matching format among several is enough to return
        // true.
        List<AiAsset.FormatsBean> formats = asset.getFormats();
        if (formats != null) {
            for (AiAsset.FormatsBean f : formats) {
                if (f.getMimetype().contains("lpf+zip")) {
                    return true;
                }
            }
        }
        return false;
    }

    // 停止載入動畫並重設進度
    public final void stopLoading() {
        // The drawable's pending work is cleared and its animator cancelled. This runs before the
        // loading flag and the tick are reset.
        this.lottieView.cancelAnimation();
        this.loadingAnimating = false;
        // Removing the tick stops further progress updates, and the bar and counter return to 0 so
        // the next load starts from zero.
        this.handler.removeCallbacks(this.loadingTick);
        this.loadProgressBar.setProgress(0);
        this.loadProgress = 0L;
    }
}
