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
                return compareText(((annot.ink.InkStroke) a).pageId, ((annot.ink.InkStroke) b).pageId);
            case 13:
                // library entrances (BookEntry) in the order the personal page saved
                return Integer.compare(((com.ralrelix.domain.BookEntry) a).entranceSort, ((com.ralrelix.domain.BookEntry) b).entranceSort);
            case 3:
                // the collection tab's items (com.ralrelix.Collect), newest collected first
                return Long.compare(((com.ralrelix.Collect) b).getCollectedDate(), ((com.ralrelix.Collect) a).getCollectedDate());
            case 7:
            case 10:
                // a book's EPUB annotations (FrontEpubAnnotation) by chapter: the spine index its caller put in annotationSerialId
                return Integer.compare(Integer.parseInt(((com.ralrelix.domain.epub.FrontEpubAnnotation) a).getAnnotationSerialId()),
                        Integer.parseInt(((com.ralrelix.domain.epub.FrontEpubAnnotation) b).getAnnotationSerialId()));
            case 8:
            case 11:
                // one chapter's highlights (FrontEpubCFIAnnotation) in reading order: their CFI steps compared as numbers
                return compareCfi(((com.ralrelix.domain.epub.FrontEpubCFIAnnotation) a).getCfi(), ((com.ralrelix.domain.epub.FrontEpubCFIAnnotation) b).getCfi());
            case 17:
                // recent readings (UserRecentReadingData), latest first, so the first 20 kept are the latest
                return Long.compare(((com.ralrelix.domain.UserRecentReadingData) b).getTime(), ((com.ralrelix.domain.UserRecentReadingData) a).getTime());
            case 21:
                // a page book's pages with notes (opf.OpfEntry) in page order
                return Integer.compare(((opf.OpfEntry) a).index, ((opf.OpfEntry) b).index);
            default:
                throw new IllegalStateException("BookComparator kind " + kind + " has no order");
        }
    }

    private static int compareCfi(String left, String right) {
        String[] leftSteps = left.replaceAll("\\D+", " ").trim().split(" ");
        String[] rightSteps = right.replaceAll("\\D+", " ").trim().split(" ");
        for (int i = 0; i < leftSteps.length && i < rightSteps.length; i++) {
            int byStep = Long.compare(Long.parseLong(leftSteps[i]), Long.parseLong(rightSteps[i]));
            if (byStep != 0) {
                return byStep;
            }
        }
        return Integer.compare(leftSteps.length, rightSteps.length);
    }

    private static int compareText(String left, String right) {
        if (left == null) {
            return right == null ? 0 : -1;
        }
        return right == null ? 1 : left.compareTo(right);
    }
}
