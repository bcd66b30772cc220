/*
 * Handles every button in the memo popup, with the kind set at construction choosing the action: 0
 * marks a delete and dismisses, 1 just dismisses, and 2 to 5 dismiss and then pass the annotation
 * text to the listener for search, wiki, translate or share. Any other kind treats the click as a
 * color button. Dismissing runs the popup's dismiss listener, which either deletes the annotation
 * or saves its notes, so every path except recoloring ends there.
 */
package app.reader.epubui;

import android.content.Context;
import android.view.View;

import com.ralrelix.assetreader.R;

import compat.ColorCompat;
import shared.ColorNames;

public final class MemoPopupClickListener implements View.OnClickListener {
   public final int kind;
   public final MemoPopup popup;

   public MemoPopupClickListener(MemoPopup popup, int kind) {
      this.kind = kind;
      this.popup = popup;
   }

   @Override
   public final void onClick(View v) {
      switch(this.kind) {
      case 0: {
         MemoPopup popup = this.popup;
         // The flag must be set before dismiss, because the dismiss listener reads it to delete
         // the annotation instead of saving notes.
         popup.deleteRequested = true;
         popup.dismiss();
         break;
      }
      case 1:
         this.popup.dismiss();
         break;
      case 2: {
         MemoPopup popup = this.popup;
         // Dismissing first lets the notes be saved through the dismiss listener before the text
         // is handed off.
         popup.dismiss();
         popup.listener.searchAnnotation(popup.annotation.getText());
         break;
      }
      case 3: {
         MemoPopup popup = this.popup;
         popup.dismiss();
         popup.listener.wikiAnnotation(popup.annotation.getText());
         break;
      }
      case 4: {
         MemoPopup popup = this.popup;
         popup.dismiss();
         popup.listener.translateAnnotation(popup.annotation.getText());
         break;
      }
      case 5: {
         MemoPopup popup = this.popup;
         popup.dismiss();
         popup.listener.shareAnnotation(popup.annotation.getText());
         break;
      }
      default: {
         // One of the color buttons: apply the matching annotation color
         int viewId = v.getId();
         int colorIndex;
         // One listener instance serves all five color buttons, so the clicked view's id picks the
         // index, and any other id falls to 0.
         if(viewId == R.id.epub_annotation_color4) {
            colorIndex = 4;
         } else if(viewId == R.id.epub_annotation_color3) {
            colorIndex = 3;
         } else if(viewId == R.id.epub_annotation_color2) {
            colorIndex = 2;
         } else if(viewId == R.id.epub_annotation_color1) {
            colorIndex = 1;
         } else {
            colorIndex = 0;
         }

         String colorName = ColorNames.withIndex(colorIndex, "epub_annotation_color_");
         MemoPopup popup = this.popup;
         Context context = popup.context;
         String packageName = context.getPackageName();
         int colorId = context.getResources().getIdentifier(colorName, "color", packageName);
         // Drops the first two hex digits, the alpha byte of an opaque color: 0xFFFF0000 gives
         // ffff0000, then #ff0000.
         String hexColor = "#" + Integer.toHexString(ColorCompat.getColor(popup.context, colorId)).substring(2);
         popup.annotation.setColor(hexColor);
         int color = ColorCompat.getColor(popup.context, colorId);
         popup.wrapLayout.setBackgroundColor(color);
         popup.listener.updateAnnotation(popup.annotation);
      }
      }

   }
}
