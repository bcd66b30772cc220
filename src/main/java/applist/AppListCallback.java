package applist;

import java.util.ArrayList;

/**
 * Receives the list of installed launchable apps once it has been loaded.
 */
public interface AppListCallback {
    void onAppListLoaded(ArrayList apps);
}
