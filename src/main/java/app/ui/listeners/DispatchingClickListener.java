/*
 * Routes clicks from many unrelated screens through one listener: the actionType fixed at
 * construction selects a branch in onClick, and each branch casts target and payload to the types
 * it expects. The branches cover file-browser navigation, starting an asset download, AI subject
 * subscription, toggling library selection, batch collection sync and subscription, opening asset
 * info, switching to the personal tab, saving a list preference, expanding a settings panel and
 * jumping to an audio chapter. The batch branches replace payload with the task they start and
 * register a BatchTaskListener built from this listener, so the running task and this instance
 * share it.
 */
package app.ui.listeners;

import reader.search.SearchResultAdapter;
import app.zalnetor.PageObject;
import app.zalnetor.ZalneTorBase;
import app.zalnetor.ZalneTorMenuClickListener;
import app.zalnetor.BatchTaskListener;
import app.audio.AudioReaderActivity;
import app.audio.ChapterLabel;
import app.melbera.CollectionBatchDialog;
import app.melbera.HiCollectionBatchDialog;
import app.melbera.SelectionListAdapter;
import app.storage.AssetStore;
import app.task.SearchSyncTask;
import app.task.SubjectSubscriptionTask;
import app.asset.task.AssetDownloadTask;
import app.asset.task.SubscriptionTask;

import ai.lightbox.AiHiLaunchCallback;
import ai.lightbox.AiLightboxDialog;
import ai.lightbox.AiSearchLibraryDialogFragment;
import ai.lightbox.SubjectTagsPopulator;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.radaee.util.RDGridView;

import com.ralrelix.Collect;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.SourceType;
import com.ralrelix.domain.lpf.LpfReadingOrder;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.AllEntrancesData;

