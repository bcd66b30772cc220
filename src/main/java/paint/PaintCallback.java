package paint;

import java.util.ArrayList;
import java.util.List;

/** The reader that hosts the page ink controllers and spreads stroke changes to every page on screen. */
public interface PaintCallback {
    void setPenNotes(List notes);

    void updatePenStrokes(ArrayList strokes);
}
