package applist;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.zalnetor.AppInfoItem;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads the launchable installed apps (one entry a package, this app left out), sorted by label.
 */
public final class AppListLoader extends AsyncTaskLoader<ArrayList> {
    private ArrayList apps;

    public AppListLoader(Context context) {
        super(context);
    }

    @Override
    public ArrayList loadInBackground() {
        Context context = getContext();
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
        ArrayList<AppInfoItem> result = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (ResolveInfo info : activities) {
            String packageName = info.activityInfo.packageName;
            if (packageName.equals(context.getPackageName()) || !seen.add(packageName)) {
                continue;
            }
            result.add(new AppInfoItem(context, info.activityInfo.applicationInfo));
        }
        final Collator collator = Collator.getInstance();
        Collections.sort(result, new Comparator<AppInfoItem>() {
            @Override
            public int compare(AppInfoItem a, AppInfoItem b) {
                return collator.compare(a.label, b.label);
            }
        });
        return result;
    }

    @Override
    public void deliverResult(ArrayList data) {
        this.apps = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (apps != null) {
            deliverResult(apps);
        }
        if (takeContentChanged() || apps == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        apps = null;
    }
}
