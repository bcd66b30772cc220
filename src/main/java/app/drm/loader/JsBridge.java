/*
 * Exposes the methods that the player page's JavaScript calls through the WebView interface
 * registered by BaseVideoActivity. Each method checks that a host is set and casts it to
 * BaseVideoActivity, so a host of any other ReaderHost type makes the cast throw. setCloudConfig
 * and updateReadingProgress store the page's string unchanged in preferences files named from a
 * prefix and the asset id. updateReadingProgress also turns that string into a progress ratio on
 * the activity's shelf record and persists it through AssetStore.
 */
package app.drm.loader;

import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.m;

import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;
import com.ralrelix.domain.AssetType;
import com.ralrelix.domain.ShelfBook;
import com.ralrelix.frontepub.video.VideoReadingProgress;

import app.media.util.DispatchRunnable;
import app.storage.AssetStore;

import text.StringDecoder;

    public final class JsBridge {
        public final ReaderHost host;

        public JsBridge(final ReaderHost host) {
            int newSeed2 = b_2.s();
            b_2.t(305, newSeed2 * 2 % newSeed2 == 0 ? "" : StringDecoder.decode(115, ""));
            this.host = host;
        }

        /**
         * The string is stored with apply, so the write is only queued when this method returns.
         */
        @JavascriptInterface
        public void setCloudConfig(final String s) {
            if (this.host != null) {
                final BaseVideoActivity baseVideoActivity = (BaseVideoActivity) this.host;
                int newSeed = StringDecoder.seed();
                StringBuilder builder = m.s(newSeed * 3 % newSeed == 0 ? "" : b_2.t(123, ""), 180);
                int newSeed2 = StringDecoder.seed();
                SharedPreferences.Editor editor = baseVideoActivity.getSharedPreferences(builder.append(StringDecoder.decode(3, newSeed2 * 3 % newSeed2 == 0 ? "" : StringDecoder.decode(118, ""))).append(baseVideoActivity.asset.getId()).toString(), 0).edit();
                int newSeed3 = StringDecoder.seed();
                editor.putString(StringDecoder.decode(693, newSeed3 * 2 % newSeed3 == 0 ? "" : StringDecoder.decode(119, "")), s).apply();
            }
        }


        @JavascriptInterface
        public void initialization() {
            if (this.host != null) {
                final BaseVideoActivity baseVideoActivity = (BaseVideoActivity) this.host;
                int newSeed = b_2.s();
                b_2.t(6, newSeed * 4 % newSeed == 0 ? "" : StringDecoder.decode(66, ""));
            }
        }


        /**
         * JavaScript interface calls arrive on a WebView background thread, so the close work is
         * posted to the UI thread.
         */
        @JavascriptInterface
        public void closeBook() {
            if (this.host != null) {
                final BaseVideoActivity baseVideoActivity = (BaseVideoActivity) this.host;
                baseVideoActivity.runOnUiThread(new DispatchRunnable(baseVideoActivity, 16));
            }
        }


        @JavascriptInterface
        public void jsError(final String s) {
            if (this.host != null) {
                final BaseVideoActivity baseVideoActivity = (BaseVideoActivity) this.host;
                int newSeed = b_2.s();
                b_2.t(229, newSeed * 2 % newSeed == 0 ? "" : StringDecoder.decode(37, ""));
            }
        }


        /**
         * The raw string is saved before parsing, so it is kept even when the JSON cannot be
         * parsed.
         */
        @JavascriptInterface
        public void updateReadingProgress(final String s) {
            if (this.host != null) {
                final BaseVideoActivity baseVideoActivity = (BaseVideoActivity) this.host;
                int newSeed2 = StringDecoder.seed();
                StringBuilder builder = m.s(newSeed2 * 2 % newSeed2 == 0 ? "" : StringDecoder.decode(126, ""), 3);
                int newSeed3 = StringDecoder.seed();
                SharedPreferences.Editor editor =
                        baseVideoActivity.getSharedPreferences(builder.append(StringDecoder.decode(3,
                                newSeed3 * 3 % newSeed3 == 0 ? "" : StringDecoder.decode(50, ""))).append(baseVideoActivity.asset.getId()).toString(), 0).edit();
                int newSeed = StringDecoder.seed();
                editor.putString(StringDecoder.decode(27, newSeed * 5 % newSeed == 0 ? "" : b_2.t(77, "")), s).apply();

                try {
                    final VideoReadingProgress videoReadingProgress = (VideoReadingProgress) new Gson().fromJson(s, VideoReadingProgress.class);
                    // Progress is the ratio of current time to duration as the page reports them.
                    final float n = (float) (videoReadingProgress.getCurrentTime() / videoReadingProgress.getDuration());
                    newSeed = StringDecoder.seed();
                    StringDecoder.decode(3, newSeed * 5 % newSeed == 0 ? "" : b_2.t(125, ""));
                    String str = Build.MODEL;
                    AssetStore assetStore = new AssetStore(7);
                    // The store is queried only when the activity has no cached record; a found or
                    // newly created record is then cached, so the lookup happens at most once per
                    // activity instance.
                    if (baseVideoActivity.progressRecord == null) {
                        baseVideoActivity.progressRecord = assetStore.findActiveRecord(baseVideoActivity.asset.getSerialId(), AssetType.VIDEO.getType());
                    }
                    ShelfBook record = baseVideoActivity.progressRecord;
                    if (record == null) {
                        // No stored record yet: create one with the current progress
                        baseVideoActivity.progressRecord = new ShelfBook(baseVideoActivity.asset.getSerialId(), AssetType.VIDEO, str);
                        baseVideoActivity.progressRecord.newSData();
                        ShelfBook created = baseVideoActivity.progressRecord;
                        created.progressRatio = n;
                        assetStore.insertChapter(created);
                    } else if (n > record.progressRatio) {
                        record.progressRatio = n;
                        record.refreshUpdateTime();
                        assetStore.saveRecord(baseVideoActivity.progressRecord);
                    }
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
