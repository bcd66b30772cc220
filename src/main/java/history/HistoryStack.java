package history;

import java.util.ArrayList;

/**
 * Undo/redo history of one page's ink edits. entries holds the undoable tasks in order and
 * position is the index of the last one in effect (-1: nothing to undo). The caller undoes
 * entries[position] and steps back, or steps forward and re-executes entries[position]. A push
 * drops the entries that were undone, appends the new one and keeps at most limit entries.
 */
public final class HistoryStack {
    public final int limit;
    public final ArrayList entries = new ArrayList();
    public int position = -1;

    public HistoryStack(int limit) {
        this.limit = limit;
    }

    public final boolean hasUndo() {
        return position >= 0 && position < entries.size();
    }

    public final boolean hasRedo() {
        return position + 1 < entries.size();
    }

    public final void push(Object entry) {
        while (entries.size() > position + 1) {
            entries.remove(entries.size() - 1);
        }
        entries.add(entry);
        while (limit > 0 && entries.size() > limit) {
            entries.remove(0);
        }
        position = entries.size() - 1;
    }
}
