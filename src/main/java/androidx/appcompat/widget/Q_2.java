package androidx.appcompat.widget;

import android.view.View;
import android.widget.AdapterView;

import app.reader.player.ReaderPlayer;

/**
 * The app's own list item click listener (not part of AppCompat; it only sits in its package).
 * Kind 3 plays the tapped entry of the page reader's media play list (target: ReaderPlayer).
 */
public final class Q_2 implements AdapterView.OnItemClickListener {
    public final Object target;
    public final int kind;

    public Q_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 3: {
                ReaderPlayer player = (ReaderPlayer) target;
                player.playItem(player.items.get(position));
                return;
            }
            default:
                throw new IllegalStateException("Q_2 kind " + kind + " has no action");
        }
    }
}
