/*
 * A popup for viewing and editing one annotation: it inflates the memo layout, wires the color,
 * delete, close, search, wiki, translate and share buttons to MemoPopupClickListener, and on
 * dismiss either deletes the annotation or saves the typed notes. The caller must assign
 * annotation before showing the popup, since both the click and dismiss handlers read it. The
 * hosting Context doubles as the AnnotationListener that receives every change.
 */
package app.reader.epubui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ralrelix.assetreader.R;
import com.ralrelix.domain.epub.EpubCFIAnnotation;

public final class MemoPopup extends PopupWindow {
   public EpubCFIAnnotation annotation;
   /**
    * Raised only by the delete button; PopupDismissListener checks it to choose delete over saving
    * notes.
    */
   public boolean deleteRequested = false;
   public final View contentView;
   public final Context context;
   public final AnnotationListener listener;
   public final RelativeLayout wrapLayout;
   public final EditText noteEdit;

   public MemoPopup(Context context) {
      super(context);
      // Kind 6 matches no case, so this shared instance takes the color branch and tells the five
      // buttons apart by view id.
      final MemoPopupClickListener clickListener = new MemoPopupClickListener(this, 6);
      this.contentView = View.inflate(context, R.layout.reader_memo_epub, null);
      this.setContentView(this.contentView);
      this.context = context;
      // The Context must implement AnnotationListener, otherwise this cast throws
      // ClassCastException at construction.
      this.listener = (AnnotationListener)context;
      this.wrapLayout = (RelativeLayout)this.contentView.findViewById(R.id.memo_wrap);
      this.noteEdit = (EditText)this.contentView.findViewById(R.id.memo_edit_text);
      ((ImageButton)this.contentView.findViewById(R.id.epub_annotation_color4)).setOnClickListener(clickListener);
      ((ImageButton)this.contentView.findViewById(R.id.epub_annotation_color3)).setOnClickListener(clickListener);
      ((ImageButton)this.contentView.findViewById(R.id.epub_annotation_color2)).setOnClickListener(clickListener);
      ((ImageButton)this.contentView.findViewById(R.id.epub_annotation_color1)).setOnClickListener(clickListener);
      ((ImageButton)this.contentView.findViewById(R.id.epub_annotation_color0)).setOnClickListener(clickListener);
      ((ImageButton)this.contentView.findViewById(R.id.memo_delete_btn)).setOnClickListener(new MemoPopupClickListener(this, 0));
      ((ImageButton)this.contentView.findViewById(R.id.epub_annotation_close)).setOnClickListener(new MemoPopupClickListener(this, 1));
      ((ImageButton)this.contentView.findViewById(R.id.epub_annotation_search)).setOnClickListener(new MemoPopupClickListener(this, 2));
      ((ImageButton)this.contentView.findViewById(R.id.epub_annotation_wiki)).setOnClickListener(new MemoPopupClickListener(this, 3));
      ((ImageButton)this.contentView.findViewById(R.id.epub_annotation_translate)).setOnClickListener(new MemoPopupClickListener(this, 4));
      ((ImageButton)this.contentView.findViewById(R.id.epub_annotation_share)).setOnClickListener(new MemoPopupClickListener(this, 5));
      // Kind 0 makes dismissal the single place where notes are saved or the annotation is
      // deleted.
      this.setOnDismissListener(new PopupDismissListener(this, 0));
   }
}
