package app.scroll;

/** State a {@link ScrollController} passes along with each event: the position it was last told of. */
public final class ScrollState {
    public int position;
    public int offset;

    public ScrollState(int position, int offset) {
        this.position = position;
        this.offset = offset;
    }
}
