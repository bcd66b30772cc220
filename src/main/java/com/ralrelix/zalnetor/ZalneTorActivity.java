/*
 * Hosts the asset shelf screen: a ViewPager of up to four lists (borrowed, purchased, free,
 * collections), a right-hand drawer that switches between storage settings and filters, and the
 * dialogs opened on single assets. setupPages decides from the BookList entries which pages exist
 * and fixes their index fields, and refreshAssetLists reads the DAOs, runs the filter state over
 * the results and pushes the lists into those page adapters; resume, filter toggles and a finished
 * sync call it again. Startup work is staggered through delayed posts on one Handler so that
 * settings, filters and the saved tab are set up in that order, and pending posts on that Handler
 * are cancelled in onDestroy. Download managers report through listener callbacks that refresh
 * single items, and two broadcast receivers handle sync results and storage volume changes. Open
 * asset menus are stored with their asset in the saved bundle and reopened after the activity
 * comes back.
 */
package com.ralrelix.zalnetor;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.RequestManager;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.Collect;
import com.ralrelix.zalnetor.batch.BatchActivity;
import com.ralrelix.zalnetor.filter.BasicFilterAdapter;
import com.ralrelix.zalnetor.filter.FilterAdapter;
import com.ralrelix.zalnetor.filter.FilterPrefs;
import com.ralrelix.zalnetor.filter.FilterState;
import com.ralrelix.zalnetor.filter.SectionFilterAdapter;
import com.ralrelix.zalnetor.filter.SectionFilterAdapter.Section;
import com.ralrelix.zalnetor.filter.TagFilterAdapter;
import com.ralrelix.zalnetor.load.AssetLink;
import com.ralrelix.zalnetor.load.LoadMetaTask;
import com.ralrelix.zalnetor.callback.FetchAssetCallback;
import com.ralrelix.zalnetor.load.callback.LoadMetaCallback;
import com.ralrelix.zalnetor.callback.OpenUriCallback;
import com.ralrelix.zalnetor.callback.RefreshCallback;
import com.ralrelix.zalnetor.callback.ReloadCallback;
import com.ralrelix.zalnetor.callback.ResponseCheckCallback;
import com.ralrelix.zalnetor.callback.ResponseSuccessCallback;
import com.ralrelix.zalnetor.menu.AssetMenuDialog;
import com.ralrelix.zalnetor.menu.AssetMenuFragment;
import com.ralrelix.zalnetor.menu.ExpiredMenuFragment;
import com.ralrelix.zalnetor.menu.ReserveMenuFragment;
import com.ralrelix.zalnetor.menu.TagMenuFragment;
import com.ralrelix.zalnetor.settings.StoragePresenter;
import com.ralrelix.zalnetor.xml.StorageUtils;
import com.ralrelix.zalnetor.xml.Tag;
import com.ralrelix.assetboxbasic.ZalneTorBaseAdapter;
import com.ralrelix.assetboxbasic.a.AssetDialogFragment;
import com.ralrelix.assetboxbasic.a.MoreActionsDialog;
import com.ralrelix.assetboxbasic.a.ReserveDialogFragment;
import com.ralrelix.assetboxbasic.sync.RenewAssetTask;
import com.ralrelix.assetboxbasic.sync.ReturnAssetTask;
import com.ralrelix.assetboxbasic.sync.Task;
import com.ralrelix.dao.AssetDao;
import com.ralrelix.dao.AssetDao3;
import app.storage.AssetStore;
import com.ralrelix.dao.BookDao;
import com.ralrelix.dao.CollectDao;
import com.ralrelix.dao.EntryDao;
import com.ralrelix.dao.FormatDao;
import com.ralrelix.dao.ReserveAssetDao;
import com.ralrelix.dao.SyncRecordDao2;
import com.ralrelix.dao.SyncRecordDao4;
import com.ralrelix.domain.AccountKey;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.CollectSnapshot;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.SyncTag;
import com.ralrelix.downloader.DownloadItem;
import com.ralrelix.downloader.DownloadManager;
import com.ralrelix.downloader.DownloadManager2;
import com.ralrelix.downloader.DownloadTask;
import com.ralrelix.util.PreferenceUtils;
import com.ralrelix.assetreader.MyGridLayoutManager;
import com.radaee.util.c_2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract shelf activity; subclasses must supply createSettingClickListener, and the base class's
 * sync, dialog and open methods are driven from here through the callback factories below.
 */
abstract public class ZalneTorActivity extends com.ralrelix.assetboxbasic.ZalneTorActivity implements DownloadManager.Listener, DownloadItem {
	private ZalneTorPagerAdapter pagerAdapter;
	private ViewPager pager;
	LinearLayout topLayout;
	/**
	 * One translation-Z value per page, appended together with each page, so index i always
	 * belongs to pages.get(i); setPageOffset overwrites an entry and onPageSelected reads it.
	 */
	private List<Float> pageOffsets = new ArrayList<>();

	/**
	 * Page adapters in pager order: borrowed, purchased, free, collection, with absent pages
	 * skipped; the *Index fields below hold each page's position.
	 */
	private List<ZalneTorBaseAdapter> pages;

	private TextView borrowedTab;
	private TextView freeTab;
	private TextView purchasedTab;
	private TextView collectionTab;
	private View tabUnderline;
	/**
	 * Position last passed to animateTabIndicator; it picks the animation set for the next tab
	 * change and tells onClickFilter which filter lists to show.
	 */
	private int currentTab = 0;
	/**
	 * Shares the list object of tagFilterAdapter.selected once a tag is clicked; a non-empty list
	 * restricts the purchased page to assets carrying one of these tags.
	 */
	private List<String> selectedTags;
	/**
	 * Starts at -1 so the first progress value reported by downloadSuccessful, even 0, counts as a
	 * change.
	 */
	private int lastProgress = -1;
	/**
	 * Download completion times in milliseconds, keyed by serial id followed by the format's
	 * mimetype.
	 */
	Map<String, Long> completedDownloads = new HashMap<>();
	/**
	 * Page positions set in setupPages; each is -1 when that page does not exist, and the code
	 * that updates a page checks for that first.
	 */
	int borrowedIndex;
	int purchasedIndex;
	int freeIndex;
	int collectionIndex;
	/**
	 * Non-null only while the top-bar slide runs, which keeps slideTopLayout from starting a
	 * second slide over the first.
	 */
	TranslateAnimation slideAnimation;

	/**
	 * Created in initSettings about 100 ms after onCreate, so code that may run earlier checks it
	 * for null.
	 */
	protected StoragePresenter storagePresenter;

	private DrawerLayout drawerLayout;
	private LinearLayout settingLayout;
	private LinearLayout filterLayout;
	private FirebaseCrashlytics crashlytics;

	/**
	 * Handles storage volume broadcasts; registered at the end of onCreate and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver sdcardReceiver;

	/**
	 * Stays null until initFilter runs, and refreshAssetLists and updateFilterButton skip the icon
	 * update until then.
	 */
	private ImageButton filterButton;

	// shown when the current page has no items
	private RelativeLayout noAssetLayout;

	// filter items
	private RecyclerView filterRecycler;

	/**
	 * Background color follows the tab whose filters are shown in the drawer.
	 */
	private TextView filterTitle;

	/**
	 * Item adapter for the purchased tab's tag and preference filters; sectionFilterAdapter wraps
	 * it with section headers.
	 */
	private TagFilterAdapter tagFilterAdapter;
	private SectionFilterAdapter sectionFilterAdapter;
	/**
	 * Item adapter for the borrowed and free tabs; borrowedFilterAdapter wraps it with section
	 * headers.
	 */
	private FilterAdapter purchasedFilterAdapter;
	private SectionFilterAdapter borrowedFilterAdapter;
	/**
	 * Item adapter for the collection tab; collectionFilterList wraps it with section headers.
	 */
	private BasicFilterAdapter collectionFilterAdapter;
	private SectionFilterAdapter collectionFilterList;

	/**
	 * Filter flags read from preferences; refresh() reloads them after a filter toggle and apply()
	 * is run over each asset list.
	 */
	private FilterState filterState;
	private FilterPrefs sortState;
	/**
	 * Receives sync result broadcasts; holds the activity only weakly.
	 */
	private ZalneTorReceiver syncReceiver;
	private RequestManager glideManager;
	private RelativeLayout rightDrawer;
	private ProgressDialog progressDialog;
	/**
	 * Last menu fragment opened by showAssetMenu; onSaveInstanceState and onMenuItemClick read its
	 * asset.
	 */
	private AssetMenuFragment filterMenu;
	/**
	 * Runs every delayed step of onCreate, onResume and onRestoreInstanceState, so onDestroy can
	 * cancel them all at once.
	 */
	private Handler handler;
	public TagMenuFragment tagMenu;

	// menus to reopen after the state is restored
	private boolean restoreAssetMenu = false;
	/**
	 * These flags are instance fields, so they only matter when the same instance resumes; a
	 * recreated activity reopens the menus from the bundle in onRestoreInstanceState instead.
	 */
	private boolean restoreFilterMenu = false;
	private boolean restoreTagMenu = false;

