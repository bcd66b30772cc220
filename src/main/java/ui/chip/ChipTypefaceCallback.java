/*
 * Reacts to the outcome of an asynchronous typeface request, with kind choosing how target is
 * treated. Kind 0 treats target as a Chip, sets its text again and re-lays it out. Any other kind
 * treats target as an h_2, sets its flag d and, when e.get() yields a g_2 listener, calls its a().
 */
package ui.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import font.StreamUtil;

/** A callback to handle {@link Typeface} request. */
public final class ChipTypefaceCallback extends StreamUtil {

  public final Object target;
  public final int kind;

  public ChipTypefaceCallback(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
    switch (kind) {
      case 0:
        Chip chip = (Chip) target;
        // Update the shown text.
        ChipContentDrawable chipDrawable = chip.e_2;
        chip.setText(chipDrawable.drawText ? chipDrawable.text : chip.getText());
        // Trigger redraw and layout again when font is loaded in case the size changed.
        chip.requestLayout();
        chip.invalidate();
        break;
      default:
        // For non-zero kinds a synchronously resolved font triggers no notification; only later
        // deliveries set d and call the listener.
        if (!fontResolvedSynchronously) {
          com.google.android.material.internal.h_2 sto = (com.google.android.material.internal.h_2) target;
          sto.d = true;

          com.google.android.material.internal.g_2 stateListener =
              (com.google.android.material.internal.g_2) sto.e.get();
          if (stateListener != null) {
            stateListener.a();
          }
        }
    }
  }

  @Override
  public void onFontRetrievalFailed(int reason) {
    switch (kind) {
      // A failed retrieval leaves a Chip untouched, while other kinds notify exactly as an
      // asynchronous success would.
      case 0:
        break;
      default:
        com.google.android.material.internal.h_2 sto = (com.google.android.material.internal.h_2) target;
        sto.d = true;

        com.google.android.material.internal.g_2 stateListener =
            (com.google.android.material.internal.g_2) sto.e.get();
        if (stateListener != null) {
          stateListener.a();
        }
    }
  }

  private void noop(int reason) {
    //no operation
  }
}
