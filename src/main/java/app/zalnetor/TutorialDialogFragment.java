/*
 * Full-screen dialog that pages through tutorial pages taken from the app's asset folders.
 * bindViews builds the page list from pageSet (0 for the first folder, 1 for the second, -1 for
 * both) and from the current orientation. It then installs the pager adapter, the tab controller,
 * the page callback and the button listeners. A configuration change inflates and binds a fresh
 * layout, so the orientation-specific folder is read again. pageSet must be set before the view is
 * created, and the host must be an ZalneTorBase, which dismissal casts to.
 */
package app.zalnetor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import parser.ManifestParser;
import app.ui.TabPagerController;

import com.google.android.material.tabs.TabLayout;

import jaltetix.com.einkbox.R;

import java.io.IOException;
import java.util.ArrayList;

public class TutorialDialogFragment extends DialogFragment {
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public Button nextButton;
    public Button skipButton;
    public ImageButton closeButton;
    public ArrayList pages;
    public int pageSet;
    public int currentPage = 0;

    /**
     * Lists the folder's asset names and turns each into an AssetItem path, in listing order; a
     * null listing or an IOException yields an empty or partial list instead of an error.
     */
    public static ArrayList loadAssetPages(FragmentActivity activity, String folder) {
        ArrayList arrayList = new ArrayList();
        try {
            String[] names = activity.getAssets().list(folder);
            if (names != null) {
                for (String name : names) {
                    String uri = "file:///android_asset/" + folder + "/" + name;
                    AssetItem assetItem = new AssetItem();
                    assetItem.uri = uri;
                    arrayList.add(assetItem);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    public final void bindViews(View view) {
        this.viewPager = (ViewPager2) view.findViewById(R.id.viewPager);
        this.tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        this.nextButton = (Button) view.findViewById(R.id.nextButton);
        this.closeButton = (ImageButton) view.findViewById(R.id.closeButton);
        Button button = (Button) view.findViewById(R.id.skipButton);
        this.skipButton = button;
        button.setOnClickListener(new TutorialClickListener(this, 0));
        this.pages = new ArrayList();
        int orientation = getActivity().getResources().getConfiguration().orientation;
        // Orientation value 2 is landscape in Configuration; every other value picks the portrait
        // folder.
        String suffix = orientation == 2 ? "landscape-zh-TW" : "portrait-zh-TW";
        int pageSet = this.pageSet;
        int size = 0;
        if (pageSet == 0 || pageSet == -1) {
            this.pages.addAll(loadAssetPages(getActivity(), "01-custom-tab-display/" + suffix));
            // size counts the first folder's pages only when both sets are shown, and it becomes
            // the page index at which skip appears; e.g. 5 first-set pages let skip show from
            // position 5. Otherwise size stays 0, and the listener keeps skip hidden anyway.
            if (this.pageSet == -1) {
                size = this.pages.size();
            }
        }
        if (pageSet == 1 || pageSet == -1) {
            this.pages.addAll(loadAssetPages(getActivity(), "02-ai-search/" + suffix));
        }
        TutorialPageAdapter adapter = new TutorialPageAdapter();
        adapter.pages = this.pages;
        this.viewPager.setAdapter(adapter);
        new TabPagerController(this.tabLayout, this.viewPager, true, new ManifestParser(22)).setup();
        // registers the page callback on the pager
        this.viewPager.registerOnPageChangeCallback(new PageChangeListener(this, size));
        this.viewPager.setCurrentItem(this.currentPage, false);
        // Sets the button text from currentPage for this binding, using the same rule as the page
        // callback.
        if (this.currentPage < this.pages.size() - 1) {
            this.nextButton.setText(R.string.next_page);
        } else {
            this.nextButton.setText(R.string.finish);
        }
        this.nextButton.setOnClickListener(new TutorialClickListener(this, 1));
        this.closeButton.setOnClickListener(new TutorialClickListener(this, 2));
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        View view = getView();
        // The old view is detached from its parent before a new layout replaces the dialog's
        // content.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        View inflate = getLayoutInflater().inflate(R.layout.feature_dialog_webview_pager, null);
        if (getDialog() != null) {
            getDialog().setContentView(inflate);
        }
        // Rebinding creates a new adapter and new listeners, and reloads the pages for the new
        // orientation.
        bindViews(inflate);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment.STYLE_NORMAL, themed light with no action bar.
        setStyle(0, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.feature_dialog_webview_pager, viewGroup, false);
        bindViews(inflate);
        return inflate;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        ((ZalneTorBase) getActivity()).maybeShowFeedback(true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
                window.setLayout(-1, -1);
            }
        }
    }
}
