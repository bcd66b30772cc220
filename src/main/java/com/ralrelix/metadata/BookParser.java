/*
 * Reads book metadata from an XML package document and returns it as a BookDetail. The package
 * document's location comes from a first XML file, found by appending a fixed suffix to the book
 * path. findOpfPath reads that first file through readFileText and readFileBytes, parses it with
 * newDocumentBuilder, and joins one attribute value to bookPath. parseBookInfo calls findOpfPath,
 * parses the resulting file, then runs several passes over the tree in a fixed order, where values
 * found early feed later passes: refId and id from the first passes, tags into tagMap, and tagMap
 * into extraMap. Both public methods write Crashlytics logs and custom keys as they go, and return
 * null when the path lookup or the parse fails.
 */
package com.ralrelix.metadata;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.BookDetail;
import com.radaee.util.c_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Has only static methods and no fields, so calls share no state apart from the custom keys and
 * logs written to the shared Crashlytics instance.
 */
public final class BookParser {

   // Returns the file content, or an empty string when the file is missing or cannot be read
   private static String readFileText(String fileName) {
      File file = new File(fileName);
      String fileText = "";
      int seed = c_2.a();
      c_2.a(seed * 2 % seed != 0 ? c_2.a("", 109) : "", 36);
      StringBuilder builder = new StringBuilder();
      seed = c_2.a();
      builder.append(c_2.a(seed * 5 % seed != 0 ? c_2.a("", 122) : "", 333)).append(fileName);
      // When the file is missing, no read happens and the caller gets the empty string, which
      // findOpfPath then fails to parse.
      if (file.exists()) {
         seed = c_2.a();
         c_2.a(seed * 2 % seed != 0 ? c_2.a("", 101) : "", 265);
         seed = c_2.a();
         c_2.a(seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(108, "") : "", 220);
         try {
            // Decodes the raw bytes with the platform default charset. Any exception thrown out of
            // readFileBytes lands in the catch below and leaves fileText empty, including the
            // exception raised when the stream could not be opened.
            fileText = new String(readFileBytes(file));
         } catch (Exception e) {
            seed = c_2.a();
            c_2.a(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(56, ""), 3);
            StringBuilder errorBuilder = new StringBuilder();
            seed = c_2.a();
            errorBuilder.append(c_2.a(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(123, ""), 228)).append(e.getMessage());
         }
      }

      return fileText;
   }

