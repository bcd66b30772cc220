/*
 * Checks a server for newer versions of several bundled asset packages and installs them on a
 * background thread. For each package, the task compares a version number read from a local JSON
 * file with the version the server reports for the current platform. When the server's version is
 * higher, it downloads a zip, unpacks it to a scratch folder on external storage, and copies the
 * folder holding a marker file into the app's files directory. Flags record which packages were
 * replaced. A progress value of 1 makes the UI thread reload the activity's web views, and the
 * optional listener is told when the run ends.
 */
package app.assetupdate;

import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.media.session.FileCopier;
import android.webkit.WebView;

import app.remote.api.ApiClient;
import com.google.android.play.core.appupdate.ErrorLogger;
import com.google.gson.Gson;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.setting.EInkReaderInfo;
import com.ralrelix.vo.HotReloadVersion;
import network.NetworkMonitor;
import app.server.Compressor;
import app.asset.task.AsyncCallback;
import text.StringDecoder;
import app.util.AppHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * The work happens in doInBackground on a worker thread; progress values serve only as a signal to
 * the UI thread, and there is no result value.
 */
public final class AssetUpdateTask extends AsyncTask<Void, Integer, Void> {

    /**
     * A weak reference, so a long download does not keep the activity from being collected; it is
     * read on the worker thread for the device id and on the UI thread to reload web views.
     */
    public final WeakReference<PelteToActivity> activityRef;
    /**
     * Each flag starts false and is only ever set to true, once the package with its matching tag
     * code has been copied into place; they are complete by the time onPostExecute runs.
     */
    public boolean installed = false, restartRequired = false, pending = false;
    /**
     * Optional; when null, completion is not reported to anyone.
     */
    public AsyncCallback listener;

