/*
 * One click listener serves many asset-box buttons, and the action code fixed at construction
 * picks the branch. Cover taps read the adapter position from the view's asset_cover_tag and act
 * on that item: they open it, show a menu fragment, check DRM or download. The menu branches (2,
 * 7, 8) store the fragment they show on the host in assetMenu, openTask or copiesTask. Follow-up
 * buttons (6, 13, 14 and default) read the asset back from that field, so a menu must be shown
 * before its buttons fire. Delete, return and renew ask for confirmation first.
 */
package app.galsavo;

import app.zalnetor.PageObject;
import app.zalnetor.ZalneTorBase;
import app.zalnetor.ZalneTorMenuClickListener;
import app.zalnetor.ExportClickListener;
import app.zalnetor.AssetMenuClickListener;
import app.melbera.AssetMenuDialog;
import app.melbera.ExpiredAssetMenu;
import app.melbera.ImportAssetMenu;
import app.melbera.ReserveDialogFragment;
import app.assetupdate.DialogActionListener;
import app.asset.task.AssetDownloadTask;
import app.asset.task.BorrowAssetTask;
import app.asset.task.DrmCheckTask;
import dialog.DialogClickListener;
import ui.dialog.AssetDialog;
import ui.dialog.ReserveAssetDialog;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralrelix.assetboxbasic.R;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.ReserveAsset;

import java.util.Objects;

public final class AssetCoverClick implements View.OnClickListener
{
    public final ZalneTorBaseActivity host;
    public final int action;