   // Reads the whole file; a short read is only reported, the buffer is returned as it is
   private static byte[] readFileBytes(File file) {
      // Counts the bytes read so far; after the loop, a value below data.length means the stream
      // ended early.
      int offset = 0;
      FileInputStream is = null;

      try {
         is = new FileInputStream(file);
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      }

      // The buffer is sized from the length the file reports before reading. An empty file gives a
      // zero-length array, and the read loop then never runs.
      byte[] data = new byte[(int) file.length()];

      try {
         int kRead;
         // read may return fewer bytes than asked, so each count is added to offset and the
         // remaining space shrinks to match; a negative count marks end of stream and leaves the
         // rest of the buffer as zeros.
         for (; offset < data.length; offset += kRead) {
            kRead = is.read(data, offset, data.length - offset);
            if (kRead < 0) {
               break;
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

      // The exception is built and caught right here, so the short read only produces a printed
      // stack trace carrying the file name; the caller still gets the full-size array.
      if (offset < data.length) {
         try {
            int seed;
            throw new IOException(new StringBuilder()
                    .append(FirebaseInstanceId$1.subSequence(4,
                            (seed = FirebaseInstanceId$1.subSequence()) * 4 % seed == 0 ? "" : c_2.a("", 126)))
                    .append(file.getName())
                    .toString());
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      // Closing comes after the short-read check; a failure to close is printed and the data is
      // returned anyway.
      try {
         is.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      return data;
   }

   // Parser that does not load external entities or DTDs where the platform parser allows turning them off
   private static DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
      // A new factory is made on each call, so every parse gets its own builder with the features
      // below applied.
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      disableFeature(factory, "http://xml.org/sax/features/external-general-entities");
      disableFeature(factory, "http://xml.org/sax/features/external-parameter-entities");
      disableFeature(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
      return factory.newDocumentBuilder();
   }

   /**
    * Each feature is set in its own try, so a parser that rejects one feature name still gets the
    * remaining ones turned off.
    */
   private static void disableFeature(DocumentBuilderFactory factory, String feature) {
      try {
         factory.setFeature(feature, false);
      } catch (ParserConfigurationException ignored) {
         // Feature not supported by this parser
      }
   }

   /**
    * Appends a fixed suffix to bookPath by plain concatenation, parses that file, and returns
    * bookPath joined with one attribute of the first element of a fixed tag name. It returns null
    * on any failure along the way.
    */
   public static String findOpfPath(String bookPath) {
      int seed = c_2.a();
      String opfPath = bookPath + c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(7, "") : "", 3);
      seed = c_2.a();
      // Records the probed path and whether it exists as crash-report keys. When it is missing,
      // whether bookPath itself exists is also recorded, so a report separates a missing book
      // folder from a missing file inside it.
      FirebaseCrashlytics.getInstance().setCustomKey(c_2.a(seed * 3 % seed != 0 ? c_2.a("", 87) : "", 1197), opfPath);
      seed = c_2.a();
      FirebaseCrashlytics.getInstance().setCustomKey(c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(52, "") : "", 6), (new File(opfPath)).exists());
      if (!(new File(opfPath)).exists()) {
         seed = c_2.a();
         FirebaseCrashlytics.getInstance().setCustomKey(c_2.a(seed * 5 % seed == 0 ? "" : c_2.a("", 79), -40), (new File(bookPath)).exists());
      }

      String nodeValue;
      try {
         seed = c_2.a();
         // Empty-valued keys written before and after the parse show in a crash report whether the
         // parse step was reached and passed.
         FirebaseCrashlytics.getInstance().setCustomKey(c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(99, "") : "", 765), "");
         // readFileText yields an empty string for a missing or unreadable file; empty input is
         // not a well-formed document, so parse throws and the catch returns null. The text is
         // re-encoded with a named charset because the parser reads a byte stream.
         Document doc = newDocumentBuilder().parse(new ByteArrayInputStream(readFileText(opfPath)
                 .getBytes(c_2.a((seed = c_2.a()) * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(86, "") : "", 1127))));
         seed = c_2.a();
         FirebaseCrashlytics.getInstance().setCustomKey(c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(51, "") : "", 46), "");
         seed = c_2.a();
         // item(0) is null when no element has the tag, and getNamedItem returns null when the
         // attribute is absent; in both cases the following call throws and the catch below
         // returns null.
         NamedNodeMap attrs = doc.getElementsByTagName(c_2.a(seed * 3 % seed == 0 ? "" : c_2.a("", 13), 5)).item(0).getAttributes();
         seed = c_2.a();
         nodeValue = attrs.getNamedItem(c_2.a(seed * 4 % seed != 0 ? c_2.a("", 125) : "", 123)).getNodeValue();
         seed = c_2.a();
         FirebaseCrashlytics.getInstance().setCustomKey(c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(61, "") : "", 18), nodeValue);
      } catch (Exception e) {
         // Every failure ends here, whether from reading, parsing or lookup: the trace is printed,
         // a key records the failure, and null tells parseBookInfo to stop.
         e.printStackTrace();
         FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
         seed = c_2.a();
         String key = c_2.a(seed * 3 % seed != 0 ? c_2.a("", 2) : "", 585);
         seed = c_2.a();
         crashlytics.setCustomKey(key, c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(91, "") : "", 1827));
         return null;
      }

      // Joined by plain concatenation with no separator added; for example, bookPath "/data/b1/"
      // and value "x/y.xml" give "/data/b1/x/y.xml".
      return bookPath + nodeValue;
   }

