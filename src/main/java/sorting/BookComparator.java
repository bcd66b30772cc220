package sorting;

import java.io.File;
import java.util.Comparator;

import reader.page.ContentItem;

/**
 * The app's shared sort order, chosen by kind (each kind compares one type of item):
 * 19 orders the page reader's media play list by page file, then title (ContentItem);
 * 22 orders a book's page thumbnail files by name (File).
 */
public final class BookComparator implements Comparator<Object> {
    public final int kind;

    public BookComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 19: {
                ContentItem left = (ContentItem) a;
                ContentItem right = (ContentItem) b;
                int byPage = compareText(left.href, right.href);
                return byPage != 0 ? byPage : compareText(left.title, right.title);
            }
            case 22:
                return ((File) a).getName().compareTo(((File) b).getName());
            case 4:
                // a book's notes (annot.ink.InkRecord), oldest change first
                return compareText(((annot.ink.InkRecord) a).modifiedDate, ((annot.ink.InkRecord) b).modifiedDate);
            case 6:
                // batch list section headers (app.zalnetor.SectionHeader) by adapter position
                return Integer.compare(((app.zalnetor.SectionHeader) a).adapterPosition, ((app.zalnetor.SectionHeader) b).adapterPosition);
            case 9:
                // shelf tabs (jaltetix.com.einkbox.menu.BoxTabInfo) by their sort index
                return Integer.compare(((jaltetix.com.einkbox.menu.BoxTabInfo) a).getSortIndex(), ((jaltetix.com.einkbox.menu.BoxTabInfo) b).getSortIndex());
            case 18:
                // EPUB search results (NewEpubSearchWord) by spine item, then by page in the book
                com.ralrelix.newepub.search.NewEpubSearchWord leftWord = (com.ralrelix.newepub.search.NewEpubSearchWord) a;
                com.ralrelix.newepub.search.NewEpubSearchWord rightWord = (com.ralrelix.newepub.search.NewEpubSearchWord) b;
                int byNode = Integer.compare(leftWord.getNodeIndex(), rightWord.getNodeIndex());
                return byNode != 0 ? byNode : Integer.compare(leftWord.getPageNumberOfBook(), rightWord.getPageNumberOfBook());
            case 24:
                // a book's freehand records from the cloud (com.ralrelix.cloud.FreehandSData) by page
                return compareText(((com.ralrelix.cloud.FreehandSData) a).getSpineId(), ((com.ralrelix.cloud.FreehandSData) b).getSpineId());
            case 1:
                // a book's pen strokes (annot.ink.InkStroke) by page, so each page's strokes stand together
                return compareText(((annot.ink.InkStroke) a).date, ((annot.ink.InkStroke) b).date);
            case 13:
                // library entrances (BookEntry) in the order the personal page saved
                return Integer.compare(((com.ralrelix.domain.BookEntry) a).entranceSort, ((com.ralrelix.domain.BookEntry) b).entranceSort);
            default:
                throw new IllegalStateException("BookComparator kind " + kind + " has no order");
        }
    }

    private static int compareText(String left, String right) {
        if (left == null) {
            return right == null ? 0 : -1;
        }
        return right == null ? 1 : left.compareTo(right);
    }
}
