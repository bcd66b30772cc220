/*
 * Serializable holder of parsed publication data: spine, manifest and resource lists, an id map,
 * rendition properties and a few strings. getSpread is its only logic.
 */
package com.ralrelix.domain;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public final class PublicationMetadata implements Serializable {

    public List spineItems;
    public String packagePath;
    public Map idMap;
    public String identifier;
    public String language;
    public String coverHref;
    public String titleText;
    public List resourceItems;
    public Map renditionProperties;
    public List manifestItems;
    /** Printed page labels of the book, in page order; empty when the book has none. */
    public List pageLabels = new java.util.ArrayList();

    public final ScreenOrientation getSpread() {
        // renditionProperties must be set, or this throws. Matching is case-sensitive, so
        // "Landscape" or a missing key gives AUTO.
        String value = (String) renditionProperties.get("rendition:spread");
        if ("landscape".equals(value)) {
            return ScreenOrientation.LANDSCAPE;
        } else if ("portrait".equals(value)) {
            return ScreenOrientation.PORTRAIT;
        } else if ("both".equals(value)) {
            return ScreenOrientation.BOTH;
        } else if ("none".equals(value)) {
            return ScreenOrientation.NONE;
        }
        return ScreenOrientation.AUTO;
    }
}
