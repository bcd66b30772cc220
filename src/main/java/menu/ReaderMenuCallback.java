package menu;

/** The reader behind the TOC/note/bookmark menu: jumps to a page and closes the menu. */
public interface ReaderMenuCallback {
    void goToPage(int pageNumber);

    void hideBookmarkMenu();
}
