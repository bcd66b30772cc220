/*
 * The base activity of a store screen: it builds the views, reads the launching URI to choose a
 * library and a pending action, and keeps the chosen library as the active filter in AssetStore.
 * Work runs in background tasks such as LoginCheckTask, CategoryFetchTask, AssetListFetchTask,
 * AssetFetchTask and LibraryFetchTask, whose callback objects call back into public methods like
 * onCategoriesLoaded, showAssetList and refreshMenuForAccount. Shared state lives outside the
 * instance, in AssetStore's static fields and the BookList singleton, and most methods read the
 * current library through currentBook(). Setup must run in a fixed order: initViews, then the
 * subclass's initStoreList, then parseIntent and applyLibraryState. That order runs from onCreate,
 * or from onRequestPermissionsResult when the permission dialog deferred it. Two loaders with ids
 * 1 and 2 fetch store data and marquee messages and are answered in onLoadFinished.
 */
package tw.com.jaltetix.storeassetract;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ralrelix.cipher.ScreenUtils;
import com.ralrelix.dao.BookDao;
import com.ralrelix.dao.EntryDao;
import com.ralrelix.dao.MarqueeDao;
import com.ralrelix.domain.AccountKey;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetMeta;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.KeyValue;
import com.ralrelix.domain.Marquee;
import com.ralrelix.domain.NewCategory;
import com.ralrelix.domain.PostCategory;
import com.ralrelix.metadata.Md5Utils;
import com.ralrelix.vo.AssetVO;
import com.ralrelix.vo.DeviceVO;
import com.ralrelix.ralrelix3.QRCodeScanActivity;
import com.ralrelix.vo.NewCategoryVO;
import com.jaltetix.cache2.DigestUtil;
import com.jaltetix.cache2.SignedRequestClient;
import com.jaltetix.drm.agent.database.DatabaseHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tw.com.jaltetix.r00.LocaleHelper;
import tw.com.jaltetix.r00.StoreApplication;
import tw.com.jaltetix.store.StoreDrawerLayout;
import tw.com.jaltetix.store.StoreDrawerToggle;
import tw.com.jaltetix.store.StoreListManager;
import tw.com.jaltetix.store.StoreLoader;
import tw.com.jaltetix.r00.storeassetract.category.CategoryFilter;
import tw.com.jaltetix.r00.storeassetract.category.CategoryItem;
import tw.com.jaltetix.r00.storeassetract.login.LoginFragment;
import tw.com.jaltetix.r00.task.AssetActions;
import tw.com.jaltetix.r00.task.AssetFetchTask;
import tw.com.jaltetix.r00.task.AssetListFetchTask;
import tw.com.jaltetix.r00.task.CategoryFetchTask;
import tw.com.jaltetix.r00.task.LibraryFetchTask;
import tw.com.jaltetix.r00.task.LoginCheckTask;
import tw.com.jaltetix.r00.a.callbacks.ActivityRefreshCallback;
import tw.com.jaltetix.r00.a.callbacks.AssetOpenCallback;
import tw.com.jaltetix.r00.task.callbacks.CategoryFetchCallback;
import tw.com.jaltetix.r00.a.callbacks.CategoryListCallback;
import tw.com.jaltetix.r00.a.callbacks.LoginResultCallback;
import tw.com.jaltetix.r00.a.callbacks.ShowAssetFragmentAction;
import tw.com.jaltetix.r00.util.AesCipher;
import tw.com.jaltetix.r00.util.DrawableCache;
import tw.com.jaltetix.r00.util.ImageUtils;
import tw.com.jaltetix.r00.util.PrefsHelper;
import tw.com.jaltetix.r00.util.ViewAnimator;

public abstract class StoreBaseActivity extends Activity implements LoaderManager.LoaderCallbacks {
    /**
     * Holds both menus and an openingStoreList flag; every programmatic opening of menuContainer
     * first sets that flag to false, and onClickStoreListBtn sets it to true, so the toggle can
     * tell the store list drawer from the asset menu drawer.
     */
    private StoreDrawerToggle drawerToggle;

    private SwipeRefreshLayout swipeRefresh;

    private AssetAdapterFactory adapterFactory;

    private ProgressBar progressBar;

    private SearchBar searchBar;

    private RelativeLayout menuContainer;

    private ProgressBar menuLoading;

    /**
     * The item decoration currently attached to assetRecycler. It is removed before a new one is
     * added in showAssetList and onConfigurationChanged, so only one decoration is ever in use.
     */
    private GridSpacingDecoration spacingDecoration;

    /**
     * spanCount and the four sizes below it are written only by computeLayoutSizes and are read by
     * the decoration, the layout manager and the adapter mode.
     */
    private int spanCount;

    private int itemSpacing;

    private int smallSpacing;

    private int largeSpacing;

    private int itemWidth;

    /**
     * Per-category grid margins chosen in showAssetList; onConfigurationChanged reuses the last
     * values when it rebuilds the decoration.
     */
    private int marginLeft;

    private int marginTop;

    private BookDao bookDao;

    /**
     * A query parameter of the launching URI, later passed to AssetActions by openAssetDetail.
     */
    private String token;

    public StoreDrawerLayout drawerLayout;

    /**
     * The middle path segment, set only when the URI has exactly three segments.
     */
    private String pathVendor;

    /**
     * The pending deep-link action, compared with modeLibrary and modeAsset in applyLibraryState
     * and cleared once it has been handled.
     */
    private String action;

    private String assetId;

    /**
     * A value from the URI that applyLibraryState stores under searchPrefKey when the action is
     * modeLibrary.
     */
    private String pendingPath;

    private String vendorName;

    /**
     * An encrypted link parameter; it is handled only when it starts with linkPrefix.
     */
    private String deepLink;

    private NeedLoginView loginView;

    private StoreLoader storeLoader;

    private MarqueeLoader marqueeLoader;

    /**
     * Decided once in onCreate; onResume refreshes the store only when this is true.
     */
    private boolean permissionsGranted;

    private com.bumptech.glide.RequestManager requestManager;

    private DrawableCache imageCache;

    private FirebaseCrashlytics crashlytics;

    public StoreListManager storeList;

    public NavigationToolBar navigationBar;

    public StoreAssetRectRecyclerView assetRecycler;

    public AssetListAdapter assetAdapter;

    /**
     * The asset whose menu is open; assetClickListener uses its id, and refreshStoreState replaces
     * it from AssetStore when it reopens a menu.
     */
    public AssetMeta selectedMeta;

    public VendorMenu vendorMenu;

    public AssetMenu assetMenu;

    public PageScrollHelper pageScrollHelper;

    /**
     * The first path segment of the launching URI. It picks the library in applyLibraryState and,
     * hashed, is the decryption key in parseDeepLink.
     */
    public String libraryId;

    public String accountId;

    public String assetKey;

    public StorePage storePage;

    StorePanel storePanel;

    public LibraryFetchTask libraryTask;

    /**
     * sectionId and subsectionId come from the decrypted deep link; loadLibrary passes them to
     * LibraryFetchTask, and checkPendingLogin compares sectionId with the stored account id.
     */
    public String sectionId;

    public String subsectionId;

    /**
     * Set to null by the receiver itself after it has handled one broadcast.
     */
    public DeviceValidationReceiver deviceReceiver;

    StoreHeader storeHeader;

    ImageButton filterBtn;

    private View contentView;

    private RelativeLayout listLayout;

    private String placeholder = "";

    /**
     * The preference key for the search string. onSearchBtnClick reads it back as the previous
     * query, and fetchAssets, fetchAllAssets and NextPageCallback pass its value to
     * AssetListFetchTask.
     */
    public String searchPrefKey;

    /**
     * Request codes: onActivityResult and onRequestPermissionsResult tell results apart by them.
     * REQUEST_PLAYER gets 100 in the constructor.
     */
    private int REQUEST_PLAYER;
    private final int REQUEST_PERMISSIONS = 101;
    private final int REQUEST_QR_SCAN = 102;
    private final int REQUEST_CAMERA_PERMISSION = 103;
    private final double minScale = 2.0;
    /**
     * Read by computeLayoutSizes: every item gets 14 spacing units plus one unit between
     * neighbours.
     */
    private final double spacingFactor = 14.0;
    private String modeLibrary;
    private String modeAsset;
    /**
     * Both parseIntent and applyLibraryState accept a deep link only when it starts with this
     * prefix; parseDeepLink strips the prefix before decrypting.
     */
    private String linkPrefix;
    /**
     * True while the login or offline overlay is shown.
     */
    private boolean loginShown;
    public boolean drawerOpen;
    /**
     * resultFlag and resultIndex hold the player's answer until refreshStoreState hands them to
     * the top slide menu; pendingPlayerResult marks that an answer is waiting.
     */
    private boolean resultFlag;
    private int resultIndex;
    private boolean pendingPlayerResult;
    /**
     * These name the loader ids, but the loader code uses the literals 1 and 2, so both places
     * must change together.
     */
    private final int LOADER_STORE = 1;
    private final int LOADER_MARQUEE = 2;
    /**
     * Whether the current library has no stored marquee messages; it drives the notice icon.
     */
    private boolean marqueeEmpty;
    /**
     * Set in onPause when the slide menu's player was playing, and read again in onResume.
     */
    private boolean wasPlaying;
    /**
     * isActive reads destroyed; onDestroy sets it before releasing views, so dialogs and callbacks
     * that arrive during teardown are skipped.
     */
    private boolean created;
    private boolean destroyed;
    private String reservedKey;
    /**
     * currentSearchText returns this text unless the filter button is hidden.
     */
    String searchText;
    /**
     * Public so applyLibraryState and checkPendingLogin can call it with a null view to open a
     * deep-linked asset; the adapter also uses it for header clicks.
     */
    public View.OnClickListener refreshListener;
    private CompoundButton.OnCheckedChangeListener checkedListener;
    private View.OnClickListener assetClickListener;

