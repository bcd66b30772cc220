package tw.com.jaltetix.storeassetract;

import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ralrelix.domain.AssetMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * The book page of the store (books and magazines): a stack of slide menus in the menu drawer; a related
 * book opens one more on top, closing takes the top one off (or all), the drawer closes with the last.
 */
public class VendorMenu {
    public final StoreBaseActivity activity;
    public final RelativeLayout container;
    public final DrawerLayout drawerLayout;
    public final com.bumptech.glide.RequestManager requestManager;
    public final List<RelativeAssetSlideMenu> slideMenus = new ArrayList<>();

    public VendorMenu(StoreBaseActivity activity, RelativeLayout container, DrawerLayout drawerLayout,
                      com.bumptech.glide.RequestManager requestManager) {
        this.activity = activity;
        this.container = container;
        this.drawerLayout = drawerLayout;
        this.requestManager = requestManager;
    }

    public final void show(String uuid, int width, String vendor, String key, String assetId) {
        openAsset(uuid, width, vendor, key, assetId);
    }

    public final void openAsset(String uuid, int width, String vendor, String key, String assetId) {
        RelativeAssetSlideMenu menu = new RelativeAssetSlideMenu(activity, StoreBaseActivity.currentBook(), requestManager);
        menu.setAssetMenuManager(this);
        menu.setPara(uuid != null ? uuid : assetId);
        container.getLayoutParams().width = width;
        container.addView(menu, new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT));
        slideMenus.add(menu);
    }

    public final void bind(AssetMeta meta) {
        if (!slideMenus.isEmpty()) {
            slideMenus.get(slideMenus.size() - 1).setAssetMeta(meta);
        }
        activity.hideMenuProgress();
    }

    public final void resetSwipe() {
        for (RelativeAssetSlideMenu menu : slideMenus) {
            menu.setTranslationX(0);
        }
    }

    public final void closeMenu(boolean all) {
        while (!slideMenus.isEmpty()) {
            slideMenus.remove(slideMenus.size() - 1).recycle();
            if (!all) {
                break;
            }
        }
        if (slideMenus.isEmpty() && drawerLayout.isDrawerOpen(container)) {
            drawerLayout.closeDrawer(container);
            activity.drawerOpen = false;
        }
    }
}
