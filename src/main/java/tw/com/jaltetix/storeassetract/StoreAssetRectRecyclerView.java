/*
 * Drives a collapsing store header from the scroll of a staggered grid and requests further pages
 * when the user reaches the end. On large screens each scroll delta moves the background image and
 * shrinks or grows two Space margins at fixed rates, hides or shows the library name, and switches
 * the NavigationToolBar between collapsed and expanded looks; on smaller screens the whole toolbar
 * slides up instead. When the last loaded item becomes visible and fewer items are loaded than the
 * total set through setTotalItemCount, a LoginCheckTask with a next-page callback is started and
 * loading stays true until a caller resets it. setManager and setNavigationToolBar must run before
 * the first scroll, because the listener uses their values unchecked.
 */
package tw.com.jaltetix.storeassetract;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import android.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralrelix.cipher.ScreenUtils;
import tw.com.jaltetix.r00.task.LoginCheckTask;

public class StoreAssetRectRecyclerView extends RecyclerView {

    private StaggeredGridLayoutManager staggeredManager;
    private boolean loading = false;
    /**
     * Total number of items the list can reach, set by callers; the scroll listener compares the
     * adapter's count against it to decide whether more pages exist.
     */
    private int totalItemCount;

    private ImageView bgImage;
    private TextView libraryNameView;
    private ViewGroup.LayoutParams mainCategoryParams;
    private Space mainCategoryMargin;
    private ViewGroup.LayoutParams categoryListParams;
    private Space categoryListMargin;


    private NavigationToolBar toolBar;

    /**
     * True only while the category list margin is fully open; updated on each large-screen scroll
     * event.
     */
    boolean expanded = true;
    private boolean isLargeScreen = false;
    /**
     * Kept as doubles so fractional steps such as dy * 0.45 accumulate across scroll events
     * instead of being lost; only the cast values reach the layout.
     */
    double bgImageOffset = 0.0;
    double mainCategoryHeight = 0.0;
    double categoryListHeight = 0.0;

    private int bgImageMaxHeight = 0;
    private int bgImageMinHeight = 0;
    private int libraryNameVisibleHeight = 0;
    int mainCategoryMaxMargin = 0;
    private int mainCategoryMinMargin = 0;
    int categoryListMaxMargin = 0;
    private int categoryListMinMargin = 0;


    /**
     * Reads the header dimensions once; both margin heights start at their maximum, so the header
     * begins fully expanded.
     */
    public StoreAssetRectRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bgImageMaxHeight = (int) context.getResources().getDimension(R.dimen.navigation_bar_image_bg_max_height);
        bgImageMinHeight= (int) context.getResources().getDimension(R.dimen.navigation_bar_image_bg_min_height);
        libraryNameVisibleHeight= (int) getResources().getDimension(R.dimen.navigation_bar_library_name_visible_checking_height);

        mainCategoryMaxMargin = (int) context.getResources().getDimension(R.dimen.navigation_bar_main_category_max_margin);
        mainCategoryMinMargin= (int) context.getResources().getDimension(R.dimen.navigation_bar_main_category_min_margin);
        mainCategoryHeight = mainCategoryMaxMargin;

        categoryListMaxMargin = (int) context.getResources().getDimension(R.dimen.navigation_bar_category_list_max_margin);
        categoryListMinMargin= (int) context.getResources().getDimension(R.dimen.navigation_bar_category_list_min_margin);
        categoryListHeight = categoryListMaxMargin;

        // Large and extra-large screen layouts both pass this check, since the size constants grow
        // in that order.
        final int screenSize = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;

