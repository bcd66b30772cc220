/*
 * Shows the category chooser as a full-window dialog, with a tab bar over a pager whose tabs
 * depend on the box focus type taken from the arguments. onCreateView picks the tab titles
 * together with a parallel array of category types, passes the titles to a CategoryPagerAdapter
 * and links tabs to pages. It then restores the tab for the category type saved for this focus
 * type. For focus type 1 with nothing saved, it instead opens the custom tab when a category tag
 * is stored for the current app and account.
 */
package app.melbera;

import app.adapter.ValueAdapter;
import app.zalnetor.ZalneTorBase;
import app.listeners.ButtonClickListener;
import app.ui.TabPagerController;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;

import jaltetix.com.einkbox.R;

import java.util.ArrayList;

public class CategoryPagerDialogFragment extends DialogFragment {
    public View rootView;
    public TabLayout tabLayout;
    public ViewPager2 pager;
    public int boxFocusType;
    public String[] tabTitles;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        dialog.requestWindowFeature(1);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(17170445);
        }
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.asset_box_category_pager_dialog, viewGroup, false);
        // The arguments must carry BOX_FOCUS_TYPE; if the fragment has no arguments, this line
        // throws.
        this.boxFocusType = this.getArguments().getInt("BOX_FOCUS_TYPE");
        this.tabLayout = this.rootView.findViewById(R.id.category_tab_layout);
        this.pager = this.rootView.findViewById(R.id.category_pager);
        // Swiping is disabled, so pages change only through the tabs, and up to three pages on
        // each side of the current one are kept alive.
        this.pager.setOffscreenPageLimit(3);
        this.pager.setUserInputEnabled(false);
        String preSortTitle = getActivity().getString(R.string.box_menu_pre_sort);
        String customTitle = getActivity().getString(R.string.asset_category_custom);
        String seriesTitle = getActivity().getString(R.string.box_menu_series);
        String libraryTitle = getActivity().getString(R.string.box_menu_library);
        String authorTitle = getActivity().getString(R.string.sort_author);
        String publisherTitle = getActivity().getString(R.string.sort_publisher);
        String magazineTitle = getActivity().getString(R.string.magazine);
        // Category type of each tab, used to restore the saved selection
        int[] tabTypes;
        // Only focus type 1 has the custom tab, at index 1; any focus type outside 1 to 4 gets the
        // magazine, author and publisher tabs.
        switch (this.boxFocusType) {
            case 1:
                this.tabTitles = new String[]{preSortTitle, customTitle, seriesTitle, magazineTitle, authorTitle, publisherTitle};
                tabTypes = new int[]{1, 0, 2, 6, 4, 5};
                break;
            case 2:
                this.tabTitles = new String[]{magazineTitle, libraryTitle, authorTitle, publisherTitle};
                tabTypes = new int[]{6, 3, 4, 5};
                break;
            case 3:
                this.tabTitles = new String[]{preSortTitle, seriesTitle, magazineTitle, authorTitle, publisherTitle};
                tabTypes = new int[]{1, 2, 6, 4, 5};
                break;
            case 4:
                this.tabTitles = new String[]{libraryTitle};
                tabTypes = new int[]{3};
                break;
            default:
                this.tabTitles = new String[]{magazineTitle, authorTitle, publisherTitle};
                tabTypes = new int[]{6, 4, 5};
        }
        CategoryPagerAdapter pagerAdapter = new CategoryPagerAdapter(this);
        pagerAdapter.preSortTitle = preSortTitle;
        pagerAdapter.customTitle = customTitle;
        pagerAdapter.seriesTitle = seriesTitle;
        pagerAdapter.libraryTitle = libraryTitle;
        pagerAdapter.authorTitle = authorTitle;
        pagerAdapter.publisherTitle = publisherTitle;
        pagerAdapter.magazineTitle = magazineTitle;
        pagerAdapter.tabTitles = this.tabTitles;
        pagerAdapter.boxFocusType = this.boxFocusType;
        this.pager.setAdapter(pagerAdapter);
        new TabLayoutMediator(this.tabLayout, this.pager, false, new ValueAdapter(this, 13)).attach();
        SharedPreferences prefs = this.getActivity().getSharedPreferences("ASSET_CATEGORY_SETTING",Context.MODE_PRIVATE);
        // The value read is a category type, not a tab position. -1 means nothing is saved, and a
        // focus type outside 1 to 5 reads no key at all.
        int selectedTabIndex = -1;
        switch (this.boxFocusType) {
            case 1:
                selectedTabIndex = prefs.getInt("categoryBuyType", -1);
                break;
            case 2:
                selectedTabIndex = prefs.getInt("categoryLendType", -1);
                break;
            case 3:
                selectedTabIndex = prefs.getInt("categorySubscriptionType", -1);
                break;
            case 4:
                selectedTabIndex = prefs.getInt("categoryCollectType", -1);
                break;
            case 5:
                selectedTabIndex = prefs.getInt("categoryExpireType", -1);
        }
        if (selectedTabIndex != -1) {
            // The saved type is looked up in tabTypes. For example, focus type 1 with saved type 6
            // finds index 3 and selects the magazine tab, while a type absent from this focus
            // type's tabs selects nothing.
            for (int i = 0; i < tabTypes.length; ++i) {
                if (tabTypes[i] == selectedTabIndex) {
                    this.tabLayout.getTabAt(i).select();
                }
            }
        } else if (this.boxFocusType == 1) {
            ZalneTorBase activity = (ZalneTorBase) getActivity();
            String appKey = "";
            String accountKey = "";
            // The app and account are searched only when the activity's boxType is 1, and the loop
            // keeps the last book whose key equals the app id.
            if (activity.boxType == 1) {
                PlaybackTimeline timeline = PlaybackTimeline.getInstance();
                timeline.loadBooks();
                ArrayList<BookEntry> books = timeline.entries;
                if (books != null && books.size() != 0) {
                    for (BookEntry book : books) {
                        if ("ralrelix".equals(book.bookKey)) {
                            appKey = book.bookKey;
                            accountKey = book.bookSession.accountId;
                        }
                    }
                }
            }
            String categoryTag = activity.getSharedPreferences("CATEGORY_TAG_SELECTED",Context.MODE_PRIVATE)
                    .getString(appKey + ":" + accountKey, "-1");
            // A stored tag other than "-1" selects tab 1, which for focus type 1 is the custom
            // category tab.
            if (!"-1".equals(categoryTag)) {
                this.tabLayout.getTabAt(1).select();
            }
        }
        this.rootView.findViewById(R.id.linear_category_page_background)
                .setOnClickListener(new ButtonClickListener(this, 7));
        return this.rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.getDialog() != null) {
            Window window = this.getDialog().getWindow();
            if (window != null) {
                // The window fills the screen in both directions, and a dimAmount of 0 leaves the
                // content behind it undimmed.
                window.setLayout(-1, -1);
                window.setSoftInputMode(48);
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0.0F;
                window.setAttributes(params);
            }
        }
    }
}
