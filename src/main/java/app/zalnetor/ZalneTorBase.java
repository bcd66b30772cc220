/*
 * Runs the bookcase screen. It loads each signed-in account's books from the local database into
 * one list per box: recent, bought, available, subscription, collection, expired, reserved,
 * imported and search. It narrows the chosen list by category and filter options and hands the
 * result to a single RecyclerView adapter. Each onClickShow handler first sets boxType, then
 * passes that box's source list to applyAssetList, which builds displayList and pulls one entry of
 * each two-format pair out of it, and then calls refreshDisplayList, which gives the adapter a
 * view of displayList. loadBoxLists refills the source lists, and reloadBox reruns it and
 * re-clicks a type button so the visible box is rebuilt. The same activity also drives the top
 * tabs, the paged app launcher in the settings page, download progress updates, and the export of
 * notes to HTML files or to Evernote.
 */
package app.zalnetor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.LoaderManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.StreamUtil;
import applist.AppListCallback;
import applist.AppListLoader;
import app.storage.AssetDao;
import app.storage.AssetStore;
import app.storage.DatabaseHelper;
import app.galsavo.ZalneTorBaseActivity;
import app.melbera.BatchDownloadDialog;
import app.melbera.BoxTabManager;
import app.melbera.HiCollectionBatchDialog;
import app.melbera.ReaderPopupWindow;
import codec.StringCodec;
import com.evernote.client.android.EvernoteSession;
import com.ralrelix.Collect;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.AssetInfo;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.BookInfo;
import com.ralrelix.domain.BookType;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.EditState;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.PublicationMetadata;
import com.ralrelix.domain.ReadingDataType;
import com.ralrelix.domain.ReserveAsset;
import com.ralrelix.domain.SourceType;
import com.ralrelix.domain.SvgPath;
import com.ralrelix.domain.SyncRecord;
import com.ralrelix.domain.epub.FrontEpubAnnotation;
import com.ralrelix.domain.epub.FrontEpubCFIAnnotation;
import com.ralrelix.domain.phej.HyPointF;
import com.ralrelix.domain.subscription.Subject;
import com.ralrelix.ralrelix3.PelteToActivity;
import concat.StringConcat;
import app.util2.ReaderUtils;
import app.dispatch.DownloadCache;
import app.async.TaskRunnable;
import download.CoverDownloadThread;
import app.util.DownloadEvent;
import app.util.DownloadListener;
import app.util.DownloadManager;
import download.SyncCallback;
import codec.Base64Util;
import app.task.EvernoteExportTask;
import annot.ink.InkStroke;
import app.reading.PersonalWebPage;
import app.ui.SystemEventReceiver;
import sorting.BookComparator;
import textbuild.DecodedBuilder;
import touch.TouchBlocker;
import app.assetupdate.VideoCompletionListener;
import app.reader.epubui.MediaPreparedListener;

import jaltetix.com.einkbox.EInkReaderInfo;
import jaltetix.com.einkbox.MyGridLayoutManager;
import jaltetix.com.einkbox.PackageRecent;
import jaltetix.com.einkbox.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;

import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Several methods cast this to PelteToActivity, so the concrete subclass must be that type. The
 * abstract hooks at the end supply app loading, folder choice, resume loading, the sync dialog and
 * subscription selection.
 */
public abstract class ZalneTorBase extends ZalneTorBaseActivity implements DownloadListener, SyncCallback, LoaderManager.LoaderCallbacks, AppListCallback {
	public static final int NO_FLAGS;
	public AppListAdapter recentAppAdapter;
	public ArrayList allResults = new ArrayList();
	public RelativeLayout toolInfoLayout;
	public ArrayList extraAssets = new ArrayList();
	/**
	 * Set by onClickSyncBtn before startSync. reloadBox reads it and clears it, then re-clicks
	 * whichever type button is activated instead of choosing a box from boxType.
	 */
	public boolean syncRequested;
	public RelativeLayout personalWebContainer;
	public ArrayList pendingList = new ArrayList();
	public LinearLayout tabGroup;
	public RelativeLayout bookstoreContainer;
	public ArrayList subscriptionResults = new ArrayList();
	public LinearLayout typeButtonContainer;
	public RelativeLayout bookshopContainer;
	public ArrayList collectionResults = new ArrayList();
	public ArrayList lendResults = new ArrayList();
	public RecyclerView boxRecyclerView;
	public RelativeLayout hiContainer;
	/**
	 * Copy of displayList taken in applyAssetList for boxes 0 to 3, before the two-format pairs
	 * are pulled out. extractFilteredAssets removes items from this copy, not from the list the
	 * adapter shows.
	 */
	public ArrayList filterSourceAssets;
	/**
	 * Columns that fit the box RecyclerView's width, computed in applyLayout. rebuildGrid uses it
	 * when called with false and uses one or two columns otherwise.
	 */
	public int gridColumnCount;
	public int allAppColumnCount;
	/**
	 * Two-format entries removed from filterSourceAssets. AssetFilter reads this list as its
	 * assets field while the filter options run.
	 */
	public ArrayList filteredAssets;
	public com.bumptech.glide.RequestManager glideRequestManager;
	/**
	 * In-memory union of the persisted per-account uuid sets from loadMultiFormatState. A uuid
	 * here means the non-EPUB entry of that two-format asset is the one kept on screen; see
	 * extractFilteredAssets.
	 */
	public ArrayList multiFormatUuids = new ArrayList();
	/**
	 * Counts maybeShowFeedback calls made while dialogQueue is empty. It is reset to 0 when the
	 * delayed runnable is posted, so with prompts enabled every fifth call posts it.
	 */
	public int promptCounter;
	public ZalneTorAdapter boxAdapter;
	public SharedPreferences multiFormatPrefs;
	public RelativeLayout reserveLayout;
	/**
	 * Rows for the current box after category filtering, filter options and removal of two-format
	 * pairs. currentList is a subList view over it, so a structural change here invalidates
	 * currentList until refreshDisplayList runs again.
	 */
	public List displayList;
	public SharedPreferences evernotePrefs;
	public TextView reserveStatusText;
	/**
	 * Two-format entries removed from the list last passed to extractFilteredAssets.
	 * updateMultiFormatState swaps entries between this list and displayList.
	 */
	public ArrayList hiddenAssets;
	/**
	 * Read from UPGRADE_FORMAT. When false, hasDownloadedFormat always returns false, so no
	 * two-format pairs are pulled out of any list.
	 */
	public boolean upgradeFormatFlag;
	public TextView reserveRefreshText;
	/**
	 * Available box list (box 2, and getCurrentList's default). It is filled from non-"ralrelix"
	 * accounts in loadBoxLists.
	 */
	public ArrayList mainAssets = new ArrayList();
	public String sdcardPath;
	public SharedPreferences reservePrefs;
	public ArrayList collectionList = new ArrayList();
	public RelativeLayout settingMenuLayout;
	public ArrayList lendSerialIds = new ArrayList();
	public ArrayList expiredList = new ArrayList();
	public RelativeLayout settingMenuList;
	public ArrayList buySerialIds = new ArrayList();
	public ArrayList reservedList = new ArrayList();
	public LinearLayout settingMenuPage1;
	public ArrayList otherSerialIds = new ArrayList();
	public ArrayList buyList = new ArrayList();
	public LinearLayout settingMenuPage2;
	/**
	 * Serial ids passed to the adapter by refreshDisplayList. Each box handler must set this
	 * before calling refreshDisplayList; search builds its own union instead.
	 */
	public List currentSerialIds;
	public ArrayList importedList = new ArrayList();
	public TextView moveFileText;
	/**
	 * -1 means no category. 1 to 6 filter displayList by category name, series, library, author,
	 * publisher or issue against categoryValue. 7 means a tag category whose asset ids are in
	 * categoryIds.
	 */
	public int categoryType;
	/**
	 * Recent box rows, capped at eight by onClickShowRecentBtn. It may be a subList view after
	 * that cap.
	 */
	public List recentAssets;
	public View moveDialogView;
	public String categoryValue;
	public ArrayList searchList = new ArrayList();
	public boolean internalStorage;
	/**
	 * Copy of the source list taken by applyAssetList for boxes 1 to 5, before category filtering.
	 * Its two-format pairs are pulled out into hiddenAssets.
	 */
	public ArrayList unfilteredList;
	public ArrayList subscriptionList = new ArrayList();
	/**
	 * Current box. 0 recent, 1 bought, 2 available, 3 subscription, 4 collection, 5 expired, 6
	 * reserved, 7 imported, 8 search. These numbers also index the type buttons in
	 * typeButtonContainer; reloadBox relies on that.
	 */
	public int boxType;
	public androidx.fragment.app.DialogFragment dialogFragment;
	/**
	 * Asset ids of the selected tag category, filled by loadCategoryFilter. If the category has no
	 * assets it holds one "#####" entry so the id filter in applyAssetList matches nothing.
	 */
	public ArrayList categoryIds = new ArrayList();
	public SystemEventReceiver storageReceiver;
	public ImageView categoryClearIcon;
	public TextView importButton;
	public LinearLayout categorySpinner;
	public SharedPreferences categoryPrefs;
	/**
	 * Last download percentage that was pushed to the lists. downloadSuccessful sets it back to -1
	 * after a finished download.
	 */
	public int lastProgress;
	public LinearLayout categorySpinnerWrap;
	public BatchDownloadDialog batchDownloadDialog;
	public AlertDialog progressDialog;
	public TextView categoryText;
	public View sortButtonView;
	/**
	 * View over displayList, or over searchList in search, that the adapter shows.
	 * updateEmptyState and downloadSuccessful read it.
	 */
	public List currentList;
	public ImageView filterIcon;
	public Timer refreshTimer;
	public RelativeLayout assetContainerLayout;
	public AssetFilter filterHelper;
	public View refreshButtonView;
	public RelativeLayout noNetworkLayout;
	public ArrayList hiddenAppList;
	public LinearLayout searchTabLayout;
	public RelativeLayout noLendBookLayout;
	public View settingSystemContent;
	public LinearLayout searchTabs;
	public RelativeLayout noBookHintLayout;
	public View settingSystemLibMask;
	public View searchTabIndicator;
	public TextView noBookText;
	public View settingSystemLibMaskLock;
	public View boxTabArrowLeft;
	public TextView noBookTitleText;
	public HorizontalScrollView typeScrollView;
	public View boxTabArrowRight;
	public TextView noBookGoToHiText;
	public View typeMenuView;
	public HorizontalScrollView boxTabScrollView;
	public ImageView noLendBookImage;
	public ImageView listGridToggle;
	public BoxTabManager tabBar;
	/**
	 * True when the only signed-in account uses the "ralrelix" key. reloadBox then opens the
	 * bought box. Opening the available, collection or subscription box clears it.
	 */
	public boolean initialFlagValue;
	public boolean permissionGranted;
	public AiSearchController aiSearchController;
	/**
	 * When true, every box handler calls rebuildGrid(true) after it sets boxType.
	 */
	public boolean gridMode;
	public RelativeLayout filterLayout;
	public ZalneTorMenuClickListener gridToggleListener = new ZalneTorMenuClickListener(this, 20);
	public LinearLayout settingPageLayout;
	public LinearLayout displayTypeButton;
	public AssetMenuClickListener itemClickListener;
	public RecyclerView settingRecentRecycler;
	public LinearLayout importPathLayout;
	public AssetMenuClickListener appClickListener = new AssetMenuClickListener(this, 6);
	public RecyclerView settingSystemRecycler;
	public List adapterB = new ArrayList();
	public androidx.fragment.app.DialogFragment exportProgressDialog;
	public AssetMenuClickListener versionClickListener = new AssetMenuClickListener(this, 7);
	public RecyclerView settingAllRecycler;
	public Asset selectedAsset;
	public BookComparator assetSortComparator;
	public List allApps;
	public View searchLayout;
	public List pageApps;
	public SearchView searchView;
	/**
	 * Apps shown on one launcher page: the allAppRow resource times the allAppColumn resource, set
	 * in onCreate.
	 */
	public int appsPerPage;
	public String searchQuery;
	/**
	 * Zero-based launcher page. The next and previous buttons keep it within 0 to appPageCount -
	 * 1.
	 */
	public int appPageIndex;
	public SharedPreferences searchHistoryPrefs;
	/**
	 * Number of launcher pages: the app count divided by appsPerPage and rounded up, and never
	 * less than 1.
	 */
	public int appPageCount;
	public LinearLayout queryHistoryLayout;
	public LinearLayout allAppPageInfoLayout;
	public SearchAdapter queryHistoryAdapter;
	public TextView allAppPageInfoText;
	public RecyclerView queryHistoryView;
	public ImageButton allAppPageLeftButton;
	public ReaderPopupWindow ratingHelper;
	public ImageButton allAppPageRightButton;
	public ImageView searchQueryIcon;
	public AppListAdapter allAppAdapter;
	public RelativeLayout boxTitleLayout;
	public SharedPreferences recentAppPrefs;
	public RelativeLayout boxTypeBtnLayout;
	public com.google.gson.Gson gson = new com.google.gson.Gson();
	/**
	 * Box that was showing when search opened. onClickSearchBackBtn and reloadBox restore it.
	 */
	public int savedBoxType;
	/**
	 * maybeShowFeedback posts nothing unless this list is empty.
	 */
	public ArrayList dialogQueue = new ArrayList();
	public androidx.fragment.app.DialogFragment evernoteDialog;
	public app.melbera.ImportAssetMenu importMenu;
	public AssetMenuClickListener importCallback = new AssetMenuClickListener(this, 5);
	public app.assettags.AssetMenuPopup boxTab;

	static {
		NO_FLAGS = 0;
	}

