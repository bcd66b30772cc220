package sorting;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.ralrelix.Collect;
import com.ralrelix.domain.UserRecentReading;
import com.ralrelix.domain.UserRecentReadingData;
import com.ralrelix.domain.UserRecentReadingObject;
import com.ralrelix.domain.epub.FrontEpubAnnotation;
import com.ralrelix.domain.epub.FrontEpubCFIAnnotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import opf.OpfEntry;
import org.junit.Test;

/**
 * The orders that the shelf's collection tab (3), the notes exports (HTML 7, 8; Evernote 10, 11, the same orders),
 * the recent-reading merge (17) and the page notes list (21) ask of BookComparator. Each job stops on a hidden string
 * before its sort (README "Where jobs stop"), so the sorts are run here as those callers run them.
 */
public class BookComparatorTest {
    @Test
    public void notesCollectionsRecentReadingAndPageNotesSortAsTheirCallersExpect() {
        // notes export: chapters by spine index (the caller's annotationSerialId), then highlights in CFI order
        List<FrontEpubAnnotation> chapters = new ArrayList<>();
        for (String spineIndex : new String[]{"10", "2"}) {
            FrontEpubAnnotation chapter = new FrontEpubAnnotation();
            chapter.setAnnotationSerialId(spineIndex);
            chapters.add(chapter);
        }
        Collections.sort(chapters, new BookComparator(7));
        assertEquals("2", chapters.get(0).getAnnotationSerialId());
        FrontEpubCFIAnnotation[] marks = new Gson().fromJson("[{\"cfi\":\"epubcfi(/6/4!/4/10/1:0)\"},"
                + "{\"cfi\":\"epubcfi(/6/4!/4/2/1:12)\"},{\"cfi\":\"epubcfi(/6/4!/4/2/1:3)\"}]", FrontEpubCFIAnnotation[].class);
        Arrays.sort(marks, new BookComparator(8));
        assertEquals("epubcfi(/6/4!/4/2/1:3)", marks[0].getCfi());
        assertEquals("epubcfi(/6/4!/4/10/1:0)", marks[2].getCfi());

        // collection tab: newest collected first
        Collect older = new Collect();
        older.setCollectedDate(100);
        Collect newer = new Collect();
        newer.setCollectedDate(200);
        List<Collect> collection = new ArrayList<>(Arrays.asList(older, newer));
        Collections.sort(collection, new BookComparator(3));
        assertEquals(newer, collection.get(0));

        // recent reading: a 21st book read keeps the 20 latest, latest first
        UserRecentReading reading = new UserRecentReading();
        reading.setData(recent(0, 20));
        reading.setData(recent(20, 1));
        List<UserRecentReadingData> kept = reading.getData().getPurchase();
        assertEquals(20, kept.size());
        assertEquals("B20", kept.get(0).getBrn());
        assertEquals("B1", kept.get(19).getBrn());

        // page notes: by page
        List<OpfEntry> pages = new ArrayList<>(Arrays.asList(new OpfEntry(5, "p5", true), new OpfEntry(1, "p1", false)));
        Collections.sort(pages, new BookComparator(21));
        assertEquals("p1", pages.get(0).path);
    }

    private static UserRecentReadingObject recent(int first, int count) {
        UserRecentReadingObject object = new UserRecentReadingObject();
        for (int i = first; i < first + count; i++) {
            UserRecentReadingData data = new UserRecentReadingData();
            data.setBrn("B" + i);
            data.setTime(1000 + i);
            object.getPurchase().add(data);
        }
        return object;
    }
}
