package app.zalnetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.storage.AssetStore;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.ralrelix3.PelteToActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The shelf lists the account's books by tab, with their covers. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w800dp-h1280dp-mdpi")
public class ShelfTabsTest {

    /** The shelf as the launcher starts it; its onCreate stops on a hidden preference key after the shelf's views are made. */
    public static PelteToActivity startShelf() {
        // offline while it starts: its start checks for web-module updates at a fixed outside address
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<PelteToActivity> controller = Robolectric.buildActivity(PelteToActivity.class);
        try {
            controller.create();
        } catch (RuntimeException stopped) {
            // PelteToActivity.onCreate:1179, hidden key (see README)
        }
        controller.start().visible();
        PelteToActivity shelf = controller.get();
        for (int i = 0; i < 200 && shelf.loadingFlag.get(); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(network);
        while (org.robolectric.Shadows.shadowOf(shelf).getNextStartedActivity() != null) {
            // the storage permission request of its onCreate
        }
        return shelf;
    }

    public static Asset book(String serial, String title, String type, LicenseStatus status) {
        Asset asset = new Asset();
        asset.setSerialId(user + "-" + serial);
        asset.setId("id-" + serial);
        asset.setTitle(title);
        asset.setVendor("ralrelix");
        asset.setUserId(user);
        asset.setType(type);
        asset.setStatus(status);
        AssetStore store = new AssetStore(1);
        store.insertAsset(asset);
        Format epub = new Format();
        epub.setAssetSerialId(asset.getSerialId());
        epub.setMimetype("application/epub+zip");
        store.insertFormat(epub);
        return asset;
    }

    /** The signed-in account's library entry as the timeline holds it once bound (binding needs the DRM agent's native library, not here). */
    /** The signed-in user of the running test. */
    public static String user;

    public static void account() {
        AccountInfo account = new AccountInfo();
        account.vendor = "ralrelix";
        user = "u" + System.nanoTime(); // the shelf database lives as long as the test JVM: each test its own user
        account.userId = user;
        account.accountName = "reader";
        BookEntry entry = new BookEntry();
        entry.bookKey = "ralrelix";
        entry.bookSession = account;
        PlaybackTimeline.getInstance().clear();
        PlaybackTimeline.getInstance().entries.add(entry);
    }

    @Test
    public void boughtAndSubscriptionTabsListTheAccountsBooksWithCovers() throws Exception {
        account();
        book("S-1", "Bought book", "buy", LicenseStatus.READABLE);
        book("S-2", "Hi book", "subscription", LicenseStatus.READABLE);
        book("S-3", "Old book", "buy", LicenseStatus.EXPIRED);
        PelteToActivity shelf = startShelf();
        ZalneTorBase.applyLayout(shelf, false);

        View buyButton = shelf.typeButtonContainer.getChildAt(1);
        shelf.onClickShowBuyBtn(buyButton);
        assertEquals(1, shelf.boxType);
        assertEquals(1, shelf.displayList.size());
        assertEquals("Bought book", ((Asset) shelf.displayList.get(0)).getTitle());
        assertEquals(2, shelf.boxAdapter.getItemCount()); // the book and the footer
        Asset bought = (Asset) shelf.displayList.get(0);

        shelf.onClickShowSubscriptionBtn(shelf.typeButtonContainer.getChildAt(3));
        assertEquals("Hi book", ((Asset) shelf.displayList.get(0)).getTitle());

        // no cover file yet: none; once the book's first page image is in its folder, that is the cover
        assertNull(shelf.boxAdapter.getCoverUrl(bought));
        File cover = new File(AppConfig.sdcardDataPath + "ralrelix/" + bought.getDelegateUserId() + "/"
                + com.bumptech.glide.c_2.suffixForMimeType(bought.getId(), "application/epub+zip") + "/JALTETIX/Cover/000.jpg");
        cover.getParentFile().mkdirs();
        assertTrue(cover.createNewFile());
        assertEquals(cover, new File(shelf.boxAdapter.getCoverUrl(bought)));
    }

    @Test
    public void aFileImportedThroughImportManagerShowsOnTheImportedTab() throws Exception {
        account();
        Asset picked = new Asset(); // as the file picker hands it to PelteToActivity.onActivityResult(110)
        picked.setTitle("Imported " + user);
        picked.setStatus(LicenseStatus.IMPORT);
        picked.setRefId("/sdcard/Download/notes.pdf");
        picked.setVendor("import");
        Format pdf = new Format();
        pdf.setMimetype("application/pdf");
        picked.setFormats(new java.util.ArrayList<>(java.util.Collections.singletonList(pdf)));
        importing.ImportManager.getInstance().importAsset(picked);
        importing.ImportManager.getInstance().currentTask.get();
        PelteToActivity shelf = startShelf();
        ZalneTorBase.applyLayout(shelf, false);

        shelf.onClickShowImportBtn(shelf.findViewById(jaltetix.com.einkbox.R.id.boxTypeBtnImport));
        assertEquals(7, shelf.boxType);
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (Object shown : shelf.displayList) {
            titles.add(((Asset) shown).getTitle());
        }
        assertTrue(titles.toString(), titles.contains(picked.getTitle()));
    }

    @Test
    public void aRowReusedForAnImportedFileDropsTheStarOfTheSubscriptionBookBefore() throws Exception {
        account();
        Asset hi = book("S-4", "Hi book", "subscription", LicenseStatus.READABLE);
        hi.setPackageId("p30");
        Format epub = new Format();
        epub.setMimetype("application/epub+zip");
        hi.setFormats(new java.util.ArrayList<>(java.util.Collections.singletonList(epub)));
        Asset imported = new Asset();
        imported.setTitle("Imported file");
        imported.setStatus(LicenseStatus.IMPORT);
        imported.setVendor("import");
        Format pdf = new Format();
        pdf.setMimetype("application/pdf");
        imported.setFormats(new java.util.ArrayList<>(java.util.Collections.singletonList(pdf)));
        PelteToActivity shelf = startShelf();
        ZalneTorBase.applyLayout(shelf, false);
        ZalneTorAdapter adapter = shelf.boxAdapter;
        adapter.assets = new java.util.ArrayList<>(java.util.Arrays.asList(hi, imported));

        BoxItemViewHolder row = (BoxItemViewHolder) adapter.onCreateViewHolder(shelf.boxRecyclerView, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.starView.getVisibility());
        adapter.onBindViewHolder(row, 1);
        assertEquals("Imported file", row.titleView.getText().toString());
        assertEquals(View.GONE, row.starView.getVisibility());
    }
}
