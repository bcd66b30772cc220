package com.ralrelix.epub.flow;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The flow reader's web view: a scroll moves the page, and its scroll bar can read the range. */
@RunWith(RobolectricTestRunner.class)
public class ObservableWebViewTest {

    @Test
    public void scrollMovesThePage() {
        ObservableWebView view = new ObservableWebView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 400, 800);
        view.scrollTo(0, 120);
        assertEquals(120, view.getScrollY());
        // what the scroll bar asks for when it is drawn after the scroll
        view.computeVerticalScrollRange();
    }
}
