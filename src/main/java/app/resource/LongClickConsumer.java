package app.resource;

import android.view.View;

/**
 * Long-click listener of the app's web pages: it consumes every long click so that the pages show no text
 * selection or context menu. kind tells which page set it (1 bookshop, 2 asset dialog, 3 asset popup,
 * 4 login popup, 5 shelf, 6 subscription store).
 */
public final class LongClickConsumer implements View.OnLongClickListener {
    public final int kind;

    public LongClickConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
