/*
 * Crops one region of a bitmap on a background thread, writes it as a PNG under
 * AppConfig.sdcardDataPath and stores a Uri for that file in outputUri. The constructor shows a
 * progress dialog straight away, so the task has to be created where UI can be shown.
 * onPostExecute dismisses the dialog and then calls onComplete on each Callback in drmItems. The
 * context is held weakly and is cast to AssetReaderActivity once the work is done, so it must be
 * that activity. Any failure is only logged, and outputUri is then left unset.
 */
package com.ralrelix.assetreader.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.assetreader.AssetReaderActivity;
import com.ralrelix.assetreader.R;
import com.ralrelix.domain.AppConfig;
import com.jaltetix.drm.agent.model.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class BitmapSaveTask extends AsyncTask<Void, Void, Void> {
    /**
     * Callers add listeners here before the task finishes; they run in list order from
     * onPostExecute on the UI thread.
     */
    public List<Callback> drmItems = new ArrayList();
    private Bitmap sourceBitmap;
    private Rect cropRect;
    private final WeakReference<Context> contextRef;
    private final ProgressDialog progressDialog;
    public Uri outputUri;

    @Override
    protected final Void doInBackground(Void[] params) {
        return saveBitmap();
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        // If the activity has been collected, is finishing, or its prepareLayoutController reports
        // back as disabled, the method returns here, so the dialog stays up and no callback runs.
        if (this.contextRef.get() == null || ((AssetReaderActivity) this.contextRef.get()).isFinishing() || ((AssetReaderActivity) this.contextRef.get()).prepareLayoutController.isBackDisabled()) {
            return;
        }
        this.progressDialog.dismiss();
        for (Callback object : this.drmItems) {
            object.onComplete();
        }
    }

    public BitmapSaveTask(Context context, Bitmap bitmap, Rect rect) {
        this.contextRef = new WeakReference(context);
        this.sourceBitmap = bitmap;
        this.cropRect = rect;
        this.progressDialog = new ProgressDialog((Context) this.contextRef.get());
        this.progressDialog.setMessage(context.getString(R.string.epub_processing));
        this.progressDialog.show();
    }

    private Void saveBitmap() {
        try {
            // RGB_565 uses two bytes per pixel and has no alpha; on API 21 and later the full
            // ARGB_8888 format is used instead.
            Bitmap.Config config = Bitmap.Config.RGB_565;
            if (Build.VERSION.SDK_INT >= 21) {
                config = Bitmap.Config.ARGB_8888;
            }
            // The target has exactly the crop size, for example 300x200 for a 300x200 rect, so
            // drawing cropRect onto the full target copies pixels one to one without scaling.
            Bitmap createBitmap = Bitmap.createBitmap(this.cropRect.width(), this.cropRect.height(), config);
            new Canvas(createBitmap).drawBitmap(this.sourceBitmap, this.cropRect, new RectF(0, 0, createBitmap.getWidth(), createBitmap.getHeight()), null);
            int nameKey = com.radaee.util.c_2.a();
            File fileStreamPath = new File(AppConfig.sdcardDataPath, com.radaee.util.c_2.a(nameKey * 2 % nameKey == 0 ? "tyinnnx0o.&"
                    : FirebaseInstanceId$1.subSequence(77, "|y}~cb}f`fyiji"), 567));
            FileOutputStream fileOutputStream = new FileOutputStream(fileStreamPath);
            try {
                // PNG is lossless, so the quality argument of 90 has no effect on the output.
                createBitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            // On API 24 and later a content Uri is built through FileProvider, whose authority has
            // to match a provider declared by the app or getUriForFile throws. Older versions use
            // a plain file Uri.
            if (Build.VERSION.SDK_INT >= 24) {
                Context context = (Context) this.contextRef.get();
                String packageName = ((Context) this.contextRef.get()).getApplicationContext().getPackageName();
                int authorityKey = com.radaee.util.c_2.a();
                // the FileProvider authority is the package name plus a decoded suffix
                this.outputUri = FileProvider.getUriForFile(context, packageName + com.radaee.util.c_2.a(authorityKey * 3 % authorityKey != 0
                        ? com.radaee.util.c_2.a("~}~,&y)+a;;107<7l=21i9jk*#%p,/s/~| ,-~*", 24) : "&yxdzdjjb", 8), fileStreamPath);
            } else {
                this.outputUri = Uri.fromFile(fileStreamPath);
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
