/*
 * Base of the older shelf's book menu (AssetMenuDialog): the book, the library account it belongs to
 * (library: its BookList entry, looked up when the menu is created), whether its tag row shows (the
 * library has tags) and the listeners the shelf gives the menu's rows. Written from its callers
 * (com.ralrelix.assetboxbasic.ZalneTorActivity, zalnetor.ZalneTorActivity, AssetMenuDialog): the class
 * was missing from the tree.
 */
package com.ralrelix.assetboxbasic.a;

import android.os.Bundle;
import android.view.View;

import com.ralrelix.dao.SyncRecordDao4;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.LicenseStatus;

public abstract class MoreActionsDialog extends AssetDialogFragment {

    public BookState library;
    public boolean tagVisible;
    protected View.OnClickListener readListener;
    protected View.OnClickListener ecourseListener;
    protected View.OnClickListener deleteListener;
    protected View.OnClickListener tagListener;
    protected View.OnClickListener renewListener;
    protected View.OnClickListener returnListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (asset != null) {
            library = BookList.getInstance().findByCid(asset.getVendor());
            tagVisible = library != null && library.accountKey != null
                    && new SyncRecordDao4().queryList(library.vendor, library.accountKey.userId).size() > 0;
        }
    }

    /** Shows the tags the book carries now. */
    public abstract void refreshTags();

    /** A readable lent book with renew days left may be renewed. */
    public boolean canReturn() {
        return asset.getStatus() == LicenseStatus.READABLE && asset.getRenewDay() > 0;
    }

    public final void setOpenListener(View.OnClickListener listener) {
        readListener = listener;
    }

    public final void setProcessListener(View.OnClickListener listener) {
        ecourseListener = listener;
    }

    public final void setDeleteListener(View.OnClickListener listener) {
        deleteListener = listener;
    }

    public final void setDetailListener(View.OnClickListener listener) {
        tagListener = listener;
    }

    public final void setRenewListener(View.OnClickListener listener) {
        renewListener = listener;
    }

    public final void setReturnListener(View.OnClickListener listener) {
        returnListener = listener;
    }
}
