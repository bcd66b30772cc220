/*
 * Reply of the book-data sync (JSON): the shelf items, pages and chapters to store, and the HTTP
 * status the client sets after the call.
 */
package response;

import java.util.List;

public final class SyncResponse2 {
    public final int kind;
    public int statusCode;
    public List shelfItems;
    public List pages;
    public List chapters;

    public SyncResponse2(int kind) {
        this.kind = kind;
    }
}