	/**
	 * Sizes all grids from the current view and screen sizes, installs a fresh adapter on the box
	 * RecyclerView, loads the box lists, and opens the first box. Call it after layout, because it
	 * divides the RecyclerView's measured width; firstTime chooses between the stored preference
	 * and the current boxType.
	 */
	public static void applyLayout(ZalneTorBase box, boolean firstTime) {
		int viewHeight = box.boxRecyclerView.getHeight();
		int itemHeight = (int) box.getResources().getDimension(R.dimen.asset_box_item_height);
		int listRowCount = viewHeight / (int) box.getResources().getDimension(R.dimen.asset_box_list_item_height);
		int gridRowCount = viewHeight / itemHeight;
		// Integer division gives whole items only. Example: a 1200 px wide view with a 290 px
		// item-plus-gap gives 4 columns.
		box.gridColumnCount = box.boxRecyclerView.getWidth()
				/ (int) box.getResources().getDimension(R.dimen.asset_box_design_item_width_plus_gap);
		AiSearchController aiSearch = box.aiSearchController;
		Reference activityRef = aiSearch.activityRef;
		int widthPixels = ((androidx.appcompat.app.AppCompatActivity) activityRef.get()).getResources().getDisplayMetrics().widthPixels;
		int horizontalMargin = ((androidx.appcompat.app.AppCompatActivity) activityRef.get()).getResources()
				.getDimensionPixelSize(R.dimen.ai_search_Horizontal_margin);
		int coverWidth = ((androidx.appcompat.app.AppCompatActivity) activityRef.get()).getResources()
				.getDimensionPixelSize(R.dimen.ai_cover_width);
		int coverPadding = ((androidx.appcompat.app.AppCompatActivity) activityRef.get()).getResources()
				.getDimensionPixelSize(R.dimen.ai_cover_horizontal_padding) * 2;
		// Example: a 1080 px screen with a 40 px margin on each side leaves 1000 px. With a 120 px
		// cover and 10 px padding on each side (140 px per cover), six top-cover grids get 1000 /
		// 140 = 7 columns.
		int contentWidth = widthPixels - horizontalMargin * 2;
		int coverColumns = contentWidth / (coverWidth + coverPadding);
		aiSearch.top1Recycler.setLayoutManager(new MyGridLayoutManager(coverColumns));
		aiSearch.top2Recycler.setLayoutManager(new MyGridLayoutManager(coverColumns));
		aiSearch.top3Recycler.setLayoutManager(new MyGridLayoutManager(coverColumns));
		aiSearch.top4Recycler.setLayoutManager(new MyGridLayoutManager(coverColumns));
		aiSearch.top5Recycler.setLayoutManager(new MyGridLayoutManager(coverColumns));
		aiSearch.top6Recycler.setLayoutManager(new MyGridLayoutManager(coverColumns));
		// The recommendation grids use the same content width but the small cover width plus the
		// same padding, so they usually get more columns than the top grids.
		int smallCoverColumns = contentWidth / (((androidx.appcompat.app.AppCompatActivity) activityRef.get()).getResources()
				.getDimensionPixelSize(R.dimen.ai_small_cover_width) + coverPadding);
		MyGridLayoutManager manager = new MyGridLayoutManager(smallCoverColumns);
		aiSearch.recommend1Recycler.setLayoutManager(manager);
		aiSearch.recommend2Recycler.setLayoutManager(new MyGridLayoutManager(smallCoverColumns));
		aiSearch.recommendMoreRecycler.setLayoutManager(new MyGridLayoutManager(smallCoverColumns));
		box.boxRecyclerView.setLayoutManager(new MyGridLayoutManager(box.gridColumnCount));
		MyGridLayoutManager layoutManager = (MyGridLayoutManager) box.boxRecyclerView.getLayoutManager();
		layoutManager.setSpanSizeLookup(new HeaderSpanLookup(box, layoutManager, 1));
		box.boxAdapter = new ZalneTorAdapter(box, box.glideRequestManager);
		RecyclerView.ItemAnimator itemAnimator = box.boxRecyclerView.getItemAnimator();
		// Turning off change animations makes item change notifications redraw a row in place
		// instead of cross-fading it.
		if (itemAnimator instanceof androidx.recyclerview.widget.SimpleItemAnimator) {
			((androidx.recyclerview.widget.SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
		}
		box.boxRecyclerView.setAdapter(box.boxAdapter);
		PlaybackTimeline timeline = PlaybackTimeline.getInstance();
		timeline.loadBooks();
		ArrayList entries = timeline.entries;
		// Reads the account list once; loadBoxLists below reloads it again.
		box.initialFlagValue = entries.size() == 1 && ((BookEntry) entries.get(0)).bookKey.equals("ralrelix");
		box.loadBoxLists();
		if (firstTime) {
			// BOX_DISPLAY stores a box number from 0 to 3. -1 means nothing was stored; any other
			// value opens no box here.
			int displayType = box.getSharedPreferences("USER_EPUB_SETTING", 0).getInt("BOX_DISPLAY", -1);
			if (displayType == -1) {
				// With no stored choice: open the bought box if any account uses the "ralrelix"
				// key. Otherwise open the available box when there is at least one account, else
				// the imported box when imported books exist, else the available box.
				for (Object entry : entries) {
					if (((BookEntry) entry).bookKey.equals("ralrelix")) {
						// Child 1 of typeButtonContainer is the bought box button, matching box
						// number 1.
						box.onClickShowBuyBtn(box.typeButtonContainer.getChildAt(1));
						return;
					}
				}
				if (entries.size() > 0) {
					box.selectBoxType(2);
					return;
				}
				if (box.importedList.size() > 0) {
					box.selectBoxType(7);
					return;
				}
				box.selectBoxType(2);
				return;
			}
			if (displayType == 0) {
				box.selectBoxType(0);
			} else if (displayType == 1) {
				box.selectBoxType(1);
			} else if (displayType == 2) {
				box.selectBoxType(2);
			} else if (displayType == 3) {
				box.selectBoxType(3);
			}
		} else {
			// Not first time: show the same box again with the rebuilt adapter.
			box.selectBoxType(box.boxType);
		}
	}

	/**
	 * Keeps the two-format choice for one asset in step with whether it has an EPUB format string.
	 * A newly EPUB-capable asset is added to the in-memory and persisted uuid sets; one that lost
	 * its EPUB format is removed from both. After either change, the asset's hidden entry swaps
	 * places with its displayed entry, so the other format becomes visible.
	 */
	public static void updateMultiFormatState(ZalneTorBase box, Asset asset) {
		String epubFormat = asset.getEpubFormatString();
		ArrayList uuids = box.multiFormatUuids;
		int j = 0;
		if (epubFormat != null && !uuids.contains(asset.getUuid())) {
			uuids.add(asset.getUuid());
			// The persisted set is keyed by a device-bound hash of vendor plus user id, the same
			// key loadMultiFormatState reads.
			String accountHash = AppConfig.hashWithDeviceId(asset.getVendor() + asset.getUserId());
			// The set from getStringSet is copied before it is changed, because SharedPreferences
			// must not have its returned set modified in place.
			Set accountSet = box.multiFormatPrefs.getStringSet(accountHash, new HashSet<>());
			HashSet newSet = new HashSet<>(accountSet);
			newSet.add(asset.getUuid());
			box.multiFormatPrefs.edit().putStringSet(accountHash, newSet).apply();
			// Finds the hidden twin by uuid. Then the displayed entry with the same uuid moves
			// into hiddenAssets and the twin moves into displayList, so list sizes stay the same.
			// Only the first match is handled.
			for (int i = 0; i < box.hiddenAssets.size(); i++) {
				if (((AssetBase) box.hiddenAssets.get(i)).getUuid().equals(asset.getUuid())) {
					AssetBase oldFilteredBase = (AssetBase) box.hiddenAssets.get(i);
					for (; j < box.displayList.size(); j++) {
						if (((AssetBase) box.displayList.get(j)).getUuid().equals(asset.getUuid())) {
							box.hiddenAssets.set(i, (AssetBase) box.displayList.get(j));
							box.displayList.set(j, oldFilteredBase);
							break;
						}
					}
					// The refreshed item is the one now in displayList. If no displayed entry
					// shared the uuid, nothing was swapped but the refresh still runs.
					box.refreshAsset((Asset) oldFilteredBase);
					return;
				}
			}
			return;
		}
		// Reverse case: the asset no longer has an EPUB format but its uuid is still marked, so
		// the mark is removed everywhere and the same swap is done.
		if (asset.getEpubFormatString() == null && uuids.contains(asset.getUuid())) {
			uuids.remove(asset.getUuid());
			String accountHash = AppConfig.hashWithDeviceId(asset.getVendor() + asset.getUserId());
			Set accountSet = box.multiFormatPrefs.getStringSet(accountHash, new HashSet<>());
			HashSet newSet = new HashSet<>(accountSet);
			newSet.remove(asset.getUuid());
			box.multiFormatPrefs.edit().putStringSet(accountHash, newSet).apply();
			for (int i = 0; i < box.hiddenAssets.size(); i++) {
				if (((AssetBase) box.hiddenAssets.get(i)).getUuid().equals(asset.getUuid())) {
					AssetBase oldFilteredBase = (AssetBase) box.hiddenAssets.get(i);
					for (; j < box.displayList.size(); j++) {
						if (((AssetBase) box.displayList.get(j)).getUuid().equals(asset.getUuid())) {
							box.hiddenAssets.set(i, (AssetBase) box.displayList.get(j));
							box.displayList.set(j, oldFilteredBase);
							break;
						}
					}
					box.refreshAsset((Asset) oldFilteredBase);
					return;
				}
			}
		}
	}

	/**
	 * Linear search of currentList. An entry matches when its serial id and the mimetype of its
	 * first format both equal the target's, since one serial can appear once per format. Returns
	 * -1 when nothing matches.
	 */
	public static int findAssetIndex(ZalneTorBase box, AssetBase target) {
		for (int i = 0; i < box.currentList.size(); i++) {
			AssetBase item = (AssetBase) box.currentList.get(i);
			if (item.getSerialId().equals(target.getSerialId()) && ((Format) item.getFormats().get(0)).getMimetype()
					.equals(((Format) target.getFormats().get(0)).getMimetype())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Stores the asset in selectedAsset, which exportToEvernote reads later. Non-EPUB books get a
	 * different second message line. The dialog has no title.
	 */
	public static void showEvernoteDialog(ZalneTorBase box, Asset asset) {
		box.selectedAsset = asset;
		boolean isEpub = "epub".equals(Asset.getBookType(asset, false));
		View dialogView = LayoutInflater.from(box).inflate(R.layout.asset_box_evernote_dialog, null);
		TextView msgText = (TextView) dialogView.findViewById(R.id.evernote_dialog_msg2);
		if (!isEpub) {
			msgText.setText(R.string.box_menu_export_evernote_msg3);
		}
		new AlertDialog.Builder(box).setTitle("").setView(dialogView)
				.setPositiveButton(box.getString(R.string.box_menu_export), new AccountDialogClickListener(box, 0))
				.setNegativeButton(box.getString(R.string.box_menu_cancel), null).show();
	}

	/**
	 * Builds a standalone HTML page of the asset's notes. For EPUB books these are the highlights
	 * and notes; for other books, when downloaded, they are page thumbnails with ink overlays. The
	 * page is saved under the app's external files directory, then either copied to Downloads
	 * (saveToDownloads true) or offered through a share chooser. html stays null, and a toast says
	 * there is nothing to export, when the publication, its spine, or any notes are missing.
	 */
	public static void exportNotes(ZalneTorBase box, Asset asset, boolean saveToDownloads) {
		LicenseStatus importStatus = LicenseStatus.IMPORT;
		String coverPath;
		// Imported books keep their cover at a fixed path under the vendor and asset id; store
		// books use the adapter's cover URL.
		if (importStatus == asset.getStatus()) {
			coverPath = AppConfig.sdcardDataPath + asset.getVendor() + "/" + asset.getId() + "/JALTETIX/Cover/000.jpg";
		} else {
			coverPath = box.boxAdapter.getCoverUrl(asset);
		}
		boolean isEpub = "epub".equals(Asset.getBookType(asset, false));
		String creator = "";
		String html;
		if (isEpub) {
			com.google.gson.Gson jsonParser = new com.google.gson.Gson();
			DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
			PublicationMetadata publication;
			String author;
			String publisher;
			String date;
			// Imported EPUBs take creator, publisher and date from the parsed package metadata. A
			// missing key or missing metadata gives an empty string.
			if (importStatus == asset.getStatus()) {
				publication = com.bumptech.glide.f_2.parseEpub(asset.getRefId());
				Map metadata;
				if (publication != null && (metadata = publication.renditionProperties) != null) {
					author = metadata.get("creator") != null ? (String) publication.renditionProperties.get("creator") : "";
					publisher = publication.renditionProperties.get("publisher") != null ? (String) publication.renditionProperties.get("publisher") : "";
					date = publication.renditionProperties.get("date") != null ? (String) publication.renditionProperties.get("date") : "";
				} else {
					author = "";
					publisher = "";
					date = "";
				}
			} else {
				// For store books the author, publisher and date come from the asset record, and
				// the publication is loaded for the book id only so its spine can be used.
				publication = com.bumptech.glide.f_2.loadOpfForBook(coverPath.substring(0, coverPath.indexOf("") + 1), asset.getId());
				author = asset.getAuthor();
				publisher = asset.getPublisher();
				date = asset.getPublishDate();
			}
			if (publication != null) {
				List spineIds = publication.spineItems;
				if (spineIds != null) {
					// The style block defines the heading, note and highlight classes used below.
					// The heading uses the cover URL as given, and HTML-escapes the title, author,
					// publisher and date.
					StringBuffer buffer = new StringBuffer("<!DOCTYPE html>\n<html><head>\n  <meta charset=\"UTF-8\">\n  <meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0\">\n\n  <style>\n    body {\n      box-sizing: border-box;\n      display: flex;\n      font-weight: 300;\n      height: 100%;\n      justify-content: center;\n      margin: 0;\n      width: 100%;\n    }\n\n    .body-container {\n      font-size: 18px;\n      max-width: 680px;\n      margin: 28px 20px;\n    }\n\n    .heading {\n      display: flex;\n      padding-bottom: 36px;\n    }\n\n    .book-cover {\n      flex: 0 1 150px;\n    }\n\n    .book-cover img {\n      width: 100%;\n    }\n\n    .book-info-container {\n      flex: 1 1 100%;\n      font-size: 16px;\n      padding-left: 20px;\n    }\n\n    .book-title {\n      font-size: 22px;\n      font-weight: 500;\n      padding-bottom: 12px;\n    }\n\n    .book-data {\n      font-size: inherit;\n      padding-bottom: 4px;\n    }\n\n    .note-container {\n      line-height: 1.65;\n      padding-bottom: 40px;\n    }\n\n    .note-heading {\n      color: rgba(0,0,0,0.8);\n      display: flex;\n      font-size: 16px;\n      padding-bottom: 12px;\n    }\n\n    .note-chapter {\n      flex: 1 1 100%;\n      font-weight: 500;\n    }\n\n    .note-time {\n      flex: 0 0 150px;\n      text-align: right;\n    }\n\n    .highlight-section {\n      display: flex;\n      padding-bottom: 12px;\n    }\n\n    .highlight-mark-container {\n      align-items: center;\n      display: flex;\n      flex: 0 0 16px;\n      height: 28px;\n    }\n\n    .highlight-mark-green {\n      background-color: rgba(0,140,129,1);\n      height: 18px;\n      width: 4px;\n    }\n\n    .highlight-content-green {\n      background-color: rgba(0,140,129,0.28);\n    }\n\n    .highlight-mark-red {\n      background-color: rgba(229,104,104,1);\n      height: 18px;\n      width: 4px;\n    }\n\n    .highlight-content-red {\n      background-color: rgba(229,104,104,0.28);\n    }\n\n    .highlight-mark-yellow {\n      background-color: rgba(248,204,28,1);\n      height: 18px;\n      width: 4px;\n    }\n\n    .highlight-content-yellow {\n      background-color: rgba(248,204,28,0.28);\n    }\n\n    .highlight-mark-gray {\n      background-color: #9a9a9a;\n      height: 18px;\n      width: 4px;\n    }\n\n    .highlight-content-gray {\n      background-color: rgba(0,0,0,0.05);\n      color: #9a9a9a;\n    }\n\n    .footer {\n      color: #4c6082;\n      font-size: 16px;\n      text-align: center;\n    }\n\n    @media screen and (max-width: 480px) {\n      .heading {\n        display: flex;\n        flex-direction: column;\n        padding-bottom: 36px;\n      }\n\n      .book-cover {\n        display: flex;\n        flex: 0 1 240px;\n        padding-bottom: 32px;\n      }\n\n      .book-cover img{\n        object-fit: contain;\n      }\n\n      .book-info-container {\n        flex: 1 1 100%;\n        font-size: 16px;\n        padding-left: 0px;\n      }\n\n      .note-heading {\n        color: rgba(0,0,0,0.8);\n        display: flex;\n        flex-direction: column;\n        font-size: 16px;\n        padding-bottom: 12px;\n      }\n\n      .note-chapter {\n        flex: 1 1 100%;\n      }\n\n      .note-time {\n        flex: 0 0 100%;\n        text-align: left;\n      }\n    }\n  </style>\n</head><body>\n  <div class='body-container'>")
							.append(String.format("<div class='heading'>\n      <div class='book-cover'>\n        <img src='%1$s' />\n      </div>\n      <div class='book-info-container'>\n        <div class='book-title'>%2$s</div>\n        <div class='book-data'>%3$s</div>\n        <div class='book-data'>%4$s</div>\n      </div>\n    </div>",
							asset.getCoverUrl(), escapeText(asset.getTitle()), escapeText(author), StringConcat.join(escapeText(publisher), "", escapeText(date))));
					// Annotations for this serial id, one record per spine item, each holding a
					// JSON array of annotations.
					ArrayList annotationList = new AssetStore(13).getEpubAnnotations(asset.getSerialId());
					// A single record whose JSON is exactly "[]" counts as no notes, the same as
					// an empty result.
					if (annotationList.size() != 0
							&& (annotationList.size() != 1 || !"[]".equals(((FrontEpubAnnotation) annotationList.get(0)).getAnnotations()))) {
						// Each record's annotationSerialId is set to its spine item's position as
						// a string, or "-1" when the spine id is not in the spine, before the
						// records are sorted.
						for (FrontEpubAnnotation annotation : (ArrayList<FrontEpubAnnotation>) annotationList) {
							annotation.setAnnotationSerialId(String.valueOf(spineIds.indexOf(annotation.getSpineId())));
						}
						Collections.sort(annotationList, new BookComparator(7));
						StringBuffer notesBuffer = new StringBuffer();
						Iterator iterator = annotationList.iterator();
						while (iterator.hasNext()) {
							// A record whose JSON parses to null is skipped. Within each record
							// the annotations are sorted with BookComparator mode 8.
							FrontEpubCFIAnnotation[] annotations = (FrontEpubCFIAnnotation[]) jsonParser.fromJson(
									((FrontEpubAnnotation) iterator.next()).getAnnotations(), FrontEpubCFIAnnotation[].class);
							if (annotations == null) {
								continue;
							}
							Arrays.sort(annotations, new BookComparator(8));
							for (FrontEpubCFIAnnotation annotation : annotations) {
								// The note block is added only when the note text is not empty.
								// All user text is escaped with Html.escapeHtml before it is
								// inserted.
								String noteHtml = !TextUtils.isEmpty(annotation.getNotes())
										? "<div  class='note-text'>" + Html.escapeHtml(annotation.getNotes()) + "</div>\n" : "";
								String contentColor = annotation.getColor();
								// annotation-color-1, -2 and -3 map to the green, red and yellow
								// classes. Any other value, including null, uses gray.
								String contentClass = "annotation-color-1".equals(contentColor) ? "highlight-content-green"
										: "annotation-color-2".equals(contentColor) ? "highlight-content-red"
										: "annotation-color-3".equals(contentColor) ? "highlight-content-yellow"
										: "highlight-content-gray";
								String markColor = annotation.getColor();
								String markClass = "annotation-color-1".equals(markColor) ? "highlight-mark-green"
										: "annotation-color-2".equals(markColor) ? "highlight-mark-red"
										: "annotation-color-3".equals(markColor) ? "highlight-mark-yellow"
										: "highlight-mark-gray";
								// updateTime is in seconds. Example: 1700000000 becomes
								// 1700000000000 ms before formatting as yyyy/MM/dd HH:mm in the
								// device's time zone.
								String updateTime = format.format(new Date(annotation.getUpdateTime() * 1000L));
								notesBuffer.append("<div class='note-container'>\n      <div class='note-heading'>\n        <div class='note-chapter'>"
										+ (annotation.getChapterTitle() == null ? "" : Html.escapeHtml(annotation.getChapterTitle()))
										+ "</div>\n        <div class='note-time'>" + updateTime
										+ "</div>\n      </div>\n      <div class='highlight-section'>\n        <div class='highlight-mark-container'>\n          <div class='"
										+ markClass + "'></div>\n        </div>\n        <div class='" + contentClass + "'>\n"
										+ Html.escapeHtml(annotation.getText()) + "        </div>\n      </div>\n" + noteHtml
										+ "    </div>");
							}
						}
						StringBuffer fullBuffer = buffer.append(notesBuffer);
						// The footer shows the asset's owner name, or, when that is empty, the
						// bookLocation of the account whose key is the asset's vendor.
						String vendorName = PlaybackTimeline.getInstance().findBook(asset.getVendor()).bookLocation;
						html = fullBuffer.append(String.format("<div class='footer'>%1$s</div>",
								escapeText(!TextUtils.isEmpty(asset.getOwnerName()) ? asset.getOwnerName() : vendorName)))
								.append("\n   </div></body></html>\n").toString();
					} else {
						html = null;
					}
				} else {
					html = null;
				}
			} else {
				html = null;
			}
		} else {
			new SimpleDateFormat("yyyy/MM/dd HH:mm");
			// Non-EPUB notes are exported only when the non-EPUB download is complete, because the
			// page thumbnails come from the downloaded files.
			if (asset.getNonepubDownloadStatus() == DownloadStatus.COMPLETED) {
				// Ids of pages that have ink notes; with none, html stays null.
				ArrayList pageIds = new AssetStore(14).getNotePageIds(asset.getSerialId());
				if (pageIds.size() != 0) {
					boolean imported = importStatus == asset.getStatus();
					String publisher;
					String date;
					PublicationMetadata publication;
					// For imported books, creator briefly holds the date: creator is set to the
					// metadata date when present, date takes that value, and creator then takes
					// the metadata creator. Metadata with no date leaves date as the empty string
					// set earlier.
					if (imported) {
						publication = com.bumptech.glide.f_2.parseEpub(asset.getRefId());
						if (publication != null) {
							Map metadata = publication.renditionProperties;
							if (metadata != null) {
								String metaCreator = metadata.get("creator") != null ? (String) publication.renditionProperties.get("creator") : "";
								publisher = publication.renditionProperties.get("publisher") != null ? (String) publication.renditionProperties.get("publisher") : "";
								if (publication.renditionProperties.get("date") != null) {
									creator = (String) publication.renditionProperties.get("date");
								}
								date = creator;
								creator = metaCreator;
							} else {
								date = "";
								publisher = "";
							}
						} else {
							date = "";
							publisher = "";
						}
					} else {
						publication = com.bumptech.glide.f_2.loadOpfForBook(coverPath.substring(0, coverPath.indexOf("") + 1), asset.getId());
						creator = asset.getAuthor();
						publisher = asset.getPublisher();
						date = asset.getPublishDate();
					}
					if (publication != null && publication.spineItems != null) {
						String coverBase64;
						// The cover is embedded as Base64 because the exported file must stand
						// alone. A missing file on an imported book falls back to a built-in
						// drawable chosen by the publisher field, which stores the BookType value,
						// compressed as JPEG at quality 100.
						if (coverPath != null) {
							try {
								File file = new File(coverPath);
								byte[] bytes;
								if (file.exists()) {
									bytes = new byte[(int) file.length()];
									FileInputStream stream = new FileInputStream(file);
									stream.read(bytes);
									stream.close();
								} else if (imported) {
									Bitmap bitmap;
									if (String.valueOf(BookType.EPUB.value).equals(asset.getPublisher())) {
										bitmap = BitmapFactory.decodeResource(box.getResources(), R.drawable.import_epub);
									} else if (String.valueOf(BookType.TXT.value).equals(asset.getPublisher())) {
										bitmap = BitmapFactory.decodeResource(box.getResources(), R.drawable.import_txt);
									} else if (String.valueOf(BookType.PDF.value).equals(asset.getPublisher())) {
										bitmap = BitmapFactory.decodeResource(box.getResources(), R.drawable.import_pdf);
									} else {
										bitmap = null;
									}
									if (bitmap != null) {
										ByteArrayOutputStream stream = new ByteArrayOutputStream();
										bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
										bytes = stream.toByteArray();
									} else {
										bytes = null;
									}
								} else {
									bytes = null;
								}
								coverBase64 = Base64Util.encode(bytes);
							} catch (Exception e) {
								e.printStackTrace();
								coverBase64 = null;
							}
						} else {
							coverBase64 = null;
						}
						// The heading uses inline styles instead of classes, puts the cover in as
						// a data URI, and ends with a fixed notice line in blue.
						String heading = StringConcat.startWith("<div style='display: flex; flex-wrap: wrap; justify-content: center; padding-bottom: 36px;'> \n<div style='align-items: start; display: flex; flex: 0 0 120px; justify-content: center; padding-bottom: 28px;'><img style='max-width: 120px;' src='data:image/png;base64, ",
								coverBase64,
								"' alt='' /></div> \n<div style='flex: 1 1 300px; font-size: 16px; padding: 0 16px;'> \n<div style='font-size: 22px; font-weight: 500; padding-bottom: 12px;'>")
								.append(escapeText(asset.getTitle()))
								.append("</div> \n<div style='font-size: inherit; padding-bottom: 4px;'>").append(escapeText(creator))
								.append("</div> \n<div style='font-size: inherit; padding-bottom: 4px;'>").append(escapeText(publisher))
								.append("</div> \n<div style='font-size: inherit; padding-bottom: 4px;'>").append(escapeText(date))
								.append("</div> \n<div style='color: #4a82e3; font-size: inherit; padding-bottom: 4px;'>\u56e0\u7248\u6b0a\u7de3\u6545\uff0c\u53ea\u80fd\u63d0\u4f9b\u5167\u5bb9\u7e2e\u5716\u5c0d\u61c9\u7b46\u8a18\u7576\u4f5c\u9810\u89bd\uff0c\u60a8\u53ef\u4ee5\u900f\u904e\u4e0b\u8f09\u53d6\u5f97\u5b8c\u6574\u6bd4\u4f8b\u7684\u7b46\u8a18 svg</div> \n</div> \n</div>\n")
								.toString();
						StringBuffer buffer = new StringBuffer("<!DOCTYPE html>\n<html><head>\n      <meta charset=\"UTF-8\">\n      <meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0\">\n      <style>\n      </style>\n   </head><body>\n  <div style=\"\n         font-size: 18px;\n         margin: 28px 20px;\n         max-width: 680px;\">");
						buffer.append(heading);
						StringBuilder builder = new StringBuilder();
						// Each page with strokes becomes a 300 px wide, relatively positioned
						// block. Its thumbnail is drawn first and each stroke is laid over it as
						// an absolutely positioned SVG.
						for (int page = 0; page < pageIds.size(); page++) {
							String pageId = (String) pageIds.get(page);
							ArrayList strokes = new AssetStore(14).getStrokes(asset.getSerialId(), pageId);
							if (strokes.size() > 0) {
								// A page id's position in the spine gives the manifest file at the
								// same index. The thumbnail path is publication.language +
								// /thumbs/ + that file name without its extension + .jpg; for
								// page3.xhtml that is .../thumbs/page3.jpg.
								int index = publication.spineItems.indexOf(pageId);
								String pageFile = (String) publication.manifestItems.get(index);
								String thumbPath = publication.language + "/thumbs/" + pageFile.substring(0, pageFile.indexOf(".")) + ".jpg";
								File file = new File(thumbPath);
								String thumbBase64;
								try {
									byte[] bytes;
									if (file.exists()) {
										bytes = new byte[(int) file.length()];
										FileInputStream stream = new FileInputStream(file);
										stream.read(bytes);
										stream.close();
									} else {
										bytes = null;
									}
									if (bytes != null) {
										thumbBase64 = Base64Util.encode(bytes);
									} else {
										thumbBase64 = null;
									}
								} catch (Exception e) {
									e.printStackTrace();
									thumbBase64 = null;
								}
								builder.append("<div style=\"\n     height: auto;\n     line-height: 1.65;\n     padding: 12px 0 40px 0;\n     width: 300px;\">\n<div style=\"position: relative;width: 100%;overflow: hidden;\">\n");
								if (thumbBase64 != null) {
									builder.append("<img style='position: relative; top:0px; left:0px; z-index:0; width: 100%;' src='data:image/png;base64, "
											+ thumbBase64 + "");
								}
							}
							// Each stroke gets its own SVG whose viewBox is the stroke's canvas
							// size, so points in canvas units scale to the 300 px block.
							for (int s = 0; s < strokes.size(); s++) {
								StringBuilder svg = new StringBuilder();
								InkStroke stroke = (InkStroke) strokes.get(s);
								int canvasWidth = stroke.canvasWidth;
								int canvasHeight = stroke.canvasHeight;
								String strokeColor = stroke.getColorHex();
								svg.append("<svg width=\"100%\" height=\"100%\" viewbox=\"0 0 " + canvasWidth + " " + canvasHeight
										+ "");
								ArrayList points = stroke.points;
								SvgPath path = null;
								int pending = 1;
								int next;
								// Consecutive segments of equal width are merged into one path
								for (int p = 0; p < points.size() - 1; p = next) {
									HyPointF from = (HyPointF) points.get(p);
									next = p + 1;
									PointF to = (HyPointF) points.get(next);
									float x = from.x;
									float y = from.y;
									float x1 = to.x;
									float y1 = to.y;
									float width = from.scale;
									// A width of 0 is treated as 5, and any width below 3.5 is
									// raised to 3.5. Example: 0 gives 5, 2.0 gives 3.5, 4.2 stays
									// 4.2.
									if (width == 0.0F) {
										width = 5.0F;
									}
									if (width < 3.5F) {
										width = 3.5F;
									}
									if (path == null) {
										path = new SvgPath();
										path.strokeWidth = width;
										path.startX = x;
										path.startY = y;
										path.addPoint(new PointF(x1, y1));
										path.strokeColor = strokeColor;
									} else if (path.strokeWidth == width) {
										path.addPoint(new PointF(x, y));
										path.addPoint(new PointF(x1, y1));
										pending = 1;
									} else {
										path.addPoint(new PointF(x, y));
										path.addPoint(new PointF(x1, y1));
										int size = points.size();
										p += 2;
										if (size > p) {
											PointF after = (HyPointF) points.get(p);
											path.addPoint(new PointF(after.x, after.y));
										}
										svg.append(path);
										svg.append("\n\n");
										path = new SvgPath();
										path.strokeWidth = width;
										path.startX = x;
										path.startY = y;
										path.addPoint(new PointF(x1, y1));
										path.strokeColor = strokeColor;
										pending = 0;
									}
								}
								// pending is 0 only when the last segment changed width. Then the
								// path started by that change is not written, because the path
								// before it was already written in the loop.
								if (pending != 0) {
									svg.append(path);
									svg.append("\n\n");
								}
								StringBuilder svgDone = svg.append("</svg>\n");
								builder = builder.append("<div style=\"position: absolute; top: 0; left:0; z-index: 0; width: 100%;\">\n");
								builder.append(svgDone);
								builder.append("</div>\n");
							}
							// Closes the thumbnail wrapper and the page block opened for this
							// page.
							if (strokes.size() > 0) {
								builder.append("</div>\n</div>\n\n");
							}
						}
						StringBuffer fullBuffer = buffer.append(builder);
						String vendorName = PlaybackTimeline.getInstance().findBook(asset.getVendor()).bookLocation;
						html = fullBuffer.append(String.format("<div style=\"color: rgba(0, 0, 0, 0.75);\n            font-size: 14px;\n            padding: 0 0 4px 0;\n            text-align: center;\" align=\"center\">%1$s</div>",
								escapeText(!TextUtils.isEmpty(asset.getOwnerName()) ? asset.getOwnerName() : vendorName)))
								.append("\n   </div></body></html>\n").toString();
					} else {
						html = null;
					}
				} else {
					html = null;
				}
			} else {
				html = null;
			}
		}
		// saveExportHtml returns null on any write failure; then nothing more happens and no
		// message is shown.
		if (html != null) {
			String savedPath = box.saveExportHtml(html, asset.getTitle());
			if (savedPath != null) {
				File file = new File(savedPath);
				if (file.exists()) {
					if (saveToDownloads) {
						try {
							// On API 29 and later the file is copied into Downloads through
							// MediaStore, in 1 KB chunks from the private copy. A null URI or null
							// output stream skips the copy, but the confirmation dialog is still
							// shown.
							if (Build.VERSION.SDK_INT >= 29) {
								ContentResolver contentResolver = box.getApplicationContext().getContentResolver();
								ContentValues values = new ContentValues();
								values.put("_display_name", file.getName());
								values.put("mime_type", "text/html");
								values.put("relative_path", Environment.DIRECTORY_DOWNLOADS);
								Uri uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
								if (uri != null) {
									try {
										OutputStream stream = contentResolver.openOutputStream(uri);
										if (stream != null) {
											byte[] bytes = new byte[1024];
											BufferedInputStream input = new BufferedInputStream(new FileInputStream(file));
											while (true) {
												int read = input.read(bytes);
												if (read == -1) {
													break;
												}
												stream.write(bytes, 0, read);
											}
											input.close();
											stream.close();
										}
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							} else {
								// Before API 29 the file is copied into the public Downloads
								// directory by a helper.
								File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
								File target = new File(downloadDir, file.getName());
								target.getAbsolutePath();
								android.support.v4.media.session.b_2.e(file, target, null);
							}
							new AlertDialog.Builder(box, 0)
									.setMessage("" + file.getName())
									.setPositiveButton(R.string.common_confirm, null).show();
						} catch (IOException e) {
							// An IOException from the copy is thrown again as an unchecked
							// exception, so it is not reported with a dialog.
							throw new RuntimeException(e);
						}
					} else {
						// The share path exposes the private file through the package's .provider
						// FileProvider authority. Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, so the
						// receiving app can read it.
						Uri uri = FileProvider.getUriForFile(box, box.getApplicationContext().getPackageName() + ".provider", file);
						Intent intent = new Intent("android.intent.action.SEND");
						intent.putExtra("android.intent.extra.STREAM", uri);
						intent.setDataAndType(uri, "text/html");
						intent.addFlags(1);
						box.startActivity(Intent.createChooser(intent, "BookReader"));
					}
				}
			}
		} else {
			Toast.makeText(box, box.getString(R.string.box_menu_export_emtpy), 0).show();
		}
	}

	/**
	 * Looks up, in batches, which of the given assets' serial ids AssetStore reports, and returns
	 * all results in batch order. A list of 1700 assets makes three queries: 800, 800 and 100.
	 */
	public static ArrayList collectSerialIds(List list) {
		AssetStore store = new AssetStore(7);
		ArrayList allSerialIds = new ArrayList<>();
		int i1 = 0;
		while (i1 < list.size()) {
			ArrayList batch = new ArrayList<>();
			int n = 0;
			// Queries are split into batches of at most 800 ids
			for (; n < 800 && i1 < list.size(); i1++, n++) {
				AssetBase asset = (AssetBase) list.get(i1);
				// Assets with a null serial id are left out of the query but still count toward
				// the 800, so a batch can hold fewer ids.
				if (asset.getSerialId() != null) {
					batch.add(asset.getSerialId());
				}
			}
			allSerialIds.addAll(store.queryBySerialIds((String[]) batch.toArray(new String[batch.size()])));
		}
		return allSerialIds;
	}

	/**
	 * Reads Info.json from the given serial's current folder under filesDirPath and returns its
	 * version and build joined by a dot. Any failure, including a missing file or a JSON field
	 * that does not parse, returns null.
	 */
	public static String getModuleVersion(String readerSerial) {
		try {
			File jsonFile = new File(AppConfig.filesDirPath + "" + readerSerial + "/current/Info.json");
			InputStream stream = new FileInputStream(jsonFile);
			StringBuilder jsonText = new StringBuilder();
			// Reads in 10000-byte chunks while available() reports bytes. Each chunk is decoded on
			// its own with the platform charset.
			while (stream.available() > 0) {
				byte[] buffer = new byte[10000];
				int bytesRead = stream.read(buffer);
				if (bytesRead == -1) {
					break;
				}
				jsonText.append(new String(buffer, 0, bytesRead));
			}
			EInkReaderInfo info = (EInkReaderInfo) new com.google.gson.Gson().fromJson(jsonText.toString(), EInkReaderInfo.class);
			return info.getVersion() + "." + info.getBuild();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Only for the "ralrelix" vendor (compared in lower case): marks the category sync record for
	 * recordKey as edited, or creates one with empty content when none exists. Either way the
	 * record carries the EDIT state.
	 */
	public static void saveBookRecord(String vendor, String recordKey) {
		if ("ralrelix".equals(vendor.toLowerCase())) {
			AssetStore store = new AssetStore(9);
			SyncRecord syncRecord = store.findCategory(vendor, recordKey);
			if (syncRecord != null) {
				EditState edit = EditState.EDIT;
				// The update is written only when the record is not already in the EDIT state, so
				// repeated calls do not rewrite it.
				if (!edit.value.equals(syncRecord.editState)) {
					syncRecord.editState = edit.value;
					store.updateRecord(syncRecord);
				}
			} else {
				SyncRecord newRecord = new SyncRecord();
				newRecord.recordKey = recordKey;
				newRecord.vendor = vendor;
				newRecord.content = "";
				newRecord.dataType = ReadingDataType.BOOKCATEGORY.value;
				newRecord.editState = EditState.EDIT.value;
				newRecord.updateTime = androidx.fragment.app.m.f(1000L);
				store.insertRecord(newRecord);
			}
		}
	}

	/** Opens the asset of the import menu (its read button) as a tap on its cover does. */
	public static void openAssetFromMenu(ZalneTorBase box, Asset asset) {
		box.openAsset(asset, false);
	}

	/**
	 * Builds and stores the Evernote session singleton. An existing login exports right away;
	 * otherwise authentication starts, and onActivityResult runs the export on request code 14390
	 * with a success result.
	 */
	public static void loginEvernote(ZalneTorBase box) {
		box.evernotePrefs = box.getSharedPreferences("EVERNOTE", 0);
		EvernoteSession session = new EvernoteSession.Builder(box).setEvernoteService(EvernoteConfig.SERVICE)
				.setSupportAppLinkedNotebooks(true).build("YOUR_EVERNOTE_CONSUMER_KEY", "").asSingleton();
		if (!EvernoteSession.getInstance().isLoggedIn()) {
			session.authenticate(box);
		} else {
			box.exportToEvernote();
		}
	}

	/**
	 * Gives the category control's text and icon children the active or inactive blue and a
	 * matching background. Children of other view types are left unchanged.
	 */
	public final void setCategoryTint(boolean active) {
		for (int i1 = 0; i1 < categorySpinnerWrap.getChildCount(); i1++) {
			View child = categorySpinnerWrap.getChildAt(i1);
			if (child instanceof TextView) {
				((TextView) child).setTextColor(androidx.core.content.ContextCompat.getColor(this, active ? R.color.blue_68ADF5 : R.color.blue_7787A3));
			} else if (child instanceof ImageView) {
				((ImageView) child).setImageTintList(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(this,
						active ? R.color.blue_68ADF5 : R.color.blue_7787A3)));
			}
		}
		categorySpinnerWrap.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, active ? R.color.blue_144C92FB : R.color.transparent));
	}

	/**
	 * Rebuilds every per-account box list from the database. The lists are cleared first, so each
	 * call starts empty and no asset is counted twice. Imported books are read once; then each
	 * non-guest account adds its collection rows and, depending on its key, its bought and
	 * subscription books ("ralrelix") or its available, expired and reserved books (any other
	 * key). Bought and available books are sorted afterward, and their serial ids are collected.
	 */
	public final void loadBoxLists() {
		ArrayList lendAssets = mainAssets;
		lendAssets.clear();
		ArrayList expired = expiredList;
		expired.clear();
		ArrayList reserved = reservedList;
		reserved.clear();
		ArrayList bought = buyList;
		bought.clear();
		ArrayList collection = collectionList;
		collection.clear();
		lendSerialIds.clear();
		buySerialIds.clear();
		otherSerialIds.clear();
		ArrayList subscriptions = subscriptionList;
		subscriptions.clear();
		PlaybackTimeline timeline = PlaybackTimeline.getInstance();
		timeline.loadBooks();
		ArrayList entries = timeline.entries;
		AssetStore store = new AssetStore(1);
		importedList.clear();
		importedList.addAll(store.getImportedAssets());
		int seed = StringCodec.seed();
		StringCodec.decode(63,
				seed * 2 % seed != 0
				? com.google.android.play.core.appupdate.b_2.t(31, "")
				: "");
		int seed2 = StringCodec.seed();
		StringCodec.decode(58,
				seed2 * 2 % seed2 != 0
				? com.google.android.play.core.appupdate.b_2.t(71, "")
				: "");
		SQLiteDatabase database = DatabaseHelper.getDatabase();
		int seed3 = StringCodec.seed();
		// Runs one statement from the codec on the shared database before the per-account queries.
		database.execSQL(StringCodec.decode(1767,
				seed3 * 5 % seed3 != 0 ? com.google.android.play.core.appupdate.b_2.t(40, "")
				: ""));
		// The available box's sort key defaults to expired_date_decrease, which is handled again
		// at the end of this method.
		SharedPreferences sortPrefs = getSharedPreferences("SORT_KEY", 0);
		String lendSortKey = sortPrefs.getString("LEND_SORT_KEY", "expired_date_decrease");
		for (BookEntry entry : (ArrayList<BookEntry>) entries) {
			String userId = entry.bookSession.userId;
			if (!AppConfig.guestVendor.equals(entry.bookKey)) {
				String vendor = entry.bookKey;
				ArrayList collected = new ArrayList<>();
				Cursor cursor = null;
				try {
					int querySeed = com.google.android.play.core.appupdate.b_2.s();
					String tableKey;
					if (querySeed * 2 % querySeed != 0) {
						tableKey = com.google.android.play.core.appupdate.b_2.t(1, "");
					} else {
						tableKey = "";
					}
					String table = com.google.android.play.core.appupdate.b_2.t(28, tableKey);
					int whereSeed = com.google.android.play.core.appupdate.b_2.s();
					String whereKey;
					if (whereSeed * 5 % whereSeed != 0) {
						whereKey = StringCodec.decode(44, "");
					} else {
						whereKey = "";
					}
					// Collection rows are selected with two bound arguments, the account key and
					// the user id, in that order.
					cursor = database.query(table, null,
							com.google.android.play.core.appupdate.b_2.t(5, whereKey),
							new String[]{vendor, userId}, null, null, null);
					if (cursor.moveToFirst()) {
						int count = cursor.getCount();
						// Each row is read with readCollect, and then the cursor moves to the next
						// row.
						for (int i = 0; i < count; i++) {
							collected.add(AssetStore.readCollect(cursor));
							cursor.moveToNext();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (cursor != null) {
						cursor.close();
					}
					// The cursor is closed and SQLite memory released even when the query fails. A
					// failure only leaves that account's collection rows out.
					SQLiteDatabase.releaseMemory();
				}
				collection.addAll(collected);
				// The whole collection list is sorted again after each account, so rows from all
				// accounts end up in one order.
				Collections.sort(collection, new BookComparator(3));
			}
			// The "ralrelix" account refreshes with TRUE and other accounts with null. The guest
			// vendor is never refreshed.
			if (!AppConfig.guestVendor.equals(entry.bookKey) && !"ralrelix".equals(entry.bookKey)) {
				store.refreshAssets(entry.bookKey, userId, null);
			}
			if ("ralrelix".equals(entry.bookKey)) {
				store.refreshAssets(entry.bookKey, userId, Boolean.TRUE);
			}
			if (!AppConfig.guestVendor.equals(entry.bookKey)) {
				if ("ralrelix".equals(entry.bookKey)) {
					String buySortKey = sortPrefs.getString("BUY_SORT_KEY", "buy_date_decrease");
					String subscriptionSortKey = sortPrefs.getString("SUBSCRIPTION_SORT_KEY", "buy_date_decrease");
					// Bought books are those queried with FALSE; subscriptions are those queried
					// with TRUE plus the expired ones queried with TRUE. Each list uses its own
					// sort key, defaulting to buy_date_decrease.
					bought.addAll(store.getAssets(entry.bookSession, buySortKey, Boolean.FALSE));
					AccountInfo account = entry.bookSession;
					Boolean subscribed = Boolean.TRUE;
					subscriptions.addAll(store.getAssets(account, subscriptionSortKey, subscribed));
					subscriptions.addAll(store.getExpiredAssets(entry.bookSession, subscribed));
				} else {
					lendAssets.addAll(store.getAssets(entry.bookSession, lendSortKey, null));
					expired.addAll(store.getExpiredAssets(entry.bookSession, null));
					reserved.addAll(new AssetDao(8).getReserveAssets(entry.bookSession));
				}
			}
		}
		// A sort failure, for example an element the comparator cannot handle, is only logged, and
		// the list keeps its query order.
		try {
			int size = bought.size();
			BookComparator comparator = this.assetSortComparator;
			if (size > 0) {
				Collections.sort(bought, comparator);
			}
			if (lendAssets.size() > 0) {
				Collections.sort(lendAssets, comparator);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Serial ids for the adapter are collected after sorting. otherSerialIds is cleared above
		// but not refilled here.
		lendSerialIds = collectSerialIds(lendAssets);
		buySerialIds = collectSerialIds(bought);
		// For either expiry sort key the available list is sorted again by expiry date, overriding
		// the comparator sort above.
		if (lendSortKey != null && (lendSortKey.equals("expired_date_decrease") || lendSortKey.equals("expired_date_increase"))) {
			boolean descending = lendSortKey.equals("expired_date_decrease");
			Collections.sort(lendAssets, new ExpireDateComparator(descending));
		}
	}

	/**
	 * Decides which category narrows the current box. A saved field category (type and name) for
	 * boxes 1 to 5 takes precedence. Without one, a tag category saved per account is looked up,
	 * and its asset ids go into categoryIds with categoryType set to 7. Either way the category
	 * label text is updated.
	 */
	public final void loadCategoryFilter() {
		categoryIds.clear();
		String accountType;
		String accountId;
		// Only the bought box (1) uses the "ralrelix" account's key and id for the tag lookup.
		// Other boxes build the key from two empty strings, giving ":".
		if (boxType == 1) {
			PlaybackTimeline timeline = PlaybackTimeline.getInstance();
			timeline.loadBooks();
			ArrayList accounts = timeline.entries;
			if (accounts != null && accounts.size() != 0) {
				accountType = "";
				accountId = "";
				for (BookEntry entry : (ArrayList<BookEntry>) accounts) {
					if ("ralrelix".equals(entry.bookKey)) {
						accountType = entry.bookKey;
						accountId = entry.bookSession.userId;
					}
				}
			} else {
				accountType = "";
				accountId = "";
			}
		} else {
			accountType = "";
			accountId = "";
		}
		categoryType = -1;
		categoryValue = "";
		int index = 0;
		SharedPreferences sharedPreferences = getSharedPreferences("ASSET_CATEGORY_SETTING", 0);
		categoryPrefs = sharedPreferences;
		// Preference keys per box: 1 buy, 2 lend, 3 subscription, 4 collect, 5 expire. Boxes 0, 6,
		// 7 and 8 never get a saved field category.
		int type = boxType;
		if (type != 1) {
			if (type != 2) {
				if (type != 3) {
					if (type != 4) {
						if (type == 5 && (categoryType = sharedPreferences.getInt("categoryExpireType", -1)) != -1) {
							categoryValue = categoryPrefs.getString("categoryExpireName", "");
						}
					} else if ((categoryType = sharedPreferences.getInt("categoryCollectType", -1)) != -1) {
						categoryValue = categoryPrefs.getString("categoryCollectName", "");
					}
				} else if ((categoryType = sharedPreferences.getInt("categorySubscriptionType", -1)) != -1) {
					categoryValue = categoryPrefs.getString("categorySubscriptionName", "");
				}
			} else if ((categoryType = sharedPreferences.getInt("categoryLendType", -1)) != -1) {
				categoryValue = categoryPrefs.getString("categoryLendName", "");
			}
		} else if ((categoryType = sharedPreferences.getInt("categoryBuyType", -1)) != -1) {
			categoryValue = categoryPrefs.getString("categoryBuyName", "");
		}
		if (categoryType != -1) {
			setCategoryLabel(categoryValue);
			return;
		}
		// The tag id is stored under accountType:accountId, for example "ralrelix:12345"; "-1"
		// means no tag is selected.
		String categoryId = getSharedPreferences("CATEGORY_TAG_SELECTED", 0).getString(accountType + ":" + accountId, "-1");
		if (!"-1".equals(categoryId)) {
			int seed = StringCodec.seed();
			StringBuilder builder = androidx.fragment.app.m.s(seed * 5 % seed != 0
					? StringCodec.decode(92, "") : "", 343);
			int seed2 = StringCodec.seed();
			StringBuilder queryBuilder = builder.append(StringCodec.decode(6,
					seed2 * 2 % seed2 != 0 ? StringCodec.decode(107, "")
					: ""))
					.append(DeviceStatus.ACTIVE.getValue());
			int seed3 = StringCodec.seed();
			String selectQuery = DecodedBuilder.decodeAfter(seed3 * 2 % seed3 != 0 ? com.google.android.play.core.appupdate.b_2.t(24, "")
					: "", 1265, queryBuilder);
			SQLiteDatabase db = DatabaseHelper.getDatabase();
			db.execSQL(selectQuery);
			AssetInfo selectedCategory = null;
			Cursor cursor = null;
			try {
				int seed4 = StringCodec.seed();
				String table = StringCodec.decode(70,
						seed4 * 3 % seed4 == 0 ? ""
						: com.google.android.play.core.appupdate.b_2.t(64, ""));
				int seed5 = StringCodec.seed();
				// The category row is selected with two bound arguments, the saved category id and
				// the ACTIVE device status value.
				cursor = db.query(table, null,
						StringCodec.decode(162,
						seed5 * 2 % seed5 == 0 ? ""
						: com.google.android.play.core.appupdate.b_2.t(41, "")),
						new String[]{categoryId, DeviceStatus.ACTIVE.getValue()}, null, null, null);
				if (cursor.moveToFirst()) {
					// readSyncRecord2 is called once per row count without moving the cursor in
					// this loop, and the last value read is kept.
					for (; index < cursor.getCount(); index++) {
						selectedCategory = AssetDao.readSyncRecord2(cursor);
					}
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				SQLiteDatabase.releaseMemory();
			}
			// The label shows the record's isbn field, while the asset ids are looked up by its
			// title field.
			if (selectedCategory != null) {
				setCategoryLabel(selectedCategory.isbn);
				if ((categoryIds = new AssetDao(2).getCategoryAssetIds(accountType, accountId, selectedCategory.title)).size() == 0) {
					// The sentinel keeps categoryIds non-empty. applyAssetList filters by ids only
					// when the list has entries, so an empty tag shows no books instead of all of
					// them.
					categoryIds.add("#####");
				}
				categoryType = 7;
			} else {
				setCategoryLabel(getString(R.string.asset_category_all_book));
			}
		} else {
			setCategoryLabel(getString(R.string.asset_category_all_book));
		}
	}

	/**
	 * Sets the category label. Only the all-books text hides the clear icon and uses the inactive
	 * tint. A null categoryText (views not bound yet) skips everything.
	 */
	public final void setCategoryLabel(String label) {
		TextView view = categoryText;
		if (view != null) {
			view.setText(label);
			if (categoryText.getText().equals(getString(R.string.asset_category_all_book))) {
				categoryClearIcon.setVisibility(8);
				setCategoryTint(false);
			} else {
				categoryClearIcon.setVisibility(0);
				setCategoryTint(true);
			}
		}
	}

	/**
	 * Decides what shows when the current list is empty: the saved query history (search box,
	 * blank query), or the empty hint with the filter bar hidden when nothing narrows the list. A
	 * non-empty list only hides the hint and history and shows the filter bar.
	 */
	public final void updateEmptyState() {
		noLendBookLayout.setVisibility(8);
		queryHistoryLayout.setVisibility(8);
		filterLayout.setVisibility(0);
		List list = currentList;
		if (list == null || list.size() == 0) {
			// Search with a blank query shows saved history instead of the empty hint. The early
			// return skips the code below, including the hint.
			if (boxType == 8) {
				SearchView search = this.searchView;
				if (search == null || search.getQuery() == null || "".equals(this.searchView.getQuery().toString())) {
					queryHistoryLayout.setVisibility(8);
					noLendBookLayout.setVisibility(8);
					String history = searchHistoryPrefs.getString("query_history", "");
					if (!"".equals(history)) {
						queryHistoryLayout.setVisibility(0);
						// The history adapter and its two listeners (cases 23 and 24) are created
						// once and reused.
						if (this.queryHistoryAdapter == null) {
							ZalneTorMenuClickListener selectListener = new ZalneTorMenuClickListener(this, 23);
							SearchAdapter adapter = new SearchAdapter();
							adapter.clickListener = selectListener;
							this.queryHistoryAdapter = adapter;
							adapter.extra = new ZalneTorMenuClickListener(this, 24);
						}
						// History is a single string with entries separated by ";&". Example:
						// "cat;&dog" gives two rows.
						List records = Arrays.asList(history.split(";&"));
						ArrayList queries = new ArrayList<>(records);
						SearchAdapter adapter = this.queryHistoryAdapter;
						adapter.items = queries;
						queryHistoryView.setAdapter(adapter);
						return;
					}
				}
			}
			// The filter bar is hidden when no filter option and no category is active, and also
			// when the box's source list is empty, except in the imported box.
			if (!filterHelper.isAnyFilterSelected() && categoryType == -1) {
				filterLayout.setVisibility(8);
			}
			List activeList = getCurrentList();
			if ((activeList == null || activeList.size() == 0) && boxType != 7) {
				filterLayout.setVisibility(8);
			}
			noLendBookLayout.setVisibility(0);
		}
		// Search always keeps the filter bar visible.
		if (boxType == 8) {
			filterLayout.setVisibility(0);
		}
	}

	/**
	 * Adds the permission to deniedList when it is not granted (0 is PERMISSION_GRANTED).
	 */
	public final void addPermissionIfDenied(String permission, ArrayList deniedList) {
		if (androidx.core.content.ContextCompat.checkSelfPermission(this, permission) != 0) {
			deniedList.add(permission);
			androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
		}
	}

	/**
	 * Points the shared sdcard paths at the new folder and persists both the folder and a
	 * folder-changed flag. sdcardDataPath becomes folder + app package + separator.
	 */
	public final void setSdcardFolder(String folder) {
		AppConfig.sdcardFolder = folder;
		String assetFolder = AppConfig.sdcardFolder;
		String folderName = AppConfig.appPackage;
		String separator = File.separator;
		AppConfig.sdcardDataPath = assetFolder + folderName + separator;
		SharedPreferences sp = getSharedPreferences("sdcard_folder", 0);
		sp.edit().putString("sdcard_folder", folder).apply();
		sp.edit().putBoolean("ASSET_FOLDER_CHANGE", true).apply();
		// internalStorage is true only when the folder is exactly filesDirPath followed by the
		// separator.
		internalStorage = StringConcat.appendBoth(new StringBuilder(), AppConfig.filesDirPath, separator).equals(AppConfig.sdcardFolder);
	}

	/**
	 * Requests notification permission on API 33 and later, storage write permission below that,
	 * and phone state everywhere, using request code 101. Returns true only when none needed
	 * asking; the answer arrives in onRequestPermissionsResult.
	 */
	public final boolean checkPermissions() {
		ArrayList deniedList = new ArrayList<>();
		if (Build.VERSION.SDK_INT >= 33) {
			addPermissionIfDenied("android.permission.POST_NOTIFICATIONS", deniedList);
		} else {
			addPermissionIfDenied("android.permission.WRITE_EXTERNAL_STORAGE", deniedList);
		}
		addPermissionIfDenied("android.permission.READ_PHONE_STATE", deniedList);
		if (deniedList.size() > 0) {
			androidx.core.app.ActivityCompat.requestPermissions(this, (String[]) deniedList.toArray(new String[deniedList.size()]), 101);
			return false;
		}
		return true;
	}

	/**
	 * Showing only sets the spinner visible; the clear icon's visibility is left to
	 * setCategoryLabel. Hiding removes both.
	 */
	public final void setCategoryVisible(boolean visible) {
		categorySpinner.setVisibility(0);
		if (!visible) {
			categorySpinner.setVisibility(8);
			categoryClearIcon.setVisibility(8);
		}
	}

	/**
	 * Rebuilds the box grid with a new column count. The recycled views and the adapter are
	 * cleared first, so no holder laid out for the old span count is reused.
	 */
	public final void rebuildGrid(boolean gridMode) {
		ZalneTorAdapter adapter = boxAdapter;
		if (adapter != null && boxRecyclerView != null) {
			boxRecyclerView.getRecycledViewPool().clear();
			boxRecyclerView.setAdapter(null);
			boxRecyclerView.removeAllViews();
			int type = boxType;
			boolean narrow = false;
			int columnCount = 1;
			boolean isCollection;
			if (type == 4) {
				isCollection = true;
			} else {
				isCollection = false;
			}
			// narrow is always false, so this gives two columns only for the collection box on
			// screens at least 480 dp wide. Example: 1080 px at density 2 is 540 dp and gives 2
			// columns; 720 px at density 2 is 360 dp and gives 1.
			if (!(getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density < 480.0F
					? true : narrow) & isCollection) {
				columnCount = 2;
			}
			// With false the grid uses gridColumnCount instead of the one or two columns above.
			if (!gridMode) {
				columnCount = gridColumnCount;
			}
			boxRecyclerView.setLayoutManager(new MyGridLayoutManager(columnCount));
			MyGridLayoutManager layoutManager = (MyGridLayoutManager) boxRecyclerView.getLayoutManager();
			layoutManager.setSpanSizeLookup(new HeaderSpanLookup(this, layoutManager, 0));
			ZalneTorAdapter current = boxAdapter;
			// The adapter learns the mode, the collection flag and the span count before it is
			// attached again.
			current.collectionMode = isCollection;
			current.isListMode = gridMode;
			current.spanCount = columnCount;
			boxRecyclerView.setAdapter(current);
		}
	}

	/**
	 * Opens the box with the given number by calling its button handler. Numbers outside 0 to 7,
	 * including search (8), do nothing.
	 */
	public final void selectBoxType(int type) {
		switch (type) {
			case 0:
				onClickShowRecentBtn(findViewById(R.id.boxTypeBtnRecent));
				break;
			case 1:
				onClickShowBuyBtn(findViewById(R.id.boxTypeBtnBuy));
				break;
			case 2:
				onClickShowAvailableBtn(findViewById(R.id.boxTypeBtnAvail));
				break;
			case 3:
				onClickShowSubscriptionBtn(findViewById(R.id.boxTypeBtnHi));
				break;
			case 4:
				onClickShowCollectionBtn(findViewById(R.id.boxTypeBtnFavorite));
				break;
			case 5:
				onClickShowExpiredBtn(findViewById(R.id.boxTypeBtnExp));
				break;
			case 6:
				onClickShowReservedBtn(findViewById(R.id.boxTypeBtnReserved));
				break;
			case 7:
				onClickShowImportBtn(findViewById(R.id.boxTypeBtnImport));
				break;
			default:
				break;
		}
	}

	/**
	 * Warns with a dialog (empty message) when the chosen books folder cannot be read, unless it
	 * is the internal files folder.
	 */
	public final void checkFolderReadable() {
		internalStorage = (AppConfig.filesDirPath + File.separator).equals(AppConfig.sdcardFolder);
		if (!new File(AppConfig.sdcardFolder).canRead() && !internalStorage) {
			new AlertDialog.Builder(this, 0)
					.setMessage("")
					.setPositiveButton(R.string.common_confirm, null).show();
		}
	}

	/**
	 * Empties the query, the results and the result tabs, then rebuilds the empty search list and
	 * its hint.
	 */
	public final void clearSearch() {
		searchQuery = null;
		searchView.setQuery("", false);
		searchList.clear();
		searchTabLayout.setVisibility(8);
		refreshSearchList();
		setEmptyHint(R.string.no_search_asset_hint_title, R.string.no_search_asset_hint, R.drawable.ic_box_search_no_recent, -1);
	}

	/**
	 * Acts only in the search box, where the search view can hold the keyboard.
	 */
	public final void hideKeyboard() {
		if (boxType == 8 && searchView != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
			if (imm != null) {
				imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
				searchView.clearFocus();
			}
		}
	}

	/**
	 * Posts the delayed runnable (case 6) on the main looper when no dialog is queued. It is
	 * posted when force is true, or on every fifth call while prompts are enabled. The counter
	 * increases on each qualifying call, even forced ones, and returns to 0 when posted.
	 */
	public final void maybeShowFeedback(boolean force) {
		if (AppConfig.promptEnabled || force) {
			ArrayList queue = this.dialogQueue;
			if (queue != null && queue.isEmpty() && (++promptCounter == 5 || force)) {
				promptCounter = 0;
				new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this, 6), 200L);
			}
		}
	}

	/**
	 * Shows one launcher page. Example: 25 apps with 12 per page on index 2 shows items 24 to 25
	 * and "3 / 3". The arrows fade to 0.5 alpha at the first and last page.
	 */
	public final void updateAllAppPage() {
		allAppPageInfoText.setText(getString(R.string.asset_page_app_info, String.valueOf(appPageIndex + 1), String.valueOf(appPageCount)));
		allAppPageLeftButton.setAlpha(appPageIndex == 0 ? 0.5F : 1.0F);
		allAppPageRightButton.setAlpha(appPageIndex + 1 == appPageCount ? 0.5F : 1.0F);
		int toIndex = (appPageIndex + 1) * appsPerPage;
		int end = allApps.size() <= toIndex ? allApps.size() : toIndex;
		pageApps = allApps.subList(appPageIndex * appsPerPage, end);
		// The adapter is created on first use with the app click and long-click listeners, then
		// reused for later pages.
		if (allAppAdapter == null) {
			AssetMenuClickListener listener = this.appClickListener;
			PelteToActivity activity = (PelteToActivity) this;
			BookLongClickListener longClickListener = new BookLongClickListener(activity, 1);
			AppListAdapter adapter = allAppAdapter = new AppListAdapter(this, listener, longClickListener);
			settingAllRecycler.setAdapter(adapter);
		}
		AppListAdapter adapter = allAppAdapter;
		adapter.apps = pageApps;
		adapter.notifyDataSetChanged();
		// An empty page hides the page info with INVISIBLE, so the layout keeps its space.
		if (pageApps.size() == 0) {
			allAppPageInfoLayout.setVisibility(4);
		} else {
			allAppPageInfoLayout.setVisibility(0);
		}
	}

	/**
	 * Gives the adapter a view of displayList. Before that it records as complete every readable
	 * asset whose first format is at 100 percent. It does nothing until applyLayout has created
	 * the adapter.
	 */
	public final void refreshDisplayList() {
		if (boxAdapter == null) {
			return;
		}
		List list = displayList;
		currentList = list.subList(0, list.size());
		currentList.size();
		for (AssetBase base : (List<AssetBase>) currentList) {
			if (base instanceof Asset) {
				Asset asset = (Asset) base;
				if (asset.getStatus() == LicenseStatus.READABLE) {
					Format format = (Format) asset.getFormats().get(0);
					// Percent is downloaded * 100 / total in integer math. Example: 49 of 50 gives
					// 98 and is skipped. A total of 0 is skipped before dividing.
					if (format.getTotalItemOrSize() == 0L
							|| (int) (format.getDownloadedItem() * 100L / format.getTotalItemOrSize()) != 100) {
						continue;
					}
					AssetStore store = new AssetStore(1);
					if (asset.getNonepubFormatString() != null) {
						DownloadStatus nonepubDownloadStatus = asset.getNonepubDownloadStatus();
						DownloadStatus completed = DownloadStatus.COMPLETED;
						if (nonepubDownloadStatus != completed) {
							asset.setNonepubDownloadStatus(completed);
							store.updateDownloadStatus(asset);
							// Only one status is fixed per asset in each pass; when the non-EPUB
							// status changes, the EPUB status is left for a later pass.
							continue;
						}
					}
					if (asset.getEpubFormatString() != null) {
						DownloadStatus epubDownloadStatus = asset.getEpubDownloadStatus();
						DownloadStatus completed = DownloadStatus.COMPLETED;
						if (epubDownloadStatus != completed) {
							asset.setEpubDownloadStatus(completed);
							store.updateDownloadStatus(asset);
						}
					}
				}
			}
		}
		// Only the collection box (4) shows items in collection mode.
		int type = boxType;
		if (type == 7) {
			ZalneTorAdapter adapter = boxAdapter;
			List items = currentList;
			adapter.collectionMode = false;
			adapter.assets = items;
		} else if (type == 4) {
			ZalneTorAdapter adapter = boxAdapter;
			adapter.assets = currentList;
			adapter.collectionMode = true;
		} else {
			ZalneTorAdapter adapter = boxAdapter;
			adapter.assets = currentList;
			adapter.collectionMode = false;
		}
		ZalneTorAdapter adapter = boxAdapter;
		adapter.serialIds = currentSerialIds;
		adapter.notifyDataSetChanged();
		updateEmptyState();
	}

	/**
	 * Fills the recent-apps row from the JSON package list in RECENT_APP, in that list's order,
	 * limited to one row (allAppColumnCount). An empty or unparsable value leaves the row
	 * unchanged.
	 */
	public final void refreshRecent() {
		String recentPkgList = recentAppPrefs.getString("PKG_LIST", "");
		PackageRecent recent = (PackageRecent) gson.fromJson(recentPkgList, PackageRecent.class);
		if (recent != null) {
			List<String> recentList = recent.getRecentList();
			ArrayList recentApps = new ArrayList<>();
			for (String packageName : recentList) {
				for (AppInfoItem appInfo : (List<AppInfoItem>) allApps) {
					if (appInfo.appInfo.packageName.equals(packageName) && recentApps.size() < allAppColumnCount) {
						recentApps.add(appInfo);
					}
				}
			}
			if (recentAppAdapter == null) {
				AppListAdapter adapter = recentAppAdapter = new AppListAdapter(this, appClickListener, null);
				settingRecentRecycler.setAdapter(adapter);
			}
			AppListAdapter adapter = recentAppAdapter;
			adapter.apps = recentApps;
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Shows searchList. The two-format pairs are first removed from searchList itself into
	 * hiddenAssets. The serial ids passed are the available, bought and other lists combined.
	 */
	public final void refreshSearchList() {
		ArrayList list = searchList;
		hiddenAssets = extractFilteredAssets(list);
		List visible = list.subList(0, list.size());
		displayList = visible;
		currentList = visible;
		ZalneTorAdapter adapter = boxAdapter;
		adapter.assets = visible;
		adapter.collectionMode = false;
		ArrayList serialIds = new ArrayList<>();
		serialIds.addAll(lendSerialIds);
		serialIds.addAll(buySerialIds);
		serialIds.addAll(otherSerialIds);
		ZalneTorAdapter current = boxAdapter;
		current.serialIds = serialIds;
		current.notifyDataSetChanged();
		updateEmptyState();
	}

	/**
	 * Scrolls to the row for a book by posting a SafeItemUpdater with the found position.
	 * Collection rows (serial "-1") match by book id; in the reserved box the reservation is
	 * looked up by serial; other rows match by serial and mimetype. The last adapter position is
	 * not checked in any branch.
	 */
	public final void scrollToItem(BookInfo scrollData) {
		boolean isCollect = "-1".equals(scrollData.serialId);
		int i1 = 0;
		if (isCollect) {
			for (; i1 < boxAdapter.getItemCount() - 1; i1++) {
				if (boxAdapter.getItem(i1).getId().equals(scrollData.bookId)) {
					boxRecyclerView.post(new SafeItemUpdater(this, i1, 0));
					return;
				}
			}
			return;
		}
		int type = boxType;
		String serialId = scrollData.serialId;
		// The reserve row is selected with one bound argument, the serial id, and only its first
		// row is read.
		if (type == 6) {
			int seed = com.google.android.play.core.appupdate.b_2.s();
			com.google.android.play.core.appupdate.b_2.t(97,
					seed * 2 % seed != 0 ? StringCodec.decode(29, "") : "");
			int seed2 = com.google.android.play.core.appupdate.b_2.s();
			com.google.android.play.core.appupdate.b_2.t(93,
					seed2 * 5 % seed2 != 0 ? com.google.android.play.core.appupdate.b_2.t(49, "")
					: "");
			SQLiteDatabase db = DatabaseHelper.getDatabase();
			int seed3 = com.google.android.play.core.appupdate.b_2.s();
			db.execSQL(com.google.android.play.core.appupdate.b_2.t(85,
					seed3 * 3 % seed3 != 0 ? com.google.android.play.core.appupdate.b_2.t(70, "")
					: ""));
			Cursor cursor = null;
			ReserveAsset reservedAsset = null;
			try {
				int seed4 = com.google.android.play.core.appupdate.b_2.s();
				String table = com.google.android.play.core.appupdate.b_2.t(145,
						seed4 * 5 % seed4 == 0 ? ""
						: com.google.android.play.core.appupdate.b_2.t(67, ""));
				int seed5 = com.google.android.play.core.appupdate.b_2.s();
				cursor = db.query(table, null,
						com.google.android.play.core.appupdate.b_2.t(156,
						seed5 * 2 % seed5 != 0 ? StringCodec.decode(90, "")
						: ""), new String[]{serialId}, null, null, null);
				if (cursor.moveToFirst()) {
					reservedAsset = AssetDao.readReserveAsset(cursor);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				SQLiteDatabase.releaseMemory();
			}
			for (; i1 < boxAdapter.getItemCount() - 1; i1++) {
				if (boxAdapter.getItem(i1).getSerialId().equals(reservedAsset.getSerialId())) {
					boxRecyclerView.post(new SafeItemUpdater(this, i1, 1));
					return;
				}
			}
			return;
		}
		Asset matchedAsset = new AssetStore(1).findAsset(serialId, scrollData.format);
		// A guest book with no expiry date gets no scroll.
		if (AppConfig.guestUserId.equals(matchedAsset.getUserId()) && matchedAsset.getExpireDate() == 0L) {
			return;
		}
		for (int i = 0; i < boxAdapter.getItemCount() - 1; i++) {
			if (boxAdapter.getItem(i).getSerialId().equals(matchedAsset.getSerialId()) && ((Format) boxAdapter.getItem(i).getFormats().get(0))
					.getMimetype().equals(((Format) matchedAsset.getFormats().get(0)).getMimetype())) {
				boxRecyclerView.post(new SafeItemUpdater(this, i, 2));
				break;
			}
		}
	}

	/**
	 * Exports selectedAsset, which showEvernoteDialog must have set, in a background task on the
	 * thread pool. Mode 1 is for EPUB and mode 0 for other books. Any exception is only logged.
	 */
	public final void exportToEvernote() {
		try {
			Asset asset = this.selectedAsset;
			String path = LicenseStatus.IMPORT == asset.getStatus()
					? AppConfig.sdcardDataPath + asset.getVendor() + "/" + asset.getId() + "/JALTETIX/Cover/000.jpg" : boxAdapter.getCoverUrl(asset);
			if ("epub".equals(Asset.getBookType(asset, false))) {
				new EvernoteExportTask(this, asset, path, evernotePrefs, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			} else {
				new EvernoteExportTask(this, asset, path, evernotePrefs, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			}
			Asset.getBookType(asset, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Hiding uses INVISIBLE, so the display type button next to the icon stays in place. That
	 * button is always made visible.
	 */
	public final void setFilterVisible(boolean visible) {
		if (visible) {
			filterIcon.setVisibility(0);
		} else {
			filterIcon.setVisibility(4);
		}
		displayTypeButton.setVisibility(0);
	}

	public final String getAppVersion() {
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			return pInfo.versionName + "." + pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Receives the installed apps, removes the fixed exclusions and the apps the user chose to
	 * hide, and sets up paging. Play Store is never in the fixed exclusions. An app is excluded
	 * when it is in the built-in package list, in the defaultAppPkgName array, or has its secure
	 * toggle_visibility_app setting equal to 1.
	 */
	@Override
	public final void onAppListLoaded(ArrayList apps) {
		List excludeList = Arrays.asList(getResources().getStringArray(R.array.defaultAppPkgName));
		hiddenAppList = new ArrayList<>();
		ArrayList constantExclude = new ArrayList<>();
		for (int i1 = 0; i1 < apps.size(); i1++) {
			AppInfoItem appInfoItem = (AppInfoItem) apps.get(i1);
			String packageName = appInfoItem.appInfo.packageName;
			int hideFlag = Settings.Secure.getInt(getContentResolver(), "toggle_visibility_app" + packageName, 0);
			if (!"com.android.vending".equals(packageName) && ("com.into.stability".equals(packageName)
					|| "com.DeviceTest".equals(packageName) || "com.ralrelix.eink.v3".equals(packageName)
					|| "com.ralrelix.reader.eink".equals(packageName) || "com.haoqing.notepad".equals(packageName)
					|| "com.android.deskclock".equals(packageName) || "android.rk.RockVideoPlayer".equals(packageName)
					|| hideFlag == 1 || excludeList.contains(packageName))) {
				constantExclude.add(appInfoItem);
			}
			// NOT_SHOW_APP stores false for apps the user hid; the default is true, so apps not
			// listed are shown.
			if (!constantExclude.contains(appInfoItem) && !getSharedPreferences("NOT_SHOW_APP", 0).getBoolean(packageName, true)) {
				hiddenAppList.add(appInfoItem);
			}
		}
		// Both groups are removed from the list passed in, which becomes allApps.
		apps.removeAll(constantExclude);
		apps.removeAll(hiddenAppList);
		try {
			this.allApps = apps;
			appPageIndex = 0;
			// Pages are rounded up and never fewer than one. Example: 25 apps at 12 per page gives
			// 2 plus 1 for the remainder, so 3; 0 apps gives 1.
			this.appPageCount = apps.size() / appsPerPage;
			if (apps.size() % appsPerPage != 0) {
				this.appPageCount++;
			}
			int pageCount = this.appPageCount;
			if (pageCount == 0) {
				this.appPageCount = pageCount + 1;
			}
		} catch (Exception x) {
			x.printStackTrace();
		}
		updateAllAppPage();
		refreshRecent();
	}

	/**
	 * Source list for the current box before category and filter options. Box 2 and any unlisted
	 * number use mainAssets.
	 */
	public final List getCurrentList() {
		int type = boxType;
		ArrayList lendAssets = mainAssets;
		switch (type) {
			case 0:
				return recentAssets;
			case 1:
				return buyList;
			case 3:
				return subscriptionList;
			case 4:
				return collectionList;
			case 5:
				return expiredList;
			case 6:
				return reservedList;
			case 7:
				return importedList;
			case 8:
				return searchList;
			default:
				return lendAssets;
		}
	}

	/**
	 * The dialog is dismissed only while the activity is alive; destroyed comes from the base
	 * activity.
	 */
	public final void dismissProgressDialog() {
		if (!isFinishing() && !destroyed) {
			Dialog dialog = progressDialog;
			if (dialog != null && dialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * Showing only sets the layout visible; hiding sets it gone.
	 */
	public final void setImportPathVisible(boolean visible) {
		importPathLayout.setVisibility(0);
		if (!visible) {
			importPathLayout.setVisibility(8);
		}
	}

	/**
	 * Download progress callback. It writes completion status at 100 percent, limits how often
	 * progress reaches the lists, copies the asset's status into the four lists that may show it,
	 * and resets lastProgress when a download finishes. Exceptions are swallowed.
	 */
	@Override
	public final void downloadSuccessful(DownloadEvent event) {
		Asset asset = event.asset;
		// A guest book with no expiry date is ignored.
		if (AppConfig.guestUserId.equals(asset.getUserId()) && asset.getExpireDate() == 0L) {
			return;
		}
		try {
			Format format = (Format) asset.getFormats().get(0);
			if (format.getTotalItemOrSize() != 0L) {
				int progress = (int) (format.getDownloadedItem() * 100L / format.getTotalItemOrSize());
				if (progress == 100) {
					AssetStore store = new AssetStore(1);
					// At 100 percent the non-EPUB status is marked complete first. The EPUB status
					// is changed only when the non-EPUB one was not the one changed.
					if (asset.getNonepubFormatString() != null && asset.getNonepubDownloadStatus() != DownloadStatus.COMPLETED) {
						asset.setNonepubDownloadStatus(DownloadStatus.COMPLETED);
						store.updateDownloadStatus(asset);
					} else if (asset.getEpubFormatString() != null) {
						DownloadStatus epubDownloadStatus = asset.getEpubDownloadStatus();
						DownloadStatus completed = DownloadStatus.COMPLETED;
						if (epubDownloadStatus != completed) {
							asset.setEpubDownloadStatus(completed);
							store.updateDownloadStatus(asset);
						}
					}
				}
				// Small progress steps are skipped unless the asset is finished or waiting
				if ((Math.abs(progress - lastProgress) <= 2 || progress > 100) && progress != 100) {
					DownloadStatus nonepubDownloadStatus = asset.getNonepubDownloadStatus();
					DownloadStatus completed = DownloadStatus.COMPLETED;
					if (nonepubDownloadStatus != completed && asset.getEpubDownloadStatus() != completed) {
						DownloadStatus waiting = DownloadStatus.WAIT_DOWNLOAD;
						if (asset.getNonepubDownloadStatus() != waiting && asset.getEpubDownloadStatus() != waiting) {
							return;
						}
					}
				}
				lastProgress = progress;
				// Each list updates only its first entry with the same serial and mimetype.
				updateListEntry(displayList, asset);
				updateListEntry(currentList, asset);
				updateListEntry(mainAssets, asset);
				updateListEntry(buyList, asset);
				// A download still in progress stops here. Only a finished one goes on to reset
				// the progress state.
				if (progress != 100) {
					DownloadStatus nonepubDownloadStatus = asset.getNonepubDownloadStatus();
					DownloadStatus completed = DownloadStatus.COMPLETED;
					if (nonepubDownloadStatus != completed && asset.getEpubDownloadStatus() != completed) {
						return;
					}
				}
				asset.getTitle();
				int nonepubValue = asset.getNonepubDownloadStatus().value;
				int epubValue = asset.getEpubDownloadStatus().value;
				// With -1 stored, the next download's first event passes the step test at 2
				// percent or more; 0 and 1 are dropped unless a format is complete or waiting.
				lastProgress = -1;
			}
		} catch (Exception e) {
			e.toString();
		}
	}

	/**
	 * Reloads the format-upgrade flag and rebuilds multiFormatUuids from every account's persisted
	 * set. The key is the same device-bound hash of account key plus user id that
	 * updateMultiFormatState writes.
	 */
	public final void loadMultiFormatState() {
		upgradeFormatFlag = getSharedPreferences("UPGRADE_FORMAT", 0).getBoolean("UPGRADE_FORMAT", false);
		multiFormatPrefs = getSharedPreferences("SHOW_MULTI_FORMAT_ASSET", 0);
		PlaybackTimeline timeline = PlaybackTimeline.getInstance();
		timeline.loadBooks();
		ArrayList books = timeline.entries;
		ArrayList uuids = multiFormatUuids;
		uuids.clear();
		for (BookEntry book : (ArrayList<BookEntry>) books) {
			String userId = book.bookSession.userId;
			String userHash = AppConfig.hashWithDeviceId(book.bookKey + userId);
			uuids.addAll(multiFormatPrefs.getStringSet(userHash, new HashSet<>()));
		}
	}

	/**
	 * True only with the upgrade flag on and both the EPUB and the non-EPUB status set to
	 * something other than NOUSE; this defines a two-format asset here.
	 */
	public final boolean hasDownloadedFormat(Asset asset) {
		if (upgradeFormatFlag) {
			DownloadStatus epubDownloadStatus = asset.getEpubDownloadStatus();
			DownloadStatus unused = DownloadStatus.NOUSE;
			if (epubDownloadStatus != unused && asset.getNonepubDownloadStatus() != unused) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The box tab counts as selected when its inner layout is selected, which selectTab sets.
	 */
	public final boolean isBoxTabSelected() {
		View boxItemView = tabBar.findTabView(SourceType.BOX.name());
		return boxItemView != null && ((LinearLayout) ((LinearLayout) boxItemView).getChildAt(0)).isSelected();
	}

	/**
	 * Removes one entry of each two-format asset from the given list (which is changed) and
	 * returns the removed entries. When the uuid is marked, the EPUB entry goes; otherwise the
	 * non-EPUB entry goes. Items that are not Asset instances are left in place.
	 */
	public final ArrayList extractFilteredAssets(List list) {
		ArrayList filtered = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) instanceof Asset) {
				Asset asset = (Asset) list.get(i);
				if (hasDownloadedFormat(asset)) {
					ArrayList uuids = multiFormatUuids;
					if (uuids.contains(asset.getUuid())
							&& ((Format) asset.getFormats().get(0)).getMimetype().contains("epub+zip")) {
						filtered.add(asset);
					} else if (!uuids.contains(asset.getUuid())
							&& !((Format) asset.getFormats().get(0)).getMimetype().contains("epub+zip")) {
						filtered.add(asset);
					}
				}
			}
		}
		// remove drops the first equal element, one per returned entry.
		for (AssetBase item : (ArrayList<AssetBase>) filtered) {
			list.remove(item);
		}
		return filtered;
	}

	/**
	 * Reloads the two-format state and all box lists, then re-clicks a type button to rebuild the
	 * visible box. It is synchronized so two reloads do not interleave while the shared lists are
	 * being cleared and refilled.
	 */
	public final synchronized void reloadBox() {
		loadMultiFormatState();
		loadBoxLists();
		// After a sync, the activated button is clicked again. If no button is activated, or
		// typeButtonContainer is null, no box is rebuilt.
		if (syncRequested) {
			int i = 0;
			syncRequested = false;
			if (typeButtonContainer != null) {
				for (; i < typeButtonContainer.getChildCount(); i++) {
					TextView typeBtn = (TextView) typeButtonContainer.getChildAt(i);
					if (typeBtn.isActivated()) {
						typeBtn.performClick();
						Objects.toString(typeBtn.getText());
						return;
					}
				}
				return;
			}
		} else if (initialFlagValue) {
			((TextView) typeButtonContainer.getChildAt(1)).performClick();
		} else {
			if (boxType == 8) {
				boxType = savedBoxType;
			}
			// Button index equals box number, so search (8) first goes back to savedBoxType.
			TextView typeBtn = (TextView) typeButtonContainer.getChildAt(boxType);
			typeBtn.performClick();
			Objects.toString(typeBtn.getText());
		}
	}

	/**
	 * -1 for title or text shows an empty string. -1 for the button hides it and clears its
	 * listener; otherwise the button's string id also selects its click action.
	 */
	public final void setEmptyHint(int title, int text, int image, int buttonText) {
		noBookTitleText.setText(title == -1 ? "" : getString(title));
		noBookText.setText(text != -1 ? getString(text) : "");
		noLendBookImage.setImageResource(image);
		if (buttonText == -1) {
			noBookGoToHiText.setVisibility(8);
			noBookGoToHiText.setOnClickListener(null);
		} else {
			noBookGoToHiText.setVisibility(0);
			noBookGoToHiText.setText(getString(buttonText));
			noBookGoToHiText.setOnClickListener(new ActionClickListener(this, buttonText, 0));
		}
	}

	/**
	 * Marks only the tab whose group view equals tabView, setting both a tag of 1 or 0 and the
	 * selected state on each group's first child.
	 */
	public final void selectTab(View tabView) {
		for (int i1 = 0; i1 < tabGroup.getChildCount(); i1++) {
			ViewGroup group = (LinearLayout) tabGroup.getChildAt(i1);
			View tabLayout = (LinearLayout) group.getChildAt(0);
			boolean selected = true;
			tabLayout.setTag(Integer.valueOf(tabView == group ? 1 : 0));
			if (tabView != group) {
				selected = false;
			}
			tabLayout.setSelected(selected);
		}
	}

	/**
	 * The clicked button becomes activated and bold (style 1); all others are plain.
	 */
	public final void selectTypeButton(View v) {
		for (int i = 0; i < typeButtonContainer.getChildCount(); i++) {
			TextView typeBtn = (TextView) typeButtonContainer.getChildAt(i);
			typeBtn.setActivated(v == typeBtn);
			if (v == typeBtn) {
				typeBtn.setTypeface(null, 1);
			} else {
				typeBtn.setTypeface(null, 0);
			}
		}
	}

	/**
	 * Request code 14390 is the Evernote login return. A success result (-1) exports; anything
	 * else closes any open export dialogs and shows a failure toast.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != 14390) {
			super.onActivityResult(requestCode, resultCode, data);
		} else if (resultCode == -1) {
			exportToEvernote();
		} else {
			if (this.evernoteDialog != null && this.evernoteDialog.isVisible()) {
				this.evernoteDialog.dismiss();
			}
			if (this.exportProgressDialog != null && this.exportProgressDialog.isVisible()) {
				this.exportProgressDialog.dismiss();
			}
			showToastResource(R.string.box_menu_export_failed);
		}
		// On a first login, FIRST_LOGIN is cleared and a delayed runnable (case 1) is posted after
		// two seconds.
		if ((evernotePrefs = getSharedPreferences("EVERNOTE", 0)).getBoolean("FIRST_LOGIN", false)) {
			evernotePrefs.edit().putBoolean("FIRST_LOGIN", false).apply();
			new Handler().postDelayed(new ActivityRunnable(this, 1), 2000L);
		}
	}

	/**
	 * Shows the full box-type menu over the screen; its touch listener (case 0) handles touches on
	 * it.
	 */
	public void onClickAllTypeBtn(View view) {
		typeScrollView = (HorizontalScrollView) findViewById(R.id.boxTypeScrollView);
		(typeMenuView = findViewById(R.id.asset_box_type_menu)).setVisibility(0);
		typeMenuView.setOnTouchListener(new TouchActionListener(this, 0));
	}

	public void onClickBackStore(View view) {
		hideKeyboard();
		toolInfoLayout.setVisibility(8);
		hiContainer.setVisibility(4);
		bookshopContainer.setVisibility(4);
		bookstoreContainer.setVisibility(0);
		aiSearchController.hideSearch();
		personalWebContainer.setVisibility(8);
		settingPageLayout.setVisibility(8);
		selectTab(view);
		noLendBookLayout.setVisibility(8);
		queryHistoryLayout.setVisibility(8);
		maybeShowFeedback(AppConfig.promptEnabled);
		StreamUtil.logEvent("tab_selected", "tab", "store");
	}

	/**
	 * Each menu entry opens its box, scrolls the type button row to a fixed x offset (0, 100, 200
	 * or 800 px), and closes the menu.
	 */
	public void onClickMenuAvailableBtn(View view) {
		onClickShowAvailableBtn(findViewById(R.id.boxTypeBtnAvail));
		typeScrollView.scrollTo(100, 0);
		typeMenuView.setVisibility(8);
	}

	public void onClickMenuBuyBtn(View view) {
		onClickShowBuyBtn(findViewById(R.id.boxTypeBtnBuy));
		typeScrollView.scrollTo(0, 0);
		typeMenuView.setVisibility(8);
	}

	public void onClickMenuCollectionBtn(View view) {
		onClickShowCollectionBtn(findViewById(R.id.boxTypeBtnFavorite));
		typeScrollView.scrollTo(200, 0);
		typeMenuView.setVisibility(8);
	}

	public void onClickMenuExpiredBtn(View view) {
		onClickShowExpiredBtn(findViewById(R.id.boxTypeBtnExp));
		typeScrollView.scrollTo(800, 0);
		typeMenuView.setVisibility(8);
	}

	public void onClickMenuImportBtn(View view) {
		onClickShowImportBtn(findViewById(R.id.boxTypeBtnImport));
		typeScrollView.scrollTo(800, 0);
		typeMenuView.setVisibility(8);
	}

	public void onClickMenuRecentBtn(View view) {
		onClickShowRecentBtn(findViewById(R.id.boxTypeBtnRecent));
		typeScrollView.scrollTo(0, 0);
		typeMenuView.setVisibility(8);
	}

	public void onClickMenuReservedBtn(View view) {
		onClickShowReservedBtn(findViewById(R.id.boxTypeBtnReserved));
		typeScrollView.scrollTo(800, 0);
		typeMenuView.setVisibility(8);
	}

	public void onClickMenuSearchBtn(View view) {
		onClickSearchBtn(findViewById(R.id.boxTypeBtnSearch));
		typeScrollView.scrollTo(0, 0);
		typeMenuView.setVisibility(8);
	}

	/**
	 * Moves forward only when another page exists.
	 */
	public void onClickNextAppBtn(View view) {
		int pageIndex = this.appPageIndex;
		if (pageIndex + 1 < appPageCount) {
			pageIndex++;
			this.appPageIndex = pageIndex;
			updateAllAppPage();
		}
	}

	/**
	 * Moves back only when not on the first page.
	 */
	public void onClickPrevAppBtn(View view) {
		int pageIndex = this.appPageIndex;
		if (pageIndex - 1 >= 0) {
			pageIndex--;
			this.appPageIndex = pageIndex;
			updateAllAppPage();
		}
	}

	/**
	 * Leaves search: restores the title and type rows, clears the query, removes the extra bottom
	 * margin, and reopens savedBoxType. Search (8) and unknown values open nothing.
	 */
	public void onClickSearchBackBtn(View view) {
		showMainViews();
		clearSearch();
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) noLendBookLayout.getLayoutParams();
		// Unit 1 is dip, so this sets the margin to 0 dp.
		layoutParams.bottomMargin = (int) TypedValue.applyDimension(1, 0, getResources().getDisplayMetrics());
		noLendBookLayout.setLayoutParams(layoutParams);
		switch (savedBoxType) {
			case 0:
				onClickShowRecentBtn(findViewById(R.id.boxTypeBtnRecent));
				break;
			case 1:
				onClickShowBuyBtn(findViewById(R.id.boxTypeBtnBuy));
				break;
			case 2:
				onClickShowAvailableBtn(findViewById(R.id.boxTypeBtnAvail));
				break;
			case 3:
				onClickShowSubscriptionBtn(findViewById(R.id.boxTypeBtnHi));
				break;
			case 4:
				onClickShowCollectionBtn(findViewById(R.id.boxTypeBtnFavorite));
				break;
			case 5:
				onClickShowExpiredBtn(findViewById(R.id.boxTypeBtnExp));
				break;
			case 6:
				onClickShowReservedBtn(findViewById(R.id.boxTypeBtnReserved));
				break;
			case 7:
				onClickShowImportBtn(findViewById(R.id.boxTypeBtnImport));
				break;
			default:
				break;
		}
	}

	/**
	 * Switches to the search box. The current box is kept in savedBoxType first, so the back
	 * button can return to it.
	 */
	public void onClickSearchBtn(View view) {
		sortButtonView.setVisibility(8);
		searchLayout.setVisibility(0);
		searchTabLayout.setVisibility(8);
		reserveLayout.setVisibility(8);
		boxTitleLayout.setVisibility(8);
		boxTypeBtnLayout.setVisibility(8);
		filterIcon.setVisibility(8);
		displayTypeButton.setVisibility(8);
		savedBoxType = boxType;
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) noLendBookLayout.getLayoutParams();
		// The empty hint gets a 170 dp bottom margin in search, which the back button resets.
		layoutParams.bottomMargin = (int) TypedValue.applyDimension(1, 170, getResources().getDisplayMetrics());
		noLendBookLayout.setLayoutParams(layoutParams);
		searchLayout.setOnClickListener(new ZalneTorMenuClickListener(this, 25));
		searchQueryIcon.setOnClickListener(new ZalneTorMenuClickListener(this, 26));
		searchView.setOnQueryTextListener(new SearchQueryListener(this));
		// performClick runs the listener set just above (case 25) right away.
		searchLayout.performClick();
		// boxType must be 8 before refreshSearchList and setEmptyHint, because updateEmptyState
		// branches on it.
		boxType = 8;
		selectTypeButton(view);
		if (gridMode) {
			rebuildGrid(true);
		}
		refreshSearchList();
		setEmptyHint(R.string.no_search_asset_hint_title, R.string.no_search_asset_hint, R.drawable.ic_box_search_no_recent, -1);
		filterLayout.setVisibility(0);
		setCategoryVisible(false);
		setImportPathVisible(false);
	}

	/**
	 * The move option offers external storage when the books folder is the internal files folder,
	 * and internal storage otherwise.
	 */
	public void onClickSettingBtn(View view) {
		settingMenuLayout.setVisibility(0);
		settingMenuList.setVisibility(0);
		moveDialogView.setVisibility(4);
		boolean internal = internalStorage = (AppConfig.filesDirPath + File.separator).equals(AppConfig.sdcardFolder);
		moveFileText.setText(getString(internal ? R.string.move_to_external_storage : R.string.move_to_internal_storage));
	}

	/**
	 * Opens the available box. Leaving search first runs onClickSearchBackBtn, which opens
	 * savedBoxType's box before this handler overrides it. Any exception is only logged.
	 */
	public void onClickShowAvailableBtn(View view) {
		try {
			StreamUtil.logEvent("bookcase_tab_selected", "bookcase_tab", "library");
			if (searchLayout.getVisibility() == 0) {
				onClickSearchBackBtn(null);
			}
			showMainViews();
			reserveLayout.setVisibility(8);
			sortButtonView.setVisibility(0);
			initialFlagValue = false;
			// boxType must be set before applyAssetList, because category and filter handling
			// branch on it.
			boxType = 2;
			selectTypeButton(view);
			if (gridMode) {
				rebuildGrid(true);
			}
			setCategoryVisible(true);
			applyAssetList(mainAssets);
			currentSerialIds = lendSerialIds;
			refreshDisplayList();
			setEmptyHint(R.string.no_lend_asset_hint_title, R.string.no_lend_asset_hint, R.drawable.ic_box_no_borrow,
					R.string.menu_go_to_library);
			setFilterVisible(true);
			setImportPathVisible(false);
			// Passes force, so the prompt runnable is posted whenever no dialog is queued, even
			// with prompts disabled.
			maybeShowFeedback(true);
		} catch (Exception x) {
			x.printStackTrace();
		}
	}

	/**
	 * Opens the bought box. It sets currentSerialIds before building the list, and also leaves
	 * search first when it is open.
	 */
	public void onClickShowBuyBtn(View view) {
		StreamUtil.logEvent("bookcase_tab_selected", "bookcase_tab", "store");
		if (searchLayout.getVisibility() == 0) {
			onClickSearchBackBtn(null);
		}
		showMainViews();
		reserveLayout.setVisibility(8);
		sortButtonView.setVisibility(0);
		boxType = 1;
		selectTypeButton(view);
		if (gridMode) {
			rebuildGrid(true);
		}
		currentSerialIds = buySerialIds;
		setCategoryVisible(true);
		applyAssetList(buyList);
		refreshDisplayList();
		setEmptyHint(R.string.no_buy_asset_hint_title, R.string.no_buy_asset_hint, R.drawable.ic_box_no_buy,
				R.string.menu_go_to_store);
		setFilterVisible(true);
		setImportPathVisible(false);
		maybeShowFeedback(false);
	}

	/**
	 * Opens the collection box with the sort button and filter icon hidden; its rows use
	 * collection mode in the adapter.
	 */
	public void onClickShowCollectionBtn(View view) {
		StreamUtil.logEvent("bookcase_tab_selected", "bookcase_tab", "favorite");
		showMainViews();
		reserveLayout.setVisibility(8);
		sortButtonView.setVisibility(8);
		initialFlagValue = false;
		boxType = 4;
		selectTypeButton(view);
		if (gridMode) {
			rebuildGrid(true);
		}
		applyAssetList(collectionList);
		refreshDisplayList();
		setEmptyHint(R.string.no_collection_hint_title, R.string.no_collection_hint, R.drawable.ic_box_no_collection,
				R.string.menu_go_to_store);
		setFilterVisible(false);
		setCategoryVisible(true);
		setImportPathVisible(false);
		maybeShowFeedback(false);
	}

	/**
	 * Opens the expired box. Categories still apply, but filter options do not.
	 */
	public void onClickShowExpiredBtn(View view) {
		StreamUtil.logEvent("bookcase_tab_selected", "bookcase_tab", "expire");
		showMainViews();
		reserveLayout.setVisibility(8);
		sortButtonView.setVisibility(8);
		boxType = 5;
		selectTypeButton(view);
		if (gridMode) {
			rebuildGrid(true);
		}
		setCategoryVisible(true);
		applyAssetList(expiredList);
		refreshDisplayList();
		setEmptyHint(R.string.no_exp_asset_hint_title, R.string.no_exp_asset_hint, R.drawable.ic_box_no_expired,
				R.string.menu_go_to_library);
		setFilterVisible(false);
		setImportPathVisible(false);
		maybeShowFeedback(false);
	}

	/**
	 * Opens the imported box. No category filter runs for it, no cover prefetch is queued, and the
	 * import path row is shown.
	 */
	public void onClickShowImportBtn(View view) {
		StreamUtil.logEvent("bookcase_tab_selected", "bookcase_tab", "imported");
		showMainViews();
		reserveLayout.setVisibility(8);
		sortButtonView.setVisibility(8);
		boxType = 7;
		selectTypeButton(view);
		if (gridMode) {
			rebuildGrid(true);
		}
		applyAssetList(importedList);
		refreshDisplayList();
		setEmptyHint(R.string.no_import_asset_title, R.string.no_import_asset_hint, R.drawable.ic_box_no_import, -1);
		setFilterVisible(false);
		setCategoryVisible(false);
		setImportPathVisible(true);
	}

	/**
	 * Rebuilds the recent box from the database. It selects rows for every non-guest account plus
	 * one extra account built from codec values, keeps only books that are readable or imported
	 * with an existing file, and shows at most eight. With no signed-in account the list stays
	 * empty.
	 */
	public void onClickShowRecentBtn(View view) {
		StreamUtil.logEvent("bookcase_tab_selected", "bookcase_tab", "recent_read");
		showMainViews();
		reserveLayout.setVisibility(8);
		sortButtonView.setVisibility(8);
		boxType = 0;
		selectTypeButton(view);
		if (this.gridMode) {
			rebuildGrid(true);
		}
		ArrayList activeAccounts = new ArrayList<>();
		PlaybackTimeline timeline = PlaybackTimeline.getInstance();
		timeline.loadBooks();
		for (BookEntry entry : (ArrayList<BookEntry>) timeline.entries) {
			if (!AppConfig.guestVendor.equals(entry.bookKey)) {
				activeAccounts.add(entry.bookSession);
			}
		}
		recentAssets = new ArrayList<>();
		if (activeAccounts.size() != 0) {
			AssetStore store = new AssetStore(1);
			List result = recentAssets;
			ArrayList assetList = new ArrayList<>();
			ArrayList params = new ArrayList<>();
			AccountInfo guest = new AccountInfo();
			int seed = com.google.android.play.core.appupdate.b_2.s();
			guest.userId = com.google.android.play.core.appupdate.b_2.t(5,
					seed * 3 % seed == 0 ? "" : StringCodec.decode(101, ""));
			int seed2 = com.google.android.play.core.appupdate.b_2.s();
			guest.vendor = com.google.android.play.core.appupdate.b_2.t(-87,
					seed2 * 3 % seed2 == 0 ? "" : StringCodec.decode(31, ""));
			activeAccounts.add(guest);
			String whereClause = "";
			// Each account adds one group to the where clause with two bound arguments, user id
			// then vendor, and groups are joined between accounts. Three accounts give six
			// arguments in that order.
			for (int i = 0; i < activeAccounts.size(); i++) {
				StringBuilder builder = androidx.fragment.app.m.r(whereClause);
				int seed3 = com.google.android.play.core.appupdate.b_2.s();
				whereClause = DecodedBuilder.appendDecoded(-16,
						seed3 * 4 % seed3 == 0 ? ""
						: StringCodec.decode(122, ""), builder);
				params.add(String.valueOf(((AccountInfo) activeAccounts.get(i)).userId));
				params.add(String.valueOf(((AccountInfo) activeAccounts.get(i)).vendor));
				if (i != activeAccounts.size() - 1) {
					StringBuilder orBuilder = androidx.fragment.app.m.r(whereClause);
					int seed4 = com.google.android.play.core.appupdate.b_2.s();
					whereClause = DecodedBuilder.appendDecoded(92,
							seed4 * 3 % seed4 != 0 ? com.google.android.play.core.appupdate.b_2.t(24, "") : "3/~",
							orBuilder);
				}
			}
			Cursor cursor = null;
			try {
				SQLiteDatabase db = store.database;
				int seed5 = com.google.android.play.core.appupdate.b_2.s();
				String table = com.google.android.play.core.appupdate.b_2.t(1121,
						seed5 * 3 % seed5 == 0 ? ""
						: StringCodec.decode(73, ""));
				StringBuilder builder = new StringBuilder().append("(").append(whereClause);
				int seed6 = com.google.android.play.core.appupdate.b_2.s();
				String selection = builder.append(com.google.android.play.core.appupdate.b_2.t(139,
						seed6 * 2 % seed6 != 0 ? com.google.android.play.core.appupdate.b_2.t(6, "")
						: ""))
						.toString();
				String[] paramArray = (String[]) params.toArray(new String[0]);
				int seed7 = com.google.android.play.core.appupdate.b_2.s();
				// The selection is wrapped in an opening parenthesis plus the codec suffix.
				// Sorting comes from the codec order clause, and query failures only leave the
				// list empty.
				cursor = db.query(table, null, selection, paramArray, null, null,
						com.google.android.play.core.appupdate.b_2.t(187,
						seed7 * 3 % seed7 == 0
						? ""
						: StringCodec.decode(126, "")));
				if (cursor.moveToFirst()) {
					assetList = store.readAssets(cursor);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				SQLiteDatabase.releaseMemory();
			}
			result.addAll(assetList);
			if (recentAssets.size() > 0) {
				// Walks backward so removing an index does not shift entries not yet checked.
				for (int i = recentAssets.size() - 1; i >= 0; i--) {
					Asset asset = (Asset) recentAssets.get(i);
					boolean isImported = LicenseStatus.IMPORT == asset.getStatus();
					boolean fileExists = isImported && asset.getRefId() != null ? new File(asset.getRefId()).exists() : false;
					if (!isImported && asset.getStatus() != LicenseStatus.READABLE || isImported && !fileExists) {
						recentAssets.remove(i);
					}
				}
			}
		}
		// The cap keeps the first eight rows in query order; the result is a view over the longer
		// list.
		if (recentAssets.size() > 8) {
			recentAssets = recentAssets.subList(0, 8);
		}
		currentSerialIds = collectSerialIds(recentAssets);
		applyAssetList(recentAssets);
		refreshDisplayList();
		setEmptyHint(R.string.no_recent_asset_hint_title, R.string.no_recent_asset_hint, R.drawable.ic_box_no_recent, -1);
		setFilterVisible(false);
		setCategoryVisible(false);
		setImportPathVisible(false);
		maybeShowFeedback(false);
	}

	/**
	 * Opens the reserved box with its refresh status row visible, after leaving search if it is
	 * open.
	 */
	public void onClickShowReservedBtn(View view) {
		StreamUtil.logEvent("bookcase_tab_selected", "bookcase_tab", "reserve");
		if (searchLayout.getVisibility() == 0) {
			onClickSearchBackBtn(null);
		}
		showMainViews();
		reserveLayout.setVisibility(0);
		sortButtonView.setVisibility(8);
		boxType = 6;
		selectTypeButton(view);
		if (gridMode) {
			rebuildGrid(true);
		}
		applyAssetList(reservedList);
		refreshDisplayList();
		setEmptyHint(R.string.no_reserve_asset_hint_title, R.string.no_reserve_asset_hint, R.drawable.ic_box_no_reservation,
				R.string.menu_go_to_library);
		setFilterVisible(false);
		setCategoryVisible(false);
		setImportPathVisible(false);
		maybeShowFeedback(false);
	}

	/**
	 * Opens the subscription box, forcing the prompt check like the available box. Unlike the
	 * other handlers it does not call showMainViews. Exceptions are only logged.
	 */
	public void onClickShowSubscriptionBtn(View view) {
		try {
			if (searchLayout.getVisibility() == 0) {
				onClickSearchBackBtn(null);
			}
			reserveLayout.setVisibility(8);
			sortButtonView.setVisibility(0);
			initialFlagValue = false;
			boxType = 3;
			selectTypeButton(view);
			if (gridMode) {
				rebuildGrid(true);
			}
			setCategoryVisible(true);
			applyAssetList(subscriptionList);
			refreshDisplayList();
			setEmptyHint(R.string.no_subscription_asset_hint_title, R.string.no_subscription_asset_hint,
					R.drawable.ic_box_no_subscription, R.string.menu_go_to_hi);
			setFilterVisible(true);
			setImportPathVisible(false);
			maybeShowFeedback(true);
		} catch (Exception x) {
			x.printStackTrace();
		}
	}

	/**
	 * In the imported box the button re-clicks the import type button. Elsewhere it flags a sync,
	 * so reloadBox later re-clicks the active box, and starts the sync.
	 */
	public void onClickSyncBtn(View view) {
		if (boxType == 7) {
			importButton.performClick();
		} else {
			syncRequested = true;
			startSync();
		}
	}

	/**
	 * Shows the AI search page and hides every other content container.
	 */
	public void onClickTabAIBtn(View view) {
		toolInfoLayout.setVisibility(8);
		hiContainer.setVisibility(4);
		bookshopContainer.setVisibility(4);
		bookstoreContainer.setVisibility(4);
		aiSearchController.showSearch();
		personalWebContainer.setVisibility(8);
		settingPageLayout.setVisibility(8);
		selectTab(view);
		noLendBookLayout.setVisibility(8);
		queryHistoryLayout.setVisibility(8);
		maybeShowFeedback(AppConfig.promptEnabled);
	}

	/**
	 * Returns to the bookcase tab. A repeat tap while search is open on this tab is ignored. The
	 * lists are reloaded from the database at most once a day, tracked in UPDATE_BOX_TIME.
	 */
	public void onClickTabBoxBtn(View view) {
		if (boxType == 8 && isBoxTabSelected()) {
			return;
		}
		showMainViews();
		StreamUtil.logEvent("tab_selected", "tab", "bookcase");
		toolInfoLayout.setVisibility(8);
		hiContainer.setVisibility(4);
		bookshopContainer.setVisibility(4);
		bookstoreContainer.setVisibility(4);
		aiSearchController.hideSearch();
		personalWebContainer.setVisibility(8);
		settingPageLayout.setVisibility(8);
		noNetworkLayout.setVisibility(8);
		boxRecyclerView.setVisibility(0);
		selectTab(view);
		updateEmptyState();
		updateMoveFileVisibility();
		if (boxAdapter != null) {
			SharedPreferences sharedPreferences = getSharedPreferences("UPDATE_BOX_TIME", 0);
			long lastUpdateTime = sharedPreferences.getLong("TIME", 0L);
			// 86400000 ms is 24 hours; the stored time is updated before reloading.
			if (System.currentTimeMillis() - lastUpdateTime > 86400000L) {
				sharedPreferences.edit().putLong("TIME", System.currentTimeMillis()).apply();
				reloadBox();
			}
		}
		maybeShowFeedback(false);
	}

	/**
	 * Opens the personal page. When this package is not an enabled notification listener, a
	 * broadcast asks the settings app to enable the listener service. The page is created and
	 * loaded on first use and only refreshes its totals after that.
	 */
	public void onClickTabPersonalBtn(View view) {
		Set packageNames = androidx.core.app.NotificationManagerCompat.getEnabledListenerPackages(this);
		String currentPackage = getPackageName();
		if (!((HashSet) packageNames).contains(currentPackage)) {
			Intent intent = new Intent("com.haoqing.action.notificationListener");
			intent.setPackage("com.android.settings");
			intent.putExtra("componentName", "com.ralrelix.reader.eink/jaltetix.com.einkbox.NotificationService");
			intent.putExtra("open", true);
			sendBroadcast(intent);
		}
		toolInfoLayout.setVisibility(8);
		hiContainer.setVisibility(4);
		bookshopContainer.setVisibility(4);
		bookstoreContainer.setVisibility(4);
		aiSearchController.hideSearch();
		personalWebContainer.setVisibility(0);
		PelteToActivity activity = (PelteToActivity) this;
		PersonalWebPage personalView = activity.personalView;
		if (personalView == null) {
			(activity.personalView = new PersonalWebPage(activity)).buildPreloadState();
			activity.personalView.reloadPage();
		} else {
			personalView.reportReadingTotals();
		}
		if (activity.noNetworkLayout.getVisibility() == 0) {
			activity.noNetworkLayout.setVisibility(8);
		}
		settingPageLayout.setVisibility(8);
		selectTab(view);
		noLendBookLayout.setVisibility(8);
		maybeShowFeedback(false);
		StreamUtil.logEvent("tab_selected", "tab", "");
	}

	/**
	 * Opens the settings page, hiding the keyboard, the box grid and the other containers.
	 */
	public void onClickTabSettingBtn(View view) {
		hideKeyboard();
		toolInfoLayout.setVisibility(8);
		hiContainer.setVisibility(4);
		bookshopContainer.setVisibility(4);
		bookstoreContainer.setVisibility(4);
		aiSearchController.hideSearch();
		personalWebContainer.setVisibility(8);
		noLendBookLayout.setVisibility(8);
		settingPageLayout.setVisibility(0);
		noNetworkLayout.setVisibility(8);
		boxRecyclerView.setVisibility(8);
		selectTab(view);
		maybeShowFeedback(false);
	}

	/**
	 * Opens the library container.
	 */
	public void onClickTabShopBtn(View view) {
		toolInfoLayout.setVisibility(8);
		hiContainer.setVisibility(4);
		bookshopContainer.setVisibility(0);
		bookstoreContainer.setVisibility(4);
		aiSearchController.hideSearch();
		personalWebContainer.setVisibility(8);
		settingPageLayout.setVisibility(8);
		selectTab(view);
		noLendBookLayout.setVisibility(8);
		queryHistoryLayout.setVisibility(8);
		maybeShowFeedback(AppConfig.promptEnabled);
		StreamUtil.logEvent("tab_selected", "tab", "library");
	}

	/**
	 * Opens the subscription container.
	 */
	public void onClickTabSubscriptionBtn(View view) {
		toolInfoLayout.setVisibility(8);
		hiContainer.setVisibility(0);
		bookshopContainer.setVisibility(4);
		bookstoreContainer.setVisibility(4);
		aiSearchController.hideSearch();
		personalWebContainer.setVisibility(8);
		settingPageLayout.setVisibility(8);
		selectTab(view);
		noLendBookLayout.setVisibility(8);
		queryHistoryLayout.setVisibility(8);
		maybeShowFeedback(AppConfig.promptEnabled);
	}

	/**
	 * On screens narrower than 500 dp, moves the empty hint's image and text: side by side in
	 * landscape (2), stacked in portrait. Then search re-runs its query; other boxes post runnable
	 * 7 after 500 ms.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.smallestScreenWidthDp < 500) {
			int emptyHintTextMargin;
			RelativeLayout.LayoutParams noBookImageParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.box_no_lend_book_image_width), getResources().getDimensionPixelSize(R.dimen.box_no_lend_book_image_width));
			RelativeLayout.LayoutParams noBookHintParams = new RelativeLayout.LayoutParams(-2, -2);
			ViewGroup.MarginLayoutParams noBookTitleParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.box_no_lend_book_text_width), -2);
			RelativeLayout.LayoutParams noBookDescParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.box_no_lend_book_text_width), -2);
			// Landscape centers the image vertically (rule 15) and places the hint to its right
			// (rule 1). Portrait centers horizontally (rule 14) and places it below (rule 3).
			if (newConfig.orientation == 2) {
				noLendBookLayout.setGravity(1);
				noBookImageParams.addRule(15, -1);
				noLendBookImage.setLayoutParams(noBookImageParams);
				noBookHintParams.addRule(15, -1);
				noBookHintParams.addRule(1, R.id.noLendBookImg);
				noBookHintLayout.setLayoutParams(noBookHintParams);
				emptyHintTextMargin = getResources().getDimensionPixelSize(R.dimen.box_no_lend_book_text_marginTop);
				noBookTitleParams.setMargins(0, emptyHintTextMargin, 0, 0);
				noBookTitleText.setLayoutParams(noBookTitleParams);
				noBookDescParams.addRule(3, R.id.noBookTitleTextView);
				noBookDescParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.box_no_lend_book_text_marginTop), 0, 0);
				noBookText.setLayoutParams(noBookDescParams);
			} else {
				noLendBookLayout.setGravity(16);
				noBookImageParams.addRule(14, -1);
				noLendBookImage.setLayoutParams(noBookImageParams);
				noBookHintParams.addRule(14, -1);
				noBookHintParams.addRule(3, R.id.noLendBookImg);
				noBookHintLayout.setLayoutParams(noBookHintParams);
				emptyHintTextMargin = getResources().getDimensionPixelSize(R.dimen.box_no_lend_book_text_marginTop);
				noBookTitleParams.setMargins(0, emptyHintTextMargin, 0, 0);
				noBookTitleText.setLayoutParams(noBookTitleParams);
				noBookDescParams.addRule(3, R.id.noBookTitleTextView);
				noBookDescParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.box_no_lend_book_text_marginTop), 0, 0);
				noBookText.setLayoutParams(noBookDescParams);
			}
		}
		// setQuery with true submits again, so results are rebuilt for the new layout.
		if (boxType == 8) {
			searchView.setQuery(searchQuery, true);
			return;
		}
		new Handler().postDelayed(new ActivityRunnable(this, 7), 500L);
	}

	/**
	 * Binds every view and listener of the bookcase layout, registers for download and storage
	 * events, and checks permissions. App and box loading starts only when permissions are already
	 * granted; otherwise onRequestPermissionsResult starts it.
	 */
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.asset_box);
		PelteToActivity activity = (PelteToActivity) this;
		// The video views are found by fixed ids and given prepared and completion listeners. On
		// API 26 and later, audio focus is set to none, so playback does not take audio focus from
		// other apps.
		VideoView videoView = (VideoView) activity.findViewById(2131363823);
		View videoCover = activity.findViewById(2131363822);
		ViewGroup videoContainer = (ViewGroup) activity.findViewById(2131363568);
		videoView.setOnPreparedListener(new MediaPreparedListener(videoCover, videoView));
		videoView.setOnCompletionListener(new VideoCompletionListener(activity, videoView, videoContainer));
		if (Build.VERSION.SDK_INT >= 26) {
			videoView.setAudioFocusRequest(android.media.AudioManager.AUDIOFOCUS_NONE);
		}
		StringBuilder builder = new StringBuilder();
		int seed = com.google.android.play.core.appupdate.b_2.s();
		// The video URI is codec text followed by this package name.
		videoView.setVideoURI(Uri.parse(builder.append(com.google.android.play.core.appupdate.b_2.t(2067,
				seed * 4 % seed == 0 ? "" : StringCodec.decode(103, "")))
				.append(activity.getPackageName()).append("").toString()));
		int columns = allAppColumnCount = getResources().getInteger(R.integer.allAppColumn);
		appsPerPage = getResources().getInteger(R.integer.allAppRow) * columns;
		(settingPageLayout = (LinearLayout) findViewById(R.id.settingPage)).setOnTouchListener(new TouchBlocker(6));
		settingSystemContent = findViewById(R.id.settingSystemContent);
		settingSystemLibMaskLock = findViewById(R.id.settingSystemLibMaskLock);
		(this.settingSystemLibMask = findViewById(R.id.settingSystemLibMask)).setOnTouchListener(new TouchBlocker(7));
		(settingSystemRecycler = (RecyclerView) findViewById(R.id.settingSystemRecyclerView)).setLayoutManager(new MyGridLayoutManager(allAppColumnCount));
		LinearLayout settingRecentLayout = (LinearLayout) findViewById(R.id.settingRecent);
		(settingRecentRecycler = (RecyclerView) findViewById(R.id.settingRecentRecyclerView)).setLayoutManager(new MyGridLayoutManager(allAppColumnCount));
		(settingAllRecycler = (RecyclerView) findViewById(R.id.settingAllRecyclerView)).setLayoutManager(new MyGridLayoutManager(allAppColumnCount));
		allAppPageInfoLayout = (LinearLayout) findViewById(R.id.allAppPageInfo);
		allAppPageInfoText = (TextView) findViewById(R.id.allAppPageInfoText);
		allAppPageLeftButton = (ImageButton) findViewById(R.id.allAppPageLeftBtn);
		allAppPageRightButton = (ImageButton) findViewById(R.id.allAppPageRightBtn);
		importButton = (TextView) findViewById(R.id.boxTypeBtnImport);
		filterHelper = new AssetFilter(this);
		personalWebContainer = (RelativeLayout) findViewById(R.id.personalWebContainer);
		bookstoreContainer = (RelativeLayout) findViewById(R.id.bookstoreContainer);
		bookshopContainer = (RelativeLayout) findViewById(R.id.bookshopContainer);
		hiContainer = (RelativeLayout) findViewById(R.id.hiContainer);
		// One AlertDialog is created here and reused by the show and dismiss dialog methods; flag
		// 2 (dim behind) is cleared from its window.
		if ((progressDialog = new AlertDialog.Builder(this, 0).create()).getWindow() != null) {
			progressDialog.getWindow().clearFlags(2);
		}
		typeButtonContainer = (LinearLayout) findViewById(R.id.boxTypeBtnContainer);
		tabGroup = (LinearLayout) findViewById(R.id.boxTabContainerGroup);
		(boxTabArrowLeft = findViewById(R.id.boxTabContainerArrowLeft)).setVisibility(4);
		(boxTabArrowRight = findViewById(R.id.boxTabContainerArrowRight)).setVisibility(4);
		(boxTabScrollView = (HorizontalScrollView) findViewById(R.id.boxTabContainerScrollView))
				.setOnScrollChangeListener(new ScrollChangeListener(this));
		// Runnable case 5 is posted so it runs after the tab scroll view has been laid out.
		boxTabScrollView.post(new ActivityRunnable(this, 5));
		tabBar = new BoxTabManager(this);
		refreshButtonView = findViewById(R.id.box_refresh_btn);
		((LinearLayout) findViewById(R.id.boxTabStoreBtn)).setOnLongClickListener(new LongClickHandler(this, 0));
		((LinearLayout) findViewById(R.id.boxTabShopBtn)).setOnLongClickListener(new LongClickHandler(this, 1));
		assetContainerLayout = (RelativeLayout) findViewById(R.id.asset_container_layout);
		(noNetworkLayout = (RelativeLayout) findViewById(R.id.noNetwork)).setOnTouchListener(new TouchBlocker(8));
		noLendBookLayout = (RelativeLayout) findViewById(R.id.noLendBook);
		this.queryHistoryLayout = (LinearLayout) findViewById(R.id.queryHistory);
		(queryHistoryView = (RecyclerView) findViewById(R.id.queryHistoryView)).setHasFixedSize(true);
		queryHistoryView.setLayoutManager(new LinearLayoutManager(this, 1, false));
		noBookHintLayout = (RelativeLayout) findViewById(R.id.no_book_hint_layout);
		noBookText = (TextView) findViewById(R.id.noBookTextView);
		noBookTitleText = (TextView) findViewById(R.id.noBookTitleTextView);
		noLendBookImage = (ImageView) findViewById(R.id.noLendBookImg);
		noBookGoToHiText = (TextView) findViewById(R.id.noBookGoToHiTextView);
		glideRequestManager = com.bumptech.glide.Glide.with(this);
		(boxRecyclerView = (RecyclerView) findViewById(R.id.boxRecycleView)).setHasFixedSize(true);
		(toolInfoLayout = (RelativeLayout) findViewById(R.id.toolInfo)).setOnTouchListener(new TouchBlocker(9));
		(settingMenuLayout = (RelativeLayout) findViewById(R.id.asset_box_setting_menu)).setOnTouchListener(new TouchActionListener(this, 1));
		settingMenuList = (RelativeLayout) settingMenuLayout.findViewById(R.id.asset_box_setting_menu_list);
		(moveFileText = (TextView) settingMenuLayout.findViewById(R.id.setting_menu_move_file)).setOnClickListener(new ZalneTorMenuClickListener(this, 0));
		settingMenuLayout.findViewById(R.id.setting_menu_batch_delete).setOnClickListener(new ZalneTorMenuClickListener(this, 1));
		settingMenuLayout.findViewById(R.id.setting_menu_batch_collect).setOnClickListener(new ZalneTorMenuClickListener(this, 2));
		settingMenuLayout.findViewById(R.id.setting_menu_batch_hi_collect).setOnClickListener(new ZalneTorMenuClickListener(this, 3));
		settingMenuLayout.findViewById(R.id.setting_menu_epub_setting).setOnClickListener(new ZalneTorMenuClickListener(this, 4));
		settingMenuLayout.findViewById(R.id.setting_menu_batch_download).setOnClickListener(new ZalneTorMenuClickListener(this, 5));
		settingMenuLayout.findViewById(R.id.setting_menu_nsd_transfer).setOnClickListener(new ZalneTorMenuClickListener(this, 6));
		settingMenuLayout.findViewById(R.id.setting_menu_batch_archive).setOnClickListener(new ZalneTorMenuClickListener(this, 7));
		settingMenuLayout.findViewById(R.id.setting_menu_feature).setOnClickListener(new ZalneTorMenuClickListener(this, 8));
		(settingMenuPage2 = (LinearLayout) settingMenuLayout.findViewById(R.id.setting_menu_page2)).setOnTouchListener(new TouchBlocker(5));
		settingMenuPage2.findViewById(R.id.setting_menu_page2_back).setOnClickListener(new ZalneTorMenuClickListener(this, 9));
		settingMenuPage2.findViewById(R.id.setting_menu_page_custom_function).setOnClickListener(new ZalneTorMenuClickListener(this, 10));
		settingMenuPage2.findViewById(R.id.setting_menu_page_ai_search).setOnClickListener(new ZalneTorMenuClickListener(this, 11));
		settingMenuPage1 = (LinearLayout) settingMenuLayout.findViewById(R.id.setting_menu_page1);
		settingMenuLayout.findViewById(R.id.setting_menu_display_box_rule).setOnClickListener(new ZalneTorMenuClickListener(this, 12));
		settingMenuLayout.findViewById(R.id.setting_menu_recovery).setOnClickListener(new ZalneTorMenuClickListener(this, 13));
		settingMenuLayout.findViewById(R.id.fontSource).setOnClickListener(new ZalneTorMenuClickListener(this, 14));
		moveDialogView = settingMenuLayout.findViewById(R.id.asset_box_move_dialog);
		(categorySpinner = (LinearLayout) findViewById(R.id.btn_box_category_spinner)).setOnClickListener(new ZalneTorMenuClickListener(this, 15));
		categorySpinnerWrap = (LinearLayout) findViewById(R.id.box_category_spinner_wrap);
		categoryText = (TextView) findViewById(R.id.txt_box_category_spinner);
		filterLayout = (RelativeLayout) findViewById(R.id.boxFilterLayout);
		this.importPathLayout = (LinearLayout) findViewById(R.id.import_path_layout);
		LinearLayout importSubPathLayout = (LinearLayout) findViewById(R.id.import_sub_path_layout);
		displayTypeButton = (LinearLayout) findViewById(R.id.btn_box_display_type);
		(filterIcon = (ImageView) findViewById(R.id.btn_box_filter)).setOnClickListener(new ZalneTorMenuClickListener(this, 16));
		filterIcon.setSelected(filterHelper.isAnyFilterSelected());
		(sortButtonView = findViewById(R.id.btn_box_sort_btn)).setOnClickListener(new ZalneTorMenuClickListener(this, 17));
		// Registers with both download sources. The cache list is locked while checking and
		// adding, so this activity is added only once.
		DownloadManager.getInstance().register(this);
		DownloadCache cache = DownloadCache.getInstance();
		ArrayList listeners = (ArrayList) cache.listeners;
		if (listeners != null) {
			synchronized (listeners) {
				if (!((ArrayList) cache.listeners).contains(this)) {
					((ArrayList) cache.listeners).add(this);
				}
			}
		}
		// Loading begins here only if every requested permission is already granted; the delayed
		// runnable (case 0) below is posted either way.
		if (permissionGranted = checkPermissions()) {
			loadMultiFormatState();
			new Handler().postDelayed(new ActivityRunnable(this, 3), 1000L);
			loadAllApps();
		}
		new Handler().postDelayed(new ActivityRunnable(this, 0), 1000L);
		recentAppPrefs = getSharedPreferences("RECENT_APP", 0);
		storageReceiver = new SystemEventReceiver(this, 1);
		// Mount and unmount broadcasts carry a file: data URI, so the filter needs the file scheme
		// to match them.
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.MEDIA_MOUNTED");
		filter.addAction("android.intent.action.MEDIA_UNMOUNTED");
		filter.addDataScheme("file");
		registerReceiver(storageReceiver, filter);
		(listGridToggle = (ImageView) findViewById(R.id.btn_box_list_grid)).setOnClickListener(gridToggleListener);
		searchLayout = findViewById(R.id.searchLayout);
		searchView = (SearchView) findViewById(R.id.searchView);
		searchQueryIcon = (ImageView) findViewById(R.id.searchQuery);
		searchTabs = (LinearLayout) findViewById(R.id.searchTabs);
		searchTabLayout = (LinearLayout) findViewById(R.id.searchTabLayout);
		searchTabIndicator = findViewById(R.id.searchTabIndicator);
		View aiSearchContainer = findViewById(R.id.aiSearchContainer);
		aiSearchController = new AiSearchController(this, aiSearchContainer, glideRequestManager);
		boxTitleLayout = (RelativeLayout) findViewById(R.id.boxTitleLayout);
		boxTypeBtnLayout = (RelativeLayout) findViewById(R.id.boxTypeBtnLayout);
		reserveLayout = (RelativeLayout) findViewById(R.id.boxReserveLayout);
		reserveStatusText = (TextView) findViewById(R.id.txt_box_reserve_update_status);
		(reserveRefreshText = (TextView) findViewById(R.id.txt_box_reserve_refresh)).setOnClickListener(new ZalneTorMenuClickListener(this, 18));
		// Shows the last reserve sync time, if any, as yyyy/MM/dd HH:mm:ss.
		long lastSyncTime = (reservePrefs = getSharedPreferences("RESERVE_STATUS", 0)).getLong("LAST_SYNC_RESERVE_TIME", 0L);
		if (lastSyncTime != 0L) {
			DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			reserveStatusText.setText(getString(R.string.box_last_update_time) + format.format(new Date(lastSyncTime)));
		}
		categoryPrefs = getSharedPreferences("ASSET_CATEGORY_SETTING", 0);
		(categoryClearIcon = (ImageView) findViewById(R.id.btn_box_category_clear_selected)).setOnClickListener(new ZalneTorMenuClickListener(this, 19));
		searchHistoryPrefs = getSharedPreferences("SEARCH_HISTORY", 0);
		TextView versionText = (TextView) findViewById(R.id.appVersion);
		versionText.setText(getString(R.string.box_service_software_ver) + " " + getAppVersion());
		versionText.setOnClickListener(versionClickListener);
		// The tutorial dialog is shown once; SHOW_FEATURE is set right after it is shown.
		SharedPreferences setting = getSharedPreferences("FIRST_TIME", 0);
		AppConfig.showHi = setting.getBoolean("SHOW_HI", false);
		if (!setting.getBoolean("SHOW_FEATURE", false)) {
			FragmentManager supportFragmentManager = getSupportFragmentManager();
			TutorialDialogFragment dialog = new TutorialDialogFragment();
			dialog.pageSet = -1;
			dialog.show(supportFragmentManager, "WebViewPagerDialog");
			setting.edit().putBoolean("SHOW_FEATURE", true).apply();
		}
	}

	/**
	 * Only loader id 500 creates the app list loader; onDestroy destroys the same id.
	 */
	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		if (500 == id) {
			return new AppListLoader(this);
		}
		return null;
	}

	/**
	 * Releases what onCreate registered: the loader, both download registrations, the box adapter
	 * and its recycled views, Glide's memory caches and the storage receiver.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		getLoaderManager().destroyLoader(500);
		DownloadManager.getInstance().unregister(this);
		DownloadCache cache = DownloadCache.getInstance();
		ArrayList listeners = (ArrayList) cache.listeners;
		if (listeners != null) {
			synchronized (listeners) {
				if (((ArrayList) cache.listeners).contains(this)) {
					((ArrayList) cache.listeners).remove(this);
				}
			}
		}
		RecyclerView view = boxRecyclerView;
		if (view != null) {
			view.getRecycledViewPool().clear();
			boxRecyclerView.setAdapter(null);
			boxRecyclerView.removeAllViews();
		}
		com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(this);
		glide.clearMemory();
		com.bumptech.glide.Glide.get(this).getBitmapPool().clearMemory();
		unregisterReceiver(storageReceiver);
	}

	/**
	 * The loader's result is the app list, handed to onAppListLoaded.
	 */
	@Override
	public final void onLoadFinished(Loader loader, Object data) {
		ArrayList apps = (ArrayList) data;
		onAppListLoaded(apps);
	}

	@Override
	public final void onLoaderReset(Loader loader) {}

	/**
	 * Handles request code 101 from checkPermissions. Storage (below API 33) or notifications (33
	 * and later) is preset to granted, so a permission that was never requested, because it was
	 * already granted, still counts as granted.
	 */
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != 101) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		} else {
			HashMap permissionMap = new HashMap<>();
			if (Build.VERSION.SDK_INT >= 33) {
				permissionMap.put("android.permission.POST_NOTIFICATIONS", 0);
			} else {
				permissionMap.put("android.permission.WRITE_EXTERNAL_STORAGE", 0);
			}
			for (int i1 = 0; i1 < permissions.length; i1++) {
				permissionMap.put(permissions[i1], grantResults[i1]);
			}
			// On API 33 and later, loading proceeds whatever the user answered. Below that, it
			// needs the storage permission; phone state never blocks.
			if (Build.VERSION.SDK_INT >= 33
					|| ((Integer) permissionMap.get("android.permission.WRITE_EXTERNAL_STORAGE")).intValue() == 0) {
				permissionGranted = true;
				loadMultiFormatState();
				new Handler().postDelayed(new ActivityRunnable(this, 3), 1000L);
				loadAllApps();
				checkFolderReadable();
			} else {
				// A denied storage permission stores REQUEST_PERMISSION as false and shows a fixed
				// message with a confirm button, unless the activity is finishing.
				getSharedPreferences("FIRST_TIME", 0).edit().putBoolean("REQUEST_PERMISSION", false).apply();
				if (!isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("\u8acb\u5148\u63d0\u4f9b\u6b0a\u9650\u624d\u80fd\u7e7c\u7e8c\u4f7f\u7528")
							.setPositiveButton(R.string.common_confirm, new DialogClickHandler(0));
					Dialog dialog = builder.create();
					if (dialog.getWindow() != null) {
						dialog.getWindow().clearFlags(2);
					}
					dialog.show();
				}
			}
		}
	}

	/**
	 * If the recent box button (child 0) is active, re-clicking it rebuilds recentAssets from the
	 * database. Runnable case 2 is posted after one second.
	 */
	@Override
	public void onResume() {
		super.onResume();
		ViewGroup group = typeButtonContainer;
		if (group != null) {
			View selectedButton = (TextView) group.getChildAt(0);
			if (selectedButton.isActivated()) {
				selectedButton.performClick();
			}
		}
		new Handler().postDelayed(new ActivityRunnable(this, 2), 1000L);
	}

	/**
	 * Copies download statuses, counts and the new-file flag from the event's asset into the first
	 * list entry with the same serial and mimetype, then posts a task to redraw it. Every entry is
	 * cast to Asset.
	 */
	public final void updateListEntry(List list, Asset asset) {
		int i = 0;
		while (i < list.size()) {
			Asset entry = (Asset) list.get(i);
			if (!entry.getSerialId().equals(asset.getSerialId()) || !((Format) entry.getFormats().get(0))
					.getMimetype().equals(((Format) asset.getFormats().get(0)).getMimetype())) {
				i++;
				continue;
			}
			entry.setEpubDownloadStatus(asset.getEpubDownloadStatus());
			entry.setNonepubDownloadStatus(asset.getNonepubDownloadStatus());
			((Format) entry.getFormats().get(0))
					.setDownloadedItem(((Format) asset.getFormats().get(0)).getDownloadedItem());
			((Format) entry.getFormats().get(0))
					.setTotalItemOrSize(((Format) asset.getFormats().get(0)).getTotalItemOrSize());
			((Format) entry.getFormats().get(0)).setHasNewFile(((Format) asset.getFormats().get(0)).isHasNewFile());
			boxRecyclerView.post(new TaskRunnable(9, this, entry, false));
			break;
		}
	}

	/**
	 * Closes the settings menu and opens the batch dialog over the subscription list. A non-null
	 * asset is preselected by its vendor-user-id key.
	 */
	@Override
	public final void onAssetRemoved(Asset asset) {
		settingMenuList.setVisibility(4);
		settingMenuLayout.setVisibility(8);
		getResources().getDimension(R.dimen.batch_menu_width);
		getResources().getDimension(R.dimen.batch_menu_height);
		HiCollectionBatchDialog dialog = new HiCollectionBatchDialog();
		ArrayList subscriptions = subscriptionList;
		if (asset == null) {
			dialog.assets = new ArrayList<>();
			dialog.dedupeAssets(subscriptions);
			dialog.collectKeys(dialog.assetList, dialog.assets);
		} else {
			dialog.assets = new ArrayList<>();
			dialog.currentKey = asset.getVendor() + "-" + asset.getUserId() + "-" + asset.getId();
			dialog.dedupeAssets(subscriptions);
			dialog.collectKeys(dialog.assetList, dialog.assets);
			dialog.selectedKeys.add(dialog.currentKey);
			dialog.selectedCount++;
		}
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
		androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag("BATCH_HI_COLLECTION_FRAGMENT");
		// An existing dialog with the same tag is removed in the same transaction, so only one is
		// attached. The commit is skipped while finishing.
		if (fragment != null) {
			transaction.remove(fragment);
		}
		transaction.addToBackStack(null);
		transaction.add(dialog, "BATCH_HI_COLLECTION_FRAGMENT");
		if (!isFinishing()) {
			transaction.commit();
		}
	}

	/**
	 * Rebuilds the current box from its source list without changing boxType.
	 */
	public final void refreshCurrentList() {
		applyAssetList(getCurrentList());
		refreshDisplayList();
	}

	/**
	 * Shows the title and type rows and hides the search bar; used when leaving search.
	 */
	public final void showMainViews() {
		boxTitleLayout.setVisibility(0);
		boxTypeBtnLayout.setVisibility(0);
		searchLayout.setVisibility(8);
	}

	/**
	 * Builds displayList from a box's source list. Boxes 1 to 5 are narrowed by the saved
	 * category; boxes 0 to 3 are also narrowed by the filter options. Two-format pairs are pulled
	 * out at the end, and covers of the remaining rows are queued for download except in the
	 * imported box. boxType must already be set, and currentSerialIds is not touched.
	 */
	public final void applyAssetList(List list) {
		displayList = new ArrayList<>();
		categoryType = -1;
		int type = boxType;
		// Only boxes 1 to 5 load a category. Elsewhere categoryType stays -1, so the full list is
		// copied below.
		if (type == 1 || type == 2 || type == 5 || type == 4 || type == 3) {
			// Two-format pairs are pulled from a copy, so the caller's list is not changed.
			hiddenAssets = extractFilteredAssets(unfilteredList = new ArrayList<>(list));
			loadCategoryFilter();
			int category = categoryType;
			if (category == 1) {
				for (int i = 0; i < list.size(); i++) {
					String categoryName = ((Asset) list.get(i)).getCategoryName();
					if (categoryValue.equals(categoryName)) {
						displayList.add((AssetBase) list.get(i));
					}
				}
			} else if (category == 2) {
				for (int i = 0; i < list.size(); i++) {
					String seriesName = ((Asset) list.get(i)).getSeriesName();
					if (categoryValue.equals(seriesName)) {
						displayList.add((AssetBase) list.get(i));
					}
				}
			} else if (category == 3) {
				// Library category: the saved library name is matched to an account's
				// bookLocation, and rows from that account's vendor are kept. No match gives an
				// empty vendor and usually no rows.
				String libraryName = categoryValue;
				PlaybackTimeline timeline = PlaybackTimeline.getInstance();
				timeline.loadBooks();
				ArrayList books = timeline.entries;
				String vendor = "";
				if (books != null && books.size() != 0) {
					for (Object book : books) {
						BookEntry entry = (BookEntry) book;
						if (libraryName.equals(entry.bookLocation)) {
							vendor = entry.bookKey;
							break;
						}
					}
				}
				for (int i = 0; i < list.size(); i++) {
					if (vendor.equals(((AssetBase) list.get(i)).getVendor())) {
						displayList.add((AssetBase) list.get(i));
					}
				}
			} else if (category == 4) {
				for (int i = 0; i < list.size(); i++) {
					String author = ((Asset) list.get(i)).getAuthor();
					if (categoryValue.equals(author)) {
						displayList.add((AssetBase) list.get(i));
					}
				}
			} else if (category == 5) {
				for (int i = 0; i < list.size(); i++) {
					String publisher = ((Asset) list.get(i)).getPublisher();
					if (categoryValue.equals(publisher)) {
						displayList.add((AssetBase) list.get(i));
					}
				}
			} else if (category == 6) {
				for (int i = 0; i < list.size(); i++) {
					String issue = ((Asset) list.get(i)).getIssue();
					if (categoryValue.equals(issue)) {
						displayList.add((AssetBase) list.get(i));
					}
				}
			} else {
				// Any other category type, 7 in practice, keeps rows whose id is in categoryIds.
				// An empty or null categoryIds leaves displayList empty here, but with
				// categoryType -1 the full copy below replaces it.
				ArrayList ids = categoryIds;
				if (ids != null && ids.size() != 0) {
					for (int i = 0; i < list.size(); i++) {
						String id = ((AssetBase) list.get(i)).getId();
						if (categoryIds.contains(id)) {
							displayList.add((AssetBase) list.get(i));
						}
					}
				}
			}
		}
		int currentType = boxType;
		// For every box a missing category means a copy of the whole source list. Only boxes 0 to
		// 3 then go through the filter options.
		if (currentType != 0 && currentType != 1 && currentType != 2 && currentType != 3) {
			if (categoryType == -1) {
				displayList = new ArrayList<>(list);
			}
		} else {
			if (categoryType == -1) {
				displayList = new ArrayList<>(list);
			}
			List shown = displayList;
			// filteredAssets is taken from a copy, so displayList keeps its two-format pairs until
			// the last step.
			filteredAssets = extractFilteredAssets(filterSourceAssets = new ArrayList<>(shown));
			// Collects the assets that fail any selected option in the helper's list, then removes
			// them from displayList. An asset can be added more than once; each remove drops one
			// copy or does nothing.
			if (this.filterHelper.isAnyFilterSelected()) {
				AssetFilter helper = this.filterHelper;
				List items = displayList;
				helper.filteredAssets = new ArrayList<>();
				ZalneTorBase owner = (ZalneTorBase) helper.context;
				helper.assets = owner.filteredAssets;
				for (AssetBase item : (List<AssetBase>) items) {
					Asset asset = (Asset) item;
					boolean multiFormat = owner.hasDownloadedFormat(asset);
					if (helper.isAnyFilterSelected()) {
						// Type options: when either is on, books stay only with option 1 and
						// magazines only with option 2.
						if (helper.filterOption1 || helper.filterOption2) {
							if ("book".equals(asset.getType())) {
								if (!helper.filterOption1) {
									helper.filteredAssets.add(asset);
								}
							} else if ("magazine".equals(asset.getType()) && !helper.filterOption2) {
								helper.filteredAssets.add(asset);
							}
						}
						// Download options: an asset with either format complete stays only with
						// option 7; one with neither complete stays only with option 8.
						if (helper.filterOption7 || helper.filterOption8) {
							DownloadStatus epubDownloadStatus = asset.getEpubDownloadStatus();
							DownloadStatus completed = DownloadStatus.COMPLETED;
							if (epubDownloadStatus != completed && asset.getNonepubDownloadStatus() != completed) {
								if (asset.getEpubDownloadStatus() != completed && asset.getNonepubDownloadStatus() != completed
										&& !helper.filterOption8) {
									helper.filteredAssets.add(asset);
								}
							} else if (!helper.filterOption7) {
								helper.filteredAssets.add(asset);
							}
						}
						// Format options: with none of options 3 to 6 on, the asset passes. A
						// two-format asset also passes when option 5 is on and it lacks LPF, or
						// when option 6 is on and it has LPF.
						if (!helper.filterOption5 && !helper.filterOption4 && !helper.filterOption3 && !helper.filterOption6
								|| multiFormat && !helper.hasLpfFormat(asset) && helper.filterOption5
								|| multiFormat && helper.hasLpfFormat(asset) && helper.filterOption6) {
							continue;
						}
						// Assets that are neither two-format nor EPUB, and assets with a non-empty
						// EPUB layout, stay only when they have the phej format with option 5 or
						// the LPF format with option 6. Two-format or EPUB assets with an empty
						// layout stay only with option 4.
						if (!multiFormat && !AssetFilter.isEpub(asset) || !"".equalsIgnoreCase(asset.getEpubLayout())) {
							if (!multiFormat && !AssetFilter.isEpub(asset) || !"".equalsIgnoreCase(asset.getEpubLayout())) {
								if (helper.hasPhejFormat(asset)) {
									if (!helper.filterOption5) {
										helper.filteredAssets.add(asset);
									}
									continue;
								}
								if (helper.hasLpfFormat(asset)) {
									if (!helper.filterOption6) {
										helper.filteredAssets.add(asset);
									}
									continue;
								}
								helper.filteredAssets.add(asset);
								continue;
							}
							if (!helper.filterOption3) {
								helper.filteredAssets.add(asset);
							}
							continue;
						}
						if (!helper.filterOption4) {
							helper.filteredAssets.add(asset);
						}
					}
				}
				for (Asset asset : (ArrayList<Asset>) helper.filteredAssets) {
					items.remove(asset);
				}
			}
		}
		// Each row becomes a BookInfo for the cover download queue. Collection rows get serial
		// "-1" and their EPUB format string, or the non-EPUB one when there is no EPUB format.
		// Other rows get their first format's mimetype.
		if (boxType != 7) {
			List items = displayList;
			ArrayList serialAssets = new ArrayList<>();
			for (AssetBase item : (List<AssetBase>) items) {
				if (item instanceof Collect) {
					Collect collect = (Collect) item;
					BookInfo info = new BookInfo();
					info.serialId = "-1";
					info.userId = collect.getUserId();
					info.vendor = collect.getVendor();
					info.bookCover = collect.getCoverUrl();
					info.bookId = collect.getId();
					info.format = collect.getEpubFormatString() != null ? collect.getEpubFormatString()
							: collect.getNonepubFormatString();
					serialAssets.add(info);
					continue;
				}
				BookInfo info = new BookInfo();
				info.serialId = item.getSerialId();
				info.userId = item.getUserId();
				info.vendor = item.getVendor();
				info.bookCover = item.getCoverUrl();
				info.bookId = item.getId();
				info.format = ((Format) item.getFormats().get(0)).getMimetype();
				serialAssets.add(info);
			}
			((ArrayList) DownloadCache.getInstance().pending).addAll(serialAssets);
			DownloadCache cache = DownloadCache.getInstance();
			ArrayList pending = (ArrayList) cache.pending;
			// Under the pending-list lock, a cover thread is started when none exists or the last
			// one has ended, so at most one runs for the queue.
			synchronized (pending) {
				if (!((ArrayList) cache.pending).isEmpty()) {
					cache.running = true;
					Thread worker = (CoverDownloadThread) cache.worker;
					if (worker == null) {
						Thread thread = new CoverDownloadThread(cache, 0);
						cache.worker = thread;
						thread.start();
					} else if (!worker.isAlive()) {
						Thread thread = new CoverDownloadThread(cache, 0);
						cache.worker = thread;
						thread.start();
					}
				}
			}
		}
		// Last step: this removes two-format pairs from displayList itself, so the adapter shows
		// each such asset once.
		hiddenAssets = extractFilteredAssets(displayList);
	}

	/**
	 * Writes the HTML as BookReader_Memo_<title>.html in the app's external files directory, with
	 * colons in the title turned into spaces, and returns its absolute path. Any Exception or
	 * Error returns null; the stream is closed either way.
	 */
	public final String saveExportHtml(String html, String title) {
		FileOutputStream stream = null;
		try {
			File externalFilesDir = getExternalFilesDir(null);
			File file = new File(externalFilesDir, "BookReader_Memo_" + title.replace(":", " ") + ".html");
			stream = new FileOutputStream(file);
			stream.write(html.getBytes());
			return file.getAbsolutePath();
		} catch (Exception | Error e) {
			e.printStackTrace();
			return null;
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (Exception | Error e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Escapes for HTML and passes null through unchanged.
	 */
	private static String escapeText(String text) {
		return text == null ? null : Html.escapeHtml(text);
	}

	/**
	 * The move-files option and its divider are hidden first and shown again only when an SD card
	 * path is found; a lookup failure leaves them hidden.
	 */
	public final void updateMoveFileVisibility() {
		View bottomDiv = findViewById(R.id.setting_menu_move_file_div);
		View moveView = moveFileText;
		int gone = 8;
		moveView.setVisibility(8);
		bottomDiv.setVisibility(8);
		try {
			HashMap storageInfo = ReaderUtils.getExternalStorageDirs(this);
			sdcardPath = (String) storageInfo.get("SDCARD");
			String usbPath = (String) storageInfo.get("USB");
			moveFileText.setVisibility(sdcardPath == null ? 8 : 0);
			bottomDiv.setVisibility(sdcardPath != null ? 0 : gone);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Stops the refresh button animation and cancels the refresh timer, if one is running.
	 */
	@Override
	public final void onSyncDone() {
		refreshButtonView.clearAnimation();
		Timer timer = refreshTimer;
		if (timer != null) {
			timer.cancel();
			refreshTimer = null;
		}
	}

	/**
	 * Shows the shared dialog with a message. It cannot be cancelled by the user, and it keeps any
	 * title set by an earlier showTitledDialog.
	 */
	public final void showInfoDialog(String message) {
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * Same shared dialog with a title; call dismissProgressDialog to close it.
	 */
	public final void showTitledDialog(String title, String message) {
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * Tells the user the Evernote login has expired. Confirm uses the account dialog listener
	 * (case 1); cancel uses the plain handler (case 1).
	 */
	public final void showEvernoteExpiredDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.box_menu_export_evernote_expired)
				.setPositiveButton(R.string.common_confirm, new AccountDialogClickListener(this, 1))
				.setNegativeButton(R.string.common_cancel, new DialogClickHandler(1));
		builder.create().show();
	}

	/**
	 * Starts loading installed apps; onCreate and the permission result call it once permissions
	 * allow.
	 */
	public abstract void loadAllApps();

	/**
	 * Called with the folder the user chose for books.
	 */
	public abstract void onSelectFolder(String link);

	/**
	 * Resume-time loading supplied by the subclass.
	 */
	public abstract void onResumeLoad();

	/**
	 * Shows the sync dialog supplied by the subclass.
	 */
	public abstract void onStartSyncDialog();

	/**
	 * Called when a subscription subject is chosen for the given account key.
	 */
	public abstract void onSubscriptionSelected(Subject subject, String bookKey);
}