        boolean isLargeScreen = screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        this.isLargeScreen = isLargeScreen;
        this.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Holds the greatest last-visible position across spans, refreshed on every scroll
            // event.
            int lastVisiblePosition = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (isLargeScreen) {
                    // The image moves at 0.6 of the scroll and is kept between 0 and
                    // bgImageMinHeight; for example dy = 100 adds 60 px of offset.
                    bgImageOffset = bgImageOffset + (dy * 0.6);
                    if (bgImageOffset <= 0) {
                        bgImageOffset = 0;
                    } else if (bgImageOffset >= bgImageMinHeight) {
                        bgImageOffset = bgImageMinHeight;
                    }
                    bgImage.setTranslationY(-(float) bgImageOffset);


                    // The margin shrinks at 0.45 of the scroll when moving down and grows when
                    // moving up; with a 200 px margin, dy = 100 leaves 155 px, and the value is
                    // then held between the min and max margins.
                    mainCategoryHeight = mainCategoryHeight - (dy * 0.45);
                    if (mainCategoryHeight <= mainCategoryMinMargin) {
                        mainCategoryHeight = mainCategoryMinMargin;
                    } else if (mainCategoryHeight >= mainCategoryMaxMargin) {
                        mainCategoryHeight = mainCategoryMaxMargin;
                    }
                        int margin = (int) mainCategoryHeight;
                        mainCategoryParams = mainCategoryMargin.getLayoutParams();
                        mainCategoryParams.height = margin;
                        mainCategoryMargin.setLayoutParams(mainCategoryParams);

                    // The library name is hidden while scrolling down once the margin reaches
                    // libraryNameVisibleHeight, and shown again while scrolling up at or above it,
                    // so a small jitter near the threshold does not flicker it.
                    if (dy > 0) {
                        if (mainCategoryHeight <= libraryNameVisibleHeight) {
                            toolBar.libraryNameView.setVisibility(View.GONE);
                            if (toolBar.marqueeButton != null) {
                                toolBar.marqueeButton.setVisibility(View.GONE);
                            }
                        }
                    } else if (dy < 0) {
                        if (mainCategoryHeight >= libraryNameVisibleHeight) {
                            toolBar.showLibraryName();
                            if (toolBar.marqueeButton != null) {
                                toolBar.marqueeButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    if (dy > 0) {
                        // collapsed is set before any animation starts, so later scroll events at
                        // the minimum margin do not start a second collapse.
                        if (mainCategoryHeight <= mainCategoryMinMargin && toolBar.collapsed == false) {
                            NavigationToolBar self = toolBar;
                            if (self.collapsed == false) {
                                self.collapsed = true;
                                // Pre-Lollipop devices and phones get an immediate colour change;
                                // tablets on Lollipop and later get a circular reveal centred on
                                // the main category button (moved down 20 dp) whose radius grows
                                // from the button's width to the section's width over 350 ms,
                                // after which the section is hidden.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                                        || !self.isTablet) {
                                    self.libraryNameView.setVisibility(View.GONE);
                                    self.navBtnSection.setBackgroundColor(self
                                            .getCurrentColor());
                                    self.applyTheme();
                                } else {
                                    final Button sb = self.mainCategorySection
                                            .getMainCategoryBtn();
                                    if (sb != null) {
                                        final int cx = sb.getWidth();
                                        final int cy = self.navBtnSection.getWidth();
                                        final int rx = (int) sb.getX() + sb.getWidth() / 2;
                                        final int ry = (int) sb.getY() + sb.getHeight() / 2
                                                + ScreenUtils.dpToPx(20);


                                        Animator anim = ViewAnimationUtils.createCircularReveal(
                                                self.navBtnSection,
                                                rx, // Center X (middle of the button)
                                                ry, // Center Y (middle of the button, shifted down)
                                                cx, // Starting radius
                                                cy); // End radius (Full width).

                                        anim.setDuration(350);
                                        anim.addListener(new Animator.AnimatorListener() {

                                            @Override
                                            public void onAnimationStart(Animator animation) {

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                self.navBtnSection.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animation) {

                                            }
                                        });

                                        anim.start();
                                    }
                                }
                            }

                            // Whichever way the collapse was shown, the main category button ends
                            // with the arrow background and aqua marine text.
                            final Button b = self.mainCategorySection.getMainCategoryBtn();
                            if (b != null) {
                                b.setBackground(self.imageManager
                                        .getDrawable(R.drawable.section_arrow));
                                b.setTextColor(ContextCompat
                                        .getColor(self.getContext(), R.color.aqua_marine));
                            }

                        }
                    } else if (dy < 0) {
                        // The margin was already clamped to at least its minimum, so any upward
                        // scroll while collapsed takes this branch and expands the toolbar.
                        if (mainCategoryHeight >= mainCategoryMinMargin && toolBar.collapsed == true) {
                            NavigationToolBar self = toolBar;
                            if (self.collapsed == true) {
                                self.collapsed = false;
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                                        || !self.isTablet) {
                                    self.navBtnSection
                                            .setBackgroundColor(self.isTablet ? Color.TRANSPARENT
                                                    : self.getCurrentColor());
                                    self.mainCategorySection
                                            .setBackgroundColor(self.isTablet ? Color.TRANSPARENT
                                                    : self.getCurrentColor());
                                    self.libraryNameView.setVisibility(View.VISIBLE);
                                } else {
                                    final Button sb = self.mainCategorySection
                                            .getMainCategoryBtn();
                                    if (sb != null) {
                                        sb.setBackgroundColor(self.getCurrentColor());
                                    }
                                    self.libraryNameView.setVisibility(View.VISIBLE);
                                    self.navBtnSection
                                            .setBackgroundColor(Color.TRANSPARENT);
                                }
                            }

                            final Button b = self.mainCategorySection.getMainCategoryBtn();
                            if (b != null) {
                                b.setBackgroundColor(Color.TRANSPARENT);
                                b.setTextColor(ContextCompat.getColor(self.getContext(),
                                        R.color.white));
                            }

                            toolBar.applyTheme();
                        }
                    }



                    // The category list margin follows the scroll at 0.6 of dy and is clamped
                    // between its min and max; for example dy = 50 takes 30 px off.
                    categoryListHeight = categoryListHeight - (dy * 0.6);
                    if (categoryListHeight <= categoryListMinMargin) {
                        categoryListHeight = categoryListMinMargin;
                    } else if (categoryListHeight >= categoryListMaxMargin) {
                        categoryListHeight = categoryListMaxMargin;
                    }
                        int listMargin = (int) categoryListHeight;
                        categoryListParams = categoryListMargin.getLayoutParams();
                        categoryListParams.height = listMargin;
                        categoryListMargin.setLayoutParams(categoryListParams);

                    // expanded is true only when the margin sits exactly at its maximum;
                    // refreshToolbar runs on every large-screen scroll event either way, so the
                    // context must be a StoreBaseActivity.
                    if (categoryListHeight == categoryListMaxMargin) {
                        expanded = true;
                        ((StoreBaseActivity) getContext()).refreshToolbar();
                    } else {
                        expanded = false;
                        ((StoreBaseActivity) getContext()).refreshToolbar();
                    }

                } else {

                    // On smaller screens the whole toolbar slides up one pixel per scrolled pixel,
                    // stopping at bgImageMinHeight.
                    bgImageOffset = bgImageOffset + dy;
                    if (bgImageOffset <= 0) {
                        bgImageOffset = 0;
                    } else if (bgImageOffset >= bgImageMinHeight) {
                        bgImageOffset = bgImageMinHeight;
                    }
                    toolBar.setTranslationY(-(float) bgImageOffset);

                }

                // This local count is the number of items loaded so far, while the field of the
                // same name holds the total that can be fetched; the adapter must be set before
                // scrolling.
                int totalItemCount = recyclerView.getAdapter().getItemCount();

                int[] firstVisibleItems = null;
                // A staggered grid reports one last-visible position per span; findMax picks the
                // furthest one.
                firstVisibleItems = staggeredManager.findLastVisibleItemPositions(firstVisibleItems);
                lastVisiblePosition= findMax(firstVisibleItems);


                // Another page is fetched only when no fetch is running, the final loaded item is
                // on screen and the total is not reached. loading is set here and cleared only
                // through setLoading, so callers must reset it once a page arrives or no further
                // pages are requested.
                if(!loading && (lastVisiblePosition + 1) == totalItemCount ){
                    if(totalItemCount < StoreAssetRectRecyclerView.this.totalItemCount){
                        loading = true;
                        // round the loaded count down to a multiple of 50
                        int page = recyclerView.getAdapter().getItemCount() / 50 * 50;

                        final StoreBaseActivity self = (StoreBaseActivity) getContext();
                        LoginCheckTask task = new LoginCheckTask(self);
                        task.setCallback(new StoreBaseActivity.NextPageCallback(self, task, page));
                        // The login check runs on the shared thread pool, and its NextPageCallback
                        // receives the rounded offset.
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);




                    }
                }

            }
        });
    }

    /**
     * Must be set before the first scroll event, since onScrolled reads positions from it without
     * a null check.
     */
    public void setManager(StaggeredGridLayoutManager manager){
        staggeredManager = manager;
    }

    public void setLoading(boolean loading){
        this.loading = loading;
    }

    public void setTotalItemCount(int count){
        totalItemCount = count;
    }

    /**
     * Caches the toolbar's image, name view and two margin Spaces; the scroll listener uses them
     * directly, so this must run before the first scroll.
     */
    public void setNavigationToolBar(NavigationToolBar toolBar) {
        this.toolBar = toolBar;
        this.toolBar = toolBar;
        this.bgImage = toolBar.getBgImg();
        this.libraryNameView = toolBar.getLibraryNameTV();
        mainCategoryMargin = toolBar.getMainCategoryMargin();
        categoryListMargin = toolBar.getCategoryListMargin();
    }


    /**
     * Returns the largest position, or 0 for an empty array; for [4, 7, 5] it returns 7.
     */
    public static int findMax(int[] lastPositions) {
        int max = 0;
        for (int i = 0; i < lastPositions.length; i++) {
            if (i == 0) {
                max = lastPositions[i];
            }
            else if (lastPositions[i] > max) {
                max = lastPositions[i];
            }
        }
        return max;
    }



    /** Scroll offset and the list's top/bottom padding (reset to their defaults when a new list is shown). */
    public int offset = 0;
    public int topPadding;
    public int bottomPadding;
    public int defaultTopPadding = 0;
    public int defaultBottomPadding = 0;
}
