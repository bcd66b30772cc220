/*
 * Downloads one named file on a background thread. It reads from a URL made of a prefix string
 * followed by the file name and writes to AppConfig.filesDirPath followed by the same name.
 * Callers add Callback objects to listeners before execute, and onPostExecute calls onComplete on
 * each of them on the UI thread whether or not the download worked. downloaded becomes true only
 * once the file has been written and found on disk, so listeners check it to tell success from
 * failure.
 */
package com.ralrelix.ralrelix3;

import android.os.AsyncTask;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.AppConfig;
import com.jaltetix.drm.agent.model.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 於背景執行程式內 戳另外外來  網址內檔案 並下載到指定目錄
 */
final class FileDownloadTask extends AsyncTask<Void, Void, Void> {

    /**
     * Package-private so the creating code can add callbacks directly. The list is only read in
     * onPostExecute, so it should be filled before execute.
     */
    List<Callback> listeners;
    private String fileName;
    /**
     * Written on the background thread and read after completion. It stays false for a null file
     * name, a malformed URL or any IO error.
     */
    boolean downloaded = false;

    FileDownloadTask(String fileName) {
        this.fileName = fileName;
        listeners = new ArrayList<>();
    }



    /**
     * 在背景執行緒执行耗时操作
     */
    @Override
    protected Void doInBackground(Void... params) {
        return downloadFile();
    }

    /**
     * 完成背景任務時執行
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Runs no matter the outcome, because downloadFile catches its own exceptions and always
        // returns null.
        for (Callback callback : listeners) {
            callback.onComplete();
        }
    }

    /**
     * 下載檔案至 App 檔案空間。
     */
    private Void downloadFile() {
        try {
            if (fileName != null) {
                // 戳另外外來  網址
                int urlSeed = com.radaee.util.c_2.a();
                // fileName is appended unchanged, so it must already be valid in a URL path. The
                // same string is also used as the local file name.
                URL url = new URL(com.radaee.util.c_2.a(urlSeed * 2 % urlSeed != 0 ? com.radaee.util.c_2.a("", 88) : "", 145) + fileName);
                    int pathLogSeed = com.radaee.util.c_2.a();
                    com.radaee.util.c_2.a(pathLogSeed * 5 % pathLogSeed == 0 ? "" : com.radaee.util.c_2.a("", 90), 180);
                    StringBuilder pathMessage = new StringBuilder();
                    int pathPrefixSeed = com.radaee.util.c_2.a();
                    pathMessage.append(com.radaee.util.c_2.a(pathPrefixSeed * 3 % pathPrefixSeed == 0 ? "" : FirebaseInstanceId$1.subSequence(79, ""), 6))
                            .append(url.getPath());
                    // android 讀取網路檔案
                    InputStream in = url.openStream();
                        // 寫檔
                        String filePath = AppConfig.filesDirPath + "" + fileName;
                        // Any existing file at this path is overwritten.
                        FileOutputStream out = new FileOutputStream(filePath);
                        int buffer_size = 1024;
                        byte[] bytes = new byte[buffer_size];
                        // Copies 1024 bytes at a time, and a read count of 0 or -1 ends the copy.
                        while (true) {
                            int count = in.read(bytes);
                            if (count <= 0) {
                                break;
                            }
                            out.write(bytes, 0, count);
                        }
                        // Flushing and closing before the File check makes exists() and length()
                        // see every byte written.
                        out.flush();
                        out.close();
                        in.close();
                        File file = new File(filePath);
                        if (file.exists()) {
                            int sizeLogSeed = com.radaee.util.c_2.a();
                            com.radaee.util.c_2.a(sizeLogSeed * 2 % sizeLogSeed != 0 ? com.radaee.util.c_2.a("", 24) : "", 4);
                            StringBuilder sizeMessage = new StringBuilder();
                            int sizePrefixSeed = com.radaee.util.c_2.a();
                            sizeMessage.append(com.radaee.util.c_2.a(sizePrefixSeed * 3 % sizePrefixSeed == 0 ? "" : com.radaee.util.c_2.a("", 49), 1785))
                                    .append(file.length());



                            // The only place the flag is set, and only after the written file is
                            // confirmed to exist.
                            downloaded = true;

                        }

            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
