/*
 * The older shelf's book filter: which formats (PDF, EPUB, image), types (book, magazine, video,
 * other) and download states the user ticked in the filter drawer (FilterAdapter writes each tick to
 * the preferences of its section, keyed by the item's label). apply removes from a list the books the
 * ticked filters leave out: within a group a book stays when it matches any ticked item; a group with
 * nothing ticked leaves all. Written from its caller (zalnetor.ZalneTorActivity): the class was missing
 * from the tree.
 */
package com.ralrelix.zalnetor.filter;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.DownloadStatus;

import java.util.ArrayList;
import java.util.List;

public final class FilterState {
    private final Context context;
    public boolean pdf;
    public boolean epub;
    public boolean jpeg;
    public boolean book;
    public boolean magazine;
    public boolean video;
    public boolean other;
    public boolean downloaded;
    public boolean undownloaded;

    public FilterState(Context context) {
        this.context = context;
        refresh();
    }

    /** Reads the ticks again from the filter drawer's preferences. */
    public final void refresh() {
        FilterAdapter adapter = new FilterAdapter(context, null);
        boolean[] formats = ticks(adapter, 0, adapter.formats);
        boolean[] types = ticks(adapter, adapter.getSectionOffset(0, 0), adapter.types);
        boolean[] downloads = ticks(adapter, adapter.getSectionOffset(0, 1), adapter.downloads);
        pdf = formats[0];
        epub = formats[1];
        jpeg = formats[2];
        book = types[0];
        magazine = types[1];
        video = types[2];
        other = types[3];
        downloaded = downloads[0];
        undownloaded = downloads[1];
    }

    private boolean[] ticks(FilterAdapter adapter, int offset, String[] labels) {
        boolean[] result = new boolean[Math.max(labels.length, 4)];
        SharedPreferences preferences = context.getSharedPreferences(adapter.getPrefsName(offset), Context.MODE_PRIVATE);
        for (int i = 0; i < labels.length; i++) {
            result[i] = preferences.getBoolean(labels[i], false);
        }
        return result;
    }

    public final boolean isActive() {
        return pdf || epub || jpeg || book || magazine || video || other || downloaded || undownloaded;
    }

    /** Removes from the list the books the ticked filters leave out. */
    public final void apply(List<AssetBase> assets) {
        List<AssetBase> removed = new ArrayList<AssetBase>();
        for (AssetBase item : assets) {
            if (item instanceof Asset && !matches((Asset) item)) {
                removed.add(item);
            }
        }
        assets.removeAll(removed);
    }

    final boolean matches(Asset asset) {
        if (pdf || epub || jpeg) {
            String nonepub = asset.getNonepubFormatString();
            boolean isPdf = nonepub != null && nonepub.contains("pdf");
            boolean isImage = nonepub != null && !isPdf;
            if (!((pdf && isPdf) || (epub && asset.getEpubFormatString() != null) || (jpeg && isImage))) {
                return false;
            }
        }
        if (book || magazine || video || other) {
            String type = asset.getType();
            boolean known = "book".equals(type) || "magazine".equals(type) || "video".equals(type);
            if (!((book && "book".equals(type)) || (magazine && "magazine".equals(type))
                    || (video && "video".equals(type)) || (other && !known))) {
                return false;
            }
        }
        if (downloaded || undownloaded) {
            boolean done = asset.getEpubDownloadStatus() == DownloadStatus.COMPLETED
                    || asset.getNonepubDownloadStatus() == DownloadStatus.COMPLETED;
            if (!((downloaded && done) || (undownloaded && !done))) {
                return false;
            }
        }
        return true;
    }
}
