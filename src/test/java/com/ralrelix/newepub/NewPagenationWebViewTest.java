package com.ralrelix.newepub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.PublicationMetadata;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reader's pagination pass walks outward from the chapter read and stops once it has passed both ends. */
@RunWith(RobolectricTestRunner.class)
public class NewPagenationWebViewTest {

    @Test
    public void passEndsWhenAChapterCountWasNotStored() {
        NewEpubActivity reader = Robolectric.buildActivity(NewEpubActivity.class).get();
        NewPagenationWebView view = new NewPagenationWebView(reader, null);
        view.hostActivity = reader;
        Asset asset = new Asset();
        PublicationMetadata opf = new PublicationMetadata();
        opf.spineItems = Arrays.asList("ch1", "ch2");
        opf.resourceItems = Arrays.asList("ch1.xhtml", "ch2.xhtml");
        asset.setOpf(opf);
        view.asset = asset;
        // chapter two, where the pass began, was laid out but its count was not stored; chapter one's was
        view.pageResults.put("ch1", 3);
        view.baseNode = 1;
        view.isFirstPass = false;
        view.isRunning = true;

        view.paginateNextNode();
        assertFalse(view.isRunning);
        assertEquals(1, view.pageResults.size());
    }
}
