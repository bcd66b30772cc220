/*
 * Shows a popup for one EPUB annotation where the user edits its memo, picks one of five highlight
 * colors, deletes it, or passes its text to the host for search, wiki lookup, translation or
 * sharing. The hosting Context is also the AnnotationListener that receives every result. Color
 * clicks report an update at once, while the action buttons dismiss first, and the one dismiss
 * listener then either deletes or saves the trimmed memo. The annotation field must be set before
 * the popup is used, since every handler dereferences it.
 */
package com.ralrelix.epub.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.assetreader.R;
import com.ralrelix.domain.epub.EpubCFIAnnotation;
import app.reader.epubui.AnnotationListener;
import com.radaee.util.StringDecoder;

public final class MemoPopup extends PopupWindow {

    /**
     * Its text is copied into the annotation's notes whenever the popup is dismissed without a
     * delete request.
     */
    public final EditText memoEditText;
    public EpubCFIAnnotation annotation;
    /**
     * Read by the dismiss listener: when true, the annotation is deleted and the memo text is not
     * saved. Only the delete button sets it in this class.
     */
    public boolean deleteRequested = false;
    private View contentView;
    private RelativeLayout wrapLayout;
    private Context context;
    private AnnotationListener callback;

    public MemoPopup(Context context) {
        super(context);
        contentView = View.inflate(context, R.layout.reader_memo_epub, null);
        setContentView(contentView);
        this.context = context;
        // The context must implement AnnotationListener, otherwise this cast throws
        // ClassCastException during construction.
        this.callback = (AnnotationListener) context;

        wrapLayout = (RelativeLayout) contentView.findViewById(R.id.memo_wrap);
        memoEditText = (EditText) contentView.findViewById(R.id.memo_edit_text);

        ((ImageButton) contentView.findViewById(R.id.epub_annotation_color4))
                .setOnClickListener(colorClickListener);
        ((ImageButton) contentView.findViewById(R.id.epub_annotation_color3))
                .setOnClickListener(colorClickListener);
        ((ImageButton) contentView.findViewById(R.id.epub_annotation_color2))
                .setOnClickListener(colorClickListener);
        ((ImageButton) contentView.findViewById(R.id.epub_annotation_color1))
                .setOnClickListener(colorClickListener);
        ((ImageButton) contentView.findViewById(R.id.epub_annotation_color0))
                .setOnClickListener(colorClickListener);

        ((ImageButton) contentView.findViewById(R.id.memo_delete_btn))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flag is set before dismiss() because dismissing runs the dismiss
                        // listener, which checks it.
                        deleteRequested = true;
                        dismiss();
                    }
                });

        ((ImageButton) contentView.findViewById(R.id.epub_annotation_close))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });

        ((ImageButton) contentView.findViewById(R.id.epub_annotation_search))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissing here also fires the dismiss listener, so the memo is saved
                        // through updateAnnotation as well as passed on to the search callback.
                        dismiss();
                        callback.searchAnnotation(annotation.getText());
                    }
                });

        ((ImageButton) contentView.findViewById(R.id.epub_annotation_wiki))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        callback.wikiAnnotation(annotation.getText());
                    }
                });

        ((ImageButton) contentView.findViewById(R.id.epub_annotation_translate))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        callback.translateAnnotation(annotation.getText());
                    }
                });

        ((ImageButton) contentView.findViewById(R.id.epub_annotation_share))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        callback.shareAnnotation(annotation.getText());
                    }
                });

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (deleteRequested) {
                    callback.deleteAnnotation(annotation);
                    return;
                }
                // Surrounding whitespace is trimmed, so a memo of only spaces is stored as an
                // empty string.
                annotation.setNotes(memoEditText.getEditableText().toString().trim());
                callback.updateAnnotation(annotation);

            }
        });
    }

    public void setWrapColor(int color) {
        wrapLayout.setBackgroundColor(color);
    }


    /**
     * Shared by the five color buttons. The clicked view's id selects an index from 0 to 4, and a
     * color resource is looked up by name from that index. That color is stored on the annotation
     * and shown as the wrap background.
     */
    private View.OnClickListener colorClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 0 is the fallback, so the color0 button, which matches none of the checks below,
            // yields index 0.
            int colorIndex = 0;
            if (v.getId() == R.id.epub_annotation_color4) colorIndex = 4;
            else if (v.getId() == R.id.epub_annotation_color3) colorIndex = 3;
            else if (v.getId() == R.id.epub_annotation_color2) colorIndex = 2;
            else if (v.getId() == R.id.epub_annotation_color1) colorIndex = 1;

            int nameSeed = FirebaseInstanceId$1.subSequence();
            // The resource name is the string returned by subSequence with the index appended, so
            // each button resolves to its own numbered resource.
            String resName = FirebaseInstanceId$1.subSequence(6, nameSeed * 2 % nameSeed == 0 ? "" : FirebaseInstanceId$1.subSequence(32, "")) + colorIndex;
            int typeSeed = FirebaseInstanceId$1.subSequence();
            // getIdentifier returns 0 when no resource matches, and ContextCompat.getColor then
            // throws Resources.NotFoundException.
            int resId = context.getResources().getIdentifier(resName, FirebaseInstanceId$1.subSequence(285, typeSeed * 4 % typeSeed != 0 ? StringDecoder.decode("", 1) : ""), context.getPackageName());
            // The ARGB int is turned into hex and its first two characters are dropped to remove
            // the alpha byte. For example, 0xFFFFCC00 becomes "ffffcc00" and then "ffcc00".
            String color = "" + Integer.toHexString(ContextCompat.getColor(context, resId)).substring(2);
            annotation.setColor(color);
            setWrapColor(ContextCompat.getColor(context, resId));
            callback.updateAnnotation(annotation);
        }
    };

}
