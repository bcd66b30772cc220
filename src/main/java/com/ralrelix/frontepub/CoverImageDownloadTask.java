/*
 * Saves a book's cover image to a local file on a background thread, using the Asset and
 * BookMetadataObj set on the fields before the task runs. The local path comes from b_2.m for the
 * asset. A file that exists and is not empty is kept as it is. Otherwise the bytes are read either
 * from a local file or over HTTP with OkHttp, and written out in full. Any error is printed and
 * swallowed, and the task always returns null.
 */
package com.ralrelix.frontepub;

import android.os.AsyncTask;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.LicenseStatus;

import decoding.StringDecoder;
import app.server.Compressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class CoverImageDownloadTask extends AsyncTask {
    /**
     * Must be set before the task runs; when it is null or has no cover address, the task does
     * nothing.
     */
    public BookMetadataObj metadata;
    public Asset asset;

    @Override
    public final Object doInBackground(Object[] objArr) {
        Asset currentAsset = this.asset;
        BookMetadataObj bookMetadataObj = this.metadata;
        // The task stops here when there is no metadata or the cover address is null or empty.
        if (bookMetadataObj != null && bookMetadataObj.getCoverImage() != null && !bookMetadataObj.getCoverImage().isEmpty()) {
            try {
                String coverPath = b_2.m(currentAsset);
                int s = StringDecoder.seed();
                StringDecoder.decode(429, s * 4 % s != 0 ? b_2.t(63, "") : "");
                int s1 = StringDecoder.seed();
                StringDecoder.decode(26, s1 * 3 % s1 != 0 ? StringDecoder.decode(37, "") : "");
                File file = new File(coverPath);
                // An empty file is one a failed download left behind, so the cover is fetched again.
                if (file.exists() && file.length() > 0) {
                    int s2 = StringDecoder.seed();
                    StringDecoder.decode(39, s2 * 5 % s2 != 0 ? StringDecoder.decode(105, "") : "");
                    int s3 = StringDecoder.seed();
                    StringDecoder.decode(12, s3 * 2 % s3 != 0 ? StringDecoder.decode(82, "") : "");
                } else {
                    // The directory and file are created here only when the parent directory is
                    // missing; in other cases FileOutputStream creates the file when it opens it.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    InputStream inputStream;
                    // Non-imported fixed-layout books copy the cover from a local file; the rest download it.
                    if (LicenseStatus.IMPORT != currentAsset.getStatus() && bookMetadataObj.isFixedLayout()) {
                        inputStream = new FileInputStream(new File(b_2.k(currentAsset)));
                    } else {
                        Request.Builder builder = new Request.Builder();
                        builder.url(bookMetadataObj.getCoverImage());
                        // execute() blocks until the response arrives, which works here because
                        // doInBackground runs off the main thread.
                        inputStream = new OkHttpClient().newCall(builder.build()).execute().body().byteStream();
                    }
                    if (inputStream != null) {
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        // The bytes that Compressor.readAll returns from the stream are written in
                        // a single call, and then both streams are closed.
                        fileOutputStream.write(Compressor.readAll(inputStream));
                        fileOutputStream.flush();
                        inputStream.close();
                        fileOutputStream.close();
                        int s4 = StringDecoder.seed();
                        StringDecoder.decode(3009, s4 * 4 % s4 != 0 ? StringDecoder.decode(103, "") : "");
                        int s5 = StringDecoder.seed();
                        StringDecoder.decode(94, s5 * 3 % s5 != 0 ? StringDecoder.decode(90, "") : "");
                    }
                }
            } catch (Exception e) {
                // Any failure, network errors included, only prints the stack trace; the caller
                // gets no signal.
                e.printStackTrace();
            }
        }
        return null;
    }
}
