package tw.com.jaltetix.r00.task;

import com.ralrelix.domain.AssetMeta;
import com.ralrelix.domain.BookState;

/**
 * Loads a book of the signed-in library for its detail page (opened from another page): the same book
 * data AssetFetchTask loads, asked with the account's token as the serial id.
 */
public final class AssetActions extends StoreTask {
    private final BookState library;
    private final String token;
    private final String uuid;
    /** The book, or null when the library did not answer it. */
    public AssetMeta meta;

    public AssetActions(BookState library, String token, String uuid) {
        this.library = library;
        this.token = token;
        this.uuid = uuid;
    }

    @Override
    protected void run() throws Exception {
        String serial = token != null ? token : serialId(library);
        meta = request(baseUrl(library) + "/assets/" + uuid + "?fields=copies&coverSize=l&serialId=" + serial,
                null, null, AssetMeta.class);
    }
}
