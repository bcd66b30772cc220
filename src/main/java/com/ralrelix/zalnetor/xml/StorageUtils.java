/*
 * The removable volumes the older shelf may keep its books on: each volume (a storage the system
 * gives the app a files folder on, past the first, built-in one) as a row with its mount point, as Tags
 * named by it; pathFor gives the app's files folder on a volume. Written from its caller
 * (zalnetor.ZalneTorActivity.resolveStoragePath): the class was missing from the tree.
 */
package com.ralrelix.zalnetor.xml;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class StorageUtils {
    public static final String MOUNT_POINT = "mountPoint";

    private StorageUtils() {
    }

    /** The removable volumes, one row each with its mount point. */
    public static List<HashMap<String, String>> readVolumes(Context context) {
        List<HashMap<String, String>> volumes = new ArrayList<HashMap<String, String>>();
        File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] == null) {
                continue;
            }
            String path = dirs[i].getAbsolutePath();
            int android = path.indexOf("/Android/");
            HashMap<String, String> row = new HashMap<String, String>();
            row.put(MOUNT_POINT, android > 0 ? path.substring(0, android) : path);
            volumes.add(row);
        }
        return volumes;
    }

    public static List<Tag> toTags(List<HashMap<String, String>> rows) {
        List<Tag> tags = new ArrayList<Tag>();
        for (HashMap<String, String> row : rows) {
            tags.add(new Tag(row.get(MOUNT_POINT)));
        }
        return tags;
    }

    /** The app's files folder on the volume mounted at this path, or null when the app has none there. */
    public static String pathFor(Context context, String volume) {
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir != null && dir.getAbsolutePath().startsWith(volume)) {
                return dir.getAbsolutePath();
            }
        }
        return null;
    }
}
