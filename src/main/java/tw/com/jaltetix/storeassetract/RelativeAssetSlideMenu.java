/*
 * Builds and drives a sliding detail panel for one store asset. It inflates the panel, fills it
 * from an AssetMeta, and turns clicks into lend, reserve, trial-reading, collection and
 * related-asset requests that run as tasks. Callers construct it with a StoreBaseActivity context,
 * hand it a VendorMenu through setAssetMenuManager and optionally call setPara, then call
 * setAssetMeta. That call fills every view and sets the button states that the click listeners
 * later read back through the assetMeta, entrance, onlineTrial and collected fields. Lend and
 * reserve paths share lendCopy, reserveCopy and goToLogin, which choose a BookState by cid and
 * fall back to login when none exists; onInterceptTouchEvent lets the panel be dragged sideways to
 * close, and recycle releases images and the related list before detaching the panel.
 */
package tw.com.jaltetix.storeassetract;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.cipher.ScreenUtils;
import com.ralrelix.dao.EntryDao;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.AssetMeta;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;
import com.radaee.util.c_2;
import tw.com.jaltetix.r00.task.AssetDetailTask;
import tw.com.jaltetix.r00.task.AssetFetchTask;
import tw.com.jaltetix.r00.task.LendTask;
import tw.com.jaltetix.r00.task.ReserveTask;
import tw.com.jaltetix.r00.a.callbacks.AssetMenuAddAction;
import tw.com.jaltetix.r00.a.callbacks.SlideMenuCallback;
import tw.com.jaltetix.r00.util.ImageRecycler;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends RelativeLayout so the whole panel can be moved with setTranslationX and animate(), and
 * can claim horizontal drags in onInterceptTouchEvent before its scroll view sees them.
 */
public final class RelativeAssetSlideMenu extends RelativeLayout {
    private RelativeAssetAdapter relativeAdapter;
    private List<AssetMeta.RelativeAssets> relativeAssets;
    private FirebaseCrashlytics crashlytics;
    /**
     * Account state the panel was opened for. Its cid selects the special cases in the lend, trial
     * and copies-label logic, and decides whether a copy belongs to the user's own vendor; it can
     * be replaced through setEntrance.
     */
    private BookState entrance;
    private com.bumptech.glide.RequestManager imageLoader;

    private ImageButton closeButton;
    private ImageView topImage;
    private ImageView coverImage;
    private TextView titleView;
    private TextView authorView;
    private TextView publisherView;
    private TextView publishDateView;
    private TextView lendCountView;
    private TextView reserveCountView;
    private TextView availableInfoTitle;
    private View availableInfoLine;
    private LinearLayout availableInfoLayout;
    private TextView formatView;
    private TextView viewCountView;
    private TextView lendButton;
    private TextView freeButton;
    /**
     * Owner of the drawer that hosts this panel, used to close the menu, reset swipes and open
     * related assets. It must be set through setAssetMenuManager before any click or touch reaches
     * the panel.
     */
    public VendorMenu assetMenuManager;

    /**
     * Collection toggle in flight. The like listeners start a new AssetDetailTask only while this
     * is null, and nothing in this class sets it back to null.
     */
    public AssetDetailTask detailTask;
    /**
     * Whether the asset is in the user's collection. setupLikeButton seeds it from
     * AssetMeta.getHaveCollection and updateLikeButton draws it, so updateLikeButton must be
     * called again after this changes.
     */
    public boolean collected = false;

    private TextView likeView;
    private LinearLayout likeLayout;
    private TextView relativeLabel;
    private View relativeLine;
    private RecyclerView relativeRecycler;

    private PopupWindow vendorPopup;
    private ListView vendorList;
    private VendorListAdapter vendorAdapter;

    /**
     * Pointer movement since ACTION_DOWN in view coordinates, recomputed on every ACTION_MOVE and
     * used to pick the drag direction and detect a leftward drag.
     */
    private float deltaX;
    private float deltaY;
    private float downX;
    private float downY;
    /**
     * Difference between the panel's x and the raw pointer x at ACTION_DOWN. Adding it to a later
     * raw x gives the panel position that keeps the finger over the same spot of the panel.
     */
    private float downOffsetX;
    /**
     * Gesture direction flags, cleared on ACTION_DOWN. Once horizontalMove is set it wins over
     * verticalMove for the rest of the gesture, because it is tested first.
     */
    private boolean verticalMove = false;
    private boolean horizontalMove = false;
    /**
     * Set by the first ACTION_MOVE. ACTION_UP only settles the panel when this and horizontalMove
     * are both set.
     */
    private boolean touchMoved = false;

    private MenuScrollView scrollView;
    TextView introView;
    TextView tocView;
    /**
     * Table of contents text built by updateToc. It is kept so the expand click can restore the
     * full list after ellipsizeText has shortened the view's text.
     */
    private String tocText = "";
    /**
     * Longest line length seen by ellipsizeText. It is shared by the intro and TOC passes and
     * never reset, so the TOC pass also counts the intro's lines.
     */
    private int maxLineLength = 0;
    /**
     * Set by updateFreeButton when the asset allows online reading; the free button listener reads
     * it to choose how openReader is called.
     */
    private boolean onlineTrial = false;

    /**
     * Value from setPara that is passed unchanged to every LendTask and ReserveTask.
     */
    private String para;
    /**
     * Asset being shown. It stays null until setAssetMeta runs, which is why the click listeners
     * check it before acting.
     */
    AssetMeta assetMeta;

