/*
 * Plain data holder for an EPUB target's href, title and type.
 */
package com.ralrelix.domain.epub;

public final class EpubLocator {
    public String href;
    public String title;
    public String type;
}
