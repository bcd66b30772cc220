package tw.com.jaltetix.storeassetract;

import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ralrelix.domain.AssetMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * The video page of the store: like VendorMenu, a stack of video slide menus in the menu drawer; the top
 * one plays the trial and takes back the full-screen player's position.
 */
public class AssetMenu {
    public final StoreBaseActivity activity;
    public final RelativeLayout container;
    public final DrawerLayout drawerLayout;
    public final com.bumptech.glide.RequestManager requestManager;
    public final List<RelativeVideoAssetSlideMenu> slideMenus = new ArrayList<>();

    public AssetMenu(StoreBaseActivity activity, RelativeLayout container, DrawerLayout drawerLayout,
                     com.bumptech.glide.RequestManager requestManager) {
        this.activity = activity;
        this.container = container;
        this.drawerLayout = drawerLayout;
        this.requestManager = requestManager;
    }

    public final void show(String uuid, int width, String vendor, String key) {
        RelativeVideoAssetSlideMenu menu = new RelativeVideoAssetSlideMenu(activity, this);
        container.getLayoutParams().width = width;
        container.addView(menu, new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT));
        slideMenus.add(menu);
    }

    public final void bind(AssetMeta meta) {
        open(meta);
    }

    public final void open(AssetMeta meta) {
        RelativeVideoAssetSlideMenu menu = getSlideMenu();
        if (menu != null) {
            menu.setAssetMeta(meta);
        }
        activity.hideMenuProgress();
    }

    public final RelativeVideoAssetSlideMenu getSlideMenu() {
        return slideMenus.isEmpty() ? null : slideMenus.get(slideMenus.size() - 1);
    }

    public final void closeMenu(boolean all) {
        while (!slideMenus.isEmpty()) {
            RelativeVideoAssetSlideMenu menu = slideMenus.remove(slideMenus.size() - 1);
            menu.release();
            container.removeView(menu);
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
