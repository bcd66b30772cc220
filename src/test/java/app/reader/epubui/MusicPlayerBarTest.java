package app.reader.epubui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralrelix.epub.domain.EpubMedia;
import com.ralrelix.newepub.EpubPageController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The EPUB reader's media-overlay bar: the next clip, in another audio file, plays on from that clip. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerBarTest {

    @Test
    public void nextClipInAnotherFileKeepsItsPlace() {
        EpubPageController page = new EpubPageController() {
            public void showMediaOverlay(String mediaOverlay) {
            }

            public void cancelMediaOverlay() {
            }

            public void updateMediaBtn() {
            }

            public boolean canPlaySpreadAnotherPage(int spineIndex) {
                return true;
            }

            public void turnToNextPage() {
            }
        };
        MusicPlayerBar bar = new MusicPlayerBar(RuntimeEnvironment.getApplication(), null, null, "/book/", page);
        bar.mediaList = new ArrayList(Arrays.asList(clip("a.mp3", "p1"), clip("b.mp3", "p2")));

        bar.playButton.performClick();
        // the first clip plays for its second, then the bar moves on to the second clip, in b.mp3
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, bar.mediaIndex);
        assertTrue(bar.started);
        assertEquals("/book/b.mp3", bar.currentSrc);
    }

    private static EpubMedia clip(String src, String text) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/book/" + src), new ShadowMediaPlayer.MediaInfo(5000, 0));
        EpubMedia media = new EpubMedia();
        media.setSrc(src);
        media.setTextSrc(text);
        media.setClipBegin("0s");
        media.setClipEnd("1s");
        return media;
    }
}
