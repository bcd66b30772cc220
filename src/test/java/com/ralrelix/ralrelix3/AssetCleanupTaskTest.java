package com.ralrelix.ralrelix3;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralrelix.domain.AppConfig;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cleanup task of the other version: it lists every asset through AssetDao.findAllAssets and
 * deletes each record and its folder under the data path. The asset table's name is a hidden
 * string, so the listing query fails (swallowed, as AssetDao's other finders do), no asset is
 * listed and a book folder stays.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetCleanupTaskTest {

    @Test
    public void cleanupListsNoAssetsBehindTheHiddenTableName() {
        File book = new File(AppConfig.sdcardDataPath + "lib/u1/B1");
        book.mkdirs();
        assertNull(new AssetCleanupTask().doInBackground());
        assertTrue(book.isDirectory());
    }
}
