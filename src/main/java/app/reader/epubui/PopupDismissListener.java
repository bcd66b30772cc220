/*
 * Dismiss handler shared by several popups, with the kind choosing the target type: 0 finishes a
 * memo popup, 1 reopens the AI search library dialog, and any other kind forwards to
 * PopupHost.handleDismiss.
 */
package app.reader.epubui;

import android.widget.PopupWindow;

import app.zalnetor.AiSearchController;

import com.ralrelix.ralrelix3.PelteToActivity;

import shared.PopupHost;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
   public final int kind;
   public final Object target;

   public PopupDismissListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onDismiss() {
      switch(this.kind) {
      case 0: {
         MemoPopup popup = (MemoPopup)this.target;
         // Set by the delete button just before dismissing; otherwise the edited notes are trimmed
         // and saved back.
         if(popup.deleteRequested) {
            popup.listener.deleteAnnotation(popup.annotation);
         } else {
            String notes = popup.noteEdit.getEditableText().toString().trim();
            popup.annotation.setNotes(notes);
            popup.listener.updateAnnotation(popup.annotation);
         }
         break;
      }
      case 1: {
         AiSearchController controller = ((PelteToActivity)this.target).aiSearchController;
         // The flag is cleared before reopening, so each time it is set yields only one reopen.
         if(controller != null && controller.dialogShown) {
            controller.dialogShown = false;
            controller.showLibraryDialog();
         }
         break;
      }
      default:
         ((PopupHost)this.target).handleDismiss();
      }

   }
}
