/*
 * Lists installed apps with a master switch, after filtering the loaded list. onCreate starts or
 * restarts loader 500, onLoadFinished hands the result to onAppListLoaded, which filters it, then
 * binds a FilterItemAdapter sharing settingsListener and sets the switch from the adapter's
 * isAllAppsEnabled.
 */
package com.ralrelix.ralrelix3;

import app.dispatch2.TypedDelegate;

import touch.TouchBlocker;

import app.zalnetor.AppInfoItem;

import applist.AppListLoader;

import ai.lightbox.FilterItemAdapter;

import applist.AppListCallback;

import app.assetupdate.SettingsClickListener;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.appupdate.b_2;

import jaltetix.com.einkbox.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import strings.StringDecoder;

public class RalrelixAppSettingActivity extends Activity implements LoaderManager.LoaderCallbacks, AppListCallback {
    public FilterItemAdapter adapter;
    public View rootView;
    public final TypedDelegate settingsListener = new TypedDelegate(this, 13);
    public Switch toggleSwitch;

    @Override
    public final void onAppListLoaded(ArrayList arrayList) {
        // Packages named in this resource array are hidden.
        String[] stringArray = getResources().getStringArray(2130903049);
        List asList = Arrays.asList(stringArray);
        ArrayList arrayList2 = new ArrayList();
        // Matches go into arrayList2 and are removed after the loop, since removing while indexing
        // would skip items.
        for (int i = 0; i < arrayList.size(); i++) {
            AppInfoItem appInfoItem = (AppInfoItem) arrayList.get(i);
            String str = appInfoItem.appInfo.packageName;
            int seed = StringDecoder.seed();
            String settingPrefix = StringDecoder.decode(36, seed * 4 % seed == 0 ? "" : b_2.t(2, ""));
            // The key is a fixed prefix plus the package name; a missing key reads 0, so only an
            // explicit 1 hides the app.
            int enabled = Settings.Secure.getInt(getContentResolver(), settingPrefix + str, 0);
            // Items that match a listed package, the per-package setting or the resource list are removed below
            int seed1 = StringDecoder.seed();
            // A package equal to this first string skips the whole block and is always kept,
            // whatever its setting or the resource list says.
            if (!StringDecoder.decode(20, seed1 * 4 % seed1 == 0 ? "" : StringDecoder.decode(124, "")).equals(str)) {
                int seed2 = StringDecoder.seed();
                if (!StringDecoder.decode(25, seed2 * 5 % seed2 == 0 ? "" : StringDecoder.decode(105, "")).equals(str)) {
                    int seed3 = StringDecoder.seed();
                    if (!StringDecoder.decode(225, seed3 * 5 % seed3 == 0 ? "" : StringDecoder.decode(44, "")).equals(str)) {
                        int seed4 = StringDecoder.seed();
                        if (!StringDecoder.decode(5, seed4 * 2 % seed4 == 0 ? "" : StringDecoder.decode(82, "")).equals(str)) {
                            int seed5 = StringDecoder.seed();
                            if (!StringDecoder.decode(130, seed5 * 4 % seed5 == 0 ? "" : StringDecoder.decode(55, "")).equals(str)) {
                                int seed6 = StringDecoder.seed();
                                if (!StringDecoder.decode(55, seed6 * 4 % seed6 == 0 ? "" : StringDecoder.decode(117, "")).equals(str)) {
                                    int seed7 = StringDecoder.seed();
                                    if (!StringDecoder.decode(147, seed7 * 2 % seed7 == 0 ? "" : b_2.t(63, "")).equals(str)) {
                                        int seed8 = StringDecoder.seed();
                                        // Reached only when the seven earlier strings all differ.
                                        // The item is kept only if it also differs from this
                                        // string, its setting is not 1 and the resource array
                                        // lacks it; otherwise it falls through and is hidden.
                                        if (!StringDecoder.decode(5, seed8 * 5 % seed8 == 0 ? "" : StringDecoder.decode(120, "")).equals(str) && enabled != 1 && !asList.contains(str)) {
                                            continue;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Hit when one of the six inner strings matches or the last test fails; for
                // example, a package whose setting reads 1 ends up here.
                arrayList2.add(appInfoItem);
            }
        }
        // removeAll drops every element equal to a marked item.
        arrayList.removeAll(arrayList2);
        this.rootView.setOnTouchListener(new TouchBlocker(10));
        this.rootView.findViewById(2131362807).setOnClickListener(new SettingsClickListener(this, 0));
        RecyclerView findViewById = (RecyclerView) this.rootView.findViewById(2131362799);
        MyGridLayoutManager myVar = new MyGridLayoutManager(1);
        findViewById.setLayoutManager(myVar);
        FilterItemAdapter cVar = new FilterItemAdapter(this, arrayList, this.settingsListener);
        this.adapter = cVar;
        findViewById.setAdapter(cVar);
        Switch switchR = (Switch) this.rootView.findViewById(2131362800);
        this.toggleSwitch = switchR;
        // The adapter holds the filtered list, so the switch state reflects only the apps still
        // shown.
        switchR.setChecked(this.adapter.isAllAppsEnabled());
        this.toggleSwitch.setOnClickListener(new SettingsClickListener(this, 1));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558488);
        this.rootView = findViewById(2131362798);
        // First creation forces an immediate load; if loader 500 already exists, restartLoader
        // discards its data and loads again.
        if (((Loader) getLoaderManager().getLoader(500)) == null) {
            getLoaderManager().initLoader(500, null, this);
            Loader loader = getLoaderManager().getLoader(500);
            loader.startLoading();
            loader.forceLoad();
            return;
        }
        getLoaderManager().restartLoader(500, null, this);
    }

    @Override
    public final Loader onCreateLoader(int i, Bundle bundle) {
        // Any id other than 500 gets null.
        if (500 == i) {
            return new AppListLoader(this);
        }
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Uses the same id as onCreate, so no later result reaches this destroyed activity.
        getLoaderManager().destroyLoader(500);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        onAppListLoaded(arrayList);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
