/*
 * Keeps the ordered list of BoxTabInfo entries that decides which source tabs appear in the box
 * tab bar and in what order. loadTabs must run first. It captures the container's child views into
 * tabViews and builds tabInfos from saved JSON or from defaults, with each tabIndex equal to a
 * SourceType ordinal. refreshTabContainer then re-adds only the visible tab views in list order.
 * updatePreview paints bitmap snapshots of the visible tabs into a separate preview row.
 */
package app.melbera;

import sorting.BookComparator;
import com.ralrelix.domain.SourceType;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import jaltetix.com.einkbox.R;
import jaltetix.com.einkbox.menu.BoxTabInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class BoxTabManager {
    /**
     * Held weakly so that the manager does not keep the activity alive.
     */
    public final WeakReference activityRef;
    public LinearLayout previewLayout;
    public LinearLayout tabContainer;
    public List tabInfos = new ArrayList();
    /**
     * Snapshot of the container's children in their original layout order, taken in loadTabs.
     * refreshTabContainer reorders the container but never this array, so a tabIndex always points
     * at the same view.
     */
    public View[] tabViews;

    public BoxTabManager(AppCompatActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    /**
     * Rebuilds the preview row from scratch on every call, in the order of the given list. It
     * skips hidden entries and does nothing while previewLayout is still null.
     */
    public final void updatePreview(List list) {
        LinearLayout preview = this.previewLayout;
        if (preview != null) {
            preview.removeAllViews();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                BoxTabInfo tabInfo = (BoxTabInfo) it.next();
                if (tabInfo.isVisible()) {
                    View tabView = this.tabViews[tabInfo.getTabIndex()];
                    LinearLayout tabLayout = (LinearLayout) tabView;
                    LinearLayout childLayout = (LinearLayout) tabLayout.getChildAt(0);
                    // Each tab view must be a LinearLayout whose first child is a LinearLayout
                    // carrying the selected state. That state is cleared only while drawing and
                    // restored right after, so the preview shows every tab unselected without
                    // changing the real bar.
                    boolean wasSelected = childLayout.isSelected();
                    if (wasSelected) {
                        childLayout.setSelected(false);
                    }
                    // draw the tab unselected into a bitmap for the preview
                    Bitmap bitmap = null;
                    int width = tabView.getWidth();
                    int height = tabView.getHeight();
                    // A view that has not been laid out yet has a width or height of 0, and
                    // Bitmap.createBitmap would throw on that size, so such a tab gets no preview
                    // image.
                    if (!(width == 0 || height == 0)) {
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        tabView.draw(new Canvas(bitmap));
                    }
                    if (wasSelected) {
                        childLayout.setSelected(true);
                    }
                    if (bitmap != null) {
                        ImageView bitmapImage = new ImageView(tabView.getContext());
                        bitmapImage.setImageBitmap(bitmap);
                        this.previewLayout.addView(bitmapImage);
                    }
                }
            }
        }
    }

    /**
     * Maps a source type string to its localized tab label by comparing it with each constant's
     * toString(). Any other value gives an empty string.
     */
    public final String getTabTitle(String sourceTypeRaw) {
        return sourceTypeRaw.equals(SourceType.HI.toString()) ? ((AppCompatActivity) this.activityRef.get()).getString(R.string.tab_hi) :
               sourceTypeRaw.equals(SourceType.STORE.toString()) ? ((AppCompatActivity) this.activityRef.get()).getString(R.string.tab_store) :
               sourceTypeRaw.equals(SourceType.SHOP.toString()) ? ((AppCompatActivity) this.activityRef.get()).getString(R.string.tab_shop) :
               sourceTypeRaw.equals(SourceType.AI.toString()) ? ((AppCompatActivity) this.activityRef.get()).getString(R.string.tab_ai) :
               sourceTypeRaw.equals(SourceType.BOX.toString()) ? ((AppCompatActivity) this.activityRef.get()).getString(R.string.tab_box) :
               sourceTypeRaw.equals(SourceType.PERSONAL.toString()) ? ((AppCompatActivity) this.activityRef.get()).getString(R.string.tab_personal) :
               "";
    }

    /**
     * Returns the view of the first entry whose name matches, which is visible and whose tabIndex
     * is within tabViews. Otherwise it returns null.
     */
    public final View findTabView(String tabName) {
        for (BoxTabInfo tabInfo : (List<BoxTabInfo>) this.tabInfos) {
            if (tabName.equals(tabInfo.getName())) {
                int tabIndex = tabInfo.getTabIndex();
                if (tabIndex >= 0 && tabIndex < this.tabViews.length && tabInfo.isVisible()) {
                    return this.tabViews[tabIndex];
                }
            }
        }
        return null;
    }

    // 載入 tab 設定
    public final void loadTabs() {
        AppCompatActivity activity = (AppCompatActivity) this.activityRef.get();
        this.tabContainer = activity.findViewById(R.id.boxTabContainerGroup);
        int tabCount = SourceType.values().length;
        // The array is sized by the container's child count, not by the number of SourceType
        // values, so every tabIndex used later must be below that count.
        this.tabViews = new View[this.tabContainer.getChildCount()];
        for (int i = 0; i < this.tabContainer.getChildCount(); i++) {
            this.tabViews[i] = this.tabContainer.getChildAt(i);
        }

        SharedPreferences preferences = activity.getSharedPreferences("BOX_TAB_SETTING", 0);
        // An empty or missing value keeps tabInfos as it was, so on a first load the default
        // branch below runs. Malformed JSON is caught and printed, which also leaves the list
        // unchanged.
        String tabInfoList = preferences.getString("tabInfoList", "");
        if (!TextUtils.isEmpty(tabInfoList)) {
            Gson gson = new Gson();
            try {
                this.tabInfos = (List) gson.fromJson(tabInfoList, new BoxTabInfoListToken().getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!this.tabInfos.isEmpty()) {
            // Saved entries are matched to SourceType by name, and their tabIndex is forced to the
            // constant's ordinal. For example, a saved entry with index 5 becomes index 3 if its
            // constant is now the fourth one.
            for (BoxTabInfo tabInfo : (List<BoxTabInfo>) this.tabInfos) {
                String name = tabInfo.getName();
                for (SourceType sourceType : SourceType.values()) {
                    if (sourceType.name().equals(name)) {
                        int ordinal = sourceType.ordinal();
                        if (tabInfo.getTabIndex() != ordinal) {
                            tabInfo.setTabIndex(ordinal);
                        }
                        break;
                    }
                }
            }

            // Entries whose name matches no current SourceType are collected first and removed
            // afterwards, because removing inside the for-each loop would throw
            // ConcurrentModificationException.
            List removedTabs = new ArrayList();

            for (BoxTabInfo tabInfo : (List<BoxTabInfo>) this.tabInfos) {
                boolean found = false;
                for (SourceType sourceType : SourceType.values()) {
                    if (tabInfo.getName().equals(sourceType.name())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    removedTabs.add(tabInfo);
                }
            }

            if (removedTabs.size() > 0) {
                this.tabInfos.removeAll(removedTabs);
            }

            // Each SourceType missing from the saved list gets a new visible entry, using its
            // ordinal idx as both tabIndex and sortIndex. This happens only when the container has
            // a child at that position that is not GONE.
            int idx = 0;
            List addedTabs = new ArrayList();
            for (SourceType sourceType : SourceType.values()) {
                boolean tabInfoFound = false;
                Iterator it = this.tabInfos.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    if (((BoxTabInfo) it.next()).getName().equals(sourceType.name())) {
                        tabInfoFound = true;
                        break;
                    }
                }
                if (!tabInfoFound) {
                    View tabContainer = this.tabContainer.getChildAt(idx);
                    if (tabContainer != null && tabContainer.getVisibility() != View.GONE) {
                        String st = sourceType.name();
                        String tabTitle = getTabTitle(st);
                        addedTabs.add(new BoxTabInfo(tabTitle, st, idx, idx, true));
                    }
                }
                idx++;
            }

            if (addedTabs.size() > 0) {
                this.tabInfos.addAll(addedTabs);
            }

            // BookComparator with mode 9 orders the merged list. refreshTabContainer and
            // updatePreview later follow this order.
            Collections.sort(this.tabInfos, new BookComparator(9));

        } else {
            // With nothing saved, defaults are built with one entry per SourceType whose container
            // child is not GONE. idx has already been advanced, so idx - 1 is the ordinal, while
            // sortIndex counts only the kept entries. STORE, SHOP and HI start hidden. For
            // example, if the second child is GONE, the third constant gets tabIndex 2 and
            // sortIndex 1.
            int idx = 0;
            int sortIndex = 0;
            for (SourceType sourceType : SourceType.values()) {
                String st = sourceType.name();
                String tabTitle = getTabTitle(st);
                View tabContainer = this.tabContainer.getChildAt(idx++);
                if (tabContainer.getVisibility() != View.GONE) {
                    boolean visible = true;

                    if (st.equals(SourceType.STORE.name()) || st.equals(SourceType.SHOP.name()) || st.equals(SourceType.HI.name())) {
                        visible = false;
                    }

                    this.tabInfos.add(new BoxTabInfo(tabTitle, st, idx - 1, sortIndex, visible));
                    sortIndex++;
                }
            }
        }
    }

    /**
     * Removes every child and re-adds only visible views in tabInfos order. Hidden tabs stay in
     * tabViews, so a later refresh can show them again.
     */
    public final void refreshTabContainer() {
        this.tabContainer.removeAllViews();
        for (BoxTabInfo tabInfo : (List<BoxTabInfo>) this.tabInfos) {
            if (tabInfo.isVisible()) {
                View view = this.tabViews[tabInfo.getTabIndex()];
                this.tabContainer.addView(view);
            }
        }
    }
}
