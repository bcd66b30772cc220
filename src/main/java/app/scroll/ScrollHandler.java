package app.scroll;

import android.util.Pair;

/** Receives an event keyed by a (first, second) position pair, its data and the controller's state. */
public interface ScrollHandler {
    void handle(Pair key, Object data, ScrollState state);
}
