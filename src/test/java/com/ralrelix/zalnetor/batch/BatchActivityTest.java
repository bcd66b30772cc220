package com.ralrelix.zalnetor.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.Format;
import com.ralrelix.zalnetor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The second shelf's batch screen: pick downloaded books and delete their downloaded copies. */
@RunWith(RobolectricTestRunner.class)
public class BatchActivityTest {

    @Test
    public void deletesTheDownloadedCopiesOfTheChosenBooks() throws Exception {
        BookList.getInstance().getAll().clear(); // no account: the lists stay empty (an account's books come through AssetDao's hidden query)
        org.robolectric.android.controller.ActivityController<BatchActivity> controller = Robolectric.buildActivity(BatchActivity.class).setup();
        BatchActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.multiActionRV);
        BatchAdapter adapter = (BatchAdapter) list.getAdapter();
        assertEquals(3, adapter.getItemCount()); // the three section titles, nothing to pick

        screen.onClickDownloadedBtn(null);
        Asset book = new Asset();
        book.setVendor(AppConfig.freeEdition);
        book.setId("b-1");
        Format epub = new Format();
        epub.setMimetype("application/epub+zip");
        epub.setDownloadedItem(12L);
        book.setFormats(new ArrayList<>(Arrays.asList(epub)));
        File folder = com.ralrelix.assetboxbasic.sync.BatchDownloadTask.folderOf(book);
        assertTrue(new File(folder, "page.xhtml").getParentFile().mkdirs());
        assertTrue(new File(folder, "page.xhtml").createNewFile());
        adapter.freeItems = new ArrayList<>(Arrays.asList(book));
        adapter.initSelection();
        adapter.notifyDataSetChanged();
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);

        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(1, adapter.countSelected());
        assertTrue(((TextView) screen.findViewById(R.id.currentSelectCountTV)).getText().toString().contains(" 1 "));

        screen.onClickDeleteBtn(null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 300 && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog); i++) {
            Thread.sleep(10); // the task works on the pool's thread, then reports on the main looper
            ShadowLooper.idleMainLooper();
        }

        assertFalse(folder.exists());
        assertEquals(0L, epub.getDownloadedItem());
        assertEquals(3, adapter.getItemCount()); // the list was loaded again
        // storing the cleared count stops at FormatDao.updateProgress (hidden table and columns): the screen reports it
        AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(report instanceof android.app.ProgressDialog && report.isShowing());
        report.dismiss();
        controller.pause().stop().destroy(); // the screen lets go of its covers
        assertEquals(null, list.getAdapter());
    }

    @Test
    public void aBookWithoutACoverFileShowsNoOtherBooksCover() throws Exception {
        BookList.getInstance().getAll().clear();
        BatchActivity screen = Robolectric.buildActivity(BatchActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.multiActionRV);
        BatchAdapter adapter = (BatchAdapter) list.getAdapter();
        Asset book = new Asset();
        book.setVendor(AppConfig.freeEdition);
        book.setId("no-cover");
        Format epub = new Format();
        epub.setMimetype("application/epub+zip");
        book.setFormats(new ArrayList<>(Arrays.asList(epub)));
        adapter.freeItems = new ArrayList<>(Arrays.asList(book));
        adapter.initSelection();
        adapter.notifyDataSetChanged();
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(3);
        ImageView cover = ((ItemViewHolder) holder).cover;
        Glide.with(screen).load(new ColorDrawable(Color.RED)).override(10, 10).into(cover); // the cover of the book this view showed before
        for (int i = 0; i < 300 && cover.getDrawable() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(cover.getDrawable());

        adapter.onBindViewHolder(holder, 3);
        assertNull(cover.getDrawable());
    }
}
