/*
 * Backs a grid with a Vector of items and owns a type-0 LooperThread worker that is started during
 * construction. LooperThread.start() waits for the worker's handler, so the constructor returns
 * only once that handler exists.
 */
package app.ui.listeners;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Vector;

import util.StringUtils;

public final class PageGridAdapter extends BaseAdapter {
    public final Vector items = new Vector();
    public final LooperThread worker;

    public PageGridAdapter() {
        // The main-looper RenderHandler built here is not stored anywhere.
        new RenderHandler(Looper.getMainLooper(), 0);
        LooperThread thread = new LooperThread(0);
        thread.handler = null;
        thread.ready = false;
        thread.waiting = false;
        this.worker = thread;
        this.worker.start();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        StringUtils.fail(this.items.get(i));
        throw null;
    }
}
