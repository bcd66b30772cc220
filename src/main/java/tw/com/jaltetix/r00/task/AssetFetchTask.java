package tw.com.jaltetix.r00.task;

import com.ralrelix.domain.AssetMeta;
import com.ralrelix.domain.BookState;

/**
 * Fetches one book's page data (title, cover, copies with how many are free, formats, related books) from
 * the library, by its uuid on the live app's path (as BorrowAssetTask asks it), or by ISBN, whose path is
 * a hidden string in the first commit and stays "". The answer is never null once the task ran: a failed
 * request gives an empty meta carrying the status (no id, which the callback reports as not found).
 */
public final class AssetFetchTask extends StoreTask {
    private final BookState library;
    private final String uuid;
    private final String type;
    private final String isbn;
    /** Key of the asset (from a deep link), or null. */
    public final String key;
    public AssetMeta meta;

    public AssetFetchTask(BookState library, String uuid, String type, String key) {
        this.library = library;
        this.uuid = uuid;
        this.type = type;
        this.key = key;
        this.isbn = null;
    }

    /** By ISBN (a link naming a printed book). */
    public AssetFetchTask(BookState library, String type, String isbn) {
        this.library = library;
        this.uuid = null;
        this.type = type;
        this.key = null;
        this.isbn = isbn;
    }

    @Override
    protected void run() {
        String url = uuid != null
                ? baseUrl(library) + "/assets/" + uuid + "?fields=copies&coverSize=l&type=" + type + "&serialId=" + serialId(library)
                : baseUrl(library) + "" + isbn + "" + type;
        try {
            meta = request(url, null, null, AssetMeta.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (meta == null) {
            meta = new AssetMeta();
        }
        meta.setResponseCode(statusCode == 0 ? 404 : statusCode);
    }
}
