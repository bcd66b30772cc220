package zalnetor;

import app.reader.menu.BookmarkAdapter;

import com.ralrelix.domain.ShelfItem;

import java.util.Comparator;

/** Orders a book's bookmarks by the position of their page in the book (ShelfItem.author holds the page id). */
public final class PreLoadState2 implements Comparator<Object> {
    public final BookmarkAdapter adapter;

    public PreLoadState2(BookmarkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object a, Object b) {
        java.util.List pages = adapter.asset.getOpf().spineItems;
        return Integer.compare(pages.indexOf(((ShelfItem) a).author), pages.indexOf(((ShelfItem) b).author));
    }
}
