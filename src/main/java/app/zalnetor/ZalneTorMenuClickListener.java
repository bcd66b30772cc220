/*
 * Routes clicks from the asset box screen's menus, toolbar, item covers and search views, choosing
 * the behaviour by the action number fixed at construction. Most branches read state from the host
 * activity, such as asset lists, box type, preferences and views, and first hide its overlay
 * panels. Many then build a dialog fragment, fill in its fields, and attach it with a fragment
 * transaction that removes any fragment under the same tag, so only one dialog per tag is
 * attached. Other branches change the host's views or preferences directly, or point the clicked
 * view at another listener and click it.
 */
package app.zalnetor;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.melbera.ArchiveBatchDialog;
import app.melbera.BatchDownloadDialog;
import app.melbera.BatchMenuDialog;
import app.melbera.BoxDisplayDialog;
import app.melbera.BoxSortDialogClickListener;
import app.melbera.BoxSortDialogFragment;
import app.melbera.CategoryPagerDialogFragment;
import app.melbera.CollectionBatchDialog;
import app.melbera.EpubSettingMenu;
import app.melbera.FilterDialog;
import app.melbera.ReaderPopupWindow;
import app.decoder.StringDecoder;
import app.task.SpaceCheckTask;
import dialog.DialogClickListener;
import app.ui.listeners.DispatchingClickListener;

import com.ralrelix.Collect;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.ralrelix3.PelteToActivity;

