/*
 * Reads a book's package document (OPF) for the older video screen's loader: parsePages lists the
 * page files in reading order (the spine's items, by their manifest hrefs) and sets contentPath to
 * the folder the hrefs are relative to; addPages stores the queued pages with the app's live
 * download records (AssetDao(3)).
 */
package com.ralrelix.downloader;

import app.storage.AssetDao;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetPage;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class ManifestParser {
    /** Path of the package document. */
    public String opfString;
    public String contentPath;

    /** The page files in reading order, or null when the package document cannot be read. */
    public List<String> parsePages() {
        if (opfString == null) {
            return null;
        }
        File opf = new File(opfString);
        Document doc;
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            doc = builder.parse(opf);
            doc.getDocumentElement().normalize();
        } catch (Exception e) {
            return null;
        }
        contentPath = opf.getParent() == null ? "" : opf.getParent() + File.separator;
        Map<String, String> hrefs = new HashMap<>();
        NodeList items = doc.getElementsByTagName("item");
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            hrefs.put(item.getAttribute("id"), item.getAttribute("href"));
        }
        List<String> pages = new ArrayList<>();
        NodeList refs = doc.getElementsByTagName("itemref");
        for (int i = 0; i < refs.getLength(); i++) {
            String href = hrefs.get(((Element) refs.item(i)).getAttribute("idref"));
            if (href != null && href.length() > 0) {
                pages.add(href);
            }
        }
        return pages;
    }

    public void addPages(Asset asset, List<AssetPage> pages, String contentPath) {
        if (pages.isEmpty()) {
            return;
        }
        new AssetDao(3).insertFormatList(new ArrayList<>(pages));
    }
}