	/**
	 * Builds the screen in a fixed order: receivers and the local book entry first, then download
	 * listeners, views and tab handlers, then pages and the pager, then the drawer; settings,
	 * filters and the saved tab follow through delayed posts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.asset_box);
		crashlytics = FirebaseCrashlytics.getInstance();
		int key;
		// Breadcrumb for crash reports; the string comes from c_2.a.
		crashlytics.log(c_2.a((key = c_2.a()) * 2 % key != 0 ? c_2.a("", 62) : "", 86));
		handler = new Handler();
		glideManager = Glide.with(this);
		syncReceiver = new ZalneTorReceiver(this);
		// The action filtered here comes from c_2.a; ZalneTorReceiver dismisses the progress
		// dialog when such a broadcast arrives.
		registerReceiver(syncReceiver, new IntentFilter(c_2.a((key = c_2.a()) * 2 % key == 0 ? ""
				: FirebaseInstanceId$1.subSequence(117, ""), 75)));

		// make sure the local book entry is in the book list
		BookDao bookDao = new BookDao();
		// Loaded before the check below but only used when the local entry has to be added back to
		// the book list.
		BookState local = bookDao.findById(AppConfig.localCid);
		EntryDao ed = new EntryDao();
		AccountKey ac = ed.find(AppConfig.vendor, AppConfig.localCid);
		// With an account key for the local cid, the loop looks for that cid in the book list;
		// only when it is absent is the key marked dirty, saved and added with its book, so
		// repeated launches add it once. Without a key only a log line is written.
		if (ac != null) {
			boolean found = false;
			List<BookState> books = BookList.getInstance().getAll();
			for (int i = 0; i < books.size(); i++) {
				if (AppConfig.localCid.equals(books.get(i).cid)) {
					found = true;
					break;
				}
			}
			if (found == false) {
				ac.dirty = true;
				ed.update(ac);
				BookList.getInstance().addBook(local, ac);
			}
		} else {
			crashlytics.log(c_2.a((key = c_2.a()) * 5 % key != 0 ? c_2.a("", 25) : "", 79));
		}

		// The activity registers with both download managers; the second keeps a plain listener
		// list, so the add is done under its lock and skipped when already present to avoid double
		// callbacks.
		DownloadManager2.getInstance().addListener(this);
		DownloadManager downloadManager = DownloadManager.getInstance();
		if (downloadManager.listeners != null) {
			synchronized (downloadManager.listeners) {
				if (!downloadManager.listeners.contains(this)) {
					downloadManager.listeners.add(this);
				}
			}
		}

		// set glide loading first
		Glide.get(this).setMemoryCategory(MemoryCategory.LOW);

		progressDialog = new ProgressDialog(this);

		topLayout = (LinearLayout) findViewById(R.id.asset_box_top_layout);
		tabUnderline = this.findViewById(R.id.asset_box_tab_underline);
		borrowedTab = (TextView) findViewById(R.id.asset_title_borrowed);
		borrowedTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickBorrowedTab(v);
			}
		});

		freeTab = (TextView) findViewById(R.id.asset_title_free);
		freeTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickFreeTab(v);
			}
		});

		purchasedTab = (TextView) findViewById(R.id.asset_title_purchased);
		purchasedTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickPurchasedTab(v);
			}
		});

		collectionTab = (TextView) findViewById(R.id.asset_title_collection);
		collectionTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickCollectionTab(v);
			}
		});

		// filter
		filterState = new FilterState(this);
		sortState = new FilterPrefs(this);
		// The pager adapter receives onAssetLongClick, which opens the asset stored in the clicked
		// view's tag.
		pagerAdapter = new ZalneTorPagerAdapter(this, topLayout, onAssetLongClick);
		new FormatDao();
		new SyncRecordDao4();
		new SyncRecordDao2();

		// setupPages must run before refreshAssetLists, which reads pages and the index fields; at
		// this point filterButton and noAssetLayout are still null, so the refresh skips the icon
		// and the empty view.
		setupPages();
		refreshAssetLists();

		noAssetLayout = (RelativeLayout) findViewById(R.id.asset_box_no_asset_layout);

		pager = (ViewPager) findViewById(R.id.asset_box_pager);
		// Keeps two pages on each side alive, so with at most four pages a swipe rarely rebuilds a
		// list.
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(pagerAdapter);
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Every page change slides the top bar back into view, records the tab for the
				// next launch, and updates the indicator, colors, empty view and filter icon for
				// the new page.
				slideTopLayout();
				AppConfig.selectedTab = position;
				if (Build.VERSION.SDK_INT >= 21) {
					// Requires pageOffsets to have an entry for every page position.
					topLayout.setTranslationZ(pageOffsets.get(position));
				}

				animateTabIndicator(position);
				updateTabColors(position);
				updateEmptyView();
				updateFilterButton(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		rightDrawer = (RelativeLayout) findViewById(R.id.asset_box_right_drawer_layout);

		// init drawer
		drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer);
		// Locked closed so a swipe cannot open it; onClickSetting and onClickFilter open it in
		// code, and the listener unlocks it while open so it can be swiped shut and locks it again
		// once closed.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, rightDrawer);
		drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, rightDrawer);
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, rightDrawer);
			}

			@Override
			public void onDrawerStateChanged(int newState) {
			}
		});

		// When the number of pages differs from the last launch, the stored tab may point at
		// another page, so it is reset to the first one. For example, three pages with tab 2
		// saved, then two pages now, gives tab 0.
		if (getPageCount() != AppConfig.lastPageCount) {
			AppConfig.selectedTab = 0;
			AppConfig.lastPageCount = getPageCount();
		}

		// 100 ms: settings drawer and storagePresenter; 200 ms: default tags and filter drawer;
		// 300 ms: saved tab and storage path. The path step comes last so the presenter exists
		// when setPath is called.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				initSettings();
			}
		}, 100);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				createDefaultTags();
				initFilter();
			}
		}, 200);

		// open latest tab
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Page 0 is the pager's starting item, so selecting it may not raise
				// onPageSelected; the colors are applied here directly.
				if (AppConfig.selectedTab == 0) {
					updateTabColors(0);
				}

				// Any saved tab that matches no other page falls through to the free page, which
				// always exists.
				if (AppConfig.selectedTab == borrowedIndex) {
					onClickBorrowedTab(null);
				} else if (AppConfig.selectedTab == purchasedIndex) {
					onClickPurchasedTab(null);
				} else if (AppConfig.selectedTab == collectionIndex) {
					onClickCollectionTab(null);
				} else {
					onClickFreeTab(null);
				}

				// With null, the first volume reported by StorageUtils.readVolumes is tried.
				resolveStoragePath(null);
			}
		}, 300);

		// The first action (with data) shows a toast and, one second later, resolves the storage
		// path of the volume in the intent's URI; the second action clears the presenter's path
		// and may show the location error.
		sdcardReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				int key;
				if (c_2.a((key = c_2.a()) * 2 % key != 0 ? FirebaseInstanceId$1.subSequence(26, "") : "", -43)
						.equals(intent.getAction()) && intent.getData() != null) {
					final String path = intent.getData().getPath();
					Toast.makeText(context, R.string.box_sdcard_mount, Toast.LENGTH_SHORT).show();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							ZalneTorActivity.this.resolveStoragePath(path);
						}
					}, 1000);
				} else if (c_2.a((key = c_2.a()) * 2 % key == 0 ? "" : FirebaseInstanceId$1.subSequence(41, ""), 3)
						.equals(intent.getAction())) {
					Toast.makeText(context, R.string.box_sdcard_unmount, Toast.LENGTH_SHORT).show();
					ZalneTorActivity.this.storagePresenter.setPath(null);
					ZalneTorActivity.this.showLocationError();
				}
			}
		};

		// Two actions plus a data scheme: an intent only matches when its data uses that scheme,
		// which is why the first branch above can read intent.getData().
		IntentFilter filter = new IntentFilter();
		filter.addAction(c_2.a((key = c_2.a()) * 5 % key != 0 ? FirebaseInstanceId$1.subSequence(121, "") : "", 275));
		filter.addAction(c_2.a((key = c_2.a()) * 2 % key == 0 ? "" : FirebaseInstanceId$1.subSequence(5, ""), 629));
		filter.addDataScheme(c_2.a((key = c_2.a()) * 3 % key != 0 ? c_2.a("", 69) : "", 385));
		registerReceiver(sdcardReceiver, filter);
	}

	/**
	 * After 100 ms the lists are reloaded, progress notices shown and a saved menu reopened; after
	 * 800 ms the local account's assets are checked and a sync started when flagged or when there
	 * are none.
	 */
	@Override
	public void onResume() {
		super.onResume();
		int key;
		crashlytics.log(FirebaseInstanceId$1.subSequence(112, (key = FirebaseInstanceId$1.subSequence()) * 2 % key != 0
				? c_2.a("", 68) : ""));
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshAssetLists();

				// display notice if is copying
				if (AppConfig.copying && storagePresenter != null && !storagePresenter.busy) {
					int key;
					StringBuilder builder = new StringBuilder().append(getString(R.string.asset_box_copying));
					onError(builder.append(FirebaseInstanceId$1.subSequence(3, (key = FirebaseInstanceId$1.subSequence()) * 4 % key == 0
							? "" : c_2.a("", 2))).toString());
				}
				// A sync marked as running with no syncTask in this activity still gets the
				// syncing notice.
				if (AppConfig.syncing && syncTask == null) {
					onError(getString(R.string.asset_box_syncing));
				}

				// Only the first raised flag reopens its dialog, checked in the same order
				// onSaveInstanceState sets them.
				if (restoreAssetMenu) {
					showAssetActionDialog(moreActionsDialog.getAsset());
				} else if (restoreFilterMenu) {
					showAssetMenu(filterMenu.asset);
				} else if (restoreTagMenu) {
					showAssetDialog(assetActionsDialog.getAsset());
				}
			}
		}, 100);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				AssetDao ad = new AssetDao();
				EntryDao ed = new EntryDao();
				AccountKey ac = ed.find(AppConfig.vendor, AppConfig.localCid);
				List<Asset> assets = ad.findAssetsByKey(ac);
				// The flag is cleared before syncing so a flagged sync starts once; an empty local
				// list, however, triggers a sync on every resume until assets arrive.
				if (AppConfig.needsSync || assets.size() == 0) {
					AppConfig.needsSync = false;
					syncAssets(false);
				}
			}
		}, 800);
	}

	/**
	 * Broadcasts the extras on an action string taken from c_2.a and then reloads all lists, so
	 * callers get a refresh even when nothing receives the broadcast.
	 */
	public final void sendSyncBroadcast(Bundle extras) {
		int key;
		Intent broadcastIntent = new Intent(
				c_2.a((key = c_2.a()) * 3 % key == 0 ? "" : c_2.a("", 101), 27));
		broadcastIntent.putExtras(extras);
		sendBroadcast(broadcastIntent);

		refreshAssetLists();
	}

	/**
	 * Uses the stored tab rather than the pager's current item; a missing page (null adapter)
	 * hides the empty view.
	 */
	public final void updateEmptyView() {
		ZalneTorBaseAdapter adapter = getPage(AppConfig.selectedTab);
		if (adapter != null && adapter.getItemCount() == 0) {
			noAssetLayout.setVisibility(View.VISIBLE);
		} else {
			noAssetLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The view argument is not read, so these handlers are also called with null; a smooth move to
	 * the page raises onPageSelected, and showTutorial may then point at another tab.
	 */
	public void onClickBorrowedTab(View v) {
		pager.setCurrentItem(borrowedIndex, true);
		showTutorial();// show tutorial
	}

	public void onClickPurchasedTab(View v) {
		pager.setCurrentItem(purchasedIndex, true);
		showTutorial();// show tutorial
	}

	public void onClickFreeTab(View v) {
		pager.setCurrentItem(freeIndex, true);
		showTutorial();// show tutorial
	}

	public void onClickCollectionTab(View v) {
		pager.setCurrentItem(collectionIndex, true);
		showTutorial();// show tutorial
	}

	/**
	 * Pending delayed work is cancelled and receivers and download listeners are removed before
	 * the pager's lists are torn down and Glide's memory is cleared.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (handler != null) {
			// Cancels the delayed steps posted in onCreate, onResume and onRestoreInstanceState so
			// none runs against destroyed views.
			handler.removeCallbacksAndMessages(null);
		}

		unregisterReceiver(syncReceiver);
		unregisterReceiver(sdcardReceiver);

		int key;
		c_2.a((key = c_2.a()) * 3 % key == 0 ? "" : c_2.a("", 58), 5);
		c_2.a((key = c_2.a()) * 4 % key == 0 ? "" : FirebaseInstanceId$1.subSequence(62, ""), 1);

		DownloadManager2.getInstance().removeListener(this);
		DownloadManager.getInstance().removeListener(this);

		pager.clearOnPageChangeListeners();

		// clear view holders
		for (int i = 0; i < this.pager.getChildCount(); i++) {
			RecyclerView recycler = (RecyclerView) this.pager.getChildAt(i);

			// first clear on visible holder
			int count = recycler.getAdapter().getItemCount();
			for (int j = 0; j < count; j++) {
				View child = recycler.getChildAt(j);
				if (child != null && child.getParent() != null) {
					RecyclerView.ViewHolder holder = recycler.getChildViewHolder(child);
					if (holder instanceof BookItemViewHolder) {
						((BookItemViewHolder) holder).clearCover();
					}
					if (holder instanceof ParallaxHeaderViewHolder) {
						((ParallaxHeaderViewHolder) holder).recycleChildren();
					}
				}
			}

			// Detaching the adapter, clearing the recycled pool and removing views lets cover
			// images and holders be released with the activity.
			ZalneTorBaseAdapter adapter = getPage(i);
			adapter.refresh();
			adapter.onDetachedFromRecyclerView(recycler);
			recycler.getRecycledViewPool().clear();
			recycler.setAdapter(null);
			recycler.removeAllViews();
		}

		// clean recycler view
		pager.setAdapter(null);
		pager.removeAllViews();
		pager.clearDisappearingChildren();

		// clear glide resources
		Glide.get(this).clearMemory();
		Glide.get(this).getBitmapPool().clearMemory();
	}

	/**
	 * Removes the local book entry from the book list.
	 */
	public void onClickBackStore(View v) {
		// Also called by the back key; when the local entry is not in the book list nothing
		// changes.
		int key;
		crashlytics.log(c_2.a((key = c_2.a()) * 2 % key == 0 ? "" : FirebaseInstanceId$1.subSequence(8, ""), 29));
		BookState toDelete = BookList.getInstance().findByCid(AppConfig.localCid);
		if (toDelete != null) {
			BookList.getInstance().removeBook(toDelete);
		}
	}

	/**
	 * Method invoked when setting button pressed
	 */
	public void onClickSetting(View v) {
		// Both layouts are assigned only by the delayed initSettings and initFilter, so a click
		// before they run does nothing.
		if (filterLayout != null && settingLayout != null) {
			storagePresenter.show();

			filterLayout.setVisibility(View.GONE);
			settingLayout.setVisibility(View.VISIBLE);
			drawerLayout.openDrawer(rightDrawer);
		}
	}

	/**
	 * Called from initSettings while the settings drawer is set up.
	 */
	abstract public View.OnClickListener createSettingClickListener();

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Each visible dialog's asset is stored under its own bundle key, its flag raised and the
	 * dialog dismissed; super is called last so the stored entries travel with the saved state.
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		restoreAssetMenu = false;
		restoreFilterMenu = false;
		restoreTagMenu = false;

		int key;
		if (moreActionsDialog != null && moreActionsDialog.isVisible()) {
			restoreAssetMenu = true;

			savedInstanceState.putSerializable(c_2.a((key = c_2.a()) * 3 % key != 0 ? FirebaseInstanceId$1.subSequence(55, "")
					: "", -89), moreActionsDialog.getAsset());
			moreActionsDialog.dismiss();
		}

		if (filterMenu != null && filterMenu.isVisible()) {
			restoreFilterMenu = true;
			savedInstanceState.putSerializable(c_2.a((key = c_2.a()) * 4 % key == 0 ? ""
					: FirebaseInstanceId$1.subSequence(50, ""), 8), filterMenu.asset);

			filterMenu.dismiss();
		}

		if (assetActionsDialog != null && assetActionsDialog.isVisible()) {
			restoreTagMenu = true;
			savedInstanceState.putSerializable(c_2.a((key = c_2.a()) * 2 % key == 0 ? "" : c_2.a("", 53), -20),
					assetActionsDialog.getAsset());

			assetActionsDialog.dismiss();
		}

		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * The three keys are checked in order and only the first present one reopens its menu, 300 ms
	 * later and only while drawerLayout exists; the final bundle reference is captured by the
	 * posted runnable.
	 */
	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		if (handler != null) {
			int key;
			if (savedInstanceState != null && savedInstanceState.getSerializable(FirebaseInstanceId$1.subSequence(-92,
					(key = FirebaseInstanceId$1.subSequence()) * 4 % key == 0 ? "" : c_2.a("", 97))) != null) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (drawerLayout != null) {
							drawerLayout.requestFocus();
							int key;
							showAssetActionDialog((Asset) savedInstanceState.getSerializable(c_2.a((key = c_2.a()) * 3 % key != 0
									? FirebaseInstanceId$1.subSequence(59, "") : "", 6)));
						}
					}
				}, 300);
			} else if (savedInstanceState != null && savedInstanceState.getSerializable(FirebaseInstanceId$1.subSequence(575,
					(key = FirebaseInstanceId$1.subSequence()) * 4 % key != 0 ? FirebaseInstanceId$1.subSequence(92, "") : "")) != null) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (drawerLayout != null) {
							drawerLayout.requestFocus();
							int key;
							showAssetMenu((Asset) savedInstanceState.getSerializable(c_2.a((key = c_2.a()) * 3 % key == 0
									? "" : FirebaseInstanceId$1.subSequence(114, ""), -77)));
						}
					}
				}, 300);
			} else if (savedInstanceState != null && savedInstanceState.getSerializable(FirebaseInstanceId$1.subSequence(119,
					(key = FirebaseInstanceId$1.subSequence()) * 4 % key != 0 ? c_2.a("", 69) : "")) != null) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (drawerLayout != null) {
							drawerLayout.requestFocus();
							int key;
							showAssetDialog((Asset) savedInstanceState.getSerializable(c_2.a((key = c_2.a()) * 5 % key == 0
									? "" : c_2.a("", 16), 1247)));
						}
					}
				}, 300);
			}
		}
	}

	/**
	 * Fills the drawer with the filter lists of the current tab: tag sections for purchased,
	 * collection sections for collections, and the borrowed/free lists otherwise.
	 * borrowedFilterAdapter being non-null shows that initFilter has run.
	 */
	public void onClickFilter(View v) {
		if (borrowedFilterAdapter != null) {
			if (currentTab == purchasedIndex) {
				tagFilterAdapter.updateSections();
				tagFilterAdapter.notifyDataSetChanged();

				String[] names = getResources().getStringArray(R.array.filter_tag_section);
				List<Section> sections = new ArrayList<>();
				// A section starts after all earlier sections plus one header row each. With sizes
				// 3 and 2, the offsets are 0, 4 and 7.
				int offset = 0;
				for (int i = 0; i < names.length; i++) {
					if (i != 0) {
						offset = offset + tagFilterAdapter.getSectionSize(i - 1) + 1;
					}
					sections.add(new Section(offset, names[i]));
				}
				Section[] dummy = new Section[sections.size()];
				sectionFilterAdapter.setSections(sections.toArray(dummy));
				sectionFilterAdapter.notifyDataSetChanged();
				sectionFilterAdapter.indicatorColor = ContextCompat.getColor(this, R.color.water_melon);
				filterTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.water_melon));
				filterRecycler.setAdapter(sectionFilterAdapter);
			} else if (currentTab == collectionIndex) {
				collectionFilterAdapter.updateSections();
				collectionFilterAdapter.notifyDataSetChanged();

				updateCollectionFilter();
				collectionFilterList.indicatorColor = ContextCompat.getColor(this, R.color.indicator_collection);
				filterTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.indicator_collection));
				filterRecycler.setAdapter(collectionFilterList);
			} else {
				purchasedFilterAdapter.updateSections();
				purchasedFilterAdapter.notifyDataSetChanged();

				updateSectionFilter();

				// Borrowed and free share one list, so only the indicator and title color tell
				// them apart.
				int color = currentTab == borrowedIndex ? R.color.indicator_borrowed : R.color.indicator_free;
				borrowedFilterAdapter.indicatorColor = ContextCompat.getColor(this, color);
				filterTitle.setBackgroundColor(ContextCompat.getColor(this, color));
				filterRecycler.setAdapter(borrowedFilterAdapter);
			}

			settingLayout.setVisibility(View.GONE);
			filterLayout.setVisibility(View.VISIBLE);
			drawerLayout.openDrawer(rightDrawer);
		}
	}

	/**
	 * Builds the section headers for the borrowed/free filter list from purchasedFilterAdapter's
	 * section sizes, one header per name in the filter_section array, and installs them on
	 * borrowedFilterAdapter.
	 */
	private void updateSectionFilter() {
		String[] names = getResources().getStringArray(R.array.filter_section);
		List<Section> sections = new ArrayList<>();
		int offset = 0;
		for (int i = 0; i < names.length; i++) {
			if (i != 0) {
				// Same offset rule as onClickFilter: earlier sizes 4 and 1 give offsets 0, 5 and
				// 7.
				offset = offset + purchasedFilterAdapter.getSectionSize(i - 1) + 1;
			}

			sections.add(new Section(offset, names[i]));
		}

		Section[] dummy = new Section[sections.size()];
		borrowedFilterAdapter.setSections(sections.toArray(dummy));
		borrowedFilterAdapter.notifyDataSetChanged();
	}

	/**
	 * Same header building for the collection filter list, taking sizes from
	 * collectionFilterAdapter.sectionSizes, which must have an entry for every name but the last.
	 */
	private void updateCollectionFilter() {
		String[] names = getResources().getStringArray(R.array.filter_collection_section);
		List<Section> sections = new ArrayList<>();
		int offset = 0;
		for (int i = 0; i < names.length; i++) {
			if (i != 0) {
				offset = offset + collectionFilterAdapter.sectionSizes.get(i - 1).intValue() + 1;
			}
			sections.add(new Section(offset, names[i]));
		}

		Section[] dummy = new Section[sections.size()];
		collectionFilterList.setSections(sections.toArray(dummy));
		collectionFilterList.notifyDataSetChanged();
	}

	/**
	 * A manual refresh passes true to syncAssets, while the automatic sync in onResume passes
	 * false.
	 */
	public void onClickRefresh(View v) {
		syncAssets(true);
	}

	/**
	 * While alive, the progress dialog is dismissed, lists reload only when the sync task reports
	 * finished, and syncTask is cleared so onResume can tell no sync is held here. When finishing
	 * or destroyed, the result is broadcast with an int extra of 1 instead.
	 */
	public final void onSyncComplete() {
		if (!this.isFinishing() && !this.destroyed) {
			onComplete();
			if (syncTask != null && syncTask.finished) {
				refreshAssetLists();
				Toast.makeText(this, getString(R.string.asset_box_syncing_over), Toast.LENGTH_SHORT).show();
				updateEmptyView();
			}
			syncTask = null;
			return;
		}
		Bundle extras = new Bundle();
		int key;
		extras.putInt(FirebaseInstanceId$1.subSequence(4, (key = FirebaseInstanceId$1.subSequence()) * 4 % key != 0
				? FirebaseInstanceId$1.subSequence(97, "") : ""), 1);
		sendSyncBroadcast(extras);
	}

	public void onClickDelete(View v) {
		Intent intent = new Intent(this, BatchActivity.class);
		startActivity(intent);
	}

	/**
	 * Callback factories for the base class's tasks; each binds the task or asset to this activity
	 * so results come back to its dialog and refresh methods.
	 */
	@Override
	public final Task createDownloadCallback(Asset asset) {
		return new FetchAssetCallback(asset, this);
	}

	@Override
	public final Task createReturnCallback(ReturnAssetTask task) {
		return new ResponseSuccessCallback(this, task);
	}

	@Override
	public final Task createRenewCallback(RenewAssetTask task) {
		return new ResponseCheckCallback(task, this);
	}

	@Override
	public final Task createSyncCallback() {
		return new RefreshCallback(this);
	}

	@Override
	public final Task createRemoveCallback() {
		return new ReloadCallback(this);
	}

	/**
	 * For each book whose cid equals a string from c_2.a and that has no tag records yet for its
	 * user, one SyncTag per default name is inserted with sort order 1..n; because existing
	 * records stop it, repeated calls add nothing.
	 */
	@Override
	public final void createDefaultTags() {
		List<BookState> books = BookList.getInstance().getAll();
		if (books.size() == 0) {
			return;
		}
		for (BookState book : books) {
			int key;
			if (c_2.a((key = c_2.a()) * 5 % key != 0 ? FirebaseInstanceId$1.subSequence(20, "") : "", 75).equals(book.cid)) {
				String[] lists = getResources().getStringArray(R.array.asset_box_default_tag);
				SyncRecordDao4 srd4 = new SyncRecordDao4();
				if (srd4.queryList(book.cid, book.accountKey.userId).size() == 0) {
					for (int sort = 0; sort < lists.length; sort++) {
						SyncTag st = new SyncTag();
						st.newSData();
						st.parentId = book.cid;
						st.setSyncUpdateTime(0L);
						// The user id of the book's account is stored in the color field of each
						// default tag.
						st.color = book.accountKey.userId;
						st.code = null;
						st.sortOrder = sort + 1;
						srd4.insert(st);
					}
				}
			}
		}
	}

	/**
	 * load assets info from sqlite
	 */
	public final void refreshAssetLists() {

		// show selected image when all or purchased tag
		if (filterButton != null) {
			// The icon counts as on when the filter state is active or any tag is selected.
			boolean selected = filterState.isActive() || (selectedTags != null && selectedTags.size() > 0);
			filterButton.setImageResource(selected ? R.drawable.bs_filter_on : R.drawable.bs_filter);
		}

		// Books are split by cid: the local cid feeds the free list, a cid from c_2.a feeds the
		// purchased list, and every other cid feeds the borrowed, return and reserve lists;
		// collections come from every non-local book.
		List<BookState> books = BookList.getInstance().getAll();

		List<AssetBase> freeAssets = new ArrayList<>();
		List<AssetBase> borrowedAssets = new ArrayList<>();
		List<AssetBase> purchasedAssets = new ArrayList<>();
		List returnAssets = new ArrayList<>();
		List reserveAssets = new ArrayList<>();
		List<Collect> collections = new ArrayList<>();

		AssetDao ad = new AssetDao();
		CollectDao cd = new CollectDao();
		int key;
		for (BookState bs : books) {
			String userId = bs.accountKey.userId;

			if (!AppConfig.localCid.equals(bs.cid))
				collections.addAll(cd.findCollects(bs.cid, userId));

			// mark all expired books
			if (!AppConfig.localCid.equals(bs.cid) && !c_2.a((key = c_2.a()) * 5 % key == 0 ? ""
					: FirebaseInstanceId$1.subSequence(99, ""), 133).equals(bs.cid)) {
				ad.markExpired(bs.cid, userId);
			}

			if (AppConfig.localCid.equals(bs.cid)) {
				freeAssets.addAll(ad.findAssetsByKey(bs.accountKey));
			} else if (c_2.a((key = c_2.a()) * 4 % key == 0 ? "" : FirebaseInstanceId$1.subSequence(26, ""), 105).equals(bs.cid)) {
				// With tags selected, only assets whose ids have an active record for one of those
				// tags are loaded.
				if (selectedTags != null && selectedTags.size() > 0) {
					SyncRecordDao2 recordDao2 = new SyncRecordDao2();
					List<String> serialIds = recordDao2.findActiveIdsIn(bs.accountKey.vendor, bs.accountKey.userId,
							selectedTags);
					purchasedAssets.addAll(ad.findAssetsByKeyAndIds(bs.accountKey, serialIds));
				} else {
					purchasedAssets.addAll(ad.findAssetsByKey(bs.accountKey));
				}
				// Newest start date first; the sort runs each time a purchased book is met, so
				// assets of several such books end up sorted together.
				Collections.sort(purchasedAssets, new Comparator<AssetBase>() {
					@Override
					public int compare(AssetBase lhs, AssetBase rhs) {
						return (int) (((Asset) rhs).getStartDate() - ((Asset) lhs).getStartDate());
					}
				});
			} else {
				borrowedAssets.addAll(ad.findAssetsByKey(bs.accountKey));
				returnAssets.addAll(ad.findAssetsByKeyAlt(bs.accountKey));
				ReserveAssetDao reserveAssetDao = new ReserveAssetDao();
				reserveAssets.addAll(reserveAssetDao.findReserved(bs.accountKey));
			}
		}

		// Reading progress is looked up by serial id and a type: the asset's own type when it
		// equals a string from c_2.a, else the type derived by Asset.getBookType.
		for (AssetBase assetBase : freeAssets) {
			Asset asset = (Asset) assetBase;
			String type = c_2.a((key = c_2.a()) * 3 % key != 0 ? FirebaseInstanceId$1.subSequence(8, "") : "", 3)
					.equals(asset.getType()) ? asset.getType() : Asset.getBookType(asset, false);

			asset.setReadingProgress(new AssetStore(7).findActiveRecord(asset.getSerialId(), type));
		}

		for (AssetBase assetBase : purchasedAssets) {
			Asset asset = (Asset) assetBase;

			String type = c_2.a((key = c_2.a()) * 5 % key != 0 ? c_2.a("", 52) : "", 4)
					.equals(asset.getType()) ? asset.getType() : Asset.getBookType(asset, false);
			asset.setReadingProgress(new AssetStore(7).findActiveRecord(asset.getSerialId(), type));
		}

		for (AssetBase assetBase : borrowedAssets) {
			Asset asset = (Asset) assetBase;

			String type = c_2.a((key = c_2.a()) * 5 % key != 0 ? c_2.a("", 52) : "", 209)
					.equals(asset.getType()) ? asset.getType() : Asset.getBookType(asset, false);
			asset.setReadingProgress(new AssetStore(7).findActiveRecord(asset.getSerialId(), type));
		}

		// borrowed within the last two days
		List<AssetBase> latestAssets = new ArrayList<>();
		for (AssetBase ba : borrowedAssets) {
			Asset asset = (Asset) ba;
			// Start dates are seconds, and 172800 s is 48 hours. With the clock at 1,000,000 s,
			// starts from 827,201 to 999,999 count as latest; a start in the future or exactly now
			// does not.
			if (System.currentTimeMillis() / 1000 - 172800 < asset.getStartDate() && System.currentTimeMillis() / 1000 > asset.getStartDate()) {
				latestAssets.add(asset);
			}
		}

		// Keeps latest assets out of the plain borrowed section so none appears twice.
		borrowedAssets.removeAll(latestAssets);

		// The filter runs before the section sizes below are counted; reserve and return lists are
		// not passed through it.
		filterState.apply(freeAssets);
		filterState.apply(latestAssets);
		filterState.apply(borrowedAssets);
		filterState.apply(purchasedAssets);

		// Sizes and the combined list use the same order, so the sizes mark where sections begin.
		// With 2 latest, 5 borrowed, 1 reserved and 0 returned, rows 0–1, 2–6 and 7 form the first
		// three sections and the last is empty.
		List<Integer> sections = new ArrayList<>();
		sections.add(latestAssets.size());
		sections.add(borrowedAssets.size());
		sections.add(reserveAssets.size());
		sections.add(returnAssets.size());
		pagerAdapter.setSectionSizes(sections);

		List assets = new ArrayList<>();
		assets.addAll(latestAssets);
		assets.addAll(borrowedAssets);
		assets.addAll(reserveAssets);
		assets.addAll(returnAssets);
		ZalneTorBaseAdapter adapter = null;
		if (borrowedIndex >= 0) {
			adapter = getPage(borrowedIndex);
			adapter.updateSelection(sections);
			adapter.setAssets(assets);
			adapter.notifyDataSetChanged();
		}
		if (purchasedIndex >= 0) {
			adapter = getPage(purchasedIndex);
			adapter.setAssets(purchasedAssets);
			adapter.notifyDataSetChanged();
		}

		if (freeIndex >= 0) {
			adapter = getPage(freeIndex);
			adapter.setAssets(freeAssets);
			adapter.notifyDataSetChanged();
		}

		// Collections are filtered and sorted by sortState and shown on the collection page, whose
		// adapter is an AssetCollectionAdapter.
		if (collectionIndex >= 0) {
			sortState.applyFilters(collections);
			AssetCollectionAdapter collectionAdapter = (AssetCollectionAdapter) getPage(collectionIndex);
			collectionAdapter.setCollects(collections);
			collectionAdapter.notifyDataSetChanged();
		}

		// Skipped during onCreate's first refresh, before these views are set.
		if (noAssetLayout != null && filterButton != null) {
			updateEmptyView();
		}
	}

	/**
	 * Guest assets with a zero expiry date are ignored; otherwise the item is refreshed only when
	 * its whole-percent progress differs from the last value seen for any download.
	 */
	@Override
	public void downloadSuccessful(DownloadTask task) {
		Asset asset = task.asset;
		if (AppConfig.guestUserId.equals(asset.getUserId()) && asset.getExpireDate() == 0L) {
			return;
		}

		final Format format = (Format) asset.getFormats().get(0);
		// Progress uses the first format: 37 of 120 items gives 3700 / 120 = 30 percent.
		int progress = (int) (format.getDownloadedItem() * 100L / format.getTotalItemOrSize());
		if (Math.abs(progress - lastProgress) > 0) {
			lastProgress = progress;

			// remember when the download was completed
			if (asset.getNonepubFormatString() != null && asset.getNonepubDownloadStatus() == DownloadStatus.COMPLETED || asset.getEpubFormatString() != null && asset.getEpubDownloadStatus() == DownloadStatus.COMPLETED) {
				// Keyed by the first format's mimetype even when the completed format was the
				// other of the two checks.
				String itemKey = asset.getSerialId() + "" + format.getMimetype();
				completedDownloads.put(itemKey, System.currentTimeMillis());
			}

			// just need to refresh current item
			refreshItem(asset);
		}
	}

	/**
	 * A snapshot whose serial id equals a string from c_2.a only redraws the collection page,
	 * posted to the UI thread; any other snapshot looks up its asset and refreshes that item
	 * unless it is a guest asset with a zero expiry date.
	 */
	@Override
	public final void onDownloadEvent(CollectSnapshot snapshot) {
		int key;
		if (FirebaseInstanceId$1.subSequence(1425, (key = FirebaseInstanceId$1.subSequence()) * 5 % key == 0 ? ""
				: FirebaseInstanceId$1.subSequence(113, "")).equals(snapshot.serialId)) {
			if (collectionIndex >= 0) {
				this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						getPage(collectionIndex).notifyDataSetChanged();
					}
				});
			}
			return;
		}
		AssetDao ad = new AssetDao();
		Asset asset = ad.findAssetByPair(snapshot.serialId, snapshot.mimetype);
		if (AppConfig.guestUserId.equals(asset.getUserId()) && asset.getExpireDate() == 0L) {
			return;
		}

		// just need to refresh current item
		refreshItem(asset);
	}

	@Override
	public final ZalneTorBaseAdapter getAssetAdapter() {
		return getPage(pager.getCurrentItem());
	}

	/**
	 * Returns null for a negative index, as for an absent page, or when no pages exist; a
	 * non-negative index must be below the page count.
	 */
	public final ZalneTorBaseAdapter getPage(int index) {
		return index >= 0 && pages.size() > 0 ? pages.get(index) : null;
	}

	public final int getPageCount() {
		return pages.size();
	}

	/**
	 * Scans the book list once: a cid equal to a string from c_2.a enables the purchased page, and
	 * any other non-local cid enables the borrowed page. Pages are added in tab order and each
	 * index follows from those before it.
	 */
	private void setupPages() {
		// setup pages
		pages = new ArrayList<>();

		boolean created = false;
		boolean reverved = false;
		for (BookState book : BookList.getInstance().getAll()) {
			int key;
			if (c_2.a((key = c_2.a()) * 2 % key != 0 ? c_2.a("", 49) : "", 13).equals(book.cid)) {
				reverved = true;
			} else if (!AppConfig.localCid.equals(book.cid)) {
				created = true;
			}
		}

		// hide all the tab first
		borrowedTab.setVisibility(View.GONE);
		purchasedTab.setVisibility(View.GONE);
		freeTab.setVisibility(View.GONE);
		collectionTab.setVisibility(View.GONE);

		borrowedIndex = -1;
		purchasedIndex = -1;
		freeIndex = -1;
		collectionIndex = -1;
		if (created) {
			addPlainPage();
			borrowedIndex = 0;
			borrowedTab.setVisibility(View.VISIBLE);
		}

		if (reverved) {
			addPlainPage();
			// borrowedIndex is -1 without a borrowed page, so purchased becomes 0 then and 1
			// otherwise.
			purchasedIndex = borrowedIndex + 1;
			purchasedTab.setVisibility(View.VISIBLE);
		}

		addPlainPage();
		freeTab.setVisibility(View.VISIBLE);

		// The free page always exists: it is 0 alone, 2 after both other pages, and 1 after one of
		// them.
		if (!created && !reverved) {
			freeIndex = 0;
		} else if (created && reverved) {
			freeIndex = 2;
		} else {
			freeIndex = 1;
		}

		int key;
		// The collection page needs the collection key to match and at least one borrowed or
		// purchased page; with only purchased present, the order is purchased 0, free 1,
		// collection 2.
		if (c_2.a((key = c_2.a()) * 5 % key == 0 ? "" : FirebaseInstanceId$1.subSequence(27, ""), 194)
				.equals(AppConfig.collectionKey) && (created || reverved)) {
			AssetCollectionAdapter dummy = new AssetCollectionAdapter(this, glideManager);
			pages.add(dummy);
			pageOffsets.add(0f);
			collectionTab.setVisibility(View.VISIBLE);
			collectionIndex = freeIndex + 1;
		}

		if ((borrowedIndex + purchasedIndex + freeIndex) == -3) {
			tabUnderline.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Adds a page and its offset together so both lists keep the same length.
	 */
	private void addPlainPage() {
		PlainAssetAdapter dummy = new PlainAssetAdapter(this, glideManager);
		pages.add(dummy);
		pageOffsets.add(0f);
	}

	@Override
	public final ReserveDialogFragment createReserveDialog() {
		return ReserveMenuFragment.newInstance();
	}

	/**
	 * Reserve dialog sizes come from the expired-menu dimensions, converted to pixels and
	 * truncated to whole pixels.
	 */
	@Override
	public final int getReserveTitle() {
		return (int) getResources().getDimension(R.dimen.asset_box_expired_menu_width);
	}

	@Override
	public final int getReserveMessage() {
		return (int) getResources().getDimension(R.dimen.asset_box_expired_menu_height);
	}

	/**
	 * The dialog's detail action opens the asset menu and its process action opens the asset's
	 * link.
	 */
	@Override
	public final MoreActionsDialog createAssetDialog() {
		AssetMenuDialog dialog = AssetMenuDialog.newInstance();
		dialog.setDetailListener(onDetailClick);
		dialog.setProcessListener(onProcessClick);
		return dialog;
	}

	/**
	 * A zero dimension means no fixed size was set, and the drawer's measured width or height is
	 * used instead.
	 */
	@Override
	public final int getAssetTitle() {
		int width = (int) getResources().getDimension(R.dimen.asset_box_menu_width);
		// fall back to the drawer size
		return width == 0 ? drawerLayout.getWidth() : width;
	}

	@Override
	public final int getAssetMessage() {
		int height = (int) getResources().getDimension(R.dimen.asset_box_menu_height);
		// fall back to the drawer size
		return height == 0 ? drawerLayout.getHeight() : height;
	}

	@Override
	public final AssetDialogFragment createOwnedAssetDialog() {
		return ExpiredMenuFragment.newInstance();
	}

	@Override
	public final int getOwnedTitle() {
		return (int) getResources().getDimension(R.dimen.asset_box_expired_menu_width);
	}

	@Override
	public final int getOwnedMessage() {
		return (int) getResources().getDimension(R.dimen.asset_box_expired_menu_height);
	}

	/**
	 * Returns null unless the current page is the collection page.
	 */
	public final Collect getCollect(int position) {
		if (getAssetAdapter() instanceof AssetCollectionAdapter) {
			AssetCollectionAdapter collectionAdapter = (AssetCollectionAdapter) getAssetAdapter();
			return collectionAdapter.getCollect(position);
		}
		return null;
	}

	/**
	 * Only overwrites an existing entry, so pageIndex must be an existing page position.
	 */
	public final void setPageOffset(int pageIndex, float yOffset) {
		pageOffsets.set(pageIndex, yOffset);
	}

	/**
	 * The first back press closes an open drawer; otherwise it calls onClickBackStore and consumes
	 * the key, so this method does not finish the activity. Repeated key events go to the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (drawerLayout.isDrawerOpen(rightDrawer)) {
				drawerLayout.closeDrawer(rightDrawer);
				return true;
			}

			onClickBackStore(null);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shows the first tab tutorial whose stored value is still empty, then marks it.
	 */
	private void showTutorial() {
		// All four flags are read before any preference is written, so one call shows at most one
		// tutorial, chosen in the order purchased, borrowed, free, collection among tabs that
		// exist.
		int a;
		final boolean purchaseTabReady = "".equals(
				PreferenceUtils.getValue(this, FirebaseInstanceId$1.subSequence(92, (a = FirebaseInstanceId$1.subSequence()) * 2 % a == 0 ? "" : c_2.a("", 67)),
						FirebaseInstanceId$1.subSequence(89, (a = FirebaseInstanceId$1.subSequence()) * 3 % a == 0 ? "" : c_2.a("", 116))));
		final boolean borrowTabReady = "".equals(
				PreferenceUtils.getValue(this, FirebaseInstanceId$1.subSequence(2337, (a = FirebaseInstanceId$1.subSequence()) * 4 % a == 0 ? "" : c_2.a("", 46)),
						FirebaseInstanceId$1.subSequence(114, (a = FirebaseInstanceId$1.subSequence()) * 2 % a != 0 ? c_2.a("", 56) : "")));
		final boolean freeTabReady = "".equals(
				PreferenceUtils.getValue(this, FirebaseInstanceId$1.subSequence(-48, (a = FirebaseInstanceId$1.subSequence()) * 4 % a != 0 ? FirebaseInstanceId$1.subSequence(94, "") : ""),
						FirebaseInstanceId$1.subSequence(1705, (a = FirebaseInstanceId$1.subSequence()) * 2 % a != 0 ? FirebaseInstanceId$1.subSequence(14, "") : "")));
		final boolean collectTabReady = "".equals(
				PreferenceUtils.getValue(this, FirebaseInstanceId$1.subSequence(285, (a = FirebaseInstanceId$1.subSequence()) * 4 % a == 0 ? "" : c_2.a("", 50)),
						FirebaseInstanceId$1.subSequence(135, (a = FirebaseInstanceId$1.subSequence()) * 4 % a == 0 ? "" : c_2.a("", 114))));
		// purchased tutorial
		if (purchaseTabReady && purchasedIndex != -1) {
			// The preference is written before the target is shown, and tapping the target opens
			// the tab after 500 ms through its click handler, which calls showTutorial again.
			PreferenceUtils.setValue(this, FirebaseInstanceId$1.subSequence(95, (a = FirebaseInstanceId$1.subSequence()) * 3 % a != 0 ? c_2.a("", 88) : ""),
					FirebaseInstanceId$1.subSequence(53, (a = FirebaseInstanceId$1.subSequence()) * 3 % a == 0 ? "" : FirebaseInstanceId$1.subSequence(86, "")), "");

			TapTargetView.showFor(ZalneTorActivity.this,
					createTapTarget(purchasedTab, getString(R.string.asset_box_click_purchased_tag_demo)),
					new TapTargetView.Listener() {
						@Override
						public void onTargetClick(TapTargetView view) {
							super.onTargetClick(view);
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									ZalneTorActivity.this.onClickPurchasedTab(purchasedTab);
								}
							}, 500);
						}
					});
		} else if (borrowTabReady && borrowedIndex != -1) {
			// borrowed tutorial
			PreferenceUtils.setValue(this, FirebaseInstanceId$1.subSequence(235, (a = FirebaseInstanceId$1.subSequence()) * 5 % a != 0 ? c_2.a("", 75) : ""),
					FirebaseInstanceId$1.subSequence(164, (a = FirebaseInstanceId$1.subSequence()) * 4 % a == 0 ? "" : c_2.a("", 57)), "");

			TapTargetView.showFor(ZalneTorActivity.this,
					createTapTarget(borrowedTab, getString(R.string.asset_box_click_borrowed_tag_demo)),
					new TapTargetView.Listener() {
						@Override
						public void onTargetClick(TapTargetView view) {
							super.onTargetClick(view);
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									ZalneTorActivity.this.onClickBorrowedTab(borrowedTab);
								}
							}, 500);
						}
					});
		} else if (freeTabReady && freeIndex != -1) {
			// free tutorial
			PreferenceUtils.setValue(this, FirebaseInstanceId$1.subSequence(3, (a = FirebaseInstanceId$1.subSequence()) * 5 % a == 0 ? "" : FirebaseInstanceId$1.subSequence(68, "")),
					FirebaseInstanceId$1.subSequence(5, (a = FirebaseInstanceId$1.subSequence()) * 3 % a != 0 ? FirebaseInstanceId$1.subSequence(59, "") : ""), "");

			TapTargetView.showFor(ZalneTorActivity.this,
					createTapTarget(freeTab, getString(R.string.asset_box_click_free_tag_demo)),
					new TapTargetView.Listener() {
						@Override
						public void onTargetClick(TapTargetView view) {
							super.onTargetClick(view);
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									ZalneTorActivity.this.onClickFreeTab(freeTab);
								}
							}, 500);
						}
					});
		} else if (collectTabReady && collectionIndex != -1) {
			// collection tutorial
			PreferenceUtils.setValue(this, FirebaseInstanceId$1.subSequence(100, (a = FirebaseInstanceId$1.subSequence()) * 5 % a == 0 ? "" : FirebaseInstanceId$1.subSequence(77, "")),
					FirebaseInstanceId$1.subSequence(45, (a = FirebaseInstanceId$1.subSequence()) * 3 % a != 0 ? c_2.a("", 18) : ""), "");

			TapTargetView.showFor(ZalneTorActivity.this,
					createTapTarget(collectionTab, getString(R.string.asset_box_click_collection_tag_demo)),
					new TapTargetView.Listener() {
						@Override
						public void onTargetClick(TapTargetView view) {
							super.onTargetClick(view);
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									ZalneTorActivity.this.onClickCollectionTab(collectionTab);
								}
							}, 500);
						}
					});
		}
	}

	/**
	 * Shared look for every tab tutorial: white texts on the target colors, a dimmed background
	 * and a transparent, tinted target of radius 65 that the user can dismiss.
	 */
	private static TapTarget createTapTarget(View view, String text) {
		TapTarget target = TapTarget.forView(view, text);
		target.outerCircleColor(R.color.target_color_outer);
		target.targetCircleColor(R.color.target_color_inner);
		target.titleTextSize(20);
		target.titleTextColor(R.color.white);
		target.descriptionTextSize(10);
		target.descriptionTextColor(R.color.white);
		TapTarget styled = target.textColor(R.color.white).textTypeface(Typeface.SANS_SERIF);
		styled.dimColor(R.color.black);
		styled.drawShadow(true);
		styled.cancelable(true);
		styled.tintTarget(true);
		styled.transparentTarget(true);
		styled.targetRadius(65);
		return styled;
	}

	/**
	 * Shows the progress dialog with a title and message.
	 */
	@Override
	public final void onResult(String title, String message) {
		// The progress dialog cannot be cancelled by the user; onComplete or ZalneTorReceiver
		// dismisses it.
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * Reuses the same dialog and sets only the message, so a title from an earlier onResult stays.
	 */
	@Override
	public final void onError(String error) {
		progressDialog.setMessage(error);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * Skips dismissal once the activity is finishing or destroyed.
	 */
	@Override
	public final void onComplete() {
		if (!isFinishing() && !destroyed && progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * When the top bar has scrolled partly out of view (negative y), it slides back down by that
	 * amount over 200 ms and stays there. For y = -48 the animation moves it 48 pixels down.
	 */
	private void slideTopLayout() {
		if (topLayout.getY() < 0 && slideAnimation == null) {
			slideAnimation = new TranslateAnimation(0, 0, 0, (topLayout.getY()) * -1);
			slideAnimation.setDuration(200);
			slideAnimation.setInterpolator(new AccelerateInterpolator());
			slideAnimation.setFillAfter(true);
			slideAnimation.setFillEnabled(true);
			slideAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					slideAnimation = null;
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			topLayout.startAnimation(slideAnimation);
		}
	}

	/**
	 * The animation resource name joins a prefix, a part chosen by the previous tab and the new
	 * position, so moving from tab 0 to 2 looks up the name ending in "2" for tab 0. currentTab is
	 * updated before loading so the next call starts from here.
	 */
	private void animateTabIndicator(int position) {
		int key;
		String prefix = c_2.a((key = c_2.a()) * 4 % key != 0 ? FirebaseInstanceId$1.subSequence(45, "") : "", 7);
		int resId = 0;
		if (currentTab == 0 && position != currentTab) {
			resId = getResources().getIdentifier(prefix + c_2.a((key = c_2.a()) * 3 % key == 0 ? "" : FirebaseInstanceId$1.subSequence(109, ""), -15) + position,
					c_2.a((key = c_2.a()) * 2 % key == 0 ? "" : FirebaseInstanceId$1.subSequence(34, ""), 54), getPackageName());
		} else if (currentTab == 1 && position != currentTab) {
			resId = getResources().getIdentifier(prefix + c_2.a((key = c_2.a()) * 2 % key != 0 ? c_2.a("", 7) : "", 103) + position,
					c_2.a((key = c_2.a()) * 3 % key != 0 ? c_2.a("", 48) : "", -22), getPackageName());
		} else if (currentTab == 2 && position != currentTab) {
			resId = getResources().getIdentifier(prefix + c_2.a((key = c_2.a()) * 5 % key == 0 ? "" : FirebaseInstanceId$1.subSequence(63, ""), 209) + position,
					c_2.a((key = c_2.a()) * 2 % key == 0 ? "" : FirebaseInstanceId$1.subSequence(20, ""), 95), getPackageName());
		} else if (currentTab == 3 && position != currentTab) {
			resId = getResources().getIdentifier(prefix + c_2.a((key = c_2.a()) * 2 % key == 0 ? "" : FirebaseInstanceId$1.subSequence(45, ""), 3) + position,
					c_2.a((key = c_2.a()) * 3 % key == 0 ? "" : c_2.a("", 64), 6), getPackageName());
		}

		currentTab = position;
		Animation slide = AnimationUtils.loadAnimation(this, resId);
		slide.setFillAfter(true);
		slide.setFillEnabled(true);
		tabUnderline.startAnimation(slide);
	}

	/**
	 * Tabs that match no other index get the free colors; an OutOfMemoryError from loading the
	 * background drawables is caught and the old colors are kept.
	 */
	private void updateTabColors(int tab) {
		try {
			if (tab == borrowedIndex) {
				tabUnderline.setBackgroundResource(R.color.indicator_borrowed);
				topLayout.setBackgroundResource(R.drawable.bs_section_borrow_bg);
			} else if (tab == purchasedIndex) {
				tabUnderline.setBackgroundResource(R.color.indicator_buy);
				topLayout.setBackgroundResource(R.drawable.bs_section_purchased_bg);
			} else if (tab == collectionIndex) {
				tabUnderline.setBackgroundResource(R.color.indicator_collection);
				topLayout.setBackgroundResource(R.drawable.bs_section_collection_bg);
			} else {
				tabUnderline.setBackgroundResource(R.color.indicator_free);
				topLayout.setBackgroundResource(R.drawable.bs_section_free_bg);
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	/**
	 * Update filter button
	 */
	private void updateFilterButton(int tabIndex) {
		// The collection tab is judged by its format and type flags alone, and the purchased tab
		// also counts selected tags.
		if (filterButton != null) {
			boolean active = false;
			if (tabIndex == borrowedIndex) {
				// borrowed books
				active = filterState.isActive();
			} else if (tabIndex == purchasedIndex) {
				// purchased books
				active = filterState.isActive() || (selectedTags != null && selectedTags.size() > 0);
			} else if (tabIndex == collectionIndex) {
				// collections
				active = filterState.pdf || filterState.jpeg || filterState.epub || filterState.book || filterState.magazine || filterState.video
						|| filterState.other;
			} else {
				// free books
				active = filterState.isActive();
			}

			filterButton.setImageResource(active ? R.drawable.bs_filter_on : R.drawable.bs_filter);
		}
	}

	/**
	 * Setup the settings drawer
	 */
	private void initSettings() {
		// storagePresenter is built on the settings layout; onClickSetting needs this and
		// initFilter to have run.
		settingLayout = (LinearLayout) findViewById(R.id.asset_box_setting_layout);
		LinearLayout layout = settingLayout;
		createSettingClickListener();
		storagePresenter = new StoragePresenter(this, layout);
	}

	/**
	 * Setup filter item
	 * - filter tag
	 * - filter
	 */
	private void initFilter() {
		// Builds three pairs of an item adapter and a SectionFilterAdapter wrapper, each starting
		// at selection 0; updateSectionFilter needs purchasedFilterAdapter, and the borrowed/free
		// list is shown until onClickFilter swaps it.
		filterButton = (ImageButton) findViewById(R.id.asset_filter);
		filterLayout = (LinearLayout) findViewById(R.id.asset_box_filter_layout);
		filterTitle = (TextView) findViewById(R.id.asset_box_filter_title);
		filterRecycler = (RecyclerView) findViewById(R.id.asset_box_filter_recycle);
		filterRecycler.setLayoutManager(new MyGridLayoutManager(this, MyGridLayoutManager.VERTICAL));

		tagFilterAdapter = new TagFilterAdapter(this, onSectionFilterClick);
		sectionFilterAdapter = new SectionFilterAdapter(this, filterRecycler, tagFilterAdapter);
		sectionFilterAdapter.selection = 0;
		purchasedFilterAdapter = new FilterAdapter(this, onPurchasedFilterClick);
		borrowedFilterAdapter = new SectionFilterAdapter(this, filterRecycler, purchasedFilterAdapter);
		borrowedFilterAdapter.selection = 0;
		collectionFilterAdapter = new BasicFilterAdapter(this, onCollectionFilterClick);
		collectionFilterList = new SectionFilterAdapter(this, filterRecycler, collectionFilterAdapter);
		collectionFilterList.selection = 0;
		updateSectionFilter();
		filterRecycler.setAdapter(borrowedFilterAdapter);
	}

	/**
	 * Setup path: passes a writable storage root, or null, to the storage presenter
	 */
	private void resolveStoragePath(String volume) {
		// A volume name is turned into its path directly; without one, the first listed volume is
		// used. The root must exist, be writable and allow making and deleting a new directory
		// whose name ends in the current time, otherwise null is passed on.
		String result = null;

		try {
			File filesRoot = null;
			if (volume != null) {
				String path = StorageUtils.pathFor(this, volume);
				filesRoot = new File(path);
			} else {
				List<Tag> tags = StorageUtils.toTags(StorageUtils.readVolumes(this));
				if (tags.size() != 0) {
					String path = StorageUtils.pathFor(this, tags.get(0).name);
					if (path != null) {
						filesRoot = new File(path);
					}
				}
			}

			// A null path from StorageUtils in the volume branch fails in the File constructor,
			// which ends in the catch below and leaves the result null.
			if (filesRoot != null && filesRoot.exists() && filesRoot.canWrite()) {
				String absolutePath = filesRoot.getAbsolutePath();
				int key;
				// probe that a directory can be created
				File rootFile = new File(filesRoot.getAbsoluteFile(), FirebaseInstanceId$1.subSequence(169,
						(key = FirebaseInstanceId$1.subSequence()) * 3 % key == 0 ? "" : c_2.a("", 18)) + new Date().getTime());
				if (rootFile.mkdir()) {
					rootFile.delete();
					result = absolutePath;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (storagePresenter != null) {
			storagePresenter.setPath(result);
		}
	}

	/**
	 * Check readable using File Api
	 */
	private void showLocationError() {
		// The dialog appears only when the storage path is not the root followed by a separator
		// and cannot be read.
		boolean showError = false;
		if ((AppConfig.storageRoot + File.separator).equals(AppConfig.storagePath)) {
			showError = true;
		}

		File fp = new File(AppConfig.storagePath);
		if (!fp.canRead() && !showError) {
			AlertDialog.Builder builder = new AlertDialog.Builder(ZalneTorActivity.this, 0);
			builder.setMessage(R.string.box_file_location_error).setPositiveButton(R.string.common_confirm, null)
					.show();
		}
	}

	// menu listener
	private View.OnClickListener onMenuItemClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// when has tag selected
			if (selectedTags != null && selectedTags.size() > 0) {
				// Runs only with tags selected: when the asset still has an active record for any
				// selected tag the list is left as it is; otherwise the purchased list is
				// reloaded.
				Asset asset = filterMenu.asset;
				SyncRecordDao2 syncRecordDao2 = new SyncRecordDao2();
				new SyncRecordDao4();

				// refresh only when the book has none of the selected tags
				List<String> ids = syncRecordDao2.findActiveIds(asset.getVendor(), asset.getUserId(), asset.getId());
				boolean refresh = true;
				for (int i = 0; i < ids.size(); i++) {
					String id = ids.get(i);
					if (selectedTags.contains(id)) {
						int key;
						c_2.a((key = c_2.a()) * 4 % key == 0 ? "" : FirebaseInstanceId$1.subSequence(4, ""), 1537);
						StringBuilder builder = new StringBuilder();
						builder.append(c_2.a((key = c_2.a()) * 5 % key == 0 ? "" : FirebaseInstanceId$1.subSequence(92, ""), -2)).append(id);
						refresh = false;
						break;
					}
				}

				if (refresh) {
					// When the purchased page shows a single item that is about to drop out, the
					// tag selection is cleared first so the page does not go empty.
					if (getPage(purchasedIndex).getItemCount() == 1) {
						selectedTags.clear();
					}

					// refresh books list
					refreshAssetLists();
				}
			}
		}
	};

	private View.OnClickListener onDetailClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Takes the asset from the more-actions dialog, so that dialog must still hold it when
			// the detail action is clicked.
			Asset asset = moreActionsDialog.getAsset();
			showAssetMenu(asset);
		}
	};

	private View.OnClickListener onProcessClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Shows the processing message, closes the dialog and opens the asset's link on the
			// thread pool; OpenUriCallback receives the result.
			Asset asset = moreActionsDialog.getAsset();
			onError(getString(R.string.processing));
			moreActionsDialog.dismiss();

			AssetLink task = new AssetLink(asset);
			OpenUriCallback callback = new OpenUriCallback(ZalneTorActivity.this, task);
			task.callbacks.add(callback);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	};

	// click tag filter
	private View.OnClickListener onSectionFilterClick = new View.OnClickListener() {
		// The clicked row's position comes from its view tag. Section offsets map it to a key in
		// one of three key arrays, for example offsets 1, 5, 9 and 12 give secondSectionKeys[1]
		// for position 6; positions outside them give a null key.
		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();
			String prefsName = tagFilterAdapter.getPrefsName(position);
			TagFilterAdapter filterAdapter = tagFilterAdapter;
			String key;
			if (position >= filterAdapter.getSectionOffset(0, 0)) {
				if (position < filterAdapter.getSectionOffset(0, 1)) {
					key = filterAdapter.firstSectionKeys[position - filterAdapter.getSectionOffset(0, 0)];
				} else if (position < filterAdapter.getSectionOffset(0, 2)) {
					key = filterAdapter.secondSectionKeys[position - filterAdapter.getSectionOffset(0, 1)];
				} else if (position < filterAdapter.getSectionOffset(0, 3)) {
					key = filterAdapter.thirdSectionKeys[position - filterAdapter.getSectionOffset(0, 2)];
				} else {
					key = null;
				}
			} else {
				key = null;
			}

			// Without a preference file the row is a tag: its code is toggled in the adapter's
			// selection, which becomes selectedTags by reference, and the lists reload. Otherwise
			// the key's boolean is flipped in that file and filter and sort state are reloaded
			// before the refresh.
			if (prefsName == null) {
				TagFilterAdapter adapter = tagFilterAdapter;
				String tag = adapter.tags.get(position).code;
				if (adapter.selected.contains(tag)) {
					adapter.selected.remove(tag);
				} else {
					adapter.selected.add(tag);
				}

				selectedTags = adapter.selected;

				// refresh purchased list
				refreshAssetLists();
			} else {
				SharedPreferences preferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
				if (preferences != null) {
					boolean isSelected = preferences.getBoolean(key, false);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean(key, !isSelected);
					editor.apply();
				}
				// refresh book list
				filterState.refresh();
				sortState.loadPrefs();
				refreshAssetLists();
			}

			// All three item adapters are redrawn, since a preference change can alter rows in any
			// of them.
			purchasedFilterAdapter.notifyDataSetChanged();
			tagFilterAdapter.notifyDataSetChanged();
			collectionFilterAdapter.notifyDataSetChanged();
		}
	};

	// click borrowed, free filter, refresh content
	private View.OnClickListener onPurchasedFilterClick = new View.OnClickListener() {
		// Positions below the first offset are formats, then types, then download states, each
		// indexed from its section start; a row with no preference file changes nothing but still
		// triggers the redraw.
		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();
			String prefsName = purchasedFilterAdapter.getPrefsName(position);
			FilterAdapter filterAdapter = purchasedFilterAdapter;
			String key;
			if (position < filterAdapter.getSectionOffset(0, 0)) {
				key = filterAdapter.formats[position];
			} else if (position < filterAdapter.getSectionOffset(0, 1)) {
				key = filterAdapter.types[position - filterAdapter.getSectionOffset(0, 0)];
			} else if (position < filterAdapter.getSectionOffset(0, 2)) {
				key = filterAdapter.downloads[position - filterAdapter.getSectionOffset(0, 1)];
			} else {
				key = null;
			}

			if (prefsName != null) {
				SharedPreferences preferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
				if (preferences != null) {
					boolean isSelected = preferences.getBoolean(key, false);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean(key, !isSelected);
					editor.apply();
				}

				// refresh book list
				filterState.refresh();
				sortState.loadPrefs();
				refreshAssetLists();
			}

			purchasedFilterAdapter.notifyDataSetChanged();
			tagFilterAdapter.notifyDataSetChanged();
			collectionFilterAdapter.notifyDataSetChanged();
		}
	};

	// click collection, refresh content
	private View.OnClickListener onCollectionFilterClick = new View.OnClickListener() {
		// Two sections only: formats, then types; a flipped preference reloads filter and sort
		// state so the collection sort picks it up.
		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();
			String prefsName = collectionFilterAdapter.getPrefsName(position);
			BasicFilterAdapter filterAdapter = collectionFilterAdapter;
			String key;
			if (position < filterAdapter.getSectionOffset(0, 0)) {
				key = filterAdapter.formats[position];
			} else if (position < filterAdapter.getSectionOffset(0, 1)) {
				key = filterAdapter.types[position - filterAdapter.getSectionOffset(0, 0)];
			} else {
				key = null;
			}

			if (prefsName != null) {
				SharedPreferences preferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
				if (preferences != null) {
					boolean isSelected = preferences.getBoolean(key, false);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean(key, !isSelected);
					editor.apply();
				}

				// refresh book list
				filterState.refresh();
				sortState.loadPrefs();
				refreshAssetLists();
			}

			purchasedFilterAdapter.notifyDataSetChanged();
			tagFilterAdapter.notifyDataSetChanged();
			collectionFilterAdapter.notifyDataSetChanged();
		}
	};

	View.OnClickListener onCoverClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The position is stored on the cover view under asset_cover_tag and is read back as a
			// collection index.
			int position = (Integer) view.getTag(R.id.asset_cover_tag);
			// show collect menu
			showTagMenu(position);
		}
	};

	// open the book stored in the view tag
	private View.OnClickListener onAssetLongClick = new View.OnClickListener() {
		// Given to the pager adapter in onCreate; the asset is opened with false passed for the
		// new-files check.
		@Override
		public void onClick(View view) {
			final Asset asset = (Asset) view.getTag();
			openAssetWithNewFilesCheck(asset, false);
		}
	};

	/**
	 * Any fragment left under the menu tag is removed first, then a fresh AssetMenuFragment is
	 * added on the back stack. A zero width makes both sizes fall back to the drawer's, and the
	 * commit is skipped while finishing.
	 */
	private void showAssetMenu(Asset asset) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		int key;
		Fragment prev;
		if ((prev = getFragmentManager().findFragmentByTag(c_2.a((key = c_2.a()) * 3 % key == 0 ? ""
				: FirebaseInstanceId$1.subSequence(4, ""), 50))) != null) {
			transaction.remove(prev);
		}
		transaction.addToBackStack(null);

		filterMenu = AssetMenuFragment.newInstance();
		filterMenu.asset = asset;
		filterMenu.dialog = moreActionsDialog;
		filterMenu.listener = onMenuItemClick;
		int width = (int) getResources().getDimension(R.dimen.asset_box_menu_width);
		int height = (int) getResources().getDimension(R.dimen.asset_box_menu_height);
		// fall back to the drawer size
		if (width == 0) {
			width = drawerLayout.getWidth();
			height = drawerLayout.getHeight();
		}

		filterMenu.width = width;
		filterMenu.height = height;

		transaction.add(filterMenu, c_2.a((key = c_2.a()) * 3 % key == 0 ? ""
				: FirebaseInstanceId$1.subSequence(46, ""), 70));
		// commit Asset menu dialog
		if (!isFinishing()) {
			transaction.commit();
		}
	}

	// tag menu
	private void showTagMenu(int collectIndex) {
		// Opens the tag menu only for a collection on the current page whose vendor has a
		// book-list entry, and starts loading its metadata on the thread pool alongside.
		Collect collect = getCollect(collectIndex);

		// only when its vendor is in the book list
		if (collect != null && BookList.getInstance().findByCid(collect.getVendor()) != null) {
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			int key;
			Fragment prev;
			if ((prev = getFragmentManager().findFragmentByTag(c_2.a((key = c_2.a()) * 4 % key != 0
					? FirebaseInstanceId$1.subSequence(47, "") : "", 2))) != null) {
				transaction.remove(prev);
			}
			transaction.addToBackStack(null);

			tagMenu = TagMenuFragment.newInstance(collectIndex);
			int width = (int) getResources().getDimension(R.dimen.asset_box_menu_width);
			int height = (int) getResources().getDimension(R.dimen.asset_box_menu_height);
			if (width == 0) {
				width = drawerLayout.getWidth();
				height = drawerLayout.getHeight();
			}
			tagMenu.width = width;
			tagMenu.height = height;

			transaction.add(tagMenu, c_2.a((key = c_2.a()) * 4 % key == 0 ? "" : c_2.a("", 6), 49));
			if (!isFinishing()) {
				transaction.commit();
			}

			LoadMetaTask loadMetaTask = new LoadMetaTask(collect);
			LoadMetaCallback callback = new LoadMetaCallback(this, loadMetaTask);
			loadMetaTask.callbacks.add(callback);
			loadMetaTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * Dismisses the progress dialog and shows a message sent with the broadcast.
	 */
	static final class ZalneTorReceiver extends BroadcastReceiver {
		/**
		 * Weak, so a registered receiver does not keep a destroyed activity alive; each access
		 * below reads the reference again.
		 */
		private final WeakReference<ZalneTorActivity> zalneTorRef;

		public ZalneTorReceiver(ZalneTorActivity activity) {
			zalneTorRef = new WeakReference<>(activity);
		}

		@Override
		public final void onReceive(Context context, Intent intent) {
			if (zalneTorRef.get() == null || zalneTorRef.get().isFinishing() || zalneTorRef.get().destroyed) {
				return;
			}

			zalneTorRef.get().onComplete();
			if (intent.getExtras() != null) {
				Bundle bundle = intent.getExtras();
				int key;

				// Any broadcast dismisses the progress dialog while the activity is alive; only an
				// int extra equal to 2 also shows the extra's error string in an alert.
				if (bundle.getInt(c_2.a((key = c_2.a()) * 4 % key == 0 ? "" : c_2.a("", 91), -51)) == 2) {
					Bundle bundle1 = intent.getExtras();
					String error = bundle1.getString(c_2.a((key = c_2.a()) * 3 % key != 0 ? c_2.a("", 53) : "", 139));
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage(error).setPositiveButton(R.string.common_confirm, null);
					builder.show();
				}
			}
		}
	}

	/** Clears the finished slide of the tab bar (its listener ZalneTorActivity$5 calls it). */
	static void access$13000(ZalneTorActivity activity, TranslateAnimation animation) {
		// slideTopLayout starts a new slide only while this field is null.
		activity.slideAnimation = animation;
	}

}
