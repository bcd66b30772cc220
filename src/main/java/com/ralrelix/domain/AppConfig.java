/*
 * Process-wide static settings read by other classes: paths, identity values, a language code and
 * flags. The static block sets default storage paths from the external storage directory when the
 * class loads. init(Context) must then run once to set appContext, filesDirPath, the version
 * fields and bundleId, and to let a saved folder preference replace the default path.
 * hashWithDeviceId and buildHeaders read these fields, so before init they see a null context,
 * null strings and a build number of 0.
 */
package com.ralrelix.domain;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import app.server.Compressor;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AppConfig {

    public static Context appContext;
    public static String appName = "zh-TW";
    public static String appPackage = "HyReader3";
    public static String bundleId;
    public static final String platformName = "android";
    public static String versionName;
    public static long buildNumber;
    public static final boolean isRelease = true;
    public static String filesDirPath;
    public static boolean debugMode = false;
    public static boolean offlineMode = false;
    public static String freeEdition = "free";
    public static String trialEdition = "trial";
    public static String serverUrl;

    public static final AtomicBoolean downloadRunning = new AtomicBoolean(false);

    public static boolean syncEnabled = false;

    public static boolean logEnabled = false;

    public static String sessionToken;
    public static String userId;
    public static String deviceId;

    public static final HashMap drmInfoCache = new HashMap();
    public static final HashMap<String, com.jaltetix.drm.agent.domain.DrmInfo> drmInfoMap = drmInfoCache;
    public static String databaseName = "hyreader.db";

    public static String sdcardFolder;
    public static String sdcardDataPath;
    public static String fontBaseDir;

    static {
        File extDir = Environment.getExternalStorageDirectory();
        // Example: an external directory of /storage/emulated/0 gives sdcardFolder
        // "/storage/emulated/0/" and sdcardDataPath "/storage/emulated/0/HyReader3/". Both end in
        // a slash, so file names can be appended directly.
        sdcardFolder = new StringBuilder().append(extDir.getParent())
            .append("/").append(extDir.getName())
            .append("/").toString();
        sdcardDataPath = new StringBuilder().append(sdcardFolder)
            .append(appPackage).append("/").toString();
    }

    public static void setLanguage(String locale) {
        // Matching ignores case, so "CN" and "cn" both select zh-CN. Any other value falls back to
        // zh-TW, and a null locale throws.
        if ("cn".equals(locale.toLowerCase())) {
            appName = "zh-CN";
        } else if ("en".equals(locale.toLowerCase())) {
            appName = "en-US";
        } else {
            appName = "zh-TW";
        }
    }

    public static String hashWithDeviceId(String input) {
        if (input != null) {
            // Appends the string Compressor.getDeviceId returns for appContext to the input, then
            // passes the bytes to e.f. A null input is returned unchanged.
            return com.bumptech.glide.e.f((input + Compressor.getDeviceId(appContext)).getBytes());
        }
        return input;
    }

    /** The folder of a user's books under a vendor's folder: the user id itself. */
    public static String folderName(String userId) {
        return userId;
    }

    public static String[][] buildHeaders(String domain) {
        // Each row is a header name and its value, taken from the static fields at call time.
        String[][] headers = new String[5][2];
        headers[0][0] = "Reader-Domain-Id";
        headers[0][1] = domain;
        headers[1][0] = "Reader-Bundle-Id";
        headers[1][1] = bundleId;
        headers[2][0] = "Reader-App-Runtime";
        headers[2][1] = platformName;
        headers[3][0] = "Reader-Build-Version";
        headers[3][1] = versionName;
        headers[4][0] = "Reader-Build-Number";
        headers[4][1] = Long.toString(buildNumber);
        return headers;
    }

    public static void init(Context context) {
        appContext = context;
        filesDirPath = context.getFilesDir().getAbsolutePath();
        // A folder saved under the "sdcard_folder" preference overrides the static default, and
        // the data path is rebuilt from the result.
        sdcardFolder = appContext.getSharedPreferences("sdcard_folder", 0)
            .getString("sdcard_folder", sdcardFolder);
        sdcardDataPath = new StringBuilder().append(sdcardFolder)
            .append(appPackage).append("/").toString();
        rootPath = downloadRoot = storagePath = sdcardDataPath;
        storageRoot = sdcardFolder;
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pkgInfo.versionName;
            buildNumber = (long) pkgInfo.versionCode;
            bundleId = context.getPackageName();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Licence of the PDF engine (company, e-mail, key), passed to com.radaee.pdf.Global before Init. */
    public static String pdfCompany;
    public static String pdfEmail;
    public static String pdfKey;

    /** Running on an e-ink Pro device, whose page refresh modes and frequencies the reader applies; false elsewhere. */
    public static boolean isPro;

    /** Vendor key and user id of the guest account; a guest asset without expiry date is not listed. */
    public static String guestVendor = "";
    public static String guestUserId = "";
    /** Whether the shelf shows its periodic prompt, and whether the Hi (subscription) tab is shown. */
    public static boolean promptEnabled;
    public static boolean showHi;
    /** Region code under which the store's region list is looked up. */
    public static String regionCode;
    /** Set once the database was upgraded past version 7 (DatabaseUpgrader). */
    public static boolean migratedFromVersion7;

    /** Second shelf (com.ralrelix.zalnetor): folder roots of the downloaded books; all follow sdcardDataPath until the
     *  storage setting moves them (StoragePresenter.setPath). storageRoot is the volume they sit on. */
    public static String rootPath = sdcardDataPath;
    public static String downloadRoot = sdcardDataPath;
    public static String storagePath = sdcardDataPath;
    public static String storageRoot = sdcardFolder;
    /** Keys of the local (imported) book entry, of the entry's vendor, of the vendor whose books are
     *  not lent (no renew/return), of the collection page and of the no-expiry type. */
    public static String localCid = "";
    public static String localVendor = "";
    public static String localCode = "";
    public static String vendor = "";
    public static String excludedVendor = "";
    public static String collectionKey = "";
    public static String noExpiryType = "";
    /** Shelf state: selected tab and the page count it belongs to; sync running / disabled / due; files being moved. */
    public static int selectedTab;
    public static int lastPageCount;
    public static boolean syncing;
    public static boolean syncDisabled;
    public static boolean needsSync;
    public static boolean copying;
    /** The store shell's default library and the accounts it is opened with (not in the first commit: empty). */
    public static String defaultLibraryId = "", defaultAccountId = "", defaultAccountPassword = "",
            secondaryAccountId = "", secondaryAccountPassword = "", appKey = "", appType = "";

    /** An account signed in at a library of the store during this run. */
    public static boolean loginFlag;
}
