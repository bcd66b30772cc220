package tw.com.jaltetix.storeassetract;

import android.view.View;

/** Ties a scrolled page to the view it scrolls under: when the window gains focus the page learns the anchor's screen y. */
public class PageScrollHelper {
    public View anchor;
    public ScrollTarget scrollTarget;

    public interface ScrollTarget {
        void setEscapeY(int y);

        void setHasScrollChild(boolean hasScrollChild);
    }
}
