package tw.com.jaltetix.r00.task;

import com.ralrelix.domain.BookState;
import com.ralrelix.vo.AssetVO;

import java.net.URLEncoder;

/**
 * Fetches one page (from offset) of the books of a category of the library's store, filtered by the
 * category's query, sorted by the chosen option and narrowed by the search text. The path and the
 * parameter names are hidden strings in the first commit (as in the older API client's listAssets),
 * so they stay "".
 */
public final class AssetListFetchTask extends StoreTask {
    private final BookState library;
    private final int offset;
    private final String categoryId;
    private final String query;
    private final String sort;
    private final String search;
    /** The page of books with the total count, or null when the request failed. */
    public AssetVO result;

    public AssetListFetchTask(BookState library, int offset, String categoryId, String query, String sort,
                              String search) {
        this.library = library;
        this.offset = offset;
        this.categoryId = categoryId;
        this.query = query;
        this.sort = sort;
        this.search = search;
    }

    @Override
    protected void run() throws Exception {
        String url = baseUrl(library) + "" + categoryId + "" + offset
                + (query != null ? "" + query : "")
                + (sort != null ? "" + sort : "")
                + (search != null && search.length() != 0 ? "" + URLEncoder.encode(search, "UTF-8") : "");
        result = request(url, null, null, AssetVO.class);
    }
}
