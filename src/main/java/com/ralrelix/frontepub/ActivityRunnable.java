/*
 * Carries out one of several reader actions for a FrontEpubActivity, picked by the mode number
 * given to the constructor, so one Runnable type can be posted for different jobs. Most modes only
 * push a URL or script into the activity's WebView. Mode 2 restores the reading state in four
 * steps: it replays cached annotations, moves stored bookmarks into the page once per asset,
 * replays the stored records, and then asks the page for book metadata through a
 * BookMetadataCallback. The WebView calls must run on the thread that owns the view.
 */
package com.ralrelix.frontepub;

import android.content.SharedPreferences;
import android.webkit.WebView;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.epub.EpubCFIBookmark;
import com.ralrelix.domain.epub.FrontEpubAnnotation;

import app.assettags.BookMetadataCallback;
import decoding.StringDecoder;
import helpers.StringUtils;
import records.AssetRecord;
import app.storage.AssetDao;
import app.storage.AssetStore;
import strings.ColorNames;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class ActivityRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 opens a file under the app files directory, 1 leaves action
     * mode and goes back, 2 restores reading state, and 3 and any other value each load a URL
     * built from a constant.
     */
    public final int mode;
    /**
     * The activity that each mode acts on, through its WebView, preferences, asset and back
     * handling.
     */
    public final FrontEpubActivity owner;

    public ActivityRunnable(FrontEpubActivity activity, int i) {
        this.mode = i;
        this.owner = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The target path is the app files directory with a suffix added by
                // ColorNames.appendDecoded.
                StringBuilder pathBuilder = new StringBuilder().append(AppConfig.filesDirPath);
                int pathSeed = StringDecoder.seed();
                String absolutePath = ColorNames.appendDecoded(pathSeed * 5 % pathSeed != 0 ? StringDecoder.decode(99, "") : "", 89, pathBuilder);
                File file = new File(absolutePath);
                WebView webView = this.owner.webView;
                StringBuilder urlBuilder = new StringBuilder();
                int urlSeed = StringDecoder.seed();
                // The URL is a StringDecoder prefix followed by the file's absolute path, so the
                // WebView opens that local file directly.
                webView.loadUrl(urlBuilder.append(StringDecoder.decode(217, urlSeed * 3 % urlSeed != 0 ? StringDecoder.decode(49, "") : "")).append(file.getAbsolutePath()).toString());
                return;
            case 1:
                FrontEpubActivity closingActivity = this.owner;
                // Action mode is cleared before the back handling runs, so the activity reacts to
                // the back press with no action mode still open.
                closingActivity.clearActionMode();
                closingActivity.onClickBackBtn(null);
                return;
            case 2:
                // Restore annotations, migrate stored bookmarks once, then draw the saved records.
                FrontEpubActivity activity = this.owner;
                // Each cached annotation is sent to the page in its own loadUrl call, with its
                // spine id and annotation data placed in the script; an empty list sends nothing.
                Iterator annotations = activity.unusedList.iterator();
                while (annotations.hasNext()) {
                    FrontEpubAnnotation frontEpubAnnotation = (FrontEpubAnnotation) annotations.next();
                    WebView annotationView = activity.webView;
                    StringBuilder annotationScript = new StringBuilder();
                    int s1 = b_2.s();
                    annotationScript.append(b_2.t(231, s1 * 3 % s1 != 0 ? StringDecoder.decode(2, "") : "")).append(frontEpubAnnotation.getSpineId());
                    int s2 = b_2.s();
                    annotationScript.append(b_2.t(-69, s2 * 5 % s2 == 0 ? "" : StringDecoder.decode(105, ""))).append(frontEpubAnnotation.getAnnotations());
                    int s3 = b_2.s();
                    annotationView.loadUrl(annotationScript.append(b_2.t(3, s3 * 3 % s3 != 0 ? b_2.t(94, "") : "")).toString());
                }
                StringBuilder prefsName = new StringBuilder();
                int s4 = b_2.s();
                // The preferences file name ends with the asset id, so the one-time flag below is
                // kept separately for each book.
                SharedPreferences sharedPreferences = activity.getSharedPreferences(prefsName.append(b_2.t(175, s4 * 5 % s4 == 0 ? "" : b_2.t(78, ""))).append(activity.asset.getId()).toString(), 0);
                int s5 = b_2.s();
                if (!sharedPreferences.getBoolean(b_2.t(85, s5 * 2 % s5 != 0 ? StringDecoder.decode(108, "") : ""), false)) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    int s6 = b_2.s();
                    // The flag is written before the bookmarks are read, so the move runs at most
                    // once per asset even if a later step throws.
                    editor.putBoolean(b_2.t(88, s6 * 5 % s6 == 0 ? "" : b_2.t(19, "")), true).apply();
                    // Active bookmarks are looked up by the asset's serial id; an empty result
                    // skips the page call entirely.
                    ArrayList<EpubCFIBookmark> activeBookmarks = new AssetStore(11).getActiveBookmarks(activity.asset.getSerialId());
                    if (activeBookmarks.size() > 0) {
                        ArrayList bookmarkObjects = new ArrayList();
                        Iterator<EpubCFIBookmark> bookmarks = activeBookmarks.iterator();
                        while (bookmarks.hasNext()) {
                            EpubCFIBookmark bookmark = bookmarks.next();
                            // Each stored bookmark is copied into a BookmarkDataObj with its CFI,
                            // spine item id, cleaned text and creation time, which is the shape
                            // serialized to JSON below.
                            BookmarkDataObj bookmarkDataObj = new BookmarkDataObj();
                            bookmarkDataObj.setCfi(bookmark.getCfi());
                            bookmarkDataObj.setSpineId(bookmark.getItemId());
                            String text = bookmark.getText();
                            String cleanedText;
                            // Null text stays null; otherwise each replaceAll removes every match
                            // of its pattern, in order, and the result is trimmed at both ends.
                            if (text == null) {
                                cleanedText = null;
                            } else {
                                int r1 = b_2.s();
                                String step1 = text.replaceAll(b_2.t(6, r1 * 5 % r1 == 0 ? "" : b_2.t(125, "")), "");
                                int r2 = b_2.s();
                                String step2 = step1.replaceAll(b_2.t(833, r2 * 2 % r2 != 0 ? b_2.t(71, "") : ""), "");
                                int r3 = b_2.s();
                                String step3 = step2.replaceAll(b_2.t(4, r3 * 4 % r3 != 0 ? b_2.t(5, "") : ""), "");
                                int r4 = b_2.s();
                                String step4 = step3.replaceAll(b_2.t(-82, r4 * 2 % r4 == 0 ? "" : b_2.t(118, "")), "");
                                int r5 = b_2.s();
                                String step5 = step4.replaceAll(b_2.t(125, r5 * 5 % r5 != 0 ? StringDecoder.decode(79, "") : ""), "");
                                int r6 = b_2.s();
                                cleanedText = step5.replaceAll(b_2.t(-24, r6 * 3 % r6 != 0 ? StringDecoder.decode(92, "") : ""), "").replaceAll("", "").trim();
                            }
                            bookmarkDataObj.setText(cleanedText);
                            bookmarkDataObj.setCreateTime(bookmark.getCreateTime());
                            bookmarkObjects.add(bookmarkDataObj);
                        }
                        // Gson writes the whole list as one JSON array, so the page receives all
                        // the moved bookmarks in a single script call.
                        String bookmarksJson = new com.google.gson.Gson().toJson(bookmarkObjects);
                        int s7 = b_2.s();
                        b_2.t(253, s7 * 4 % s7 == 0 ? "" : StringDecoder.decode(65, ""));
                        int s8 = b_2.s();
                        b_2.t(146, s8 * 3 % s8 == 0 ? "" : b_2.t(36, ""));
                        WebView bookmarkView = activity.webView;
                        StringBuilder bookmarkScript = new StringBuilder();
                        int s9 = b_2.s();
                        // The script buffer and the bookmark JSON both go to
                        // StringUtils.appendWithSeed, and its return value feeds the expression
                        // that picks the closing text.
                        int scriptSeed = StringUtils.appendWithSeed(-36, s9 * 5 % s9 != 0 ? b_2.t(93, "") : "", bookmarkScript, bookmarksJson);
                        bookmarkView.loadUrl(bookmarkScript.append(b_2.t(4, scriptSeed * 5 % scriptSeed != 0 ? b_2.t(104, "") : "")).toString());
                    }
                }
                // The found records are also stored on activity.items, so the activity keeps the
                // same list that is drawn here; each record's key and value go into one script per
                // record.
                Iterator<AssetRecord> records = (activity.items = new AssetDao(13).findBooks(activity.asset.getSerialId())).iterator();
                while (records.hasNext()) {
                    AssetRecord record = records.next();
                    int s10 = b_2.s();
                    b_2.t(1705, s10 * 4 % s10 == 0 ? "" : b_2.t(88, ""));
                    int s11 = b_2.s();
                    b_2.t(3, s11 * 2 % s11 == 0 ? "" : StringDecoder.decode(80, ""));
                    String recordValue = record.value;
                    WebView recordView = activity.webView;
                    StringBuilder recordScript = new StringBuilder();
                    int s12 = b_2.s();
                    recordScript.append(b_2.t(1037, s12 * 2 % s12 == 0 ? "" : StringDecoder.decode(94, ""))).append(record.key);
                    int s13 = b_2.s();
                    recordScript.append(b_2.t(6, s13 * 2 % s13 == 0 ? "" : StringDecoder.decode(84, ""))).append(record.value);
                    int s14 = b_2.s();
                    recordView.loadUrl(recordScript.append(b_2.t(-36, s14 * 2 % s14 == 0 ? "" : b_2.t(121, ""))).toString());
                }
                int s15 = b_2.s();
                // The metadata request runs only after every loadUrl call above has been queued,
                // and its result goes to a BookMetadataCallback that holds this runnable.
                activity.webView.evaluateJavascript(b_2.t(46, s15 * 3 % s15 == 0 ? "" : b_2.t(99, "")), new BookMetadataCallback(this, 1));
                return;
            case 3:
                WebView webView2 = this.owner.webView;
                int s16 = StringDecoder.seed();
                // Mode 3 loads a URL built only from a StringDecoder constant, with nothing taken
                // from the activity's state.
                webView2.loadUrl(StringDecoder.decode(3, s16 * 5 % s16 == 0 ? "" : b_2.t(63, "")));
                return;
            default:
                WebView webView3 = this.owner.webView;
                int s17 = b_2.s();
                // Any mode other than 0 to 3 falls through to here and loads a URL built from a
                // b_2.t constant.
                webView3.loadUrl(b_2.t(5, s17 * 5 % s17 != 0 ? StringDecoder.decode(87, "") : ""));
                return;
        }
    }
}
