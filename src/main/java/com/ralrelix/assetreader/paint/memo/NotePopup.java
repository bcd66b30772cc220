package com.ralrelix.assetreader.paint.memo;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ralrelix.assetreader.AssetReaderActivity;
import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.paint.annotation.AnnotationListener;
import com.ralrelix.domain.drawing.ImageStamp;

/**
 * The older reader's memo note (PageImageView.showNotePopup): shows a memo's text; Edit lets it be
 * changed and Save stores it on the memo through the page's memo layer; Delete removes the memo.
 */
public final class NotePopup extends PopupWindow {
    private final AnnotationListener controller;
    public final EditText memoText;
    private final Button editButton;
    private final Button deleteButton;
    public boolean editing;
    public ImageStamp stamp;

    public NotePopup(AssetReaderActivity host, AnnotationListener controller) {
        super(host);
        this.controller = controller;
        LinearLayout layout = new LinearLayout(host);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        memoText = new EditText(host);
        memoText.setMinLines(3);
        memoText.setGravity(Gravity.TOP);
        layout.addView(memoText);
        LinearLayout buttons = new LinearLayout(host);
        editButton = new Button(host);
        deleteButton = new Button(host);
        deleteButton.setText(R.string.common_delete);
        buttons.addView(editButton);
        buttons.addView(deleteButton);
        layout.addView(buttons);
        setContentView(layout);

        editButton.setOnClickListener(v -> {
            if (editing && stamp != null) {
                stamp.source = memoText.getText().toString();
                NotePopup.this.controller.update(stamp);
                dismiss();
            } else {
                editing = true;
                refresh();
            }
        });
        deleteButton.setOnClickListener(v -> {
            if (stamp != null) {
                NotePopup.this.controller.remove(stamp);
            }
            dismiss();
        });
    }

    /** Shows the note for reading, or for changing while editing. */
    public void refresh() {
        memoText.setEnabled(editing);
        editButton.setText(editing ? R.string.common_save : R.string.common_edit);
    }
}
