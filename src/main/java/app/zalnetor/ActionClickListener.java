/*
 * Handles three kinds of clicks chosen by type, and target and position mean something different
 * for each. Type 0 treats position as a menu string resource id and opens the matching tab on an
 * ZalneTorBase. Type 1 toggles an app's enabled flag in the FilterItemAdapter's preferences. Any
 * other type jumps the reader to a search result page.
 */
package app.zalnetor;

import android.content.SharedPreferences;
import android.view.View;

import ai.lightbox.FilterItemAdapter;
import app.dispatch2.TypedDelegate;
import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.domain.SourceType;
import com.ralrelix.ralrelix3.RalrelixAppSettingActivity;
import jaltetix.com.einkbox.R;
import reader.search.SearchResultAdapter;

public final class ActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int type;

    public final int position;

    public ActionClickListener(Object target, int position, int type) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
        case 0:
            ZalneTorBase actHiOrStore = (ZalneTorBase) target;
            // Each tab handler runs only when tabHelper finds a view for that source type, and it
            // receives that found view instead of the clicked one.
            if (position == R.string.menu_go_to_hi) {
                view = actHiOrStore.tabBar.findTabView(SourceType.HI.name());
                if (view != null)
                    actHiOrStore.onClickTabSubscriptionBtn(view);
            } else if (position == R.string.menu_go_to_store) {
                view = actHiOrStore.tabBar.findTabView(SourceType.STORE.name());
                if (view != null)
                    actHiOrStore.onClickBackStore(view);
            } else if (position == R.string.menu_go_to_library) {
                view = actHiOrStore.tabBar.findTabView(SourceType.SHOP.name());
                if (view != null)
                    actHiOrStore.onClickTabShopBtn(view);
            }
            break;

        case 1:
            FilterItemAdapter layoutOrderAdapter = (FilterItemAdapter) target;
            String pkgName = ((AppInfoItem) layoutOrderAdapter.items.get(position)).appInfo.packageName;
            // The flag is keyed by package name and defaults to the adapter's checkedAll value
            // when unset; it is inverted and saved with apply.
            boolean value = ((SharedPreferences) layoutOrderAdapter.clickOrPrefs).getBoolean(pkgName, layoutOrderAdapter.checkedAll);
            ((SharedPreferences) layoutOrderAdapter.clickOrPrefs).edit().putBoolean(pkgName, !value).apply();

            // After each toggle, when the adapter has a context, the settings screen's master
            // switch is set to whether all apps are now enabled.
            TypedDelegate settingCallback = (TypedDelegate) layoutOrderAdapter.context;
            if (settingCallback != null) {
                boolean allEnabled = layoutOrderAdapter.isAllAppsEnabled();
                ((RalrelixAppSettingActivity) settingCallback.delegate).toggleSwitch.setChecked(allEnabled);
            }
            break;

        default:
            // Here target is a SearchResultAdapter and position is a page; the search menu is
            // hidden and the pages are refreshed before goToPage.
            ReaderActivity actReader = (ReaderActivity) ((SearchResultAdapter) target).contextRef.get();
            actReader.hideSearchMenu();
            actReader.refreshPages();
            actReader.goToPage(position);
            break;
        }
    }

}