    /**
     * The context is cast to StoreBaseActivity here and throughout, so any other context throws
     * ClassCastException. The constructor only builds views and listeners; no asset data appears
     * until setAssetMeta is called.
     */
    public RelativeAssetSlideMenu(Context context, BookState state, com.bumptech.glide.RequestManager glideRequestManager) {
        super(context);
        entrance = state;
        imageLoader = glideRequestManager;
        // Inflated with a null parent and added as the single child, so the findViewById calls
        // below search this inflated tree.
        addView(View.inflate(context, R.layout.slide_asset_menu_fragment, null));

        View view = ((StoreBaseActivity) getContext()).getLayoutInflater().inflate(R.layout.slide_asset_menu_lend_vendor_list, null);
        int width = getResources().getDimensionPixelSize(R.dimen.store_lend_popup_menu_width);
        // The vendor picker lives in its own focusable PopupWindow with a resource width and
        // wrap-content height. A background drawable is set because PopupWindow needs one to
        // dismiss on outside touches on older Android versions.
        vendorPopup = new PopupWindow(view, width, LayoutParams.WRAP_CONTENT, true);
        vendorPopup.setBackgroundDrawable(new BitmapDrawable());

        vendorList = view.findViewById(R.id.lend_vendor_list);
        vendorAdapter = new VendorListAdapter(getContext());
        vendorList.setAdapter(vendorAdapter);
        // A row of the picker maps to vendorAdapter.copiesList at the same index, which the lend
        // button fills with its filtered copies. A copy with available above zero is lent,
        // possibly after a quota confirmation; otherwise it is reserved instead.
        vendorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final AssetMeta.Copies copies = (AssetMeta.Copies) vendorAdapter.copiesList.get(position);
                if (copies != null) {
                    // Integer.valueOf throws NumberFormatException on a non-numeric available
                    // count, so the counts in the metadata must be numeric strings.
                    if (Integer.valueOf(copies.getAvailable()) > 0) {
                        // Copies whose type passes this check are lent at once. The others first
                        // show a quota dialog whose message is chosen by the type, and lending
                        // happens only on confirm.
                        if (!("").equals(copies.getRalrelixType()) && !("").equals(copies.getRalrelixType())) {
                            lendCopy(copies);
                        } else {
                            String message = ("").equals(copies.getRalrelixType()) ?
                                    getContext().getString(R.string.lend_quota_msg_count) :
                                    getContext().getString(R.string.lend_quota_msg);
                            // The dialog is only shown while the activity is not finishing;
                            // otherwise the click ends without lending anything.
                            if (getContext() != null && !((StoreBaseActivity) getContext()).isFinishing())
                                new AlertDialog.Builder(getContext())
                                        .setTitle(R.string.common_message)
                                        .setMessage(message)
                                        .setNegativeButton(R.string.common_cancel, null)
                                        .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                lendCopy(copies);
                                            }
                                        })
                                        .show();
                        }
                    } else {
                        // A copy whose vendor equals the entrance cid is reserved with null vendor
                        // and type; any other vendor is passed with its type.
                        if (entrance.cid.equals(copies.getVendor())) {
                            reserveCopy(null, null);
                        } else {
                            reserveCopy(copies.getVendor(), copies.getRalrelixType());
                        }
                    }
                }
            }
        });

        scrollView = findViewById(R.id.nestedScrollView);
        closeButton = findViewById(R.id.closeBtn);
        topImage = findViewById(R.id.topImageBg);
        coverImage = findViewById(R.id.store_menu_cover);
        titleView = findViewById(R.id.store_menu_title);
        authorView = findViewById(R.id.store_menu_auth_label);
        publisherView = findViewById(R.id.store_menu_publish_label);
        publishDateView = findViewById(R.id.store_menu_publish_date_label);
        lendCountView = findViewById(R.id.store_menu_lend_count_label);
        reserveCountView = findViewById(R.id.store_menu_reserve_count_label);
        availableInfoTitle = findViewById(R.id.availableInfoTitle);
        availableInfoLine = findViewById(R.id.availableInfoLine);
        availableInfoLayout = findViewById(R.id.availableInfoLL);
        formatView = findViewById(R.id.store_menu_format_label);
        viewCountView = findViewById(R.id.viewCountTV);
        introView = findViewById(R.id.store_menu_intro);
        tocView = findViewById(R.id.store_menu_toc);
        relativeLabel = findViewById(R.id.store_menu_relative_label);
        relativeLine = findViewById(R.id.store_menu_relative_line);
        relativeRecycler = findViewById(R.id.relativeRecyclerView);

        // Lend button flow. A matching entrance cid opens the activity's own lend page; otherwise
        // the copies with a non-zero total are collected. More than one opens the vendor popup,
        // exactly one is lent or reserved directly, and none leaves the click without effect.
        lendButton = findViewById(R.id.store_menu_lend_btn);
        lendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (assetMeta != null) {
                    int r = c_2.a();
                    // For this cid the activity handles lending itself, so the copies are never
                    // examined.
                    if (entrance.cid.equals(c_2.a(r * 3 % r == 0 ? "" : c_2.a("", 83), 99))) {
                        ((StoreBaseActivity) getContext()).openLendPage(assetMeta, entrance);
                        return;
                    }
                }
                // Without metadata or copies there is nothing to choose from, so the click is
                // ignored.
                if (assetMeta == null || assetMeta.getCopies() == null) return;

                List<AssetMeta.Copies> preVendorList = new ArrayList<>();
                List<AssetMeta.Copies> vendorList = assetMeta.getCopies();
                for (int i = 0; i < vendorList.size(); ++i) {
                    AssetMeta.Copies vendor = vendorList.get(i);
                    int r = c_2.a();
                    c_2.a(r * 4 % r == 0 ? "" : c_2.a("", 40), 931);
                    StringBuilder state = new StringBuilder();
                    int r2 = c_2.a();
                    state.append(c_2.a(r2 * 2 % r2 == 0 ? "" : c_2.a("", 58), -17)).append(vendor.getAvailable());
                    int r3 = c_2.a();
                    state.append(c_2.a(r3 * 3 % r3 == 0 ? "" : c_2.a("", 25), 2385)).append(vendor.getCopy());
                    // Vendors with a copy count of 0 are dropped from the choice; valueOf throws
                    // NumberFormatException on a non-numeric count.
                    if (Integer.valueOf(vendor.getCopy()) != 0) {
                        preVendorList.add(vendor);
                    }
                }
                preVendorList.size();
                if (preVendorList.size() > 1) {
                    // The adapter list is replaced rather than merged, so the popup shows only the
                    // copies gathered by this click.
                    vendorAdapter.copiesList = preVendorList;
                    vendorAdapter.notifyDataSetChanged();

                    View menuView = getRootView();
                    int[] location = new int[2];
                    int[] btnLocation = new int[2];
                    lendButton.getLocationOnScreen(btnLocation);

                    int btnHeight = lendButton.getHeight();

                    int yMaxPixels = lendButton.getContext().getResources().getDisplayMetrics().heightPixels;
                    int xMaxPixels = lendButton.getContext().getResources().getDisplayMetrics().widthPixels;

                    // Measured with unspecified specs so getMeasuredWidth reports the root view's
                    // natural width, which right-aligns the popup against the screen edge.
                    menuView.measure(0, 0);
                    // Popup height is estimated as one ScreenUtils.dpToPx(60) row per vendor. For
                    // example, three vendors with dpToPx(60) of 180 px give 540 px.
                    int menuHeight = vendorAdapter.getCount() * ScreenUtils.dpToPx(60);
                    int menuWidth = menuView.getMeasuredWidth();
                    // Show the vendor list above the button when it does not fit below it
                    boolean isShowAboveCompareView = yMaxPixels - btnLocation[1] - btnHeight < menuHeight;

                    // Example: a screen height of 2000 px, a button top of 1700 px and a button
                    // height of 100 px leave 200 px below. That is less than 540 px, so the popup
                    // starts at 1700 - 540 = 1160 with the flipped background; with 600 px free it
                    // would start at the button's bottom edge instead.
                    if (isShowAboveCompareView) {
                        location[0] = xMaxPixels - menuWidth;
                        location[1] = btnLocation[1] - menuHeight;
                        vendorPopup.getContentView().findViewById(R.id.lendVendorListLL).setBackgroundResource(R.drawable.lendasset_dialog_bg_flip);
                    } else {
                        location[0] = xMaxPixels - menuWidth;
                        location[1] = btnLocation[1] + btnHeight;
                        vendorPopup.getContentView().findViewById(R.id.lendVendorListLL).setBackgroundResource(R.drawable.lendasset_dialog_bg);
                    }
                    // Coordinates are screen-absolute from the top-left, matching
                    // getLocationOnScreen and the display metrics they were derived from.
                    vendorPopup.showAtLocation(lendButton, Gravity.TOP | Gravity.START, location[0], location[1]);
                    vendorPopup.update();

                } else if (preVendorList.size() == 1) {
                    // The single offered copy is handled exactly like a picked popup row, without
                    // showing the popup.
                    int isAvailable = Integer.parseInt(preVendorList.get(0).getAvailable());
                    if (isAvailable > 0) {
                        final AssetMeta.Copies copies = preVendorList.get(0);
                        if (!("").equals(copies.getRalrelixType()) && !("").equals(copies.getRalrelixType())) {
                            lendCopy(copies);
                        } else {
                            String message = ("").equals(copies.getRalrelixType()) ?
                                    getContext().getString(R.string.lend_quota_msg_count) :
                                    getContext().getString(R.string.lend_quota_msg);
                            if (getContext() != null && !((StoreBaseActivity) getContext()).isFinishing())
                                new AlertDialog.Builder(getContext())
                                        .setTitle(R.string.common_message)
                                        .setMessage(message)
                                        .setNegativeButton(R.string.common_cancel, null)
                                        .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                lendCopy(copies);
                                            }
                                        })
                                        .show();
                        }
                    } else {
                        if (entrance.cid.equals(preVendorList.get(0).getVendor())) {
                            reserveCopy(null, null);
                        } else {
                            reserveCopy(preVendorList.get(0).getVendor(), preVendorList.get(0).getRalrelixType());
                        }
                    }
                }
            }
        });
        // Trial button. In online-trial mode, a matching entrance cid with no stored BookState
        // sends the user to login first. Otherwise the reader opens for the asset id, and the
        // second argument is true only when online trial is off.
        freeButton = findViewById(R.id.store_menu_free_btn);
        freeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (assetMeta != null) {
                    if (onlineTrial == true) {
                        int seed = FirebaseInstanceId$1.subSequence();
                        if (FirebaseInstanceId$1.subSequence(5, seed * 4 % seed == 0 ? "" : c_2.a("", 37)).equals(entrance.cid)) {
                            // Login is required only for this cid; for other cids the reader opens
                            // even without a stored BookState.
                            if (BookList.getInstance().findByCid(entrance.cid) == null) {
                                if (getContext() != null && !((StoreBaseActivity) getContext()).isFinishing())
                                    goToLogin();
                                return;
                            }
                        }
                        ((StoreBaseActivity) getContext()).openReader(assetMeta.getId(), false, false);
                    } else {
                        ((StoreBaseActivity) getContext()).openReader(assetMeta.getId(), true, false);
                    }
                }
            }
        });

        // The button closes through the manager with true, while the swipe paths call
        // closeMenu(false) after starting their own slide-out animation.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                assetMenuManager.closeMenu(true);
            }
        });

        likeView = findViewById(R.id.likeTV);
        likeLayout = findViewById(R.id.likeLL);
        // The like controls start hidden unless AppConfig.appType matches the computed value;
        // setAssetMeta repeats this check before wiring them.
        int seed = FirebaseInstanceId$1.subSequence();
        if (!FirebaseInstanceId$1.subSequence(123, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(122, "") : "").equals(AppConfig.appType)) {
            likeView.setVisibility(GONE);
            likeLayout.setVisibility(GONE);
        }

        // Kept for ellipsizeText, which attaches the asset title to any layout failure it reports.
        crashlytics = FirebaseCrashlytics.getInstance();
    }

    /**
     * Sets the free button from the asset, so assetMeta must already be set. An online-reading
     * count above zero gives the online-trial label and leaves the button's look and enabled state
     * as they were. Otherwise certain entrance cids get a disabled online-trial look, and the rest
     * get the trial label, enabled only when the asset has a non-empty trial page.
     */
    private void updateFreeButton() {
        // Stored in the field because the click listener chooses between the two openReader calls
        // from it.
        onlineTrial = assetMeta.getOnlineReadingNum() > 0;
        if (onlineTrial) {
            freeButton.setText(R.string.asset_menu_string_online_trial_reading);
        } else {
            String tempCid = entrance.cid;
            int s = c_2.a();
            // Either of two marker strings in the cid disables the button; the second is checked
            // only when the first is absent.
            boolean trialDisabled = tempCid.contains(c_2.a(s * 3 % s == 0 ? "" : FirebaseInstanceId$1.subSequence(71, ""), -37));
            if (!trialDisabled) {
                int t = c_2.a();
                trialDisabled = tempCid.contains(c_2.a(t * 4 % t != 0 ? FirebaseInstanceId$1.subSequence(105, "") : "", 6));
            }
            if (trialDisabled) {
                freeButton.setText(R.string.asset_menu_string_online_trial_reading);
                freeButton.setBackgroundResource(R.drawable.store_asset_menu_disable_button_border);
                int u = c_2.a();
                freeButton.setTextColor(Color.parseColor(c_2.a(u * 5 % u == 0 ? "" : FirebaseInstanceId$1.subSequence(98, ""), 5)));
                freeButton.setEnabled(false);
            } else {
                freeButton.setText(R.string.asset_menu_string_trial_reading);
                AssetMeta.Trial trial = assetMeta.getTrial();
                // A trial whose page is null or empty gives a disabled button, so the click
                // listener never runs for it.
                if (trial != null && trial.getPage() != null && !trial.getPage().equals("")) {
                    freeButton.setBackgroundResource(R.drawable.store_asset_menu_button_border);
                    freeButton.setTextColor(Color.WHITE);
                    freeButton.setEnabled(true);
                } else {
                    freeButton.setBackgroundResource(R.drawable.store_asset_menu_disable_button_border);
                    int j = c_2.a();
                    freeButton.setTextColor(Color.parseColor(c_2.a((j * 4 % j != 0) ? c_2.a("", 40) : "", 363)));
                    freeButton.setEnabled(false);
                }
            }
        }
    }

    /**
     * Picks the filled or outlined icon and the add or remove label from collected. It is public
     * so the panel can be redrawn after that flag changes.
     */
    public void updateLikeButton() {
        Drawable drawable = getContext().getResources().getDrawable(collected ? R.drawable.like : R.drawable.like_off);
        likeView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        likeView.setText(collected ? getContext().getString(R.string.asset_menu_remove_like) : getContext().getString(R.string.asset_menu_add_like));
    }

    /**
     * Wires the collection controls. The BookState for the entrance cid is looked up once here and
     * captured by both listeners, so logging in later does not change what they see until this
     * runs again. It also stores a preference flag as true and shows a tap-target hint on the like
     * view when a preference flag reads false.
     */
    private void setupLikeButton() {
        final String tempCid = entrance.cid;
        final BookState bookState = BookList.getInstance().findByCid(tempCid);
        collected = assetMeta != null && assetMeta.getHaveCollection();
        updateLikeButton();

        likeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (assetMeta != null) {
                    // Logged-in users toggle the collection through AssetDetailTask, seeded with
                    // the current collected value and the asset uuid; SlideMenuCallback receives
                    // this panel for the result.
                    if (bookState != null) {
                        // Guards against double taps: a tap while detailTask is non-null starts
                        // nothing.
                        if (detailTask == null) {
                            detailTask = new AssetDetailTask(bookState, collected, assetMeta.getUuid());
                            detailTask.setCallback(new SlideMenuCallback(RelativeAssetSlideMenu.this));
                            detailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    } else {
                        if (getContext() != null && !((StoreBaseActivity) getContext()).isFinishing()) {
                            if (entrance != null) goToLogin();
                        }
                    }
                }
            }
        });

        // Same behaviour as the like text, so a tap anywhere on the row does the same thing.
        likeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (assetMeta != null) {
                    if (bookState != null) {
                        if (detailTask == null) {
                            detailTask = new AssetDetailTask(bookState, collected, assetMeta.getUuid());
                            detailTask.setCallback(new SlideMenuCallback(RelativeAssetSlideMenu.this));
                            detailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    } else {
                        if (getContext() != null && !((StoreBaseActivity) getContext()).isFinishing()) {
                            if (entrance != null) goToLogin();
                        }
                    }
                }
            }
        });

        int p = FirebaseInstanceId$1.subSequence();
        // The preference file is opened with mode 0, which is Context.MODE_PRIVATE.
        SharedPreferences pref = getContext().getSharedPreferences(FirebaseInstanceId$1.subSequence(6, p * 5 % p != 0 ? c_2.a("", 111) : ""), 0);
        int c = FirebaseInstanceId$1.subSequence();
        if (!pref.getBoolean(FirebaseInstanceId$1.subSequence(62, c * 3 % c != 0 ? c_2.a("", 56) : ""), false)) {
            SharedPreferences.Editor editor = pref.edit();
            int d = FirebaseInstanceId$1.subSequence();
            // Written with apply, which saves asynchronously, before the hint is shown.
            editor.putBoolean(FirebaseInstanceId$1.subSequence(-47, d * 2 % d == 0 ? "" : FirebaseInstanceId$1.subSequence(28, "")), true).apply();
            com.getkeepsafe.taptargetview.TapTargetView.showFor((Activity) getContext(), StoreBaseActivity.createTapTarget(likeView, getContext().getString(R.string.hint_asset_menu_first_using_collect_function)), new com.getkeepsafe.taptargetview.TapTargetView.Listener() {
                @Override
                public void onTargetClick(com.getkeepsafe.taptargetview.TapTargetView tapTargetView) {
                    super.onTargetClick(tapTargetView);
                    // Tapping the hint performs a real like click half a second later, so the same
                    // login and task rules apply as for a direct tap.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            likeView.performClick();
                        }
                    }, 500);
                }
            });
        }
    }

    /**
     * Dispatches on ownership: a copy whose vendor equals the entrance cid is lent by type alone,
     * and any other vendor is passed to LendTask explicitly.
     */
    private void lendCopy(AssetMeta.Copies copies) {
        if (entrance.cid.equals(copies.getVendor())) {
            lendWithType(copies.getRalrelixType());
        } else {
            lendFromVendor(copies.getVendor(), copies.getRalrelixType());
        }
    }

    /**
     * Looks up the BookState by the active filter's cid, not the entrance's. Without one, the user
     * is sent to login instead of lending.
     */
    private void lendFromVendor(String vendor, String type) {
        String tempCid = AssetStore.getActiveFilter().cid;
        BookState state = BookList.getInstance().findByCid(tempCid);
        if (state != null) {
            LendTask task = new LendTask(getContext(), state, assetMeta, state.cid, vendor, type, para);
            task.execute();
        } else {
            if (getContext() != null && !((StoreBaseActivity) getContext()).isFinishing())
                goToLogin();
        }
    }

    /**
     * Same as lendFromVendor but keyed by the entrance cid, and uses the LendTask constructor that
     * takes no vendor.
     */
    private void lendWithType(String type) {
        String tempCid = entrance.cid;
        BookState state = BookList.getInstance().findByCid(tempCid);
        if (state != null) {
            LendTask task = new LendTask(getContext(), state, assetMeta, state.cid, type, para);
            task.execute();
        } else {
            if (getContext() != null && !((StoreBaseActivity) getContext()).isFinishing())
                goToLogin();
        }
    }

    /**
     * Reserving needs a BookState for the active filter's cid with a non-null accountKey;
     * otherwise the user is sent to login. The dialog pre-fills the stored email and lets the user
     * change it before the reservation is sent.
     */
    private void reserveCopy(final String vendor, final String type) {
        String tempCid = AssetStore.getActiveFilter().cid;
        final BookState bookState = BookList.getInstance().findByCid(tempCid);
        if (bookState != null && bookState.accountKey != null) {
            LayoutInflater factory = LayoutInflater.from(getContext());
            View dialogView = factory.inflate(R.layout.reserve_email, null);
            final EditText emailInput = dialogView.findViewById(R.id.reserve_email_et);
            emailInput.setText(bookState != null ? bookState.accountKey.email : "");

            if (getContext() != null && !((StoreBaseActivity) getContext()).isFinishing())
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.reserve_ask_email)
                        .setView(dialogView)
                        .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                String email = emailInput.getText().toString();
                                // Only an address matching Patterns.EMAIL_ADDRESS is accepted.
                                // Anything else shows an error dialog and reserves nothing, so the
                                // user must start the flow again.
                                if (Patterns.EMAIL_ADDRESS.matcher(email).matches() && !email.equals("")) {
                                    // The new email is saved on the account through EntryDao
                                    // before the task starts, so it is stored whatever the
                                    // reservation's outcome.
                                    bookState.accountKey.email = email;
                                    new EntryDao().update(bookState.accountKey);
                                    ReserveTask task = new ReserveTask(getContext(), bookState, assetMeta, bookState.cid, vendor, type, para);
                                    task.execute();
                                } else {
                                    if (getContext() != null && !((StoreBaseActivity) getContext()).isFinishing())
                                        new AlertDialog.Builder(getContext())
                                                .setTitle(R.string.common_error)
                                                .setMessage(R.string.reserve_ask_email_error)
                                                .setPositiveButton(R.string.common_confirm, null)
                                                .show();
                                }
                            }
                        })
                        .show();
        } else {
            if (getContext() != null && !((StoreBaseActivity) getContext()).isFinishing())
                goToLogin();
        }
    }

    /**
     * Uses the entrance's loginUrl, so entrance must be non-null whenever a login fallback can
     * run.
     */
    private void goToLogin() {
        ((StoreBaseActivity) getContext()).openLogin(entrance.loginUrl);
    }

    /**
     * Main fill step. It stores the asset, loads the blurred header and cover, and fills the
     * labels, availability rows, formats, view count, likes, copies labels, intro and TOC. It then
     * sets the lend and free buttons and builds the related grid. A null argument throws on the
     * first getter, so the listeners' null checks only matter before this runs.
     */
    public final void setAssetMeta(AssetMeta assetMeta) {
        this.assetMeta = assetMeta;

        // The same cover URL feeds both images: a BlurTransformation with radius 10 for the
        // backdrop, and a centre-cropped copy with the launcher icon as placeholder for the cover.
        imageLoader
                .load(this.assetMeta.getCoverUrl())
                .transform(new jp.wasabeef.glide.transformations.BlurTransformation(10))
                .into(topImage);

        imageLoader
                .load(this.assetMeta.getCoverUrl())
                .centerCrop()
                .placeholder(R.drawable.ic_launcher)
                .into(coverImage);

        titleView.setText(this.assetMeta.getTitle());
        publisherView.setText(this.assetMeta.getPublisher());
        publishDateView.setText(this.assetMeta.getPublishDate());
        authorView.setText(this.assetMeta.getAuthor());

        // Availability rows come from totals over all copies; parseInt throws
        // NumberFormatException if any count is not numeric.
        if (this.assetMeta.getCopies() == null) {
            findViewById(R.id.availableLL).setVisibility(GONE);
            findViewById(R.id.reserveLL).setVisibility(GONE);
        } else {
            int available = 0;
            int waiting = 0;
            int copy = 0;
            int count = this.assetMeta.getCopies().size();

            for (int i = 0; i < count; i++) {
                AssetMeta.Copies copies = this.assetMeta.getCopies().get(i);
                available += Integer.parseInt(copies.getAvailable());
                waiting += Integer.parseInt(copies.getWaiting());
                copy += Integer.parseInt(copies.getCopy());
            }

            // Example: totals of available 0 and copy 0 hide both rows. Available 0, copy 4 and
            // waiting 3 show only the reserve row with 3; available 2 shows only the lend row with
            // 2; available 99999 or more hides both rows.
            if (available == 0 && copy == 0) {
                findViewById(R.id.availableLL).setVisibility(GONE);
                findViewById(R.id.reserveLL).setVisibility(GONE);
            } else if (available == 0) {
                findViewById(R.id.reserveLL).setVisibility(VISIBLE);
                reserveCountView.setText(String.valueOf(waiting));
                findViewById(R.id.availableLL).setVisibility(GONE);
            } else if (available < 99999) {
                findViewById(R.id.reserveLL).setVisibility(GONE);
                findViewById(R.id.availableLL).setVisibility(VISIBLE);
                lendCountView.setText(String.valueOf(available));
            } else {
                findViewById(R.id.reserveLL).setVisibility(GONE);
                findViewById(R.id.availableLL).setVisibility(GONE);
            }
        }

        // Each format's mimetype can set one of two labels. The second label's first test only
        // applies while it is still empty, but the third test overwrites it, so the last matching
        // format wins there.
        StringBuffer displayFormat = new StringBuffer();
        List<AssetMeta.Formats> dataFormat = this.assetMeta.getFormats();

        String firstLabel = "";
        String secondLabel = "";
        if (dataFormat != null) {
            int count = dataFormat.size();
            for (int i = 0; i < count; i++) {
                AssetMeta.Formats format = dataFormat.get(i);
                int s1 = c_2.a();
                if (format.getMimetype().contains(c_2.a((s1 * 4 % s1 != 0 ? FirebaseInstanceId$1.subSequence(101, "") : ""), 3))) {
                    int s2 = c_2.a();
                    firstLabel = c_2.a((s2 * 3 % s2 != 0 ? c_2.a("", 81) : ""), 3);
                }
                int s3 = c_2.a();
                if (format.getMimetype().contains(c_2.a((s3 * 3 % s3 == 0 ? "" : c_2.a("", 43)), 4))
                        && secondLabel.length() == 0) {
                    int s4 = c_2.a();
                    secondLabel = c_2.a((s4 * 3 % s4 != 0 ? FirebaseInstanceId$1.subSequence(19, "") : ""), 435);
                }
                int s5 = c_2.a();
                if (format.getMimetype().contains(c_2.a((s5 * 3 % s5 != 0 ? FirebaseInstanceId$1.subSequence(29, "") : ""), 4))) {
                    int s6 = c_2.a();
                    secondLabel = c_2.a((s6 * 4 % s6 != 0 ? FirebaseInstanceId$1.subSequence(26, "") : ""), -63);
                }
            }
        }

        // The final character of the built text is dropped before display, and formatView keeps
        // its layout text when no label matched.
        if (firstLabel.length() != 0) displayFormat.append(firstLabel).append("");
        if (secondLabel.length() != 0) displayFormat.append(secondLabel).append("");
        if (displayFormat.length() > 0) {
            formatView.setText(displayFormat.substring(0, displayFormat.length() - 1));
        }

        // A missing view count shows as empty text, and the accessibility description is built
        // from whatever text the view now holds.
        viewCountView.setText(assetMeta.getViewCount() != null ? assetMeta.getViewCount() : "");
        viewCountView.setContentDescription(getContext().getString(R.string.store_menu_view_count_desc) + viewCountView.getText());
        int r = c_2.a();
        // Like controls are wired only for a matching app type and hidden otherwise, as the
        // constructor already did.
        if (c_2.a(r * 5 % r != 0 ? FirebaseInstanceId$1.subSequence(35, "") : "", 14).equals(AppConfig.appType)) {
            setupLikeButton();
        } else {
            likeView.setVisibility(GONE);
            likeLayout.setVisibility(GONE);
        }

        // Appends copies-label rows without clearing availableInfoLayout, so each call adds a new
        // set.
        updateCopiesLabels();

        // The intro starts collapsed to the configured line count, with a trailing ellipsis.
        introView.setEllipsize(TextUtils.TruncateAt.END);
        introView.setMaxLines(getContext().getResources().getInteger(R.integer.store_menu_intro_max_lines));
        introView.setText(assetMeta.getDescription());
        // Expanding restores the full description, because ellipsizeText may have replaced the
        // view's text with a shortened copy; 100 lines is the expanded cap.
        introView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (findViewById(R.id.introMoreText) != null) {
                    findViewById(R.id.introMoreText).setVisibility(GONE);
                }
                introView.setEllipsize(null);
                introView.setMaxLines(100);
                introView.setText(RelativeAssetSlideMenu.this.assetMeta.getDescription());
            }
        });

        updateToc();

        int s = c_2.a();
        // Chooses between the related-books and related-magazines captions by comparing
        // AssetStore.categoryId with the computed value.
        String type = c_2.a(s * 4 % s == 0 ? "" :
                FirebaseInstanceId$1.subSequence(33, ""), 70).equals(AssetStore.categoryId) ?
                getContext().getString(R.string.asset_menu_string_relative_book) :
                getContext().getString(R.string.asset_menu_string_relative_magazine);


        relativeLabel.setText(type);

        // Run after the views are filled; both read assetMeta and entrance to set their buttons.
        updateLendButton();
        updateFreeButton();

        // Delayed 200 ms so the text views have been laid out and getLineCount and getLayout
        // report real lines. Each "more" label shows only when ellipsizeText reports that it
        // shortened its view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean flag1 = ellipsizeText(introView);
                if (findViewById(R.id.introMoreText) != null) {
                    findViewById(R.id.introMoreText).setVisibility(flag1 ? VISIBLE : GONE);
                }
                boolean flag2 = ellipsizeText(tocView);
                if (findViewById(R.id.tocMoreText) != null) {
                    findViewById(R.id.tocMoreText).setVisibility(flag2 ? VISIBLE : GONE);
                }
            }
        }, 200);

        // Both the adapter and itemClickListener index this field by position, and recycle clears
        // the list it refers to.
        relativeAssets = this.assetMeta.getRelativeAssets();
        // The custom manager always uses three columns and reports a fixed height per row, so the
        // grid can sit inside the panel's scroll view.
        relativeRecycler.setLayoutManager(new WrapGridLayoutManager(getContext(), 3));
        relativeAdapter = new RelativeAssetAdapter(itemClickListener);
        relativeRecycler.setAdapter(relativeAdapter);
        // Set to INVISIBLE rather than GONE, so the empty section still takes its layout space.
        if (relativeAssets == null || relativeAssets.size() == 0) {
            relativeLabel.setVisibility(INVISIBLE);
            relativeLine.setVisibility(INVISIBLE);
            relativeRecycler.setVisibility(INVISIBLE);
        }
    }

    /**
     * Decides the lend button. One entrance cid turns it into a buy button and another hides it,
     * both before any counting; otherwise the totals over all copies choose lend, cannot-lend or
     * reserve.
     */
    private void updateLendButton() {
        String tempCid = entrance.cid;
        int s = FirebaseInstanceId$1.subSequence();
        // Returns early with only the text changed, leaving the enabled state as before.
        if (tempCid.equals(FirebaseInstanceId$1.subSequence(3, s * 4 % s == 0 ? "" : FirebaseInstanceId$1.subSequence(7, "")))) {
            lendButton.setText(getContext().getString(R.string.buy_now));
            return;
        }
        int t = FirebaseInstanceId$1.subSequence();
        if (tempCid.equals(FirebaseInstanceId$1.subSequence(5, t * 2 % t != 0 ? c_2.a("", 10) : ""))) {
            lendButton.setVisibility(INVISIBLE);
            return;
        }
        int available = 0;
        int copy = 0;
        if (assetMeta != null && assetMeta.getCopies() != null) {
            List<AssetMeta.Copies> copies = assetMeta.getCopies();
            int count = copies.size();
            for (int i = 0; i < count; i++) {
                available += Integer.valueOf(copies.get(i).getAvailable());
                copy += Integer.valueOf(copies.get(i).getCopy());
            }
        }
        // Example: available 99999 or more is always lend; available 2 with copy 5 is lend.
        // Available 0 with copy 0 is cannot-lend and disabled, and available 0 with copy 5 is
        // reserve. A negative available total matches no branch and keeps the previous state.
        if (available >= 99999) {
            lendButton.setText(getContext().getString(R.string.asset_menu_string_lend));
            lendButton.setEnabled(true);
        } else if (available > 0 && copy > 0) {
            lendButton.setText(getContext().getString(R.string.asset_menu_string_lend));
            lendButton.setEnabled(true);
        } else if (available >= 0 && copy == 0) {
            lendButton.setText(getContext().getString(R.string.asset_menu_cant_lend));
            lendButton.setEnabled(false);
        } else if (available == 0 && copy > 0) {
            lendButton.setText(getContext().getString(R.string.reserve));
            lendButton.setEnabled(true);
        }
    }

    /**
     * Shows the per-source copies block only when labels exist and the entrance cid differs from
     * the computed value; in every other case the title, divider and container are hidden.
     */
    private void updateCopiesLabels() {
        if (assetMeta.getCopiesLabel() != null && assetMeta.getCopiesLabel().size() != 0) {
            int s = c_2.a();
            if (!c_2.a(s * 3 % s == 0 ? "" :
                    FirebaseInstanceId$1.subSequence(3, ""), 7).equals(entrance.cid)) {
                availableInfoTitle.setVisibility(VISIBLE);
                availableInfoLine.setVisibility(VISIBLE);
                availableInfoLayout.setVisibility(VISIBLE);
                int count = assetMeta.getCopiesLabel().size();
                for (int i = 0; i < count; i++) {
                    AssetMeta.CopiesLabel item = assetMeta.getCopiesLabel().get(i);
                    availableInfoLayout.addView(createCopiesLabelView(item));
                }
                return;
            }
        }
        availableInfoTitle.setVisibility(GONE);
        availableInfoLine.setVisibility(GONE);
        availableInfoLayout.setVisibility(GONE);
    }

    /**
     * Builds one row per label from its own layout, and the source always shows. A copiesInfo
     * containing the marker clears the total and separator texts; otherwise copiesInfo is split
     * into remaining and total counts.
     */
    private View createCopiesLabelView(AssetMeta.CopiesLabel item) {
        View root = View.inflate(getContext(), R.layout.asset_menu_copies_label_item, null);
        TextView source = root.findViewById(R.id.copiesLabelTitle);
        source.setText(item.getSource());
        if (item.getCopiesInfo() != null) {
            int s = c_2.a();
            if (item.getCopiesInfo().contains(c_2.a(s * 5 % s == 0 ? "" :
                    c_2.a("", 46), 1295))) {
                ((TextView) root.findViewById(R.id.totalCount)).setText("");
                ((TextView) root.findViewById(R.id.separate)).setText("");
                return root;
            }
        }
        // A null copiesInfo leaves both counts as the layout defines them.
        if (item.getCopiesInfo() == null) return root;
        // The split must yield at least two parts, since the first fills the remaining count and
        // the second the total.
        String copies[] = item.getCopiesInfo().split("");
        ((TextView) root.findViewById(R.id.remainCount)).setText(copies[0]);
        ((TextView) root.findViewById(R.id.totalCount)).setText(copies[1]);
        return root;
    }

    /**
     * Builds the TOC text from each entry's title, one per line after a computed prefix, and shows
     * it collapsed like the intro. tocText is only appended to, so it starts empty only for a new
     * panel.
     */
    private void updateToc() {
        List<AssetMeta.Toc> toc = assetMeta.getToc();
        if (toc != null) {
            int count = toc.size();
            for (int i = 0; i < count; i++) {
                AssetMeta.Toc item = toc.get(i);
                int s = c_2.a();
                tocText += c_2.a(s * 4 % s == 0 ? "" : c_2.a("", 15), 125) + item.getTitle() + "\n";
            }
        }

        tocView.setEllipsize(TextUtils.TruncateAt.END);
        tocView.setMaxLines(getContext().getResources().getInteger(R.integer.store_menu_toc_max_lines));
        tocView.setText(tocText);
        // Expanding restores tocText, because ellipsizeText may have shortened the view's text.
        tocView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (findViewById(R.id.tocMoreText) != null) {
                    findViewById(R.id.tocMoreText).setVisibility(GONE);
                }
                tocView.setEllipsize(null);
                tocView.setMaxLines(100);
                tocView.setText(tocText);
            }
        });
    }

    /**
     * Rewrites the text so the visible lines end before the ellipsis of the last allowed line,
     * then returns true. It returns false when there are fewer lines than the maximum or the
     * layout data cannot be used. It relies on getLayout, so it must run after layout; a null
     * layout throws and is reported instead.
     */
    private boolean ellipsizeText(TextView textView) {
        if (textView.getLineCount() < textView.getMaxLines()) {
            return false;
        } else {
            try {
                // Finds the longest of the lines above the last visible one, measured as end minus
                // start offsets. For example, with four max lines, lines of 38, 40 and 36
                // characters give 40.
                for (int i = 0; i < textView.getMaxLines() - 1; i++) {
                    int lengthOfLine = textView.getLayout().getLineEnd(i) - textView.getLayout().getLineStart(i);
                    if (lengthOfLine > maxLineLength) maxLineLength = lengthOfLine;
                }

                // For the last visible line, gets where its ellipsis begins within the line and
                // how many characters it hides; idx is the end of the previous line, where the
                // last line starts.
                int tailEllipsisStartIndex = textView.getLayout().getEllipsisStart(textView.getMaxLines() - 1);
                int tailEllipsizedCount = textView.getLayout().getEllipsisCount(textView.getMaxLines() - 1);
                int idx = textView.getLayout().getLineEnd(textView.getMaxLines() - 2);
                // Example: idx 114, ellipsis start 35, 5 hidden characters and a longest line of
                // 40. Since 40 - 35 is below 10, the text is cut at 114 + 35 - 2 = 147; with an
                // ellipsis start of 20 it would be cut at 134.
                if (tailEllipsizedCount > 0 && maxLineLength - tailEllipsisStartIndex < 10) {
                    textView.setText(textView.getText().toString().substring(0, idx + tailEllipsisStartIndex - 2));
                } else {
                    textView.setText(textView.getText().toString().substring(0, idx + tailEllipsisStartIndex));
                }
            } catch (Exception e) {
                // Any failure, such as a null layout or a cut outside the text, goes to
                // Crashlytics with the asset title in custom keys when an asset is set. The view
                // keeps its text in that case.
                if (assetMeta != null) {
                    int s = c_2.a();
                    crashlytics.setCustomKey(c_2.a(s * 4 % s == 0 ? "" : FirebaseInstanceId$1.subSequence(64, ""), 1833), assetMeta.getTitle());
                    int n = c_2.a();
                    crashlytics.setCustomKey(c_2.a(n * 3 % n != 0 ? c_2.a("", 51) : "", 3), assetMeta.getTitle());
                    int m = c_2.a();
                    String key = c_2.a(m * 4 % m != 0 ? FirebaseInstanceId$1.subSequence(37, "") : "", 14);
                    int v = c_2.a();
                    crashlytics.setCustomKey(key,
                            c_2.a(v * 3 % v != 0 ? FirebaseInstanceId$1.subSequence(14, "") : "", 190));
                    crashlytics.recordException(e);
                }
                // Returning false hides the matching "more" label.
                e.printStackTrace();
                return false;
            }
            return true;
        }
    }

    /**
     * Replaces the account state used for cid checks and login; setAssetMeta reads it to set the
     * buttons, so set it before that call for it to affect them.
     */
    public final void setEntrance(BookState entrance) {
        this.entrance = entrance;
    }

    public final void setAssetMenuManager(VendorMenu assetMenuManager) {
        this.assetMenuManager = assetMenuManager;
    }

    /**
     * Opens a related asset in the manager's menu. The position comes from the tag set in
     * onBindViewHolder, a progress indicator is shown, and AssetFetchTask loads the asset for the
     * current category, with AssetMenuAddAction holding the task and this panel.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            String assetType = AssetStore.categoryId;
            AssetMeta.RelativeAssets asset = relativeAssets.get(position);

            int popWidth = (int) getContext().getResources().getDimension(R.dimen.store_menu_width);
            assetMenuManager.openAsset(asset.getUuid(), popWidth, null, null, null);
            ((StoreBaseActivity) getContext()).showMenuProgress();
            AssetFetchTask task = new AssetFetchTask(AssetStore.getActiveFilter(), asset.getUuid(), assetType, null);
            task.setCallback(new AssetMenuAddAction(task, RelativeAssetSlideMenu.this));
            task.execute();
        }
    };

    /**
     * Stores the value later passed to LendTask and ReserveTask; set it before lending or
     * reserving.
     */
    public final void setPara(String para) {
        this.para = para;
    }

    /**
     * Tear-down: cancels both image loads, empties the related list and notifies the adapter, then
     * detaches the adapter. It releases the image views through ImageRecycler and finally removes
     * the panel from its parent, which must be a non-null ViewGroup.
     */
    public final void recycle() {
        Glide.with(coverImage).clear(coverImage);
        Glide.with(topImage).clear(topImage);
        if (relativeAdapter != null) {
            // The count is read before clearing because getItemCount returns the list's size,
            // which becomes 0 after clear.
            int count = relativeAdapter.getItemCount();
            if (relativeAssets != null) {
                relativeAssets.clear();
            }
            relativeAdapter.notifyItemRangeRemoved(0, count);
        }
        relativeRecycler.removeAllViews();
        relativeRecycler.getRecycledViewPool().clear();
        relativeRecycler.setAdapter(null);
        if (coverImage != null) {
            ImageRecycler.recycle(coverImage);
        }
        if (topImage != null) {
            ImageRecycler.recycle(topImage);
        }
        ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Drives drag-to-dismiss. DOWN records the anchor and locks the right drawer open, and MOVE
     * translates the panel for horizontal drags. UP or CANCEL either slides it out and closes the
     * menu or snaps it back. Only a finished horizontal drag returns true; every other event
     * returns false, so taps and vertical scrolls reach the children.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the DrawerLayout from intercepting this gesture and locks the right drawer
                // open, so the panel, not the drawer, handles the drag.
                assetMenuManager.drawerLayout.requestDisallowInterceptTouchEvent(true);
                assetMenuManager.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, Gravity.RIGHT);
                verticalMove = false;
                horizontalMove = false;
                touchMoved = false;

                // Example: a panel x of 100 and a raw x of 400 give an offset of -300, so a later
                // raw x of 460 maps to a panel position of 160.
                downOffsetX = RelativeAssetSlideMenu.this.getX() - ev.getRawX();
                downX = ev.getX();
                downY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                touchMoved = true;
                deltaX = ev.getX() - downX;
                deltaY = ev.getY() - downY;

                if (deltaX != 0 || deltaY != 0) {
                    // A leftward drag while the panel already sits at its left edge cannot move it
                    // further, so the swipe state is reset and nothing is translated.
                    if (deltaX != 0 && RelativeAssetSlideMenu.this.getX() == RelativeAssetSlideMenu.this.getLeft() && deltaX < 0) {
                        assetMenuManager.resetSwipe();
                        break;
                    }

                    int xPos = (int) (ev.getRawX() + downOffsetX);
                    // Clamped so the panel never moves left of its layout position.
                    if (xPos < RelativeAssetSlideMenu.this.getLeft()) {
                        xPos = RelativeAssetSlideMenu.this.getLeft();
                    }

                    // Ties count as horizontal. Each sample sets the flag for its dominant axis,
                    // and flags stay set until the next DOWN, so a gesture that was ever
                    // horizontal keeps translating.
                    if (Math.abs(deltaX) >= Math.abs(deltaY)) {
                        horizontalMove = true;
                    } else {
                        verticalMove = true;
                    }

                    if (horizontalMove) {
                        // Scrolling is turned off during a sideways drag so the content does not
                        // scroll at the same time.
                        scrollView.setEnableScrolling(false);
                        RelativeAssetSlideMenu.this.setTranslationX(xPos);
                    } else if (verticalMove) {
                        scrollView.setEnableScrolling(true);
                        assetMenuManager.resetSwipe();
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL: {
                int cancelX = (int) (ev.getRawX() + downOffsetX);
                if (cancelX < RelativeAssetSlideMenu.this.getLeft()) {
                    cancelX = RelativeAssetSlideMenu.this.getLeft();
                }

                // Example: with a width of 800 the threshold is 200, so a release at 250 slides
                // the panel out and closes the menu, while 150 animates it back to its left edge.
                if (cancelX > 0 && cancelX >= RelativeAssetSlideMenu.this.getWidth() / 4) {
                    RelativeAssetSlideMenu.this.animate().x(RelativeAssetSlideMenu.this.getRight()).setDuration(100).start();
                    assetMenuManager.closeMenu(false);
                } else {
                    RelativeAssetSlideMenu.this.animate().x(RelativeAssetSlideMenu.this.getLeft()).setDuration(100).start();
                }
                assetMenuManager.resetSwipe();
                break;
            }

            case MotionEvent.ACTION_UP:
                assetMenuManager.resetSwipe();
                // Taps and vertical drags fall through and return false, so children still receive
                // the click or scroll.
                if (!touchMoved || !horizontalMove) {
                    break;
                }

                int xPos = (int) (ev.getRawX() + downOffsetX);
                if (xPos < RelativeAssetSlideMenu.this.getLeft()) {
                    xPos = RelativeAssetSlideMenu.this.getLeft();
                }

                if (xPos > 0 && xPos >= RelativeAssetSlideMenu.this.getWidth() / 4) {
                    RelativeAssetSlideMenu.this.animate().x(RelativeAssetSlideMenu.this.getRight()).setDuration(100).start();
                    assetMenuManager.closeMenu(false);
                } else {
                    RelativeAssetSlideMenu.this.animate().x(RelativeAssetSlideMenu.this.getLeft()).setDuration(100).start();
                }

                scrollView.setEnableScrolling(true);
                // Consumes the final UP of a horizontal drag so children do not treat it as a
                // click.
                return true;
        }
        return false;
    }

    /**
     * Binds each related asset to a cover image and title. Items are read from the enclosing
     * relativeAssets field, so the adapter shows whatever that list holds when notified.
     */
    final class RelativeAssetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater = LayoutInflater.from(getContext());
        private View.OnClickListener clickListener;

        public RelativeAssetAdapter(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View contentView = inflater.inflate(R.layout.relative_assets_item, viewGroup, false);
            return new AssetViewHolder(contentView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AssetViewHolder viewHolder = (AssetViewHolder) holder;
            // Loaded through the panel's RequestManager with the launcher icon as placeholder,
            // centre-cropped like the main cover.
            imageLoader.load(relativeAssets.get(position).getCoverUrl())
                    .centerCrop()
                    .placeholder(R.drawable.ic_launcher)
                    .into(viewHolder.coverView);
            viewHolder.titleText.setText(relativeAssets.get(position).getTitle());
            viewHolder.itemView.setOnClickListener(clickListener);
            // The adapter position is stored as the tag, which itemClickListener uses to look up
            // the asset.
            viewHolder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the recycler can be attached before any data
            // arrives.
            return relativeAssets != null ? relativeAssets.size() : 0;
        }

        /**
         * Clears the Glide request for a recycled cover so a late load does not land on a holder
         * rebound to another asset.
         */
        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            if (holder instanceof AssetViewHolder) {
                Glide.with(((AssetViewHolder) holder).coverView).clear(((AssetViewHolder) holder).coverView);
            }
        }

        public final class AssetViewHolder extends RecyclerView.ViewHolder {
            private ImageView coverView;
            private TextView titleText;

            public AssetViewHolder(View itemView) {
                super(itemView);
                coverView = itemView.findViewById(R.id.relativeImg);
                titleText = itemView.findViewById(R.id.relativeAssetTitle);
            }
        }
    }

    /**
     * Grid whose measured height is computed from its item count rather than from its children, so
     * a non-scrolling RecyclerView inside the scroll view shows all rows.
     */
    public class WrapGridLayoutManager extends GridLayoutManager {
        private int itemHeight = ScreenUtils.dpToPx(260);

        public WrapGridLayoutManager(Context context, int spanCount) {
            // The spanCount argument is ignored; the grid always has three columns.
            super(context, 3);
        }

        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            // One fixed-height row for every started span
            int totalHeight = 0;
            // Example: 7 items in 3 columns start rows at indexes 0, 3 and 6, giving 3 ×
            // ScreenUtils.dpToPx(260); 0 items give a height of 0.
            int count = getItemCount();
            for (int i = 0; i < count; i++) {
                if (i % getSpanCount() == 0) {
                    totalHeight += itemHeight;
                }
            }
            // Width is taken from the spec size as given, whatever its mode.
            setMeasuredDimension(MeasureSpec.getSize(widthSpec), totalHeight);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // An IndexOutOfBoundsException during layout is caught and printed, leaving that
            // layout pass unfinished instead of crashing the app.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        /**
         * Vertical scrolling is off so the enclosing scroll view handles all vertical movement.
         */
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }
}
