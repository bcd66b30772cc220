package loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.bumptech.glide.f_2;
import com.google.android.play.core.appupdate.b_2;
import com.jaltetix.drm.agent.domain.DRMActions;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.PublicationMetadata;

import app.render2.PageCache;

import com.ralrelix.domain.ChapterGroup;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Opens a downloaded book for reading: parses its OPF into the asset and opens the DRM session
 * for display. session stays null when the book cannot be shown; rightsValid says whether a
 * display right was found, syncError that the right exists but its licence could not be read.
 * The session is also kept in PageCache.bookPath, which the page renderers decrypt with.
 * pages is the table of contents (ChapterGroup per entry, groupId the entry's page file), read
 * from the book's navigation document (NCX navPoints, or the links of an EPUB 3 nav).
 */
public final class ContentLoader extends AsyncTaskLoader {
    public final Asset asset;
    public final String bookPath;
    public final AbstractDRMHelper drmHelper;
    public final boolean debugMode;
    public String session;
    public boolean rightsValid;
    public boolean syncError;
    public ArrayList pages = new ArrayList();

    public ContentLoader(Context context, Asset asset, String bookPath, AbstractDRMHelper drmHelper,
            boolean debugMode) {
        super(context);
        this.asset = asset;
        this.bookPath = bookPath;
        this.drmHelper = drmHelper;
        this.debugMode = debugMode;
    }

    @Override
    public final Object loadInBackground() {
        PublicationMetadata opf = f_2.loadOpfForBook(bookPath, asset.getId());
        asset.setOpf(opf);
        if (opf == null || drmHelper == null) {
            return null;
        }
        pages = readToc(opf);
        String bookType = Asset.getBookType(asset, false);
        int permission = DRMActions.DISPLAY.getValue();
        try {
            rightsValid = drmHelper.verifyRights(bookPath, permission, bookType);
        } catch (Exception e) {
            b_2.p(e);
            rightsValid = false;
        }
        if (!rightsValid) {
            return null;
        }
        String rightsInfo = null;
        try {
            rightsInfo = drmHelper.getRightsInfo(bookPath, permission, bookType);
        } catch (Exception e) {
            b_2.p(e);
            syncError = true;
        }
        if (rightsInfo == null || "null".equals(rightsInfo)) {
            return null;
        }
        session = rightsInfo;
        PageCache.bookPath = rightsInfo;
        return null;
    }

    /** The table of contents of the book; empty when it has no readable navigation document. */
    private static ArrayList readToc(PublicationMetadata opf) {
        ArrayList toc = new ArrayList();
        if (opf.packagePath == null || opf.packagePath.length() == 0) {
            return toc;
        }
        File navFile = new File((opf.language == null ? "" : opf.language) + opf.packagePath);
        if (!navFile.isFile()) {
            return toc;
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document doc = factory.newDocumentBuilder().parse(navFile);
            NodeList points = doc.getElementsByTagNameNS("*", "navPoint");
            if (points.getLength() > 0) {
                for (int i = 0; i < points.getLength(); i++) {
                    Element point = (Element) points.item(i);
                    NodeList texts = point.getElementsByTagNameNS("*", "text");
                    NodeList contents = point.getElementsByTagNameNS("*", "content");
                    if (contents.getLength() > 0) {
                        addEntry(toc, texts.getLength() > 0 ? texts.item(0).getTextContent() : "",
                                ((Element) contents.item(0)).getAttribute("src"));
                    }
                }
            } else {
                NodeList navs = doc.getElementsByTagNameNS("*", "nav");
                Element nav = navs.getLength() > 0 ? (Element) navs.item(0) : doc.getDocumentElement();
                NodeList links = nav.getElementsByTagNameNS("*", "a");
                for (int i = 0; i < links.getLength(); i++) {
                    Element link = (Element) links.item(i);
                    addEntry(toc, link.getTextContent(), link.getAttribute("href"));
                }
            }
        } catch (Exception e) {
            b_2.p(e);
        }
        return toc;
    }

    private static void addEntry(ArrayList toc, String title, String href) {
        if (href == null || href.length() == 0) {
            return;
        }
        int fragment = href.indexOf('#');
        ChapterGroup entry = new ChapterGroup();
        entry.groupId = fragment >= 0 ? href.substring(0, fragment) : href;
        entry.groupTitle = title == null ? "" : title.trim();
        entry.groupOrder = toc.size();
        toc.add(entry);
    }
}
