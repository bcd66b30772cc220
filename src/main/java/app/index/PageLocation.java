/*
 * A serializable record, fixed at construction, of a named span from startPage to endPage together
 * with a page count.
 */
package app.index;

import java.io.Serializable;

public final class PageLocation
    implements Serializable
{

    public final String name;
    public final int startPage;
    public final int endPage;
    public final int pageCount;

    public PageLocation(String name, int startPage, int endPage, int pageCount)
    {
        this.name = name;
        this.startPage = startPage;
        this.endPage = endPage;
        this.pageCount = pageCount;
    }
}
