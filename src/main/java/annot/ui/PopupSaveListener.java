/*
 * Handles the OK button of an annotation popup editor: copies the subject and content fields into
 * the dialog's annotation as its popup subject and text, then closes the dialog.
 */
package annot.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.radaee.viewlib.R;

public final class PopupSaveListener
        implements DialogInterface.OnClickListener {
    public final PopupEditDialog dialog;

    public PopupSaveListener(PopupEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PopupEditDialog dlg = this.dialog;
        EditText txt = (EditText) dlg.layout.findViewById(R.id.txt_subj);
        // dlg.annotation must be set before this button is clicked, because both setters are
        // called on it.
        dlg.annotation.SetPopupSubject(txt.getText().toString());
        txt = (EditText) dlg.layout.findViewById(R.id.txt_content);
        dlg.annotation.SetPopupText(txt.getText().toString());
        dialog.dismiss();
    }
}
