package app.core;

import android.content.Context;

import app.storage.DatabaseHelper;

import com.ralrelix.domain.AbstractDRMHelper;

import org.sqlite.database.sqlite.SQLiteDatabase;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import provider.ServiceProvider;
import reader.page.ContentItem;
import reader.page.PageItem;

/**
 * A holder whose tag says what it holds. The process-wide instance (getInstance) keeps the application
 * context and the service provider; tag 10 upgrades the app database; tag 9 is a link of a two-value chain (primary, secondary); tag 16 holds a
 * DRM helper and reads the media of a book's pages; tag 4 holds a factory or loader for a media session.
 */
public final class TaggedHolder {
    private static TaggedHolder instance;

    public final int tag;
    public Context context;
    public ServiceProvider serviceProvider;
    public Object primary;
    public Object secondary;
    public boolean flag;

    public TaggedHolder(int tag) {
        this.tag = tag;
    }

    public TaggedHolder(int tag, boolean flag) {
        this.tag = tag;
        this.flag = flag;
    }

    public TaggedHolder(Object primary, int tag) {
        this.tag = tag;
        this.primary = primary;
    }

    public static synchronized TaggedHolder getInstance() {
        if (instance == null) {
            instance = new TaggedHolder(0);
        }
        return instance;
    }

    /** Bytes of the held file (tag 4 holding a path or File). */
    public final byte[] readData() throws IOException {
        File file = primary instanceof File ? (File) primary : new File(String.valueOf(primary));
        InputStream in = new FileInputStream(file);
        try {
            return app.server.Compressor.readAll(in);
        } finally {
            in.close();
        }
    }

    /**
     * Media of one page of a book (tag 16). itemId names an item of the OPF manifest in opf; its XHTML file
     * under bookPath is read and every img, audio, video and source element with a src becomes a source of
     * the returned page. Null when the item or its file can't be read.
     */
    public final List<PageItem> loadPageRects(String bookPath, String itemId, Document opf) {
        if (opf == null || itemId == null) {
            return null;
        }
        String href = null;
        NodeList items = opf.getElementsByTagName("item");
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            if (itemId.equals(item.getAttribute("id")) || itemId.equals(item.getAttribute("href"))) {
                href = item.getAttribute("href");
                break;
            }
        }
        if (href == null) {
            href = itemId;
        }
        File pageFile = new File(bookPath, href);
        if (!pageFile.isFile()) {
            return null;
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(false);
            Document page;
            InputStream in = new FileInputStream(pageFile);
            try {
                page = factory.newDocumentBuilder().parse(in);
            } finally {
                in.close();
            }
            List<ContentItem> sources = new ArrayList<>();
            String[] tags = {"img", "audio", "video", "source"};
            for (String tagName : tags) {
                NodeList nodes = page.getElementsByTagName(tagName);
                for (int i = 0; i < nodes.getLength(); i++) {
                    Element element = (Element) nodes.item(i);
                    String src = element.getAttribute("src");
                    if (src.isEmpty()) {
                        continue;
                    }
                    String type = element.getAttribute("type");
                    if (type.isEmpty()) {
                        type = mediaTypeOf(tagName, src);
                    }
                    sources.add(new ContentItem(element.getAttribute("title"), new File(pageFile.getParentFile(), src).getPath(), type));
                }
            }
            List<PageItem> pages = new ArrayList<>();
            PageItem pageItem = new PageItem();
            pageItem.filePath = pageFile.getPath();
            pageItem.sources = sources;
            pages.add(pageItem);
            return pages;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String mediaTypeOf(String tagName, String src) {
        String name = src.toLowerCase();
        if (name.endsWith(".m3u8")) return "application/x-mpegURL";
        if (name.endsWith(".mp4") || name.endsWith(".m4v") || name.endsWith(".webm")) return "video/mp4";
        if (name.endsWith(".mp3")) return "audio/mpeg";
        if (name.endsWith(".m4a") || name.endsWith(".aac")) return "audio/mp4";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (tagName.equals("audio")) return "audio/mpeg";
        if (tagName.equals("video")) return "video/mp4";
        return "image/*";
    }

    /** Schema version of the app database. */
    public static final int DATABASE_VERSION = 34;

    /**
     * Tag 10: brings an existing app database to the current schema version. The statements of the
     * earlier versions' migrations are not in the tree, so only the version is recorded, in one
     * transaction, as the Application does for a new database.
     */
    public final void upgradeDatabase() {
        SQLiteDatabase database = DatabaseHelper.getDatabase();
        if (database.getVersion() < DATABASE_VERSION) {
            database.beginTransaction();
            try {
                database.setVersion(DATABASE_VERSION);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }

    /** The DRM helper held by a tag-16 holder. */
    public final AbstractDRMHelper drmHelper() {
        return (AbstractDRMHelper) primary;
    }
}
