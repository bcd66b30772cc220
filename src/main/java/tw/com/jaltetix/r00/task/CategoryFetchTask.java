package tw.com.jaltetix.r00.task;

import com.ralrelix.domain.BookState;
import com.ralrelix.vo.NewCategoryVO;

/**
 * Fetches the library's store categories (the main categories, each with its sub-categories and their
 * queries) for the store's tabs and category list. The path and the parameter names of this request are
 * hidden strings in the first commit (as in the older API client's listNewCategories), so they stay "".
 */
public final class CategoryFetchTask extends StoreTask {
    private final BookState library;
    private final int offset;
    private final int option;
    /** The categories the server listed, or null when the request failed. */
    public NewCategoryVO[] categories;

    public CategoryFetchTask(BookState library, int offset, int option) {
        this.library = library;
        this.offset = offset;
        this.option = option;
    }

    @Override
    protected void run() throws Exception {
        String url = baseUrl(library) + "" + "" + offset + "" + option;
        categories = request(url, null, null, NewCategoryVO[].class);
    }
}
