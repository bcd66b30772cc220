/*
 * Base RecyclerView adapter for asset lists. Subclasses supply refresh, per-item binding and
 * selection updates. The base holds the shared asset list, the click listeners taken from the
 * hosting activity, and the current position. Whenever setAssets replaces the list, it also pushes
 * a snapshot of every asset to the DownloadManager singleton and refreshes it.
 */
package com.ralrelix.assetboxbasic;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.CollectSnapshot;
import com.ralrelix.downloader.DownloadManager;

import java.util.ArrayList;
import java.util.List;

public abstract class ZalneTorBaseAdapter extends RecyclerView.Adapter {

    protected final Context context;
    /**
     * Replaced wholesale by setAssets, which stores the caller's list itself, so the caller and
     * the adapter share one list.
     */
    protected List<AssetBase> items = new ArrayList();
    protected View.OnClickListener collectListener;
    protected View.OnClickListener downloadListener;
    protected View.OnClickListener deleteListener;
    protected View.OnClickListener returnListener;
    protected View.OnClickListener renewListener;
    protected View.OnClickListener readListener;
    protected View.OnClickListener ecourseListener;
    /**
     * Set only through setPosition; this base class never reads it.
     */
    protected int position;

    /**
     * context must be an ZalneTorBaseActivity; any other context fails the cast below.
     */
    public ZalneTorBaseAdapter(Context context) {
        // Each listener is copied once from a field of the activity. If the activity later
        // reassigns one of those fields, this adapter keeps the old listener.
        this.context = context;
        ZalneTorActivity a = (ZalneTorActivity) context;
        this.collectListener = a.actionsListener;
        this.downloadListener = a.detailListener;
        this.deleteListener = a.readListener;
        this.returnListener = a.moreListener;
        this.renewListener = a.cacheListener;
        this.readListener = a.readNowListener;
        this.ecourseListener = a.reserveListener;
    }

    public abstract void refresh();
    public abstract void bindItem(int position, final Asset asset);
    public abstract void updateSelection(List<Integer> uuids);

    public final void setAssets(List<AssetBase> assets) {
        // The shared DownloadManager is updated, then refreshed, with a CollectSnapshot for each
        // asset in list order. An empty list passes an empty snapshot list.
        this.items = assets;

        ArrayList<CollectSnapshot> allCollects = new ArrayList<>();
        for (AssetBase asset : items) {
            allCollects.add(new CollectSnapshot(asset));

        }

        DownloadManager.getInstance().update(allCollects);
        DownloadManager.getInstance().refresh();
    }

    public final AssetBase getAsset(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return items.get(position);
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns the larger of d and the integer in s once '%' is removed, for example d=10 with
     * "45%" gives 45 and with "5%" gives 10. If s has no '%', d is returned unchanged even when s
     * is numeric. If the text does not parse, as in "abc%", the exception is printed and d is
     * returned.
     */
    protected final static int parsePercent(int d, String s) {
        if (s.contains("%")) {
            try {
                int dd = Integer.parseInt(s.replace("%", "").trim());
                if (dd > d) d = dd;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return d;
    }
}
