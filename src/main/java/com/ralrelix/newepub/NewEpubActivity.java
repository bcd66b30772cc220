/*
 * Runs a paged EPUB reading screen. On creation it either starts loaders that open the book and
 * check the device, or shows a preparation layout and starts a download loader. When the content
 * loader finishes, the metadata sets the layout flags, the UI is built, and the configuration
 * reset sizes hidden web views that count pages, serialize annotations, locate bookmarks and
 * search. Page counts per spine item fill a large list of PageObject slots that grows outward from
 * a middle position; the pager adapter, toolbar, seek bar, media overlay, text-to-speech and
 * annotation panel all read it through currentLeftPosition and currentRightPosition. Pausing
 * stores reading events and progress, and release() unregisters listeners, stops pagination and
 * media, and shuts down speech.
 */
package com.ralrelix.newepub;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.ReaderBaseActivity;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetType;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.ChapterGroup;
import com.ralrelix.domain.ContentRecord;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.DownloadRequest;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.PublicationMetadata;
import com.ralrelix.domain.ScreenOrientation;
import com.ralrelix.domain.ShelfBook;
import com.ralrelix.domain.epub.EpubCFIAnnotation;
import com.ralrelix.domain.epub.EpubCFIBookmark;
import com.ralrelix.epub.domain.EpubMedia;
import com.ralrelix.frontepub.EmptyActionMode;
import com.ralrelix.frontepub.UiUpdateTask;
import com.ralrelix.newepub.search.NewWebsiteDrawerLayout;

import activity.BaseActivity;
import app.melbera.SelectionListAdapter;
import app.drm.loader.WebPageClient;
import app.reader.epubui.AnnotationListener;
import com.ralrelix.epub.popup.MemoPopup;
import app.reader.epubui.MusicPlayerBar;
import app.render2.PageCache;
import app.storage.AssetDao;
import app.storage.AssetStore;
import app.storage.DatabaseHelper;
import app.ui.appbar.DeferredTask;
import app.util.DownloadEvent;
import app.util.DownloadListener;
import app.util.DownloadManager;
import codec.StringCodec;
import crypto.CryptoUtil;
import chinese.ChineseConverter;
import dialog.ShareDialogListener;
import androidx.drawerlayout.widget.DrawerLayout;
import loader.ContentLoader;
import loader.DeviceCheckLoader;
import loaders.DownloadLoader;
import loader.TrialCleanupLoader;
import reader.adapters.ReaderResultAdapter;
import oblabex.AgentDatabase;
import sqlutil.QueryParts;
import task.DelayedTask;
import textutil.QueryText;
import touch.TouchBlocker;
import worker.WorkerThread;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Implements the page-controller, annotation, download-listener and loader callbacks, so the pager
 * views, annotation popups, DownloadManager and LoaderManager all call back into this one activity
 * and share its page list and cursors.
 */
