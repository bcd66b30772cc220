/*
 * The storage row of the older shelf's settings drawer: where the books are kept (the built-in data
 * folder, or the app's folder on a removable volume when one is mounted and writable: setPath) and the
 * switch between the two. Switching moves the book folders to the other place on a worker thread
 * (busy, and AppConfig.copying while it runs), then points the download folders (AppConfig.rootPath,
 * downloadRoot, storagePath, storageRoot) there and asks for a sync (needsSync). Written from its
 * caller (zalnetor.ZalneTorActivity): the class was missing from the tree.
 */
package com.ralrelix.zalnetor.settings;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrelix.domain.AppConfig;
import com.ralrelix.zalnetor.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StoragePresenter {
    private final Activity activity;
    private final LinearLayout layout;
    /** Root of the removable volume's app folder, null when none can be used. */
    private String externalPath;
    public volatile boolean busy;

    public StoragePresenter(Activity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    public final void setPath(String path) {
        this.externalPath = path;
        show();
    }

    public final String getPath() {
        return externalPath;
    }

    /** Whether the books are kept on the removable volume now. */
    public final boolean onExternal() {
        return externalPath != null && AppConfig.storageRoot != null && AppConfig.storageRoot.startsWith(externalPath);
    }

    /** Shows where the books are kept and whether the other place can be chosen. */
    public final void show() {
        if (layout == null) {
            return;
        }
        TextView location = (TextView) layout.findViewById(R.id.shelf2_storage_location);
        TextView change = (TextView) layout.findViewById(R.id.shelf2_storage_change);
        if (location != null) {
            location.setText(AppConfig.storagePath);
        }
        if (change != null) {
            change.setEnabled(externalPath != null && !busy);
            change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchStorage();
                }
            });
        }
    }

    /** Moves the books to the other place: the removable volume, or back to the built-in folder. */
    public final Thread switchStorage() {
        if (busy || externalPath == null) {
            return null;
        }
        final String root = onExternal() ? AppConfig.sdcardFolder : externalPath + File.separator;
        final String target = root + AppConfig.appPackage + File.separator;
        final File from = new File(AppConfig.storagePath);
        busy = true;
        AppConfig.copying = true;
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean moved;
                try {
                    moved = move(from, new File(target));
                } catch (IOException e) {
                    e.printStackTrace();
                    moved = false;
                }
                if (moved) {
                    AppConfig.rootPath = AppConfig.downloadRoot = AppConfig.storagePath = target;
                    AppConfig.storageRoot = root.substring(0, root.length() - 1);
                    AppConfig.needsSync = true;
                }
                AppConfig.copying = false;
                busy = false;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show();
                    }
                });
            }
        });
        worker.start();
        return worker;
    }

    /** Moves a folder (renamed when it can be, else copied and then deleted). */
    static boolean move(File from, File to) throws IOException {
        if (!from.exists()) {
            return to.mkdirs() || to.isDirectory();
        }
        to.getParentFile().mkdirs();
        if (from.renameTo(to)) {
            return true;
        }
        copy(from, to);
        delete(from);
        return true;
    }

    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            String[] names = from.list();
            if (names != null) {
                for (String name : names) {
                    copy(new File(from, name), new File(to, name));
                }
            }
            return;
        }
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
