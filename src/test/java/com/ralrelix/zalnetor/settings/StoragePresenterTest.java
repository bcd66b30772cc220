package com.ralrelix.zalnetor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ralrelix.domain.AppConfig;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Second shelf, storage setting: with a removable volume mounted the books' folder moves onto it, the
 * download folders follow and a sync is asked for; without one nothing moves.
 */
@RunWith(RobolectricTestRunner.class)
public class StoragePresenterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private String[] saved;
    private File internal;

    @Before
    public void keepBooksInternally() throws Exception {
        saved = new String[]{AppConfig.sdcardFolder, AppConfig.rootPath, AppConfig.downloadRoot, AppConfig.storagePath, AppConfig.storageRoot};
        internal = tmp.newFolder("internal");
        AppConfig.sdcardFolder = internal.getAbsolutePath() + "/";
        AppConfig.rootPath = AppConfig.downloadRoot = AppConfig.storagePath = AppConfig.sdcardFolder + AppConfig.appPackage + "/";
        AppConfig.storageRoot = internal.getAbsolutePath();
        AppConfig.needsSync = false;
    }

    @After
    public void restore() {
        AppConfig.sdcardFolder = saved[0];
        AppConfig.rootPath = saved[1];
        AppConfig.downloadRoot = saved[2];
        AppConfig.storagePath = saved[3];
        AppConfig.storageRoot = saved[4];
        AppConfig.needsSync = false;
    }

    @Test
    public void booksMoveToTheMountedVolume() throws Exception {
        File book = new File(AppConfig.storagePath, "vendor/u1/42/book.epub");
        book.getParentFile().mkdirs();
        new FileOutputStream(book).close();
        File card = tmp.newFolder("card");
        StoragePresenter storage = new StoragePresenter(Robolectric.buildActivity(Activity.class).setup().get(), null);

        storage.setPath(card.getAbsolutePath());
        storage.switchStorage().join();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new File(card, AppConfig.appPackage + "/vendor/u1/42/book.epub").exists());
        assertFalse(book.exists());
        assertEquals(card.getAbsolutePath() + "/" + AppConfig.appPackage + "/", AppConfig.rootPath);
        assertEquals(AppConfig.rootPath, AppConfig.downloadRoot);
        assertTrue(storage.onExternal());
        assertTrue(AppConfig.needsSync);
        assertFalse(AppConfig.copying || storage.busy);
    }

    @Test
    public void withoutAVolumeNothingMoves() {
        StoragePresenter storage = new StoragePresenter(Robolectric.buildActivity(Activity.class).setup().get(), null);
        storage.setPath(null);
        assertNull(storage.switchStorage());
        assertEquals(AppConfig.sdcardFolder + AppConfig.appPackage + "/", AppConfig.rootPath);
        assertFalse(AppConfig.needsSync);
    }
}
