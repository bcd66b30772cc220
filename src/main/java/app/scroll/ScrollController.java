package app.scroll;

/** Hands events (with their position key) on to its handler together with its current state. */
public final class ScrollController {
    public final ScrollHandler handler;
    public final ScrollState state;

    public ScrollController(ScrollHandler handler, ScrollState state) {
        this.handler = handler;
        this.state = state;
    }
}
