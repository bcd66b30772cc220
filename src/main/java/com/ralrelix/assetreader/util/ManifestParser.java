/*
 * Reads an XML manifest through an AbstractDRMHelper, falling back to the raw file bytes, and
 * flattens its entries into the public entries list as TreeNode objects. parse2 is the entry
 * point: it sets tagPrefix from the root element and a base path from the file name, then walks
 * one of two branches. The first goes through parseEntryAtDepth; the second, reached only when the
 * first finds no matching elements, goes through parseNode. Both walkers read tagPrefix and append
 * to entries instead of handing back results, so they depend on parse2 having set that state
 * first.
 */
package com.ralrelix.assetreader.util;

import com.google.firebase.iid.FirebaseInstanceId$1;
import app.render2.PageCache;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.TreeNode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class ManifestParser {
    /**
     * Prepended to every tag name the walkers compare against. parse2 resets and recomputes it for
     * each document, so a prefix from an earlier file does not carry over.
     */
    private String tagPrefix;
    /**
     * Filled by the walkers in document order, with a parent added before its nested entries. It
     * is created only in the constructor and never cleared, so a second parse2 call appends after
     * the earlier results.
     */
    public List<TreeNode> entries;

    public ManifestParser() {
        this.tagPrefix = "";
        this.entries = new ArrayList();
    }

    /**
     * Scans the direct children of node. A child matching the first tag gets its text stored in
     * path and an attribute value in title. A child matching the second tag has its matching
     * grandchildren parsed recursively, with hasChildren set to true.
     */
    private TreeNode parseNode(Node node, String baseDir, boolean hasChildren) {
        TreeNode cn = new TreeNode();
        NodeList childNodes = node.getChildNodes();
        int i = 0;
        while (i < childNodes.getLength()) {
            Node item = childNodes.item(i);
            if (item.getNodeName() != null) {
                int nameSeed = FirebaseInstanceId$1.subSequence();
                // Children whose name equals this constant are skipped, as are children without an
                // attribute map.
                if (!item.getNodeName().equals(FirebaseInstanceId$1.subSequence(1891, nameSeed * 2 % nameSeed == 0 ? "" : com.radaee.util.c_2.a("", 41)))) {
                    if (item.getAttributes() != null) {
                        if (item.getNodeName().equals(this.tagPrefix + "")) {
                            cn.path = item.getTextContent();
                            NamedNodeMap attributes = item.getAttributes();
                            int attrSeed = FirebaseInstanceId$1.subSequence();
                            String nodeValue = attributes.getNamedItem(FirebaseInstanceId$1.subSequence(4, attrSeed * 3 % attrSeed == 0 ? "" : com.radaee.util.c_2.a("", 32))).getNodeValue();
                            // Avoids doubling the base path. With baseDir "OEBPS/", the value
                            // "../OEBPS/a.html" becomes "OEBPS/a.html" (cut at the first
                            // occurrence) and "a.html" becomes "OEBPS/a.html". An empty baseDir
                            // leaves the value unchanged.
                            cn.title = baseDir.length() <= 0 || !nodeValue.contains(baseDir) ? baseDir + nodeValue : nodeValue.substring(nodeValue.indexOf(baseDir));
                            // Entries reached by recursion get an empty list and top-level ones
                            // get null; nothing here fills the list, because nesting is kept only
                            // by the order of entries.
                            if (hasChildren) {
                                cn.children = new ArrayList();
                            } else {
                                cn.children = null;
                            }
                            this.entries.add(cn);
                        }
                        int tagSeed = FirebaseInstanceId$1.subSequence();
                        if (item.getNodeName().equals(this.tagPrefix + FirebaseInstanceId$1.subSequence(3, tagSeed * 2 % tagSeed == 0 ? "" : FirebaseInstanceId$1.subSequence(23, "")))) {
                            NodeList childNodes2 = item.getChildNodes();
                            for (int i2 = 0; i2 < childNodes2.getLength(); i2++) {
                                Node item2 = childNodes2.item(i2);
                                int childSeed = FirebaseInstanceId$1.subSequence();
                                if ((this.tagPrefix + FirebaseInstanceId$1.subSequence(6, childSeed * 3 % childSeed != 0 ? FirebaseInstanceId$1.subSequence(78, "") : "")).equals(item2.getNodeName()) && item2.getAttributes() != null) {
                                    // The returned node is ignored; the recursive call contributes
                                    // only through what it adds to entries.
                                    parseNode(item2, baseDir, true);
                                }
                            }
                        }
                    }
                }
            }
            i++;
        }
        return cn;
    }

    /**
     * Builds one entry from node and adds it to entries. Its label is prefixed with one indent
     * unit per depth level. If enough qualifying children remain, it recurses into matching
     * children at depth + 1.
     */
    private TreeNode parseEntryAtDepth(Node node, String baseDir, boolean hasChildren, int depth) {
        TreeNode cn = new TreeNode();
        int idSeed = FirebaseInstanceId$1.subSequence();
        // The id comes from an attribute on the entry element itself, not from any child.
        cn.id = node.getAttributes().getNamedItem(FirebaseInstanceId$1.subSequence(5, idSeed * 2 % idSeed != 0 ? FirebaseInstanceId$1.subSequence(56, "") : "")).getNodeValue();
        NodeList childNodes = node.getChildNodes();
        int length = childNodes.getLength();
        // Counts children that are skipped below (matching the constant name, unnamed, or lacking
        // attributes), so the nesting check after the loop sees only qualifying children.
        int emptyCount = 0;
        for (int i = 0; i < length; i++) {
            Node item = childNodes.item(i);
            int nameSeed = FirebaseInstanceId$1.subSequence();
            if (item.getNodeName().equals(FirebaseInstanceId$1.subSequence(805, nameSeed * 5 % nameSeed == 0 ? "" : FirebaseInstanceId$1.subSequence(58, ""))) || item.getNodeName() == null || item.getAttributes() == null) {
                emptyCount++;
            } else {
                String nodeName = item.getNodeName();
                StringBuilder labelTag = new StringBuilder();
                int labelSeed = FirebaseInstanceId$1.subSequence();
                labelTag.append(this.tagPrefix);
                labelTag.append(FirebaseInstanceId$1.subSequence(29, labelSeed * 4 % labelSeed == 0 ? "" : com.radaee.util.c_2.a("", 65)));
                // Label branch: every matching grandchild with a first child overwrites path, so
                // the last one wins.
                if (nodeName.equals(labelTag.toString())) {
                    NodeList childNodes2 = item.getChildNodes();
                    int length2 = childNodes2.getLength();
                    for (int i2 = 0; i2 < length2; i2++) {
                        Node item2 = childNodes2.item(i2);
                        int textSeed = FirebaseInstanceId$1.subSequence();
                        if (!item2.getNodeName().equals(FirebaseInstanceId$1.subSequence(22, textSeed * 4 % textSeed == 0 ? "" : FirebaseInstanceId$1.subSequence(99, ""))) && item2.getNodeName() != null && item2.getAttributes() != null && item2.getFirstChild() != null) {
                            // one indent unit per nesting level
                            StringBuffer indent = new StringBuffer();
                            for (int i3 = 0; i3 < depth; i3++) {
                                int indentSeed = FirebaseInstanceId$1.subSequence();
                                indent.append(FirebaseInstanceId$1.subSequence(493, indentSeed * 4 % indentSeed == 0 ? "" : com.radaee.util.c_2.a("", 52)));
                            }
                            // At depth 2, path becomes two indent units followed by the first
                            // child's text; at depth 0 it is the text alone.
                            cn.path = indent.toString() + item2.getFirstChild().getNodeValue();
                        }
                    }
                }
                String nodeName2 = item.getNodeName();
                StringBuilder contentTag = new StringBuilder();
                int contentSeed = FirebaseInstanceId$1.subSequence();
                contentTag.append(this.tagPrefix);
                contentTag.append(FirebaseInstanceId$1.subSequence(-66, contentSeed * 4 % contentSeed != 0 ? com.radaee.util.c_2.a("", 108) : ""));
                // Content branch: title is baseDir plus the attribute value, with no check for a
                // repeated base path, unlike parseNode.
                if (nodeName2.equals(contentTag.toString())) {
                    StringBuilder src = new StringBuilder();
                    src.append(baseDir);
                    NamedNodeMap attributes = item.getAttributes();
                    int srcSeed = FirebaseInstanceId$1.subSequence();
                    src.append(attributes.getNamedItem(FirebaseInstanceId$1.subSequence(1121, srcSeed * 4 % srcSeed == 0 ? "" : FirebaseInstanceId$1.subSequence(24, ""))).getNodeValue());
                    cn.title = src.toString();
                    if (hasChildren) {
                        cn.children = new ArrayList();
                    } else {
                        cn.children = null;
                    }
                    // The node is added here, before the nested loop runs, which is what keeps
                    // parents ahead of their children in entries.
                    this.entries.add(cn);
                }
            }
        }
        // nested entries one level deeper
        if (length - emptyCount > 2) {
            for (int i4 = 0; i4 < length; i4++) {
                Node item3 = childNodes.item(i4);
                int nestedNameSeed = FirebaseInstanceId$1.subSequence();
                if (!item3.getNodeName().equals(FirebaseInstanceId$1.subSequence(221, nestedNameSeed * 3 % nestedNameSeed == 0 ? "" : FirebaseInstanceId$1.subSequence(39, ""))) && item3.getNodeName() != null && item3.getAttributes() != null) {
                    String nodeName3 = item3.getNodeName();
                    StringBuilder childTag = new StringBuilder();
                    int childSeed = FirebaseInstanceId$1.subSequence();
                    childTag.append(this.tagPrefix);
                    childTag.append(FirebaseInstanceId$1.subSequence(24, childSeed * 5 % childSeed != 0 ? com.radaee.util.c_2.a("", 24) : ""));
                    if (nodeName3.equals(childTag.toString())) {
                        // Nested entries always get a non-null, empty children list and one more
                        // indent unit than their parent.
                        parseEntryAtDepth(item3, baseDir, true, depth + 1);
                    }
                }
            }
        }
        return cn;
    }

    /**
     * Lets parsing continue on XML implementations that reject a feature name, at the cost of that
     * feature staying at its default.
     */
    private static void setFeatureIfSupported(DocumentBuilderFactory factory, String feature, boolean value) {
        try {
            factory.setFeature(feature, value);
        } catch (ParserConfigurationException ignored) {
            // feature not recognised by this parser implementation
        }
    }

    /**
     * Does nothing if the file at path + fileName does not exist. Otherwise it fills entries;
     * failures are printed or swallowed rather than thrown to the caller.
     */
    public final void parse2(AbstractDRMHelper helper, String path, String fileName) {
        File manifestFile = new File(path + fileName);
        if (manifestFile.exists()) {
            Document document = null;
            byte[] data = null;
            try {
                // Both reads share one try, so if convertContent throws, the raw-file fallback is
                // never attempted and data stays null.
                data = helper.convertContent(PageCache.bookPath, path + fileName).data;
                String text = new String(data);
                int markerSeed = FirebaseInstanceId$1.subSequence();
                // Decodes the bytes with the platform default charset only to look for a marker;
                // when it is absent, the raw file bytes replace the converted ones.
                if (!text.contains(FirebaseInstanceId$1.subSequence(-72, markerSeed * 4 % markerSeed == 0 ? "" : com.radaee.util.c_2.a("", 112)))) {
                    data = FileUtils.readFile(new File(path + fileName));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Turns off external general and parameter entities and external DTD loading, so
                // parsing does not pull in content named by the manifest.
                setFeatureIfSupported(factory, "http://xml.org/sax/features/external-general-entities", false);
                setFeatureIfSupported(factory, "http://xml.org/sax/features/external-parameter-entities", false);
                setFeatureIfSupported(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                factory.setExpandEntityReferences(false);
                // If data is null, the stream constructor throws, this catch absorbs it, and
                // document stays null, so entries is left unchanged.
                document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(data));
                // Merges adjacent text nodes so a label's first child carries its whole text.
                document.getDocumentElement().normalize();
            } catch (Exception ex2) {
                int errorSeed = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(14, errorSeed * 3 % errorSeed == 0 ? "" : FirebaseInstanceId$1.subSequence(23, ""));
                StringBuilder sb = new StringBuilder();
                int messageSeed = FirebaseInstanceId$1.subSequence();
                sb.append(FirebaseInstanceId$1.subSequence(25, messageSeed * 5 % messageSeed == 0 ? "" : com.radaee.util.c_2.a("", 108))).append(ex2.getMessage());
            }
            if (document != null) {
                // Cleared before deriving, so a root name that fails the check leaves no prefix
                // from a previous document.
                this.tagPrefix = "";
                String rootName = document.getDocumentElement().getNodeName();
                if (rootName.contains("")) {
                    // Keeps the first piece of the root element's name after splitting, with the
                    // appended constant, as the prefix for all later tag comparisons.
                    this.tagPrefix = rootName.split("")[0] + "";
                }
                String basePath = "";
                if (fileName.contains("")) {
                    // Keeps fileName up to and including the last occurrence of the separator, so
                    // titles are resolved relative to the manifest's own folder.
                    basePath = fileName.substring(0, fileName.lastIndexOf("") + 1);
                }
                int itemsSeed = FirebaseInstanceId$1.subSequence();
                NodeList items = document.getElementsByTagName(this.tagPrefix + FirebaseInstanceId$1.subSequence(1755, itemsSeed * 4 % itemsSeed != 0 ? com.radaee.util.c_2.a("", 80) : ""));
                if (items.getLength() > 0) {
                    for (int i = 0; i < items.getLength(); i++) {
                        NodeList navList = ((Element) items.item(i)).getChildNodes();
                        int len = navList.getLength();
                        for (int j = 0; j < len; j++) {
                            Node item2 = navList.item(j);
                            int pointSeed = FirebaseInstanceId$1.subSequence();
                            if ((this.tagPrefix + FirebaseInstanceId$1.subSequence(168, pointSeed * 4 % pointSeed == 0 ? "" : FirebaseInstanceId$1.subSequence(123, ""))).equals(item2.getNodeName()) && item2.getAttributes() != null) {
                                // Top-level entries start at depth 0 with null children.
                                parseEntryAtDepth(item2, basePath, false, 0);
                            }
                        }
                    }
                    // Returning here means the second branch runs only when the first tag matches
                    // no elements at all.
                    return;
                }
                int labelListSeed = FirebaseInstanceId$1.subSequence();
                // Second branch: only elements whose attribute equals a given value are searched,
                // two levels down, for nodes handed to parseNode.
                NodeList navLabelList = document.getElementsByTagName(this.tagPrefix + FirebaseInstanceId$1.subSequence(6, labelListSeed * 2 % labelListSeed != 0 ? FirebaseInstanceId$1.subSequence(3, "") : ""));
                if (navLabelList.getLength() > 0) {
                    for (int i2 = 0; i2 < navLabelList.getLength(); i2++) {
                        Element navLabel = (Element) navLabelList.item(i2);
                        int attrSeed = FirebaseInstanceId$1.subSequence();
                        if (navLabel.getAttribute(FirebaseInstanceId$1.subSequence(146, attrSeed * 2 % attrSeed == 0 ? "" : com.radaee.util.c_2.a("", 90))) != null) {
                            int typeSeed = FirebaseInstanceId$1.subSequence();
                            String attribute = navLabel.getAttribute(FirebaseInstanceId$1.subSequence(14, typeSeed * 5 % typeSeed != 0 ? com.radaee.util.c_2.a("", 50) : ""));
                            int valueSeed = FirebaseInstanceId$1.subSequence();
                            if (attribute.equals(FirebaseInstanceId$1.subSequence(3, valueSeed * 4 % valueSeed != 0 ? FirebaseInstanceId$1.subSequence(58, "") : ""))) {
                                NodeList navInfoList = navLabel.getChildNodes();
                                for (int j2 = 0; j2 < navInfoList.getLength(); j2++) {
                                    Node item3 = navInfoList.item(j2);
                                    int infoSeed = FirebaseInstanceId$1.subSequence();
                                    if ((this.tagPrefix + FirebaseInstanceId$1.subSequence(175, infoSeed * 5 % infoSeed == 0 ? "" : FirebaseInstanceId$1.subSequence(52, ""))).equals(item3.getNodeName()) && item3.getAttributes() != null) {
                                        NodeList textList = item3.getChildNodes();
                                        for (int k = 0; k < textList.getLength(); k++) {
                                            Node textNode = textList.item(k);
                                            int textSeed = FirebaseInstanceId$1.subSequence();
                                            if ((this.tagPrefix + FirebaseInstanceId$1.subSequence(2091, textSeed * 2 % textSeed != 0 ? FirebaseInstanceId$1.subSequence(80, "") : "")).equals(textNode.getNodeName()) && textNode.getAttributes() != null) {
                                                // Entries found this way get no indent, and their
                                                // children are null because hasChildren is false.
                                                parseNode(textNode, basePath, false);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
