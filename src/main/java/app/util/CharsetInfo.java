package app.util;

/** A named text encoding and the file it applies to (a book's OPF path while it downloads). */
public final class CharsetInfo {
    public String name;
    public String path;

    /**
     * The package (OPF) document of the book at path: path itself when it names a file, else the
     * rootfile that META-INF/container.xml of the book folder points to; null when there is none.
     */
    public String resolvePath() {
        java.io.File file = new java.io.File(path);
        if (file.isFile()) {
            return file.getPath();
        }
        java.io.File container = new java.io.File(file, "META-INF/container.xml");
        if (!container.isFile()) {
            return null;
        }
        try {
            javax.xml.parsers.DocumentBuilder builder = javax.xml.parsers.DocumentBuilderFactory.newInstance()
                    .newDocumentBuilder();
            builder.setEntityResolver((publicId, systemId) -> new org.xml.sax.InputSource(new java.io.StringReader("")));
            org.w3c.dom.Document doc = builder.parse(container);
            org.w3c.dom.NodeList roots = doc.getElementsByTagName("rootfile");
            if (roots.getLength() == 0) {
                return null;
            }
            String fullPath = ((org.w3c.dom.Element) roots.item(0)).getAttribute("full-path");
            return new java.io.File(file, fullPath).getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
