/*
 * Handles the confirm button of a dialog about a book: it makes sure the book appears in the store
 * list, clicks its row, then opens the asset. A position of -1 means the book is not yet listed,
 * so it is flagged through BookDao, the list is refreshed and its position is looked up by name.
 */
package tw.com.jaltetix.storeassetract;

import android.content.DialogInterface;

import com.ralrelix.dao.BookDao;
import com.ralrelix.domain.BookState;
import tw.com.jaltetix.store.StoreListManager;

final class StoreBaseActivity$10
        implements DialogInterface.OnClickListener
{
    final BookState bookState;
    final int position;
    final StoreBaseActivity activity;
    final String name;
    final String first;
    final String second;
    final String third;

    StoreBaseActivity$10(StoreBaseActivity storebaseactivity, int i, BookState bookstate, String s, String s1, String s2, String s3)
    {
        activity = storebaseactivity;
        position = i;
        bookState = bookstate;
        name = s;
        first = s1;
        second = s2;
        third = s3;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        int pos = position;
        if (pos == -1)
        {
            new BookDao().setFlag(bookState.bookId, true);
            activity.listManager.refresh();
            // findPosition is given the stored name; the row clicked afterwards is whatever
            // position it returns.
            pos = activity.listManager.findPosition(name);
        }
        StoreListManager manager = activity.listManager;
        // The row click is skipped for an empty adapter, but openAsset is still called with the
        // three stored strings.
        if (manager.adapter.getCount() > 0)
        {
            manager.listView.performItemClick(manager.adapter.getView(pos, null, null), pos, manager.adapter.getItemId(pos));
        }
        activity.openAsset(first, second, third);
    }
}
