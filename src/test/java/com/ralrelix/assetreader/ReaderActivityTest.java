package com.ralrelix.assetreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import app.reader.paint.PaintController;
import app.reader2.PageImageView;
import app.reader2.PagedViewPager;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.ralrelix3.RalrelixReaderActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The page reader opened as the shelf opens an imported PDF (openOther: extras bookPath, asset,
 * isTrialReading, drmHelper). Its loader 6 reads the PDF; onLoadFinished then stops in initPager at
 * AssetDao's constructor (hidden schema SQL). From there each test gives the reader what that DAO
 * would have read (no bookmarked pages) and drives the reader's own parts.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderActivityTest {

    public static File writePdf(String... pageTexts) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "import1");
        dir.mkdirs();
        File pdf = new File(dir, "book.pdf");
        try (PDDocument doc = new PDDocument()) {
            for (String text : pageTexts) {
                PDPage page = new PDPage(new PDRectangle(300, 400));
                doc.addPage(page);
                try (PDPageContentStream out = new PDPageContentStream(doc, page)) {
                    out.beginText();
                    out.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 18);
                    out.newLineAtOffset(30, 300);
                    out.showText(text);
                    out.endText();
                }
            }
            doc.save(pdf);
        }
        return dir;
    }

    /** Opens the reader on an imported PDF the way the shelf does; returns it where it stopped. */
    public static RalrelixReaderActivity openImported(File dir) {
        Asset asset = new Asset();
        asset.setId("B1");
        asset.setSerialId("S1");
        asset.setUuid("U1");
        asset.setTitle("Imported");
        asset.setStatus(LicenseStatus.IMPORT);
        asset.setRefId(dir.getAbsolutePath());
        Format format = new Format();
        format.setMimetype("application/pdf");
        List<Format> formats = new ArrayList<>();
        formats.add(format);
        asset.setFormats(formats);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RalrelixReaderActivity.class);
        intent.putExtra("bookPath", dir.getAbsolutePath());
        intent.putExtra("asset", asset);
        intent.putExtra("isTrialReading", false);
        intent.putExtra("drmHelper", (java.io.Serializable) null);
        ActivityController<RalrelixReaderActivity> controller =
                Robolectric.buildActivity(RalrelixReaderActivity.class, intent);
        lastController = controller;
        String stop = null;
        try {
            controller.setup();
        } catch (RuntimeException e) {
            stop = String.valueOf(e.getMessage());
        }
        // the known stop: AssetDao's constructor runs its hidden schema SQL
        assertNotNull(stop);
        assertTrue(stop, stop.contains("syntax error"));
        RalrelixReaderActivity reader = controller.get();
        reader.bookmarkedSpines = new ArrayList();
        reader.leftDirection = "left".equals(reader.asset.getOpf().renditionProperties.get("pageDirection"));
        reader.setupPager(0);
        settle();
        return reader;
    }

    static ActivityController<RalrelixReaderActivity> lastController;

    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(40));
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void importedPdfOpensAndTurnsPagesAndSpreads() throws Exception {
        RalrelixReaderActivity reader = openImported(writePdf("one", "two", "three", "four", "five"));

        assertEquals(5, reader.asset.getOpf().spineItems.size());
        assertEquals(5, reader.pager.getAdapter().getCount());
        assertEquals(0, reader.pager.getCurrentItem());
        PageImageView first = (PageImageView) reader.pager.getCurrentChild();
        assertNotNull(first.getDrawable());
        assertTrue(first.getDrawable().getIntrinsicHeight() > first.getDrawable().getIntrinsicWidth());

        // DPAD keys turn pages
        reader.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        reader.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        settle();
        assertEquals(2, reader.pager.getCurrentItem());
        reader.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        settle();
        assertEquals(1, reader.pager.getCurrentItem());
        // the seek bar and page label follow the turned-to page (label "1" of 5, the separator hidden)
        assertEquals(1, reader.seekBar.getProgress());
        assertEquals("15", reader.pageInfoText.getText().toString());

        // the page-right button (PageClickListener) turns forward
        reader.findViewById(R.id.reader_page_right_btn).performClick();
        settle();
        assertEquals(2, reader.pager.getCurrentItem());

        // the seek bar jumps to the page let go on
        reader.seekBar.setProgress(3);
        reader.seekListener.onStopTrackingTouch(reader.seekBar);
        settle();
        assertEquals(3, reader.pager.getCurrentItem());
        // the turned-to page and its neighbours are loaded, the others dropped
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(2, 3, 4)),
                app.render2.PageCache.getInstance().bitmaps.keySet());
        assertEquals(3, reader.seekBar.getProgress());

        // two-page spread: two pages a view
        reader.onClickTwoPageBtn(null);
        settle();
        assertTrue(reader.pager instanceof PagedViewPager);
        assertEquals(3, reader.pager.getAdapter().getCount());
    }

    @Test
    public void searchInImportedPdfListsHitsAndHighlightsThem() throws Exception {
        File dir = writePdf("nothing here", "the reader finds words", "end");
        RalrelixReaderActivity reader = openImported(dir);
        reader.initMenus();

        reader.onSearchBtnClick(null);
        assertEquals(View.VISIBLE, reader.searchMenu.getVisibility());
        reader.searchMenu.searchView.setQuery("finds", true);
        for (int i = 0; i < 5; i++) {
            settle();
        }

        assertEquals(1, reader.searchMenu.importAdapter.getItemCount());
        java.util.Map hit = (java.util.Map) ((List) reader.searchMenu.importAdapter.items).get(0);
        assertEquals(1, hit.get("page"));
        assertTrue(String.valueOf(hit.get("text")).contains("finds"));
        assertEquals(View.VISIBLE, reader.searchMenu.resultList.getVisibility());
        // the query is kept for the page renderer, which marks each match on the page
        assertEquals("finds", com.bumptech.glide.e.a);
        app.reader2.PdfRenderer renderer = new app.reader2.PdfRenderer(false, null);
        assertNotNull(renderer.openPage(new File(dir, "book.pdf"), 1));
        assertEquals(1, renderer.page.GetAnnotCount());
        assertEquals(11, renderer.page.GetAnnot(0).GetType());

        // clearing the field drops the results and the highlight
        reader.searchMenu.searchView.setQuery("", false);
        settle();
        assertEquals(0, reader.searchMenu.importAdapter.getItemCount());
        assertEquals(null, com.bumptech.glide.e.a);
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void inkStrokeIsDrawnUndoneRedoneAndLoadedAgain() throws Exception {
        RalrelixReaderActivity reader = openImported(writePdf("ink", "two"));
        PageImageView page = (PageImageView) reader.pager.getCurrentChild();
        PaintController pen = (PaintController) page.getLightPenController();
        assertTrue(pen.ready);

        reader.onClickEditBtn(null);
        assertTrue(reader.penEditing);
        touch(page, MotionEvent.ACTION_DOWN, 50, 60);
        touch(page, MotionEvent.ACTION_MOVE, 80, 90);
        touch(page, MotionEvent.ACTION_MOVE, 120, 130);
        touch(page, MotionEvent.ACTION_UP, 120, 130);
        settle();
        System.out.println("INK strokes=" + pen.strokes.size() + " canUndo=" + pen.canUndo());
        assertEquals(1, pen.strokes.size());

        // undo and redo through the paint toolbar's buttons' controller
        assertTrue(pen.canUndo());
        pen.undo();
        assertEquals(0, pen.strokes.size());
        assertTrue(pen.canRedo());
        pen.redo();
        assertEquals(1, pen.strokes.size());

        // turning the page in edit mode (the page-right button) keeps the stroke; only the undo history starts anew
        new PageClickListener(reader, 2).onClick(null);
        settle();
        assertEquals(1, reader.pager.getCurrentItem());
        assertEquals(1, pen.strokes.size());
        assertFalse(pen.canUndo());

        // a new controller for the same page (the page opened again) loads the saved stroke
        PaintController again = new PaintController(reader.asset, pen.pageId, reader, 1000, 1f);
        settle();
        System.out.println("INK reloaded=" + again.strokes.size());
        assertEquals(1, again.strokes.size());
    }

    @Test
    public void pageHotspotOpensItsLinkAndMediaStopsAtTheDownloadCheck() throws Exception {
        RalrelixReaderActivity reader = openImported(writePdf("hotspots"));
        PageImageView page = (PageImageView) reader.pager.getCurrentChild();
        // the page's items as the OPF would list them (a page book stops at f_2.parseOpfDocument):
        // a link over the page's top half, an audio clip over its bottom half
        reader.page.SinglePageRenderer hotspots = (reader.page.SinglePageRenderer) page.getMediaAreaController();
        hotspots.pages = new ArrayList();
        hotspots.pages.add(item(new android.graphics.RectF(0, 0, 300, 200),
                new reader.page.ContentItem("Site", "https://example.com/more", "application/x-url")));
        hotspots.pages.add(item(new android.graphics.RectF(0, 200, 300, 400),
                new reader.page.ContentItem("Song", "media/song.mp3", "audio/mpeg")));
        android.graphics.RectF shown = com.google.android.play.core.appupdate.b_2.j(
                new android.graphics.RectF(0, 0, page.getDrawable().getIntrinsicWidth(), page.getDrawable().getIntrinsicHeight()),
                new android.graphics.RectF(0, 0, page.getWidth(), page.getHeight()));

        // a tap on the link opens it
        long now = SystemClock.uptimeMillis();
        assertTrue(page.onSingleTapConfirmed(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                shown.centerX(), shown.top + shown.height() / 4, 0)));
        Intent view = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/more", view.getDataString());

        // a tap on the audio clip first asks the store whether the media is downloaded: the query
        // splits the clip's source by a hidden separator (its coded form is no valid pattern)
        String stop = null;
        try {
            page.onSingleTapConfirmed(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                    shown.centerX(), shown.bottom - shown.height() / 4, 0));
        } catch (RuntimeException e) {
            stop = e.getClass().getName() + ": " + e.getMessage();
        }
        assertNotNull(stop);
        assertTrue(stop, stop.startsWith("java.util.regex.PatternSyntaxException"));
    }

    @Test
    public void spreadPageItemWithoutBoundsLeavesTheOtherPagesLinkTappable() throws Exception {
        RalrelixReaderActivity reader = openImported(writePdf("one", "two", "three"));
        reader.onClickTwoPageBtn(null);
        settle();
        app.reader2.SpreadPageView spread = (app.reader2.SpreadPageView) reader.pager.getCurrentChild();
        assertNotNull(spread.getLeftPageSize());
        assertNotNull(spread.getRightPageSize());
        reader.page.SpreadPageRenderer hotspots = (reader.page.SpreadPageRenderer) spread.getMediaAreaController();
        // the left page's item as the page book's loader makes it (no bounds); a link over the right page
        reader.page.PageItem plain = new reader.page.PageItem();
        plain.sources = new ArrayList(java.util.Collections.singletonList(
                new reader.page.ContentItem("Picture", "images/p1.png", "image/png")));
        hotspots.leftPages = new ArrayList(java.util.Collections.singletonList(plain));
        hotspots.rightPages = new ArrayList(java.util.Collections.singletonList(item(new android.graphics.RectF(0, 0, 300, 400),
                new reader.page.ContentItem("Site", "https://example.com/more", "application/x-url"))));
        android.graphics.RectF shown = com.google.android.play.core.appupdate.b_2.j(
                new android.graphics.RectF(0, 0, spread.getDrawable().getIntrinsicWidth(), spread.getDrawable().getIntrinsicHeight()),
                new android.graphics.RectF(0, 0, spread.getWidth(), spread.getHeight()));

        long now = SystemClock.uptimeMillis();
        assertTrue(spread.onSingleTapConfirmed(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                shown.right - 2, shown.top + 2, 0)));
        Intent view = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/more", view.getDataString());
    }

    static reader.page.PageItem item(android.graphics.RectF bounds, reader.page.ContentItem source) {
        reader.page.PageItem item = new reader.page.PageItem();
        item.bounds = bounds;
        item.width = 300;
        item.height = 400;
        item.sources = new ArrayList(java.util.Collections.singletonList(source));
        return item;
    }

    @Test
    public void readingSettingsAreAppliedAndStored() throws Exception {
        RalrelixReaderActivity reader = openImported(writePdf("a", "b"));
        reader.onClickSettingBtn(reader.layoutSettingButton);
        app.reader.setting.ReaderSettingPopup popup = reader.settingsPopup;
        assertTrue(popup.isShowing());

        popup.clipFitView.performClick();
        assertEquals(app.reader2.ClipMode.CLIP_LR, reader.pager.getClipMode());
        assertEquals(app.reader2.ClipMode.CLIP_LR.mode, reader.readerPrefs.getInt("ClipMode", -1));

        int black = popup.blackLevel;
        popup.getContentView().findViewById(R.id.reader_setting_black_plus).performClick();
        assertEquals(black + 1, popup.blackLevel);

        popup.reminder1View.performClick();
        assertEquals(20, reader.readerPrefs.getInt("RestReminder", 0));

        popup.screenLeftButton.performClick();
        assertEquals(1, reader.readingSettings.turnerMode);
        assertTrue(popup.screenLeftButton.isActivated());

        popup.freq5View.performClick();
        assertEquals(refresh.RefreshFreq.FREQ_5, reader.readerSettingsStore.readRefreshFreq());
        popup.fullPageView.performClick();
        assertEquals(refresh.RefreshMode.FULLPAGE, reader.readerSettingsStore.readRefreshMode());
    }

    @Test
    public void thumbnailsOpenOnTheCurrentPageAndTheChosenPageIsShown() throws Exception {
        RalrelixReaderActivity reader = openImported(writePdf("a", "b", "c"));
        reader.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        settle();

        reader.onClickThumbBtn(null);
        org.robolectric.shadows.ShadowActivity.IntentForResult sent =
                shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(ReaderThumbsActivity.class.getName(), sent.intent.getComponent().getClassName());
        assertEquals(100, sent.requestCode);
        assertEquals(1, sent.intent.getIntExtra("page", -1));
        assertTrue(sent.intent.getBooleanExtra("isLeftDirection", false));
        // the grid reads the book folder's OPF (a spine only: manifest items stop at f_2.parseOpfDocument's
        // hidden attribute); once laid out it scrolls to the current page's cell
        File dir = new File(sent.intent.getStringExtra("bookPath"));
        new File(dir, "META-INF").mkdirs();
        java.nio.file.Files.writeString(new File(dir, "META-INF/container.xml").toPath(),
                "<container><rootfiles><rootfile full-path=\"book.opf\"/></rootfiles></container>");
        java.nio.file.Files.writeString(new File(dir, "book.opf").toPath(), "<package><metadata/><manifest/>"
                + "<spine><itemref idref=\"a\"/><itemref idref=\"b\"/><itemref idref=\"c\"/></spine></package>");
        ReaderThumbsActivity thumbs = Robolectric.buildActivity(ReaderThumbsActivity.class, sent.intent).setup().get();
        settle();
        assertEquals(2, thumbs.thumbsView.getAdapter().getItemCount());

        Intent chosen = new Intent();
        chosen.putExtra("page", "2");
        reader.onActivityResult(100, android.app.Activity.RESULT_OK, chosen);
        settle();
        assertEquals(2, reader.pager.getCurrentItem());
    }

    @Test
    public void menuPanelListsTheTocAndBookmarkToggleStopsAtItsDao() throws Exception {
        RalrelixReaderActivity reader = openImported(writePdf("a", "b", "c"));
        // a table of contents as the loaders list it: one entry per chapter with its page
        com.ralrelix.domain.ChapterGroup chapter = new com.ralrelix.domain.ChapterGroup();
        chapter.groupTitle = "Chapter two";
        chapter.groupId = "2";
        chapter.groupOrder = 2;
        reader.pageList = new ArrayList(java.util.Collections.singletonList(chapter));
        reader.initMenus();
        assertEquals(View.GONE, reader.bookmarkMenu.getVisibility());
        reader.onClickMenuBtn(null);
        assertEquals(View.VISIBLE, reader.bookmarkMenu.getVisibility());

        // the TOC tab lists the chapter; choosing it closes the panel and shows its page
        android.widget.ListView list = reader.menuPopup.listView;
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        settle();
        assertEquals(2, reader.pager.getCurrentItem());
        assertEquals(View.GONE, reader.bookmarkMenu.getVisibility());

        // the info tab shows the book's title
        reader.onClickMenuBtn(null);
        reader.findViewById(R.id.reader_menu_info_text).performClick();
        assertEquals(View.VISIBLE, reader.menuPopup.infoPanel.getVisibility());
        assertEquals("Imported", ((android.widget.TextView) reader.menuPopup.infoPanel
                .findViewById(R.id.reader_menu_info_title)).getText().toString());
        // the back key closes the panel first
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, reader.bookmarkMenu.getVisibility());

        // toggling a bookmark opens AssetDao(0), whose constructor runs the hidden schema SQL
        String stop = null;
        try {
            reader.onClickBookmarkBtn(reader.bookmarkButton);
        } catch (RuntimeException e) {
            stop = String.valueOf(e.getMessage());
        }
        assertNotNull(stop);
        assertTrue(stop, stop.contains("syntax error"));
    }

    @Test
    public void pageBookWithoutDisplayRightsIsRefusedWithAMessage() throws Exception {
        File dir = writePageBook();
        Asset asset = pageBookAsset();
        com.ralrelix.domain.DRMHelper drm = new com.ralrelix.domain.DRMHelper();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RalrelixReaderActivity.class);
        intent.putExtra("bookPath", dir.getAbsolutePath());
        intent.putExtra("asset", asset);
        intent.putExtra("isTrialReading", false);
        intent.putExtra("drmHelper", drm);
        ActivityController<RalrelixReaderActivity> controller =
                Robolectric.buildActivity(RalrelixReaderActivity.class, intent);
        controller.setup();
        settle();
        RalrelixReaderActivity reader = controller.get();

        // loader 2 (ContentLoader) stops in f_2.parseOpfDocument: the manifest item's id
        // attribute name is a hidden string, so the OPF is not read and no page is shown
        assertEquals(null, reader.asset.getOpf());
        assertEquals(null, reader.pager);

        // the licence check that follows: with the book's description in hand (what the OPF
        // gives) and no display right installed, the reader refuses and says so
        loader.ContentLoader content = (loader.ContentLoader) reader.getLoaderManager().getLoader(2);
        com.ralrelix.domain.PublicationMetadata opf = new com.ralrelix.domain.PublicationMetadata();
        opf.spineItems = new ArrayList(java.util.Arrays.asList("p1", "p2"));
        opf.resourceItems = new ArrayList(java.util.Arrays.asList("p1.pdf", "p2.pdf"));
        reader.asset.setOpf(opf);
        content.rightsValid = drm.verifyRights(dir.getAbsolutePath(),
                com.jaltetix.drm.agent.domain.DRMActions.DISPLAY.getValue(), "phej");
        assertFalse(content.rightsValid);
        reader.onLoadFinished(content, null);
        settle();
        android.app.AlertDialog shown = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        assertEquals(reader.getString(R.string.reader_loader_shoud_update_right_error),
                shadowOf(shown).getMessage().toString());
        assertEquals(null, reader.pager);
    }

    static File writePageBook() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "book2");
        new File(dir, "META-INF").mkdirs();
        java.nio.file.Files.write(new File(dir, "META-INF/container.xml").toPath(), ("<?xml version=\"1.0\"?>"
                + "<container xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\" version=\"1.0\"><rootfiles>"
                + "<rootfile full-path=\"content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>")
                .getBytes("UTF-8"));
        java.nio.file.Files.write(new File(dir, "content.opf").toPath(), ("<?xml version=\"1.0\"?>"
                + "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"3.0\"><metadata/>"
                + "<manifest><item id=\"p1\" href=\"p1.pdf\" media-type=\"application/pdf\"/>"
                + "<item id=\"p2\" href=\"p2.pdf\" media-type=\"application/pdf\"/></manifest>"
                + "<spine page-progression-direction=\"ltr\"><itemref idref=\"p1\"/><itemref idref=\"p2\"/></spine></package>")
                .getBytes("UTF-8"));
        return dir;
    }

    static Asset pageBookAsset() {
        Asset asset = new Asset();
        asset.setId("B2");
        asset.setSerialId("S2");
        asset.setUuid("U2");
        asset.setTitle("Page book");
        asset.setVendor("lib");
        asset.setStatus(LicenseStatus.READABLE);
        asset.setNonepubDownloadStatus(com.ralrelix.domain.DownloadStatus.COMPLETED);
        Format format = new Format();
        format.setMimetype("application/phej+zip");
        List<Format> formats = new ArrayList<>();
        formats.add(format);
        asset.setFormats(formats);
        return asset;
    }

    @Test
    public void readingProgressAndPenSettingsAreSavedWhenTheReaderPauses() throws Exception {
        RalrelixReaderActivity reader = openImported(writePdf("a", "b", "c", "d"));
        // what initPager reads after the AssetDao stop: pen settings from the reader's
        // preferences and, with no stored progress yet, a new progress record
        reader.paintController.colorRes = reader.getResources().getIdentifier(
                "reader_paint_color_black", "color", reader.getPackageName());
        reader.paintController.thicknessRes = reader.getResources().getIdentifier(
                "reader_paint_thickness_3", "integer", reader.getPackageName());
        assertEquals(null, new app.storage.AssetStore(7).findActiveRecord("S1", reader.bookType));
        reader.readingProgress = new com.ralrelix.domain.ShelfBook("S1",
                com.ralrelix.domain.AssetType.getAssetType(reader.bookType), android.os.Build.MODEL);
        reader.readingProgress.newSData();
        reader.newProgressRecord = true;

        reader.seekBar.setProgress(2);
        reader.seekListener.onStopTrackingTouch(reader.seekBar);
        settle();
        lastController.pause();

        // the progress record is stored at the page shown (page 3 of 4), under the book's serial
        // id and its asset type, and the reader finds it again under its own book type
        com.ralrelix.domain.ShelfBook saved = new app.storage.AssetStore(7).findActiveRecord("S1", reader.bookType);
        assertNotNull(saved);
        assertNotNull(reader.readingProgress);
        assertEquals("2", saved.bookCover);
        assertEquals(0.5f, saved.progressRatio, 0.001f);
        assertEquals(android.os.Build.MODEL, saved.bookPath);
        assertFalse(reader.newProgressRecord);
        assertFalse(reader.readerPrefs.getBoolean("FirstRead", true));
        assertTrue(reader.readerPrefs.getString("PenColorName", "").endsWith("reader_paint_color_black"));
    }

    @Test
    public void flowModeStopsAtTheOpfAndTheReaderTakesBackTheFlowPage() throws Exception {
        // flow mode, started with the extras the reader's flow button puts, reads the book's
        // OPF itself and stops in f_2.parseOpfDocument (hidden attribute name)
        File book = writePageBook();
        Intent flow = new Intent(RuntimeEnvironment.getApplication(), com.ralrelix.ralrelix3.RalrelixFlowReaderActivity.class);
        flow.putExtra("bookPath", book.getAbsolutePath());
        flow.putExtra("asset", pageBookAsset());
        flow.putExtra("drmHelper", new com.ralrelix.domain.DRMHelper());
        String stop = null;
        try {
            Robolectric.buildActivity(com.ralrelix.ralrelix3.RalrelixFlowReaderActivity.class, flow).setup();
        } catch (RuntimeException e) {
            java.io.StringWriter trace = new java.io.StringWriter();
            e.printStackTrace(new java.io.PrintWriter(trace));
            stop = trace.toString();
        }
        assertNotNull(stop);
        assertTrue(stop, stop.contains("parseOpfDocument"));

        // the page the flow reader returns under "pageIndex" is shown by the page reader
        RalrelixReaderActivity reader = openImported(writePdf("a", "b", "c"));
        Intent back = new Intent();
        back.putExtra("pageIndex", 2);
        reader.onActivityResult(102, android.app.Activity.RESULT_OK, back);
        settle();
        assertEquals(2, reader.pager.getCurrentItem());
    }

    @Test
    public void flowModeOnABookWhoseOpfDoesNotLoadClosesOnBack() throws Exception {
        // a book folder without its container file: the OPF does not load and no pages are laid out
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "book3");
        dir.mkdirs();
        Intent flow = new Intent(RuntimeEnvironment.getApplication(), com.ralrelix.ralrelix3.RalrelixFlowReaderActivity.class);
        flow.putExtra("bookPath", dir.getAbsolutePath());
        flow.putExtra("asset", pageBookAsset());
        flow.putExtra("drmHelper", new com.ralrelix.domain.DRMHelper());
        com.ralrelix.ralrelix3.RalrelixFlowReaderActivity activity =
                Robolectric.buildActivity(com.ralrelix.ralrelix3.RalrelixFlowReaderActivity.class, flow).setup().get();
        assertEquals(null, activity.asset.getOpf());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageClipIsSharedAsAPngAndCounted() throws Exception {
        // the app's data folder setting, pointed at this run's external storage
        RuntimeEnvironment.getApplication().getSharedPreferences("sdcard_folder", 0).edit()
                .putString("sdcard_folder", android.os.Environment.getExternalStorageDirectory() + "/").commit();
        RalrelixReaderActivity reader = openImported(writePdf("share me"));
        // the share frame is laid out, then its handle colour (a hidden string) stops it
        String stop = null;
        try {
            reader.onClickShareBtn(null);
        } catch (RuntimeException e) {
            stop = String.valueOf(e);
        }
        assertNotNull(stop);
        assertEquals(View.VISIBLE, reader.shareView.getVisibility());
        assertNotNull(reader.shareView.selectionRect);

        // the chosen clip of the page is written as a PNG and sent
        reader.shareView.selectionRect = new android.graphics.RectF(0, 0, 40, 30);
        reader.onClickShareUploadBtn(null);
        for (int i = 0; i < 4; i++) {
            settle();
        }
        Intent sent = shadowOf(reader).getNextStartedActivity();
        while (sent != null && !Intent.ACTION_SEND.equals(sent.getAction())) {
            sent = shadowOf(reader).getNextStartedActivity(); // e.g. a storage permission request
        }
        assertNotNull(sent);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/png", sent.getType());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(1, reader.getSharedPreferences("SHARE_PAGE", 0).getInt("null-U1", 0));
    }

    @Test
    public void sharingStopsAtTenClipsOfABook() throws Exception {
        RalrelixReaderActivity reader = openImported(writePdf("limit"));
        reader.getSharedPreferences("SHARE_PAGE", 0).edit().putInt("null-U1", 10).commit();
        reader.onClickShareBtn(null);
        android.app.AlertDialog shown = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(reader.getString(R.string.share_book_over_limit, "10"), shadowOf(shown).getMessage().toString());
        assertEquals(View.GONE, reader.shareView.getVisibility());
    }

    /** Page 0 of an imported PDF becomes its cover whole: a page wider in proportion than the screen is fitted by width. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void importedPdfCoverHoldsTheWholeFirstPage() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cover.pdf");
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage(new PDRectangle(300, 400));
            doc.addPage(page);
            try (PDPageContentStream out = new PDPageContentStream(doc, page)) {
                out.addRect(0, 0, 300, 400); // black all over
                out.fill();
            }
            doc.save(pdf);
        }
        Asset asset = new Asset();
        asset.setId("C1");
        asset.setVendor("lib");
        asset.setStatus(LicenseStatus.IMPORT);
        com.ralrelix.domain.PublicationMetadata opf = new com.ralrelix.domain.PublicationMetadata();
        opf.language = pdf.getPath();
        asset.setOpf(opf);
        com.ralrelix.domain.AppUtils.displayWidth = 300;
        com.ralrelix.domain.AppUtils.displayHeight = 600;
        app.render2.PageCache cache = new app.render2.PageCache();
        cache.asset = asset;
        cache.pendingPages.add(0);

        new app.render2.PageLoadTask(cache).doInBackground(new Float[0]);

        // the 300x400 page fills the 300x600 cover's width, centred between white bands of 100
        byte[] jpeg = java.nio.file.Files.readAllBytes(new File(com.google.android.play.core.appupdate.b_2.m(asset)).toPath());
        android.graphics.Bitmap cover = android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertTrue(android.graphics.Color.red(cover.getPixel(150, 50)) > 200);
        assertTrue(android.graphics.Color.red(cover.getPixel(150, 300)) < 50);
    }

    /** The reader's media scan (loadChapters' task) of a book whose package file names a DTD that the book doesn't ship. */
    @Test
    public void mediaScanReadsAPackageFileNamingAnUnshippedDtd() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "book3");
        dir.mkdirs();
        File opfFile = new File(dir, "content.opf");
        java.nio.file.Files.writeString(opfFile.toPath(), "<?xml version=\"1.0\"?>\n<!DOCTYPE package SYSTEM \"package.dtd\">\n"
                + "<package><manifest><item id=\"p1\" href=\"p1.xhtml\"/></manifest><spine><itemref idref=\"p1\"/></spine></package>");
        java.nio.file.Files.writeString(new File(dir, "p1.xhtml").toPath(), "<html><body><audio src=\"a.mp3\"/></body></html>");
        Asset asset = new Asset();
        com.ralrelix.domain.PublicationMetadata opf = new com.ralrelix.domain.PublicationMetadata();
        opf.packagePath = opfFile.getPath();
        opf.spineItems = new ArrayList(List.of("p1"));
        asset.setOpf(opf);

        app.auth.BackgroundWorkTask task = new app.auth.BackgroundWorkTask(asset, dir.getPath(), null);
        task.doInBackground(new Void[0]);

        assertEquals(1, ((java.util.Map) task.results).size());
        assertEquals(1, task.callbacks.size()); // the page's audio
    }

    /** Page turns under a refresh frequency: only the turn that reaches it refreshes, and never-refresh never does. */
    @Test
    public void pageTurnsRefreshOnlyAtTheChosenFrequency() {
        android.content.SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("READER_SETTING_R1", 0);
        int[] refreshes = new int[1];
        android.content.SharedPreferences prefs = (android.content.SharedPreferences) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] {android.content.SharedPreferences.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getString") && "RefreshMode".equals(args[0])) refreshes[0]++;
                    return method.invoke(stored, args);
                });
        boolean wasPro = com.ralrelix.domain.AppConfig.isPro;
        com.ralrelix.domain.AppConfig.isPro = true;
        try {
            app.reader.setting.RefreshSettings settings = new app.reader.setting.RefreshSettings(prefs);
            settings.setRefreshFreq(refresh.RefreshFreq.FREQ_5);
            for (int i = 0; i < 4; i++) settings.countPageTurn();
            assertEquals(0, refreshes[0]);
            settings.countPageTurn();
            assertEquals(1, refreshes[0]);
            settings.setRefreshFreq(refresh.RefreshFreq.FREQ_NEVER);
            for (int i = 0; i < 3; i++) settings.countPageTurn();
            assertEquals(1, refreshes[0]);
        } finally {
            com.ralrelix.domain.AppConfig.isPro = wasPro;
        }
    }

    /** A zoomed page in clip mode: double-tap zoom moves the clip with the page, as a pinch does. */
    @Test
    public void doubleTapZoomInClipModeKeepsTheClipOnThePage() throws Exception {
        RalrelixReaderActivity reader = openImported(writePdf("clip"));
        PageImageView page = (PageImageView) reader.pager.getCurrentChild();
        page.enterClipMode(new android.graphics.Matrix(), 1f, new android.graphics.RectF(0, 0, page.getWidth(), page.getHeight()));

        page.zoomInAt(100, 150);
        assertSameMatrix(page.statusMatrix, page.statusMatrixAfterCrop);
        page.zoomOutAt(100, 150);
        assertTrue(page.getScale() > 1.1f);
        assertSameMatrix(page.statusMatrix, page.statusMatrixAfterCrop);
    }

    static void assertSameMatrix(android.graphics.Matrix expected, android.graphics.Matrix actual) {
        float[] e = new float[9];
        float[] a = new float[9];
        expected.getValues(e);
        actual.getValues(a);
        org.junit.Assert.assertArrayEquals(e, a, 0.001f);
    }
}
