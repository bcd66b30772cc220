package com.ralrelix.newepub;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The reader's text selection menu. NewEpubActivity.searchByBrowser ends in `throw null` and opens no page, so the
 * reader here keeps the address it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectionMenuListenerTest {

    public static class BrowsingReader extends NewEpubActivity {
        String address;

        @Override
        public void searchByBrowser(String text) {
            address = text;
        }
    }

    @Test
    public void translatingNonAsciiTextOpensTheTranslationPage() {
        BrowsingReader reader = Robolectric.buildActivity(BrowsingReader.class).get();
        reader.selectedText = "書店";

        new SelectionMenuListener(reader, 3).onClick(null);
        assertEquals("http://translate.google.com/m?hl=en&tl=zh-TW&ie=UTF-8&prev=_m&q=%E6%9B%B8%E5%BA%97", reader.address);
    }
}
