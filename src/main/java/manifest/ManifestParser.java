package manifest;

import com.ralrelix.domain.ExtraInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;

/**
 * Reads the extra resources a page book's OPF lists for its media, by kind: the manifest items
 * whose properties name the kind ("L" video play list, "K" play list key, "V" video file). The
 * kind number given at construction only tells the places that hold a parser apart.
 */
public final class ManifestParser {
    public final int kind;

    public ManifestParser(int kind) {
        this.kind = kind;
    }

    /** The hrefs of the manifest items whose properties attribute is type, in document order. */
    public ArrayList parse(Document opf, String type) {
        ArrayList result = new ArrayList();
        if (opf == null || type == null) {
            return result;
        }
        NodeList items = opf.getElementsByTagNameNS("*", "item");
        if (items.getLength() == 0) {
            items = opf.getElementsByTagName("item");
        }
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            if (type.equals(item.getAttribute("properties")) && item.hasAttribute("href")) {
                ExtraInfo extra = new ExtraInfo();
                extra.extraValue = item.getAttribute("href");
                result.add(extra);
            }
        }
        return result;
    }
}
