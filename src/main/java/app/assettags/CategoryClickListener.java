/*
 * Handles every click in the tag-edit dialog through one listener whose kind, fixed at
 * construction, picks the action. Kinds 1 and 2 are select-all boxes and kind 5 and higher are
 * per-row toggles for two lists on the current page. The primary list pairs completedRequests with
 * the selected brn values in recentRecords, and the secondary list pairs pendingRequests with
 * cachedRecords. Toggles and select-all edit those SessionData lists in place, keep the matching
 * check-all box in step and refresh the adapter, so a page's selection survives moving with
 * navigate and is read when the tags are saved.
 */
package app.assettags;

import app.zalnetor.ArchiveSelectAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.cloud.BookCategoryAsset;
import com.ralrelix.ralrelix3.PelteToActivity;

import dialog.DialogClickListener;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One instance serves each control: kind selects the branch in onClick, and owner is the dialog
 * whose pages, adapters and check-all boxes are read and changed.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final int kind;
    public final TagEditDialog owner;

    /**
     * The parameter names do not match their use: the first argument is the owning dialog and the
     * second becomes kind.
     */
    public CategoryClickListener(TagEditDialog pageIndex, int pageCount) {
        this.kind = pageCount;
        this.owner = pageIndex;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.kind;
        TagEditDialog owner = this.owner;
        switch (i) {
            case 0:
                Activity activity = owner.getActivity();
                ((PelteToActivity) owner.getActivity()).getClass();
                // Asks for confirmation. Only the negative button has a handler, a
                // DialogClickListener given this listener and code 7, while the positive button
                // just closes the dialog.
                new AlertDialog.Builder(activity, 0).setTitle(owner.getString(2131820902)).setMessage(owner.getString(2131820903)).setNegativeButton(owner.getString(2131820901), new DialogClickListener(this, 7)).setPositiveButton(owner.getString(2131820900), null).show();
                return;
            case 1:
                int s1 = b_2.s();
                b_2.t(5, s1 * 3 % s1 == 0 ? "" : b_2.t(12, ""));
                int s2 = b_2.s();
                b_2.t(-54, s2 * 4 % s2 != 0 ? b_2.t(48, "") : "");
                // Select-all for the primary list. The list is cleared first so that checking
                // again never adds duplicates, then filled with the brn of every completed
                // request. Unchecking leaves it empty.
                boolean isChecked = owner.checkAllPrimary.isChecked();
                SessionData e = (SessionData) owner.pages.get(owner.currentIndex);
                if (isChecked) {
                    e.recentRecords.clear();
                    Iterator it = e.completedRequests.iterator();
                    while (it.hasNext()) {
                        e.recentRecords.add(((BookCategoryAsset) it.next()).getBrn());
                    }
                } else {
                    e.recentRecords.clear();
                }
                ArchiveSelectAdapter archiveSelectAdapter = owner.primaryAdapter;
                // The adapter is given the page's own list, not a copy, so later row toggles that
                // edit recentRecords are what the adapter shows.
                archiveSelectAdapter.checkedItems = e.recentRecords;
                archiveSelectAdapter.notifyDataSetChanged();
                return;
            case 2:
                int seed1 = StringDecoder.seed();
                StringDecoder.decode(247, seed1 * 5 % seed1 == 0 ? "" : b_2.t(62, ""));
                int seed2 = StringDecoder.seed();
                StringDecoder.decode(55, seed2 * 4 % seed2 == 0 ? "" : b_2.t(29, ""));
                // Same steps as the primary branch, applied to checkAllSecondary, pendingRequests,
                // cachedRecords and secondaryAdapter.
                boolean isChecked2 = owner.checkAllSecondary.isChecked();
                SessionData e2 = (SessionData) owner.pages.get(owner.currentIndex);
                if (isChecked2) {
                    e2.cachedRecords.clear();
                    Iterator it2 = e2.pendingRequests.iterator();
                    while (it2.hasNext()) {
                        e2.cachedRecords.add(((BookCategoryAsset) it2.next()).getBrn());
                    }
                } else {
                    e2.cachedRecords.clear();
                }
                ArchiveSelectAdapter archiveSelectAdapter2 = owner.secondaryAdapter;
                archiveSelectAdapter2.checkedItems = e2.cachedRecords;
                archiveSelectAdapter2.notifyDataSetChanged();
                return;
            case 3:
                // Kind 3 moves to the previous page and kind 4 to the next. Every other branch
                // edits whichever SessionData owner.currentIndex points at after this.
                owner.navigate(-1);
                return;
            case 4:
                owner.navigate(1);
                return;
            case 5:
                // Each row view carries its adapter position as an Integer tag, and that position
                // indexes completedRequests. A view with no tag fails here, since a null Integer
                // cannot be unboxed.
                int intValue = ((Integer) v.getTag()).intValue();
                int seed3 = StringDecoder.seed();
                StringDecoder.decode(71, seed3 * 5 % seed3 == 0 ? "" : StringDecoder.decode(77, ""));
                int seed4 = StringDecoder.seed();
                StringDecoder.decode(3, seed4 * 4 % seed4 != 0 ? StringDecoder.decode(16, "") : "");
                SessionData e3 = (SessionData) owner.pages.get(owner.currentIndex);
                BookCategoryAsset bookCategoryAsset = (BookCategoryAsset) e3.completedRequests.get(intValue);
                // Membership is matched by brn value, so one click flips it. With [A] selected,
                // clicking A gives [] and clicking B gives [A, B].
                ArrayList arrayList = e3.recentRecords;
                // Toggle the asset's selection
                if (arrayList.contains(bookCategoryAsset.getBrn())) {
                    arrayList.remove(bookCategoryAsset.getBrn());
                    int seed5 = StringDecoder.seed();
                    StringDecoder.decode(14, seed5 * 5 % seed5 == 0 ? "" : StringDecoder.decode(16, ""));
                    int seed6 = StringDecoder.seed();
                    StringDecoder.decode(159, seed6 * 4 % seed6 != 0 ? StringDecoder.decode(35, "") : "");
                    bookCategoryAsset.getBrn();
                } else {
                    arrayList.add(bookCategoryAsset.getBrn());
                    int seed5 = StringDecoder.seed();
                    StringDecoder.decode(153, seed5 * 2 % seed5 != 0 ? b_2.t(41, "") : "");
                    int seed6 = StringDecoder.seed();
                    StringDecoder.decode(2, seed6 * 4 % seed6 != 0 ? StringDecoder.decode(29, "") : "");
                    bookCategoryAsset.getBrn();
                }
                int seed7 = StringDecoder.seed();
                StringDecoder.decode(171, seed7 * 3 % seed7 != 0 ? b_2.t(104, "") : "");
                int seed8 = StringDecoder.seed();
                StringDecoder.decode(16, seed8 * 3 % seed8 != 0 ? b_2.t(80, "") : "");
                arrayList.size();
                int seed9 = StringDecoder.seed();
                StringDecoder.decode(32, seed9 * 3 % seed9 == 0 ? "" : StringDecoder.decode(64, ""));
                int seed10 = StringDecoder.seed();
                StringDecoder.decode(22, seed10 * 5 % seed10 == 0 ? "" : b_2.t(66, ""));
                e3.completedRequests.size();
                // The check-all box follows by count only. With 3 completed requests and 3
                // selected brn values it turns on; toggling one off drops the count to 2 and
                // clears it.
                owner.checkAllPrimary.setChecked(arrayList.size() == e3.completedRequests.size());
                // Only the clicked row is rebound, while select-all refreshes the whole list.
                owner.primaryAdapter.notifyItemChanged(intValue);
                return;
            default:
                // Any kind other than 0 to 5 toggles a row of the secondary list, using the same
                // tag, toggle and count rules as kind 5 with pendingRequests, cachedRecords and
                // checkAllSecondary.
                int intValue2 = ((Integer) v.getTag()).intValue();
                int seed11 = StringDecoder.seed();
                StringDecoder.decode(5, seed11 * 2 % seed11 == 0 ? "" : StringDecoder.decode(114, ""));
                int seed12 = StringDecoder.seed();
                StringDecoder.decode(5, seed12 * 5 % seed12 != 0 ? b_2.t(92, "") : "");
                SessionData e4 = (SessionData) owner.pages.get(owner.currentIndex);
                BookCategoryAsset bookCategoryAsset2 = (BookCategoryAsset) e4.pendingRequests.get(intValue2);
                ArrayList arrayList2 = e4.cachedRecords;
                if (arrayList2.contains(bookCategoryAsset2.getBrn())) {
                    arrayList2.remove(bookCategoryAsset2.getBrn());
                    int seed13 = StringDecoder.seed();
                    StringDecoder.decode(255, seed13 * 3 % seed13 == 0 ? "" : StringDecoder.decode(4, ""));
                    int seed14 = StringDecoder.seed();
                    StringDecoder.decode(6, seed14 * 2 % seed14 != 0 ? StringDecoder.decode(121, "") : "");
                    bookCategoryAsset2.getBrn();
                } else {
                    arrayList2.add(bookCategoryAsset2.getBrn());
                    int seed13 = StringDecoder.seed();
                    StringDecoder.decode(49, seed13 * 5 % seed13 != 0 ? StringDecoder.decode(54, "") : "");
                    int seed14 = StringDecoder.seed();
                    StringDecoder.decode(111, seed14 * 5 % seed14 != 0 ? StringDecoder.decode(47, "") : "");
                    bookCategoryAsset2.getBrn();
                }
                int seed15 = StringDecoder.seed();
                StringDecoder.decode(48, seed15 * 2 % seed15 != 0 ? StringDecoder.decode(38, "") : "");
                int seed16 = StringDecoder.seed();
                StringDecoder.decode(121, seed16 * 4 % seed16 != 0 ? StringDecoder.decode(2, "") : "");
                arrayList2.size();
                int seed17 = StringDecoder.seed();
                StringDecoder.decode(4, seed17 * 4 % seed17 == 0 ? "" : b_2.t(59, ""));
                int seed18 = StringDecoder.seed();
                StringDecoder.decode(203, seed18 * 5 % seed18 != 0 ? b_2.t(48, "") : "");
                e4.pendingRequests.size();
                owner.checkAllSecondary.setChecked(arrayList2.size() == e4.pendingRequests.size());
                owner.secondaryAdapter.notifyItemChanged(intValue2);
                return;
        }
    }
}
