/*
 * Bundles the main-thread actions an ZalneTorBase posts, with kind picking the action: setting
 * the archive adapter, Evernote login, applying a saved reading progress, layout changes,
 * refreshing the list, updating the tab-strip arrows, or broadcasting a full screen refresh. Each
 * case reads and writes the activity's fields directly.
 */
package app.zalnetor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.storage.AssetStore;
import com.ralrelix.domain.ShelfBook;

import java.util.ArrayList;

public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final ZalneTorBase activity;

    public ActivityRunnable(ZalneTorBase activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ZalneTorBase activity = this.activity;
                activity.settingSystemRecycler.setAdapter(new ArchiveSelectAdapter(activity, activity.adapterB));
                return;
            }
            case 1:
                ZalneTorBase.loginEvernote(this.activity);
                return;
            case 2: {
                ZalneTorBase activity = this.activity;
                SharedPreferences pref = activity.getSharedPreferences("BOOK_READINGPROGRESS", 0);
                String progress = pref.getString("READINGPROGRESS", "");
                // The stored progress is cleared right after it is read, so the same value is
                // applied only once.
                pref.edit().putString("READINGPROGRESS", "").apply();
                String[] progresses = progress.split("_");
                // Expects exactly four underscore-separated parts, the first three being title,
                // type and ratio; e.g. Title_book_0.5_x gives ratio 0.5. An empty value, or a
                // title that contains an underscore, gives a different part count and is skipped.
                // A non-numeric third part makes Float.parseFloat throw.
                if (progresses.length == 4 && activity.boxAdapter != null) {
                    String bookTitle = progresses[0];
                    String bookType = progresses[1];
                    float ratio = Float.parseFloat(progresses[2]);
                    boolean found = false;
                    for (Object element : activity.currentSerialIds) {
                        ShelfBook item = (ShelfBook) element;
                        // Only the first entry that matches both the title and the asset type gets
                        // the ratio.
                        if (bookTitle.equals(item.bookTitle) && bookType.equals(item.assetType.getType())) {
                            item.progressRatio = ratio;
                            found = true;
                            break;
                        }
                    }
                    // not in the list yet: load it from the store
                    if (!found) {
                        // Books loaded here are appended without the ratio being set on them.
                        ArrayList shelfBooks = new AssetStore(7).rawQueryList(new String[]{bookTitle});
                        if (shelfBooks.size() > 0) {
                            for (ShelfBook shelfBook : (ArrayList<ShelfBook>) shelfBooks) {
                                activity.currentSerialIds.add(shelfBook);
                            }
                        }
                    }
                    activity.boxAdapter.notifyDataSetChanged();
                }
                // Runs whether or not any progress was applied.
                if (activity.permissionGranted) {
                    activity.checkFolderReadable();
                }
                return;
            }
            case 3:
                ZalneTorBase.applyLayout(this.activity, true);
                return;
            case 4:
                this.activity.refreshDisplayList();
                return;
            case 5: {
                ZalneTorBase activity = this.activity;
                // This case only ever shows the right arrow, when the strip's content is wider
                // than its scroll view; hiding it is left to the default case.
                View currentTabView = activity.boxTabScrollView.getChildAt(0);
                if(currentTabView.getWidth() > activity.boxTabScrollView.getWidth()){
                    activity.boxTabArrowRight.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 6: {
                Intent i = new Intent("com.haoqing.action.FULL_REFRESH");
                i.setPackage("com.android.systemui");
                this.activity.sendBroadcast(i);
                return;
            }
            case 7: {
                ZalneTorBase.applyLayout(this.activity, false);
                return;
            }
            default: {
                ZalneTorBase activity = this.activity;
                View currentTabView = activity.boxTabScrollView.getChildAt(0);
                if(currentTabView != null) {
                    int scrollX = activity.boxTabScrollView.getScrollX();
                    int tabWidth = currentTabView.getWidth();
                    int parentWidth = activity.boxTabScrollView.getWidth();
                    activity.boxTabArrowLeft.setVisibility(scrollX == 0 ? View.INVISIBLE : View.VISIBLE);
                    // The right arrow hides once the visible edge reaches the end of the content;
                    // e.g. content 800 wide, view 300 and scrollX 500 give 800 >= 800, so it
                    // hides.
                    activity.boxTabArrowRight.setVisibility(scrollX + parentWidth >= tabWidth ? View.INVISIBLE : View.VISIBLE);
                }
                return;
            }
        }
    }
}