    public AssetUpdateTask(PelteToActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Returns the installed version of one package as a comparable number, or 0 on any failure
     * such as a missing file or bad JSON, so a package with no readable local info is downloaded
     * whenever the server reports any version above 0.
     */
    public static double readLocalVersion(String name) {
        try {
            int seed;
            File file = new File(AppConfig.filesDirPath + StringDecoder.decode(1449, (seed = StringDecoder.seed()) * 5 % seed != 0 ? ErrorLogger.decode(105, "") : "") + name + StringDecoder.decode(3, (seed = StringDecoder.seed()) * 5 % seed == 0 ? "" : StringDecoder.decode(96, "")));
            InputStream in = new FileInputStream(file);
            StringBuilder json = new StringBuilder();
            // Reads in chunks of up to 10000 bytes while the stream reports bytes available,
            // stopping early on -1; each chunk is turned into text with the platform default
            // charset.
            while (in.available() > 0) {
                byte[] data = new byte[10000];
                int count = in.read(data);
                if (count == -1) break;
                json.append(new String(data, 0, count));
            }
            // The parsed object supplies the version and build strings; a missing version field
            // makes parseVersionCode throw, which ends in the 0 return.
            EInkReaderInfo info = new Gson().fromJson(json.toString(), EInkReaderInfo.class);
            return parseVersionCode(info.getVersion(), info.getBuild());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Packs a multi-part version and a build into one double that orders versions numerically. For
     * example, if the version splits into 1, 2 and 3 with build 5, the code is 1000000 + 20000 +
     * 300 = 1020300, and the result is 10203005.0.
     */
    public static double parseVersionCode(String version, String build) {
        int seed = ErrorLogger.seed();
        String[] parts = version.split(ErrorLogger.decode(64, seed * 5 % seed == 0 ? "" : StringDecoder.decode(103, "")));
        int code = 0;
        for (int i = 0; i < parts.length; i++) {
            // The first part is weighted by 100^3 and each later part by a hundredth of the one
            // before, so parts above 99 spill into the neighbouring position; a non-numeric part
            // throws NumberFormatException to the caller.
            code += (int) (Math.pow(100, 3 - i) * Integer.parseInt(parts[i]));
        }
        // The build is appended as digits rather than added, so an empty build leaves the code
        // unchanged, and a longer build multiplies the magnitude by 10 per extra digit.
        return Double.parseDouble(code + "" + build);
    }

    /**
     * Runs the whole update pass; it is called from doInBackground, so it may block on network and
     * disk.
     */
    public final void checkAndUpdate() {
        int seed;
        try {
            // Without a connection the method returns at once, leaving all flags false.
            if (!NetworkMonitor.getInstance().isConnected()) {
                ErrorLogger.decode(1449, (seed = ErrorLogger.seed()) * 3 % seed != 0 ? StringDecoder.decode(112, "") : "");
                return;
            }

            // The device id is fetched once and reused for every upgrade check and download below.
            String deviceId = Compressor.getDeviceId(activityRef.get());
            ErrorLogger.decode(93, (seed = ErrorLogger.seed()) * 4 % seed != 0 ? StringDecoder.decode(81, "") : "");
            String[] tagCodes = {ErrorLogger.decode(56, (seed = ErrorLogger.seed()) * 5 % seed != 0 ? StringDecoder.decode(41, "") : ""), ErrorLogger.decode(475, (seed = ErrorLogger.seed()) * 5 % seed != 0 ? ErrorLogger.decode(38, "") : ""), ErrorLogger.decode(141, (seed = ErrorLogger.seed()) * 3 % seed == 0 ? "" : StringDecoder.decode(107, "")), ErrorLogger.decode(123, (seed = ErrorLogger.seed()) * 3 % seed != 0 ? StringDecoder.decode(10, "") : ""), ErrorLogger.decode(167, (seed = ErrorLogger.seed()) * 4 % seed == 0 ? "" : StringDecoder.decode(44, ""))};
            String[] tagNames = {ErrorLogger.decode(1125, (seed = ErrorLogger.seed()) * 3 % seed == 0 ? "" : ErrorLogger.decode(2, "")), ErrorLogger.decode(2, (seed = ErrorLogger.seed()) * 5 % seed != 0 ? StringDecoder.decode(31, "") : ""), ErrorLogger.decode(5, (seed = ErrorLogger.seed()) * 2 % seed != 0 ? ErrorLogger.decode(24, "") : ""), ErrorLogger.decode(6, (seed = ErrorLogger.seed()) * 2 % seed == 0 ? "" : ErrorLogger.decode(116, "")), ErrorLogger.decode(5, (seed = ErrorLogger.seed()) * 5 % seed != 0 ? StringDecoder.decode(6, "") : "")};
            // tagCodes and tagNames are paired by index: the code selects the local version file,
            // the remote version field and the folders, while the name is what pullHotUpdate sends
            // for that package.
            for (int i = 0; i < tagCodes.length; i++) {
                // Each package has its own try, so an exception while handling one package skips
                // only that package and the loop continues.
                try {
                    String tagName = tagNames[i];
                    String tagCode = tagCodes[i];
                    ErrorLogger.decode(6, (seed = ErrorLogger.seed()) * 2 % seed == 0 ? "" : ErrorLogger.decode(20, ""));
                    ErrorLogger.decode(117, (seed = ErrorLogger.seed()) * 2 % seed != 0 ? StringDecoder.decode(46, "") : "");
                    // A new client and a full upgrade check are made for each package; the same
                    // response also supplies the access token used for the download.
                    ApiClient client = new ApiClient();
                    HotReloadVersion response = client.checkUpgrade(deviceId);
                    ErrorLogger.decode(-109, (seed = ErrorLogger.seed()) * 3 % seed == 0 ? "" : StringDecoder.decode(36, ""));
                    Objects.toString(response);
                    // Without a successful response carrying a result, this package is skipped and
                    // nothing on disk changes.
                    if (response == null || !response.isSuccess() || response.getResult() == null)
                        continue;
                    double localVersion = readLocalVersion(tagCode);
                    ErrorLogger.decode(32, (seed = ErrorLogger.seed()) * 5 % seed != 0 ? StringDecoder.decode(7, "") : "");
                    String upper = AppConfig.platformName;
                    String remoteVersion, platform;
                    // the platform name selects which version field applies
                    if (upper.toLowerCase().contains(ErrorLogger.decode(90, (seed = ErrorLogger.seed()) * 2 % seed != 0 ? ErrorLogger.decode(32, "") : ""))) {
                        if (tagCode.equals(ErrorLogger.decode(76, (seed = ErrorLogger.seed()) * 3 % seed != 0 ? ErrorLogger.decode(79, "") : ""))) {
                            remoteVersion = response.getResult().getHyreadreader().getOnes();
                        } else if (tagCode.equals(ErrorLogger.decode(17, (seed = ErrorLogger.seed()) * 3 % seed != 0 ? StringDecoder.decode(121, "") : ""))) {
                            remoteVersion = response.getResult().getHyreadbookshop().getOnes();
                        } else if (tagCode.equals(ErrorLogger.decode(3, (seed = ErrorLogger.seed()) * 2 % seed != 0 ? StringDecoder.decode(47, "") : ""))) {
                            remoteVersion = response.getResult().getHyreadmy().getOnes();
                        } else if (tagCode.equals(ErrorLogger.decode(5, (seed = ErrorLogger.seed()) * 2 % seed != 0 ? StringDecoder.decode(42, "") : ""))) {
                            // Asset info and subscription may be absent from the response; in that
                            // case remoteVersion stays null and the package is skipped further
                            // down.
                            remoteVersion = response.getResult().getAssetInfo() != null ? response.getResult().getAssetInfo().getOnes() : null;
                        } else if (tagCode.equals(ErrorLogger.decode(6, (seed = ErrorLogger.seed()) * 3 % seed == 0 ? "" : StringDecoder.decode(9, ""))) && response.getResult().getSubscription() != null) {
                            remoteVersion = response.getResult().getSubscription().getOnes();
                        } else {
                            remoteVersion = null;
                        }
                        platform = ErrorLogger.decode(52, (seed = ErrorLogger.seed()) * 4 % seed != 0 ? ErrorLogger.decode(105, "") : "");
                    } else if (upper.toLowerCase().contains(ErrorLogger.decode(6, (seed = ErrorLogger.seed()) * 2 % seed != 0 ? ErrorLogger.decode(45, "") : ""))) {
                        if (tagCode.equals(ErrorLogger.decode(59, (seed = ErrorLogger.seed()) * 3 % seed == 0 ? "" : StringDecoder.decode(54, "")))) {
                            remoteVersion = response.getResult().getHyreadreader().getGaze();
                        } else if (tagCode.equals(ErrorLogger.decode(6, (seed = ErrorLogger.seed()) * 4 % seed == 0 ? "" : StringDecoder.decode(23, "")))) {
                            remoteVersion = response.getResult().getHyreadbookshop().getGaze();
                        } else if (tagCode.equals(ErrorLogger.decode(6, (seed = ErrorLogger.seed()) * 5 % seed == 0 ? "" : ErrorLogger.decode(52, "")))) {
                            remoteVersion = response.getResult().getHyreadmy().getGaze();
                        } else if (tagCode.equals(ErrorLogger.decode(32, (seed = ErrorLogger.seed()) * 2 % seed == 0 ? "" : StringDecoder.decode(75, "")))) {
                            remoteVersion = response.getResult().getAssetInfo() != null ? response.getResult().getAssetInfo().getGaze() : null;
                        } else if (tagCode.equals(ErrorLogger.decode(30, (seed = ErrorLogger.seed()) * 3 % seed != 0 ? ErrorLogger.decode(16, "") : "")) && response.getResult().getSubscription() != null) {
                            remoteVersion = response.getResult().getSubscription().getGaze();
                        } else {
                            remoteVersion = null;
                        }
                        platform = ErrorLogger.decode(80, (seed = ErrorLogger.seed()) * 5 % seed == 0 ? "" : StringDecoder.decode(24, ""));
                    } else {
                        if (tagCode.equals(ErrorLogger.decode(4, (seed = ErrorLogger.seed()) * 4 % seed == 0 ? "" : ErrorLogger.decode(14, "")))) {
                            remoteVersion = response.getResult().getHyreadreader().getAndroid();
                        } else if (tagCode.equals(ErrorLogger.decode(150, (seed = ErrorLogger.seed()) * 3 % seed == 0 ? "" : StringDecoder.decode(85, "")))) {
                            remoteVersion = response.getResult().getHyreadbookshop().getAndroid();
                        } else if (tagCode.equals(ErrorLogger.decode(49, (seed = ErrorLogger.seed()) * 5 % seed == 0 ? "" : StringDecoder.decode(8, "")))) {
                            remoteVersion = response.getResult().getHyreadmy().getAndroid();
                        } else if (tagCode.equals(ErrorLogger.decode(-26, (seed = ErrorLogger.seed()) * 4 % seed == 0 ? "" : ErrorLogger.decode(56, "")))) {
                            remoteVersion = response.getResult().getAssetInfo() != null ? response.getResult().getAssetInfo().getAndroid() : null;
                        } else if (tagCode.equals(ErrorLogger.decode(4, (seed = ErrorLogger.seed()) * 5 % seed != 0 ? StringDecoder.decode(26, "") : "")) && response.getResult().getSubscription() != null) {
                            remoteVersion = response.getResult().getSubscription().getAndroid();
                        } else {
                            remoteVersion = null;
                        }
                        platform = ErrorLogger.decode(146, (seed = ErrorLogger.seed()) * 2 % seed == 0 ? "" : StringDecoder.decode(46, ""));
                    }

                    ErrorLogger.decode(3, (seed = ErrorLogger.seed()) * 5 % seed == 0 ? "" : StringDecoder.decode(125, ""));
                    // A package the response has no version for is skipped rather than treated as
                    // version 0.
                    if (platform == null || remoteVersion == null) {
                        ErrorLogger.decode(52, (seed = ErrorLogger.seed()) * 5 % seed != 0 ? ErrorLogger.decode(62, "") : "");
                        continue;
                    }

                    // The remote string is converted to the same numeric form as the local one, so
                    // the comparison below is between two parseVersionCode results.
                    double remote = remoteVersion.contains("") ? parseVersionCode(remoteVersion.split("")[0], remoteVersion.split("")[1]) : parseVersionCode(remoteVersion, "");

                    ErrorLogger.decode(90, (seed = ErrorLogger.seed()) * 5 % seed != 0 ? StringDecoder.decode(66, "") : "");
                    ErrorLogger.decode(77, (seed = ErrorLogger.seed()) * 3 % seed != 0 ? StringDecoder.decode(80, "") : "");
                    // Only a strictly higher remote version triggers a download; an equal or lower
                    // one leaves the installed files alone.
                    if (remote > localVersion) {
                        String zipPath = client.pullHotUpdate(deviceId, tagName, platform, remoteVersion, response.getAccessToken());
                        ErrorLogger.decode(6, (seed = ErrorLogger.seed()) * 2 % seed == 0 ? "" : StringDecoder.decode(11, ""));
                        // A null path or a missing file means the download produced nothing, and
                        // this package is left as it was.
                        if (zipPath != null && new File(zipPath).exists()) {
                            // The scratch folder name combines the tag code and the remote
                            // version, so different packages and versions unpack to separate
                            // folders.
                            File dir = new File(Environment.getExternalStorageDirectory().getPath() + ErrorLogger.decode(3, (seed = ErrorLogger.seed()) * 4 % seed != 0 ? StringDecoder.decode(62, "") : "") + "" + tagCode + "" + remoteVersion);
                            if (!dir.exists()) {
                                dir.mkdir();
                            } else {
                                AppHelper.deleteRecursively(dir);
                            }

                            AppHelper.extractZipWithCharset(zipPath, dir.getAbsolutePath());
                            File[] files = dir.listFiles();
                            // The archive must unpack to exactly one top-level folder; any other
                            // layout copies nothing, but the scratch folder and zip are still
                            // removed below.
                            if (files.length == 1) {
                                File source = null;
                                boolean found = false;
                                // Looks for the marker file among the top-level folder's entries;
                                // when it is found, that folder becomes the copy source.
                                for (File entry : files[0].listFiles()) {
                                    if (entry.getName().equals(ErrorLogger.decode(63, (seed = ErrorLogger.seed()) * 2 % seed != 0 ? StringDecoder.decode(40, "") : ""))) {
                                        source = entry.getParentFile();
                                        found = true;
                                        break;
                                    }
                                }
                                ErrorLogger.decode(1023, (seed = ErrorLogger.seed()) * 3 % seed == 0 ? "" : ErrorLogger.decode(121, ""));
                                if (found && source != null) {
                                    ErrorLogger.decode(697, (seed = ErrorLogger.seed()) * 5 % seed != 0 ? ErrorLogger.decode(57, "") : "");
                                    source.getAbsolutePath();
                                    String suffix = "";
                                    if ((seed = ErrorLogger.seed()) * 4 % seed != 0) {
                                        suffix = ErrorLogger.decode(90, "");
                                    }
                                    // For one specific package, the UI is told to reload its web
                                    // views through onProgressUpdate with value 1.
                                    if (tagCode.equals(ErrorLogger.decode(6, suffix))) {
                                        this.publishProgress(1);
                                    }

                                    File target = new File(AppConfig.filesDirPath + ErrorLogger.decode(15, (seed = ErrorLogger.seed()) * 2 % seed == 0 ? "" : ErrorLogger.decode(113, "````````")) + tagCode + ErrorLogger.decode(195, (seed = ErrorLogger.seed()) * 5 % seed != 0 ? ErrorLogger.decode(2, "") : ""));
                                    // The old target is removed first, so files dropped from the
                                    // new version do not linger next to the copied ones.
                                    AppHelper.deleteRecursively(target);

                                    FileCopier.copyDirectory(source, target, null);

                                    // Only three tag codes set a flag; the other packages are
                                    // copied without being recorded.
                                    if (tagCode.equals(ErrorLogger.decode(113, (seed = ErrorLogger.seed()) * 3 % seed != 0 ? StringDecoder.decode(51, "") : ""))) {
                                        installed = true;
                                    } else if (tagCode.equals(ErrorLogger.decode(136, (seed = ErrorLogger.seed()) * 4 % seed != 0 ? StringDecoder.decode(81, "") : ""))) {
                                        restartRequired = true;
                                    } else if (tagCode.equals(ErrorLogger.decode(1419, (seed = ErrorLogger.seed()) * 2 % seed != 0 ? ErrorLogger.decode(66, "") : ""))) {
                                        pending = true;
                                    }
                                }
                            }

                            // Cleanup runs whenever the zip existed, whether or not anything was
                            // copied.
                            AppHelper.deleteRecursively(dir);
                            new File(zipPath).delete();
                        } else {
                            ErrorLogger.decode(43, (seed = ErrorLogger.seed()) * 4 % seed == 0 ? "" : StringDecoder.decode(80, ""));
                            ErrorLogger.decode(-40, (seed = ErrorLogger.seed()) * 2 % seed != 0 ? StringDecoder.decode(73, "") : "");
                        }
                    } else {
                        ErrorLogger.decode(255, (seed = ErrorLogger.seed()) * 5 % seed == 0 ? "" : StringDecoder.decode(22, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (values[0] == 1) {
            int seed;
            PelteToActivity activity = this.activityRef.get();
            // Each web view is optional; when present, it is stopped, its cache is cleared
            // including disk files, and the page is loaded again so the replaced assets are used
            // instead of cached copies.
            if (activity.storeView != null) {
                WebView view = activity.storeView.webView;
                view.stopLoading();
                view.clearCache(true);
                view.loadUrl(ErrorLogger.decode(51, (seed = ErrorLogger.seed()) * 2 % seed == 0 ? "" : ErrorLogger.decode(24, "")));
            }

            if (activity.shelfView != null) {
                WebView view = (WebView) activity.shelfView.webView;
                view.stopLoading();
                view.clearCache(true);
                view.loadUrl(ErrorLogger.decode(92, (seed = ErrorLogger.seed()) * 3 % seed == 0 ? "" : StringDecoder.decode(105, "")));
            }
        }
    }

    @Override
    public final Void doInBackground(Void... params) {
        checkAndUpdate();
        return null;
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (listener != null) listener.onComplete();
    }
}