public class NewEpubActivity extends ReaderBaseActivity implements EpubPageController, AnnotationListener, DownloadListener,
		LoaderManager.LoaderCallbacks<Void> {

	/* Layout Values */

	private float densityDpi;

	/**
	 * Raw display width in pixels, refreshed by onConfigurationChanged(); the annotation panel
	 * placement and the trial end view offset are measured against it.
	 */
	private int screenWidth;

	private int screenHeight;

	/**
	 * Width given to every page and hidden web view. It is half the screen in spread mode, minus
	 * the left padding on both sides unless the book is fixed layout; e.g. a 1600 px landscape
	 * screen in spread mode with 40 px padding gives 800 - 80 = 720.
	 */
	private int finalWebViewWidth;

	/**
	 * Screen height minus top padding and bottom text height for reflowable books, or the whole
	 * screen height for fixed-layout books.
	 */
	private int finalWebViewHeight;

	/**
	 * Set by initByMetaData when rendition:layout is pre-paginated; it switches off padding, saved
	 * text settings and cached page counts.
	 */
	private boolean isFixedLayout = false;

	/* File Path */

	private String bookRoot, opfRoot, coverPath, device;

	/**
	 * isRtoL comes from a page-progression-direction of rtl and reverses the direction pageList
	 * grows in; isSpreadMode means two pages share the screen.
	 */
	boolean isPhone, isSpreadMode, isRtoL = false;

	/* Drawer figure */
	private DrawerLayout mDrawerLayout;

	/**
	 * Drawer panels are found and wired in initialUI; the click handlers bring the right drawer to
	 * front and show one of its three panels.
	 */
	NewLeftSlideDrawerLayout leftSlideDrawerView;
	RelativeLayout rightSlideDrawerView;
	private NewWebsiteDrawerLayout websiteDrawerView;
	NewSearchDrawerLayout searchDrawerView;
	private NewSettingDrawerLayout settingDrawerView;

	private SlideDrawerClickListener slideDrawerClickListener;

	private ImageButton bookmarkBtn;
	private ImageButton searchBtn;
	private ImageButton mediaBtn;
	/**
	 * Last image resource given to the media button, so updateMediaBtn calls setImageResource only
	 * when the icon really changes.
	 */
	private int mediaBtnBgId;
	private TextToSpeech mTts;
	/**
	 * Writing direction of the book; setReturnWritingMode only moves it from horizontal to
	 * vertical, never back.
	 */
	public boolean isVertical;
	ImageButton ttsSpeakBtn;
	private MusicPlayerBar epubMediaWindows;

	/* Layout */
	RelativeLayout topBar, waitingView;
	RelativeLayout bottomBar;

	private RelativeLayout ePubImageLayout, firstReadHint;
	private ImageView ePubImageView;

	private HorizontalScrollView ePubHoriScrollview;
	/**
	 * Created lazily by showWaitingView; release() clears its pending callbacks so no delayed
	 * runnable fires after teardown.
	 */
	private Handler waitingViewHandler;
	private Handler measuredHandler;

	/* CFI */
	private BookmarkWebView bookmarkView;
	private NewSearchWebView searchView;
	private NewAnnoSerializerWebView serializerView;

	/* Annotation */

	public RelativeLayout annotationPanel;

	/**
	 * Measured panel size used by the placement helpers; in vertical text the width is laid along
	 * the screen height and the two swap roles.
	 */
	private int annotationPanelWidth;

	private int annotationPanelHeight;

	public LinearLayout annotationPanelWrapper, annotationPanelInner, annotationPanelMore, annotationPanelColor;
	private ImageView annotationPanelLeftAnchor, annotationPanelTopAnchor, annotationPanelRightAnchor,
			annotationPanelBottomAnchor;
	private ImageButton panelShareBtn, panelWikiBtn, panelTranslateBtn, panelSearchBtn;

	/**
	 * Single action mode object handed out by onWindowStartingActionMode; closeSelectionMode
	 * finishes it and nulls it together with the saved callback.
	 */
	private ActionMode actionMode;

	private ActionMode.Callback actionModeCallback;

	Asset asset;
	private PublicationMetadata assetOpf;
	private AbstractDRMHelper drmHelper;

	/* Pages */

	private final int MAX_COUNT = 80000, START_POSITION = 39999;

	NewEpubViewPager pager;

	NewPagenationWebView pagenationView;

	private CategoryGroup adapter;

	/**
	 * Filled with MAX_COUNT nulls by onConfigurationChanged(), and pages are placed around
	 * START_POSITION (39999) so earlier and later spine items can both be added without shifting.
	 * A null slot is a page not measured yet, and PageObject(-1, -1) marks the blank cell next to
	 * a cover in spread mode.
	 */
	private List<PageObject> pageList = new ArrayList<PageObject>();

	private List<ChapterGroup> ncxTree;

	private boolean hasCover = false;

	/**
	 * Bounds of the filled part of pageList. Left to right, frontCursor is the first filled slot
	 * and endCursor one past the last; right to left, endCursor is one below the lowest filled
	 * slot and frontCursor the highest, because later pages take lower indices.
	 */
	int frontCursor = 0, endCursor = 0;

	/* Text Size */

	private int textSize = 110;

	/**
	 * Raised once by the resource offset in setupDefaultTextSize before any saved size is read.
	 */
	private int DEFAULT_TEXT_SIZE = 110;

	/**
	 * Spine index from which pageList is filled, and the spine item of the saved or current
	 * reading position.
	 */
	private int startIndex = 0;

	/**
	 * Fraction of the startIndex spine item already read, stored as an int times 100000 in the
	 * record's addedTime; e.g. page 3 of 10 gives 0.3 and 30000.
	 */
	private double rationOfNode = 0;

	private SharedPreferences assetFontPref;

	/**
	 * Trial mode: the page list is capped at freePageNumber, progress is not saved and the speech
	 * and media buttons are inactive.
	 */
	protected Boolean isFreeReading = false;

	/**
	 * Trial page limit, set to the trial page count plus one in startupReader.
	 */
	private int freePageNumber;

	private boolean isFirstUsing;

	private boolean annotationMode = false;

	private ColorMode colorMode = ColorMode.BROWN;

	/**
	 * Text of the current selection, read by the annotation panel button listeners.
	 */
	String selectedText;
	PageObject annotationPageObject;

	/**
	 * Slots in pageList of the left and right page on screen; nearly every lookup of what is shown
	 * goes through these two indices.
	 */
	int currentLeftPosition;
	int currentRightPosition;

	/**
	 * -1 together with a null path means no search word is pending highlight; clearSearch restores
	 * this state.
	 */
	private int searchWordNode = -1;
	private String searchWordIndexPath;

	private RelativeLayout freeEndView;
	private boolean isSelectedAtLeftView = false;
	private boolean isDefaultLanguageTraditional = true;

	private boolean displayLanguageTraditional = true;

	private boolean isShowTranslate = true;

	MemoPopup memoWindow;
	LinearLayout seekTv;
	TextView seekTitleTv;
	TextView seekPageTv;
	private SeekBar progressSeekBar;

	int lastDownloadedProgress;

	private DownloadLoader downloadLoader;

	/**
	 * Loader ids that onCreateLoader and onLoadFinished dispatch on; download, startup, trial
	 * cleanup and device check each use their own id.
	 */
	private final int LOADER_ID_FOR_DOWNLOAD = 1;

	private final int LOADER_ID_FOR_STARTUP = 2;

	private final int LOADER_ID_FOR_DELETE_TRAIL = 4;

	private final int LOADER_ID_FOR_DEVICE_CHECK = 5;

	/**
	 * Stored progress record for this book; its bookCover field holds the spine item id and
	 * addedTime the scaled ratio.
	 */
	private ShelfBook readingProgress;

	/**
	 * True when loadHistory found no stored record; the first save inserts instead of updating and
	 * then re-reads the record.
	 */
	private boolean isNewReadingProgress = false;

	/**
	 * Item ids whose annotations were already merged; isNeedMergedAnnotation grows it one id at a
	 * time.
	 */
	private List<String> mergedAnnotationList;

	/**
	 * Reading events gathered by keepReadingEvent on resume and written and cleared by
	 * saveReadingEvent on pause.
	 */
	private List<ContentRecord> eventLogList = new ArrayList<ContentRecord>();

	/**
	 * Uuid of the open event; reading events are only logged while it is set and carry it as their
	 * parent.
	 */
	private String parentEventUUID;

	/**
	 * Media chosen by refreshMediaBtn as the first one on the shown pages; onClickMediaBtn starts
	 * playback from it.
	 */
	private EpubMedia topMedia;

	/**
	 * Media overlay references from the opf idMap, keyed by spine item id; null means the book has
	 * no overlays and the media button stays hidden.
	 */
	private Map<String, String> mediaOverlay;

	private String mediaOverlayActiveClass;

	/**
	 * Top bar visibility saved by keepTooBarStatus and restored to both bars when the image viewer
	 * closes.
	 */
	private int toolBarStatus = 0;
	public boolean isForTest = false;

	private final int TTS_CHECK_CODE = 111;

	boolean isTTsStopSpeak = true;

	/**
	 * Sentences of the spine item being read aloud; setting it to null makes speak() load the text
	 * again.
	 */
	List<String> ttsSentenceList;
	private int ttsNodeIndex;
	int ttsTextIndex;
	/**
	 * Preference file holding one "spine/ratio" speech position per asset id.
	 */
	private String TTS_PREF = "EPUB_SPEAK_POSITION";

	private TextToSpeech.OnInitListener initListener = new TtsInitListener(this);

	private SharedPreferences.OnSharedPreferenceChangeListener assetFontListener = new FontPreferenceListener(this, 0);

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		/* Full Screen Mode */
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		/* Retain Screen ON */
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		/* Init active application status */
		AppConfig.init(getApplicationContext());
		AgentDatabase.dbDirectory = getApplicationContext().getFilesDir().getAbsolutePath();
		/* Read parameters */
		final Bundle extras = getIntent().getExtras();
		// The intent must carry isTrialReading, bookRoot, asset and drmHelper; asset is
		// dereferenced right below, so a missing asset ends onCreate with an exception.
		isFreeReading = (Boolean) extras.get("isTrialReading");
		bookRoot = (String) extras.get("bookRoot");
		asset = (Asset) extras.get("asset");
		drmHelper = (AbstractDRMHelper) getIntent().getExtras().get("drmHelper");
		setupDefaultTextSize();

		// Registers for download callbacks; release() removes the listener and clears the current
		// serial id again.
		DownloadManager.getInstance().addListener(this);
		DownloadManager.getInstance().currentSerialId = asset.getSerialId();

		/* Inflate layout */
		setContentView(R.layout.new_epub_layout);

		assetFontPref = this.getSharedPreferences("ASSET_FONT", Context.MODE_PRIVATE);

		prepareLayout = (RelativeLayout) findViewById(R.id.reader_prepare_layout);
		// A completed download opens the book and checks the device straight away; otherwise the
		// preparation layout is shown and the download loader may start.
		if (asset.getEpubDownloadStatus() == DownloadStatus.COMPLETED) {
			startupReader();
			startDeviceChecker();
		} else {
			initPrepareLayout();
			createPrepareLayout(asset);
			initDownloadLoader();
		}
		(new WorkerThread(5)).start();
	}

	/**
	 * Adds the resource offset to the default size; it runs once from onCreate, and a second call
	 * would add the offset again.
	 */
	private void setupDefaultTextSize() {
		int i = getResources().getInteger(R.integer.new_epub_default_text_size_scale);
		DEFAULT_TEXT_SIZE = DEFAULT_TEXT_SIZE + i;
	}

	/**
	 * Shows the waiting overlay, tinted with the colour mode background for reflowable books, and
	 * posts a runnable with code 1 after 3000 ms on a handler created on first use. Does nothing
	 * before initialUI has bound the view.
	 */
	private void showWaitingView() {

		if (waitingView != null) {
			if (!isFixedLayout()) {
				waitingView.setBackgroundColor(Color.parseColor(colorMode.getHexColor()));
			}
			waitingView.setVisibility(View.VISIBLE);
			if (waitingViewHandler == null) {
				waitingViewHandler = new Handler();
			}
			waitingViewHandler.postDelayed(new UiActionRunnable(this, 1), 3000);
		}

	}

	/**
	 * Detaches from the download loader and sets its cancelled flag; the loader itself stays
	 * registered with the LoaderManager.
	 */
	private void destroyDownloadLoader() {
		if (downloadLoader != null) {
			downloadLoader.listeners.remove(this);
			downloadLoader.cancelled = true;
		}
	}

	public int getMaxCount() {
		return MAX_COUNT;
	}

	public int getStartPosition() {
		return START_POSITION;
	}

	public List<PageObject> getPageList() {
		return pageList;
	}

	/**
	 * Updates the seek bar only once every spine item has a page count, using the left page number
	 * or, if the left slot has none, the right one. E.g. "15 / 120" sets max 120 and progress 15.
	 * The media and bookmark buttons are refreshed either way; trial mode returns before
	 * everything.
	 */
	public void refreshUI() {

		if (isFreeReading) {
			return;
		}

		if (pagenationView.getPagenationResult().size() == assetOpf.spineItems.size()) {
			progressSeekBar.setVisibility(View.VISIBLE);
			PageObject leftPO, rightPO;

			leftPO = pageList.get(currentLeftPosition);
			rightPO = pageList.get(currentRightPosition);

			String pageNo = null;

			String leftPageNo = null, rightPageNo = null;

			if (leftPO != null && leftPO.spineIndex != -1) {
				leftPageNo = getPageNo(leftPO.spineIndex, leftPO.pageIndex);
			}
			if (rightPO != null && rightPO.spineIndex != -1) {
				rightPageNo = getPageNo(rightPO.spineIndex, rightPO.pageIndex);
			}

			if (leftPageNo != null) {
				pageNo = leftPageNo;
			} else {
				pageNo = rightPageNo;
			}

			if (pageNo != null) {
				String[] nodes = pageNo.split("/");

				int currentPage = Integer.parseInt(nodes[0].trim());
				int totalPage = Integer.parseInt(nodes[1].trim());

				progressSeekBar.setMax(totalPage);

				progressSeekBar.setProgress(currentPage);
				progressSeekBar.invalidate();
			}
		}

		refreshMediaBtn();
		refreshBookmarkBtn(hasBookmark());

	}

	/**
	 * Called with a spine item id after its annotations are serialized; refreshes only when that
	 * item is on the left or right page now shown.
	 */
	public void refreshUIBySerializer(String itemId) {
		PageObject leftPO = pageList.get(currentLeftPosition);
		PageObject rightPO = pageList.get(currentRightPosition);

		if (leftPO != null && leftPO.spineIndex != -1 && itemId.equals(assetOpf.spineItems.get(leftPO.spineIndex))) {
			refreshUI();
			return;
		}
		if (rightPO != null && rightPO.spineIndex != -1 && itemId.equals(assetOpf.spineItems.get(rightPO.spineIndex))) {
			refreshUI();
		}
	}

	/**
	 * Book-wide page number as "current / total": counts of the items before spineIndex are summed
	 * and the zero-based itemIndex plus one is added. E.g. counts {10, 8, 12}, spineIndex 2,
	 * itemIndex 3 gives 10 + 8 + 1 + 3 = 22 and "22 / 30". Returns null until every spine item has
	 * a count.
	 */
	public String getPageNo(int spineIndex, int itemIndex) {

		List spineList = assetOpf.spineItems;

		if (pagenationView.getPagenationResult().size() != spineList.size()) {
			return null;
		}

		int currentPage = 0;
		int pagesBefore = 0;
		int totalPage = getTotalPage();

		int i = 0;
		for (; i < pagenationView.getPagenationResult().size(); i++) {

			if (i < spineIndex) {
				if (pagenationView.getPagenationResult().get(spineList.get(i)) != null) {
					pagesBefore = pagesBefore + pagenationView.getPagenationResult().get(spineList.get(i));
				} else {
					/* A spine without result leaves the page number at 0 */
					break;
				}
			} else {
				currentPage = pagesBefore + 1 + itemIndex;
				break;
			}
		}
		// The loop only runs to the end when spineIndex is not below the item count; the page
		// number then equals the sum of all pages.
		if (i == pagenationView.getPagenationResult().size()) {
			currentPage = pagesBefore;
		}

		return String.valueOf(currentPage) + " / " + String.valueOf(totalPage);
	}

	/**
	 * Looks for a bookmark on the left page and, in spread mode, also on the right page; false
	 * until the serializer view has been created.
	 */
	private boolean hasBookmark() {

		if (serializerView == null) {
			return false;
		}

		PageObject leftPO, rightPO;
		boolean pageHasBookmark = false;

		leftPO = pageList.get(currentLeftPosition);
		rightPO = pageList.get(currentRightPosition);

		if (leftPO != null && leftPO.spineIndex != -1) {
			pageHasBookmark = serializerView.hasBookmarkOnPage(leftPO.pageIndex,
					(String) assetOpf.spineItems.get(leftPO.spineIndex));
		}

		if (!pageHasBookmark && isSpreadMode) {
			if (rightPO != null && rightPO.spineIndex != -1) {
				pageHasBookmark = serializerView.hasBookmarkOnPage(rightPO.pageIndex,
						(String) assetOpf.spineItems.get(rightPO.spineIndex));
			}
		}

		return pageHasBookmark;
	}

	/**
	 * add is true when the shown page already has a bookmark, giving the filled icon and the
	 * remove description.
	 */
	public void refreshBookmarkBtn(boolean add) {
		bookmarkBtn.setImageResource(add ? R.drawable.reader_bookmark_on : R.drawable.reader_bookmark);
		bookmarkBtn.setContentDescription(getString(add ? R.string.reader_bookmark_remove_btn_desc : R.string.reader_bookmark_btn_desc));
	}

	/**
	 * Hides the media button and shows it again only when a shown spine item has an overlay entry
	 * and one of its media starts on the shown page. In spread mode the candidate from the earlier
	 * spine item, or the earlier page of the same item, becomes topMedia; in single mode the left
	 * page decides. The chosen media receives the overlay reference and spine index for
	 * onClickMediaBtn.
	 */
	public void refreshMediaBtn() {

		if (isFreeReading) {
			return;
		}

		mediaBtn.setVisibility(View.GONE);
		if (mediaOverlay != null) {
			EpubMedia leftMedia = null, rightMedia = null;

			PageObject leftPO, rightPO;
			leftPO = pageList.get(currentLeftPosition);
			rightPO = pageList.get(currentRightPosition);

			String leftMediaOverlay = null;
			String rightMediaOverlay = null;

			if (isSpreadMode) {
				if (leftPO != null && leftPO.spineIndex != -1) {
					leftMediaOverlay = mediaOverlay.get(assetOpf.spineItems.get(leftPO.spineIndex));
					if (leftMediaOverlay != null) {
						NewEpubView view = this.getEpubViewByPageObject(leftPO);
						if (view != null) {
							List<EpubMedia> medias = view.getMediaDataList();
							int pageHeight = view.getWebViewHeight();
							int pageWidth = view.getWebViewWidth();
							leftMedia = this.findTopMediaInCurrentPage(medias, leftPO.pageIndex, pageHeight, pageWidth);
							if (leftMedia != null) {
								leftMedia.setMediaSmile(leftMediaOverlay);
								leftMedia.setNodeIndex(leftPO.spineIndex);
							}
						}
					}
				}

				if (rightPO != null && rightPO.spineIndex != -1) {
					rightMediaOverlay = mediaOverlay.get(assetOpf.spineItems.get(rightPO.spineIndex));
					if (rightMediaOverlay != null) {
						NewEpubView view = this.getEpubViewByPageObject(rightPO);
						if (view != null) {
							List<EpubMedia> medias = view.getMediaDataList();
							int pageHeight = view.getWebViewHeight();
							int pageWidth = view.getWebViewWidth();
							rightMedia = this.findTopMediaInCurrentPage(medias, rightPO.pageIndex, pageHeight, pageWidth);
							if (rightMedia != null) {
								rightMedia.setMediaSmile(rightMediaOverlay);
								rightMedia.setNodeIndex(rightPO.spineIndex);
							}
						}
					}
				}

				// Both pages hold media: the one from the lower spine index, or from the lower
				// page of the same item, is the one playback starts from.
				if (leftMedia != null && rightMedia != null) {
					if (leftPO.spineIndex != rightPO.spineIndex) {
						topMedia = rightPO.spineIndex < leftPO.spineIndex ? rightMedia : leftMedia;
						mediaBtn.setVisibility(View.VISIBLE);
					} else {
						topMedia = rightPO.pageIndex < leftPO.pageIndex ? rightMedia : leftMedia;
						mediaBtn.setVisibility(View.VISIBLE);
					}
				} else if (leftMedia == null && rightMedia != null) {
					topMedia = rightMedia;
					mediaBtn.setVisibility(View.VISIBLE);
				} else if (leftMedia != null && rightMedia == null) {
					topMedia = leftMedia;
					mediaBtn.setVisibility(View.VISIBLE);
				}
			} else {
				if (leftPO != null) {
					leftMediaOverlay = mediaOverlay.get(assetOpf.spineItems.get(leftPO.spineIndex));
					if (leftMediaOverlay != null) {
						NewEpubView view = this.getEpubViewByPageObject(leftPO);
						if (view != null) {
							List<EpubMedia> medias = view.getMediaDataList();
							// Single mode divides the view size by the display density while
							// spread mode passes raw sizes; findTopMediaInCurrentPage divides rect
							// coordinates by these values to get a page index.
							int pageHeight = (int) (view.getWebViewHeight() / densityDpi);
							int pageWidth = (int) (view.getWebViewWidth() / densityDpi);
							leftMedia = this.findTopMediaInCurrentPage(medias, leftPO.pageIndex, pageHeight, pageWidth);
							if (leftMedia != null) {
								leftMedia.setMediaSmile(leftMediaOverlay);
								leftMedia.setNodeIndex(leftPO.spineIndex);
								topMedia = leftMedia;
								mediaBtn.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}
		}
	}

	/* Picks the media of the given page that starts first (top in vertical mode, left otherwise) */
	private EpubMedia findTopMediaInCurrentPage(List<EpubMedia> medias, int pageIndex, int pageHeight, int pageWidth) {
		// Holds the best candidate so far; null if no media of the list starts on pageIndex.
		EpubMedia found = null;
		if (medias != null) {
			for (EpubMedia media : medias) {
				// A media rect is a ';'-separated list of JSON objects and only the first one is
				// read. E.g. left 2100 with a page width of 700 puts the media on page 3 (2100 /
				// 700); vertical text uses top and the page height instead.
				String[] rects = media.getRect().split(";");
				try {
					if (rects[0].length() > 0) {
						JSONObject rect = new JSONObject(rects[0]);
						int mediaPage = isVertical ? rect.getInt("top") / pageHeight : rect.getInt("left") / pageWidth;
						if (pageIndex == mediaPage) {
							// A later media replaces the current candidate only if it starts
							// strictly earlier, so on a tie the first one in the list is kept.
							if (found != null) {
								JSONObject foundRect = new JSONObject(found.getRect().split(";")[0]);
								if (isVertical ? rect.getInt("top") >= foundRect.getInt("top")
										: rect.getInt("left") >= foundRect.getInt("left")) {
									continue;
								}
							}
							found = media;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return found;
	}

	/**
	 * Searches the pager's attached children for a visible NewEpubView showing the same spine and
	 * page index. Each child is expected to be RelativeLayout, then FrameLayout, then
	 * RelativeLayout holding the page views, or the casts fail. Returns null for a null page
	 * object or a page not currently attached.
	 */
	public final NewEpubView getEpubViewByPageObject(PageObject pageObject) {

		if (pageObject != null) {
			for (int i = 0; i < pager.getChildCount(); i++) {
				RelativeLayout topLayout = (RelativeLayout) pager.getChildAt(i);
				RelativeLayout parent = (RelativeLayout) ((FrameLayout) topLayout.getChildAt(0)).getChildAt(0);
				for (int j = 0; j < parent.getChildCount(); j++) {
					View view = parent.getChildAt(j);
					if (view instanceof NewEpubView && view.getVisibility() == View.VISIBLE) {
						NewEpubView epubView = (NewEpubView) view;
						if ((epubView.getPageObject() != null)
								&& (epubView.getPageObject().spineIndex == pageObject.spineIndex)
								&& (epubView.getPageObject().pageIndex == pageObject.pageIndex)) {
							return epubView;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Gives attached page views that have no page object yet the PageObject at their structure
	 * position; views that already have one get their page-number label rewritten once pagination
	 * covers every resource item.
	 */
	private void refreshPager() {
		for (int i = 0; i < pager.getChildCount(); i++) {
			ViewGroup parent = (RelativeLayout) ((FrameLayout) ((RelativeLayout) pager.getChildAt(i)).getChildAt(0))
					.getChildAt(0);
			for (int j = 0; j < parent.getChildCount(); j++) {
				View view = parent.getChildAt(j);
				if (view instanceof NewEpubView && view.getVisibility() == View.VISIBLE) {
					NewEpubView epubView = (NewEpubView) view;
					if (epubView.getPageObject() == null) {
						PageObject po = getPageList().get(epubView.getPositionInStructure());
						if (po != null) {
							epubView.setPageObject(po);
						}
					} else if (epubView.activity.getPagenationResult().size() == epubView.activity.getAsset().getOpf().resourceItems
							.size()) {
						PageObject po = epubView.pageObject;
						epubView.pageNumberView.setText(epubView.activity.getPageNo(po.spineIndex, po.pageIndex));
					}
				}
			}
		}
	}

	/**
	 * Sums the counts of the first n spine items, n being the number of results; items without a
	 * count add nothing. spineItems must have at least as many entries as there are results.
	 */
	public int getTotalPage() {

		List spineList = assetOpf.spineItems;

		int totalPage = 0;

		for (int i = 0; i < pagenationView.getPagenationResult().size(); i++) {

			if (pagenationView.getPagenationResult().get(spineList.get(i)) != null) {
				totalPage = totalPage + pagenationView.getPagenationResult().get(spineList.get(i));
			}
		}

		return totalPage;
	}

	public String getOpfRoot() {
		return opfRoot;
	}

	/**
	 * Maps the spine item id to the resource path at the same index, then returns the title of the
	 * ncx entry whose groupId equals that path exactly, or "" if none does. The url must be one of
	 * spineItems, since its index picks the resource path.
	 */
	public String getChapterTitle(String url) {
		String oldStyleUrl = (String) assetOpf.resourceItems.get(assetOpf.spineItems.indexOf(url));
		for (ChapterGroup title : ncxTree) {
			if (title.groupId.equals(oldStyleUrl)) {
				return title.groupTitle;
			}
		}
		return "";
	}

	public Asset getAsset() {
		return asset;
	}

	/**
	 * Hash of vendor, user id and uuid; it keys this book's font choice in the ASSET_FONT
	 * preferences and is read back as the pagination and setting views' font key.
	 */
	public String getAssetFontKey() {
		String orgKey = asset.getVendor() + asset.getUserId() + asset.getUuid();
		return CryptoUtil.hash(orgKey.getBytes());
	}

	public Map<String, String> getMediaOverlay() {
		return mediaOverlay;
	}

	public int getFinalWebViewHeight() {
		return finalWebViewHeight;
	}

	public int getFinalWebViewWidth() {
		return finalWebViewWidth;
	}

	public NewSearchWebView getSearchView() {
		return searchView;
	}

	/**
	 * Page of an anchor inside a spine item from the measured ncx results, or null when the item
	 * has no anchor map; an anchor registered but not measured yet returns 0 (see
	 * initPagenationView).
	 */
	public Integer getSmallNcxPageNumber(String itemId, String anchor) {
		return pagenationView.ncxPageResults.get(itemId) != null
				? (Integer) ((Map) pagenationView.ncxPageResults.get(itemId)).get(anchor) : null;
	}

	public boolean hasCover() {
		return hasCover;
	}

	public boolean isAnnotationMode() {
		return annotationMode;
	}

	public void setAnnotationMode(boolean annotationMode) {
		this.annotationMode = annotationMode;
	}

	/**
	 * Returns true only the first time an item id is passed in, so merging for that item runs once
	 * per activity; synchronized so two callers can't both get true for the same id.
	 */
	public synchronized boolean isNeedMergedAnnotation(String itemId) {
		if (mergedAnnotationList == null) {
			mergedAnnotationList = new ArrayList<String>();
		}
		if (mergedAnnotationList.contains(itemId)) {
			return false;
		}
		mergedAnnotationList.add(itemId);
		return true;
	}

	/**
	 * Appends the annotation to the serializer's list for the item under a lock on the map,
	 * creating the list on first use; duplicates are not checked.
	 */
	public void cacheAnnotationData(final String pageId, final EpubCFIAnnotation annotation) {
		synchronized (serializerView.annotationMap) {
			List list = (List) serializerView.annotationMap.get(pageId);
			if (list == null) {
				list = new ArrayList();
			}
			list.add(annotation);
			serializerView.annotationMap.put(pageId, list);
		}
	}

	/**
	 * Same as cacheAnnotationData, but for bookmarks and the bookmark map.
	 */
	public void cacheBookmarkData(final String pageId, final EpubCFIBookmark bookmark) {
		synchronized (serializerView.bookmarkMap) {
			List list = (List) serializerView.bookmarkMap.get(pageId);
			if (list == null) {
				list = new ArrayList();
			}
			list.add(bookmark);
			serializerView.bookmarkMap.put(pageId, list);
		}
	}

	public void removeCacheAnnotationData(final String pageId, final EpubCFIAnnotation annotation) {
		serializerView.removeAnnotation(pageId, annotation);
	}

	/**
	 * Action mode handed to the platform in place of its own; onWindowStartingActionMode creates
	 * it once and reuses it.
	 */
	public ActionMode dummyActionMode() {
		return new EmptyActionMode(1);
	}

	public void onClickTocBtn(View v) {
		closeSelectionMode();
		if (leftSlideDrawerView != null) {
			leftSlideDrawerView.bringToFront();
			throw null;
		}
	}

	/**
	 * Toggles bookmarks on the shown pages. Without one, it asks the bookmark web view to locate
	 * the left page, or the right one when the left page view isn't attached; with one, it deletes
	 * bookmarks on both pages. The button is flipped at once rather than after the bookmark view
	 * finishes.
	 */
	public void onClickBookmarkBtn(View v) {

		closeSelectionMode();

		if (getPageList() == null || getPageList().size() <= 0) {
			return;
		}

		PageObject leftPageObject = pageList.get(currentLeftPosition);
		PageObject rightPageObject = pageList.get(currentRightPosition);

		NewEpubView leftPage = this.getEpubViewByPageObject(leftPageObject);
		NewEpubView rightPage = this.getEpubViewByPageObject(rightPageObject);

		boolean pageHasBookmark = hasBookmark();

		if (!pageHasBookmark) {
			if (leftPage != null) {
				bookmarkView.setPageLocation(leftPageObject.spineIndex, leftPageObject.pageIndex);
			} else {
				bookmarkView.setPageLocation(rightPageObject.spineIndex, rightPageObject.pageIndex);
			}

		} else {
			if (leftPageObject != null) {
				serializerView.deleteBookmarksOnPage(leftPageObject.pageIndex,
						(String) assetOpf.spineItems.get(leftPageObject.spineIndex));
			}
			if (rightPageObject != null) {
				serializerView.deleteBookmarksOnPage(rightPageObject.pageIndex,
						(String) assetOpf.spineItems.get(rightPageObject.spineIndex));
			}
		}

		refreshBookmarkBtn(!pageHasBookmark);

	}

	/**
	 * Shows only the search panel inside the right drawer and hides the settings and website
	 * panels.
	 */
	public void onClickSearchBtn(View v) {

		closeSelectionMode();
		if (rightSlideDrawerView == null) {
			return;
		}
		rightSlideDrawerView.bringToFront();
		settingDrawerView.setVisibility(View.GONE);
		websiteDrawerView.setVisibility(View.GONE);
		searchDrawerView.setVisibility(View.VISIBLE);
		throw null;
	}

	/**
	 * Shows only the website panel inside the right drawer for the selected text.
	 */
	public void searchByBrowser(String text) {
		closeSelectionMode();
		if (rightSlideDrawerView == null) {
			return;
		}
		rightSlideDrawerView.bringToFront();
		websiteDrawerView.setVisibility(View.VISIBLE);
		searchDrawerView.setVisibility(View.GONE);
		settingDrawerView.setVisibility(View.GONE);
		throw null;
	}

	/**
	 * Creates the player bar once, sized 230 x 50 in density units, e.g. 460 x 100 px at density
	 * 2. When it is not playing, it loads topMedia's overlay and starts at the entry whose text
	 * source equals topMedia's id, so refreshMediaBtn must have set topMedia first.
	 */
	public void onClickMediaBtn(View v) {
		closeMediaWindow();
		if (epubMediaWindows == null) {
			epubMediaWindows = new MusicPlayerBar(this, asset, mediaOverlay, opfRoot, this);
			epubMediaWindows.setFocusable(true);
			epubMediaWindows.setWidth(0);
			epubMediaWindows.setHeight(0);
			epubMediaWindows.setWidth((int) (230 * densityDpi));
			epubMediaWindows.setHeight((int) (50 * densityDpi));
			epubMediaWindows.setOutsideTouchable(true);
			epubMediaWindows.setOnDismissListener(new EmptyDismissListener());
		}

		if (!epubMediaWindows.started) {
			EpubMedia media = topMedia;
			epubMediaWindows.spineIndex = media.getNodeIndex();
			epubMediaWindows.loadMediaOverlay(media.getMediaSmile());

			for (int index = 0; index < epubMediaWindows.mediaList.size(); index++) {
				if (((EpubMedia) epubMediaWindows.mediaList.get(index)).getTextSrc().equals(media.getId())) {
					epubMediaWindows.mediaIndex = index;
					break;
				}
			}

		}
		epubMediaWindows.showAsDropDown(v);
	}

	@Override
	public void updateMediaBtn() {
		int mediaBtnImage;
		if (epubMediaWindows != null && epubMediaWindows.started) {
			mediaBtnImage = R.drawable.reader_epub_mediaoverlay_on;
		} else {
			mediaBtnImage = R.drawable.reader_epub_mediaoverlay;
		}
		if (mediaBtnBgId != mediaBtnImage) {
			mediaBtnBgId = mediaBtnImage;
			mediaBtn.setImageResource(mediaBtnImage);
		}
	}

	// 朗读
	public void onClickSpeakBtn(View view) {
		if (pager == null) {
			return;
		}
		if (mTts == null) {
			return;
		}

		if (isFreeReading) {
			return;
		}
		// 停止
		if (mTts.isSpeaking()) {
			isTTsStopSpeak = true;
			ttsSpeakBtn.setColorFilter(-1);
			mTts.stop();
			String strHistory = generateTTSHistory();
			SharedPreferences speakPosition = getSharedPreferences(TTS_PREF, 0);
			speakPosition.edit().putString(asset.getId(), strHistory).apply();

		} else {

			SharedPreferences speakPosition = getSharedPreferences(TTS_PREF, 0);
			String strHistory = speakPosition.getString(asset.getId(), null);

			if (strHistory == null) {
				playTTS(null);
			} else {
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, getAlertDialogStyleId());
				dialogBuilder.setMessage(R.string.epub_reader_speak_alert)
						.setNegativeButton(R.string.epub_reader_speak_now, new TtsDialogClickListener(this))
						.setPositiveButton(R.string.epub_reader_speak_from, new ShareDialogListener(5, this, strHistory))
						.show();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == TTS_CHECK_CODE) {
			if (resultCode == 1) {
				mTts = new TextToSpeech(this, initListener);
				mTts.setOnUtteranceProgressListener(new TtsProgressListener(this));
			} else {
				try {
					Intent installIntent = new Intent();
					installIntent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
					startActivity(installIntent);
				} catch (Exception e) {
					e.printStackTrace();
					ttsSpeakBtn.setClickable(false);
				}
			}
		}
	}

	/**
	 * Chooses where reading aloud starts. With no saved position it takes the higher spine index
	 * of the left and right pages and that page's fraction of its item, e.g. page 4 of a 16-page
	 * item gives 0.25; a saved "3/0.5" gives spine 3, ratio 0.5. The language is Chinese when
	 * isShowTranslate is set, otherwise US English.
	 */
	public final void playTTS(String speakPosition) {

		int nodeIndex = 0;

		double precent = 0;

		Toast.makeText(this, getString(R.string.epub_reader_speak), Toast.LENGTH_SHORT).show();
		mTts.setLanguage(isShowTranslate ? Locale.CHINESE : Locale.US);

		ttsSpeakBtn.setColorFilter(Color.RED);
		isTTsStopSpeak = false;

		if (speakPosition == null) {

			if (getPageList() == null || getPageList().size() <= 0) {

			} else {
				PageObject leftPO = pageList.get(currentLeftPosition);

				PageObject rightPO = pageList.get(currentRightPosition);

				int currentNode = 0;

				// spineIndex > 0 leaves spine item 0 out, so on the first item currentNode stays 0
				// and the ratio 0 unless the right page changes it.
				if (leftPO != null && leftPO.spineIndex > 0) {
					currentNode = leftPO.spineIndex;
					Integer pages = pagenationView.getPagenationResult().get(assetOpf.spineItems.get(currentNode));
					if (pages != null) {
						precent = leftPO.pageIndex * 1.0 / pages;
					}
				}

				if (rightPO != null) {
					if (rightPO.spineIndex > currentNode) {
						currentNode = rightPO.spineIndex;
						Integer pages = pagenationView.getPagenationResult().get(assetOpf.spineItems.get(currentNode));
						if (pages != null) {
							precent = rightPO.pageIndex * 1.0 / pages;
						}
					}
				}

				nodeIndex = currentNode;
			}

		} else {

			String[] nodeIndexAndPercent = speakPosition.split("/");

			nodeIndex = Integer.parseInt(nodeIndexAndPercent[0]);
			precent = Double.parseDouble(nodeIndexAndPercent[1]);

		}

		// Cleared so speak() loads the sentences of the chosen spine item instead of reusing the
		// last one.
		ttsSentenceList = null;

		speak(nodeIndex, 0, precent);

	}

	@SuppressLint("NewApi")
	public void speak(int currentNode, int dataIndexInNodeData, double precent) {

		String speakText = null;

		if (ttsSentenceList == null) {
			String spinePath = (String) asset.getOpf().resourceItems.get(currentNode);
			try {
				// '+' is escaped before decoding so a literal plus in the path doesn't become a
				// space; on a decode error the raw path is used.
				spinePath = URLDecoder.decode(spinePath.replace("+", "%2B"), "UTF-8");
			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				e.toString();
			}

			byte[] data = drmHelper.convertContent(PageCache.bookPath, getOpfRoot() + spinePath).data;
			String content = new String(data);

			int startIndex = content.indexOf("</head>");
			int endIndex = content.indexOf("</body>");

			if (endIndex > -1) {

				String selectedPlainText = Html.fromHtml(content.substring(startIndex, endIndex)).toString();

				selectedPlainText = selectedPlainText.replaceAll("  ", "");
				selectedPlainText = selectedPlainText.replaceAll("<", "");
				selectedPlainText = selectedPlainText.replaceAll(">", "");

				ttsSentenceList = getSeparateSentence(selectedPlainText);

			}
			if (ttsSentenceList.size() > 0) {
				dataIndexInNodeData = (int) (precent * (ttsSentenceList.size() - 1));
			}
		}
		if (ttsSentenceList.size() > 0) {
			speakText = ttsSentenceList.get(dataIndexInNodeData);
			ttsNodeIndex = currentNode;
			ttsTextIndex = dataIndexInNodeData;

			HashMap<String, String> params = new HashMap<String, String>();
			String utteranceId = Integer.toString(currentNode);

			params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
			// QUEUE_FLUSH drops anything still queued, so only this sentence is spoken.
			mTts.speak(speakText, TextToSpeech.QUEUE_FLUSH, params);
		} else {

			Toast.makeText(this, R.string.epub_reader_speak_failed, Toast.LENGTH_SHORT).show();
			isTTsStopSpeak = true;
			ttsSpeakBtn.setColorFilter(-1);
		}

	}

	/**
	 * Collects the trimmed, non-blank pieces of the text in order; an exception ends collection
	 * and returns what was gathered.
	 */
	public List<String> getSeparateSentence(String text) {

		List<String> list = new ArrayList<String>();

		try {

			String[] segments = text.split("  ");
			String[] temps = null;

			for (String segment : segments) {
				if (segment.trim().equals("")) {
					continue;
				}

				if (isShowTranslate) {
					temps = segment.split("");
				} else {
					temps = segment.split("");
				}

				for (int j = 0; j < temps.length; j++) {

					String validateSentence = temps[j].trim();

					if (validateSentence.length() > 0) {

						list.add(validateSentence);
					}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Switches to the flow reader: stores the ratio into the current spine item, takes the left
	 * page's spine index or else the right one's, releases and finishes this activity, then starts
	 * the flow reader with position, text size, writing direction, DRM helper and trial flag.
	 */
	public void onClickFlowBtn(View v) {

		if (getPageList() == null || getPageList().size() <= 0) {
			return;
		}

		closeSelectionMode();
		computeRationOfNode();

		int newSpineIndex = getPageList().get(currentLeftPosition) != null
				&& getPageList().get(currentLeftPosition).spineIndex >= 0 ? getPageList().get(currentLeftPosition).spineIndex
				: getPageList().get(currentRightPosition).spineIndex;

		release();
		finish();
		Intent intent = getFlowReaderIntent();
		intent.putExtra("bookRoot", bookRoot);
		intent.putExtra("asset", asset);
		intent.putExtra("", opfRoot);
		intent.putExtra("isVertical", isVertical);
		intent.putExtra("textSize", textSize);
		intent.putExtra("rationOfNode", rationOfNode);
		intent.putExtra("currentNode", newSpineIndex);
		intent.putExtra("drmHelper", drmHelper);
		intent.putExtra("isTrialReading", isFreeReading);
		startActivity(intent);
		overridePendingTransition(R.anim.my_grow_fade_in_from_bottom, R.anim.my_shrink_fade_out_from_bottom);
	}

	public void onLeftPageBtnClick(final View v) {
		moveToLeft();
	}
	public void onRightPageBtnClick(final View v) {
		moveToRight();
	}

	/**
	 * Refreshes the shown font name, then shows only the settings panel in the right drawer.
	 */
	public void onClickControlBtn(View view) {
		closeSelectionMode();
		if (rightSlideDrawerView == null) {
			return;
		}
		rightSlideDrawerView.bringToFront();
		settingDrawerView.updateFontName();
		settingDrawerView.setVisibility(View.VISIBLE);
		websiteDrawerView.setVisibility(View.GONE);
		searchDrawerView.setVisibility(View.GONE);
		throw null;
	}

	/**
	 * Jumps to the chosen page without animation and, for a search result, keeps its spine index
	 * and word path for later highlighting.
	 */
	public void onClickSlideItem(int node, int index, String wordIndexPath) {
		closeDrawerMenu();

		turnPage(node, index, false);
		if (wordIndexPath != null) {
			searchWordNode = node;
			searchWordIndexPath = wordIndexPath;
			throw null;
		}
	}

	@Override
	public void turnToNextPage() {
		PageObject ver = pageList.get(currentRightPosition + 1);
		if (ver != null) {
			turnPage(ver.spineIndex, ver.pageIndex, true);
		}
	}

	@Override
	public void showMediaOverlay(String mediaOverlay) {

		PageObject leftPO = pageList.get(currentLeftPosition);
		PageObject rightPO = pageList.get(currentRightPosition);

		NewEpubView leftEpubView = this.getEpubViewByPageObject(leftPO);
		NewBTWebView leftWebView = leftEpubView.webView;
		if (leftWebView.activeClass == null) {
			leftWebView.activeClass = "my-media-overlay-active";
		}
		leftWebView.activity.runOnUiThread(new AnnotationJsRunnable(leftWebView, mediaOverlay, 1));

		leftWebView.spareText = mediaOverlay;

		if (isSpreadMode) {
			NewEpubView rightEpubView = this.getEpubViewByPageObject(rightPO);
			NewBTWebView rightWebView = rightEpubView.webView;

			if (rightWebView.activeClass == null) {
				rightWebView.activeClass = "my-media-overlay-active";
			}
			rightWebView.activity.runOnUiThread(new AnnotationJsRunnable(rightWebView, mediaOverlay, 1));

			rightWebView.spareText = mediaOverlay;

			boolean containLeft = leftEpubView.hasMediaOnPage(mediaOverlay);
			boolean containRight = rightEpubView.hasMediaOnPage(mediaOverlay);

			if (!containLeft && !containRight) {
				turnToNextPage();
			}
		} else {
			try {

				List<EpubMedia> leftPageMedias = leftEpubView.getMediaDataList();

				for (EpubMedia media : leftPageMedias) {
					if (media.getId().equals(mediaOverlay) && media.getPaintRect() != null
							&& media.getPaintRect().get(0) != null) {

						int mediaPage = 0;
						if (isVertical) {

							int targetTop = -1;
							for (Rect rect : media.getPaintRect()) {
								if (targetTop == -1 || rect.top < targetTop) {
									targetTop = rect.top;
								}
							}
							mediaPage = targetTop / leftEpubView.getWebViewHeight();

						} else {

							int targetLeft = -1;
							for (Rect rect : media.getPaintRect()) {
								if (targetLeft == -1 || rect.left < targetLeft) {
									targetLeft = rect.left;
								}
							}
							mediaPage = targetLeft / leftEpubView.getWebViewWidth();
						}

						int currentPage = leftEpubView.getPageObject().pageIndex;
						if (mediaPage != currentPage) {
							if (mediaPage > currentPage) {
								turnToNextPage();
							} else if (mediaPage < currentPage) {
								turnPage(leftEpubView.getPageObject().spineIndex, mediaPage, true);
							}
						}
						break;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean canPlaySpreadAnotherPage(int spineIndex) {

		PageObject leftPO = pageList.get(currentLeftPosition);
		PageObject rightPO = pageList.get(currentRightPosition);

		return isSpreadMode
				&& ((leftPO != null && leftPO.spineIndex == spineIndex + 1) || (rightPO != null && rightPO.spineIndex == spineIndex + 1));
	}

	@Override
	public void cancelMediaOverlay() {

		PageObject leftPO = pageList.get(currentLeftPosition);
		PageObject rightPO = pageList.get(currentRightPosition);

		NewBTWebView leftWebView = this.getEpubViewByPageObject(leftPO).webView;
		if (leftWebView.spareText != null) {
			leftWebView.activity.runOnUiThread(new WebViewActionRunnable(leftWebView, 3));
		}
		leftWebView.invalidate();

		if (isSpreadMode) {
			NewBTWebView rightWebView = this.getEpubViewByPageObject(rightPO).webView;

			if (rightWebView.spareText != null) {
				rightWebView.activity.runOnUiThread(new WebViewActionRunnable(rightWebView, 3));
			}
			rightWebView.invalidate();
		}
	}

	public String getSearchWordIndexPath() {
		return searchWordIndexPath;
	}

	public int getSearchWordNode() {
		return searchWordNode;
	}

	/**
	 * Resets the pending search position and sends the clear action (code 6) to every attached
	 * page view, visible or not.
	 */
	public void clearSearch() {
		searchWordNode = -1;
		searchWordIndexPath = null;
		RelativeLayout topLayout;
		ViewGroup parent;
		for (int i = 0; i < pager.getChildCount(); i++) {
			topLayout = (RelativeLayout) pager.getChildAt(i);
			parent = (RelativeLayout) ((FrameLayout) topLayout.getChildAt(0)).getChildAt(0);
			for (int j = 0; j < parent.getChildCount(); j++) {
				View view = parent.getChildAt(j);
				if (view instanceof NewEpubView) {
					NewBTWebView webView = ((NewEpubView) view).webView;
					webView.activity.runOnUiThread(new WebViewActionRunnable(webView, 6));
				}
			}
		}
	}

	public boolean isFixedLayout() {
		return isFixedLayout;
	}

	/**
	 * Writes the pages of one spine item into pageList. Items at or after startIndex go at
	 * endCursor, earlier items before frontCursor, which moves first; factor -1 makes
	 * right-to-left books grow the other way. E.g. left to right with both cursors at 39999, a
	 * 5-page item at startIndex fills 39999 to 40003 and endCursor becomes 40004; a 3-page
	 * previous item sets frontCursor 39996 and fills 39996 to 39998.
	 */
	private void refreshPageStructure(int spineIndex, int pages, boolean fillHole) {

		// In trial mode the count is cut so the filled span never passes freePageNumber; e.g. span
		// 8 and limit 10 turn 5 pages into 2, and a span already at the limit gives 0 pages.
		if (isFreeReading && Math.abs(frontCursor - endCursor) + pages > freePageNumber) {
			pages = freePageNumber - Math.abs(frontCursor - endCursor);
		}

		int factor = isRtoL ? -1 : 1;

		if (spineIndex >= this.startIndex) {
			for (int itemIndex = 0; itemIndex < pages; itemIndex++) {
				pageList.set(itemIndex * factor + endCursor, (new PageObject(spineIndex, itemIndex)));
			}
			endCursor = endCursor + pages * factor;
		} else {
			if (spineIndex < this.startIndex) {
				frontCursor = frontCursor - pages * factor;
				for (int itemIndex = 0; itemIndex < pages; itemIndex++) {
					pageList.set(itemIndex * factor + frontCursor, (new PageObject(spineIndex, itemIndex)));
				}
			}
		}

		// In spread mode the cover has to start a pair: when frontCursor has the wrong parity (odd
		// left to right, even right to left), either a blank PageObject(-1, -1) takes the cover's
		// slot and the cover moves one slot toward the front, or with fillHole every filled page
		// shifts one slot toward the end, the old front slot is nulled and both cursors move
		// along.
		if (spineIndex == 0 && hasCover) {

			if (isSpreadMode) {

				/* Compatible with mode that cover page with empty block */

				if ((isRtoL && frontCursor % 2 == 0) || (!isRtoL && frontCursor % 2 == 1)) {

					/* Black cell scheme */
					if (!fillHole) {
						pageList.set(frontCursor, new PageObject(-1, -1));
						frontCursor = frontCursor - factor;
						pageList.set(frontCursor, new PageObject(spineIndex, 0));

					} else {
						/* Move forward mode to fill the black cell */
						if (isRtoL) {
							for (int i = endCursor + 1; i <= frontCursor; i++) {
								pageList.set(i - 1, pageList.get(i));
							}
						} else {
							for (int i = endCursor - 1; i >= frontCursor; i--) {
								pageList.set(i + 1, pageList.get(i));
							}
						}
						pageList.set(frontCursor, null);
						endCursor = endCursor + factor;
						frontCursor = frontCursor + factor;
					}
				}
			}
		}
	}

	/**
	 * Targets BaseActivity; onClickFlowBtn adds the extras.
	 */
	public Intent getFlowReaderIntent() {
		Intent intent = new Intent();
		intent.setClass(this, BaseActivity.class);
		return intent;
	}

	// 面板点击事件

	public void showAnnotationWindow(EpubCFIAnnotation annotation) {
		runOnUiThread(new ActionTask(0, this, annotation));
	}

	@Override
	public void updateAnnotation(EpubCFIAnnotation annotation) {

		AssetDao dao = new AssetDao(10);

		annotation.refreshUpdateTime();

		dao.saveAnnotation(annotation);

		RelativeLayout topLayout;

		ViewGroup parent;

		for (int i = 0; i < pager.getChildCount(); i++) {
			topLayout = (RelativeLayout) pager.getChildAt(i);
			parent = (RelativeLayout) ((FrameLayout) topLayout.getChildAt(0)).getChildAt(0);
			for (int j = 0; j < parent.getChildCount(); j++) {
				View view = parent.getChildAt(j);
				if (view instanceof NewEpubView && view.getVisibility() == View.VISIBLE) {
					NewEpubView epubView = (NewEpubView) view;
					if (epubView.getPageObject() != null
							&& annotation.getItemId().equals(assetOpf.spineItems.get(epubView.getPageObject().spineIndex))) {
						NewBTWebView webView = epubView.webView;
						try {
							JSONObject cfi = new JSONObject(annotation.getCfi());
							JSONObject payload = new JSONObject();
							payload.put("xpath", cfi);
							payload.put("color", annotation.getColor());
							String script = payload.toString();
							webView.activity.runOnUiThread(new AnnotationJsRunnable(webView, script, 3));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		String itemId = annotation.getItemId();
		synchronized (serializerView.annotationMap) {
			for (EpubCFIAnnotation cached : (List<EpubCFIAnnotation>) serializerView.annotationMap.get(itemId)) {
				if (cached.getCfi().equals(annotation.getCfi())) {
					cached.setColor(annotation.getColor());
					cached.setNotes(annotation.getNotes());
				}
			}
		}
	}

	@Override
	public void deleteAnnotation(EpubCFIAnnotation annotation) {

		AssetDao dao = new AssetDao(10);

		annotation.refreshUpdateTime();

		annotation.setSyncStatus(DeviceStatus.DELETED);
		dao.saveAnnotation(annotation);

		for (int i = 0; i < pager.getChildCount(); i++) {
			RelativeLayout topLayout = (RelativeLayout) pager.getChildAt(i);
			ViewGroup parent = (RelativeLayout) ((FrameLayout) topLayout.getChildAt(0)).getChildAt(0);
			for (int j = 0; j < parent.getChildCount(); j++) {
				View view = parent.getChildAt(j);
				if (view instanceof NewEpubView && view.getVisibility() == View.VISIBLE) {
					NewEpubView epubView = (NewEpubView) view;
					if (epubView.getPageObject() != null
							&& annotation.getItemId().equals(assetOpf.spineItems.get(epubView.getPageObject().spineIndex))) {
						NewBTWebView webView = epubView.webView;
						try {
							JSONObject cfi = new JSONObject(annotation.getCfi());
							JSONObject payload = new JSONObject();
							payload.put("xpath", cfi);
							String script = payload.toString();
							webView.activity.runOnUiThread(new AnnotationJsRunnable(webView, script, 4));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		serializerView.removeAnnotation(annotation.getItemId(), annotation);
	}

	@Override
	public void shareAnnotation(String selectedText) {
		this.selectedText = selectedText;
		panelShareBtn.performClick();
	}

	@Override
	public void translateAnnotation(String selectedText) {
		this.selectedText = selectedText;
		panelTranslateBtn.performClick();
	}

	@Override
	public void searchAnnotation(String selectedText) {
		this.selectedText = selectedText;
		panelSearchBtn.performClick();
	}

	@Override
	public void wikiAnnotation(String selectedText) {
		this.selectedText = selectedText;
		panelWikiBtn.performClick();
	}

	/**
	 * Restores both bars to the visibility saved by keepTooBarStatus, frees the shown bitmap and
	 * scrolls the viewer back to the start.
	 */
	public void onClickCloseImageBtn(View v) {
		if (ePubImageLayout != null) {
			topBar.setVisibility(toolBarStatus);
			bottomBar.setVisibility(toolBarStatus);
			ePubImageLayout.setVisibility(View.GONE);
			ePubImageView.setImageBitmap(null);
			ePubHoriScrollview.scrollTo(0, 0);
		}
	}

	@Override
	public void onClickBackBtn(View v) {
		release();
		finish();
		startBackActivity();

	}

	public void startBackActivity() {

	}

	/* Reader Pager Operations */

	public boolean isAtFreeLimit() {
		// True in trial mode once the filled span equals freePageNumber, e.g. 21 filled slots with
		// a limit of 21.
		return isFreeReading && Math.abs(endCursor - frontCursor) == freePageNumber;

	}

	/* Text from Image (or URL) */
	public void showImage(String imagePath) {

		ePubImageLayout.setVisibility(View.VISIBLE);
		ePubImageLayout.setOnTouchListener(new TouchBlocker(15));
		BitmapFactory.Options options;
		options = new BitmapFactory.Options();
		try {

			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, options);

			int imageWidth = options.outWidth;
			int imageHeight = options.outHeight;


			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);

			int showImageHeight = dm.heightPixels
					- getResources().getDimensionPixelSize(R.dimen.epub_reader_epub_view_padding_top);

			ViewGroup.LayoutParams layoutParams = ePubImageView.getLayoutParams();
			layoutParams.height = showImageHeight;

			double ratio = showImageHeight * 1.0 / imageHeight;

			int showImageWidth = (int) (imageWidth * ratio);
			layoutParams.width = showImageWidth;

			ePubImageView.setLayoutParams(layoutParams);
			ePubImageView.invalidate();


			options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			Bitmap bitLoadedImage = BitmapFactory.decodeFile(imagePath, options);
			ePubImageView.setImageBitmap(bitLoadedImage);

		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			onClickCloseImageBtn(null);

		}

	}

	/* Check reading equals 2 pages */
	public boolean isSpreadMode() {
		return isSpreadMode;
	}

	/**
	 * Landscape (width > height) allows two pages for AUTO, BOTH or LANDSCAPE spread, portrait
	 * only for BOTH or PORTRAIT; false when the metadata isn't loaded.
	 */
	public boolean checkSpreadMode() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		if (asset != null && asset.getOpf() != null) {
			if (width > height) {
				if (asset.getOpf().getSpread() == ScreenOrientation.AUTO
						|| asset.getOpf().getSpread() == ScreenOrientation.BOTH
						|| asset.getOpf().getSpread() == ScreenOrientation.LANDSCAPE) {
					return true;
				}
			} else if (asset.getOpf().getSpread() == ScreenOrientation.BOTH
					|| asset.getOpf().getSpread() == ScreenOrientation.PORTRAIT) {
				return true;
			}
		}
		return false;
	}

	/* Fire current page (page turn / screen rotate) */
	public void onConfigurationChanged() {


		/* Show waiting view during paging */
		showWaitingView();

		if (pager != null) {
			if (pager != null) {
				pager.clearOnPageChangeListeners();
			}

			pager.setAdapter(null);
			pager.removeAllViews();
			pager.clearDisappearingChildren();
			pager = null;
			adapter = null;

		}

		// The old list is cleared before a fresh one replaces it, so no slot of the previous
		// layout survives.
		pageList.clear();
		pageList = new ArrayList<PageObject>();

		for (int i = 0; i < MAX_COUNT; i++) {
			pageList.add(null);
		}

		frontCursor = START_POSITION;
		endCursor = START_POSITION;

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		densityDpi = dm.density;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		int width = dm.widthPixels;

		int height = dm.heightPixels;

		// isSpreadMode must already match the new screen, since it halves the width of each page
		// here.
		if (isSpreadMode()) {
			width = width / 2;
		}

		int topMargin = getResources().getDimensionPixelSize(R.dimen.epub_reader_epub_view_padding_top);

		int bottomMargin = getResources().getDimensionPixelSize(R.dimen.epub_reader_epub_view_text_height);

		int leftMargin = getResources().getDimensionPixelSize(R.dimen.epub_reader_epub_view_padding_left);

		finalWebViewHeight = isFixedLayout() ? height : height - topMargin - bottomMargin;
		finalWebViewWidth = width - (isFixedLayout() ? 0 : leftMargin) * 2;
	}

	public float getDensityDpi() {
		return densityDpi;
	}

	/**
	 * Only switches from horizontal to vertical; once vertical, later calls change nothing.
	 */
	public void setReturnWritingMode(boolean isVertical) {
		if (this.isVertical) {
			return;
		}
		this.isVertical = isVertical;
	}

	public int getTextSize() {
		return textSize;
	}

	public void setTextSize(int textSize) {

		this.textSize = textSize;
		throw null;
	}

	public ColorMode getColorMode() {
		return colorMode;
	}

	public void setColorMode(ColorMode colorMode) {

		this.colorMode = colorMode;
		throw null;
	}

	/**
	 * Move the pager by one item; in spread mode one item covers two pages.
	 */
	public void moveToLeft() {
		if (pager != null) moveToPosition(pager.getCurrentItem() - 1);
	}

	public void moveToRight() {
		if (pager != null) moveToPosition(pager.getCurrentItem() + 1);
	}

	/**
	 * Re-enables paging before jumping without animation, so a pager locked by selection can still
	 * move.
	 */
	public void moveToPosition(int position) {
		if (pager != null) {
			pager.setPagerEnable(true);
			pager.setCurrentItem(position, false);
		}
	}

	/* Move to page number of the book */
	final void turnPageByPageNumOfBook(int pageNumOfBook) {

		if (getPagenationResult() == null || getPagenationResult().size() != assetOpf.spineItems.size()) {
			return;
		}

		int pageNumOfSpine = 0;

		for (int i = 0; i < getPagenationResult().size(); i++) {

			if (pageNumOfBook <= pageNumOfSpine + pagenationView.getPagenationResult().get(assetOpf.spineItems.get(i))) {
				int itemIndex = pageNumOfBook - pageNumOfSpine - 1;
				itemIndex = itemIndex < 0 ? 0 : itemIndex;
				turnPage(i, itemIndex, false);
				break;
			} else {
				pageNumOfSpine = pageNumOfSpine + pagenationView.getPagenationResult().get(assetOpf.spineItems.get(i));
			}

		}

	}

	/* Move to specific spine page number (start with 0) */
	public final void turnPage(final int spineIndex, final int pageInSpineIndex, boolean animation) {

		if (pager != null) {
			pager.setPagerEnable(true);
		}

		int startValue = isRtoL ? endCursor + 1 : frontCursor;
		int endValue = isRtoL ? frontCursor + 1 : endCursor;

		for (int i = startValue; i < endValue; i++) {
			PageObject po = getPageList().get(i);

			if (po.spineIndex == spineIndex && po.pageIndex == pageInSpineIndex) {

				int currentIndex = pager.getCurrentItem();

				// In spread mode the even slot is the right half of a pair, so the search result
				// is moved back to the pair's left slot; e.g. target 40004 becomes 40003, and from
				// a left page at 39999 the pager moves (40003 - 39999) / 2 = 2.
				if (isSpreadMode && i % 2 == 0) {
					i = i - 1;
				}

				int needOffsetSteps = isSpreadMode ? (i - currentLeftPosition) / 2 : i - currentLeftPosition;

				pager.setCurrentItem(currentIndex + needOffsetSteps, animation);
				break;
			}
		}
	}

	/**
	 * Does nothing before the pager exists. Calls the saved callback's onDestroyActionMode before
	 * finishing the shared action mode, clears focus in every attached page view and hides the
	 * annotation panel.
	 */
	public void closeSelectionMode() {

		if (pager == null) {
			return;
		}

		if (actionMode != null) {
			actionModeCallback.onDestroyActionMode(actionMode);

			actionMode.finish();
			actionMode = null;

			actionModeCallback = null;
		}

		ViewGroup parent;

		for (int i = 0; i < pager.getChildCount(); i++) {
			parent = (RelativeLayout) ((FrameLayout) ((RelativeLayout) pager.getChildAt(i)).getChildAt(0)).getChildAt(0);
			for (int j = 0; j < parent.getChildCount(); j++) {
				View view = parent.getChildAt(j);
				if ((view instanceof NewEpubView)) {
					((NewEpubView) view).clearFocus();
				}
			}
		}
		if (annotationPanel != null) {
			setAnnotationMode(false);
			annotationPanel.setVisibility(View.GONE);
		}

	}

	public void closeDrawerMenu() {
	}

	public void closeMemoWindow() {
		if (memoWindow != null) {
			memoWindow.dismiss();
		}
	}

	private void closeMediaWindow() {
		if (epubMediaWindows != null) {
			epubMediaWindows.dismiss();
		}
	}

	public void setPagerEnable(boolean isPagerEnable) {
		pager.setPagerEnable(isPagerEnable);
	}

	/**
	 * Fades both bars out over 500 ms when the top bar is visible, or in otherwise; the listener
	 * gets variant 0 for fading out and 1 for fading in.
	 */
	public void changeToolBar() {
		closeMediaWindow();
		AlphaAnimation alphaAnimation = null;
		if (topBar.getVisibility() == View.VISIBLE) {
			alphaAnimation = new AlphaAnimation(1, 0);
			alphaAnimation.setDuration(500);
			alphaAnimation.setAnimationListener(new BarsAnimationListener(this, 0));
		} else {
			alphaAnimation = new AlphaAnimation(0, 1);
			alphaAnimation.setDuration(500);
			alphaAnimation.setAnimationListener(new BarsAnimationListener(this, 1));
		}
		topBar.startAnimation(alphaAnimation);
		bottomBar.startAnimation(alphaAnimation);

	}

	/**
	 * Hands the target to UiUpdateTask code 2 on the UI thread.
	 */
	public void jumpByHyperLink(int nodeIndex, int itemIndex) {
		runOnUiThread(new UiUpdateTask(this, nodeIndex, itemIndex, 2));
	}

	/**
	 * Looks the path up among resourceItems and jumps to page 0 of that item; the paragraph is not
	 * used, unknown paths are ignored, and a processing toast is shown until pagination covers
	 * every item.
	 */
	public void jumpByHyperLink(String nodeNo, String paragraphNo) {

		int nodeIndex = assetOpf.resourceItems.indexOf(nodeNo);

		if (pagenationView.getPagenationResult().size() != assetOpf.resourceItems.size()) {
			Toast.makeText(this, R.string.epub_processing, Toast.LENGTH_SHORT).show();
			return;
		}

		if (nodeIndex >= 0) {
			turnPage(nodeIndex, 0, false);
		}

	}

	public boolean isDisplayLanguageTraditional() {
		return displayLanguageTraditional;
	}

	public void setDisplayLanguageTraditional(boolean displayLanguageTraditional) {
		this.displayLanguageTraditional = displayLanguageTraditional;
		throw null;
	}

	public boolean isShowTranslate() {

		return isShowTranslate;
	}

	public boolean isDefaultLanguageTraditional() {
		return isDefaultLanguageTraditional;
	}

	/**
	 * Gives the hidden search view the same zoom, density and size as the page views so its
	 * results line up with them, then resets earlier search results.
	 */
	private void initSearchView() {

		searchView.getSettings().setTextZoom(textSize);

		searchView.setDensityDpi(densityDpi);
		searchView.setScreenHeight(finalWebViewHeight);
		searchView.setScreenWidth(finalWebViewWidth);
		searchView.getLayoutParams().width = finalWebViewWidth;
		searchView.getLayoutParams().height = finalWebViewHeight;

		searchDrawerView.resetSearch();
	}

	/**
	 * Same sizing as the search view; itemIndex is reset to -1 before any location request.
	 */
	private void initBookmarkView() {

		bookmarkView.getSettings().setTextZoom(textSize);

		bookmarkView.setDensityDpi(densityDpi);
		bookmarkView.setScreenHeight(finalWebViewHeight);
		bookmarkView.setScreenWidth(finalWebViewWidth);
		bookmarkView.getLayoutParams().width = finalWebViewWidth;
		bookmarkView.getLayoutParams().height = finalWebViewHeight;

		bookmarkView.itemIndex = -1;

	}

	/**
	 * Prepares the hidden pagination view for the current size and text size. Fixed-layout books
	 * get one page per spine item; reflowable books load cached page counts and anchor pages from
	 * the database. Table-of-contents anchors missing from the cache are added with page 0, the
	 * run state is reset, and any known counts are written into pageList.
	 */
	private void initPagenationView() {

		pagenationView.getSettings().setTextZoom(textSize);

		pagenationView.setDensityDpi(densityDpi);
		pagenationView.setScreenHeight(finalWebViewHeight);
		pagenationView.setScreenWidth(finalWebViewWidth);
		pagenationView.getLayoutParams().width = finalWebViewWidth;
		pagenationView.getLayoutParams().height = finalWebViewHeight;

		pagenationView.clearResults();

		NewPagenationWebView view = pagenationView;
		if (view.activity.isFixedLayout()) {
			/* Fixed layout: every spine item is one page */
			if (view.pageResults == null) {
				view.pageResults = new HashMap<String, Integer>();
			}
			for (int i = 0; i < view.asset.getOpf().spineItems.size(); i++) {
				view.pageResults.put((String) view.asset.getOpf().spineItems.get(i), 1);
			}
		} else {
			// Font key saved for this book, or "default"; it is the last of the five values the
			// caches are looked up by.
			view.bookKey = view.activity.getSharedPreferences("ASSET_FONT", 0)
					.getString(view.activity.getAssetFontKey(), "default");

			/* Cached page counts for the current size, text size and font */
			int seed1 = b_2.s();
			StringBuilder builder = androidx.fragment.app.m.p(5, seed1 * 4 % seed1 == 0 ? "" : b_2.t(98, ""));
			int seed2 = b_2.s();
			builder.append(b_2.t(6, seed2 * 5 % seed2 == 0 ? "" : b_2.t(9, "")));
			// A statement built in a StringBuilder with the ACTIVE status appended is run on the
			// database before the page counts are queried.
			int seed3 = QueryParts.appendStatus(DeviceStatus.ACTIVE, builder);
			String createSql = QueryText.build(-21, seed3 * 2 % seed3 != 0 ? b_2.t(36, "") : "", builder);
			SQLiteDatabase database = DatabaseHelper.getDatabase();
			database.execSQL(createSql);

			String bookId = view.bookSerialId;
			int viewWidth = (int) view.screenWidth;
			int viewHeight = (int) view.screenHeight;
			int viewTextSize = view.activity.getTextSize();
			String fontName = view.bookKey;
			HashMap<String, Integer> pageCounts = new HashMap<String, Integer>();
			Cursor cursor = null;
			try {
				int seed4 = b_2.s();
				String table = b_2.t(6, seed4 * 3 % seed4 == 0 ? "" : b_2.t(99, ""));
				int seed5 = b_2.s();
				String firstColumn = b_2.t(5, seed5 * 3 % seed5 != 0 ? StringCodec.decode(46, "") : "");
				int seed6 = b_2.s();
				String[] columns = {firstColumn, b_2.t(5, seed6 * 3 % seed6 != 0 ? b_2.t(80, "") : "")};
				int seed7 = b_2.s();
				String selection = b_2.t(4, seed7 * 4 % seed7 != 0 ? StringCodec.decode(84, "") : "");
				// Rows are selected by serial id, view width, view height, text size and font key,
				// in this order; a row only matches when all five equal the current values, so a
				// changed text size or font finds no counts.
				String[] args = {bookId, String.valueOf(viewWidth), String.valueOf(viewHeight), String.valueOf(viewTextSize),
						fontName};
				cursor = database.query(table, columns, selection, args, null, null, null);
				if (cursor.moveToFirst()) {
					// Each row adds one spine item id with its page count; a later row for the
					// same item overwrites the earlier one.
					for (int i = 0; i < cursor.getCount(); i++) {
						int seed8 = b_2.s();
						String itemId = cursor.getString(cursor.getColumnIndex(b_2.t(6,
								seed8 * 4 % seed8 != 0 ? StringCodec.decode(88, "") : "")));
						int seed9 = b_2.s();
						pageCounts.put(itemId, cursor.getInt(cursor.getColumnIndex(b_2.t(111,
								seed9 * 2 % seed9 != 0 ? StringCodec.decode(122, "") : ""))));
						cursor.moveToNext();
					}
				}
			} catch (Exception e) {
				int seed4 = b_2.s();
				b_2.t(12, seed4 * 5 % seed4 != 0 ? b_2.t(48, "") : "hh");
				int seed5 = b_2.s();
				b_2.t(663, seed5 * 3 % seed5 == 0 ? "" : b_2.t(35, ""));
				e.toString();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				SQLiteDatabase.releaseMemory();
			}
			view.pageResults = pageCounts;

			/* Cached page numbers of anchors inside each spine item */
			int seed10 = StringCodec.seed();
			StringCodec.decode(100, seed10 * 5 % seed10 == 0 ? "" : StringCodec.decode(42, ""));
			int seed11 = StringCodec.seed();
			StringCodec.decode(44, seed11 * 5 % seed11 != 0 ? b_2.t(57, "") : "");
			// Second cache, selected by the same five values, mapping spine item id to anchor to
			// page number.
			SQLiteDatabase anchorDatabase = DatabaseHelper.getDatabase();
			int seed12 = StringCodec.seed();
			anchorDatabase.execSQL(StringCodec.decode(-38, seed12 * 4 % seed12 == 0 ? "" : b_2.t(102, "")));

			String anchorBookId = view.bookSerialId;
			int anchorWidth = (int) view.screenWidth;
			int anchorHeight = (int) view.screenHeight;
			int anchorTextSize = view.activity.getTextSize();
			String anchorFontName = view.bookKey;
			HashMap<String, Map<String, Integer>> anchorPages = new HashMap<String, Map<String, Integer>>();
			Cursor anchorCursor = null;
			try {
				int seed13 = StringCodec.seed();
				String table = StringCodec.decode(5, seed13 * 2 % seed13 == 0 ? "" : StringCodec.decode(97, ""));
				int seed14 = StringCodec.seed();
				String itemColumn = StringCodec.decode(46, seed14 * 5 % seed14 != 0 ? b_2.t(125, "") : "");
				int seed15 = StringCodec.seed();
				String anchorColumn = StringCodec.decode(4, seed15 * 4 % seed15 != 0 ? StringCodec.decode(35, "") : "");
				int seed16 = StringCodec.seed();
				String[] columns = {itemColumn, anchorColumn,
						StringCodec.decode(-39, seed16 * 4 % seed16 == 0 ? "" : b_2.t(88, ""))};
				int seed17 = StringCodec.seed();
				anchorCursor = anchorDatabase.query(table, columns,
						StringCodec.decode(1037, seed17 * 4 % seed17 != 0 ? b_2.t(55, "") : ""),
						new String[]{anchorBookId, String.valueOf(anchorWidth), String.valueOf(anchorHeight),
								String.valueOf(anchorTextSize), anchorFontName}, null, null, null);
				if (anchorCursor.moveToFirst()) {
					for (int i = 0; i < anchorCursor.getCount(); i++) {
						int seed18 = StringCodec.seed();
						String itemId = anchorCursor.getString(anchorCursor.getColumnIndex(StringCodec.decode(1755,
								seed18 * 5 % seed18 == 0 ? "" : StringCodec.decode(60, ""))));
						int seed19 = StringCodec.seed();
						String anchor = anchorCursor.getString(anchorCursor.getColumnIndex(StringCodec.decode(1073,
								seed19 * 3 % seed19 == 0 ? "" : StringCodec.decode(3, ""))));
						int seed20 = StringCodec.seed();
						int page = anchorCursor.getInt(anchorCursor.getColumnIndex(StringCodec.decode(20,
								seed20 * 5 % seed20 == 0 ? "" : StringCodec.decode(98, ""))));
						// Rows are grouped by item id, so several anchors of one spine item end up
						// in one map.
						Map<String, Integer> anchors = anchorPages.get(itemId);
						if (anchors == null) {
							anchors = new HashMap<String, Integer>();
						}
						anchors.put(anchor, page);
						anchorPages.put(itemId, anchors);
						anchorCursor.moveToNext();
					}
				}
			} catch (Exception e) {
				int seed13 = StringCodec.seed();
				StringCodec.decode(243, seed13 * 3 % seed13 == 0 ? "71" : StringCodec.decode(14, ""));
				int seed14 = StringCodec.seed();
				StringCodec.decode(24, seed14 * 2 % seed14 != 0 ? StringCodec.decode(27, "") : "");
				e.toString();
			} finally {
				if (anchorCursor != null) {
					anchorCursor.close();
				}
				SQLiteDatabase.releaseMemory();
			}
			view.ncxPageResults = anchorPages;
		}

		/* Register every ncx anchor so that its page number gets measured */
		for (int i = 0; i < ncxTree.size(); i++) {
			String href = ncxTree.get(i).groupId;
			// Only entries with '#' name an anchor: the path is found in resourceItems and turned
			// into the spine item id at the same index. E.g. "ch2.xhtml#sec3" at resource index 4
			// adds "sec3" with page 0 under spineItems[4], unless a cached page is already there.
			if (href.contains("#")) {
				String[] parts = href.split("#");
				String path = parts[0];
				String anchor = parts[1];
				int indexOf = view.asset.getOpf().resourceItems.indexOf(path);
				if (indexOf > -1) {
					String itemId = (String) view.asset.getOpf().spineItems.get(indexOf);
					Map anchors = (Map) view.ncxPageResults.get(itemId);
					if (anchors == null) {
						anchors = new HashMap();
					}
					if (!anchors.containsKey(anchor)) {
						anchors.put(anchor, 0);
					}
					view.ncxPageResults.put(itemId, anchors);
				}
			}
		}
		// Resets the run state before a new pass: not paginating, node offset and retry count
		// zero, and marked running.
		view.paginating = false;
		view.nodeOffset = 0;
		view.retryCount = 0;
		view.isRunning = true;

		/* Fill the page structure outward from startIndex: +1, -1, +2, -2, ... */
		int maxPage = 0;
		Map<String, Integer> pagenationResult = pagenationView.getPagenationResult();
		// Offsets go 0, 1, -1, 2, -2, and so on, so startIndex 3 visits 3, 4, 2, 5, 1. Indexes
		// outside the book are skipped, the walk stops at the first item without a count so the
		// filled range stays contiguous, and it ends once as many items as there are results are
		// placed.
		if (!pagenationResult.isEmpty()) {
			int index = startIndex;
			int offset = 0;
			while (true) {
				if (index >= 0 && index < asset.getOpf().resourceItems.size()) {
					Integer temp = pagenationResult.get(asset.getOpf().spineItems.get(index));
					if (temp == null) {
						return;
					}
					maxPage++;
					refreshPageStructure(index, temp, true);
					if (maxPage == pagenationResult.size()) {
						return;
					}
				}
				offset = offset * (-1);
				if (offset >= 0) {
					offset++;
				}
				index = startIndex + offset;
			}
		}
	}

	@SuppressLint("NewApi")
	private void initSerializerView() {

		serializerView.getSettings().setTextZoom(textSize);

		serializerView.setDensityDpi(densityDpi);
		serializerView.setScreenHeight(finalWebViewHeight);
		serializerView.setScreenWidth(finalWebViewWidth);
		serializerView.getLayoutParams().width = finalWebViewWidth;
		serializerView.getLayoutParams().height = finalWebViewHeight;

		NewAnnoSerializerWebView serializer = serializerView;
		serializer.start();
		serializer.pageIds = new ArrayList<String>();

		int seed1 = b_2.s();
		b_2.t(1519, seed1 * 4 % seed1 != 0 ? b_2.t(117, "") : "");
		int seed2 = b_2.s();
		StringBuilder builder = androidx.fragment.app.m.p(119, seed2 * 5 % seed2 == 0 ? "" : b_2.t(2, ""));
		int seed3 = b_2.s();
		builder.append(b_2.t(123, seed3 * 5 % seed3 != 0 ? b_2.t(57, "") : ""));
		int seed4 = QueryParts.appendStatus(DeviceStatus.ACTIVE, builder);
		String createSql = QueryText.build(101, seed4 * 5 % seed4 == 0 ? "" : StringCodec.decode(122, ""), builder);
		SQLiteDatabase database = DatabaseHelper.getDatabase();
		database.execSQL(createSql);

		String bookId = serializer.bookSerialId;
		List<EpubCFIAnnotation> annotations = new ArrayList<EpubCFIAnnotation>();
		Cursor cursor = null;
		try {
			int seed5 = StringCodec.seed();
			String table = StringCodec.decode(41, seed5 * 4 % seed5 == 0 ? "" : b_2.t(25, ""));
			int seed6 = StringCodec.seed();
			String selection = StringCodec.decode(6, seed6 * 4 % seed6 != 0 ? StringCodec.decode(97, "") : "");
			String[] args = {bookId};
			int seed7 = StringCodec.seed();
			cursor = database.query(table, null, selection, args, null, null,
					StringCodec.decode(52, seed7 * 3 % seed7 == 0 ? "" : StringCodec.decode(45, "")));
			if (cursor.moveToFirst()) {
				/* Keep only the first record of each cfi */
				List<String> cfis = new ArrayList<String>();
				for (int i = 0; i < cursor.getCount(); i++) {
					EpubCFIAnnotation annotation = AssetDao.readCfiAnnotation(cursor);
					if (!cfis.contains(annotation.getCfi())) {
						cfis.add(annotation.getCfi());
						// Only the first row of each cfi counts: if that row isn't ACTIVE, later
						// rows with the same cfi are skipped too, so the query's sort order
						// decides which version is used.
						if (annotation.getSyncStatus() == DeviceStatus.ACTIVE) {
							annotations.add(annotation);
						}
					}
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			int seed5 = StringCodec.seed();
			StringCodec.decode(-13, seed5 * 5 % seed5 != 0 ? b_2.t(4, "") : "71");
			int seed6 = StringCodec.seed();
			StringCodec.decode(189, seed6 * 3 % seed6 != 0 ? StringCodec.decode(52, "") : "");
			e.toString();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			SQLiteDatabase.releaseMemory();
		}

		for (EpubCFIAnnotation annotation : annotations) {
			String itemId = annotation.getItemId();
			List list = (List) serializer.annotationMap.get(itemId);
			if (list == null) {
				list = new ArrayList();
			}
			list.add(annotation);
			serializer.annotationMap.put(itemId, list);
			if (!serializer.pageIds.contains(itemId)) {
				serializer.pageIds.add(itemId);
			}
		}
		// Locks the bookmark map as cacheBookmarkData does, since both add to the same per-item
		// lists.
		synchronized (serializer.bookmarkMap) {
			for (EpubCFIBookmark bookmark : (List<EpubCFIBookmark>) new AssetStore(11).findBookmarks(serializer.bookSerialId)) {
				String itemId = bookmark.getItemId();
				List list = (List) serializer.bookmarkMap.get(itemId);
				if (list == null) {
					list = new ArrayList();
				}
				list.add(bookmark);
				serializer.bookmarkMap.put(itemId, list);
				if (!serializer.pageIds.contains(itemId)) {
					serializer.pageIds.add(itemId);
				}
			}
		}
		// paginating is cleared just before, so the branch below always runs: it resets
		// currentIndex to -1 and restarts only when some item has annotations or bookmarks.
		serializer.paginating = false;

		if (!serializerView.paginating) {
			serializerView.currentIndex = -1;
			if (serializerView.pageIds.size() > 0) {
				serializerView.paginating = true;
				serializerView.start();
			}
		}
	}

	/**
	 * Hides the pagination view and, only when no pager exists, binds one with an adapter carrying
	 * the asset, DRM helper and media active class, starting at START_POSITION so items on both
	 * sides can be reached. Single fixed-layout pages keep two offscreen items on each side, other
	 * modes one.
	 */
	private void initPager() {

		pagenationView.setVisibility(View.GONE);

		if (pager == null) {
			pager = (NewEpubViewPager) findViewById(R.id.epub_reader_pager);
			pager.setActivity(this);
			if (isFixedLayout() && !isSpreadMode) {
				pager.setOffscreenPageLimit(2);
			} else {
				pager.setOffscreenPageLimit(1);
			}
			pager.addOnPageChangeListener(new PagerChangeListener(this));
			CategoryGroup pageAdapter = new CategoryGroup();
			pageAdapter.inflater = LayoutInflater.from(this);
			pageAdapter.asset = asset;
			pageAdapter.activity = this;
			pageAdapter.mediaOverlayActiveClass = mediaOverlayActiveClass;
			pageAdapter.drmHelper = drmHelper;
			adapter = pageAdapter;
			pager.setAdapter(pageAdapter);
			pager.setCurrentItem(START_POSITION, false);
		}
	}

	/**
	 * Saves the top bar visibility so onClickCloseImageBtn can restore both bars after the image
	 * viewer.
	 */
	public void keepTooBarStatus() {
		toolBarStatus = topBar.getVisibility();
	}

	/**
	 * Only a book that is not downloaded at all starts the download loader; other unfinished
	 * states start nothing here.
	 */
	private void initDownloadLoader() {
		if (asset.getEpubDownloadStatus() == DownloadStatus.UN_DOWNLOAD) {
			downloadLoader = (DownloadLoader) getLoaderManager().initLoader(LOADER_ID_FOR_DOWNLOAD, null, this);
			downloadLoader.listeners.add(this);
			downloadLoader.forceLoad();
		}
	}

	/**
	 * Drops the download loader and preparation layout, sets the trial limit to the trial page
	 * count plus one (e.g. "20" gives 21) and forces the content loader to run.
	 */
	final void startupReader() {
		destroyDownloadLoader();
		destroyPrepareLayout();
		if (isFreeReading) {
			freePageNumber = Integer.valueOf(asset.getTrial().getPage()) + 1;
		}
		getLoaderManager().initLoader(LOADER_ID_FOR_STARTUP, null, this).forceLoad();
	}

	final void startDeviceChecker() {
		getLoaderManager().initLoader(LOADER_ID_FOR_DEVICE_CHECK, null, this).forceLoad();
	}

	@Override
	public Loader<Void> onCreateLoader(int id, Bundle args) {
		if (id == LOADER_ID_FOR_DOWNLOAD) {
			return new DownloadLoader(this, asset, true, true, isFreeReading);
		} else if (id == LOADER_ID_FOR_STARTUP) {
			return new ContentLoader(this, asset, bookRoot, drmHelper, isForTest);
		} else if (id == LOADER_ID_FOR_DELETE_TRAIL) {
			return new TrialCleanupLoader(this, asset, bookRoot);
		} else if (id == LOADER_ID_FOR_DEVICE_CHECK) {
			return new DeviceCheckLoader(this, drmHelper, asset);
		} else {
			return null;
		}
	}

	@Override
	public void onLoadFinished(Loader<Void> loader, Void data) {
		if (loader.getId() == LOADER_ID_FOR_STARTUP) {
			ContentLoader contentLoader = (ContentLoader) loader;
			Asset asset = contentLoader.asset;
			if (asset.getOpf() == null) {
				showMessageAndBack(getString(R.string.reader_asset_not_found));
			} else if (contentLoader.session == null) {
				showMessageAndBack(getString(R.string.reader_loader_dcf_check_error));
			} else {
				ncxTree = contentLoader.pages;
				this.asset.setOpf(asset.getOpf());
				assetOpf = asset.getOpf();
				opfRoot = asset.getOpf().language;
				initByMetaData();
				initialUI();
			}
		} else if (loader.getId() == LOADER_ID_FOR_DEVICE_CHECK && !((DeviceCheckLoader) loader).valid) {
			BookEntry entry = PlaybackTimeline.getInstance().findBook(asset.getVendor());
			showMessageAndBack(getString(R.string.reader_loader_check_device_invalidation_msg,
					new Object[]{entry.bookTitle}));
			PlaybackTimeline.getInstance().removeBook(entry);
		}
	}

	@Override
	public void onLoaderReset(Loader<Void> arg0) {
	}

	@Override
	public void downloadSuccessful(DownloadEvent event) {
		runOnUiThread(new ActionTask(1, this, event));
	}

	@SuppressLint("NewApi")
	@Override
	public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
		if (actionMode == null) {
			actionMode = dummyActionMode();
		}
		actionModeCallback = callback;
		return actionMode;
	}

	@Override
	public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
		if (actionMode == null) {
			actionMode = dummyActionMode();
		}
		actionModeCallback = callback;
		return actionMode;
	}

	@SuppressLint("NewApi")
	@Override
	public void onActionModeStarted(ActionMode mode) {
		super.onActionModeStarted(mode);
	}

	@SuppressLint("NewApi")
	@Override
	public void onActionModeFinished(ActionMode mode) {
		// Whenever the action mode ends, annotation mode is switched off and the panel hidden.
		super.onActionModeFinished(mode);

		setAnnotationMode(false);
		annotationPanel.setVisibility(View.GONE);
	}

	@Override
	public void noSpace(DownloadRequest arg0) {

	}

	/**
	 * Tears down in order: unregisters the font listener, pauses page media, marks the reader
	 * released, detaches from DownloadManager, clears handler callbacks, resets search and the
	 * font adapter, drops the download loader. Trial books start the cleanup loader, unfinished
	 * downloads are stopped and their queue cleared. Then playback and pagination stop, the device
	 * is unbound from the book path, which becomes "-1", and a running speech position is saved
	 * before the engine shuts down.
	 */
	public void release() {

		if (isShowTranslate && assetFontListener != null) {
			assetFontPref.unregisterOnSharedPreferenceChangeListener(assetFontListener);
		}
		stopAllAutoMedia();
		isRelease = true;
		DownloadManager.getInstance().removeListener(this);
		DownloadManager.getInstance().currentSerialId = null;
		if (waitingViewHandler != null) {
			waitingViewHandler.removeCallbacksAndMessages(null);
		}
		if (measuredHandler != null) {
			measuredHandler.removeCallbacksAndMessages(null);
		}
		if (this.searchDrawerView != null) {
			searchDrawerView.resetSearch();
		}
		if (this.settingDrawerView != null && settingDrawerView.assetPrefs != null && settingDrawerView.fontAdapter != null) {
			settingDrawerView.assetPrefs.unregisterOnSharedPreferenceChangeListener(settingDrawerView.fontAdapter);
			settingDrawerView.fontAdapter = null;
		}
		destroyDownloadLoader();
		destroyPrepareLayout();
		if (isFreeReading) {
			getLoaderManager().initLoader(LOADER_ID_FOR_DELETE_TRAIL, null, this).forceLoad();
		} else if (asset.getEpubDownloadStatus() != DownloadStatus.COMPLETED) {
			DownloadManager.getInstance().downloading = false;
			DownloadManager.getInstance().stopAll();
			DownloadManager.getInstance().clearQueue();
		}

		if (epubMediaWindows != null) {
			epubMediaWindows.stopPlayback();
		}

		if (pagenationView != null) {
			pagenationView.stopPagination();
		}

		if (serializerView != null) {
			if (serializerView.paginating) {
				serializerView.paginating = false;
			}
		}
		drmHelper.unbindDevice(PageCache.bookPath);

		PageCache.bookPath = "-1";

		if (mTts != null) {
			if (mTts.isSpeaking()) {
				String strHistory = generateTTSHistory();
				SharedPreferences speakPosition = getSharedPreferences(TTS_PREF, 0);
				speakPosition.edit().putString(asset.getId(), strHistory).apply();
			}

			mTts.shutdown();
		}
	}

	/**
	 * Encodes the position as "spine/ratio" with ratio = sentence index / sentence count, e.g.
	 * spine 5, sentence 30 of 120 gives "5/0.25", the format playTTS parses; null when no
	 * sentences are loaded.
	 */
	private String generateTTSHistory() {

		String strHistory = null;
		if (ttsSentenceList != null && ttsSentenceList.size() > 0) {
			strHistory = ttsNodeIndex + "/" + ttsTextIndex * 1.0 / ttsSentenceList.size();

		}
		return strHistory;
	}

	public Map<String, Integer> getPagenationResult() {
		return pagenationView.getPagenationResult();
	}

	/**
	 * Centres the panel on pointf and keeps it inside 0 to pointb. E.g. width 400 on a 1080 px
	 * screen: point 100 gives -100, raised to 0; point 1000 gives 800, and 800 + 400 > 1080 lowers
	 * it to 680.
	 */
	private int getAnnotationPanelCenterPos(int pointf, int pointb) {
		int lX = pointf - annotationPanelWidth / 2;
		if (lX < 0) {
			lX = 0;
		}

		if (lX + annotationPanelWidth > pointb) {
			lX = pointb - annotationPanelWidth;
		}

		return lX;

	}

	/**
	 * Places the panel before the selection (above it, or left of it in vertical text) at sidef
	 * minus its height when that is positive, otherwise at sideb just after the selection; if it
	 * then overflows maxDistance it is centred. E.g. height 150, selection 100 to 300 on a 1920 px
	 * screen: 100 - 150 < 0, so 300 is used.
	 */
	private int getAnnotationPanelSidePos(int sidef, int sideb, int maxDistance) {
		int lY = sidef - annotationPanelHeight;
		if (lY > 0) {
			sideb = lY;
		}

		if (sideb + annotationPanelHeight > maxDistance) {
			sideb = maxDistance / 2 - annotationPanelHeight / 2;
		}

		return sideb;

	}

	/**
	 * Keeps the selected text and page for the panel buttons and hands the placement to
	 * DeferredTask code 7 on the UI thread.
	 */
	public void showAnnotationPanel(Rect location, PageObject pageObject, String selectedText) {

		this.selectedText = selectedText;
		this.annotationPageObject = pageObject;

		this.runOnUiThread(new DeferredTask(this, location, pageObject, 7));
	}

	/**
	 * Places the panel beside the selection toward the centre of the spread: right of it on the
	 * left page, left of it on the right page, with the matching arrow. In vertical text the
	 * panel's width lies along the screen height, so width and height swap and the top is clamped
	 * to the screen.
	 */
	public void showAnnotationPanelForSpread(View view, Rect location, PageObject pageObject) {
		PageObject leftPO = pageList.get(currentLeftPosition);
		isSelectedAtLeftView = false;
		if (leftPO != null && leftPO.spineIndex == pageObject.spineIndex && leftPO.pageIndex == pageObject.pageIndex) {
			isSelectedAtLeftView = true;
		}
		int[] viewLocation = new int[2];
		view.getLocationOnScreen(viewLocation);
		int left = viewLocation[0];
		int top = viewLocation[1];

		/* Reflowable pages are placed at the fixed padding instead of the view location */
		if (!isFixedLayout) {
			left = getResources().getDimensionPixelOffset(R.dimen.epub_reader_epub_view_padding_left);
			top = getResources().getDimensionPixelOffset(R.dimen.epub_reader_epub_view_padding_top);
		}

		int panel_left;
		int panel_top;

		if (isVertical) {
			Rect temp = new Rect(location.left + left, location.top + top, location.right + left, location.bottom + top);
			panel_left = isSelectedAtLeftView ? temp.right : screenWidth / 2 + temp.left - annotationPanelHeight;
			panel_top = temp.centerY() - annotationPanelWidth / 2;

			if (panel_top < 0) {
				panel_top = 0;
			}

			if (panel_top + annotationPanelWidth > screenHeight) {
				panel_top = screenHeight - annotationPanelWidth;
			}

			this.showAnnotationPanelAnchor(isSelectedAtLeftView, false, !isSelectedAtLeftView, false);
		} else {
			Rect temp = new Rect(location.left + left, location.top + top, location.right + left, location.bottom + top);
			panel_left = isSelectedAtLeftView ? temp.right : screenWidth / 2 + temp.left - annotationPanelWidth;
			panel_top = temp.centerY() - annotationPanelHeight / 2;

			this.showAnnotationPanelAnchor(isSelectedAtLeftView, false, !isSelectedAtLeftView, false);
		}

		this.annotationPanel.setX(panel_left);
		this.annotationPanel.setY(panel_top);
	}

	/**
	 * Horizontal text centres the panel on the selection's x and puts it above or below; vertical
	 * text centres on y and puts it to one side. A panel placed after the selection start shows
	 * the left or top arrow, one placed before it the right or bottom arrow.
	 */
	public void showAnnotationPanelForNonSpread(View view, Rect location, PageObject pageObject) {

		int[] viewLocation = new int[2];
		view.getLocationOnScreen(viewLocation);
		int left = viewLocation[0];
		int top = viewLocation[1];

		/* Reflowable pages are placed at the fixed padding instead of the view location */
		if (!isFixedLayout) {
			left = getResources().getDimensionPixelOffset(R.dimen.epub_reader_epub_view_padding_left);
			top = getResources().getDimensionPixelOffset(R.dimen.epub_reader_epub_view_padding_top);
		}

		int horizontalCenterPos = 0;
		int verticalCenterPos = 0;

		if (isVertical) {
			Rect temp = new Rect(location.left + left, location.top + top, location.right + left, location.bottom + top);
			verticalCenterPos = this.getAnnotationPanelCenterPos(temp.centerY(), screenHeight);
			horizontalCenterPos = this.getAnnotationPanelSidePos(temp.left, temp.right, screenWidth);

			this.showAnnotationPanelAnchor(horizontalCenterPos > temp.left, false, horizontalCenterPos >= temp.left ? false
					: true, false);
		} else {
			Rect temp = new Rect(location.left + left, location.top + top, location.right + left, location.bottom + top);
			horizontalCenterPos = this.getAnnotationPanelCenterPos(temp.centerX(), screenWidth);
			verticalCenterPos = this.getAnnotationPanelSidePos(temp.top, temp.bottom, screenHeight);

			this.showAnnotationPanelAnchor(false, verticalCenterPos > temp.top, false, verticalCenterPos >= temp.top ? false
					: true);
		}

		this.annotationPanel.setX(horizontalCenterPos);
		this.annotationPanel.setY(verticalCenterPos);

	}

	private void showAnnotationPanelAnchor(boolean left, boolean top, boolean right, boolean bottom) {
		this.annotationPanelLeftAnchor.setVisibility(left ? View.VISIBLE : View.INVISIBLE);
		this.annotationPanelTopAnchor.setVisibility(top ? View.VISIBLE : View.INVISIBLE);
		this.annotationPanelRightAnchor.setVisibility(right ? View.VISIBLE : View.INVISIBLE);
		this.annotationPanelBottomAnchor.setVisibility(bottom ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * The first back press closes the annotation panel or the image viewer and consumes the key;
	 * otherwise it releases and finishes the reader and still passes the key to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (annotationPanel != null && annotationPanel.getVisibility() == View.VISIBLE) {
				closeSelectionMode();
				return true;
			} else if (ePubImageLayout != null && ePubImageLayout.getVisibility() == View.VISIBLE) {
				onClickCloseImageBtn(null);
				return true;
			} else {
				onClickBackBtn(null);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("NewApi")
	@Override
	public void onResume() {

		super.onResume();

		keepReadingEvent();
	}

	@Override
	public void onPause() {
		closeSelectionMode();
		saveReadingEvent();

		saveReadingProgress();

		super.onPause();

	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		if (ePubImageLayout != null && ePubImageLayout.getVisibility() == View.VISIBLE) {
			onClickCloseImageBtn(null);
		}
		closeSelectionMode();
		closeDrawerMenu();

		closeMediaWindow();
		closeMemoWindow();
		// The position has to be taken before clearResults below, because computeRationOfNode
		// needs the page counts.
		computeRationOfNode();

		if (isFreeReading) {
			startIndex = 0;
			rationOfNode = 0;

		}

		if (pagenationView != null) {
			pagenationView.stopPagination();
			pagenationView.clearResults();
		}

		if (serializerView != null) {
			if (serializerView.paginating) {
				serializerView.paginating = false;
			}
			serializerView.start();
		}
		if (searchDrawerView != null) {
			searchDrawerView.resetSearch();
		}

		if (progressSeekBar != null) {
			progressSeekBar.setVisibility(View.INVISIBLE);
		}

		super.onConfigurationChanged(newConfig);

		// Spread mode is recomputed before onConfigurationChanged(), which halves the page width
		// when it is set.
		isSpreadMode = checkSpreadMode();
		onConfigurationChanged();

		if (freeEndView != null) {
			freeEndView.setVisibility(View.GONE);
			freeEndView.removeAllViews();
			LayoutInflater inflater = LayoutInflater.from(this);
			freeEndView.addView(inflater.inflate(R.layout.reader_free_end_view, null), new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		}

		if (pagenationView != null) {
			initPagenationView();
			initPager();
			NewPagenationWebView view = pagenationView;
			int index = startIndex;
			if (!view.paginating) {
				view.bookKey = view.activity.getSharedPreferences("ASSET_FONT", 0)
						.getString(view.activity.getAssetFontKey(), "default");
				if (view.handler == null) {
					view.handler = new Handler();
				}
				view.handler.postDelayed(new DelayedTask(view, index, 4), 1000L);
			}
			initSerializerView();
			initSearchView();
			initBookmarkView();

		}
	}

	/* Initial UI */

	private void initialUI() {
		initOpenEventLog();
		ePubImageLayout = (RelativeLayout) findViewById(R.id.ePubImageLayout);
		ePubImageView = (ImageView) findViewById(R.id.ePubImageView);
		ePubHoriScrollview = (HorizontalScrollView) findViewById(R.id.ePubHoriScrollview);

		if (isFreeReading) {
			freeEndView = (RelativeLayout) findViewById(R.id.reader_free_end);
			LayoutInflater inflater = LayoutInflater.from(this);
			freeEndView.addView(inflater.inflate(R.layout.reader_free_end_view, null), new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		}

		firstReadHint = (RelativeLayout) findViewById(R.id.reader_first_read_hint);
		waitingView = (RelativeLayout) findViewById(R.id.reader_waiting_view);
		initialAnnotationPanel();
		if (!isFreeReading) {
			ChineseConverter.getLocale();

			// loadHistory runs before the layout reset so startIndex and the ratio are known when
			// pagination starts.
			loadHistory();
		}

		onConfigurationChanged();

		ImageButton controlButton = (ImageButton) findViewById(R.id.controlBtn);

		bookmarkView = (BookmarkWebView) findViewById(R.id.epub_reader_bookmark_view);
		bookmarkView.initialize(this, asset, drmHelper);
		initBookmarkView();

		serializerView = (NewAnnoSerializerWebView) findViewById(R.id.epub_reader_serializer_view);
		serializerView.initialize(this, asset, drmHelper);
		initSerializerView();

		slideDrawerClickListener = new SlideDrawerClickListener(this);
		androidx.fragment.app.m.v(findViewById(R.id.drawer));

		rightSlideDrawerView = (RelativeLayout) findViewById(R.id.rightDrawerView);

		leftSlideDrawerView = (NewLeftSlideDrawerLayout) findViewById(R.id.leftSlideDrawerView);
		leftSlideDrawerView.addView(LayoutInflater.from(this).inflate(R.layout.reader_left_menu, null));
		leftSlideDrawerView.activity = this;
		leftSlideDrawerView.asset = asset;
		leftSlideDrawerView.titles = ncxTree;
		leftSlideDrawerView.spine = asset.getOpf().resourceItems;
		getString(R.string.reader_menu_tab_line);
		getString(R.string.reader_menu_tab_icon);
		ListView menuListView = (ListView) leftSlideDrawerView.findViewById(R.id.reader_menu_list_view);
		leftSlideDrawerView.setClickListener(slideDrawerClickListener);

		String langCode = asset.getOpf().language;
		if (langCode != null) {
			isShowTranslate = langCode.toLowerCase().contains("");
			isDefaultLanguageTraditional = !langCode.toLowerCase().contains("");
		}
		// Fixed-layout books hide the settings button unless the translate option applies.
		if (isFixedLayout() && !isShowTranslate) {
			controlButton.setVisibility(View.GONE);
		}

		settingDrawerView = (NewSettingDrawerLayout) findViewById(R.id.settingDrawerView);
		String allowGBConvert = asset.getAllowGBConvert();
		View settingLayout = LayoutInflater.from(this).inflate(R.layout.epub_setting_drawer, null);
		settingDrawerView.addView(settingLayout);
		settingDrawerView.activity = this;
		settingDrawerView.language = langCode;
		settingDrawerView.fontPrefKey = getAssetFontKey();
		settingDrawerView.settingScroll = (ScrollView) settingLayout.findViewById(R.id.epub_setting_layout);
		settingDrawerView.fontPanel = (RelativeLayout) settingLayout.findViewById(R.id.epub_font_list_layout);
		settingDrawerView.brownButton = (ImageButton) settingLayout.findViewById(R.id.epub_setting_bg_brown);
		settingDrawerView.brownButton.setOnClickListener(new SettingsClickListener(settingDrawerView, 7));
		settingDrawerView.whiteButton = (ImageButton) settingLayout.findViewById(R.id.epub_setting_bg_white);
		settingDrawerView.whiteButton.setOnClickListener(new SettingsClickListener(settingDrawerView, 8));
		settingDrawerView.nightButton = (ImageButton) settingLayout.findViewById(R.id.epub_setting_bg_night);
		settingDrawerView.nightButton.setOnClickListener(new SettingsClickListener(settingDrawerView, 0));
		settingDrawerView.updateColorModeButtons();
		settingDrawerView.fontSize = textSize;
		settingDrawerView.fontSizeMinusButton = (ImageButton) settingLayout.findViewById(R.id.epub_setting_font_minus);
		settingDrawerView.fontSizeMinusButton.setOnClickListener(new SettingsClickListener(settingDrawerView, 5));
		settingDrawerView.fontSizePlusButton = (ImageButton) settingLayout.findViewById(R.id.epub_setting_font_plus);
		settingDrawerView.fontSizePlusButton.setOnClickListener(new SettingsClickListener(settingDrawerView, 6));
		settingDrawerView.updateFontSizeButtons();
		if (langCode != null) {
			settingDrawerView.translateEnabled = langCode.toLowerCase().contains("");
			settingDrawerView.isTraditional = !langCode.toLowerCase().contains("");
		}
		if ("".equals(allowGBConvert)) {
			settingDrawerView.translateEnabled = false;
		}
		settingDrawerView.simplifiedButton = (ImageButton) settingLayout.findViewById(R.id.epub_setting_simplified);
		settingDrawerView.simplifiedButton.setOnClickListener(new SettingsClickListener(settingDrawerView, 3));
		settingDrawerView.traditionalButton = (ImageButton) settingLayout.findViewById(R.id.epub_setting_traditional);
		settingDrawerView.traditionalButton.setOnClickListener(new SettingsClickListener(settingDrawerView, 4));
		if (!settingDrawerView.translateEnabled) {
			settingLayout.findViewById(R.id.epub_setting_translate).setVisibility(View.GONE);
		}
		settingDrawerView.updateFontTypeButtons();
		// Settings that only apply to reflowable text are hidden for fixed-layout books.
		settingDrawerView.findViewById(R.id.epub_setting_none_fxl).setVisibility(isFixedLayout() ? View.GONE : View.VISIBLE);
		View fontTypeView = settingLayout.findViewById(R.id.epub_setting_font_type);
		String settingLanguage = settingDrawerView.language;
		if (settingLanguage != null && settingLanguage.toLowerCase().contains("")) {
			settingDrawerView.fontAdapter = new FontPreferenceListener(settingDrawerView, 1);
			settingDrawerView.assetPrefs = settingDrawerView.activity.getSharedPreferences("FONT", 0);
			settingDrawerView.assetPrefs.registerOnSharedPreferenceChangeListener(settingDrawerView.fontAdapter);
			settingDrawerView.fontList = (RecyclerView) settingLayout.findViewById(R.id.epubFontListView);
			settingDrawerView.fontList.setLayoutManager(new LinearLayoutManager(settingDrawerView.getContext()));
			Context context = settingDrawerView.getContext();
			settingDrawerView.drawerListener = new SelectionListAdapter(context, settingDrawerView.fontPrefKey);
			settingDrawerView.fontList.setAdapter(settingDrawerView.drawerListener);
			((ImageButton) settingLayout.findViewById(R.id.epubFontListBack))
					.setOnClickListener(new SettingsClickListener(settingDrawerView, 1));
			fontTypeView.setOnClickListener(new SettingsClickListener(settingDrawerView, 2));
			settingDrawerView.fontNameText = (TextView) settingLayout.findViewById(R.id.epub_setting_current_font);
		} else {
			settingLayout.findViewById(R.id.epub_setting_font).setVisibility(View.GONE);
		}

		searchDrawerView = (NewSearchDrawerLayout) findViewById(R.id.searchDrawerView);
		View searchLayout = LayoutInflater.from(this).inflate(R.layout.epub_search_drawer, null);
		searchDrawerView.addView(searchLayout);
		// The search drawer holds the activity through a WeakReference, so the drawer alone
		// doesn't keep it in memory.
		searchDrawerView.activityRef = new WeakReference<NewEpubActivity>(this);
		searchDrawerView.asset = asset;
		searchDrawerView.drmHelper = drmHelper;
		searchDrawerView.progressBar = (ProgressBar) searchLayout.findViewById(R.id.epub_search_progress_bar);
		searchDrawerView.searchInput = (EditText) searchLayout.findViewById(R.id.epub_search_edit_text);
		searchDrawerView.searchInput.setOnEditorActionListener(new SearchEditorActionListener(searchDrawerView));
		ListView resultListView = (ListView) searchDrawerView.findViewById(R.id.epub_search_list_view);
		resultListView.setOnItemClickListener(new SearchResultClickListener(searchDrawerView));
		ReaderResultAdapter resultAdapter = new ReaderResultAdapter();
		resultAdapter.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		resultAdapter.context = this;
		resultAdapter.notes = asset.getOpf().spineItems;
		resultAdapter.chapters = asset.getOpf().resourceItems;
		searchDrawerView.resultAdapter = resultAdapter;
		resultListView.setAdapter(resultAdapter);
		searchDrawerView.setClickListener(slideDrawerClickListener);

		websiteDrawerView = (NewWebsiteDrawerLayout) findViewById(R.id.searchWebsiteDrawerView);
		View websiteLayout = LayoutInflater.from(this).inflate(R.layout.epub_website_drawer, null);
		websiteDrawerView.addView(websiteLayout);
		((WebView) websiteLayout.findViewById(R.id.epub_website_webView))
				.setWebViewClient(new WebPageClient(websiteDrawerView, 12));
		websiteDrawerView.progressBar = (ProgressBar) websiteLayout.findViewById(R.id.epub_website_progress_bar);
		throw null;
	}

	@SuppressLint("NewApi")
	private void initialAnnotationPanel() {

		annotationPanelLeftAnchor = (ImageView) findViewById(R.id.epub_annotation_panel_left_anchor);
		annotationPanelTopAnchor = (ImageView) findViewById(R.id.epub_annotation_panel_top_anchor);
		annotationPanelRightAnchor = (ImageView) findViewById(R.id.epub_annotation_panel_right_anchor);
		annotationPanelBottomAnchor = (ImageView) findViewById(R.id.epub_annotation_panel_bottom_anchor);
		annotationPanel = (RelativeLayout) findViewById(R.id.epub_annotation_panel);
		annotationPanelWrapper = (LinearLayout) findViewById(R.id.epub_annotation_panel_wrapper);
		annotationPanelInner = (LinearLayout) findViewById(R.id.epub_annotation_panel_inner);
		annotationPanelMore = (LinearLayout) findViewById(R.id.epub_annotation_panel_more);
		annotationPanelColor = (LinearLayout) findViewById(R.id.epub_annotation_panel_color);

		panelSearchBtn = (ImageButton) annotationPanel.findViewById(R.id.epub_annotation_search);
		panelSearchBtn.setOnClickListener(new SelectionMenuListener(this, 1));

		panelWikiBtn = (ImageButton) annotationPanel.findViewById(R.id.epub_annotation_wiki);
		panelWikiBtn.setOnClickListener(new SelectionMenuListener(this, 2));

		panelTranslateBtn = (ImageButton) annotationPanel.findViewById(R.id.epub_annotation_translate);
		panelTranslateBtn.setOnClickListener(new SelectionMenuListener(this, 3));

		panelShareBtn = (ImageButton) annotationPanel.findViewById(R.id.epub_annotation_share);
		panelShareBtn.setOnClickListener(new SelectionMenuListener(this, 4));

		ImageButton color0 = (ImageButton) annotationPanel.findViewById(R.id.epub_annotation_color0);
		color0.setOnClickListener(new SelectionMenuListener(this, 5));

		ImageButton color1 = (ImageButton) annotationPanel.findViewById(R.id.epub_annotation_color1);
		color1.setOnClickListener(new SelectionMenuListener(this, 6));

		ImageButton color2 = (ImageButton) annotationPanel.findViewById(R.id.epub_annotation_color2);
		color2.setOnClickListener(new SelectionMenuListener(this, 7));

		ImageButton color3 = (ImageButton) annotationPanel.findViewById(R.id.epub_annotation_color3);
		color3.setOnClickListener(new SelectionMenuListener(this, 8));

		ImageButton color4 = (ImageButton) annotationPanel.findViewById(R.id.epub_annotation_color4);
		color4.setOnClickListener(new SelectionMenuListener(this, 9));
	}

	/**
	 * The seek bar stays invisible until refreshUI has page counts for every spine item.
	 */
	private void initialSeekBar() {
		seekTv = (LinearLayout) findViewById(R.id.seekTv);
		seekTitleTv = (TextView) findViewById(R.id.seekTitleTv);
		seekPageTv = (TextView) findViewById(R.id.seekPageTv);
		progressSeekBar = (SeekBar) findViewById(R.id.progressSeekBar);
		progressSeekBar.setVisibility(View.INVISIBLE);
		progressSeekBar.setOnSeekBarChangeListener(new PageSeekBarListener(this));
	}

	public boolean isPhone() {
		return isPhone;
	}

	/**
	 * Reads the opf: media overlay map, cover, pre-paginated layout, rtl direction, spread mode,
	 * media active class and a forced orientation. Saved text size and colour are used only for
	 * reflowable, non-trial books; any stored colour other than white or night keeps the default
	 * brown.
	 */
	private void initByMetaData() {

		isPhone = getResources().getBoolean(R.bool.is_phone);

		mediaOverlay = assetOpf.idMap;

		coverPath = asset.getOpf().coverHref;
		if (coverPath != null) {
			hasCover = true;
		}

		String layout = (String) assetOpf.renditionProperties.get("rendition:layout");
		if (layout != null && layout.equals("pre-paginated")) {
			isFixedLayout = true;
		}

		String direction = (String) assetOpf.renditionProperties.get("page-progression-direction");
		if (direction != null && direction.equals("rtl")) {
			isRtoL = true;
		}
		isSpreadMode = checkSpreadMode();

		mediaOverlayActiveClass = (String) assetOpf.renditionProperties.get("media:active-class");

		String screenOrientation = (String) assetOpf.renditionProperties.get("rendition:orientation");
		if (screenOrientation != null) {

			if (screenOrientation.equals("landscape")
					&& getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}

			if (screenOrientation.equals("portrait") && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}

		SharedPreferences preferences = getSharedPreferences("EPUB_SETTING_" + asset.getId(), MODE_PRIVATE);

		isFirstUsing = preferences.getBoolean("FirstRead", true);

		if (!isFixedLayout && !isFreeReading) {
			textSize = preferences.getInt("textSize", DEFAULT_TEXT_SIZE);
			String mode = preferences.getString("colorMode", "brown");
			if ("white".equals(mode)) {
				colorMode = ColorMode.WHITE;
			} else if ("night".equals(mode)) {
				colorMode = ColorMode.NIGHT;
			}
		}
	}

	/**
	 * Runs pauseAllMedias() in every attached page view that shows a page.
	 */
	final void stopAllAutoMedia() {
		ViewGroup parent = null;
		if (pager != null) {
			for (int i = 0; i < pager.getChildCount(); i++) {
				parent = (RelativeLayout) ((FrameLayout) ((RelativeLayout) pager.getChildAt(i)).getChildAt(0)).getChildAt(0);
				for (int j = 0; j < parent.getChildCount(); j++) {
					View view = parent.getChildAt(j);
					if (view != null) {
						if (view instanceof NewEpubView) {
							NewEpubView epubView = (NewEpubView) view;
							if (epubView.getPageObject() != null) {
								epubView.webView.loadUrl("javascript:pauseAllMedias()");
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Once per activity, for non-trial books of three vendor ids, inserts an open event whose uuid
	 * becomes the parent of later reading events; if the insert fails the uuid is cleared and no
	 * reading events are logged.
	 */
	private void initOpenEventLog() {
		if (!isFreeReading && parentEventUUID == null && isCooctp()) {
			parentEventUUID = UUID.randomUUID().toString();
			ContentRecord event = new ContentRecord();
			event.newSData();
			event.uuid = parentEventUUID;
			event.vendor = asset.getVendor();
			event.userId = asset.getUserId();
			event.assetId = asset.getId();
			event.assetUuid = asset.getUuid();
			event.eventType = 2;
			event.note = "";
			event.startTime = androidx.fragment.app.m.f(1000l);
			event.endTime = androidx.fragment.app.m.f(1000l);
			event.platform = "android";
			event.refId = asset.getRefId();

			if (!new AssetDao(4).insertContentRecord(event)) {
				parentEventUUID = null;
			}
		}
	}

	private boolean isCooctp() {
		return asset != null && ("cooctp".equals(asset.getVendor()) || "demo".equals(asset.getVendor()) || "cooctpdemo"
				.equals(asset.getVendor()));
	}

	/**
	 * Adds one event for the left page and, in spread mode, one for the right page once every
	 * resource item has a count; start and end are the same time until saveReadingEvent stamps the
	 * end.
	 */
	final void keepReadingEvent() {
		if (!isFreeReading && parentEventUUID != null && asset.getOpf() != null && pager != null
				&& pagenationView.getPagenationResult().size() == asset.getOpf().resourceItems.size()) {

			long current = androidx.fragment.app.m.f(1000l);
			PageObject po = null;
			if (currentLeftPosition >= 0 && pageList.get(currentLeftPosition) != null) {
				po = pageList.get(currentLeftPosition);
				if (po != null && po.spineIndex != -1) {
					ContentRecord event = generateReadingEvent(current, po);
					if (event != null) {
						eventLogList.add(event);
					}
				}
			}
			if (isSpreadMode()) {
				if (currentRightPosition >= 0 && pageList.get(currentRightPosition) != null) {
					po = pageList.get(currentRightPosition);
					if (po != null && po.spineIndex != -1) {
						ContentRecord event = generateReadingEvent(current, po);
						if (event != null) {
							eventLogList.add(event);
						}
					}
				}
			}
		}
	}

	/**
	 * Fills book-wide and spine-local ratios for one page. E.g. "22 / 200" gives startRatio 21 /
	 * 200 = 0.105 and endRatio 0.11, and page index 3 of a 10-page item gives spine ratios 0.3 and
	 * 0.4. Returns null when the page number or the item count is missing or zero.
	 */
	private ContentRecord generateReadingEvent(final long time, final PageObject po) {
		ContentRecord event = new ContentRecord();
		event.newSData();
		event.uuid = UUID.randomUUID().toString();
		event.vendor = asset.getVendor();
		event.userId = asset.getUserId();
		event.assetId = asset.getId();
		event.assetUuid = asset.getUuid();
		event.eventType = 2;
		event.note = "";
		event.startTime = time;
		event.endTime = time;
		event.platform = "android";
		event.refId = asset.getRefId();
		event.parentUuid = this.parentEventUUID;
		Integer spineTotalCount = (Integer) this.getPagenationResult().get(assetOpf.spineItems.get(po.spineIndex));
		int spineIndex = po.spineIndex;
		int itemIndex = po.pageIndex;
		String pageNoString = getPageNo(spineIndex, itemIndex);
		if (pageNoString != null && spineTotalCount != null && spineTotalCount > 0) {
			String[] pageCounts = pageNoString.split("/");
			if (pageCounts.length == 2) {
				int endPageCount = Integer.parseInt(pageCounts[0].trim());
				int startPageCount = endPageCount - 1;
				int total = Integer.parseInt(pageCounts[1].trim());
				if (total > 0) {
					event.totalPages = total;
					event.startRatio = (float) (((double) startPageCount) * 1.0d / ((double) total));
					event.endRatio = (float) (((double) endPageCount) * 1.0d / ((double) total));
					event.spinePageCount = spineTotalCount;
					event.spineStartRatio = (((double) itemIndex) * 1.0d) / ((double) spineTotalCount);
					event.spineEndRatio = (((double) (itemIndex + 1)) * 1.0d) / ((double) spineTotalCount);
					event.spineIndex = spineIndex;
					return event;
				}
			}
		}
		return null;
	}

	/**
	 * Writes each pending event whose difference between now and its start is at least 3 in the
	 * clock's unit, with now as its end; shorter events are dropped and the list is cleared either
	 * way.
	 */
	final void saveReadingEvent() {
		if (!isFreeReading && parentEventUUID != null && asset.getOpf() != null && pager != null
				&& pagenationView.getPagenationResult().size() == asset.getOpf().resourceItems.size() && eventLogList != null
				&& eventLogList.size() > 0) {
			long currentTime = androidx.fragment.app.m.f(1000l);
			for (ContentRecord event : eventLogList) {
				if (currentTime - event.startTime >= 3L) {
					event.endTime = currentTime;
					new AssetDao(4).insertContentRecord(event);
				}

			}
			eventLogList.clear();
		}
	}

	/**
	 * Restores startIndex from the spine item id kept in the record's bookCover field and the
	 * ratio from addedTime / 100000, e.g. 45000 gives 0.45. Without a record a new one is made for
	 * the first save; a stored id no longer in the spine leaves item 0 and ratio 0.
	 */
	private void loadHistory() {
		device = Build.MODEL;
		AssetStore store = new AssetStore(7);
		readingProgress = store.findActiveRecord(asset.getSerialId(), AssetType.EPUB.getType());
		if (readingProgress == null) {
			readingProgress = new ShelfBook(asset.getSerialId(), AssetType.EPUB, device);
			readingProgress.newSData();
			isNewReadingProgress = true;
			return;
		}
		if (assetOpf.spineItems.contains(readingProgress.bookCover)) {
			startIndex = assetOpf.spineItems.indexOf(readingProgress.bookCover);
		} else {
			return;
		}
		rationOfNode = (((double) readingProgress.addedTime) * 1.0d) / 100000.0d;
	}

	/**
	 * Jumps to count times ratio of the saved item, e.g. 20 pages times 0.45 gives page 9; the
	 * ratio is cleared so the jump happens only once.
	 */
	private void moveToLastReadPage() {

		if (rationOfNode != 0) {

			List temp = assetOpf.spineItems;
			int pageInNodeIndex = (int) (getPagenationResult().get(temp.get(startIndex)) * rationOfNode);
			rationOfNode = 0;
			turnPage(startIndex, pageInNodeIndex, true);
		}
	}

	/**
	 * Slides the trial end view while the last allowed page is dragged. In spread mode pager item
	 * START_POSITION + k maps to slot START_POSITION + 2k, plus 2 left to right. Left to right, at
	 * endCursor - 2 the view follows the drag from the right edge and beyond that covers the
	 * screen. Right to left, at endCursor + 1 it follows the drag from the left edge, one slot
	 * further it is hidden, and below that it is left as it is.
	 */
	public void checkEndOfTrialReading(int itemIndex, int offset) {

		if (!isFreeReading || freeEndView == null) {
			return;
		}

		if (itemIndex == START_POSITION) {
			return;
		}

		int startValue = isRtoL ? endCursor + 1 : frontCursor;
		int endValue = isRtoL ? frontCursor : endCursor - 1;

		if (isSpreadMode()) {
			int realIndex = itemIndex + (itemIndex - START_POSITION);
			itemIndex = isRtoL ? realIndex : realIndex + 2;
		}

		if (!isRtoL) {
			int lastIndex = endValue - 1;
			if (itemIndex >= lastIndex) {
				if (itemIndex == lastIndex) {
					/* Slide the end view in while the last page is being dragged */
					freeEndView.setVisibility(offset != 0 ? View.VISIBLE : View.GONE);
					freeEndView.setX(screenWidth - offset);
					return;
				}
				freeEndView.setVisibility(View.VISIBLE);
				freeEndView.setX(0);
				return;
			}
		}

		if (isRtoL) {
			int distance = itemIndex - startValue;
			if (distance <= 1) {
				if (distance == 1) {
					freeEndView.setVisibility(View.GONE);
					return;
				}
				if (distance == 0) {
					freeEndView.setVisibility(View.VISIBLE);
					freeEndView.setX(0 - offset);
				}
				return;
			}
		}

		freeEndView.setVisibility(View.GONE);
	}

	/**
	 * Shows only the half of the hint that matches the reading direction; a tap reaches
	 * SelectionMenuListener code 0.
	 */
	private void showFirstReadHintView() {
		if (firstReadHint != null) {
			TextView written = (TextView) firstReadHint.findViewById(R.id.reader_first_read_hint_text_left);
			TextView metro = (TextView) firstReadHint.findViewById(R.id.reader_first_read_hint_text_right);
			ImageView leftLayout = (ImageView) firstReadHint.findViewById(R.id.reader_first_read_left);
			ImageView rightLayout = (ImageView) firstReadHint.findViewById(R.id.reader_first_read_right);
			if (!isRtoL) {
				metro.setVisibility(View.GONE);
				rightLayout.setVisibility(View.GONE);
			} else {
				written.setVisibility(View.GONE);
				leftLayout.setVisibility(View.GONE);
			}
			firstReadHint.setVisibility(View.VISIBLE);

			firstReadHint.setOnClickListener(new SelectionMenuListener(this, 0));
		}
	}

	/**
	 * Nulls the field as well, so the hint can't be shown again while this activity lives.
	 */
	final void removeFirstReadHintView() {
		if (firstReadHint != null) {
			firstReadHint.removeAllViews();
			firstReadHint.setVisibility(View.GONE);
			firstReadHint = null;
		}
	}

	/**
	 * Stores the first-read flag, text size and colour, then the position: the spine item id in
	 * bookCover and the ratio times 100000 in addedTime. progressRatio only grows, e.g. seek
	 * progress 50 of 200 gives 0.25, which replaces a stored 0.2 but not 0.3. A new record is
	 * inserted and re-read so later saves update it.
	 */
	private void saveReadingProgress() {
		if (isFreeReading || readingProgress == null || progressSeekBar == null || pager == null
				|| asset.getOpf() == null) {
			return;
		}

		if (pageList == null || pageList.size() <= 0) {
			return;
		}
		SharedPreferences preferences = getSharedPreferences("EPUB_SETTING_" + asset.getId(), MODE_PRIVATE);
		preferences.edit().putBoolean("FirstRead", false).apply();
		preferences.edit().putInt("textSize", textSize).apply();
		preferences.edit().putString("colorMode", colorMode.getColorName()).apply();

		computeRationOfNode();

		if (getPagenationResult() != null && getPagenationResult().size() == assetOpf.spineItems.size()) {
			float latestProcessRatio = (float) (progressSeekBar.getProgress() * 1.0 / progressSeekBar.getMax());
			if (latestProcessRatio > readingProgress.progressRatio) {
				readingProgress.progressRatio = latestProcessRatio;
			}
		}

		readingProgress.bookCover = (String) asset.getOpf().spineItems.get(startIndex);
		readingProgress.addedTime = (int) (rationOfNode * 100000);
		readingProgress.refreshUpdateTime();
		AssetStore assetStore = new AssetStore(7);
		if (isNewReadingProgress) {
			assetStore.insertChapter(readingProgress);
			readingProgress = assetStore.findActiveRecord(asset.getSerialId(), AssetType.EPUB.getType());
			isNewReadingProgress = false;
		} else {
			assetStore.saveRecord(readingProgress);
		}

	}

	/**
	 * Sets startIndex and the ratio from the left page, or from the right one when the left slot
	 * is empty; e.g. page 6 of 24 gives 0.25. Page 0 of an item or a blank cell leaves both as
	 * they were.
	 */
	private void computeRationOfNode() {
		if (pageList.size() <= 0) {
			return;
		}

		PageObject po = null;
		if (currentLeftPosition >= 0 && pageList.get(currentLeftPosition) != null) {
			po = pageList.get(currentLeftPosition);
		} else {
			po = pageList.get(currentRightPosition);
		}

		if (po == null) {
			return;
		}

		int itemIndex = po.spineIndex;
		int pageInItemIndex = po.pageIndex;

		if (itemIndex >= 0 && pageInItemIndex > 0) {
			Integer itemTotalPage = (Integer) getPagenationResult().get(assetOpf.spineItems.get(itemIndex));
			if (itemTotalPage != null && itemTotalPage > 0) {
				rationOfNode = (pageInItemIndex * 1.0) / itemTotalPage;
			}
			startIndex = itemIndex;
		}

	}

}
