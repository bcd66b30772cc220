package app.zalnetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.ralrelix3.PelteToActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Move: the shelf's data folder moves to the other storage. The data folder's own name
 * (AppConfig.appPackage) is a hidden string, so the books land in the chosen folder itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp-mdpi")
public class MoveDataFolderTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void booksMoveToTheChosenStorageAfterTheSpaceCheck() throws Exception {
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        File book = new File(AppConfig.sdcardDataPath, "ralrelix/u1/book.epub");
        book.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(book)) {
            out.write(new byte[2048]);
        }
        File sdcard = new File(shelf.getExternalFilesDir(null), "card");
        shelf.internalStorage = true;
        shelf.sdcardPath = sdcard.getPath();

        shelf.moveFileText.performClick();
        await(() -> shelf.moveDialogView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, shelf.moveDialogView.getVisibility());

        shelf.moveDialogView.findViewById(jaltetix.com.einkbox.R.id.asset_box_move_confirm).performClick();
        String chosen = sdcard.getAbsolutePath() + File.separator;
        await(() -> chosen.equals(AppConfig.sdcardFolder));
        assertEquals(chosen, shelf.getSharedPreferences("sdcard_folder", 0).getString("sdcard_folder", null));
        assertTrue(new File(sdcard, "ralrelix/u1/book.epub").exists());
        assertFalse(book.exists());
        assertFalse(shelf.internalStorage);
    }
}
