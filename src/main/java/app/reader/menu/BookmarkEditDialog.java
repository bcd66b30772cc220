/*
 * Opens an edit dialog for the bookmark whose row was tapped. It reads the row position from the
 * view's tag and fetches the bookmark from the menu's adapter. It then inflates a layout with a
 * text field, a length counter and cancel and OK buttons. The bookmark, dialog, counter and text
 * field are kept in fields so that BookmarkDialogClickListener and the text watcher can reach them
 * after onClick returns. Each tap overwrites these fields with the new row's state.
 */
package app.reader.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.S0_2;

import com.ralrelix.assetreader.R;
import com.ralrelix.domain.ShelfItem;

public final class BookmarkEditDialog implements View.OnClickListener {
    public ShelfItem bookmark;
    public AlertDialog dialog;
    public TextView sizeText;
    public EditText editText;
    public final ReaderMenu menu;

    public BookmarkEditDialog(ReaderMenu readerMenu) {
        this.menu = readerMenu;
    }

    @Override
    public final void onClick(View view) {
        // The tapped view must carry an Integer tag. A missing tag fails on unboxing, and a tag of
        // another type fails on the cast.
        int pos = ((Integer) view.getTag()).intValue();
        this.bookmark = this.menu.bookmarkAdapter.getItem(pos);
        String title = this.menu.bookmarkAdapter.describeItem(this.bookmark);
        Context context = this.menu.context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogSizeText = inflater.inflate(R.layout.reader_bookmark_edit_layout, (ViewGroup) null);
        this.sizeText = (TextView) dialogSizeText.findViewById(R.id.reader_bookmark_edit_text_size);
        int len = title.length();
        // The counter shows the title length against a fixed 32; a 10-character title displays
        // "10/32".
        this.sizeText.setText(String.valueOf(len) + "/" + 32);
        this.editText = (EditText) dialogSizeText.findViewById(R.id.reader_bookmark_edit_text);
        this.editText.setText(title);
        this.editText.addTextChangedListener(new S0_2(this, 5));
        ((Button) dialogSizeText.findViewById(R.id.reader_bookmark_edit_cancel)).setOnClickListener(new BookmarkDialogClickListener(this, 0));
        ((Button) dialogSizeText.findViewById(R.id.reader_bookmark_edit_ok)).setOnClickListener(new BookmarkDialogClickListener(this, 1));
        this.dialog = new AlertDialog.Builder(context).setView(dialogSizeText).create();
        if (this.dialog.getWindow() != null) {
            // Flag 2 is WindowManager.LayoutParams.FLAG_DIM_BEHIND, so the content behind the
            // dialog is not dimmed.
            this.dialog.getWindow().clearFlags(2);
        }
        this.dialog.show();
        int width = context.getResources().getDimensionPixelSize(R.dimen.reader_bookmark_edit_width);
        int height = context.getResources().getDimensionPixelSize(R.dimen.reader_bookmark_edit_height);
        // The fixed size is applied only after show(), once the dialog's window has been set up.
        this.dialog.getWindow().setLayout(width, height);
    }
}
