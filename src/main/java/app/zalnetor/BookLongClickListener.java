/*
 * Handles long presses in one of two modes chosen by kind. Mode 0 lifts a book cover out of an AI
 * search list. It copies the pressed ImageView into a translucent full-screen overlay at the same
 * screen position and enlarges the copy. It then fades in a rounded menu beside the copy, with
 * "similar books" and, when the asset has a series number, "series books"; both entries and the
 * overlay share one DeferredTask. Any other kind treats the view's tag as an app package name and
 * toggles a shared AssetMenuPopup held on PelteToActivity. Every path returns true, so the press
 * is always consumed.
 */
package app.zalnetor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.assetupdate.PackageRecords;
import app.assettags.AssetMenuPopup;
import app.listeners.ButtonClickListener;

import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.vo.AiAsset;

import jaltetix.com.einkbox.R;

public final class BookLongClickListener implements View.OnLongClickListener {
    /**
     * Both fields are fixed at construction: target must be an AiSearchController for kind 0 and a
     * PelteToActivity for any other kind, or the cast in onLongClick throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public BookLongClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (this.kind) {
            case 0:
                AiSearchController controller = (AiSearchController) this.target;
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((AppCompatActivity) controller.activityRef.get()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;
                int height = displayMetrics.heightPixels;
                int[] location = new int[2];
                // The pressed view's screen coordinates are reused as the copy's margins, so the
                // copy lands over the original.
                v.getLocationOnScreen(location);
                int top = location[1];
                int bottom = top + v.getHeight();
                int x2 = location[0];
                int y2 = location[1];
                int viewWidth = v.getWidth();
                int viewHeight = v.getHeight();
                ViewGroup rootView = (ViewGroup) v.getRootView();
                // Only ImageViews get the menu, but other views still consume the press; the
                // view's tag must be an AiAsset.
                if (rootView != null && (v instanceof ImageView)) {
                    AiAsset asset = (AiAsset) v.getTag();
                    RelativeLayout relativeLayout = new RelativeLayout((Context) controller.activityRef.get());
                    relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                    // 0x50000000 in ARGB is a partly transparent black; being clickable, the layer
                    // takes touches that would otherwise reach the list beneath.
                    relativeLayout.setBackgroundColor(1342177280);
                    relativeLayout.setClickable(true);
                    Drawable drawable = ((ImageView) v).getDrawable();
                    ImageView imageView = new ImageView((Context) controller.activityRef.get());
                    imageView.setId(View.generateViewId());
                    imageView.setImageDrawable(drawable);
                    // Same size and offset as the original, so before the animation starts the
                    // copy covers it exactly.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
                    layoutParams.leftMargin = x2;
                    layoutParams.topMargin = y2;
                    imageView.setLayoutParams(layoutParams);
                    float density = ((AppCompatActivity) controller.activityRef.get()).getResources().getDisplayMetrics().density;
                    // A 10 dp radius shared by the copy's clip outline and the menu background,
                    // e.g. 30 px at density 3.
                    float cornerRadius = density * 10.0f;
                    imageView.setOutlineProvider(new RoundedOutlineProvider(cornerRadius));
                    imageView.setClipToOutline(true);
                    LinearLayout linearLayout = new LinearLayout((Context) controller.activityRef.get());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setId(View.generateViewId());
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius(cornerRadius);
                    gradientDrawable.setColor(-2171170);
                    linearLayout.setBackground(gradientDrawable);
                    GradientDrawable dividerDrawable = new GradientDrawable();
                    dividerDrawable.setShape(GradientDrawable.RECTANGLE);
                    // Only the height matters for a vertical list's divider: 1 dp truncated to
                    // whole pixels, so 2 px at density 2.75.
                    dividerDrawable.setSize(0, (int) (((AppCompatActivity) controller.activityRef.get()).getResources().getDisplayMetrics().density * 1.0f));
                    dividerDrawable.setColor(-2139062132);
                    linearLayout.setDividerDrawable(dividerDrawable);
                    linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                    View seriesView;
                    // The series entry is added only for a non-empty series number, and it is
                    // added first, so it sits above the similar-books entry.
                    if (!TextUtils.isEmpty(asset.getSeriesNo())) {
                        seriesView = AiSearchController.createKeywordView(controller, ((AppCompatActivity) controller.activityRef.get()).getString(R.string.ai_view_series_books), R.drawable.ai_search_series_books);
                        linearLayout.addView(seriesView);
                    } else {
                        seriesView = null;
                    }
                    View anyView = AiSearchController.createKeywordView(controller, ((AppCompatActivity) controller.activityRef.get()).getString(R.string.ai_view_similar_books), R.drawable.ai_search_similar_books);
                    linearLayout.addView(anyView);
                    // The menu is 250 dp wide (500 px at density 2), and its height wraps the
                    // entries.
                    int applyDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250.0f, ((AppCompatActivity) controller.activityRef.get()).getResources().getDisplayMetrics());
                    RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(applyDimension, -2);
                    int x3 = (v.getWidth() / 2) + x2;
                    int y3 = (v.getHeight() / 2) + y2;
                    // Half of the 10% growth from the 1.1 scale, so the menu edge follows the
                    // enlarged cover; e.g. a 200 px cover gives (int)(20.0000048 / 2) = 10 px.
                    int menuOffset = (int) ((viewWidth * 0.100000024f) / 2.0f);
                    int menuGap = (int) (((AppCompatActivity) controller.activityRef.get()).getResources().getDisplayMetrics().density * 16.0f);
                    // 選單依封面中心所在的半邊，對齊封面左或右緣、顯示於封面下方或上方
                    if (x3 < width / 2) {
                        // Example: on a 1080 px wide screen, a 200 px cover at x2 = 100 has its
                        // centre at 200 < 540, so the menu's left edge aligns with the cover's and
                        // shifts 10 px further left.
                        menuParams.addRule(RelativeLayout.ALIGN_LEFT, imageView.getId());
                        menuParams.leftMargin = -menuOffset;
                    } else {
                        menuParams.addRule(RelativeLayout.ALIGN_RIGHT, imageView.getId());
                        menuParams.rightMargin = -menuOffset;
                    }
                    if (y3 < height / 2) {
                        // Upper half: the menu's top sits menuGap below the cover's bottom,
                        // measured from the top of the screen.
                        menuParams.topMargin = bottom + menuGap;
                    } else {
                        menuParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, imageView.getId());
                        // Example: on a 2000 px tall screen with the cover at y2 = 1500 and
                        // density 2, bottomMargin is 500 + 32 = 532, so the menu ends at 1468,
                        // which is 32 px above the cover.
                        menuParams.bottomMargin = (height - y2) + menuGap;
                    }
                    linearLayout.setLayoutParams(menuParams);
                    relativeLayout.addView(imageView);
                    relativeLayout.addView(linearLayout);
                    // Transparent before it is attached, so the menu appears only through the fade
                    // below.
                    linearLayout.setAlpha(0.0f);
                    rootView.addView(relativeLayout);
                    // The original is hidden so only the enlarged copy shows; the DeferredTask
                    // also receives this original view.
                    v.setVisibility(View.INVISIBLE);
                    // Scales about the view's default centre pivot over 200 ms, matching
                    // menuOffset's growth on each side.
                    imageView.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200L).start();
                    linearLayout.animate().alpha(1.0f).setDuration(200L).start();
                    DeferredTask deferredTask = new DeferredTask(imageView, rootView, relativeLayout, v);
                    // Tapping the backdrop and tapping either entry share this one task; the
                    // similar-books entry uses ClickHandler kind 0 and the series entry kind 1.
                    relativeLayout.setOnClickListener(new ButtonClickListener(deferredTask, 2));
                    anyView.setOnClickListener(new ClickHandler(this, asset, deferredTask, 0));
                    if (seriesView != null) {
                        seriesView.setOnClickListener(new ClickHandler(this, asset, deferredTask, 1));
                    }
                }
                return true;
            default:
                PelteToActivity mPelteToActivity = (PelteToActivity) this.target;
                // The tag must be the package name of the app that was pressed.
                String packageName = (String) v.getTag();
                try {
                    // System packages get no popup.
                    if (PackageRecords.isSystemPackage(mPelteToActivity.getPackageManager().getPackageInfo(packageName, 0)))
                        return true;
                } catch (Exception e) {
                    // A failed lookup, such as a package that is not installed, is logged, and the
                    // popup is still shown.
                    e.printStackTrace();
                }
                // Created once and kept on the activity, so later presses reuse the same popup.
                if (mPelteToActivity.boxTab == null) {
                    mPelteToActivity.boxTab = new AssetMenuPopup(mPelteToActivity);
                    mPelteToActivity.boxTab.setOutsideTouchable(true);
                }
                // A press while the popup is open only closes it, so repeated presses toggle it.
                if (mPelteToActivity.boxTab.isShowing()) {
                    mPelteToActivity.boxTab.dismiss();
                    return true;
                }
                // Set on every show so the reused popup acts on this package and the activity's
                // current app list.
                mPelteToActivity.boxTab.packageName = packageName;
                mPelteToActivity.boxTab.installedApps = mPelteToActivity.allApps;
                // The offsets are in pixels, so the popup's position relative to the icon varies
                // with screen density.
                mPelteToActivity.boxTab.showAsDropDown(v, 130, -130);
                return true;
        }
    }

}