    /**
     * Builds the key strings and the three click listeners. The listeners read fields that
     * initViews sets, such as progressBar, assetAdapter, drawerLayout and the menus, so they only
     * work after the views exist.
     */
    public StoreBaseActivity() {
        int seed = com.radaee.util.c_2.a();
        searchPrefKey = com.radaee.util.c_2.a(seed * 5 % seed == 0 ? ""
                : FirebaseInstanceId$1.subSequence(79, ""), 145);
        REQUEST_PLAYER = 100;
        int seed2 = com.radaee.util.c_2.a();
        modeLibrary = com.radaee.util.c_2.a(seed2 * 3 % seed2 != 0 ? com.radaee.util.c_2.a("", 38) : "", 2065);
        int seed3 = com.radaee.util.c_2.a();
        modeAsset = com.radaee.util.c_2.a(seed3 * 4 % seed3 == 0 ? ""
                : FirebaseInstanceId$1.subSequence(104, ""), 3);
        int seed4 = com.radaee.util.c_2.a();
        linkPrefix = com.radaee.util.c_2.a(seed4 * 2 % seed4 != 0
                ? com.radaee.util.c_2.a("", 75) : "", 174);
        // Starting flags: no overlay, no drawer, no waiting player result, and the marquee list
        // counted as empty until the marquee loader answers.
        loginShown = false;
        drawerOpen = false;
        resultFlag = true;
        resultIndex = 0;
        pendingPlayerResult = false;
        marqueeEmpty = true;
        wasPlaying = false;
        created = false;
        destroyed = false;
        int seed5 = com.radaee.util.c_2.a();
        reservedKey = com.radaee.util.c_2.a(seed5 * 2 % seed5 == 0 ? ""
                : FirebaseInstanceId$1.subSequence(68, ""), 4);
        searchText = "";
        refreshListener = new View.OnClickListener() {
            // On a header click or a deep-link request, checks the login first, then opens the
            // asset or vendor menu in the drawer and fetches the asset; AssetOpenCallback handles
            // the answer.
            @Override
            public final void onClick(final View view) {
                // A visible list progress bar means a fetch is running, so the click is ignored.
                if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                    return;
                }
                // The clicked view is disabled to stop a second tap while the check runs. The
                // offline branch below enables it again, and resetButtons enables the list items
                // once the asset has loaded.
                if (view != null) {
                    view.setEnabled(false);
                }
                // The login check runs in the background; the callback's execute reads
                // loginCheck.loggedIn after it has finished.
                final LoginCheckTask loginCheck = new LoginCheckTask(StoreBaseActivity.this);
                loginCheck.setCallback(new Callback() {
                    @Override
                    public final void execute() {
                        if (loginCheck.loggedIn) {
                            int seed = com.radaee.util.c_2.a();
                            String type = com.radaee.util.c_2.a(seed * 5 % seed == 0 ? ""
                                    : FirebaseInstanceId$1.subSequence(95, ""), 1457);
                            String key = null;
                            String vendor;
                            String uuid;
                            // The deep-link branch: type takes the linked assetId, uuid the
                            // accountId and key the assetKey. All of these link fields are cleared
                            // here so that a later call does not open the same asset again.
                            if (modeAsset.equals(action)) {
                                type = assetId;
                                uuid = accountId != null ? accountId : null;
                                key = assetKey != null ? assetKey : null;
                                vendor = vendorName != null && vendorName.length() > 0 ? vendorName : null;
                                action = null;
                                assetId = null;
                                accountId = null;
                                vendorName = null;
                                assetKey = null;
                            } else if (view != null) {
                                int position = (Integer) view.getTag();
                                Asset asset = assetAdapter.getAsset(position);
                                type = AssetStore.categoryId;
                                uuid = asset.getUuid();
                                vendor = null;
                            } else {
                                uuid = null;
                                vendor = null;
                            }
                            // openingStoreList is set to false so the toggle treats this opening
                            // as the asset menu, not the store list.
                            drawerToggle.openingStoreList = false;
                            drawerLayout.openDrawer(menuContainer);
                            drawerOpen = true;
                            AssetStore.setMenuOpen(true);
                            int seed2 = com.radaee.util.c_2.a();
                            // The current category decides which menu fills the drawer: assetMenu
                            // for one category id, vendorMenu for every other.
                            if (com.radaee.util.c_2.a(seed2 * 5 % seed2 != 0
                                    ? FirebaseInstanceId$1.subSequence(35, "") : "", 54)
                                    .equals(AssetStore.categoryId)) {
                                assetMenu.show(uuid, (int) getResources().getDimension(R.dimen.store_menu_width), vendor, key);
                            } else {
                                vendorMenu.show(uuid, (int) getResources().getDimension(R.dimen.store_menu_width), vendor, key, null);
                            }
                            // The menu's progress bar stays visible until AssetOpenCallback
                            // handles the fetched asset.
                            showMenuProgress();
                            AssetFetchTask assetFetchTask = new AssetFetchTask(AssetStore.getActiveFilter(), uuid, type, key);
                            assetFetchTask.setCallback(new AssetOpenCallback(view, assetFetchTask, StoreBaseActivity.this, AssetStore.categoryId));
                            assetFetchTask.execute();
                            return;
                        }
                        // Not logged in: the offline overlay is shown and the clicked view takes
                        // taps again.
                        setOfflineViewVisible(true);
                        if (view != null) {
                            view.setEnabled(true);
                        }
                    }
                });
                // THREAD_POOL_EXECUTOR lets this check run next to other AsyncTasks instead of
                // waiting behind them on the serial executor.
                loginCheck.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        };
        checkedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // On a checked-state change, writes a preference, reloads PrefsHelper.savedOption
                // (the option fetchCategories reads), and refetches the categories.
                int seed = FirebaseInstanceId$1.subSequence();
                PrefsHelper.put(StoreBaseActivity.this,
                        FirebaseInstanceId$1.subSequence(90,
                                seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(32, "") : ""),
                        isChecked ? "" : "");
                int seed2 = FirebaseInstanceId$1.subSequence();
                PrefsHelper.savedOption = PrefsHelper.get(StoreBaseActivity.this,
                        FirebaseInstanceId$1.subSequence(9,
                                seed2 * 4 % seed2 != 0 ? com.radaee.util.c_2.a("", 28) : ""));
                // The focused sub-category's name is kept in AssetStore.pendingCategoryName so
                // that onCategoriesLoaded can select the same sub-category after the reload.
                CategoryItem item = navigationBar.getCurrentFocusCategoryItem();
                if (item != null) {
                    AssetStore.pendingCategoryName = item.getPostCategory().getName();
                    fetchCategories();
                }
            }
        };
        assetClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A footer click. The tag holds the adapter position of the asset.
                int position = (Integer) view.getTag();
                Asset asset = assetAdapter.getAsset(position);
                int seed = com.radaee.util.c_2.a();
                // In one category the asset's trial media plays full screen from position 0; in
                // the others the asset list of selectedMeta is fetched instead.
                if (com.radaee.util.c_2.a(seed * 3 % seed != 0
                        ? FirebaseInstanceId$1.subSequence(29, "") : "", 775).equals(AssetStore.categoryId)) {
                    openFullScreenPlayer(asset.getTrial().getMedia(), 0, false);
                    return;
                }
                fetchAssetList(selectedMeta.getId(), true, false);
            }
        };
    }

    /**
     * Below API 23 permissions are granted at install. When checkPermissions shows its dialog
     * instead, the whole setup is deferred to onRequestPermissionsResult.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;

        // Runs before initViews, which builds a BookDao and looks up the default library.
        DatabaseHolder.init(this);

        // A boolean resource locks tablets or phones to portrait.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.requestManager = Glide.with(this);

        // checkPermissions may also return true with permissions still missing, when a stored flag
        // says the dialog was dealt with before.
        this.permissionsGranted = Build.VERSION.SDK_INT < 23 || checkPermissions();

        // The order matters: initStoreList and applyLibraryState use storeList, navigationBar and
        // the menus that initViews creates.
        if (this.permissionsGranted) {
            initViews();
            initStoreList();
            parseIntent();
            applyLibraryState();

            int seed = com.radaee.util.c_2.a();
            SharedPreferences pref = getSharedPreferences(com.radaee.util.c_2.a(seed * 4 % seed != 0
                    ? com.radaee.util.c_2.a("", 74) : "", 3), Context.MODE_PRIVATE);

            int seed2 = com.radaee.util.c_2.a();
            // A one-time pass guarded by a stored flag, which is set before the work is done. For
            // each library book except one cid, the Firebase topic named by the lowercase MD5 hex
            // of its secret is dropped, and the topic named by the hex digest of the lowercased
            // secret is subscribed.
            if (!pref.getBoolean(com.radaee.util.c_2.a(seed2 * 3 % seed2 == 0 ? ""
                    : com.radaee.util.c_2.a("", 37), 30), false)) {
                int seed3 = com.radaee.util.c_2.a();
                pref.edit().putBoolean(com.radaee.util.c_2.a(seed3 * 5 % seed3 == 0 ? ""
                        : com.radaee.util.c_2.a("", 70), 6), true).apply();
                List<BookState> list_b = BookList.getInstance().getAll();
                for (int i = 0, size = list_b.size(); i < size; i++) {
                    BookState bookState = list_b.get(i);
                    int seed4 = com.radaee.util.c_2.a();
                    if (!bookState.cid.equals(com.radaee.util.c_2.a(seed4 * 3 % seed4 != 0
                            ? FirebaseInstanceId$1.subSequence(8, "") : "", 31))) {
                        AccountKey entry = BookList.getInstance().findByCid(bookState.cid).accountKey;
                        if (entry != null) {
                            String md5Hex = Md5Utils.md5Hex(entry.secret.getBytes());
                            String md5Hex_l = md5Hex.toLowerCase();
                            FirebaseMessaging.getInstance().unsubscribeFromTopic(md5Hex_l);
                            FirebaseMessaging.getInstance().subscribeToTopic(SignedRequestClient.toHex(DigestUtil.digest(entry.secret.toLowerCase())));
                        }
                    }
                }
            }
        }

        // Crashlytics is fetched after setup; showDeviceValidation and DeviceValidationReceiver
        // log through it.
        this.crashlytics = FirebaseCrashlytics.getInstance();
    }

    /**
     * A new launch URI replaces the old one, but only when setup has already run. Before that,
     * storeList and contentView are null and applyLibraryState could not work.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean hasPermission = Build.VERSION.SDK_INT < 23 || checkPermissions();
        if (storeList == null || contentView == null || !hasPermission) {
            return;
        }

        // setIntent is needed because parseIntent reads getIntent().
        setIntent(intent);
        parseIntent();
        applyLibraryState();
    }

    /**
     * Splits the URI path by segment count. For example, /L/V/P gives libraryId L, pathVendor V
     * and path P; /L/P gives libraryId L and path P; /L gives only libraryId. Four or more
     * segments set nothing. Query parameters are read only when a path exists, and parameters that
     * are absent overwrite the fields with null.
     */
    private void parseIntent() {
        if (getIntent().getData() != null) {
            String path = null;
            final int segmentSize = getIntent().getData().getPathSegments().size();
            if (segmentSize == 1)
                libraryId = getIntent().getData().getPathSegments().get(0);
            else if (segmentSize == 2) {
                libraryId = getIntent().getData().getPathSegments().get(0);
                path = getIntent().getData().getPathSegments().get(1);
            } else if (segmentSize == 3) {
                libraryId = getIntent().getData().getPathSegments().get(0);
                pathVendor = getIntent().getData().getPathSegments().get(1);
                path = getIntent().getData().getPathSegments().get(2);
            }

            if (path != null) {
                int seed = com.radaee.util.c_2.a();
                action = getIntent().getData().getQueryParameter(com.radaee.util.c_2.a(seed * 5 % seed != 0
                        ? com.radaee.util.c_2.a("", 68) : "", 5));
                int seed2 = com.radaee.util.c_2.a();
                pendingPath = getIntent().getData().getQueryParameter(com.radaee.util.c_2.a(seed2 * 5 % seed2 != 0
                        ? com.radaee.util.c_2.a("", 6) : "", 2135));
                int seed3 = com.radaee.util.c_2.a();
                accountId = getIntent().getData().getQueryParameter(com.radaee.util.c_2.a(seed3 * 3 % seed3 != 0
                        ? com.radaee.util.c_2.a("", 99) : "", 44));
                int seed4 = com.radaee.util.c_2.a();
                assetId = getIntent().getData().getQueryParameter(com.radaee.util.c_2.a(seed4 * 4 % seed4 == 0 ? ""
                        : FirebaseInstanceId$1.subSequence(40, ""), 17));
                int seed5 = com.radaee.util.c_2.a();
                token = getIntent().getData().getQueryParameter(com.radaee.util.c_2.a(seed5 * 2 % seed5 == 0 ? ""
                        : com.radaee.util.c_2.a("", 61), 4));
                int seed6 = com.radaee.util.c_2.a();
                vendorName = getIntent().getData().getQueryParameter(com.radaee.util.c_2.a(seed6 * 5 % seed6 != 0
                        ? com.radaee.util.c_2.a("", 98) : "", -2));
                int seed7 = com.radaee.util.c_2.a();
                assetKey = getIntent().getData().getQueryParameter(com.radaee.util.c_2.a(seed7 * 3 % seed7 != 0
                        ? com.radaee.util.c_2.a("", 62) : "", 134));

                int seed8 = com.radaee.util.c_2.a();
                deepLink = getIntent().getData().getQueryParameter(com.radaee.util.c_2.a(seed8 * 5 % seed8 != 0
                        ? com.radaee.util.c_2.a("", 112) : "", 6));
                // libraryId is never null here, because a path exists only for two or three
                // segments, and both cases set libraryId; parseDeepLink hashes it.
                if (!TextUtils.isEmpty(deepLink) && deepLink.startsWith(linkPrefix))
                    parseDeepLink(deepLink);
            }
        }
    }

    /**
     * Inflates the layout and wires the views, drawers, menus and adapter. The later steps depend
     * on the earlier ones: the recycler needs navigationBar, and the menus need menuContainer and
     * drawerLayout.
     */
    private void initViews() {
        // The language is set before the layout is inflated and the application is initialised.
        AppConfig.setLanguage(getString(R.string.language));

        this.contentView = View.inflate(this, R.layout.activity_main, null);
        setContentView(contentView);

        ((StoreApplication) getApplication()).init();

        this.adapterFactory = new AssetAdapterFactory();

        this.imageCache = new DrawableCache(this);

        bindNeedLoginView();

        setupSwipeRefresh();

        this.progressBar = (ProgressBar) findViewById(R.id.loadingPb);
        // The LOW memory category makes Glide use a smaller share of memory for its caches.
        Glide.get((Context) this).setMemoryCategory(MemoryCategory.LOW);

        bindNavigationBar();

        RelativeLayout pageRL = (RelativeLayout) findViewById(R.id.content_view);
        searchBar = (SearchBar) findViewById(R.id.searchBar);
        searchBar.setActivity(this);

        drawerLayout = (StoreDrawerLayout) findViewById(R.id.drawer);
        drawerLayout.setHorizontalId(R.id.store_type_layout);

        drawerToggle = new StoreDrawerToggle(this, drawerLayout, null, R.string.drawer_open, R.string.drawer_close);
        drawerToggle.contentLayout = pageRL;
        drawerToggle.syncState();
        drawerLayout.addDrawerListener(this.drawerToggle);
        // The drawers are locked closed, so they open only from code, through openDrawer, and
        // never by a swipe.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Only the store list drawer counts. The first time it closes, a flag is stored
                // and a tap target points at the login button.
                if (drawerView == listLayout) {
                    int seed = FirebaseInstanceId$1.subSequence();
                    SharedPreferences pref = getSharedPreferences(FirebaseInstanceId$1.subSequence(77,
                            seed * 5 % seed != 0 ? com.radaee.util.c_2.a("", 53) : ""), Context.MODE_PRIVATE);
                    int seed2 = FirebaseInstanceId$1.subSequence();
                    if (!pref.getBoolean(FirebaseInstanceId$1.subSequence(39,
                            seed2 * 3 % seed2 != 0 ? com.radaee.util.c_2.a("", 49) : ""), false)) {
                        int seed3 = FirebaseInstanceId$1.subSequence();
                        pref.edit().putBoolean(FirebaseInstanceId$1.subSequence(69,
                                seed3 * 2 % seed3 == 0 ? "" : FirebaseInstanceId$1.subSequence(14, "")), true).apply();
                        com.getkeepsafe.taptargetview.TapTargetView.showFor(StoreBaseActivity.this, createTapTarget(navigationBar.getLoginButton(), getString(R.string.hint_login_title)), new com.getkeepsafe.taptargetview.TapTargetView.Listener() {
                            @Override
                            public void onTargetClick(com.getkeepsafe.taptargetview.TapTargetView target) {
                                super.onTargetClick(target);
                                (new Handler()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The click waits 500 ms so the tap target view can finish
                                        // dismissing before the login button reacts.
                                        navigationBar.getLoginButton().performClick();
                                    }
                                }, 500);
                            }
                        });
                    }
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        this.listLayout = (RelativeLayout) findViewById(R.id.store_list_layout);
        // storeList needs both the layout it fills and the drawer it opens.
        storeList = new StoreListManager(this, listLayout, drawerLayout);

        menuContainer = (RelativeLayout) findViewById(R.id.menuContainer);
        menuLoading = (ProgressBar) findViewById(R.id.menuLoading);

        setupAssetRecycler();

        bookDao = new BookDao();

        // When the default library is not in the database yet, the subclass's loadDefaultStub runs
        // before ensureDefaultLibrary reads it.
        BookState firstL = bookDao.findById(AppConfig.defaultLibraryId);
        if (firstL == null) {
            loadDefaultStub();
        }
        ensureDefaultLibrary();

        // Both menus share menuContainer; the toggle keeps references to both so it can act on
        // whichever is open.
        vendorMenu = new VendorMenu(this, menuContainer, drawerLayout, requestManager);
        assetMenu = new AssetMenu(this, menuContainer, drawerLayout, requestManager);

        drawerToggle.vendorMenu = this.vendorMenu;
        drawerToggle.assetMenu = this.assetMenu;

        filterBtn = (ImageButton) findViewById(R.id.filterBtn);
    }

    /**
     * Asks the user to log in for the named library; confirming clicks the login button. Nothing
     * is shown before navigationBar exists or while the activity is finishing.
     */
    public final void showLoginRequired(String title) {
        if (navigationBar != null && !isFinishing()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.common_message)
                    .setMessage(getString(R.string.common_login_first, title))
                    .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            navigationBar.getLoginButton().performClick();
                        }
                    })
                    .show();
        }
    }

    /**
     * Applies the library and action taken from the URI, then makes sure some library is the
     * active filter. A libraryId that storeList does not know leads to a prompt to add it, and the
     * method returns early without the fallbacks. After the dialog is confirmed the book is
     * flagged, the list refreshed and this method runs again, now finding it.
     */
    private void applyLibraryState() {
        if (libraryId != null) {
            BookState targetLib = storeList.findById(libraryId);

            if (targetLib == null) {
                final BookState firstI = (new BookDao()).findByKeys(this.libraryId, AppConfig.appKey);

                if (firstI != null && isActive()) {
                    (new AlertDialog.Builder(this)).setMessage(this.getString(R.string.lib_list_is_add_favorite, new Object[]{firstI.title})).setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Cancel drops every deep-link field, so nothing of the link is acted
                            // on later.
                            libraryId = null;
                            accountId = null;
                            assetKey = null;
                            assetId = null;

                            pendingPath = null;
                            action = null;
                        }
                    }).setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            (new BookDao()).setFlag(firstI.cid, true);
                            storeList.refresh();
                            applyLibraryState();
                        }
                    }).show();
                }
                return;
            } else {
                AssetStore.setDefaultFilter(targetLib);

                // modeLibrary: the pending value is stored under searchPrefKey and a second
                // preference is written, both for restoreCategoryState to read, and then the
                // action is consumed.
                if (modeLibrary.equals(action)) {
                    if (pendingPath != null) {
                        PrefsHelper.put(this, searchPrefKey, pendingPath);
                        int seed = FirebaseInstanceId$1.subSequence();
                        String prefKey = FirebaseInstanceId$1.subSequence(123,
                                seed * 5 % seed == 0 ? "" : com.radaee.util.c_2.a("", 35));
                        int seed2 = FirebaseInstanceId$1.subSequence();
                        PrefsHelper.put(this, prefKey, FirebaseInstanceId$1.subSequence(247,
                                seed2 * 5 % seed2 != 0 ? com.radaee.util.c_2.a("", 100) : ""));
                        pendingPath = null;
                        action = null;
                    }
                } else if (modeAsset.equals(action)) {
                    if (!TextUtils.isEmpty(deepLink) && deepLink.startsWith(linkPrefix)) {
                        showMenuProgress();
                        checkPendingLogin();
                    } else if (accountId != null || assetKey != null) {
                        refreshListener.onClick(null);
                    }
                }
            }
        }

        // With no active filter, each non-default library's topic (the lowercase MD5 hex of its
        // secret) is subscribed, and the first non-default book that storeList knows becomes the
        // filter. findById may return null, leaving the filter empty for the next fallback.
        if (AssetStore.getActiveFilter() == null) {
            List<BookState> books = BookList.getInstance().getAll();
            if (books != null) {
                for (BookState book : books) {
                    if (!AppConfig.defaultLibraryId.equals(book.cid)) {
                        String md5Hex = Md5Utils.md5Hex(book.accountKey.secret.getBytes());
                        String md5Hex_l = md5Hex.toLowerCase();
                        FirebaseMessaging.getInstance().subscribeToTopic(md5Hex_l);
                    }
                }
                for (BookState book : books) {
                    if (!AppConfig.defaultLibraryId.equals(book.cid)) {
                        BookState bookS = storeList.findById(book.cid);
                        AssetStore.setDefaultFilter(bookS);
                        break;
                    }
                }
            }
        }

        // The last fallback is the store list's first entry.
        if (AssetStore.getActiveFilter() == null) {
            AssetStore.setDefaultFilter(storeList.getAt(0));
        }

        refreshMenuForAccount();
        storeList.refresh();
    }

    /**
     * Decrypts the link with the MD5 hex of the trimmed libraryId and reads fields from the
     * result. When the decrypted text is empty, sectionId and subsectionId keep their earlier
     * values.
     */
    private void parseDeepLink(String link) {
        String s = link.replace(linkPrefix, "");
        String md5Key = Md5Utils.md5Hex(libraryId.trim().getBytes());
        String result = AesCipher.decrypt(s, md5Key);

        if (!TextUtils.isEmpty(result)) {
            String[] parts = result.split("");
            // Each part is split into a name and a value; the name decides whether the value goes
            // to sectionId or subsectionId.
            for (String part : parts) {
                List<String> asList = Arrays.asList(part.split(""));
                int seed = FirebaseInstanceId$1.subSequence();
                if (FirebaseInstanceId$1.subSequence(4,
                        seed * 5 % seed != 0 ? com.radaee.util.c_2.a("", 85) : "").equals(asList.get(0)))
                    sectionId = asList.get(1);
                int seed2 = FirebaseInstanceId$1.subSequence();
                if (FirebaseInstanceId$1.subSequence(567,
                        seed2 * 4 % seed2 != 0 ? FirebaseInstanceId$1.subSequence(15, "") : "").equals(asList.get(0)))
                    subsectionId = asList.get(1);
            }
        }
    }

    /**
     * Expects AssetStore's active filter to be set, which applyLibraryState has done before
     * calling this. When a stored book for that library is logged in with account id sectionId,
     * the asset opens; otherwise loadLibrary logs in first.
     */
    private void checkPendingLogin() {
        boolean isCurrent = false;
        BookState current = AssetStore.getActiveFilter();
        List<BookState> list = BookList.getInstance().getAll();
        if (list != null) {
            for (BookState entry :
                    list) {
                if (entry.cid.equals(current.cid)) {
                    if (entry.accountKey.accountId.equals(sectionId)) {
                        isCurrent = true;
                        break;
                    }
                }
            }
        }

        if (isCurrent) {
            if (accountId != null || assetKey != null)
                refreshListener.onClick(null);
        } else {
            loadLibrary(current);
        }
    }

    /**
     * sectionId and subsectionId take the first two constructor slots, where ensureDefaultLibrary
     * passes an account id and password. LoginResultCallback handles the result, and execute()
     * uses the serial executor.
     */
    private void loadLibrary(final BookState current) {
        libraryTask = new LibraryFetchTask(sectionId, subsectionId, null, current, null, true);
        libraryTask.setCallback(new LoginResultCallback(this));
        libraryTask.execute();
    }

    //初始化權限
    private boolean checkPermissions() {
        // Returns false only when a permission is missing and the stored flag is still false. Then
        // a dialog that cannot be cancelled asks for the missing ones with REQUEST_PERMISSIONS,
        // and setup waits for onRequestPermissionsResult.
        final List<String> missingPermissions = new ArrayList<>();
        final List<String> permissionsToRequest = new ArrayList<>();

        int seed = FirebaseInstanceId$1.subSequence();
        if (!addMissingPermission(missingPermissions, FirebaseInstanceId$1.subSequence(4,
                seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(106, "") : ""))) {
            int seed2 = FirebaseInstanceId$1.subSequence();
            permissionsToRequest.add(FirebaseInstanceId$1.subSequence(98,
                    seed2 * 4 % seed2 == 0 ? "" : FirebaseInstanceId$1.subSequence(123, "")));
        }
        // The second permission is only checked when the first check reports that no rationale is
        // due; the third is checked only inside that branch.
        int seed3 = FirebaseInstanceId$1.subSequence();
        if (!addMissingPermission(missingPermissions, FirebaseInstanceId$1.subSequence(-59,
                seed3 * 4 % seed3 == 0 ? "" : com.radaee.util.c_2.a("", 101)))) {
            int seed4 = FirebaseInstanceId$1.subSequence();
            if (!addMissingPermission(missingPermissions, FirebaseInstanceId$1.subSequence(54,
                    seed4 * 5 % seed4 != 0 ? com.radaee.util.c_2.a("", 73) : ""))) {
                int seed5 = FirebaseInstanceId$1.subSequence();
                permissionsToRequest.add(FirebaseInstanceId$1.subSequence(5,
                        seed5 * 5 % seed5 == 0 ? "" : com.radaee.util.c_2.a("", 36)));
            }
        }

        int seed6 = FirebaseInstanceId$1.subSequence();
        final SharedPreferences prefs = getSharedPreferences(FirebaseInstanceId$1.subSequence(121,
                seed6 * 3 % seed6 == 0 ? "" : FirebaseInstanceId$1.subSequence(74, "")), Context.MODE_PRIVATE);
        int seed7 = FirebaseInstanceId$1.subSequence();
        // Once one permission is granted, the flag is stored as true, so later launches return
        // true without the dialog.
        if (ContextCompat.checkSelfPermission(this, FirebaseInstanceId$1.subSequence(34,
                seed7 * 3 % seed7 == 0 ? "" : FirebaseInstanceId$1.subSequence(63, ""))) == PackageManager.PERMISSION_GRANTED) {
            int seed8 = FirebaseInstanceId$1.subSequence();
            prefs.edit().putBoolean(FirebaseInstanceId$1.subSequence(6,
                    seed8 * 4 % seed8 == 0 ? "" : FirebaseInstanceId$1.subSequence(98, "")), true).commit();
        }

        if (missingPermissions.size() > 0) {
            int seed9 = FirebaseInstanceId$1.subSequence();
            if (!prefs.getBoolean(FirebaseInstanceId$1.subSequence(6,
                    seed9 * 3 % seed9 != 0 ? com.radaee.util.c_2.a("", 45) : ""), false)) {
                if (!isFinishing()) {
                    new AlertDialog.Builder(this)
                            .setMessage(getString(R.string.check_permission_explain, getString(R.string.app_name)))
                            .setCancelable(false)
                            .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions(StoreBaseActivity.this, missingPermissions.toArray(new String[missingPermissions.size()]), REQUEST_PERMISSIONS);
                                }
                            })
                            .show();
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Collects a permission that is not granted. It returns false only for such a permission when
     * no rationale is due, which is the case on the first request and after "don't ask again"; a
     * granted permission, or one that wants a rationale, returns true.
     */
    private boolean addMissingPermission(List<String> permissionList, String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(permission);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Handles REQUEST_PERMISSIONS and REQUEST_CAMERA_PERMISSION; other codes go to super.
     */
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                // Three permissions start out as granted and are then overwritten by the real
                // results, so any of them not in this request counts as granted.
                Map<String, Integer> perms = new HashMap<>();

                int seed = FirebaseInstanceId$1.subSequence();
                perms.put(FirebaseInstanceId$1.subSequence(567,
                        seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(61, "")), PackageManager.PERMISSION_GRANTED);
                int seed2 = FirebaseInstanceId$1.subSequence();
                perms.put(FirebaseInstanceId$1.subSequence(-33,
                        seed2 * 4 % seed2 == 0 ? "" : com.radaee.util.c_2.a("", 44)), PackageManager.PERMISSION_GRANTED);
                int seed3 = FirebaseInstanceId$1.subSequence();
                perms.put(FirebaseInstanceId$1.subSequence(4,
                        seed3 * 5 % seed3 != 0 ? FirebaseInstanceId$1.subSequence(10, "") : ""), PackageManager.PERMISSION_GRANTED);

                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }

                int seed4 = FirebaseInstanceId$1.subSequence();
                // A single permission decides. On success the setup that onCreate skipped runs
                // now, and refreshStoreState is added, because onResume did not refresh while
                // permissionsGranted was false.
                if (perms.get(FirebaseInstanceId$1.subSequence(1705,
                        seed4 * 3 % seed4 != 0 ? com.radaee.util.c_2.a("", 74) : "")) == PackageManager.PERMISSION_GRANTED) {
                    initViews();
                    refreshStoreState();
                    initStoreList();

                    parseIntent();
                    applyLibraryState();
                } else {
                    // On denial the stored flag is reset, so the next launch asks again, and the
                    // dialog's button ends the process.
                    int seed5 = FirebaseInstanceId$1.subSequence();
                    SharedPreferences prefs = getSharedPreferences(FirebaseInstanceId$1.subSequence(4,
                            seed5 * 3 % seed5 == 0 ? "" : com.radaee.util.c_2.a("", 67)), Context.MODE_PRIVATE);
                    int seed6 = FirebaseInstanceId$1.subSequence();
                    prefs.edit().putBoolean(FirebaseInstanceId$1.subSequence(1505,
                            seed6 * 3 % seed6 != 0 ? com.radaee.util.c_2.a("", 122) : ""), false).apply();

                    if (!isFinishing()) {
                        (new AlertDialog.Builder(this))
                                .setMessage(R.string.check_permission_error)
                                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                    }
                                })
                                .show();
                    }
                }
                return;
            case REQUEST_CAMERA_PERMISSION:
                // The scan starts only when the first permission in the answer is the expected one
                // and it was granted.
                if (permissions.length > 0 && grantResults.length > 0) {
                    int cameraSeed = FirebaseInstanceId$1.subSequence();
                    if (FirebaseInstanceId$1.subSequence(2,
                            cameraSeed * 2 % cameraSeed == 0 ? "" : com.radaee.util.c_2.a("", 120)).equals(permissions[0])) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                            launchQrScan();
                    }
                }
                return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Removes the default library from the in-memory BookList and rebuilds its entry from the
     * database. With no stored account it logs in asynchronously with the default credentials, and
     * ActivityRefreshCallback handles the answer. Otherwise the book is added back unless an entry
     * with the default account already exists, the entry is marked synced, and
     * maybeFetchLibraryInfo runs.
     */
    private void ensureDefaultLibrary() {
        BookState defaultBook = BookList.getInstance().findByCid(AppConfig.defaultLibraryId);

        if (defaultBook != null) {
            BookList.getInstance().removeBook(defaultBook);
        }

        BookState dl = new BookDao().findById(AppConfig.defaultLibraryId);
        EntryDao entryDAO = new EntryDao();
        AccountKey entry = entryDAO.find(AppConfig.defaultAccountId, AppConfig.defaultLibraryId);

        if (entry == null) {
            final LibraryFetchTask task = new LibraryFetchTask(AppConfig.defaultAccountId, AppConfig.defaultAccountPassword, null, dl, null, true);
            task.setCallback(new ActivityRefreshCallback(this));
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            List<BookState> books = BookList.getInstance().getAll();
            boolean inList = false;
            for (int i = 0; i < books.size(); i++) {
                BookState e = books.get(i);
                if (AppConfig.defaultLibraryId.equals(e.cid) && AppConfig.defaultAccountId.equals(e.accountKey.accountId)) {
                    inList = true;
                    break;
                }
            }

            if (!inList) {
                BookList.getInstance().addBook(dl, entry);
                entry.synced = true;
                entryDAO.update(entry);
            }

            maybeFetchLibraryInfo();
        }
    }

    /**
     * Logs in the secondary account in the background when its entry is missing or a stored flag
     * is unset. The flag is written before the task starts, so after a first attempt only a
     * missing entry triggers another. No callback is attached.
     */
    public final void maybeFetchLibraryInfo() {
        int seed = FirebaseInstanceId$1.subSequence();
        SharedPreferences prefs = getSharedPreferences(FirebaseInstanceId$1.subSequence(190,
                seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(30, "")), Context.MODE_PRIVATE);
        int seed2 = FirebaseInstanceId$1.subSequence();
        boolean fetched = prefs.getBoolean(FirebaseInstanceId$1.subSequence(8,
                seed2 * 3 % seed2 == 0 ? "" : FirebaseInstanceId$1.subSequence(9, "")), false);
        if (new EntryDao().find(AppConfig.secondaryAccountId, AppConfig.defaultLibraryId) == null || !fetched) {
            int seed3 = FirebaseInstanceId$1.subSequence();
            prefs.edit().putBoolean(FirebaseInstanceId$1.subSequence(533,
                    seed3 * 3 % seed3 == 0 ? "" : com.radaee.util.c_2.a("", 99)), true).apply();

            BookState bookState = (new BookDao()).findById(AppConfig.defaultLibraryId);

            LibraryFetchTask libraryTask = new LibraryFetchTask(AppConfig.secondaryAccountId, AppConfig.secondaryAccountPassword, null, bookState, null, false);
            libraryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Releases what holds bitmaps or listeners: adapter listeners, the recycled view pool, the
     * overlay images and Glide's memory and bitmap pool. Any exception here is printed and
     * swallowed, so super.onDestroy always runs.
     */
    @Override
    protected void onDestroy() {
        destroyed = true;
        try {
            if (navigationBar != null)
                navigationBar.recycleImages();
            if (assetRecycler != null) {
                if (assetRecycler.getAdapter() instanceof StoreAssetAdapter) {
                    ((StoreAssetAdapter) assetRecycler.getAdapter()).clearListeners();
                }
                assetRecycler.getRecycledViewPool().clear();
                assetRecycler.setAdapter(null);
                assetRecycler.removeAllViews();
            }
            if (loginView != null) {
                NeedLoginView needLoginView = loginView;
                ImageUtils.recycle(needLoginView.noSignalImage);
                ImageUtils.recycle((ImageView) needLoginView.findViewById(R.id.img));
                ImageUtils.recycle(needLoginView.loginImage);
                ImageUtils.recycle(needLoginView.logoImage);
                ImageUtils.recycle(needLoginView.bannerImage);
                needLoginView.listener = null;
                needLoginView.retryButton.setOnClickListener(null);
            }
            Glide.get((Context) this).clearMemory();
            Glide.get((Context) this).getBitmapPool().clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Dialogs and fragment commits check this, because showing them on a finishing or destroyed
     * activity throws.
     */
    public final boolean isActive() {
        return !isFinishing() && !destroyed;
    }

    /**
     * Resets drawerOpen together with closing; the AssetStore menu flag is left as it is.
     */
    private void closeMenuDrawer() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(menuContainer)) {
            drawerLayout.closeDrawer(menuContainer);
            drawerOpen = false;
        }
    }

    /**
     * The player's answer comes back in onActivityResult under REQUEST_PLAYER.
     */
    public final void openFullScreenPlayer(String url, int position, boolean downloading) {
        Intent intent = new Intent(this, FullScreenMediaPlayerActivity.class);
        int seed = com.radaee.util.c_2.a();
        intent.putExtra(com.radaee.util.c_2.a(seed * 5 % seed != 0
                ? FirebaseInstanceId$1.subSequence(90, "") : "", 5), url);
        int seed2 = com.radaee.util.c_2.a();
        intent.putExtra(com.radaee.util.c_2.a(seed2 * 5 % seed2 != 0
                ? FirebaseInstanceId$1.subSequence(3, "") : "", 63), position);
        int seed3 = com.radaee.util.c_2.a();
        intent.putExtra(com.radaee.util.c_2.a(seed3 * 5 % seed3 == 0 ? ""
                : FirebaseInstanceId$1.subSequence(38, ""), 4), downloading);
        startActivityForResult(intent, REQUEST_PLAYER);
    }

    /**
     * Results without data are ignored. A player result is stored for refreshStoreState, which
     * onResume runs after this method, so the slide menu receives it once the login check passes.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (requestCode == REQUEST_PLAYER) {
                int seed = com.radaee.util.c_2.a();
                resultIndex = bundle.getInt(com.radaee.util.c_2.a(seed * 4 % seed == 0 ? ""
                        : FirebaseInstanceId$1.subSequence(13, ""), 3477));
                int seed2 = com.radaee.util.c_2.a();
                resultFlag = bundle.getBoolean(com.radaee.util.c_2.a(seed2 * 3 % seed2 == 0 ? ""
                        : FirebaseInstanceId$1.subSequence(70, ""), 4));
                pendingPlayerResult = true;
            } else if (requestCode == REQUEST_QR_SCAN) {
                int seed = com.radaee.util.c_2.a();
                String linkString = bundle.getString(com.radaee.util.c_2.a(seed * 3 % seed != 0
                        ? FirebaseInstanceId$1.subSequence(2, "") : "", 38));
                if (linkString != null) {
                    int seed2 = com.radaee.util.c_2.a();
                    Intent intent = new Intent(com.radaee.util.c_2.a(seed2 * 5 % seed2 != 0
                            ? FirebaseInstanceId$1.subSequence(103, "") : "", -53));
                    intent.setData(Uri.parse(linkString));
                    startActivity(intent);
                } else {
                    int seed2 = com.radaee.util.c_2.a();
                    if (bundle.getString(com.radaee.util.c_2.a(seed2 * 5 % seed2 == 0 ? ""
                            : com.radaee.util.c_2.a("", 4), 6)) != null) {
                        int seed3 = com.radaee.util.c_2.a();
                        String assetId = bundle.getString(com.radaee.util.c_2.a(seed3 * 4 % seed3 == 0 ? ""
                                : FirebaseInstanceId$1.subSequence(21, ""), 29));
                        showMenuProgress();
                        // The same drawer-opening steps as refreshListener: openingStoreList
                        // false, the drawer open, and the AssetStore menu flag set.
                        drawerToggle.openingStoreList = false;
                        drawerLayout.openDrawer(menuContainer);
                        drawerOpen = true;
                        AssetStore.setMenuOpen(true);

                        vendorMenu.show(null, (int) getResources().getDimension(R.dimen.store_menu_width), null, null, assetId);

                        int seed4 = FirebaseInstanceId$1.subSequence();
                        AssetFetchTask assetFetchTask = new AssetFetchTask(AssetStore.getActiveFilter(),
                                FirebaseInstanceId$1.subSequence(-44,
                                        seed4 * 5 % seed4 == 0 ? "" : com.radaee.util.c_2.a("", 16)), assetId);
                        int seed5 = FirebaseInstanceId$1.subSequence();
                        assetFetchTask.setCallback(new AssetOpenCallback(assetFetchTask, this,
                                FirebaseInstanceId$1.subSequence(171,
                                        seed5 * 2 % seed5 == 0 ? "" : FirebaseInstanceId$1.subSequence(119, "")), assetId));
                        assetFetchTask.execute();
                    } else {
                        int seed3 = com.radaee.util.c_2.a();
                        String pVendor = bundle.getString(com.radaee.util.c_2.a(seed3 * 5 % seed3 == 0 ? ""
                                : FirebaseInstanceId$1.subSequence(86, ""), 10));
                        int seed4 = com.radaee.util.c_2.a();
                        bundle.getString(com.radaee.util.c_2.a(seed4 * 4 % seed4 == 0 ? ""
                                : com.radaee.util.c_2.a("", 47), 113));
                        int seed5 = com.radaee.util.c_2.a();
                        String assetKeyB64 = bundle.getString(com.radaee.util.c_2.a(seed5 * 4 % seed5 == 0 ? ""
                                : FirebaseInstanceId$1.subSequence(81, ""), 6));
                        int seed6 = com.radaee.util.c_2.a();
                        String host = bundle.getString(com.radaee.util.c_2.a(seed6 * 4 % seed6 != 0
                                ? FirebaseInstanceId$1.subSequence(43, "") : "", 4));
                        int seed7 = com.radaee.util.c_2.a();
                        String aId = bundle.getString(com.radaee.util.c_2.a(seed7 * 2 % seed7 != 0
                                ? com.radaee.util.c_2.a("", 62) : "", 113));
                        // pVendor is compared with the host of the current library's URL. When
                        // they differ, the other library is looked up in storeList, or in the
                        // database when storeList does not have it, and the user confirms the
                        // switch in a dialog.
                        if (!pVendor.equals(Uri.parse(currentBook().url).getHost())) {
                            String vendorName = null;
                            int vendorPos = storeList.indexOf(pVendor);
                            BookState target = null;
                            if (vendorPos != -1) {
                                target = storeList.getAt(vendorPos);
                                if (target != null) {
                                    int seed8 = com.radaee.util.c_2.a();
                                    String prefix = com.radaee.util.c_2.a(seed8 * 4 % seed8 == 0 ? ""
                                            : com.radaee.util.c_2.a("", 85), 3);
                                    int seed9 = com.radaee.util.c_2.a();
                                    vendorName = prefix + target.title + com.radaee.util.c_2.a(seed9 * 4 % seed9 != 0
                                            ? FirebaseInstanceId$1.subSequence(125, "") : "", 249);
                                }
                            } else {
                                target = (new BookDao()).findByKey(pVendor);
                                if (target != null) {
                                    int seed8 = com.radaee.util.c_2.a();
                                    String prefix = com.radaee.util.c_2.a(seed8 * 5 % seed8 != 0
                                            ? FirebaseInstanceId$1.subSequence(38, "") : "", 62);
                                    int seed9 = com.radaee.util.c_2.a();
                                    vendorName = prefix + target.title + com.radaee.util.c_2.a(seed9 * 5 % seed9 == 0 ? ""
                                            : FirebaseInstanceId$1.subSequence(66, ""), -2);
                                }
                            }

                            if (isActive() && target != null) {
                                final int index = vendorPos;
                                final BookState finalTarget = target;
                                final String finalHost = host;
                                final String finalAssetKeyB64 = assetKeyB64;
                                final String finalAId = aId;
                                new AlertDialog.Builder(this)
                                        .setTitle(R.string.common_message)
                                        .setMessage(vendorName)
                                        .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // An index of -1 means the library came from the
                                                // database, so it is flagged and the list is
                                                // refreshed before it becomes the filter.
                                                if (index == -1) {
                                                    new BookDao().setFlag(finalTarget.cid, true);
                                                    storeList.refresh();
                                                }
                                                AssetStore.setDefaultFilter(finalTarget);
                                                refreshMenuForAccount();
                                                openLibraryDrawer(finalAssetKeyB64, finalHost, finalAId);
                                            }
                                        })
                                        .setNegativeButton(R.string.common_cancel, null)
                                        .show();
                            }
                        } else {
                            // The same library: the asset opens at once.
                            openLibraryDrawer(assetKeyB64, host, aId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Remembers whether the slide menu's player was playing and pauses it.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (assetMenu != null && assetMenu.getSlideMenu() != null) {
            RelativeVideoAssetSlideMenu slideMenu = assetMenu.getSlideMenu();
            wasPlaying = slideMenu.player != null && slideMenu.player.isPlaying();
            if (wasPlaying) {
                assetMenu.getSlideMenu().pause();
            }
        }
    }

    /**
     * The refresh is skipped until the permissions have been granted, because the views may not
     * exist yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (permissionsGranted) {
            refreshStoreState();
        }

        if (assetMenu != null && assetMenu.getSlideMenu() != null && wasPlaying) {
            assetMenu.getSlideMenu().pause();
        }
    }

    /**
     * Checks the login in the background and starts the store loader right away, without waiting
     * for the check. When logged in, a waiting player result goes to the last slide menu and the
     * method stops there; otherwise a menu marked for reopening in AssetStore is opened again,
     * unless the drawer is already open, or the navigation bar refreshes.
     */
    private void refreshStoreState() {
        final LoginCheckTask loginCheck = new LoginCheckTask(this);
        loginCheck.setCallback(new Callback() {
            @Override
            public void execute() {
                if (loginCheck.loggedIn) {
                    if (pendingPlayerResult) {
                        AssetMenu menu = assetMenu;
                        if (menu.slideMenus != null && menu.slideMenus.size() != 0) {
                            menu.slideMenus.get(menu.slideMenus.size() - 1).onPlayerResult(resultFlag, resultIndex);
                        }
                        pendingPlayerResult = false;
                        return;
                    }

                    if (!AssetStore.reopenMenu || AssetStore.getAssetMeta() == null || drawerLayout.isDrawerOpen(menuContainer)) {
                        navigationBar.refresh();
                    } else {
                        selectedMeta = AssetStore.getAssetMeta();

                        drawerToggle.openingStoreList = false;

                        drawerLayout.openDrawer(menuContainer);
                        // onDrawerOpened is called by hand so the toggle reacts at once, without
                        // waiting for the drawer's own callback.
                        drawerToggle.onDrawerOpened(menuContainer);

                        drawerOpen = true;
                        int seed = com.radaee.util.c_2.a();
                        if (com.radaee.util.c_2.a(seed * 5 % seed == 0 ? ""
                                : FirebaseInstanceId$1.subSequence(47, ""), 150).equals(AssetStore.categoryId)) {
                            assetMenu.show(selectedMeta.getUuid(), (int) getResources().getDimension(R.dimen.store_menu_width), null, null);
                            assetMenu.bind(selectedMeta);
                        } else {
                            vendorMenu.show(selectedMeta.getUuid(), (int) getResources().getDimension(R.dimen.store_menu_width), null, null, null);
                            vendorMenu.bind(selectedMeta);
                        }
                    }
                } else {
                    // Offline: when no default account has ever been stored, which is a first
                    // launch without network, the dialog resets a stored flag and ends the
                    // process.
                    setOfflineViewVisible(true);
                    EntryDao entryDAO = new EntryDao();
                    AccountKey entry = null;
                    entry = entryDAO.find(AppConfig.defaultAccountId, AppConfig.defaultLibraryId);
                    if (entry == null) {
                        if (isActive()) {
                            (new AlertDialog.Builder(StoreBaseActivity.this))
                                    .setMessage(R.string.store_first_launch_no_network)
                                    .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            int seed = com.radaee.util.c_2.a();
                                            SharedPreferences prefs = getSharedPreferences(com.radaee.util.c_2.a(seed * 3 % seed != 0
                                                    ? FirebaseInstanceId$1.subSequence(46, "") : "", 155), Context.MODE_PRIVATE);
                                            int seed2 = com.radaee.util.c_2.a();
                                            prefs.edit().putBoolean(com.radaee.util.c_2.a(seed2 * 4 % seed2 != 0
                                                    ? com.radaee.util.c_2.a("", 126) : "", 3025), false).apply();

                                            android.os.Process.killProcess(android.os.Process.myPid());
                                        }
                                    }).show();
                        }
                    }
                }
            }
        });

        loginCheck.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        initStoreLoader();
    }

    /**
     * Back first closes an open menu or store list drawer, then an open search bar; with neither
     * open it asks whether to quit, and confirming ends the process.
     */
    @Override
    public void onBackPressed() {
        if (AssetStore.isMenuOpen() || AssetStore.isStoreListOpen()) {
            closeMenuDrawer();
            if (storeList != null) {
                if (storeList.drawer != null && storeList.drawer.isDrawerOpen(storeList.layout)) {
                    storeList.drawer.closeDrawer(storeList.layout);
                }
            }
        } else {
            if (searchBar != null && searchBar.getVisibility() == View.VISIBLE) {
                onSearchBtnClick(null);
            } else {
                (new AlertDialog.Builder(this)).setTitle(R.string.common_message).setMessage(this.getString(R.string.common_exit_app, new Object[]{this.getString(R.string.app_name)})).setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }).setNegativeButton(R.string.common_cancel, null).show();
            }
        }
    }

    /**
     * Wraps the base context so resources resolve in the language LocaleHelper chooses.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    //點選上一頁狀態
    private void restoreCategoryState() {
        // Restores the list after a library change. When a stored value matches and a saved search
        // exists, the cached categories come back, the search bar is toggled, and page 0 loads.
        // Otherwise the post categories are dropped and either the cached categories are reused
        // (categoryIndex not 0) or they are fetched again. The stored value is then overwritten.
        int seed = FirebaseInstanceId$1.subSequence();
        String lib = PrefsHelper.get(this, FirebaseInstanceId$1.subSequence(5,
                seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(79, "")));
        String savedSearch = PrefsHelper.get(this, searchPrefKey);
        int seed2 = FirebaseInstanceId$1.subSequence();
        if (FirebaseInstanceId$1.subSequence(4,
                seed2 * 4 % seed2 == 0 ? "" : FirebaseInstanceId$1.subSequence(107, "")).equals(lib) && savedSearch.length() != 0) {
            navigationBar.setNewCategoryVOs(AssetStore.categories);

            if (AssetStore.postCategories != null)
                navigationBar.setPostCategory(AssetStore.postCategories);
            onSearchBtnClick(null);
            fetchAssets(0, false);
        } else {
            AssetStore.postCategories = null;
            if (AssetStore.categoryIndex != 0) {
                navigationBar.setNewCategoryVOs(AssetStore.categories);
                fetchAssets(0, false);
            } else
                fetchCategories();
        }
        int seed3 = FirebaseInstanceId$1.subSequence();
        String prefKey = FirebaseInstanceId$1.subSequence(5,
                seed3 * 2 % seed3 == 0 ? "" : com.radaee.util.c_2.a("", 105));
        int seed4 = FirebaseInstanceId$1.subSequence();
        PrefsHelper.put(this, prefKey, FirebaseInstanceId$1.subSequence(945,
                seed4 * 3 % seed4 != 0 ? FirebaseInstanceId$1.subSequence(33, "") : ""));
    }

    public final void refreshStoreList() {
        if (storeList != null) {
            storeList.refresh();
        }
    }

    /**
     * True when the library's mode matches one value and the book is not in BookList, meaning no
     * account for it is stored.
     */
    public final boolean isUnregisteredLibrary() {
        String mode = currentBook().mode;
        int seed = FirebaseInstanceId$1.subSequence();
        return mode.equals(FirebaseInstanceId$1.subSequence(495,
                seed * 3 % seed != 0 ? com.radaee.util.c_2.a("", 69) : "")) && !containsBook(currentBook());
    }

    private void bindNeedLoginView() {
        loginView = findViewById(R.id.needLoginView);
    }

    /**
     * Shows the login part of the overlay and hides the no-network part, recycling that part's
     * image because it is hidden. Both branches leave swipe refresh disabled.
     */
    public final void setLoginViewVisible(boolean visible) {
        if (visible) {
            loginShown = true;
            loginView.setEntrance(currentBook());
            loginView.setLemonEntrance(currentBook());
            NeedLoginView needLoginView = loginView;
            ImageUtils.recycle(needLoginView.noSignalImage);
            ((ImageView) needLoginView.findViewById(R.id.img)).setImageDrawable(needLoginView.imageManager.getDrawable(R.drawable.store_login_image));
            needLoginView.findViewById(R.id.noNetworkRL).setVisibility(View.GONE);
            needLoginView.findViewById(R.id.needLoginRL).setVisibility(View.VISIBLE);
            needLoginView.findViewById(R.id.needLoginRL).bringToFront();
            loginView.setVisibility(View.VISIBLE);
            loginView.bringToFront();

            disableSwipeRefresh();
        } else {
            loginShown = false;
            loginView.releaseLoginImage();
            loginView.dismiss();

            disableSwipeRefresh();
        }
    }

    /**
     * The opposite of setLoginViewVisible: shows the no-network part and recycles the login
     * images.
     */
    public final void setOfflineViewVisible(boolean visible) {
        if (visible) {
            loginShown = true;
            NeedLoginView needLoginView = loginView;
            ImageUtils.recycle(needLoginView.loginImage);
            ImageUtils.recycle((ImageView) needLoginView.findViewById(R.id.img));
            needLoginView.findViewById(R.id.needLoginRL).setVisibility(View.GONE);
            needLoginView.noSignalImage.setImageResource(R.drawable.nosignal_image);
            needLoginView.findViewById(R.id.noNetworkRL).setVisibility(View.VISIBLE);
            needLoginView.findViewById(R.id.noNetworkRL).bringToFront();
            loginView.setVisibility(View.VISIBLE);
            loginView.bringToFront();

            disableSwipeRefresh();
        } else {
            loginShown = false;
            loginView.dismiss();
            disableSwipeRefresh();
        }
    }

    /**
     * Makes the store list's selected library the filter and updates the library label. One cid
     * hides the card button and shows login; libraries without a stored account show the login
     * overlay; all others hide it and restore the categories. The marquee loader restarts in every
     * case, even without a filter.
     */
    public final void refreshMenuForAccount() {
        if (AssetStore.getActiveFilter() != null) {
            BookState state = storeList.getSelected();
            AssetStore.setDefaultFilter(state);
            navigationBar.getLibraryNameTV().setText(currentBook().title);
            navigationBar.findViewById(R.id.libraryCardBtn).setContentDescription(getString(R.string.store_login_btn_des) + currentBook().title);

            int seed = FirebaseInstanceId$1.subSequence();
            if (FirebaseInstanceId$1.subSequence(-22,
                    seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(83, "")).equals(currentBook().cid)) {
                hideLibraryCardAndShowLogin();
            } else {
                updateLibraryCardButton();

                if (isUnregisteredLibrary()) {
                    setLoginViewVisible(true);
                } else {
                    setLoginViewVisible(false);
                    restoreCategoryState();
                }
            }
        }
        startMarqueeLoader();
    }

    private void hideLibraryCardAndShowLogin() {
        navigationBar.findViewById(R.id.libraryCardBtn).setVisibility(View.GONE);
        setLoginViewVisible(true);
    }

    /**
     * The card button is selected when the library has a stored account; the first time that
     * happens, a flag is stored and a tap target points at the box button.
     */
    public final void updateLibraryCardButton() {
        navigationBar.findViewById(R.id.libraryCardBtn).setVisibility(View.VISIBLE);
        navigationBar.findViewById(R.id.libraryCardBtn).setSelected(containsBook(currentBook()));

        if (containsBook(currentBook())) {
            int seed = FirebaseInstanceId$1.subSequence();
            SharedPreferences pref = getSharedPreferences(FirebaseInstanceId$1.subSequence(154,
                    seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(85, "")), Context.MODE_PRIVATE);

            int seed2 = FirebaseInstanceId$1.subSequence();
            if (!pref.getBoolean(FirebaseInstanceId$1.subSequence(99,
                    seed2 * 2 % seed2 != 0 ? FirebaseInstanceId$1.subSequence(113, "") : ""), false)) {
                int seed3 = FirebaseInstanceId$1.subSequence();
                pref.edit().putBoolean(FirebaseInstanceId$1.subSequence(-47,
                        seed3 * 2 % seed3 == 0 ? "" : com.radaee.util.c_2.a("", 78)), true).apply();
                com.getkeepsafe.taptargetview.TapTargetView.showFor(this, createTapTarget(navigationBar.getBoxButton(), getString(R.string.hint_login_success_title)), new com.getkeepsafe.taptargetview.TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(com.getkeepsafe.taptargetview.TapTargetView target) {
                        super.onTargetClick(target);
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                navigationBar.getBoxButton().performClick();
                            }
                        }, 500);
                    }
                });
            }
        }
    }

    /**
     * The tap-target style shared by both overloads. They differ only in the target: a view with
     * radius 65 here, or screen bounds with radius 150 in the other.
     */
    public static com.getkeepsafe.taptargetview.TapTarget createTapTarget(View targetView, String title) {
        com.getkeepsafe.taptargetview.TapTarget target = com.getkeepsafe.taptargetview.TapTarget.forView(targetView, title);
        target.outerCircleColor(R.color.category_magazine_color);
        target.targetCircleColor(R.color.category_book_color);
        target.titleTextSize(20);
        target.titleTextColor(R.color.white);
        target.descriptionTextSize(10);
        target.descriptionTextColor(R.color.white);
        com.getkeepsafe.taptargetview.TapTarget styled = target.textColor(R.color.white).textTypeface(Typeface.SANS_SERIF);
        styled.dimColor(R.color.black);
        styled.drawShadow(true);
        styled.cancelable(true);
        styled.tintTarget(true);
        styled.transparentTarget(true);
        styled.targetRadius(65);
        return styled;
    }

    public static com.getkeepsafe.taptargetview.TapTarget createTapTarget(Rect targetView, String title) {
        com.getkeepsafe.taptargetview.TapTarget target = com.getkeepsafe.taptargetview.TapTarget.forBounds(targetView, title);
        target.outerCircleColor(R.color.category_magazine_color);
        target.targetCircleColor(R.color.category_book_color);
        target.titleTextSize(20);
        target.titleTextColor(R.color.white);
        target.descriptionTextSize(10);
        target.descriptionTextColor(R.color.white);
        com.getkeepsafe.taptargetview.TapTarget styled = target.textColor(R.color.white).textTypeface(Typeface.SANS_SERIF);
        styled.dimColor(R.color.black);
        styled.drawShadow(true);
        styled.cancelable(true);
        styled.tintTarget(true);
        styled.transparentTarget(true);
        styled.targetRadius(150);
        return styled;
    }

    /**
     * Compares by cid, not by identity, so a copy of a book found in the database also counts.
     */
    public static boolean containsBook(BookState targetBook) {
        List<BookState> books = BookList.getInstance().getAll();
        for (int i = 0; i < books.size(); i++) {
            if (books.get(i).cid.equals(targetBook.cid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the default library from the in-memory BookList only; the database is not changed
     * here.
     */
    public void onAssetRactBtnClick(View view) {
        BookState bookState = BookList.getInstance().findByCid(AppConfig.defaultLibraryId);
        if (bookState != null) {
            BookList.getInstance().removeBook(bookState);
        }
    }

    /**
     * Shows at most three messages. For example, five stored messages outside overlay mode give a
     * height of 3 × 100 + 5 + 70 = 375 dp and a width of 245 dp. Closing the popup recounts the
     * stored messages to update the notice icon.
     */
    public void onMarqueeBtnClick(View view) {
        if (currentBook() == null)
            return;

        MarqueePopup popup = new MarqueePopup(StoreBaseActivity.this, currentBook().cid);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        List<Marquee> marquees = (new MarqueeDao()).listByVendor(currentBook().cid);
        int showItemCount = marquees.size() >= 3 ? 3 : marquees.size();
        int popupWidth = ScreenUtils.dpToPx(navigationBar.overlayMode ? 255 : 245);
        int popupHeight = ScreenUtils.dpToPx(100) * showItemCount + ScreenUtils.dpToPx(5) + ScreenUtils.dpToPx(navigationBar.overlayMode ? 60 : 70);
        popup.setWidth(popupWidth);
        popup.setHeight(popupHeight);
        popup.marquees = marquees;
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MarqueeDao marqueeDAO = new MarqueeDao();
                marqueeEmpty = marqueeDAO.countByVendor(currentBook().cid) == 0;
                navigationBar.updateNoticeIcon(marqueeEmpty);
            }
        });
        // In overlay mode the popup opens to the left of the button and level with it; otherwise
        // it is centred under it. For example, a 245 dp popup under a 45 dp button shifts left by
        // 100 dp.
        if (navigationBar.overlayMode) {
            popup.showAsDropDown(view, -popup.getWidth(), -view.getHeight());
        } else {
            popup.showAsDropDown(view, -(popup.getWidth() - view.getWidth()) / 2, 0);
        }
    }

    /**
     * Toggles the search bar. Opening it animates the height from 1 px to the measured height and
     * restores the stored query. Closing it clears a stored query, refetches the categories, and
     * saves the now empty query.
     */
    public void onSearchBtnClick(View view) {
        String prevSearch = PrefsHelper.get(this, searchPrefKey);
        if (searchBar != null && searchBar.getVisibility() == View.GONE) {
            searchBar.getLayoutParams();
            searchBar.getLayoutParams();

            searchBar.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            final int targetHeight = searchBar.getMeasuredHeight();

            // The height starts at 1 rather than 0 so the view is laid out and the animation shows
            // at all. On the last frame the height becomes WRAP_CONTENT so the bar can resize
            // later.
            searchBar.getLayoutParams().height = 1;
            searchBar.setVisibility(View.VISIBLE);
            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    searchBar.getLayoutParams().height = interpolatedTime == 1
                            ? ViewGroup.LayoutParams.WRAP_CONTENT
                            : (int) (targetHeight * interpolatedTime);
                    searchBar.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            // 1dp/ms
            a.setDuration((int) (targetHeight / searchBar.getContext().getResources().getDisplayMetrics().density));
            searchBar.startAnimation(a);
            searchBar.bringToFront();
            if (!prevSearch.equals("")) {
                searchBar.setQuery(prevSearch, false);
                searchBar.searchView.setIconified(false);
                searchBar.clearFocus();
            }
        } else if (searchBar != null) {
            if (prevSearch.length() != 0) {
                prevSearch = "";
                searchBar.setQuery("", true);
                fetchCategories();
            }
            PrefsHelper.put(this, searchPrefKey, prevSearch);

            ViewAnimator.collapse(searchBar);
        }
    }

    private void bindNavigationBar() {
        navigationBar = (NavigationToolBar) findViewById(R.id.navigationBar);
        navigationBar.setImageManager(imageCache);
    }

    /**
     * Swipe refresh starts disabled. A refresh stops the spinner at once, and the list shows its
     * own progress bar while fetchCategories runs.
     */
    private void setupSwipeRefresh() {
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        disableSwipeRefresh();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(false);
                fetchCategories();
            }
        });
    }

    public final void disableSwipeRefresh() {
        swipeRefresh.setEnabled(false);
    }

    private void setupAssetRecycler() {
        assetRecycler = (StoreAssetRectRecyclerView) findViewById(R.id.assetRecyclerView);
        assetRecycler.setNavigationToolBar(navigationBar);
        setupAssetAdapter();
    }

    /**
     * A new adapter is made on each call; showAssetList calls this for every new list, so the
     * listeners must be attached again each time.
     */
    private void setupAssetAdapter() {
        assetAdapter = AssetAdapterFactory.create(this, this.requestManager);
        assetAdapter.setOnHeaderClickListener(refreshListener);
        assetAdapter.setOnFooterClickListener(assetClickListener);
        assetAdapter.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * The stored option selects the category mode: an empty value gives 2, and otherwise the value
     * is parsed, for example "3" gives 3. The progress bar stays up until onCategoriesLoaded.
     */
    public final void fetchCategories() {
        showProgress();
        int seed = com.radaee.util.c_2.a();
        PrefsHelper.savedOption = PrefsHelper.get(this, com.radaee.util.c_2.a(seed * 3 % seed != 0
                ? FirebaseInstanceId$1.subSequence(64, "") : "", 148));
        CategoryFetchTask categoryFetch = new CategoryFetchTask(currentBook(), 0, PrefsHelper.savedOption.equals("") ? 2 : Integer.parseInt(PrefsHelper.savedOption));
        categoryFetch.setCallback(new CategoryFetchCallback(categoryFetch, this));
        categoryFetch.execute();
    }

    /**
     * A null result changes nothing. When a sub-category name is pending, the top category with
     * the current id is searched for a child with that name, and its index becomes categoryIndex.
     * When no match is found, or nothing was pending, the first category is selected. The pending
     * name is cleared either way.
     */
    public final void onCategoriesLoaded(NewCategoryVO[] categories) {
        if (categories != null) {
            AssetStore.categories = categories;
            boolean setFilterCat = false;

            if (AssetStore.pendingCategoryName != null) {
                for (int i = 0; i < categories.length; i++) {
                    String title = categories[i].getId();
                    if (AssetStore.categoryId.equals(title)) {
                        List<?> categoryList = categories[i].getCategories();
                        for (int j = 0; j < categoryList.size(); j++) {
                            if (AssetStore.pendingCategoryName.equals(((NewCategory) categoryList.get(j)).getName())) {
                                navigationBar.categoryVOs = categories;
                                AssetStore.categoryIndex = j;
                                navigationBar.refreshCategories();
                                navigationBar.refreshPostCategories();
                                setFilterCat = true;
                                break;
                            }
                        }
                    }
                }
                AssetStore.pendingCategoryName = null;
            }

            if (!setFilterCat) {
                navigationBar.categoryVOs = categories;
                AssetStore.categoryId = categories[0].getId();
                AssetStore.categoryIndex = 0;
                navigationBar.refreshCategories();
                navigationBar.refreshPostCategories();
            }

            hideProgress();

            // A visible search bar keeps its query and loads all assets; otherwise the stored
            // query is emptied and page 0 of the focused category loads.
            if (searchBar.getVisibility() == View.VISIBLE) {
                fetchAllAssets();
            } else {
                searchBar.setQuery("", false);
                PrefsHelper.put(this, searchPrefKey, "");
                fetchAssets(0, false);
            }
        }
    }

    /**
     * Clears the cached asset list and fetches the focused sub-category from offset 0;
     * CategoryListCallback hands the answer to showAssetList with storeFilter false. Nothing is
     * fetched when no item has focus.
     */
    public final void fetchAssets(int page, boolean storeFilter) {
        showProgress();
        String searchStr = currentSearchText();

        CategoryItem ci = navigationBar.getCurrentFocusCategoryItem();
        AssetStore.currentAssets = null;
        if (ci != null) {
            String sortOption = PrefsHelper.get(this, searchPrefKey);
            AssetListFetchTask assetsFetch = new AssetListFetchTask(currentBook(), 0, AssetStore.categoryId, ci.getPostCategory().getQueryStr(), sortOption, searchStr);
            assetsFetch.setCallback(new CategoryListCallback(assetsFetch, this, ci, false));
            assetsFetch.execute();
        }
    }

    /**
     * Like fetchAssets, but it uses the "all" category item, and the callback's true flag makes
     * showAssetList build the filter list from the answer.
     */
    public final void fetchAllAssets() {
        showProgress();
        String searchStr = currentSearchText();
        CategoryItem item = navigationBar.getAllCategoryItem();
        String sortOption = PrefsHelper.get(this, searchPrefKey);
        AssetListFetchTask assetsFetch = new AssetListFetchTask(currentBook(), 0, AssetStore.categoryId, item.getPostCategory().getQueryStr(), sortOption, searchStr);
        assetsFetch.setCallback(new CategoryListCallback(assetsFetch, this, item, true));
        assetsFetch.execute();
    }

    //顯示資產列表內容
    public final void showAssetList(AssetVO assetVO, final CategoryItem ci, boolean storeFilter) {
        // Rebuilds the grid for a new answer: sizes, layout manager, filter stack, margins,
        // adapter and decoration, in that order. The decoration is added last because it needs the
        // sizes and margins computed before it.
        if (assetVO != null) {
            computeLayoutSizes();

            NpaStaggeredGridLayoutManager layoutManager = new NpaStaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);

            assetRecycler.offset = 0;
            assetRecycler.topPadding = assetRecycler.defaultTopPadding;
            assetRecycler.bottomPadding = assetRecycler.defaultBottomPadding;

            assetRecycler.setLayoutManager(layoutManager);
            assetRecycler.setManager(layoutManager);
            assetRecycler.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.store_ract_bg_color));
            assetRecycler.removeItemDecoration(spacingDecoration);

            List<PostCategory> postCategories = new ArrayList<>();
            // With storeFilter, the filter list is an "all" entry counting every asset, followed
            // by the answer's post categories; otherwise the post categories belong to the
            // category item.
            if (storeFilter) {
                PostCategory allPC = new PostCategory();
                allPC.setName(getString(R.string.category_list_wording_all));
                allPC.setQueryStr(null);
                allPC.setCount(String.valueOf(assetVO.getTotalCount()));
                postCategories.add(allPC);

                postCategories.addAll(assetVO.getPostCategories() != null ? assetVO.getPostCategories() : new ArrayList<PostCategory>());
                AssetStore.postCategories = postCategories;
            } else {
                ci.setPostCategoryList(assetVO.getPostCategories());
            }

            // By precedence this reads as A || B ? false : (C || D ? false : true). hasNew is true
            // only when the item has no post categories, the category stack is not empty, and the
            // top filter has children; then the top filter is reused, and in every other case a
            // new filter is pushed.
            boolean hasNew = ci.getPostCategoryList() != null && ci.getPostCategoryList().size() != 0 ||
                    AssetStore.categoryStack.size() == 0 ? false :
                    AssetStore.categoryStack.get(AssetStore.categoryStack.size() - 1).children == null ||
                            AssetStore.categoryStack.get(AssetStore.categoryStack.size() - 1).children.size() == 0 ? false : true;

            CategoryFilter cFilter;
            if (hasNew) {
                cFilter = AssetStore.categoryStack.get(AssetStore.categoryStack.size() - 1);

                ci.setPostCategoryList(cFilter.children);
            } else {
                cFilter = new CategoryFilter();
                cFilter.sequence = ci.getSequence();
                cFilter.postCategory = ci.getPostCategory();
                cFilter.children = ci.getPostCategoryList();
                AssetStore.pushCategory(cFilter);
            }

            if (!storeFilter) {
                postCategories = null;
            }
            navigationBar.resetButtonColors();
            navigationBar.clearPostCategories();
            if (postCategories != null)
                navigationBar.setPostCategory(postCategories);
            navigationBar.applyMarginHeights();

            navigationBar.categoryLayout.setBackgroundColor(navigationBar.overlayMode ? Color.TRANSPARENT : navigationBar.getCurrentColor());
            navigationBar.toolbarLayout.setBackgroundColor(navigationBar.overlayMode ? Color.TRANSPARENT : navigationBar.getCurrentColor());

            navigationBar.expanded = false;

            navigationBar.updateCategoryBar();

            marginLeft = 0;

            // Grid margins depend on the category: one id gets only a 15 dp top margin, another 30
            // dp on the left and top, a third a 40 dp top margin. Any other category keeps the
            // previous marginTop.
            int seed = com.radaee.util.c_2.a();
            if (com.radaee.util.c_2.a(seed * 2 % seed == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(67, ""), 1911).equals(AssetStore.categoryId)) {
                marginTop = ScreenUtils.dpToPx(15);
            } else {
                int seed2 = com.radaee.util.c_2.a();
                if (com.radaee.util.c_2.a(seed2 * 4 % seed2 == 0 ? "" : com.radaee.util.c_2.a("", 34), 6)
                        .equals(AssetStore.categoryId)) {
                    marginLeft = ScreenUtils.dpToPx(30);
                    marginTop = ScreenUtils.dpToPx(30);
                } else {
                    int seed3 = com.radaee.util.c_2.a();
                    if (com.radaee.util.c_2.a(seed3 * 5 % seed3 != 0
                            ? FirebaseInstanceId$1.subSequence(59, "") : "", -43).equals(AssetStore.categoryId)) {
                        marginTop = ScreenUtils.dpToPx(40);
                    }
                }
            }

            setupAssetAdapter();

            AssetListAdapter adapter = assetAdapter;
            // The adapter is editable only in one category, for a sub-category whose query is set
            // and not contained in a fixed string, and only when the item has post categories and
            // the stack is not empty.
            boolean isVideo = false;
            String queryStr = ci.getPostCategory().getQueryStr();
            if (!TextUtils.isEmpty(queryStr)) {
                int seed4 = FirebaseInstanceId$1.subSequence();
                if (!FirebaseInstanceId$1.subSequence(315,
                        seed4 * 5 % seed4 != 0 ? com.radaee.util.c_2.a("", 25) : "").contains(queryStr)) {
                    int seed5 = FirebaseInstanceId$1.subSequence();
                    if (FirebaseInstanceId$1.subSequence(124,
                            seed5 * 5 % seed5 == 0 ? "" : FirebaseInstanceId$1.subSequence(73, "")).equals(AssetStore.categoryId)) {
                        isVideo = true;
                        if (ci.getPostCategoryList() == null || ci.getPostCategoryList().size() == 0
                                || AssetStore.categoryStack.size() == 0) {
                            isVideo = false;
                        }
                    }
                }
            }
            adapter.setEditable(isVideo);

            boolean showTrial = AssetStore.categories != null
                    && AssetStore.categories[AssetStore.indexOfCategoryId()].getHaveTrial().equals("");

            assetAdapter.setShowHeader(showTrial);
            // The header takes an adapter position, so it is counted; for example 40 assets with
            // one header make 41 items.
            int totalCount = assetVO.getTotalCount() + assetAdapter.getHeaderCount();

            assetAdapter.setMode(itemSpacing);
            assetAdapter.setAssets(assetVO.getAssets());
            assetAdapter.setCategoryFilter(cFilter);
            assetAdapter.setMaxCount(totalCount);
            assetRecycler.setTotalItemCount(totalCount);
            assetRecycler.setAdapter(assetAdapter);

            spacingDecoration = new GridSpacingDecoration(smallSpacing, largeSpacing, itemWidth, spanCount, marginLeft, marginTop);
            assetRecycler.addItemDecoration(spacingDecoration);
        }
        hideProgress();
    }

    /**
     * Fits as many covers of the category's minimum width as the screen allows. For example, 1080
     * px at a minimum of 200 px gives spanCount 5 and a unit of 1080 / (5 × 14 + 5 − 1 + 4) ≈
     * 13.85. That makes itemSpacing 193, smallSpacing 13, largeSpacing 27 and itemWidth 1080 / 5 −
     * 193 = 23. The screen must be at least one cover wide, since itemWidth divides by spanCount.
     */
    private void computeLayoutSizes() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int assetMinimumWidth;
        int seed = FirebaseInstanceId$1.subSequence();
        if (FirebaseInstanceId$1.subSequence(1419,
                seed * 4 % seed != 0 ? com.radaee.util.c_2.a("", 71) : "").equals(AssetStore.categoryId)) {
            assetMinimumWidth = (int) getResources().getDimension(R.dimen.store_book_cover_mini_width);
        } else {
            int seed2 = FirebaseInstanceId$1.subSequence();
            assetMinimumWidth = FirebaseInstanceId$1.subSequence(6,
                    seed2 * 2 % seed2 == 0 ? "" : com.radaee.util.c_2.a("", 81)).equals(AssetStore.categoryId) ?
                    (int) getResources().getDimension(R.dimen.store_magazine_cover_mini_width) :
                    (int) getResources().getDimension(R.dimen.store_video_cover_mini_width);
        }

        spanCount = screenWidth / assetMinimumWidth;
        double usableWidth = screenWidth * 1.0 / (spanCount * (int) spacingFactor + spanCount - 1 + 4);
        itemSpacing = (int) (usableWidth * spacingFactor);
        smallSpacing = (int) usableWidth;
        largeSpacing = (int) (usableWidth * 2);
        itemWidth = screenWidth / spanCount - itemSpacing;
    }

    /**
     * The list and menu progress bars; each is null-checked because they exist only after
     * initViews.
     */
    public final void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.bringToFront();
        }
    }

    public final void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public final void showMenuProgress() {
        if (menuLoading != null) {
            menuLoading.setVisibility(View.VISIBLE);
            menuLoading.bringToFront();
        }
    }

    public final void hideMenuProgress() {
        if (menuLoading != null) {
            menuLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the flags before opening, so the toggle and onBackPressed know the store list is the
     * open drawer.
     */
    public void onClickStoreListBtn(View view) {
        AssetStore.setStoreListOpen(true);
        drawerToggle.openingStoreList = true;
        storeList.onClickStoreListBtn(view);
    }

    /**
     * Opens the login dialog for the current library. An open search bar loses focus and hides the
     * keyboard first, and collapses when no query is stored. Any earlier login fragment is removed
     * and the new one goes on the back stack.
     */
    public void onClickLoginBtn(final View view) {
        if (currentBook() == null)
            return;

        if (searchBar != null && searchBar.getVisibility() == View.VISIBLE) {
            searchBar.clearFocus();
            int seed = FirebaseInstanceId$1.subSequence();
            InputMethodManager imm = (InputMethodManager) getSystemService(FirebaseInstanceId$1.subSequence(855,
                    seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(126, "")));
            imm.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
            searchBar.setFocusable(false);
            searchBar.setFocusableInTouchMode(true);
            String prevSearch = PrefsHelper.get(this, searchPrefKey);
            if (searchBar != null && searchBar.getVisibility() == View.VISIBLE && prevSearch.length() == 0)
                ViewAnimator.collapse(searchBar);
        }

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        int seed2 = com.radaee.util.c_2.a();
        Fragment prev = getFragmentManager().findFragmentByTag(com.radaee.util.c_2.a(seed2 * 3 % seed2 == 0
                ? "" : com.radaee.util.c_2.a("", 65), 142));
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);

        final LoginFragment loginFragment = LoginFragment.newInstance();
        loginFragment.imageCache = imageCache;
        List<BookState> bookList = new ArrayList<>();
        // Depending on the library's login mode, the fragment lists the accounts resolved from its
        // key values or just the library itself.
        if (currentBook().loginMode.equals("")) {
            bookList = resolveAccounts(currentBook().keyValues);
            loginFragment.currentBook = currentBook();
        } else {
            bookList.add(currentBook());
        }

        loginFragment.bookList = bookList;

        int width = (int) getResources().getDimension(R.dimen.store_login_width);
        int height = (int) getResources().getDimension(R.dimen.store_login_height);
        // A dimension of 0 means no fixed dialog size, and the drawer's size is used instead; the
        // fragment's own width and height are always the drawer's.
        if (width == 0) {
            width = drawerLayout.getWidth();
            height = drawerLayout.getHeight();
        }

        loginFragment.width = drawerLayout.getWidth();
        loginFragment.height = drawerLayout.getHeight();
        loginFragment.layoutWidth = width;
        loginFragment.layoutHeight = height;
        int seed3 = com.radaee.util.c_2.a();
        transaction.add(loginFragment, com.radaee.util.c_2.a(seed3 * 5 % seed3 != 0
                ? com.radaee.util.c_2.a("", 91) : "", 4));

        if (!isFinishing()) {
            transaction.commit();
        }
    }

    /**
     * Keeps the order of keyValues and takes, for each key, the first stored account whose cid
     * equals it; keys without an account are skipped. For example, keys [B, A] with accounts [A,
     * B] give [B, A].
     */
    private List<BookState> resolveAccounts(List<KeyValue> keyValues) {
        final List<BookState> targets = new ArrayList<>();
        List<BookState> accounts = bookDao.listByKey(AppConfig.appKey);

        for (int i = 0; i < keyValues.size(); i++) {
            KeyValue kv = keyValues.get(i);
            for (int j = 0; j < accounts.size(); j++) {
                if (kv.key.equals(accounts.get(j).cid)) {
                    targets.add(accounts.get(j));
                    break;
                }
            }
        }
        return targets;
    }

    /**
     * Prefers the BookList entry for the filter's cid, which carries the account key, over the
     * filter object itself; returns null when there is no filter.
     */
    public static BookState currentBook() {
        BookState current = null;
        if (AssetStore.getActiveFilter() != null)
            current = BookList.getInstance().findByCid(AssetStore.getActiveFilter().cid);
        if (current != null)
            return current;
        return AssetStore.getActiveFilter();
    }

    /**
     * Recomputes the grid for the new screen width and swaps the decoration and layout manager
     * while keeping the same adapter. navigationBar is null before initViews, and then nothing is
     * done.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (navigationBar != null) {
            navigationBar.applyMarginHeights();
            computeLayoutSizes();

            assetRecycler.removeItemDecoration(spacingDecoration);
            spacingDecoration = new GridSpacingDecoration(smallSpacing, largeSpacing, itemWidth, spanCount, marginLeft, marginTop);
            assetRecycler.addItemDecoration(spacingDecoration);

            NpaStaggeredGridLayoutManager layoutManager = new NpaStaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            assetRecycler.setLayoutManager(layoutManager);
            assetRecycler.setManager(layoutManager);
            assetRecycler.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent));

            assetAdapter.setMode(itemSpacing);
            assetAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes the anchor's on-screen y position to the scroll target. Without an anchor the
     * position stays 0.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (pageScrollHelper != null) {
            int location[] = new int[2];
            if (pageScrollHelper.anchor != null)
                pageScrollHelper.anchor.getLocationOnScreen(location);
            if (pageScrollHelper.scrollTarget != null) {
                pageScrollHelper.scrollTarget.setEscapeY(location[1]);
                pageScrollHelper.scrollTarget.setHasScrollChild(true);
            }
        }
    }

    /**
     * FragmentLauncher shows the result of the list task for the given asset.
     */
    public final void fetchAssetList(String assetId, boolean includeCategories, boolean includeUpdates) {
        AssetListTask task = new AssetListTask(currentBook(), assetId, includeCategories, includeUpdates);
        task.setCallback(new FragmentLauncher(this, task));
        task.execute();
    }

    /**
     * Opening details needs a stored account for the library; without one the user is asked to log
     * in. An asset without an id is ignored.
     */
    public final void openAssetDetail(AssetMeta assetMeta, BookState bookState) {
        closeMenuDrawer();
        BookState bookS = BookList.getInstance().findByCid(bookState.cid);
        if (bookS == null || bookS.accountKey == null) {
            showLoginRequired(bookState.title);
        } else {
            String uuid = assetMeta.getId();
            if (uuid != null) {
                AssetActions actions = new AssetActions(bookS, token, uuid);
                actions.setCallback(new ShowAssetFragmentAction(actions, this));
                actions.execute();
            }
        }
    }

    /**
     * Shows the device dialog under a fixed tag, replacing any earlier one, and commits only while
     * the activity is active; the log line is written either way.
     */
    public final void showDeviceValidation(DeviceVO device, BookState assetM) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        int seed = FirebaseInstanceId$1.subSequence();
        Fragment prev = getFragmentManager().findFragmentByTag(FirebaseInstanceId$1.subSequence(2597,
                seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(39, "")));
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);

        DeleteDeviceDialog deleteDeviceDialog = DeleteDeviceDialog.newInstance();
        deleteDeviceDialog.deviceInfo = device;
        deleteDeviceDialog.asset = assetM;

        int width = (int) getResources().getDimension(R.dimen.store_login_width);
        int height = (int) getResources().getDimension(R.dimen.store_login_height);
        if (width == 0) {
            width = drawerLayout.getWidth();
            height = drawerLayout.getHeight();
        }

        deleteDeviceDialog.setSize(width, height);
        int seed2 = FirebaseInstanceId$1.subSequence();
        transaction.add(deleteDeviceDialog, FirebaseInstanceId$1.subSequence(-77,
                seed2 * 2 % seed2 != 0 ? FirebaseInstanceId$1.subSequence(34, "") : ""));

        if (isActive()) {
            transaction.commit();
        }

        int seed3 = FirebaseInstanceId$1.subSequence();
        crashlytics.log(FirebaseInstanceId$1.subSequence(5,
                seed3 * 5 % seed3 != 0 ? FirebaseInstanceId$1.subSequence(88, "") : ""));
    }

    /**
     * AssetStore is marked busy before loading. initLoader returns the loader already registered
     * under id 1, if there is one, and forceLoad starts it; a loader that is already started is
     * left alone.
     */
    private void initStoreLoader() {
        if (storeLoader == null || !storeLoader.isStarted()) {
            AssetStore.setBusy(true);
            storeLoader = (StoreLoader) getLoaderManager().initLoader(1, null, this);
            storeLoader.forceLoad();
        }
    }

    /**
     * marqueeLoader is set only in onLoadFinished. Later calls use restartLoader so onCreateLoader
     * builds a new MarqueeLoader with the library that is current now.
     */
    private void startMarqueeLoader() {
        if (marqueeLoader == null) {
            getLoaderManager().initLoader(2, null, this).forceLoad();
        } else {
            getLoaderManager().restartLoader(2, null, this).forceLoad();
        }
    }

    /**
     * Id 1 gives the store loader and id 2 a marquee loader bound to the current library; any
     * other id gets null.
     */
    @Override
    public Loader<Void> onCreateLoader(int id, Bundle bundle) {
        if (id == 1)
            return new StoreLoader(this);
        else if (id == 2) {
            return new MarqueeLoader(this, currentBook());
        }
        return null;
    }

    /**
     * Without camera permission a request is sent instead, and the scan starts from
     * onRequestPermissionsResult under REQUEST_CAMERA_PERMISSION.
     */
    public final void launchQrScan() {
        final boolean hasPermission = Build.VERSION.SDK_INT < 23 || checkCameraPermission();
        if (hasPermission) {
            final Intent qrScan = new Intent(this, QRCodeScanActivity.class);
            startActivityForResult(qrScan, REQUEST_QR_SCAN);
        }
    }

    private boolean checkCameraPermission() {
        int seed = FirebaseInstanceId$1.subSequence();
        if (ContextCompat.checkSelfPermission(this, FirebaseInstanceId$1.subSequence(35,
                seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(100, ""))) != PackageManager.PERMISSION_GRANTED) {
            int seed2 = FirebaseInstanceId$1.subSequence();
            ActivityCompat.requestPermissions(this, new String[]{FirebaseInstanceId$1.subSequence(6,
                    seed2 * 4 % seed2 != 0 ? com.radaee.util.c_2.a("", 62) : "")}, REQUEST_CAMERA_PERMISSION);
            return false;
        }
        return true;
    }

    /**
     * assetName decides the menu and is the fetch's type; assertKey is the id the menu and the
     * fetch use, and assetId goes to the menu only.
     */
    public final void openLibraryDrawer(String assetName, String assertKey, String assetId) {
        showMenuProgress();
        drawerToggle.openingStoreList = false;
        drawerLayout.openDrawer(menuContainer);
        drawerOpen = true;
        AssetStore.setMenuOpen(true);
        int seed = com.radaee.util.c_2.a();
        if (com.radaee.util.c_2.a(seed * 4 % seed != 0 ? com.radaee.util.c_2.a("", 34) : "", 6).equals(assetName)) {
            assetMenu.show(assertKey, (int) getResources().getDimension(R.dimen.store_menu_width), assetId, null);
        } else {
            vendorMenu.show(assertKey, (int) getResources().getDimension(R.dimen.store_menu_width), assetId, null, null);
        }

        AssetFetchTask assetFetchTask = new AssetFetchTask(AssetStore.getActiveFilter(), assertKey, assetName, null);
        assetFetchTask.setCallback(new AssetOpenCallback(null, assetFetchTask, this, assetName));
        assetFetchTask.execute();
    }

    /**
     * An exception thrown while touches are dispatched is swallowed, and the event is reported as
     * not handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        try {
            return super.dispatchTouchEvent(motionEvent);
        } catch (Exception ex) {
            return false;
        }
    }

    public final void setFilterVisibility(int visibility) {
        filterBtn.setVisibility(visibility);
    }

    /**
     * Hiding the filter button turns searching off, because an empty string is then returned.
     */
    public String currentSearchText() {
        String searchText = this.searchText;
        if (filterBtn.getVisibility() == View.GONE)
            searchText = "";
        return searchText;
    }

    /**
     * Loader 1 shows the offline overlay when its data is not ready; otherwise it refreshes the
     * store list and picks the first library when none is active. Loader 2 syncs the stored
     * marquee messages of the current library with the fetched ones.
     */
    @Override
    public void onLoadFinished(Loader loader, Object o) {
        if (loader.getId() == 1) {
            if (!((StoreLoader) loader).ready) {
                setOfflineViewVisible(true);
                return;
            }
            storeList.refresh();
            if (AssetStore.getActiveFilter() == null) {
                AssetStore.defaultFilter = storeList.getAt(0);
                this.refreshMenuForAccount();
            }
        } else if (loader.getId() == 2) {
            marqueeLoader = ((MarqueeLoader) loader);
            Marquee[] latestMarquees = marqueeLoader.marquees;
            if (latestMarquees != null) {
                List<Marquee> latest = new ArrayList<>();
                latest.addAll(Arrays.asList(latestMarquees));
                MarqueeDao marqueeDAO = new MarqueeDao();

                //找出與新訊息比對後，過期或需要刪除的訊息
                List<Marquee> previous = marqueeDAO.listByVendor(currentBook().cid);
                // A stored message survives only when a fetched one has the same publish date and
                // text; every other one is deleted by its uuid.
                for (int i = 0, size = previous.size(); i < size; i++) {
                    Marquee c = previous.get(i);
                    boolean toDelete = true;
                    for (int j = 0, size_c = latest.size(); j < size_c; j++) {
                        Marquee l = latest.get(j);
                        if (c.getPublishDate().equals(l.getPublishDate()) && c.getMsg().equals(l.getMsg())) {
                            toDelete = false;
                            break;
                        }
                    }
                    if (toDelete) {
                        String uuid = c.getUuid();
                        int seed = FirebaseInstanceId$1.subSequence();
                        String table = FirebaseInstanceId$1.subSequence(49,
                                seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(24, ""));
                        int seed2 = FirebaseInstanceId$1.subSequence();
                        marqueeDAO.database.delete(table, FirebaseInstanceId$1.subSequence(4,
                                seed2 * 4 % seed2 != 0 ? FirebaseInstanceId$1.subSequence(81, "") : ""), new String[]{uuid});
                    }
                }

                //將新訊息寫入訊息列表
                for (int i = 0, size = latest.size(); i < size; i++) {
                    Marquee marquee = latest.get(i);
                    marquee.setVendor(currentBook().cid);
                    // The uuid is the library cid followed by the publish date, so a message
                    // fetched again maps to the same record and exists skips it.
                    marquee.setUuid(currentBook().cid + marquee.getPublishDate());
                    if (!marqueeDAO.exists(marquee)) {
                        marqueeDAO.insert(marquee);
                    }
                }

                //如果訊息列表中至少有一日訊息，就繪製泡泡，並記錄目前是否為空狀態
                marqueeEmpty = marqueeDAO.countByVendor(currentBook().cid) == 0;
                navigationBar.updateNoticeIcon(marqueeEmpty);
            }
        }
    }

    /**
     * Called after initViews and before parseIntent, so the subclass may use storeList.
     */
    protected abstract void initStoreList();

    /**
     * Called from initViews when the default library is missing from the database, before
     * ensureDefaultLibrary reads it.
     */
    protected abstract void loadDefaultStub();

    @Override
    public void onLoaderReset(Loader loader) {
    }

    /**
     * Stores nothing in the bundle and does not call super.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {

    }

    /**
     * Handles one device-check broadcast: on success it reloads the library named by libraryId,
     * otherwise it shows an alert. It then unregisters itself and clears deviceReceiver.
     */
    public final class DeviceValidationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int seed = FirebaseInstanceId$1.subSequence();
            crashlytics.log(FirebaseInstanceId$1.subSequence(663,
                    seed * 2 % seed == 0 ? "" : com.radaee.util.c_2.a("", 83)));
            Bundle bundle = intent.getExtras();

            int seed2 = FirebaseInstanceId$1.subSequence();
            if (bundle.getBoolean(FirebaseInstanceId$1.subSequence(1035,
                    seed2 * 4 % seed2 == 0 ? "" : FirebaseInstanceId$1.subSequence(95, "")))) {
                BookState target = storeList.findById(libraryId);
                loadLibrary(target);
            } else {
                if (isActive()) {
                    (new AlertDialog.Builder(StoreBaseActivity.this)).setTitle(R.string.common_alert).setMessage(R.string.device_checking_page_device_validation_failed).setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }).show();
                }
            }

            if (deviceReceiver != null) {
                unregisterReceiver(deviceReceiver);
                deviceReceiver = null;
            }
        }
    }

    /** The book page's read button: the book is fetched and opened the way a tapped list item is. */
    public final void openReader(String assetId, boolean sample, boolean downloading) {
        // The current category serves both as the fetch's type and as the callback's category;
        // sample and downloading are not passed on.
        showMenuProgress();
        AssetFetchTask assetFetchTask = new AssetFetchTask(AssetStore.getActiveFilter(), assetId, AssetStore.categoryId, null);
        assetFetchTask.setCallback(new AssetOpenCallback(null, assetFetchTask, this, AssetStore.categoryId));
        assetFetchTask.execute();
    }

    /** The library lends through its own pages: they open in the browser. */
    public final void openLendPage(AssetMeta assetMeta, BookState library) {
        // Passing a null dialog works because OpenUrlListener ignores its arguments.
        new OpenUrlListener(this, library.url).onClick(null, 0);
    }

    /** The book page needs a login: the library's login page when it has one, else the store's login dialog. */
    public final void openLogin(String loginUrl) {
        if (!TextUtils.isEmpty(loginUrl)) {
            new OpenUrlListener(this, loginUrl).onClick(null, 0);
        } else {
            onClickLoginBtn(null);
        }
    }

    /** The book format chosen in the search filter popup (SearchFilterPopupWindow). */
    public String searchFilter = "";

    /** The filter button beside the search (filterBtn, android:onClick): the format filter pops up under it. */
    public void onClickFilterBtn(View view) {
        // A focusable popup takes key events, and a tap outside dismisses it.
        SearchFilterPopupWindow popup = new SearchFilterPopupWindow(this);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.showAsDropDown(view);
    }

    /** The search filter was chosen: the search's list loads again. */
    public final void applySearchFilter() {
        fetchAllAssets();
    }

    /** The list scrolled the category strip open or shut: the bar takes its colours again. */
    public final void refreshToolbar() {
        navigationBar.applyTheme();
    }

    /**
     * The next page of the list, once the login check has run (StoreAssetRectRecyclerView at the list's end).
     * The decompiled StoreBaseActivity$4 held this body; under that name it collides with the anonymous
     * classes javac numbers in this file.
     */
    static final class NextPageCallback implements Callback {
        /**
         * activity is the screen that gets the next page, and offset is where that page starts.
         */
        final StoreBaseActivity activity;
        final LoginCheckTask task;
        final int offset;

        NextPageCallback(StoreBaseActivity activity, LoginCheckTask task, int offset) {
            this.activity = activity;
            this.task = task;
            this.offset = offset;
        }

        @Override
        public final void execute() {
            // Logged in: the busy flag is cleared and the page loads from offset.
            // AssetStore.overrideQueryStr replaces the focused item's query when it is set, and
            // AssetLoadCallback appends the answer. When not logged in, the busy flag stays set.
            if (task.loggedIn) {
                AssetStore.setBusy(false);
                CategoryItem item = activity.navigationBar.getCurrentFocusCategoryItem();
                if (item != null) {
                    String categoryQuery = AssetStore.overrideQueryStr != null ? AssetStore.overrideQueryStr
                            : item.getPostCategory().getQueryStr();
                    AssetListFetchTask fetch = new AssetListFetchTask(currentBook(), offset, AssetStore.categoryId,
                            categoryQuery, PrefsHelper.get(activity, activity.searchPrefKey), activity.currentSearchText());
                    fetch.setCallback(new tw.com.jaltetix.r00.a.callbacks.AssetLoadCallback(fetch, activity));
                    fetch.execute();
                }
                return;
            }
            AssetStore.setBusy(true);
        }
    }

    /** Opens the given address in the browser (the dialog button of AssetOpenCallback; was StoreBaseActivity$7). */
    public static final class OpenUrlListener implements DialogInterface.OnClickListener {
        /**
         * Builds a VIEW-style intent for url and starts it from activity; both onClick arguments
         * are ignored.
         */
        final StoreBaseActivity activity;
        final String url;

        public OpenUrlListener(StoreBaseActivity activity, String url) {
            this.activity = activity;
            this.url = url;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            int seed = FirebaseInstanceId$1.subSequence();
            Intent intent = new Intent(FirebaseInstanceId$1.subSequence(4, seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(62, "") : ""));
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }
    }

    /** The store list's items take clicks again once a book's answer came (the one clicked was disabled while it loaded). */
    public final void resetButtons() {
        // Only the views attached now are enabled again; views waiting in the recycled pool are
        // not touched.
        if (assetRecycler != null) {
            for (int i = 0; i < assetRecycler.getChildCount(); i++) {
                assetRecycler.getChildAt(i).setEnabled(true);
            }
        }
    }
}
