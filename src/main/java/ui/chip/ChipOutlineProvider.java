/*
 * Supplies a Chip view's outline from its ChipContentDrawable, which shapes the view's clipping
 * and shadow.
 */
package ui.chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

/** Chip OutlineProvider that takes the outline from the Chip's drawable. */
public final class ChipOutlineProvider extends ViewOutlineProvider {

  public final Chip chip;

  public ChipOutlineProvider(Chip chip) {
    this.chip = chip;
  }

  @Override
  public void getOutline(View view, Outline outline) {
    ChipDrawable chipDrawable = (ChipDrawable) chip.getChipDrawable();
    if (chipDrawable != null) {
      chipDrawable.getOutline(outline);
    } else {
      // Without a drawable the outline is made fully transparent, so it casts no shadow.
      outline.setAlpha(0f);
    }
  }

}
