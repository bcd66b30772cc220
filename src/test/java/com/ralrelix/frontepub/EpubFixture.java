package com.ralrelix.frontepub;

import android.content.Intent;
import android.os.Parcelable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.reader.setting.RefreshSettings;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.ralrelix3.RalrelixFrontEpubActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test data and the opening steps of the EPUB reader. The reader is started with the intent the shelf's
 * openEpub builds; its onCreate stops where it reads those extras (their keys are hidden strings, so all
 * four sit under one empty key), and the steps onCreate would take next are then taken here.
 */
public final class EpubFixture {
    private EpubFixture() {
    }

    /** A tiny EPUB 3 book: mimetype, container, OPF, two XHTML chapters, nav and NCX. */
    public static File makeEpub(String name) throws IOException {
        File dir = new File(AppConfig.sdcardFolder != null ? AppConfig.sdcardFolder
                : RuntimeEnvironment.getApplication().getFilesDir().getPath(), "books");
        dir.mkdirs();
        File epub = new File(dir, name + ".epub");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(epub))) {
            put(zip, "mimetype", "application/epub+zip");
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\""
                    + " xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles>"
                    + "<rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/>"
                    + "</rootfiles></container>");
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\""
                    + " version=\"3.0\" unique-identifier=\"id\"><metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
                    + "<dc:identifier id=\"id\">urn:test:" + name + "</dc:identifier><dc:title>Tiny Book</dc:title>"
                    + "<dc:publisher>Test Press</dc:publisher></metadata><manifest>"
                    + "<item id=\"nav\" href=\"nav.xhtml\" media-type=\"application/xhtml+xml\" properties=\"nav\"/>"
                    + "<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>"
                    + "<item id=\"ch1\" href=\"ch1.xhtml\" media-type=\"application/xhtml+xml\"/>"
                    + "<item id=\"ch2\" href=\"ch2.xhtml\" media-type=\"application/xhtml+xml\"/>"
                    + "</manifest><spine toc=\"ncx\"><itemref idref=\"ch1\"/><itemref idref=\"ch2\"/></spine></package>");
            put(zip, "OEBPS/ch1.xhtml", chapter("Chapter One", "The first chapter."));
            put(zip, "OEBPS/ch2.xhtml", chapter("Chapter Two", "The second chapter."));
            put(zip, "OEBPS/nav.xhtml", "<html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:epub=\"http://www.idpf.org/2007/ops\">"
                    + "<body><nav epub:type=\"toc\"><ol><li><a href=\"ch1.xhtml\">Chapter One</a></li>"
                    + "<li><a href=\"ch2.xhtml\">Chapter Two</a></li></ol></nav></body></html>");
            put(zip, "OEBPS/toc.ncx", "<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><navMap>"
                    + "<navPoint id=\"n1\" playOrder=\"1\"><navLabel><text>Chapter One</text></navLabel><content src=\"ch1.xhtml\"/></navPoint>"
                    + "<navPoint id=\"n2\" playOrder=\"2\"><navLabel><text>Chapter Two</text></navLabel><content src=\"ch2.xhtml\"/></navPoint>"
                    + "</navMap></ncx>");
        }
        return epub;
    }

    private static String chapter(String title, String text) {
        return "<?xml version=\"1.0\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    /** The book as a finished download leaves it: the EPUB's files unpacked into a folder. */
    public static File unpack(File epub) throws IOException {
        File dir = new File(epub.getParent(), epub.getName().replace(".epub", ""));
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(epub)) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                File out = new File(dir, entry.getName());
                out.getParentFile().mkdirs();
                try (java.io.InputStream in = zip.getInputStream(entry); FileOutputStream o = new FileOutputStream(out)) {
                    in.transferTo(o);
                }
            }
        }
        return dir;
    }

    /** An EPUB imported by the user, downloaded in full. */
    public static Asset importedBook(String serialId) {
        Asset asset = new Asset();
        asset.setId("id-" + serialId);
        asset.setSerialId(serialId);
        asset.setRefId("ref-" + serialId);
        asset.setTitle("Tiny Book");
        asset.setPublisher("Test Press");
        asset.setStatus(LicenseStatus.IMPORT);
        asset.setEpubDownloadStatus(DownloadStatus.COMPLETED);
        return asset;
    }

    /** The intent as PelteToActivity.openEpub builds it: four extras under its (hidden) keys. */
    public static Intent shelfIntent(Asset asset) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RalrelixFrontEpubActivity.class);
        intent.putExtra("", asset.getRefId());
        intent.putExtra("", asset);
        intent.putExtra("", false);
        intent.putExtra("", (Parcelable) null);
        return intent;
    }

    /** Starts the reader as the shelf does; returns it after its onCreate stopped on the hidden extras. */
    public static RalrelixFrontEpubActivity start(Asset asset) {
        ActivityController<RalrelixFrontEpubActivity> controller =
                Robolectric.buildActivity(RalrelixFrontEpubActivity.class, shelfIntent(asset));
        try {
            controller.create();
            throw new AssertionError("the reader's onCreate was expected to stop on its hidden extras");
        } catch (NullPointerException stop) {
            // FrontEpubActivity.onCreate: the first extra, read as a Boolean, is the null DRM helper
        }
        return controller.get();
    }

    /**
     * The steps onCreate takes for an imported, downloaded book after its extras, and setupReader(Bundle)'s
     * settings; then setupReader(), which stops where it reads its display settings: the preference file and
     * keys are hidden strings, so it reads the Boolean the Application stored under the same empty key as an int.
     */
    public static RalrelixFrontEpubActivity open(Asset asset, File epub) {
        RalrelixFrontEpubActivity activity = start(asset);
        activity.asset = asset;
        activity.filePath = epub.getPath();
        activity.relativePath = activity.filePath.replace(AppConfig.sdcardFolder, "");
        activity.setContentView(R.layout.front_epub);
        activity.rootView = (RelativeLayout) activity.findViewById(R.id.rootView);
        activity.loadingView = (TextView) activity.findViewById(R.id.frontLoading);
        activity.bookDir = epub.getParent();
        activity.settings = new RefreshSettings(activity.getSharedPreferences("EPUB_SETTING_" + asset.getId(), 0));
        try {
            activity.setupReader();
            throw new AssertionError("setupReader was expected to stop on its hidden preference keys");
        } catch (ClassCastException stop) {
            // FrontEpubActivity.setupReader: prefs.getInt(<hidden line-height key>) meets a Boolean
        }
        return activity;
    }
}
