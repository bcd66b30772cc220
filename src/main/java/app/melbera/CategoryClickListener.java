/*
 * Routes every click on the custom category page to one of six branches, chosen by the code given
 * at construction: 0 starts a background sync, 1 toggles edit mode, 2 adds a category, 3 selects
 * one, 4 deletes one, and any other code opens the edit dialog for one. All state lives in the
 * CategoryDialogFragment passed in. Its selectAdapter lists allCategories and its editAdapter
 * lists customCategories, and the handlers change the repository and then reassign and refresh
 * those lists. Codes 3, 4 and 5 come from listeners the fragment hands to its adapters, so each
 * clicked row view must carry its Integer position as its tag.
 */
package app.melbera;

import app.zalnetor.ZalneTorBase;
import app.assetupdate.StoreLoadCallback;
import app.format.StringUtils;
import app.storage.DatabaseHelper;
import app.strings.StringDecoder;
import app.task.CallbackTask;
import app.text.ColorNames;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AssetInfo;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.ralrelix3.PelteToActivity;

import jaltetix.com.einkbox.R;

import java.util.ArrayList;

import org.sqlite.database.sqlite.SQLiteDatabase;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryDialogFragment dialog;
    public final int actionType;

    public CategoryClickListener(CategoryDialogFragment dialogFragment, int type) {
        actionType = type;
        dialog = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                // 立即同步
                CategoryDialogFragment syncFragment = dialog;
                // Any dialog fragment that the host activity holds open is dismissed before the
                // sync starts.
                DialogFragment dialogFrag = ((ZalneTorBase) syncFragment.getActivity()).dialogFragment;
                if (dialogFrag != null) {
                    dialogFrag.dismiss();
                }
                PelteToActivity syncActivity = (PelteToActivity) syncFragment.getActivity();
                int syncSeed1 = StringDecoder.seed();
                StringDecoder.decode(186, syncSeed1 * 4 % syncSeed1 == 0 ? "" : b_2.t(62, ""));
                int syncSeed2 = StringDecoder.seed();
                StringDecoder.decode(215, syncSeed2 * 3 % syncSeed2 != 0 ? b_2.t(90, "") : "");
                // The sync runs as a CallbackTask on the shared thread pool, so the click returns
                // at once; the StoreLoadCallback built from the activity and the task is
                // registered as a listener before the task is executed.
                CallbackTask syncTask = new CallbackTask(0);
                syncTask.addListener(new StoreLoadCallback(syncActivity, syncTask, 2));
                syncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                break;
            case 1:
                CategoryDialogFragment mgmtFragment = dialog;
                // Entering edit mode hides the sync and selection zones, shows the editor and
                // switches the button to the completion label.
                if (!mgmtFragment.editMode) {
                    mgmtFragment.syncZone.setVisibility(View.GONE);
                    mgmtFragment.selectCategoryZone.setVisibility(View.GONE);
                    mgmtFragment.editCategoryZone.setVisibility(View.VISIBLE);
                    mgmtFragment.editButton.setText(R.string.asset_category_complete);
                    mgmtFragment.editMode = true;
                } else {
                    // Leaving edit mode rebuilds allCategories from the current customCategories,
                    // so additions and deletions made while editing reach the selection list only
                    // at this point.
                    mgmtFragment.syncZone.setVisibility(View.VISIBLE);
                    mgmtFragment.selectCategoryZone.setVisibility(View.VISIBLE);
                    mgmtFragment.editCategoryZone.setVisibility(View.GONE);
                    mgmtFragment.editButton.setText(R.string.asset_category_edit_custom);
                    mgmtFragment.rebuildCategoryList();
                    mgmtFragment.selectAdapter.items = mgmtFragment.allCategories;
                    mgmtFragment.selectAdapter.notifyDataSetChanged();
                    ((InputMethodManager) mgmtFragment.getActivity().getSystemService("")).hideSoftInputFromWindow(mgmtFragment.categoryNameInput.getWindowToken(), 0);
                    mgmtFragment.editMode = false;
                }
                break;
            case 2:
                CategoryDialogFragment addFragment = dialog;
                // Nothing is saved unless the trimmed name is non-blank and an account is known;
                // accountId stays null when onCreate found no book entry.
                if (!TextUtils.isEmpty(addFragment.categoryNameInput.getText().toString().trim()) && !TextUtils.isEmpty(addFragment.accountId)) {
                    String catName = addFragment.categoryNameInput.getText().toString().trim();
                    AssetInfo existing = addFragment.repository.findAssetEntry(addFragment.appId, addFragment.accountId, catName);
                    boolean success;
                    // A soft-deleted entry with the same app, account and name is revived with a
                    // fresh update time instead of being inserted twice. A live entry only shows
                    // the already-exists toast and counts as a failure.
                    if (existing != null) {
                        if (existing.getSyncStatus() == DeviceStatus.DELETED) {
                            existing.setSyncStatus(DeviceStatus.ACTIVE);
                            existing.refreshUpdateTime();
                            success = addFragment.repository.updateSyncEntry(existing);
                        } else {
                            ((ZalneTorBase) addFragment.getActivity()).showToastResource(R.string.asset_category_exist);
                            success = false;
                        }
                    } else {
                        // New entries keep the category name in isbn and the app and account in
                        // publisher and author, the same fields that rebuildCategoryList fills for
                        // the all-books entry.
                        AssetInfo newEntry = new AssetInfo();
                        newEntry.newSData();
                        newEntry.publisher = addFragment.appId;
                        newEntry.author = addFragment.accountId;
                        newEntry.isbn = catName;
                        success = addFragment.repository.insertSyncEntity(newEntry);
                    }
                    // On success the book record is saved and the active list is reloaded into the
                    // edit adapter; the cast requires findActive to return an ArrayList.
                    if (success) {
                        ((ZalneTorBase) addFragment.getActivity()).saveBookRecord(addFragment.appId, addFragment.accountId);
                        addFragment.customCategories = addFragment.repository.findActive(addFragment.appId, addFragment.accountId);
                        addFragment.editAdapter.items = (ArrayList) addFragment.customCategories;
                        addFragment.editAdapter.notifyDataSetChanged();
                    }
                    // The name field is cleared whenever validation passed, even when the name
                    // already existed.
                    addFragment.categoryNameInput.setText("");
                }
                ((InputMethodManager) addFragment.getActivity().getSystemService("")).hideSoftInputFromWindow(addFragment.categoryNameInput.getWindowToken(), 0);
                break;
            case 3:
                // The tag is a position in selectAdapter.items, which is allCategories, so
                // position 0 is the all-books entry whose title is "-1".
                int selectedPos = (Integer) view.getTag();
                CategoryDialogFragment selectFragment = dialog;
                AssetInfo selected = (AssetInfo) selectFragment.selectAdapter.items.get(selectedPos);
                // One integer preference is reset to -1. The chosen entry's title is then stored
                // under a key built from its publisher and author, before the activity reloads its
                // category filter.
                SharedPreferences prefs = selectFragment.getActivity().getSharedPreferences("",Context.MODE_PRIVATE);
                if (prefs != null) {
                    prefs.edit().putInt("", -1).apply();
                }
                SharedPreferences tagPrefs = selectFragment.getActivity().getSharedPreferences("",Context.MODE_PRIVATE);
                if (tagPrefs != null) {
                    tagPrefs.edit().putString(selected.publisher + "" + selected.author, selected.title).apply();
                }
                ((ZalneTorBase) selectFragment.getActivity()).loadCategoryFilter();
                selectFragment.selectAdapter.notifyDataSetChanged();
                break;
            case 4:
                // The tag is a position in editAdapter.items. Only when deleteById reports success
                // do the follow-up statements and the list refresh run; otherwise the click does
                // nothing more.
                int deletePos = (Integer) view.getTag();
                CategoryDialogFragment deleteFragment = dialog;
                AssetInfo toDelete = (AssetInfo) deleteFragment.editAdapter.items.get(deletePos);
                if (deleteFragment.repository.deleteById(toDelete.title)) {
                    int deleteSeed1 = b_2.s();
                    // An update statement is assembled, with the active status added through
                    // StringUtils.appendStatus, and executed directly on the shared database.
                    StringBuilder queryBuilder = androidx.fragment.app.m.p(140,
                            deleteSeed1 * 5 % deleteSeed1 != 0 ? StringDecoder.decode(14, "") : "");
                    int deleteSeed2 = b_2.s();
                    queryBuilder.append(b_2.t(42,
                            deleteSeed2 * 2 % deleteSeed2 != 0 ? StringDecoder.decode(41, "") : ""));
                    int deleteSeed3 = StringUtils.appendStatus(DeviceStatus.ACTIVE, queryBuilder);
                    String updateQuery = ColorNames.buildQuery(6,
                            deleteSeed3 * 2 % deleteSeed3 != 0 ? b_2.t(53, "") : "", queryBuilder);
                    SQLiteDatabase database = DatabaseHelper.getDatabase();
                    database.execSQL(updateQuery);
                    int deleteSeed4 = StringDecoder.seed();
                    String tableName = StringDecoder.decode(55,
                            deleteSeed4 * 4 % deleteSeed4 == 0 ? "" : b_2.t(11, ""));
                    int deleteSeed5 = StringDecoder.seed();
                    // Rows matching the fragment's app id, its account id and the deleted entry's
                    // title are then removed, bound as the three selection arguments.
                    database.delete(tableName,
                            StringDecoder.decode(4, deleteSeed5 * 5 % deleteSeed5 != 0 ? StringDecoder.decode(43, "") : ""),
                            new String[]{deleteFragment.appId, deleteFragment.accountId, toDelete.title});
                    ((ZalneTorBase) deleteFragment.getActivity()).saveBookRecord(deleteFragment.appId, deleteFragment.accountId);
                    // As after an add, the edit list is reloaded from the repository's active
                    // entries, which must be an ArrayList.
                    deleteFragment.customCategories = deleteFragment.repository.findActive(deleteFragment.appId, deleteFragment.accountId);
                    deleteFragment.editAdapter.items = (ArrayList) deleteFragment.customCategories;
                    deleteFragment.editAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            default:
                // Any other code, which the fragment supplies as the editListener's 5, opens an
                // AddCategoryDialog on the activity's support fragment manager. The dialog
                // receives the tagged entry of the edit list and this fragment as its parent.
                int editPos = (Integer) view.getTag();
                CategoryDialogFragment editFragment = dialog;
                AssetInfo toEdit = (AssetInfo) editFragment.editAdapter.items.get(editPos);
                FragmentManager supportManager = editFragment.getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = supportManager.beginTransaction();
                AddCategoryDialog addDialog = new AddCategoryDialog();
                addDialog.category = toEdit;
                addDialog.parentFragment = editFragment;
                String fragTag = "";
                transaction.add(addDialog, fragTag);
                transaction.commit();
                break;
        }
    }
}
