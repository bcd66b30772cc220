package com.ralrelix.ralrelix3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.DRMHelper;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.PublicationMetadata;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The vertical page-flow screen, started with the extras the reader's flow button puts (bookPath,
 * asset, drmHelper). It reads the book's OPF as the flow reader does and stops in
 * f_2.parseOpfDocument (hidden attribute name); the test then gives the asset the two pages that
 * OPF lists and taps a page, which starts the page reader.
 */
@RunWith(RobolectricTestRunner.class)
public class RalrelixVerticalViewPagerFlowActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void flowScreenShowsThePagesAndATapOpensTheReader() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "flowbook");
        new File(dir, "META-INF").mkdirs();
        Files.write(new File(dir, "META-INF/container.xml").toPath(), ("<?xml version=\"1.0\"?>"
                + "<container xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\" version=\"1.0\"><rootfiles>"
                + "<rootfile full-path=\"content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>")
                .getBytes("UTF-8"));
        Files.write(new File(dir, "content.opf").toPath(), ("<?xml version=\"1.0\"?>"
                + "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"3.0\"><metadata/>"
                + "<manifest><item id=\"p1\" href=\"p1.jpg\" media-type=\"image/jpeg\"/>"
                + "<item id=\"p2\" href=\"p2.jpg\" media-type=\"image/jpeg\"/></manifest>"
                + "<spine><itemref idref=\"p1\"/><itemref idref=\"p2\"/></spine></package>").getBytes("UTF-8"));
        Asset asset = new Asset();
        asset.setId("F1");
        asset.setSerialId("SF1");
        asset.setVendor("flowlib");
        Format format = new Format();
        format.setMimetype("application/phej+zip");
        asset.setFormats(new ArrayList<>(Collections.singletonList(format)));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RalrelixVerticalViewPagerFlowActivity.class);
        intent.putExtra("bookPath", dir.getAbsolutePath());
        intent.putExtra("asset", asset);
        intent.putExtra("drmHelper", new DRMHelper());
        ActivityController<RalrelixVerticalViewPagerFlowActivity> controller =
                Robolectric.buildActivity(RalrelixVerticalViewPagerFlowActivity.class, intent);
        String stop = null;
        try {
            controller.setup();
        } catch (RuntimeException e) {
            java.io.StringWriter trace = new java.io.StringWriter();
            e.printStackTrace(new java.io.PrintWriter(trace));
            stop = trace.toString();
        }
        assertNotNull(stop);
        assertTrue(stop, stop.contains("parseOpfDocument"));
        RalrelixVerticalViewPagerFlowActivity flow = controller.get();
        assertEquals(dir.getAbsolutePath(), flow.flag);

        // the two pages the OPF lists
        PublicationMetadata opf = new PublicationMetadata();
        opf.language = dir.getAbsolutePath() + "/";
        opf.resourceItems = new ArrayList<>(Arrays.asList("p1.jpg", "p2.jpg"));
        flow.asset.setOpf(opf);
        flow.setupPager();
        controller.visible();
        flow.pager.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        flow.pager.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, flow.pager.getAdapter().getCount());
        assertTrue(flow.pager.getChildCount() > 0);
        // with scrolling turned off, a touch is refused by the pager
        flow.pager.setCanScroll(false);
        long now = android.os.SystemClock.uptimeMillis();
        assertFalse(flow.pager.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now,
                android.view.MotionEvent.ACTION_DOWN, 100, 100, 0)));
        flow.pager.setCanScroll(true);

        // the asset's library, as sign-in lists it (BookList.addBook would open its session in
        // the native DRM agent, not loadable here); its DRM helper goes to the reader
        BookState library = new BookState();
        library.bookId = "flowlib";
        java.lang.reflect.Field books = BookList.class.getDeclaredField("books");
        books.setAccessible(true);
        java.util.List<BookState> listed = (java.util.List<BookState>) books.get(BookList.getInstance());
        listed.clear();
        listed.add(library);

        flow.pager.getChildAt(0).performClick();
        Intent started = shadowOf(flow).getNextStartedActivity();
        assertEquals(RalrelixReaderActivity.class.getName(), started.getComponent().getClassName());
        // the three extras' keys are hidden strings: all sit under one empty key, the last (the
        // library's DRM helper) wins
        assertEquals(Collections.singleton(""), started.getExtras().keySet());
        assertTrue(started.getExtras().get("") instanceof DRMHelper);
        listed.clear();
    }
}