import jaltetix.com.einkbox.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ZalneTorMenuClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick. Values 0 to 28 have their own branches, and every other
     * value, 29 included, falls to the default branch.
     */
    public final int action;
    /**
     * Activity whose fields and methods every branch reads or changes. No branch checks it for
     * null, and case 14 also needs it to be a PelteToActivity.
     */
    public final ZalneTorBase host;

    public ZalneTorMenuClickListener(ZalneTorBase host, int action) {
        this.action = action;
        this.host = host;
    }

    /**
     * Runs the branch for action. Every branch returns directly, so no case falls through into the
     * next one. The clicked view matters only to the branches that read its tags or pass it on (21
     * to 24 and 27 onward).
     */
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ZalneTorBase host0 = host;
                host0.personalWebContainer.setVisibility(View.INVISIBLE);
                // Checks free space in external storage when the host uses the sdcard, and in the
                // app files directory otherwise. The same path is handed to the ZalneTorTask
                // listener.
                String path = host0.internalStorage ? host0.sdcardPath : AppConfig.filesDirPath;
                SpaceCheckTask task = new SpaceCheckTask(
                        host0, new File(AppConfig.sdcardDataPath), path, host0.internalStorage);
                // The listener is registered before the task starts, so it is attached before the
                // task can possibly finish.
                task.listeners.add(new ZalneTorTask(host0, task, path, 0));
                // Runs on the shared thread pool, so the task does not queue behind other
                // AsyncTasks on the default serial executor.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return;
            }
            case 1: {
                ZalneTorBase host1 = host;
                host1.personalWebContainer.setVisibility(View.INVISIBLE);
                host1.settingMenuLayout.setVisibility(View.GONE);
                host1.getResources().getDimension(R.dimen.batch_menu_width);
                host1.getResources().getDimension(R.dimen.batch_menu_height);
                // The batch menu gets four groups: main, purchased, expired and subscription. Each
                // group has its source list plus fresh key and item lists that groupAssets fills
                // in place.
                BatchMenuDialog batchMenu = new BatchMenuDialog();
                batchMenu.buyAssets = host1.mainAssets;
                batchMenu.buyKeys = new ArrayList<>();
                batchMenu.buyInfos = new ArrayList<>();
                BatchMenuDialog.collectBatchEntries(host1.mainAssets, batchMenu.buyKeys, batchMenu.buyInfos);
                batchMenu.lendAssets = host1.buyList;
                batchMenu.lendKeys = new ArrayList<>();
                batchMenu.lendInfos = new ArrayList<>();
                BatchMenuDialog.collectBatchEntries(host1.buyList, batchMenu.lendKeys, batchMenu.lendInfos);
                batchMenu.combinedAssets = host1.expiredList;
                batchMenu.combinedKeys = new ArrayList<>();
                batchMenu.combinedInfos = new ArrayList<>();
                BatchMenuDialog.collectBatchEntries(host1.expiredList, batchMenu.combinedKeys, batchMenu.combinedInfos);
                // Sums the fileSize entry of every grouped expired item into expiredTotalSize, so
                // the dialog has the total before it is shown. For example, items of 120 and 80
                // give 200. Only the expired group gets a total.
                for (Map<String, Object> item : (ArrayList<Map<String, Object>>) batchMenu.combinedInfos) {
                    batchMenu.combinedSize += (Long) item.get("fileSize");
                }
                batchMenu.hiAssets = host1.subscriptionList;
                batchMenu.hiKeys = new ArrayList<>();
                batchMenu.hiInfos = new ArrayList<>();
                BatchMenuDialog.collectBatchEntries(host1.subscriptionList, batchMenu.hiKeys,
                        batchMenu.hiInfos);
                // Takes out any dialog still under this tag in the same transaction as adding the
                // new one, so two batch menus are never attached together.
                FragmentTransaction ft = host1.getSupportFragmentManager().beginTransaction();
                Fragment batchFragment = host1.getSupportFragmentManager().findFragmentByTag("BATCH_DIALOG_FRAGMENT");
                if (batchFragment != null) {
                    ft.remove(batchFragment);
                }
                // With the transaction on the back stack, a back press reverses it and removes the
                // dialog.
                ft.addToBackStack(null);
                ft.add(batchMenu, "BATCH_DIALOG_FRAGMENT");
                // When the activity is already finishing, the transaction is never committed and
                // the dialog is dropped. The same check recurs in the other dialog branches.
                if (!host1.isFinishing()) {
                    ft.commit();
                }
                return;
            }
            case 2: {
                ZalneTorBase host2 = host;
                host2.personalWebContainer.setVisibility(View.INVISIBLE);
                host2.settingMenuLayout.setVisibility(View.GONE);
                host2.getResources().getDimension(R.dimen.batch_menu_width);
                host2.getResources().getDimension(R.dimen.batch_menu_height);
                // loadItems fills collectionItems from the host's collection list before the
                // dialog is attached, so the dialog opens with every entry in place.
                CollectionBatchDialog batchCollection = new CollectionBatchDialog();
                batchCollection.items = host2.collectionList;
                batchCollection.itemIds = new ArrayList<>();
                batchCollection.collectKeys(batchCollection.itemIds, host2.collectionList);
                FragmentTransaction cft = host2.getSupportFragmentManager().beginTransaction();
                Fragment batchCollectionFragment = host2.getSupportFragmentManager()
                        .findFragmentByTag("BATCH_COLLECTION_FRAGMENT");
                if (batchCollectionFragment != null) {
                    cft.remove(batchCollectionFragment);
                }
                cft.addToBackStack(null);
                cft.add(batchCollection, "BATCH_COLLECTION_FRAGMENT");
                if (!host2.isFinishing()) {
                    cft.commit();
                }
                return;
            }
            case 3:
                // Passes null to the host's removal handler, so no particular asset is named.
                host.onAssetRemoved(null);
                return;
            case 4: {
                ZalneTorBase host4 = host;
                host4.personalWebContainer.setVisibility(View.INVISIBLE);
                host4.settingMenuLayout.setVisibility(View.GONE);
                // The menu size comes from dimension resources, cast to whole pixels.
                int epubWidth = (int) host4.getResources().getDimension(R.dimen.epub_setting_menu_width);
                int epubHeight = (int) host4.getResources().getDimension(R.dimen.epub_setting_menu_height);
                // A height of 0 from the resources means the menu takes the full size of the asset
                // container instead. For example, with the container laid out at 1200 by 1600
                // pixels, the menu gets 1200 by 1600. Before layout the container reports 0 by 0.
                if (epubHeight == 0) {
                    epubWidth = host4.assetContainerLayout.getWidth();
                    epubHeight = host4.assetContainerLayout.getHeight();
                }
                EpubSettingMenu epubMenu = new EpubSettingMenu();
                epubMenu.menuWidth = epubWidth;
                epubMenu.menuHeight = epubHeight;
                FragmentTransaction eft = host4.getSupportFragmentManager().beginTransaction();
                Fragment epubFragment = host4.getSupportFragmentManager().findFragmentByTag("EPUB_DIALOG_FRAGMENT");
                if (epubFragment != null) {
                    eft.remove(epubFragment);
                }
                eft.addToBackStack(null);
                eft.add(epubMenu, "EPUB_DIALOG_FRAGMENT");
                if (!host4.isFinishing()) {
                    eft.commit();
                }
                return;
            }
            case 5: {
                ZalneTorBase host5 = host;
                host5.personalWebContainer.setVisibility(View.INVISIBLE);
                host5.settingMenuLayout.setVisibility(View.GONE);
                host5.getResources().getDimension(R.dimen.batch_menu_width);
                host5.getResources().getDimension(R.dimen.batch_menu_height);
                // The new dialog is also stored on the host, so the activity keeps a handle to the
                // download dialog it shows.
                host5.batchDownloadDialog = new BatchDownloadDialog();
                BatchDownloadDialog downloadDialog = host5.batchDownloadDialog;
                downloadDialog.downloadQueue = host5.mainAssets;
                downloadDialog.hiAssets = new ArrayList<>();
                downloadDialog.nonEpubAssets = new ArrayList<>();
                // Fills the main, purchased and subscription groups the same way the batch menu
                // does, but with no expired group and no total size.
                BatchDownloadDialog.collectDownloadable(host5.mainAssets, downloadDialog.hiAssets, downloadDialog.nonEpubAssets);
                downloadDialog.selectedAssets = host5.buyList;
                downloadDialog.lendAssets = new ArrayList<>();
                downloadDialog.epubAssets = new ArrayList<>();
                BatchDownloadDialog.collectDownloadable(host5.buyList, downloadDialog.lendAssets, downloadDialog.epubAssets);
                downloadDialog.pendingAssets = host5.subscriptionList;
                downloadDialog.buyAssets = new ArrayList<>();
                downloadDialog.subscribedAssets = new ArrayList<>();
                BatchDownloadDialog.collectDownloadable(host5.subscriptionList, downloadDialog.buyAssets,
                        downloadDialog.subscribedAssets);
                FragmentTransaction transaction = host5.getSupportFragmentManager().beginTransaction();
                Fragment batchDownloadDialog = host5.getSupportFragmentManager()
                        .findFragmentByTag("BATCH_DOWNLOAD_DIALOG_FRAGMENT");
                if (batchDownloadDialog != null) {
                    transaction.remove(batchDownloadDialog);
                }
                transaction.addToBackStack(null);
                transaction.add(host5.batchDownloadDialog, "BATCH_DOWNLOAD_DIALOG_FRAGMENT");
                if (!host5.isFinishing()) {
                    transaction.commit();
                }
                return;
            }
            case 6: {
                // This menu item has no action.
                return;
            }
            case 7: {
                ZalneTorBase host7 = host;
                host7.personalWebContainer.setVisibility(View.INVISIBLE);
                host7.settingMenuLayout.setVisibility(View.GONE);
                host7.getResources().getDimension(R.dimen.batch_menu_width);
                host7.getResources().getDimension(R.dimen.batch_menu_height);
                // Builds the archive list from the purchased assets only. archiveKeys holds one
                // identifier per entry, and archiveItems holds the matching map at the same index.
                ArchiveBatchDialog archiveDialog = new ArchiveBatchDialog();
                List<Asset> archiveAssets = host7.buyList;
                archiveDialog.assets = archiveAssets;
                archiveDialog.titles = new ArrayList<>();
                HashMap<String, Object> entry;
                ArrayList<HashMap<String, Object>> archiveEntries = new ArrayList<>();
                archiveDialog.archiveIds = archiveEntries;
                ArrayList<String> archiveTitles = archiveDialog.titles;

                // An asset is listed only when its epub format or its non-epub format is in use,
                // has a format string and is still UN_DOWNLOAD.
                for (int iTitle = 0; iTitle < archiveAssets.size(); iTitle++) {
                    Asset asset = archiveAssets.get(iTitle);
                    if (((asset.getEpubDownloadStatus() != DownloadStatus.NOUSE) &&
                            (asset.getEpubFormatString() != null) &&
                            (asset.getEpubDownloadStatus() == DownloadStatus.UN_DOWNLOAD))
                            || ((asset.getNonepubDownloadStatus() != DownloadStatus.NOUSE) &&
                            (asset.getNonepubFormatString() != null) &&
                            (asset.getNonepubDownloadStatus() == DownloadStatus.UN_DOWNLOAD))) {
                        // Assets are merged by vendor, user id and asset id. Two Asset objects
                        // sharing one key become a single row.
                        String identifier = asset.getVendor()+"-"+asset.getUserId()+"-"+asset.getId();
                        String title = asset.getTitle();
                        // Size and cover path come from the first format, so every listed asset
                        // needs at least one format.
                        long fileSize = asset.getFormats().get(0).getSize();
                        String coverPath = AppConfig.sdcardDataPath+asset.getVendor()+"/"
                                +asset.getDelegateUserId()+"/"
                                +com.bumptech.glide.c_2.suffixForMimeType(asset.getId(),asset.getFormats().get(0).getMimetype())+"/JALTETIX/Cover/000.jpg";
                        // On the first sighting of a key, a row is created with the title and
                        // size. The cover path is added only when the file exists on disk.
                        if(archiveTitles.indexOf(identifier) == -1)
                        {
                            entry = new HashMap<String, Object> ();
                            entry.put("title",title);
                            entry.put("fileSize",fileSize);
                            if(new File(coverPath).exists()) {
                                entry.put("coverPath",coverPath);
                            }
                            archiveTitles.add(identifier);
                            archiveEntries.add(entry);
                        }
                        else
                        {
                            // On a repeated key, the size is added to the existing row. For
                            // example, sizes 100 and 250 for key "v-u-42" give one row of 350, and
                            // the row keeps the first asset's title.
                            entry = archiveEntries.get(archiveTitles.indexOf(identifier));
                            fileSize = (Long) entry.get("fileSize") + fileSize;
                            entry.put("fileSize", fileSize);
                            if(androidx.fragment.app.m.x(coverPath))
                            {
                                entry.put("coverPath", coverPath);
                            }
                            // indexOf is searched linearly on each lookup, so the grouping costs
                            // time quadratic in the number of purchased assets.
                            archiveEntries.set(archiveTitles.indexOf(identifier), entry);
                        }
                    }
                }
                FragmentTransaction aft = host7.getSupportFragmentManager().beginTransaction();
                Fragment archiveFragment = host7.getSupportFragmentManager()
                        .findFragmentByTag("BATCH_ARCHIVE_DIALOG_FRAGMENT");
                if (archiveFragment != null) {
                    aft.remove(archiveFragment);
                }
                aft.addToBackStack(null);
                aft.add(archiveDialog, "BATCH_ARCHIVE_DIALOG_FRAGMENT");
                if (!host7.isFinishing()) {
                    aft.commit();
                }

                return;
            }
            case 8: {
                ZalneTorBase boxTab1 = host;
                // Swaps to the second page of the settings menu, keeping exactly one page visible.
                // Case 9 swaps back.
                boxTab1.settingMenuPage2.setVisibility(View.VISIBLE);
                boxTab1.settingMenuPage1.setVisibility(View.INVISIBLE);
                return;
            }
            case 9: {
                ZalneTorBase boxTab2 = host;
                boxTab2.settingMenuPage1.setVisibility(View.VISIBLE);
                boxTab2.settingMenuPage2.setVisibility(View.INVISIBLE);
                return;
            }
            case 10: {
                FragmentManager fm = host.getSupportFragmentManager();
                TutorialDialogFragment overviewDialog = new TutorialDialogFragment();
                // Opens the tutorial at page 0. Case 11 opens it at page 1. Both use the same tag,
                // and show() adds the dialog without removing an earlier one.
                overviewDialog.pageSet = 0;
                overviewDialog.show(fm, "WebViewPagerDialog");
                return;
            }
            case 11: {
                FragmentManager fm1 = host.getSupportFragmentManager();
                TutorialDialogFragment guideDialog = new TutorialDialogFragment();
                guideDialog.pageSet = 1;
                guideDialog.show(fm1, "WebViewPagerDialog");
                return;
            }
            case 12: {
                ZalneTorBase host12 = host;
                host12.personalWebContainer.setVisibility(View.INVISIBLE);
                host12.settingMenuLayout.setVisibility(View.GONE);
                // Sized by the import menu width and the rule menu height resources, then attached
                // under the "BOX_RULE" tag.
                BoxDisplayDialog boxRuleDialog = new BoxDisplayDialog();
                int boxRuleWidth = (int) host12.getResources().getDimension(R.dimen.asset_box_import_menu_width);
                int boxRuleHeight = (int) host12.getResources().getDimension(R.dimen.asset_box_rule_menu_height);
                boxRuleDialog.width = boxRuleWidth;
                boxRuleDialog.height = boxRuleHeight;
                FragmentTransaction boxRuleTrans = host12.getSupportFragmentManager().beginTransaction();
                Fragment boxRuleFragment = host12.getSupportFragmentManager().findFragmentByTag("BOX_RULE");
                if (boxRuleFragment != null) {
                    boxRuleTrans.remove(boxRuleFragment);
                }
                boxRuleTrans.addToBackStack(null);
                boxRuleTrans.add(boxRuleDialog, "BOX_RULE");
                if (!host12.isFinishing()) {
                    boxRuleTrans.commit();
                }
                return;
            }
            case 13: {
                final ZalneTorBase activity13 = host;
                activity13.personalWebContainer.setVisibility(View.INVISIBLE);
                activity13.settingMenuLayout.setVisibility(View.GONE);
                // Asks for confirmation before anything runs. Only the positive button acts,
                // through a DialogClickListener built with this listener and the number 3. The
                // negative button just closes the alert. requireNonNull throws at once if the host
                // is null.
                new AlertDialog.Builder(Objects.requireNonNull(activity13), 0)
                        .setTitle(R.string.common_alert)
                        .setMessage(R.string.asset_box_reset_message)
                        .setPositiveButton(R.string.common_confirm, new DialogClickListener(this, 3))
                        .setNegativeButton(R.string.common_cancel, null)
                        .show();
                return;
            }
            case 14: {
                // Throws ClassCastException unless the host is a PelteToActivity.
                PelteToActivity box14 = (PelteToActivity) host;
                // The subject and content are each produced by a helper call and passed unchanged
                // to showDetailFragment.
                int seed = com.google.android.play.core.appupdate.b_2.s();
                final String subject = com.google.android.play.core.appupdate.b_2.t(0x66,
                        seed * 3 % seed == 0 ? " .$,pdcb/!4#=:0\n7$+<.t\u5b0b\u9a89\u63d6\u6b55\u8072\u660f,kphj" : StringDecoder.decode(0x71, "\ud86c\ude42"));
                int seed2 = com.google.android.play.core.appupdate.b_2.s();
                final String content = com.google.android.play.core.appupdate.b_2.t(0x39,
                        seed2 * 4 % seed2 == 0 ? "\u5b4e\u9ace\u6393\u6b16\u806f\u6610" : StringDecoder.decode(0x5f, "\ud862\udf14"));
                box14.showDetailFragment(subject, content);
                return;
            }
            case 15: {
                ZalneTorBase box14 = host;
                FragmentTransaction transaction = box14.getSupportFragmentManager().beginTransaction();
                Fragment tabChangeInvalidate = box14.getSupportFragmentManager().findFragmentByTag("CATE_PAGER_DIALOG");
                if (tabChangeInvalidate != null) {
                    transaction.remove(tabChangeInvalidate);
                }
                transaction.addToBackStack(null);
                // The current box type reaches the pager through its arguments under
                // "BOX_FOCUS_TYPE", so it survives the fragment being recreated.
                int focusType = box14.boxType;
                CategoryPagerDialogFragment tabChange = new CategoryPagerDialogFragment();
                Bundle pagerArgs = new Bundle();
                pagerArgs.putInt("BOX_FOCUS_TYPE", focusType);
                tabChange.setArguments(pagerArgs);
                // The host keeps a reference to the pager dialog. This branch commits without the
                // isFinishing check that the other dialog branches use.
                box14.dialogFragment = tabChange;
                transaction.add(tabChange, "CATE_PAGER_DIALOG");
                transaction.commit();
                return;
            }
            case 16: {
                ZalneTorBase box16 = host;
                FragmentTransaction transaction16 = box16.getSupportFragmentManager().beginTransaction();
                // Counts, for each filter, how many source assets match it, and sends the counts
                // to the filter dialog. The helper's context is cast to ZalneTorBase, so it
                // must be this kind of activity.
                AssetFilter filterHelper = box16.filterHelper;
                ArrayList<AssetBase> filterAssets = box16.filterSourceAssets;
                Context filterContext = filterHelper.context;
                filterHelper.assets = ((ZalneTorBase) filterContext).filteredAssets;
                // The labels array decides both the order and the number of counts. A label that
                // matches none of the known keys keeps a count of 0.
                String[] filterLabels = filterContext.getResources()
                        .getStringArray(R.array.filter_type_id);
                int[] filterCounts = new int[filterLabels.length];
                // A null source list leaves every count at 0. Otherwise the work is labels times
                // assets, and every source item must be an Asset for the cast.
                if (filterAssets != null) {
                    for (int filterIndex = 0; filterIndex < filterLabels.length; filterIndex++) {
                        for (AssetBase filterItem : filterAssets) {
                            Asset filterAsset = (Asset) filterItem;
                            // Computed once per asset, and read only by the two epub layout
                            // filters.
                            boolean filterDownloaded = ((ZalneTorBase) filterContext).hasDownloadedFormat(filterAsset);
                            if (filterLabels[filterIndex].equals("filter_type_audio")) {
                                if (filterHelper.hasLpfFormat(filterAsset)) {
                                    filterCounts[filterIndex] += 1;
                                }
                            }
                            // An epub is counted as reflowable for layout "R" and as fixed for
                            // layout "P", ignoring case. An asset counts only if it has a
                            // downloaded format or isEpub accepts it.
                            if (filterLabels[filterIndex].equals("filter_type_epub_flow")) {
                                if (filterDownloaded || AssetFilter
                                        .isEpub(filterAsset)) {
                                    if ("R".equalsIgnoreCase(filterAsset
                                            .getEpubLayout())) {
                                        filterCounts[filterIndex] += 1;
                                    }
                                }
                            }
                            if (filterLabels[filterIndex].equals("filter_type_epub_fixed")) {
                                if ((filterDownloaded) || (AssetFilter
                                        .isEpub(filterAsset))) {
                                    if ("P".equalsIgnoreCase(filterAsset
                                            .getEpubLayout())) {
                                        filterCounts[filterIndex] += 1;
                                    }
                                }
                            }
                            if (filterLabels[filterIndex].equals("filter_type_pdf")) {
                                if (filterHelper.hasPhejFormat(filterAsset)) {
                                    filterCounts[filterIndex] += 1;
                                }
                            }
                            if (filterLabels[filterIndex].equals("filter_type_book")) {
                                if ("book".equals(filterAsset.getType())) {
                                    filterCounts[filterIndex] += 1;
                                }
                            }
                            if (filterLabels[filterIndex].equals("filter_type_magazine")) {
                                if ("magazine".equals(filterAsset.getType())) {
                                    filterCounts[filterIndex] += 1;
                                }
                            }
                            // Downloaded means either format is COMPLETED, and undownloaded means
                            // neither is. So the two counts always add up to the number of source
                            // assets. For example, with 3 assets of which 1 has a completed epub,
                            // the counts are 1 and 2.
                            if (filterLabels[filterIndex].equals("filter_type_downloaded")) {
                                if ((filterAsset
                                        .getEpubDownloadStatus() == DownloadStatus.COMPLETED)
                                        || (filterAsset
                                        .getNonepubDownloadStatus() == DownloadStatus.COMPLETED)) {
                                    filterCounts[filterIndex] += 1;
                                }
                            }
                            if (filterLabels[filterIndex].equals("filter_type_undownloaded")) {
                                if ((filterAsset
                                        .getEpubDownloadStatus() != DownloadStatus.COMPLETED)
                                        && (filterAsset
                                        .getNonepubDownloadStatus() != DownloadStatus.COMPLETED)) {
                                    filterCounts[filterIndex] += 1;
                                }
                            }
                        }
                    }
                }
                // The counts are passed as strings under "assetTypeCount", at the same index as
                // their label in filter_type_id.
                String[] filterCountText = new String[filterCounts.length];
                for (int filterCountIndex = 0; filterCountIndex < filterCounts.length; filterCountIndex++) {
                    filterCountText[filterCountIndex] = String.valueOf(filterCounts[filterCountIndex]);
                }
                Bundle filterBundle = new Bundle();
                filterBundle.putStringArray("assetTypeCount", filterCountText);
                FilterDialog filterDialog = new FilterDialog();
                filterDialog.setArguments(filterBundle);
                // Unlike most other dialogs, this one is added without removing an earlier filter
                // dialog and without a back stack entry.
                transaction16.add(filterDialog, "BoxFilterDialog");
                transaction16.commit();
                return;
            }
            case 17: {
                ZalneTorBase box17 = host;
                FragmentTransaction sortTransaction = box17.getSupportFragmentManager().beginTransaction();
                int sortType = box17.boxType;
                BoxSortDialogFragment sortDialog = new BoxSortDialogFragment();
                // The sort dialog gets a click listener of kind 1 wired to itself, plus the
                // current box type. Each tap adds a new dialog under "BoxSortDialog".
                sortDialog.clickListener = new BoxSortDialogClickListener(sortDialog, 1);
                sortDialog.tabType = sortType;
                sortTransaction.add(sortDialog, "BoxSortDialog");
                sortTransaction.commit();
                return;
            }
            case 18: {
                // The status text is updated before the refresh starts, so the message shows while
                // the list reloads.
                host.reserveStatusText.setText(R.string.box_refresh_reserve_list);
                host.performSync();
                return;
            }
            case 19: {
                final ZalneTorBase activity19 = host;
                // Each box type clears its own category preference key by writing -1: type 2 uses
                // categoryLendType, 5 categoryExpireType, 4 categoryCollectType, 3
                // categorySubscriptionType and 1 categoryBuyType. A box type outside 1 to 5
                // changes no preference.
                if (activity19.boxType == 2) {
                    activity19.categoryPrefs.edit().putInt("categoryLendType", -1).apply();
                }
                if (activity19.boxType == 5) {
                    activity19.categoryPrefs.edit().putInt("categoryExpireType", -1).apply();
                }
                if (activity19.boxType == 4) {
                    activity19.categoryPrefs.edit().putInt("categoryCollectType", -1).apply();
                }
                if (activity19.boxType == 3) {
                    activity19.categoryPrefs.edit().putInt("categorySubscriptionType", -1).apply();
                }
                if (activity19.boxType == 1) {
                    activity19.categoryPrefs.edit().putInt("categoryBuyType", -1).apply();
                    // Only box type 1 also erases every selected tag kept in the
                    // CATEGORY_TAG_SELECTED preferences.
                    activity19.getSharedPreferences("CATEGORY_TAG_SELECTED", ZalneTorBase.MODE_PRIVATE)
                            .edit().clear().apply();
                }
                // Puts the header back to the all-books state by hiding the clear icon, showing
                // the spinner and restoring the label. The list is then reloaded.
                activity19.categoryClearIcon.setVisibility(View.GONE);
                activity19.categorySpinner.setVisibility(View.VISIBLE);
                activity19.setCategoryLabel(activity19.getString(R.string.asset_category_all_book));
                activity19.refreshCurrentList();
                return;
            }
            case 20: {
                ZalneTorBase activity = host;
                // The icon follows the new value of gridMode.
                activity.gridMode = !activity.gridMode;
                if (activity.gridMode) {
                    activity.listGridToggle.setImageResource(R.drawable.bookshelf_controls_layout_grid_eink);
                } else {
                    activity.listGridToggle.setImageResource(R.drawable.bookshelf_controls_layout_list_eink);
                }
                // The list is rebuilt only once the adapter and recycler view exist. Before that,
                // only the flag and the icon change.
                if (activity.boxAdapter != null && activity.boxRecyclerView != null) {
                    activity.rebuildGrid(activity.gridMode);
                    activity.refreshCurrentList();
                }
                return;
            }
            case 21: {
                // The position comes from the cover's asset_cover_tag tag, which must hold an
                // Integer. The item at that position must be a Collect.
                final int position21 = (Integer) view.getTag(R.id.asset_cover_tag);
                ZalneTorBase activity = host;
                AssetBase currentData = (Collect) activity.boxAdapter.getItem(position21);
                activity.getResources().getDimension(R.dimen.batch_menu_width);
                activity.getResources().getDimension(R.dimen.batch_menu_height);
                CollectionBatchDialog myFrag = new CollectionBatchDialog();
                myFrag.items = activity.collectionList;
                myFrag.itemIds = new ArrayList<>();
                // The tapped item's key uses the same vendor, user id and asset id form as the
                // archive identifiers.
                myFrag.targetKey = currentData.getVendor() + "-" + currentData.getUserId() + "-" + currentData.getId();
                myFrag.collectKeys(myFrag.itemIds, activity.collectionList);
                // The tapped item is pre-checked, and checkedCount is raised with it so the count
                // matches the one checked key.
                myFrag.selectedSet.add(myFrag.targetKey);
                myFrag.selectedCount++;
                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                Fragment pre = activity.getSupportFragmentManager().findFragmentByTag("BATCH_COLLECTION_FRAGMENT");
                if (pre != null) {
                    ft.remove(pre);
                }
                ft.addToBackStack(null);
                ft.add(myFrag, "BATCH_COLLECTION_FRAGMENT");
                if (!activity.isFinishing()) {
                    ft.commit();
                }
                return;
            }
            case 22: {
                int position22 = (Integer) view.getTag(R.id.asset_cover_tag);
                ZalneTorBase activity22 = host;
                Asset assetItem22 = (Asset) activity22.boxAdapter.getItem(position22);
                // The format popup is offered only for assets that have a downloaded format.
                // Otherwise the tap does nothing.
                if (!activity22.hasDownloadedFormat(assetItem22)) {
                    return;
                }
                // One popup is created lazily and reused on later taps. A soft input mode of 16 is
                // the platform's adjust-resize mode.
                if (activity22.ratingHelper == null) {
                    activity22.ratingHelper = new ReaderPopupWindow(activity22);
                    activity22.ratingHelper.setOutsideTouchable(true);
                    activity22.ratingHelper.setSoftInputMode(16);
                }

                // A tap while the popup is open closes it, so repeated taps toggle it.
                if (activity22.ratingHelper.isShowing()) {
                    activity22.ratingHelper.dismiss();
                } else {
                    ReaderPopupWindow popup = activity22.ratingHelper;
                    List<AssetBase> unusedAssets = activity22.hiddenAssets;
                    View.OnClickListener epubClickListener = new DispatchingClickListener(1, this, assetItem22);
                    View nonepubRow = popup.pdfLayout;
                    // Both rows lose their click handlers and both check icons are hidden first.
                    // Because the popup is reused, state from the previously shown asset would
                    // otherwise remain.
                    nonepubRow.setOnClickListener(null);
                    ImageView epubCheckIcon = popup.checkIcon;
                    epubCheckIcon.setVisibility(View.INVISIBLE);
                    View epubRow = popup.epubLayout;
                    epubRow.setOnClickListener(null);
                    ImageView nonepubCheckIcon = (ImageView) popup.stateHolder;
                    nonepubCheckIcon.setVisibility(View.INVISIBLE);
                    // The non-epub row is labelled AUDIO when the format string contains
                    // "lpf+zip", and PDF otherwise.
                    boolean isAudioFormat = (assetItem22.getNonepubFormatString() != null &&
                            assetItem22.getNonepubFormatString().contains("lpf+zip"));
                    // An asset with the same UUID in an lpf+zip format also marks it as audio.
                    if (!isAudioFormat) {
                        // Checks the first format of each hidden asset with the same UUID.
                        for (AssetBase related : unusedAssets) {
                            if (related.getUuid().equals(assetItem22.getUuid())
                                    && related.getFormats().get(0).getMimetype().contains("lpf+zip")) {
                                isAudioFormat = true;
                                break;
                            }
                        }
                    }
                    Context popupContext = popup.context;
                    TextView typeLabel = popup.titleText;
                    if (isAudioFormat) {
                        typeLabel.setText("AUDIO");
                        typeLabel.setCompoundDrawablesWithIntrinsicBounds(popupContext.getResources()
                                .getDrawable(R.drawable.box_book_audio_25), null, null, null);
                    } else {
                        typeLabel.setText("PDF");
                        typeLabel.setCompoundDrawablesWithIntrinsicBounds(popupContext.getResources()
                                .getDrawable(R.drawable.asset_type_pdf), null, null, null);
                    }
                    // Only one row is made active, and the epub row wins when both formats exist.
                    // Either row uses the same dispatching listener with code 1 and the asset. An
                    // asset with neither format string gets a popup with no active row.
                    if (assetItem22.getEpubFormatString() != null) {
                        epubCheckIcon.setVisibility(View.VISIBLE);
                        epubRow.setOnClickListener(epubClickListener);
                    } else if (assetItem22.getNonepubFormatString() != null) {
                        nonepubCheckIcon.setVisibility(View.VISIBLE);
                        nonepubRow.setOnClickListener(epubClickListener);
                    }
                    activity22.ratingHelper.showAsDropDown(view);
                }
                return;
            }
            case 23:
                // The view's tag holds the query text, and passing true submits it at once.
                host.searchView.setQuery(view.getTag().toString(), true);
                return;
            case 24: {
                // The tag names the history entry to delete. A value not in the history changes
                // nothing.
                String removeQuery = view.getTag().toString();
                ZalneTorBase activity = host;
                List<String> queryHistory = activity.queryHistoryAdapter.items;
                if (queryHistory.contains(removeQuery)) {
                    queryHistory.remove(removeQuery);
                    SearchAdapter searchAdapter = activity.queryHistoryAdapter;
                    searchAdapter.items = queryHistory;
                    searchAdapter.notifyDataSetChanged();
                    // The remaining history is saved as a single string joined by ";&". For
                    // example, removing "b" from ["a","b","c"] stores "a;&c".
                    activity.searchHistoryPrefs.edit().putString("query_history", TextUtils.join(";&", queryHistory)).apply();
                    // When the last entry is removed, the history panel is hidden and the
                    // empty-state layout is shown.
                    if (queryHistory.size() == 0) {
                        activity.queryHistoryLayout.setVisibility(View.GONE);
                        activity.noLendBookLayout.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            case 25: {
                ZalneTorBase activity = host;
                // Only opens the search view when it is collapsed, and leaves an open view as it
                // is.
                if (activity.searchView.isIconified()) {
                    activity.searchView.setIconified(false);
                }
                return;
            }
            case 26: {
                ZalneTorBase activity = host;
                // Submits the current query again, unless it is empty.
                if (!TextUtils.isEmpty(activity.searchView.getQuery())) {
                    activity.searchView.setQuery(activity.searchView.getQuery(),
                            true);
                }
                return;
            }
            case 27: {
                final ZalneTorBase activity27 = host;
                // Looks up the picker's selected item in the host's assets. An index of -1 means
                // it is absent, and then nothing happens and the picker stays open.
                final int index27 = ZalneTorBase.findAssetIndex(activity27, activity27.assetMenu.asset);
                if (index27 != -1) {
                    final View cover27 = view;
                    // Points the clicked view at the first pick listener and stores the index
                    // under the same tag that cover clicks read. performClick runs that listener
                    // at once, and the picker is closed after it. The view keeps the new listener
                    // afterwards.
                    cover27.setOnClickListener(activity27.refreshTaskU);
                    cover27.setTag(R.id.asset_cover_tag, Integer.valueOf(index27));
                    cover27.performClick();
                    activity27.assetMenu.dismiss();
                }
                return;
            }
            case 28: {
                final ZalneTorBase activity28 = host;
                final int index28 = ZalneTorBase.findAssetIndex(activity28, activity28.assetMenu.asset);
                if (index28 != -1) {
                    final View cover28 = view;
                    // Same flow as case 27, but through the second pick listener.
                    cover28.setOnClickListener(activity28.refreshTaskR);
                    cover28.setTag(R.id.asset_cover_tag, Integer.valueOf(index28));
                    cover28.performClick();
                    activity28.assetMenu.dismiss();
                }
                return;
            }
            default: {
                // Reached for 29 and any other action value. It follows case 27's flow through the
                // third pick listener.
                final ZalneTorBase activity29 = host;
                final int index29 = ZalneTorBase.findAssetIndex(activity29, activity29.assetMenu.asset);
                if (index29 != -1) {
                    final View cover29 = view;
                    cover29.setOnClickListener(activity29.refreshTaskQ);
                    cover29.setTag(R.id.asset_cover_tag, Integer.valueOf(index29));
                    cover29.performClick();
                    activity29.assetMenu.dismiss();
                }
                return;
            }
        }
    }
}
