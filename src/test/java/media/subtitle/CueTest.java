package media.subtitle;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Subtitle cues kept in a Bundle and read back. */
@RunWith(RobolectricTestRunner.class)
public class CueTest {

    @Test
    public void imageCueComesBackFromItsBundle() {
        Bitmap image = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        Cue cue = new Cue(null, null, null, image, 0.8f, 0, 0, 0.5f, 1, Integer.MIN_VALUE, -3.4028235E38f, 0.5f, 0.25f, false, -16777216, Integer.MIN_VALUE, 0.0f);
        assertEquals(cue, Cue.fromBundle(cue.toBundle()));
    }
}
