/*
 * A Runnable whose run dispatches on taskType, casting the four Object fields differently in each
 * case. Type 0 animates an icon back to full size, then hands off to DispatchRunnable. Types 1 and
 * 2 find a client by the binder of the target's Messenger in the manager's map: type 1 removes
 * callbacks registered for a media id, and type 2 sends a result while the manager's f field
 * points at that client. Any other type closes a menu entry and may run a submenu item's action.
 */
package app.zalnetor;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.support.v4.os.ResultReceiver;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.media3.session.e1_2;
import androidx.media3.session.legacy.a_2;
import androidx.media3.session.legacy.p_2;

import app.media.util.DispatchRunnable;

import com.ralrelix.assetreader.ReaderDelegate;

import menu.MenuEntry;
import menu.MenuModel;
import menu.MenuPopupGroup;

import util.CallbackEntry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class DeferredTask implements Runnable {
    public final int taskType;
    public final Object owner;
    public final Object target;
    public final Object payload;
    public final Object callback;

    public DeferredTask(Object owner, Object target, Object payload, Object callback, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.target = target;
        this.payload = payload;
        this.callback = callback;
    }

    /**
     * Always creates a type 0 task.
     */
    public DeferredTask(ImageView icon, ViewGroup menuContainer, RelativeLayout overlayContainer, View parentView) {
        this.taskType = 0;
        this.target = icon;
        this.payload = menuContainer;
        this.callback = overlayContainer;
        this.owner = parentView;
    }

    @Override
    public final void run() {
        switch (taskType) {
        case 0:
            ((ImageView) this.target).animate().scaleX(1.0F).scaleY(1.0F).setDuration(200L)
                    .withEndAction(new DispatchRunnable(this, 6)).start();
            return;
        case 1: {
            IBinder token = ((Messenger)((a_2) this.target).a).getBinder();
            a_2 session = (a_2) this.owner;
            // An unknown token yields null and skips the removal entirely.
            p_2 client = (p_2) ((e1_2)session.a).e.getOrDefault(token, null);
            if (client != null) {
                e1_2 manager = (e1_2) session.a;
                HashMap callbacksMap = client.f;
                String mediaId = (String) this.payload;
                IBinder callbackBinder = (IBinder) this.callback;

                try {
                    // A null callback binder drops every callback for mediaId; otherwise only
                    // entries holding that same binder instance, compared by reference, are
                    // removed, and the id is dropped once its list is empty.
                    if (callbackBinder == null) {
                        callbacksMap.remove(mediaId);
                    } else {
                        List callbacks = (List) callbacksMap.get(mediaId);
                        if (callbacks != null) {
                            Iterator iterator = callbacks.iterator();

                            while (iterator.hasNext()) {
                                if (callbackBinder == ((CallbackEntry) iterator.next()).binder) {
                                    iterator.remove();
                                }
                            }

                            if (callbacks.size() == 0) {
                                callbacksMap.remove(mediaId);
                            }
                        }
                    }
                } finally {
                    // Runs even if the removal throws, so f is never left set after this case.
                    manager.f = null;
                }
            }
            return;
        }
        case 2: {
            IBinder token = ((Messenger)((a_2) this.target).a).getBinder();
            a_2 session = (a_2) this.owner;
            p_2 client = (p_2) ((e1_2)session.a).e.getOrDefault(token, null);
            Bundle extras = (Bundle) this.payload;
            if (client == null) {
                Objects.toString(extras);
            } else {
                e1_2 manager = (e1_2) session.a;
                // f points at this client while the result is sent and is reset right afterwards.
                manager.f = client;
                if (extras == null) {
                    Bundle emptyExtras = Bundle.EMPTY;
                }
                ((ResultReceiver) this.callback).b(-1, null);
                manager.f = null;
            }
            return;
        }
        default: {
            MenuEntry entry = (MenuEntry) this.target;
            if (entry != null) {
                ReaderDelegate delegate = (ReaderDelegate) this.owner;
                ((MenuPopupGroup) delegate.popup).closingMenus = true;
                entry.menu.close(false);
                ((MenuPopupGroup) delegate.popup).closingMenus = false;
            }
            MenuItem item = (MenuItem) this.payload;
            // The action runs only for an enabled item that has a submenu, with flag 4.
            if (item.isEnabled() && item.hasSubMenu()) {
                ((MenuModel) this.callback).performItemAction(item, null, 4);
            }
            return;
        }
        }
    }

    /**
     * Always creates a type 2 task.
     */
    public DeferredTask(a_2 owner, a_2 target, String mediaId, Bundle extras, ResultReceiver resultReceiver) {
        this.taskType = 2;
        this.owner = owner;
        this.target = target;
        this.payload = extras;
        this.callback = resultReceiver;
    }
}