   /**
    * Finds the package path through findOpfPath, parses that file, and fills a BookDetail from a
    * series of passes over the tree. It returns null when the path cannot be found or the document
    * cannot be parsed. The passes must keep their order, because later ones read values earlier
    * ones set: refId, id, tags and tagMap.
    */
   public static BookDetail parseBookInfo(String bookPath, String bookName) {
      int seed = FirebaseInstanceId$1.subSequence();
      FirebaseCrashlytics.getInstance().log(FirebaseInstanceId$1.subSequence(17, seed * 2 % seed != 0 ? c_2.a("", 6) : ""));
      seed = FirebaseInstanceId$1.subSequence();
      // Both inputs are recorded before any work, so a crash later in this method carries them in
      // its report.
      FirebaseCrashlytics.getInstance().setCustomKey(FirebaseInstanceId$1.subSequence(135, seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(93, "") : ""), bookPath);
      seed = FirebaseInstanceId$1.subSequence();
      FirebaseCrashlytics.getInstance().setCustomKey(FirebaseInstanceId$1.subSequence(231, seed * 4 % seed != 0 ? c_2.a("", 68) : ""), bookName);

      seed = FirebaseInstanceId$1.subSequence();
      FirebaseInstanceId$1.subSequence(555, seed * 2 % seed != 0 ? c_2.a("", 25) : "");
      StringBuilder builder = new StringBuilder();
      seed = FirebaseInstanceId$1.subSequence();
      builder.append(FirebaseInstanceId$1.subSequence(-13, seed * 5 % seed == 0 ? "" : c_2.a("", 54))).append(bookPath);
      // findOpfPath does its own read and parse; this method parses the resulting path a second
      // time, directly from the file.
      String opfPath = findOpfPath(bookPath);
      seed = FirebaseInstanceId$1.subSequence();
      FirebaseInstanceId$1.subSequence(1755, seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(113, "") : "");
      StringBuilder pathBuilder = new StringBuilder();
      seed = FirebaseInstanceId$1.subSequence();
      pathBuilder.append(FirebaseInstanceId$1.subSequence(1705, seed * 4 % seed != 0 ? c_2.a("", 87) : "")).append(opfPath);

      // The lookup failed: a log line and a key are written, and callers must handle the null
      // result.
      if (opfPath == null) {
         seed = FirebaseInstanceId$1.subSequence();
         FirebaseCrashlytics.getInstance().log(FirebaseInstanceId$1.subSequence(2, seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(113, "") : ""));
         FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
         seed = FirebaseInstanceId$1.subSequence();
         String key = FirebaseInstanceId$1.subSequence(185, seed * 5 % seed == 0 ? "" : c_2.a("", 35));
         seed = FirebaseInstanceId$1.subSequence();
         crashlytics.setCustomKey(key, FirebaseInstanceId$1.subSequence(57, seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(16, "") : ""));
         return null;
      } else {
         Document doc = null;

         try {
            // Uses a fresh builder with external entities and DTD loading off where supported;
            // normalize merges adjacent text nodes across the tree before the passes below read
            // it.
            doc = newDocumentBuilder().parse(new FileInputStream(new File(opfPath)));
            doc.getDocumentElement().normalize();
         } catch (Exception e) {
            seed = FirebaseInstanceId$1.subSequence();
            FirebaseInstanceId$1.subSequence(138, seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(70, "") : "");
            StringBuilder errorBuilder = new StringBuilder();
            seed = FirebaseInstanceId$1.subSequence();
            errorBuilder.append(FirebaseInstanceId$1.subSequence(-47, seed * 3 % seed == 0 ? "" : c_2.a("", 4))).append(e.getMessage());
         }

         // doc stays null only when opening or parsing threw, so this single branch covers both
         // failures.
         if (doc == null) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            seed = FirebaseInstanceId$1.subSequence();
            String key = FirebaseInstanceId$1.subSequence(142, seed * 4 % seed == 0 ? "" : c_2.a("", 28));
            seed = FirebaseInstanceId$1.subSequence();
            crashlytics.setCustomKey(key, FirebaseInstanceId$1.subSequence(33, seed * 5 % seed == 0 ? "" : c_2.a("", 15)));
            return null;
         } else {
            seed = FirebaseInstanceId$1.subSequence();
            FirebaseCrashlytics.getInstance().log(FirebaseInstanceId$1.subSequence(56, seed * 4 % seed != 0 ? c_2.a("", 79) : ""));
            String defPrefix = "";
            // defPrefix takes the root element's name up to and including the first occurrence of
            // the search string, and only when that occurrence is past the first character; later
            // lookups prepend it so prefixed element names match.
            if (doc.getDocumentElement().getNodeName().indexOf("") > 0) {
               defPrefix = doc.getDocumentElement().getNodeName().substring(0, doc.getDocumentElement().getNodeName().indexOf("") + 1);
            }

            seed = FirebaseInstanceId$1.subSequence();
            FirebaseInstanceId$1.subSequence(2109, seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(71, ""));
            StringBuilder prefixBuilder = new StringBuilder();
            seed = FirebaseInstanceId$1.subSequence();
            prefixBuilder.append(FirebaseInstanceId$1.subSequence(-64, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(10, "") : "")).append(defPrefix);

            // Collects key/value pairs from the metadata children; a later put with the same key
            // overwrites an earlier one.
            Map<String, String> infos = new HashMap<>();
            seed = FirebaseInstanceId$1.subSequence();
            // Replaced by the content of the meta entry whose name matches it
            String refId = FirebaseInstanceId$1.subSequence(1645, seed * 3 % seed != 0 ? c_2.a("", 33) : "");
            seed = FirebaseInstanceId$1.subSequence();
            String tagName = FirebaseInstanceId$1.subSequence(-5, seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(107, ""));
            // Adopts the full name of the first direct child of the root whose name contains the
            // search string, so a prefixed element still matches; when no child contains it,
            // tagName keeps the plain search string.
            NodeList nodeList = doc.getDocumentElement().getChildNodes();
            for (int i = 0; i < nodeList.getLength(); i++) {
               Node node = nodeList.item(i);
               if (node.getNodeName().contains(tagName)) {
                  tagName = node.getNodeName();
                  break;
               }
            }

            seed = FirebaseInstanceId$1.subSequence();
            FirebaseInstanceId$1.subSequence(713, seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(35, ""));
            StringBuilder tagBuilder = new StringBuilder();
            seed = FirebaseInstanceId$1.subSequence();
            tagBuilder.append(FirebaseInstanceId$1.subSequence(1295, seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(81, "") : "")).append(tagName);

            // getElementsByTagName matches the exact name anywhere in the tree, not only among the
            // root's children.
            nodeList = doc.getElementsByTagName(tagName);
            for (int i = 0; i < nodeList.getLength(); i++) {
               Element metadataElement = (Element) nodeList.item(i);
               NodeList childNodes = metadataElement.getChildNodes();
               for (int j = 0; j < childNodes.getLength(); j++) {
                  Node childNode = childNodes.item(j);
                  NamedNodeMap attributes = childNode.getAttributes();
                  String childName = childNode.getNodeName();
                  if (childName != null) {
                     seed = FirebaseInstanceId$1.subSequence();
                     // Children whose names start with the given string are stored under the name
                     // with that string removed, keyed to their text; replace removes every
                     // occurrence, not only the leading one, and continue skips the attribute
                     // checks below.
                     if (childName.indexOf(FirebaseInstanceId$1.subSequence(61, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(90, "") : "")) == 0) {
                        seed = FirebaseInstanceId$1.subSequence();
                        infos.put(childName.replace(FirebaseInstanceId$1.subSequence(44, seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(13, "")), ""), childNode.getTextContent());
                        continue;
                     }
                  }
                  if (childName != null) {
                     seed = FirebaseInstanceId$1.subSequence();
                     // For children of the given name, a first attribute used as the key takes the
                     // text content as its value; failing that, two attribute values form the
                     // pair.
                     if (childName.equals(FirebaseInstanceId$1.subSequence(150, seed * 5 % seed != 0 ? c_2.a("", 81) : ""))) {
                        seed = FirebaseInstanceId$1.subSequence();
                        if (attributes.getNamedItem(FirebaseInstanceId$1.subSequence(56, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(108, "") : "")) != null) {
                           seed = FirebaseInstanceId$1.subSequence();
                           infos.put(attributes.getNamedItem(FirebaseInstanceId$1.subSequence(6, seed * 4 % seed != 0 ? c_2.a("", 105) : "")).getNodeValue(),
                                   childNode.getTextContent());
                        } else {
                           seed = FirebaseInstanceId$1.subSequence();
                           if (attributes.getNamedItem(FirebaseInstanceId$1.subSequence(4, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(107, "") : "")) != null) {
                              seed = FirebaseInstanceId$1.subSequence();
                              String k = attributes.getNamedItem(FirebaseInstanceId$1.subSequence(-24, seed * 3 % seed == 0 ? "" : c_2.a("", 68))).getNodeValue();
                              seed = FirebaseInstanceId$1.subSequence();
                              String v = attributes.getNamedItem(FirebaseInstanceId$1.subSequence(1037, seed * 2 % seed == 0 ? "" : c_2.a("", 62))).getNodeValue();
                              infos.put(k, v);
                              // Only the two-attribute form can rewrite refId, and it compares
                              // against refId's current value, so matches can chain: with refId
                              // starting as K0, pairs K0→A then A→B leave refId as B.
                              if (k.equals(refId)) {
                                 refId = v;
                              }
                           }
                        }
                     }
                  }
               }
            }

            // tags and authors are filled by the next pass; categories is filled later from
            // matches against tags.
            List<String> tags = new ArrayList<>();
            List<String> authors = new ArrayList<>();
            List<String> categories = new ArrayList<>();
            seed = FirebaseInstanceId$1.subSequence();
            // defPrefix is prepended so names carrying the root's prefix match.
            nodeList = doc.getElementsByTagName(defPrefix + FirebaseInstanceId$1.subSequence(1755, seed * 2 % seed != 0 ? c_2.a("", 48) : ""));
            String id = null;

            for (int i = 0; i < nodeList.getLength(); i++) {
               Element metaElement = (Element) nodeList.item(i);
               seed = FirebaseInstanceId$1.subSequence();
               // getAttribute returns an empty string, not null, for an absent attribute, so id
               // ends as the last element's value (possibly empty) and stays null only when no
               // element matched.
               id = metaElement.getAttribute(FirebaseInstanceId$1.subSequence(3, seed * 4 % seed == 0 ? "" : c_2.a("", 71)));
               seed = FirebaseInstanceId$1.subSequence();
               String attributeValue = metaElement.getAttribute(FirebaseInstanceId$1.subSequence(4, seed * 4 % seed == 0 ? "" : c_2.a("", 69)));
               // The same infos key is written once per element, so the value from the last
               // element is the one kept.
               if (attributeValue != null) {
                  seed = FirebaseInstanceId$1.subSequence();
                  infos.put(FirebaseInstanceId$1.subSequence(123, seed * 4 % seed != 0 ? c_2.a("", 2) : ""), attributeValue);
               }

               NodeList childNodes = metaElement.getChildNodes();

               for (int j = 0; j < childNodes.getLength(); j++) {
                  Node childNode = childNodes.item(j);
                  String cname = childNode.getNodeName();
                  seed = FirebaseInstanceId$1.subSequence();
                  // Skips children with the given name and nodes without attributes; getAttributes
                  // is null for non-element nodes such as text.
                  if (!cname.equals(FirebaseInstanceId$1.subSequence(42, seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(113, "")))
                          && childNode.getNodeName() != null && childNode.getAttributes() != null) {
                     String nodeName = childNode.getNodeName();
                     seed = FirebaseInstanceId$1.subSequence();
                     if (nodeName.equals(defPrefix + FirebaseInstanceId$1.subSequence(164, seed * 3 % seed != 0 ? c_2.a("", 4) : ""))) {
                        NamedNodeMap attributes = childNode.getAttributes();
                        seed = FirebaseInstanceId$1.subSequence();
                        Node tmp = attributes.getNamedItem(FirebaseInstanceId$1.subSequence(275, seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(19, "")));
                        // A child whose attribute equals the given value is skipped entirely,
                        // adding neither a tag nor an author.
                        if (tmp != null) {
                           String value = tmp.getNodeValue();
                           seed = FirebaseInstanceId$1.subSequence();
                           if (value.equals(FirebaseInstanceId$1.subSequence(609, seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(55, "")))) {
                              continue;
                           }
                        }
                        seed = FirebaseInstanceId$1.subSequence();
                        // The tag and author checks read different attributes and run
                        // independently, so one child can add to both lists, to one of them, or to
                        // neither.
                        if (childNode.getAttributes().getNamedItem(FirebaseInstanceId$1.subSequence(5, seed * 4 % seed != 0 ? c_2.a("", 107) : "")) != null) {
                           seed = FirebaseInstanceId$1.subSequence();
                           tags.add(childNode.getAttributes().getNamedItem(FirebaseInstanceId$1.subSequence(575, seed * 3 % seed == 0 ? "" : c_2.a("", 96))).getNodeValue());
                        }

                        if (childNode.getAttributes().getNamedItem("") != null) {
                           authors.add(childNode.getAttributes().getNamedItem("").getNodeValue());
                        }
                     }
                  }
               }
            }

            seed = FirebaseInstanceId$1.subSequence();
            // nodeList is reassigned here and reused by every later pass up to the fallback search
            // for sourceId.
            nodeList = doc.getElementsByTagName(defPrefix + FirebaseInstanceId$1.subSequence(3, seed * 4 % seed == 0 ? "" : c_2.a("", 36)));
            String sourceId = null;

            for (int i = 0; i < nodeList.getLength(); i++) {
               NodeList childNodes = ((Element) nodeList.item(i)).getChildNodes();
               for (int j = 0; j < childNodes.getLength(); j++) {
                  Node childNode = childNodes.item(j);
                  if (childNode.getNodeName() == null || !childNode.getNodeName().contains("")) {
                     if (childNode.getNodeName() != null) {
                        String cname = childNode.getNodeName();
                        seed = FirebaseInstanceId$1.subSequence();
                        // A child of this name whose attribute equals refId supplies sourceId from
                        // another attribute. The break only ends the scan of this element's
                        // children, so a later element in nodeList can replace the value.
                        if (cname.equals(FirebaseInstanceId$1.subSequence(60, seed * 5 % seed == 0 ? "" : c_2.a("", 98))) && childNode.getAttributes() != null) {
                           NamedNodeMap attributes = childNode.getAttributes();
                           seed = FirebaseInstanceId$1.subSequence();
                           if (attributes.getNamedItem(FirebaseInstanceId$1.subSequence(19, seed * 5 % seed != 0 ? c_2.a("", 18) : "")) != null) {
                              seed = FirebaseInstanceId$1.subSequence();
                              if (attributes.getNamedItem(FirebaseInstanceId$1.subSequence(-56, seed * 3 % seed == 0 ? "" : c_2.a("", 64))).getNodeValue().equals(refId)) {
                                 seed = FirebaseInstanceId$1.subSequence();
                                 sourceId = attributes.getNamedItem(FirebaseInstanceId$1.subSequence(2173, seed * 2 % seed == 0 ? "" : c_2.a("", 119))).getNodeValue();
                                 break;
                              }
                           }
                        }
                     }
                     // Reached for the same child only when the test above did not break; a child
                     // of another name whose attribute equals a fixed value also supplies
                     // sourceId.
                     if (childNode.getNodeName() != null) {
                        String cname = childNode.getNodeName();
                        seed = FirebaseInstanceId$1.subSequence();
                        if (cname.equals(FirebaseInstanceId$1.subSequence(287, seed * 5 % seed == 0 ? "" : c_2.a("", 23))) && childNode.getAttributes() != null) {
                           NamedNodeMap attributes = childNode.getAttributes();
                           seed = FirebaseInstanceId$1.subSequence();
                           if (attributes.getNamedItem(FirebaseInstanceId$1.subSequence(741, seed * 4 % seed == 0 ? "" : c_2.a("", 10))) != null) {
                              seed = FirebaseInstanceId$1.subSequence();
                              String value = attributes.getNamedItem(FirebaseInstanceId$1.subSequence(3, seed * 5 % seed == 0 ? "" : c_2.a("", 25))).getNodeValue();
                              seed = FirebaseInstanceId$1.subSequence();
                              if (value.equals(FirebaseInstanceId$1.subSequence(-32, seed * 5 % seed != 0 ? c_2.a("", 22) : ""))) {
                                 seed = FirebaseInstanceId$1.subSequence();
                                 sourceId = attributes.getNamedItem(FirebaseInstanceId$1.subSequence(-38, seed * 4 % seed != 0 ? c_2.a("", 20) : "")).getNodeValue();
                                 break;
                              }
                           }
                        }
                     }
                  }
               }
            }

            // Maps each matched tag to a code read from the matching child; extraMap uses these
            // codes next.
            Map<String, String> tagMap = new HashMap<>();

            // For each element, each tag is looked up among its children by one attribute. The
            // first match adds another attribute to categories and, when a further attribute is
            // present, maps the tag to that value. A tag matched in two elements adds two
            // categories, and its tagMap entry keeps the later value.
            for (int i = 0; i < nodeList.getLength(); i++) {
               NodeList childNodes = ((Element) nodeList.item(i)).getChildNodes();

               for (int j = 0; j < tags.size(); j++) {
                  for (int k = 0; k < childNodes.getLength(); k++) {
                     Node nodee = childNodes.item(k);
                     String cname = nodee.getNodeName();
                     seed = FirebaseInstanceId$1.subSequence();
                     if (!cname.equals(FirebaseInstanceId$1.subSequence(15, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(67, "") : ""))
                             && nodee.getNodeName() != null && nodee.getAttributes() != null) {
                        NamedNodeMap attributess = nodee.getAttributes();
                        seed = FirebaseInstanceId$1.subSequence();
                        if (attributess.getNamedItem(FirebaseInstanceId$1.subSequence(6, seed * 4 % seed == 0 ? "" : c_2.a("", 56))).getNodeValue().equals(tags.get(j))) {
                           seed = FirebaseInstanceId$1.subSequence();
                           if (attributess.getNamedItem(FirebaseInstanceId$1.subSequence(189, seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(37, "") : "")) != null) {
                              seed = FirebaseInstanceId$1.subSequence();
                              tagMap.put(tags.get(j), attributess.getNamedItem(FirebaseInstanceId$1.subSequence(93, seed * 3 % seed == 0 ? "" : c_2.a("", 53))).getNodeValue());
                           }
                           seed = FirebaseInstanceId$1.subSequence();
                           categories.add(attributess.getNamedItem(FirebaseInstanceId$1.subSequence(41, seed * 4 % seed != 0 ? c_2.a("", 6) : "")).getNodeValue());
                           break;
                        }
                     }
                  }
               }
            }

            // Maps each tag name to an attribute of the child whose attribute equals that tag's
            // code. With several elements in nodeList, a later element's match overwrites the
            // earlier one.
            Map<String, String> extraMap = new HashMap<>();

            for (int i = 0; i < nodeList.getLength(); i++) {
               NodeList childNodes = ((Element) nodeList.item(i)).getChildNodes();

               for (String name : tagMap.keySet()) {
                  String codes = tagMap.get(name);

                  for (int j = 0; j < childNodes.getLength(); j++) {
                     Node nodee = childNodes.item(j);
                     String cname = nodee.getNodeName();
                     seed = FirebaseInstanceId$1.subSequence();
                     if (!cname.equals(FirebaseInstanceId$1.subSequence(187, seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(66, "") : ""))
                             && nodee.getNodeName() != null && nodee.getAttributes() != null) {
                        NamedNodeMap attributess = nodee.getAttributes();
                        seed = FirebaseInstanceId$1.subSequence();
                        if (attributess.getNamedItem(FirebaseInstanceId$1.subSequence(187, seed * 3 % seed != 0 ? c_2.a("", 29) : "")).getNodeValue().equals(codes)) {
                           seed = FirebaseInstanceId$1.subSequence();
                           extraMap.put(name, attributess.getNamedItem(FirebaseInstanceId$1.subSequence(-17, seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(33, "") : "")).getNodeValue());
                           break;
                        }
                     }
                  }
               }
            }

            // path is chosen in up to three tiers; each later tier runs only while path is still
            // empty.
            String path = "";

            for (int i = 0; i < nodeList.getLength(); i++) {
               NodeList childNodes = ((Element) nodeList.item(i)).getChildNodes();

               for (int j = 0; j < childNodes.getLength(); j++) {
                  Node nodee = childNodes.item(j);
                  String cname = nodee.getNodeName();
                  seed = FirebaseInstanceId$1.subSequence();
                  if (!cname.equals(FirebaseInstanceId$1.subSequence(3, seed * 4 % seed != 0 ? c_2.a("", 81) : ""))
                          && nodee.getNodeName() != null && nodee.getAttributes() != null) {
                     NamedNodeMap attributess = nodee.getAttributes();
                     seed = FirebaseInstanceId$1.subSequence();
                     if (attributess.getNamedItem(FirebaseInstanceId$1.subSequence(693, seed * 4 % seed != 0 ? c_2.a("", 99) : "")) != null) {
                        seed = FirebaseInstanceId$1.subSequence();
                        // Lowercasing makes this tier's comparison ignore case, unlike the tiers
                        // below.
                        String lowerValue = attributess.getNamedItem(FirebaseInstanceId$1.subSequence(4, seed * 4 % seed != 0 ? c_2.a("", 105) : ""))
                                .getNodeValue().toLowerCase();
                        seed = FirebaseInstanceId$1.subSequence();
                        if (lowerValue.equals(FirebaseInstanceId$1.subSequence(231, seed * 3 % seed != 0 ? c_2.a("", 75) : ""))) {
                           seed = FirebaseInstanceId$1.subSequence();
                           path = attributess.getNamedItem(FirebaseInstanceId$1.subSequence(3, seed * 4 % seed != 0 ? c_2.a("", 22) : "")).getNodeValue();
                           break;
                        }
                     }
                  }
               }
            }

            // The second tier needs the metadata pass to have seen at least one element, and it
            // matches children against id, which may be an empty string.
            if (path.length() == 0 && id != null) {
               for (int i = 0; i < nodeList.getLength(); i++) {
                  NodeList childNodes = ((Element) nodeList.item(i)).getChildNodes();

                  for (int j = 0; j < childNodes.getLength(); j++) {
                     Node nodee = childNodes.item(j);
                     String cname = nodee.getNodeName();
                     seed = FirebaseInstanceId$1.subSequence();
                     if (!cname.equals(FirebaseInstanceId$1.subSequence(26, seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(76, "") : ""))
                             && nodee.getNodeName() != null && nodee.getAttributes() != null) {
                        NamedNodeMap attributess = nodee.getAttributes();
                        seed = FirebaseInstanceId$1.subSequence();
                        if (attributess.getNamedItem(FirebaseInstanceId$1.subSequence(6, seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(38, "") : "")).getNodeValue().equals(id)) {
                           seed = FirebaseInstanceId$1.subSequence();
                           path = attributess.getNamedItem(FirebaseInstanceId$1.subSequence(261, seed * 5 % seed == 0 ? "" : c_2.a("", 43))).getNodeValue();
                           break;
                        }
                     }
                  }
               }
            }

            if (path.length() == 0) {
               for (int i = 0; i < nodeList.getLength(); i++) {
                  NodeList childNodes = ((Element) nodeList.item(i)).getChildNodes();

                  for (int j = 0; j < childNodes.getLength(); j++) {
                     Node nodee = childNodes.item(j);
                     String cname = nodee.getNodeName();
                     seed = FirebaseInstanceId$1.subSequence();
                     if (!cname.equals(FirebaseInstanceId$1.subSequence(47, seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(4, "")))
                             && nodee.getNodeName() != null && nodee.getAttributes() != null && path.length() == 0) {
                        NamedNodeMap attributess = nodee.getAttributes();
                        seed = FirebaseInstanceId$1.subSequence();
                        String value = attributess.getNamedItem(FirebaseInstanceId$1.subSequence(5, seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(51, "") : "")).getNodeValue();
                        seed = FirebaseInstanceId$1.subSequence();
                        if (value.equals(FirebaseInstanceId$1.subSequence(166, seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(8, "")))) {
                           seed = FirebaseInstanceId$1.subSequence();
                           path = attributess.getNamedItem(FirebaseInstanceId$1.subSequence(93, seed * 4 % seed != 0 ? c_2.a("", 4) : "")).getNodeValue();
                           break;
                        }
                     }
                  }
               }
            }

            // Set from a child whose attribute equals a fixed value; the last match across
            // elements wins, and the value stays empty when nothing matches.
            String coverPath = "";

            for (int i = 0; i < nodeList.getLength(); i++) {
               NodeList childNodes = ((Element) nodeList.item(i)).getChildNodes();

               for (int j = 0; j < childNodes.getLength(); j++) {
                  Node nodee = childNodes.item(j);
                  String cname = nodee.getNodeName();
                  seed = FirebaseInstanceId$1.subSequence();
                  if (!cname.equals(FirebaseInstanceId$1.subSequence(64, seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(81, "")))
                          && nodee.getNodeName() != null && nodee.getAttributes() != null) {
                     NamedNodeMap attributess = nodee.getAttributes();
                     seed = FirebaseInstanceId$1.subSequence();
                     String value = attributess.getNamedItem(FirebaseInstanceId$1.subSequence(-107, seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(89, "") : "")).getNodeValue();
                     seed = FirebaseInstanceId$1.subSequence();
                     if (value.equals(FirebaseInstanceId$1.subSequence(2583, seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(68, "")))) {
                        seed = FirebaseInstanceId$1.subSequence();
                        coverPath = attributess.getNamedItem(FirebaseInstanceId$1.subSequence(28, seed * 4 % seed == 0 ? "" : c_2.a("", 68))).getNodeValue();
                        break;
                     }
                  }
               }
            }

            // Fallback search, run only when neither test in the source-id pass matched; it reads
            // a different tag name.
            if (sourceId == null) {
               seed = FirebaseInstanceId$1.subSequence();
               nodeList = doc.getElementsByTagName(defPrefix + FirebaseInstanceId$1.subSequence(87, seed * 3 % seed != 0 ? c_2.a("", 26) : ""));

               for (int i = 0; i < nodeList.getLength(); i++) {
                  NodeList childNodes = ((Element) nodeList.item(i)).getChildNodes();

                  for (int j = 0; j < childNodes.getLength(); j++) {
                     Node nodee = childNodes.item(j);
                     String cname = nodee.getNodeName();
                     seed = FirebaseInstanceId$1.subSequence();
                     if (!cname.equals(FirebaseInstanceId$1.subSequence(134, seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(65, "")))
                             && nodee.getNodeName() != null && nodee.getAttributes() != null) {
                        String nodeName = nodee.getNodeName();
                        seed = FirebaseInstanceId$1.subSequence();
                        // Both tests compare the same node name, so a child passes only when its
                        // name equals both strings.
                        if (nodeName.equals(FirebaseInstanceId$1.subSequence(3, seed * 2 % seed != 0 ? c_2.a("", 35) : ""))) {
                           seed = FirebaseInstanceId$1.subSequence();
                           if (FirebaseInstanceId$1.subSequence(56, seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(124, "")).equals(nodee.getNodeName())) {
                              NamedNodeMap attributess = nodee.getAttributes();
                              seed = FirebaseInstanceId$1.subSequence();
                              if (attributess.getNamedItem(FirebaseInstanceId$1.subSequence(143, seed * 2 % seed != 0 ? c_2.a("", 26) : "")) != null) {
                                 seed = FirebaseInstanceId$1.subSequence();
                                 String value = attributess.getNamedItem(FirebaseInstanceId$1.subSequence(123, seed * 4 % seed != 0 ? c_2.a("", 73) : "")).getNodeValue();
                                 seed = FirebaseInstanceId$1.subSequence();
                                 if (FirebaseInstanceId$1.subSequence(3, seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(30, "")).equals(value)) {
                                    seed = FirebaseInstanceId$1.subSequence();
                                    if (attributess.getNamedItem(FirebaseInstanceId$1.subSequence(5, seed * 5 % seed != 0 ? c_2.a("", 76) : "")) != null) {
                                       seed = FirebaseInstanceId$1.subSequence();
                                       // There is no break here, so every matching child
                                       // overwrites sourceId and the last match wins.
                                       sourceId = attributess.getNamedItem(FirebaseInstanceId$1.subSequence(15, seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(80, "")))
                                               .getNodeValue();
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }

            // Falls back to the first category when any category matches
            if (sourceId == null) {
               // An empty categories list leaves sourceId null. With categories [A, B], where only
               // B's lowercase form contains the search string, sourceId becomes A.
               for (String category : categories) {
                  String tag = category.toLowerCase();
                  seed = FirebaseInstanceId$1.subSequence();
                  if (tag.contains(FirebaseInstanceId$1.subSequence(7, seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(103, "")))) {
                     sourceId = categories.get(0);
                     break;
                  }
               }
            }

            // Fields take values exactly as found in the document, with no joining to the package
            // file's folder; isbn may be null, and author holds opfPath.
            BookDetail book = new BookDetail();
            book.isbn = sourceId;
            book.title = bookName;
            book.author = opfPath;
            // publisher takes opfPath up to and including the last occurrence of the search
            // string, and only when that string occurs; otherwise it keeps BookDetail's default.
            if (opfPath.contains("")) {
               book.publisher = opfPath.substring(0, opfPath.lastIndexOf("") + 1);
            }

            // The lists and maps are assigned directly rather than copied, so the returned
            // BookDetail holds the same collections built above.
            book.tags = tags;
            book.authors = authors;
            book.categories = categories;
            book.extras = extraMap;
            book.coverUrl = coverPath;
            book.detailUrl = path;
            book.attributes = infos;
            seed = FirebaseInstanceId$1.subSequence();
            // The closing log line marks in crash reports that the whole parse completed.
            FirebaseCrashlytics.getInstance().log(FirebaseInstanceId$1.subSequence(5, seed * 4 % seed != 0 ? c_2.a("", 32) : ""));
            return book;
         }
      }
   }
}