    public AssetCoverClick(ZalneTorBaseActivity host, int action)
    {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View v)
    {
        // Any action outside 0 to 14 falls to default, which cancels a reservation, so an
        // unexpected code needs openTask to be set.
        switch (this.action)
        {
            case 0:
            {
                // The view must carry an Integer under asset_cover_tag; a missing tag unboxes null
                // and throws NullPointerException. The position indexes the host's adapter, so it
                // must still be in range when the click arrives.
                int position = (Integer) v.getTag(R.id.asset_cover_tag);
                // Passing false here, versus true in case 5, is the only difference between the
                // two plain open paths.
                this.host.openAsset((Asset) ((ZalneTorBase) this.host).boxAdapter.getItem(position), false);
                return;
            }
            case 1:
            {
                int position = (Integer) v.getTag(R.id.asset_cover_tag);
                Asset asset = (Asset) ((ZalneTorBase) this.host).boxAdapter.getItem(position);
                if ("folder".equals(asset.getType()))
                {
                    asset.getRefId();
                }
                else
                {
                    // Non-folder items open exactly as in case 0.
                    this.host.openAsset(asset, false);
                }
                return;
            }
            case 2:
            {
                int position = (Integer) v.getTag(R.id.asset_cover_tag);
                ZalneTorBase boxBase = (ZalneTorBase) this.host;
                Asset asset = (Asset) boxBase.boxAdapter.getItem(position);
                // Imported assets get the support-library ImportAssetMenu, and every other status
                // gets the framework AssetMenuDialog below. The two therefore use different fragment
                // managers and tags.
                if (asset.getStatus() == LicenseStatus.IMPORT)
                {
                    ImportAssetMenu importMenu = new ImportAssetMenu();
                    boxBase.importMenu = importMenu;
                    importMenu.asset = asset;
                    importMenu.evernoteClickListener = boxBase.importCallback;
                    importMenu.actionClickListener = new AssetMenuClickListener(boxBase, 4);
                    // Dimensions come back as float pixels and are truncated, e.g. 312.5 becomes
                    // 312; both are set on the menu before it is added.
                    int width = (int) boxBase.getResources().getDimension(jaltetix.com.einkbox.R.dimen.asset_box_import_menu_width);
                    int height = (int) boxBase.getResources().getDimension(jaltetix.com.einkbox.R.dimen.asset_box_import_menu_height);
                    ImportAssetMenu shownImportMenu = boxBase.importMenu;
                    shownImportMenu.menuWidth = width;
                    shownImportMenu.menuHeight = height;
                    FragmentManager supportFragmentManager = boxBase.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction supportTransaction = supportFragmentManager.beginTransaction();
                    // An import menu left from an earlier tap is looked up under the same tag the
                    // new one will use and removed by the transaction first.
                    Fragment oldImportMenu = boxBase.getSupportFragmentManager().findFragmentByTag("IMPORT_MENU_FRAGMENT");
                    if (oldImportMenu != null)
                    {
                        supportTransaction.remove(oldImportMenu);
                    }
                    supportTransaction.addToBackStack(null);
                    supportTransaction.add(boxBase.importMenu, "IMPORT_MENU_FRAGMENT");
                    // The transaction is committed only while the activity is not finishing.
                    if (!boxBase.isFinishing())
                    {
                        supportTransaction.commit();
                    }
                }
                else
                {
                    FragmentTransaction ru = this.host.getFragmentManager().beginTransaction();
                    // Any earlier MENU_DIALOG_FRAGMENT is removed in the same transaction, so a
                    // second tap does not stack two menus. addToBackStack lets Back undo the add.
                    android.app.Fragment ru2 = this.host.getFragmentManager().findFragmentByTag("MENU_DIALOG_FRAGMENT");
                    if (null != ru2)
                    {
                        ru.remove(ru2);
                    }
                    ru.addToBackStack(null);
                    AssetMenuDialog run = new AssetMenuDialog();
                    run.boxType = boxBase.boxType;
                    run.downloadClickListener = new ZalneTorMenuClickListener(boxBase, 27);
                    run.renewClickListener = new ZalneTorMenuClickListener(boxBase, 28);
                    run.returnClickListener = new ZalneTorMenuClickListener(boxBase, 29);
                    run.reportClickListener = new AssetMenuClickListener(boxBase, 0);
                    run.evernoteClickListener = new ExportClickListener(boxBase, run, 0);
                    run.memoClickListener = new ExportClickListener(boxBase, run, 1);
                    run.subLayoutClickListener = new AssetMenuClickListener(boxBase, 1);
                    run.subCancelClickListener = new AssetMenuClickListener(boxBase, 2);
                    run.goToSubscribeClickListener = new AssetMenuClickListener(boxBase, 3);
                    // The menu is stored on host.assetMenu before it is added, because case 6 later
                    // reads the asset back from that field and dismisses it. The host's
                    // refreshTask listeners handle the menu's delete, return, renew and read
                    // buttons.
                    this.host.assetMenu = run;
                    run.deleteClickListener = this.host.refreshTaskP;
                    run.returnClickListener = this.host.refreshTaskQ;
                    run.renewClickListener = this.host.refreshTaskR;
                    run.readClickListener = this.host.refreshTaskH;
                    run.asset = asset;
                    PlaybackTimeline.getInstance().findBook(asset.getVendor());
                    "ralrelix".equals(asset.getVendor());
                    boxBase.getResources().getDimension(jaltetix.com.einkbox.R.dimen.asset_box_menu_width);
                    boxBase.getResources().getDimension(jaltetix.com.einkbox.R.dimen.asset_box_menu_height);
                    ru.add(this.host.assetMenu, "MENU_DIALOG_FRAGMENT");
                    // The menu is committed only while the activity is not finishing; otherwise
                    // the transaction is dropped and nothing is shown.
                    if (!this.host.isFinishing())
                    {
                        ru.commit();
                    }
                }
                return;
            }
            case 3:
            {
                int position = (Integer) v.getTag(R.id.asset_cover_tag);
                Asset asset = (Asset) ((ZalneTorBase) this.host).boxAdapter.getItem(position);
                // With no BookEntry for the vendor there is no DRM helper, so the tap does
                // nothing.
                BookEntry book4 = PlaybackTimeline.getInstance().findBook(asset.getVendor());
                if (null != book4)
                {
                    // Assumes the asset has at least one format, and only the first format's MIME
                    // type is checked. For example, "application/epub+zip" gives isEBook true.
                    boolean isEBook = ((Format) asset.getFormats().get(0)).getMimetype().contains("epub+zip");
                    DrmCheckTask loadTask41 = new DrmCheckTask(this.host, book4.drmHelper, asset);
                    AssetOpenCallback openCallback = new AssetOpenCallback(this, loadTask41, asset, book4, isEBook);
                    // The callback is added before execute, so it is in the list when the task
                    // completes; AssetOpenCallback then branches on the task's resultCode.
                    loadTask41.listeners.add(openCallback);
                    loadTask41.execute();
                }
                return;
            }
            case 4:
            {
                int position = (Integer) v.getTag(R.id.asset_cover_tag);
                Asset asset = (Asset) ((ZalneTorBase) this.host).boxAdapter.getItem(position);
                // Downloads start only for vendors PlaybackTimeline knows. PageObject receives the
                // task and the host and serves as its completion callback.
                if (PlaybackTimeline.getInstance().findBook(asset.getVendor()) != null)
                {
                    AssetDownloadTask loadTask6 = new AssetDownloadTask(asset, 0);
                    PageObject taskWrapper = new PageObject(loadTask6, this.host);
                    loadTask6.listeners.add(taskWrapper);
                    loadTask6.execute(new Void[0]);
                }
                return;
            }
            case 5:
            {
                int position = (Integer) v.getTag(R.id.asset_cover_tag);
                this.host.openAsset((Asset) ((ZalneTorBase) this.host).boxAdapter.getItem(position), true);
                return;
            }
            case 6:
            {
                // Relies on case 2 having stored the menu in assetMenu. The asset is read first,
                // then the menu is dismissed, then the asset opens with the same false flag as
                // case 0.
                AssetMenuDialog menu = this.host.assetMenu;
                Asset asset = menu.asset;
                menu.dismiss();
                this.host.openAsset(asset, false);
                return;
            }
            case 7:
            {
                int position = (Integer) v.getTag(R.id.asset_cover_tag);
                ZalneTorBase boxBase = (ZalneTorBase) this.host;
                // The adapter in this box must hold ReserveAsset items; anything else throws
                // ClassCastException.
                ReserveAsset asset = (ReserveAsset) boxBase.boxAdapter.getItem(position);
                FragmentTransaction ru = this.host.getFragmentManager().beginTransaction();
                android.app.Fragment ru3 = this.host.getFragmentManager().findFragmentByTag("RESERVE_DIALOG_FRAGMENT");
                if (null != ru3)
                {
                    ru.remove(ru3);
                }
                ru.addToBackStack(null);
                ReserveDialogFragment run2 = new ReserveDialogFragment(0);
                // Stored in host.openTask, where the default branch later reads reserveAsset back
                // and dismisses the dialog.
                this.host.openTask = run2;
                run2.reserveAsset = asset;
                int run1 = (int) boxBase.getResources().getDimension(jaltetix.com.einkbox.R.dimen.reserve_menu_width);
                int run2_1 = (int) boxBase.getResources().getDimension(jaltetix.com.einkbox.R.dimen.reserve_menu_height);
                run2.width = run1;
                run2.height = run2_1;
                ReserveAssetDialog reserveDialog = this.host.openTask;
                reserveDialog.clickListener = this.host.refreshTaskT;
                ru.add(reserveDialog, "RESERVE_DIALOG_FRAGMENT");
                if (!this.host.isFinishing())
                {
                    ru.commit();
                }
                return;
            }
            case 8:
            {
                int position = (Integer) v.getTag(R.id.asset_cover_tag);
                ZalneTorBase boxBase = (ZalneTorBase) this.host;
                Asset asset = (Asset) boxBase.boxAdapter.getItem(position);
                FragmentTransaction ru = this.host.getFragmentManager().beginTransaction();
                android.app.Fragment ru4 = this.host.getFragmentManager().findFragmentByTag("EXPIRED_DIALOG_FRAGMENT");
                if (null != ru4)
                {
                    ru.remove(ru4);
                }
                ru.addToBackStack(null);
                ExpiredAssetMenu run3_1 = new ExpiredAssetMenu(0);
                // Stored in host.copiesTask so cases 13 and 14 can take the asset from it. Its
                // expiredClickListener is the host's refreshTaskS.
                this.host.copiesTask = run3_1;
                run3_1.asset = asset;
                int run = (int) boxBase.getResources().getDimension(jaltetix.com.einkbox.R.dimen.expired_menu_width);
                int run4 = (int) boxBase.getResources().getDimension(jaltetix.com.einkbox.R.dimen.expired_menu_height);
                run3_1.width = run;
                run3_1.height = run4;
                AssetDialog expiredDialog = this.host.copiesTask;
                expiredDialog.clickListener = this.host.refreshTaskS;
                ru.add(expiredDialog, "EXPIRED_DIALOG_FRAGMENT");
                if (!this.host.isFinishing())
                {
                    ru.commit();
                }
                return;
            }
            case 9:
            {
                int position = (Integer) v.getTag(R.id.asset_cover_tag);
                this.host.onAssetRemoved((Asset) ((ZalneTorBase) this.host).boxAdapter.getItem(position));
                return;
            }
            case 10:
            {
                // requireNonNull throws NullPointerException at once if host is null. The positive
                // button passes this listener and the same code 10 to DialogClickListener; a null
                // negative listener just closes the dialog.
                new AlertDialog.Builder(Objects.requireNonNull(this.host), 0).setTitle(R.string.common_alert)
                        .setMessage(R.string.whether_delete_book)
                        .setPositiveButton(R.string.common_delete, new DialogClickListener(this, 10))
                        .setNegativeButton(R.string.common_cancel, null).show();
                return;
            }
            case 11:
            {
                // Same pattern as case 10, with code 11 for returning the book.
                new AlertDialog.Builder(Objects.requireNonNull(this.host), 0).setTitle(R.string.common_alert)
                        .setMessage(R.string.whether_return_book)
                        .setPositiveButton(R.string.common_return, new DialogClickListener(this, 11))
                        .setNegativeButton(R.string.common_cancel, null).show();
                return;
            }
            case 12:
            {
                // Same pattern as case 10, with code 12 for renewing the book.
                new AlertDialog.Builder(Objects.requireNonNull(this.host), 0).setTitle(R.string.common_alert)
                        .setMessage(R.string.whether_renew_book)
                        .setPositiveButton(R.string.common_confirm, new DialogClickListener(this, 12))
                        .setNegativeButton(R.string.common_cancel, null).show();
                return;
            }
            case 13:
            {
                ExpiredAssetMenu expiredMenu = this.host.copiesTask;
                Asset asset = expiredMenu.asset;
                expiredMenu.dismiss();
                // The field is cleared after dismissing, so case 13 or 14 can run again only after
                // case 8 shows a new expired menu.
                this.host.copiesTask = null;
                // The confirmation hands code 2, this listener and the asset to
                // DialogActionListener, which acts only if the user confirms.
                new AlertDialog.Builder(this.host, 0).setTitle(R.string.common_alert)
                        .setMessage(R.string.whether_remove_book)
                        .setPositiveButton(R.string.common_confirm, new DialogActionListener(2, this, asset))
                        .setNegativeButton(R.string.common_cancel, null).show();
                return;
            }
            case 14:
            {
                ExpiredAssetMenu expiredMenu = this.host.copiesTask;
                Asset asset = expiredMenu.asset;
                expiredMenu.dismiss();
                this.host.copiesTask = null;
                // Borrowing starts without a confirmation here; AssetLendCallback decides
                // afterwards whether to ask the user.
                BorrowAssetTask caTask = new BorrowAssetTask(this.host, asset);
                AssetLendCallback lendCallback = new AssetLendCallback(this, caTask, asset);
                caTask.callbacks.add(lendCallback);
                caTask.execute(new Void[0]);
                return;
            }
            default:
            {
                // Reached by every action code not listed above. It reads the reservation from the
                // openTask set in case 7, dismisses the dialog and clears the field. It then asks
                // before cancelling, passing code 3 to DialogActionListener.
                ReserveDialogFragment reserveFragment = this.host.openTask;
                ReserveAsset asset = reserveFragment.reserveAsset;
                reserveFragment.dismiss();
                this.host.openTask = null;
                new AlertDialog.Builder(this.host, 0).setTitle(R.string.common_alert)
                        .setMessage(R.string.whether_cancel_reserve_book)
                        .setPositiveButton(R.string.common_confirm, new DialogActionListener(3, this, asset))
                        .setNegativeButton(R.string.common_cancel, null).show();
                return;
            }
        }
    }
}
