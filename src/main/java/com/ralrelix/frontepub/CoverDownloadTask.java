/*
 * Records a book's title against an asset, then downloads the book's cover image to a local file,
 * on an AsyncTask background thread. The caller must set both public fields before the task runs.
 * The title is written through AssetStore, and the cover URL is then fetched with a blocking
 * OkHttp call. The response bytes go to the path given for the asset, and the task returns null
 * whether or not this succeeds.
 */
package com.ralrelix.frontepub;

import android.os.AsyncTask;
import android.os.Environment;

import codec.StringDecoder;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.Asset;
import app.server.Compressor;
import app.storage.AssetStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class CoverDownloadTask extends AsyncTask<Void, Void, Void> {
    public BookMetadataObj bookMetadata;
    public Asset asset;

    @Override
    public final Void doInBackground(Void... params) {
        AssetStore assetStore = new AssetStore(1);
        // This check runs outside the try block, so a null bookMetadata or asset throws here
        // instead of being printed. An empty title skips only the column update, not the download.
        if (bookMetadata.getTitle() != null && !bookMetadata.getTitle().isEmpty()) {
            String serialId = asset.getSerialId();
            // for a non-zero guard value these conditions always pick the same branch
            int guard1 = StringDecoder.guardValue();
            assetStore.updateColumn(serialId,
                    StringDecoder.decode(3, guard1 * 4 % guard1 != 0 ? StringDecoder.decode(3, "") : ""),
                    bookMetadata.getTitle());
        }

        // Without a cover URL there is nothing to fetch, so the task ends after the title step.
        if (bookMetadata.getCoverImage() == null || bookMetadata.getCoverImage().isEmpty()) {
            return null;
        }

        int guard2 = StringDecoder.guardValue();
        String coverDir = Environment.getExternalStorageDirectory() + File.separator
                + StringDecoder.decode(165, guard2 * 2 % guard2 == 0 ? "" : b_2.t(45, ""));
        try {
            // execute() blocks until the response arrives, which is acceptable only because
            // doInBackground runs off the main thread.
            Response response = new OkHttpClient().newCall(new Request.Builder().url(bookMetadata.getCoverImage()).build()).execute();
            InputStream is = response.body().byteStream();
            if (is != null) {
                File targetFile = new File(b_2.k(asset));
                String absolutePath = targetFile.getParentFile().getAbsolutePath();
                // mkdirs builds any missing directory chain. When the parent already exists, the
                // FileOutputStream below creates the file itself.
                if (!targetFile.getParentFile().exists()) {
                    targetFile.getParentFile().mkdirs();
                    targetFile.createNewFile();
                }
                FileOutputStream os = new FileOutputStream(targetFile);
                // The whole body is read into one byte array before writing, so memory use grows
                // with the image size.
                os.write(Compressor.readBytes(is));

                os.flush();

                is.close();
                os.close();

                int guard3 = StringDecoder.guardValue();
                StringDecoder.decode(85, guard3 * 2 % guard3 == 0 ? "" : b_2.t(5, ""));
                int guard4 = StringDecoder.guardValue();
                StringDecoder.decode(4, guard4 * 4 % guard4 != 0 ? b_2.t(20, "") : "");

                String path = targetFile.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