import jaltetix.com.einkbox.R;
import jaltetix.com.einkbox.ai.AiSearchLibrary;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class DispatchingClickListener extends Object implements View.OnClickListener {

    /**
     * Values 0 to 9 have their own cases; any other value falls to the audio table-of-contents
     * branch in default.
     */
    public final int actionType;
    /**
     * Its runtime type depends on actionType, and a mismatched pairing fails with
     * ClassCastException only when the view is clicked.
     */
    public final Object target;
    /**
     * Not final because cases 4 and 5 overwrite it with the task they start; the two-argument
     * context constructor leaves it null.
     */
    public Object payload;

    public DispatchingClickListener(final int actionType, final Object target, final Object payload) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0: {
                PageViewHolder holder = (PageViewHolder) payload;
                RDGridView runnable = (RDGridView) target;

                // Only directories navigate, and plain files are ignored; with currentDir "books"
                // and name "a" the target is "books/a", and with a null currentDir it is just "a".
                if (((File) holder.page.value).isDirectory()) {
                    if (runnable.currentDir==null)
                        runnable.navigateTo(((File) holder.page.value).getName());
                    else
                        runnable.navigateTo(runnable.currentDir + "/" + ((File) holder.page.value).getName());
                }
                break;
            }
            case 1: {
                ZalneTorMenuClickListener l = (ZalneTorMenuClickListener) target;
                l.host.ratingHelper.dismiss();
                Asset asset = (Asset) payload;
                DownloadStatus ds = asset.getNonepubDownloadStatus();
                // If neither the non-EPUB nor the EPUB copy is downloading, only the multi-format
                // state is refreshed; a new download starts only when one is in progress and the
                // timeline knows a book for the asset's vendor.
                if (ds != DownloadStatus.DOWNLOADING
                        && asset.getEpubDownloadStatus() != DownloadStatus.DOWNLOADING) {
                    ZalneTorBase.updateMultiFormatState(l.host, asset);
                } else if (PlaybackTimeline.getInstance().findBook(asset.getVendor()) != null) {
                    AssetDownloadTask downloadTask = new AssetDownloadTask(asset, 0);
                    // The ActionTask is added as a listener before execution, so it cannot miss
                    // callbacks from the task.
                    PageObject task = new PageObject(1, this, downloadTask);
                    downloadTask.listeners.add(task);
                    downloadTask.executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
                break;
            }
            case 2: {
                SubjectTagsPopulator populator = ((SubjectTagsPopulator) target);
                AiLightboxDialog lightboxdialog = populator.fragment;
                AssetStore assetStore = new AssetStore(4);
                // The subscription only starts when a stored entry exists for the vendor "ralrelix"
                // and the current app name; otherwise the click does nothing.
                BookEntry bookEntry = assetStore.findByKeysRaw("ralrelix", AppConfig.appName);
                if (bookEntry != null) {
                    SubjectSubscriptionTask subjectSubscriptionTask = new SubjectSubscriptionTask(lightboxdialog.getActivity(), (String) this.payload);
                    // The callback gets the task, the subject string from payload and the entry,
                    // so it can act when the task reports back.
                    AiHiLaunchCallback callback = new AiHiLaunchCallback(lightboxdialog, subjectSubscriptionTask, (String) this.payload, bookEntry);
                    subjectSubscriptionTask.callbacks.add(callback);
                    subjectSubscriptionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                break;
            }
            case 3:
                TextView text = (TextView) this.payload;
                // The label text decides the direction: if it currently reads select-all, every
                // library is selected and the label becomes unselect-all.
                if (text.getText().toString().equals(((AiSearchLibraryDialogFragment) target).getString(R.string.batch_delete_select_all))) {
                    for (AiSearchLibrary library : (java.util.List<AiSearchLibrary>) ((AiSearchLibraryDialogFragment) target).libraries) {
                        ((AiSearchLibrary) library).setSelected(true);
                        ((AiSearchLibraryDialogFragment) target).adapter.notifyDataSetChanged();
                        text.setText(R.string.batch_delete_unselect_all);
                    }
                } else {
                    // Otherwise only libraries whose vendor is "ralrelix" stay selected, and the
                    // label returns to select-all.
                    for (AiSearchLibrary library2 : (java.util.List<AiSearchLibrary>) ((AiSearchLibraryDialogFragment) target).libraries) {
                        if ("ralrelix".equals(((AiSearchLibrary) library2).getVendor())) {
                            ((AiSearchLibrary) library2).setSelected(true);
                        } else {
                            ((AiSearchLibrary) library2).setSelected(false);
                        }
                        ((AiSearchLibraryDialogFragment) target).adapter.notifyDataSetChanged();
                        text.setText(R.string.batch_delete_select_all);
                    }
                }
                break;
            case 4:
                ArrayList<Collect> shutcutList=new ArrayList<>();
                ArrayList<Collect> nlpiList=new ArrayList<>();
                CollectionBatchDialog myDialog= (CollectionBatchDialog) target;
                Iterator vendor011=myDialog.selectedSet.iterator();
                String vendor=null;
                while (vendor011.hasNext()){
                    String item=(String)vendor011.next();
                    // Keys have the form vendor-userId-assetId, so "nlpi-u1-42" gives vendor
                    // "nlpi", user "u1" and asset "42"; a key with fewer than three parts throws
                    // ArrayIndexOutOfBoundsException.
                    String []temp=item.split("-");
                    vendor=temp[0];
                    String userId=temp[1];
                    String assetId=temp[2];
                    Iterator items=myDialog.items.iterator();
                    while (items.hasNext()){
                        AssetBase assetBase=(AssetBase)items.next();
                        // A key can match several items, and each match is added, so duplicates in
                        // items produce duplicate entries.
                        if(assetBase.getVendor().equals(vendor)&&assetBase.getUserId().equals(userId)&&assetBase.getId().equals(assetId)){
                            // Items from the vendor "nlpi" go to a separate list, while every
                            // other vendor goes into shutcutList.
                            if("nlpi".equals(vendor)){
                                nlpiList.add((Collect)assetBase);
                            }else {
                                shutcutList.add((Collect)assetBase);
                            }
                        }
                    }
                }
                int length=shutcutList.size();
                // With no matches, nothing starts and payload keeps its previous value.
                if(length+nlpiList.size()>0){
                    // vendor holds the vendor of the last key iterated, so with mixed vendors that
                    // key alone decides which book entry is used.
                    BookEntry aboutEntry = PlaybackTimeline.getInstance().findBook(vendor);
                    // payload now holds the running task, replacing whatever the listener was
                    // built with.
                    this.payload=new SearchSyncTask(myDialog.getActivity(),aboutEntry, shutcutList, nlpiList);
                    BatchTaskListener listener = new BatchTaskListener(this, 1);
                    ((SearchSyncTask) this.payload).listeners.add(listener);
                    ((SearchSyncTask) this.payload).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                break;
            case 5:
                ArrayList<Asset> assetList=new ArrayList<>();
                new com.google.gson.Gson();
                HiCollectionBatchDialog hiCollectionBatchDialog= (HiCollectionBatchDialog) target;
                Iterator vendor01=hiCollectionBatchDialog.selectedKeys.iterator();
                String vendor1=null;
                while (vendor01.hasNext()){
                    String item=(String)vendor01.next();
                    String []temp=item.split("-");
                    vendor1=temp[0];
                    String userId=temp[1];
                    String assetId=temp[2];
                    Iterator items=hiCollectionBatchDialog.assetList.iterator();
                    while (items.hasNext()){
                        AssetBase assetBase=(AssetBase)items.next();
                        // Matching works as in case 4, but every match goes into one list
                        // regardless of vendor.
                        if(assetBase.getVendor().equals(vendor1)&&assetBase.getUserId().equals(userId)&&assetBase.getId().equals(assetId)){
                            assetList.add((Asset)assetBase);
                        }
                    }
                }
                if(assetList.size()>0){
                    // Nothing starts when the timeline has no entry for the last key's vendor,
                    // because its bookSession is needed.
                    BookEntry bookEntry = PlaybackTimeline.getInstance().findBook(vendor1);
                    if (bookEntry == null) break;
                    this.payload=new SubscriptionTask(hiCollectionBatchDialog.getActivity(),assetList, bookEntry.bookSession);
                    BatchTaskListener listener = new BatchTaskListener(this, 2);
                    ((SubscriptionTask)this.payload).listeners.add(listener);
                    ((SubscriptionTask) this.payload).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                break;
            case 6:
                // payload is expected to be the BookEntry whose key opens the asset info screen on
                // the activity in target.
                BookEntry bookEntry = (BookEntry) this.payload;
                String bookKey = bookEntry.bookKey;
                PelteToActivity activity = (PelteToActivity) this.target;
                activity.openAssetInfo(bookKey);
                break;
            case 7:
                ((AlertDialog)this.payload).dismiss();
                AllEntrancesData entrancesData = PelteToActivity.entrancesData;
                PelteToActivity context = (PelteToActivity) this.target;
                View itemView = context.tabBar.findTabView(SourceType.PERSONAL.name());
                // If the tab bar has no personal tab, only the dismissal happens.
                if (itemView != null) {
                    context.onClickTabPersonalBtn(itemView);
                }
                break;
            case 8:
                SelectionListAdapter adapter = (SelectionListAdapter) this.target;
                // callbackOrStore must hold a SharedPreferences in this mode; apply writes to disk
                // asynchronously, but the in-memory value is visible at once, so findSelectedIndex
                // reads the new choice.
                SharedPreferences.Editor editor =((SharedPreferences) adapter.callbackOrStore).edit();
                editor.putString(adapter.defaultKey, (String) this.payload).apply();
                adapter.findSelectedIndex();
                adapter.notifyDataSetChanged();
                break;
            case 9:
                RelativeLayout linearLayout2 = (RelativeLayout) this.payload;
                ImageView imageView = (ImageView)this.target;
                // Toggles the panel in payload and swaps the handle icon in target, so the icon
                // always reflects whether the panel is open.
                if (linearLayout2.getVisibility() == View.VISIBLE) {
                    linearLayout2.setVisibility(View.GONE);
                    imageView.setImageResource(com.ralrelix.assetreader.R.drawable.reader_painter_settings_handler_down);
                } else {
                    linearLayout2.setVisibility(View.VISIBLE);
                    imageView.setImageResource(com.ralrelix.assetreader.R.drawable.reader_painter_settings_handler);
                }
                break;
            default: {
                // The clicked view's tag must be an Integer index into tocTitles; the payload view
                // is hidden after the scan whether or not a chapter matched.
                int tag = ((Integer) v.getTag()).intValue();
                AudioReaderActivity activity1 = (AudioReaderActivity) this.target;
                ChapterLabel chapterLabel = (ChapterLabel) activity1.tocTitles.get(tag);
                int index = 0;
                while (index < activity1.readingOrder.size()) {
                    LpfReadingOrder linkReadingOrder = (LpfReadingOrder) activity1.readingOrder.get(index);
                    String href = linkReadingOrder.getUrl();
                    // The URL is preferred and the href is the fallback; if both are null, equals
                    // throws NullPointerException.
                    if (href == null) href = linkReadingOrder.getHref();
                    int current = activity1.player.getCurrentMediaItemIndex();
                    // The first reading-order item whose link equals the chapter's href stops the
                    // scan; if none matches, index reaches the end with no navigation.
                    if (href.equals(chapterLabel.href)) {
                        // Clicking the highlighted chapter of the file already playing does not
                        // navigate again, which keeps the player's position and the highlight
                        // unchanged.
                        if (index != current || activity1.tocAdapter.highlightedPosition != tag) {
                            activity1.player.seekTo(index, chapterLabel.position * 1000L);
                            SearchResultAdapter adapter1 = activity1.tocAdapter;
                            // The highlight follows the tocTitles tag, so it marks the chapter
                            // row even when the two lists differ in length.
                            adapter1.highlightedPosition = tag;
                            adapter1.notifyDataSetChanged();
                        }
                        break;
                    } else {
                        index++;
                    }
                }
                ((View) this.payload).setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * payload stays null here, so only modes that set payload later can use it.
     */
    public DispatchingClickListener(androidx.fragment.app.Fragment context, int mode) {
        this.actionType = mode;
        this.target = context;
    }

    /**
     * Fixes the mode to 9, the expand/collapse toggle, with the panel as payload and its handle
     * icon as target.
     */
    public DispatchingClickListener(RelativeLayout linearLayout, ImageView imageView) {
        this.actionType = 9;
        this.payload = linearLayout;
        this.target = imageView;
    }
}
