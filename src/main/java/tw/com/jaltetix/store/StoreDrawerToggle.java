package tw.com.jaltetix.store;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import tw.com.jaltetix.storeassetract.AssetMenu;
import tw.com.jaltetix.storeassetract.AssetStore;
import tw.com.jaltetix.storeassetract.VendorMenu;

/**
 * The store's drawer toggle: the page under the store list slides with it; a closed drawer clears the
 * open state of the store list, or closes the book pages of the menu drawer.
 */
public class StoreDrawerToggle extends ActionBarDrawerToggle {
    public View contentLayout;
    public boolean openingStoreList;
    public VendorMenu vendorMenu;
    public AssetMenu assetMenu;

    public StoreDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        super(activity, drawerLayout, toolbar, openRes, closeRes);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
        if (contentLayout != null && openingStoreList) {
            contentLayout.setTranslationX(drawerView.getWidth() * slideOffset);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        if (openingStoreList) {
            AssetStore.setStoreListOpen(false);
            openingStoreList = false;
        } else {
            AssetStore.setMenuOpen(false);
            if (vendorMenu != null) {
                vendorMenu.closeMenu(true);
            }
            if (assetMenu != null) {
                assetMenu.closeMenu(true);
            }
        }
        if (contentLayout != null) {
            contentLayout.setTranslationX(0);
        }
    }
}
