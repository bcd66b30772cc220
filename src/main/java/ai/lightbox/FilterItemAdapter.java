/*
 * One adapter with two modes, picked by the constructor used. Mode 0 lists AiSearchLibrary items,
 * appends an optional per-row int value to each title, and puts the click listener on either the
 * whole row or a checkbox, depending on checkedAll. Mode 1 lists AppInfoItem entries with a
 * checkbox whose state is read from SharedPreferences keyed by package name, defaulting to
 * checkedAll. The untyped fields data, context and clickOrPrefs hold different objects in each
 * mode, so every use casts them according to mode.
 */
package ai.lightbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.zalnetor.ActionClickListener;
import app.zalnetor.AppInfoItem;
import app.dispatch2.TypedDelegate;
import app.zalnetor.viewholder.AssetViewHolder;

import jaltetix.com.einkbox.R;
import jaltetix.com.einkbox.ai.AiSearchLibrary;

import java.util.List;

import text.StringUtils;

public final class FilterItemAdapter extends RecyclerView.Adapter {

    /**
     * Mode 0: the int array passed as seq, which may be null. Mode 1: the LayoutInflater used to
     * create item views.
     */
    public final Object data;

    /**
     * In mode 0 this picks a whole-row click with a selected icon over a checkbox; in mode 1 it is
     * the checked state for packages with no stored preference.
     */
    public boolean checkedAll;
    /**
     * Mode 0: the activity used to inflate rows. Mode 1: the TypedDelegate.
     */
    public final Object context;
    /**
     * Mode 0: the listener attached to each row or checkbox. Mode 1: the SharedPreferences holding
     * a flag per package.
     */
    public final Object clickOrPrefs;
    public final List items;
    public final int mode;

    public FilterItemAdapter(FragmentActivity activity, List libraries, int[] seq, View.OnClickListener listener) {
        super();
        this.mode = 0;

        this.context = activity;
        this.items = libraries;
        this.clickOrPrefs = listener;
        this.data = seq;
    }

    public FilterItemAdapter(Context context, List apps, final TypedDelegate delegate) {
        super();
        this.mode = 1;
        // Apps with no stored value count as checked.
        this.checkedAll = true;

        this.data = LayoutInflater.from(context);
        this.items = apps;
        int seed = strings.StringDecoder.seed();


        String num = "";

        if (seed * 5 % seed != 0) {
            num = strings.StringDecoder.decode(74, "");
        }
        // Opens the preferences file in private mode (0), with a name produced by StringDecoder.
        this.clickOrPrefs = context.getSharedPreferences(strings.StringDecoder.decode(2655, num), 0);
        this.context = delegate;
    }

    @Override
    public int getItemCount() {

        switch (mode) {
            case 1:
                return items == null ? 0 : items.size();

            default:
                return items != null ? items.size() : 0;

        }
    }


    @Override
    public long getItemId(int i) {

        switch (mode) {
            case 1:
                // In mode 1 every item reports the same id, 0.
                return 0L;

            default:
                return super.getItemId(i);

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (mode) {
            case 1:
                AppInfoItem info = (AppInfoItem) items.get(position);
                AssetViewHolder h = (AssetViewHolder) holder;
                h.cover.setImageDrawable(info.getIcon());
                h.container.setTag(info.appInfo.packageName);
                String name = info.label;
                SharedPreferences preferences = (SharedPreferences) clickOrPrefs;
                // The stored flag for this package decides the checkbox state; clicks go to
                // ActionClickListener with this adapter and the row position.
                boolean flag = preferences.getBoolean(info.appInfo.packageName, checkedAll);

                h.checkBox.setText(name);
                h.checkBox.setChecked(flag);
                h.checkBox.setTag(position);
                h.checkBox.setOnClickListener(new ActionClickListener(this,position,1));
                break;

            default:
                LibraryViewHolder2 h2 = (LibraryViewHolder2) holder;
                AiSearchLibrary library = (AiSearchLibrary) items.get(position);

                String str = "";

                // When an int array was given, its value at this position is appended to the title
                // through StringUtils.appendValue, so the array must be at least as long as items.
                if (data != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(str);

                    int[] si = ((int[]) data);
                    sb.append("");
                    str = StringUtils.appendValue(si[position], "", sb);
                }
                // Both selection views are hidden first so a recycled row starts clean; then only
                // the one for the current checkedAll setting is shown.
                h2.checkBox.setVisibility(View.GONE);
                h2.selectedIcon.setVisibility(View.GONE);
                if (this.checkedAll) {
                    h2.itemLayout.setTag((Object) position);
                    h2.itemLayout.setOnClickListener((View.OnClickListener) this.clickOrPrefs);
                    if (library.isSelected()) {
                        h2.selectedIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    h2.checkBox.setTag((Object) position);
                    h2.checkBox.setOnClickListener((View.OnClickListener) this.clickOrPrefs);
                    h2.checkBox.setVisibility(View.VISIBLE);
                }
                h2.titleView.setText(library.getDescription() + str);
                // The checkbox state is set in both branches, even when the checkbox is hidden.
                h2.checkBox.setChecked(library.isSelected());
                // Rows are numbered from 1, so position 0 shows "1".
                h2.countView.setText(String.valueOf(position + 1));

                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 1:
                View assetView = ((LayoutInflater) this.data).inflate(R.layout.asset_box_item_app, parent, false);
                return new AssetViewHolder(assetView);

            default:
                return new LibraryViewHolder2(LayoutInflater.from((Context) this.context).inflate(R.layout.asset_box_ai_search_library_item, parent, false));


        }

    }


    /**
     * Valid in mode 1 only, since it casts items to AppInfoItem and clickOrPrefs to
     * SharedPreferences. Returns true only when every app's stored flag, or checkedAll when none
     * is stored, is true. An empty list returns true.
     */
    public boolean isAllAppsEnabled() {
        List apps = this.items;
        boolean import_all = true;
        for (int i = 0; i < apps.size(); i++) {
            AppInfoItem app = (AppInfoItem) apps.get(i);
            SharedPreferences preferences = (SharedPreferences) clickOrPrefs;
            if (!preferences.getBoolean(app.appInfo.packageName, this.checkedAll)) {
                import_all = false;
            }
        }
        return import_all;
    }
}
