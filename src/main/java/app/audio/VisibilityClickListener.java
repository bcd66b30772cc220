package app.audio;

import android.view.View;

/**
 * Sets {@code target}'s visibility on click: modes 0, 1 and 3 hide it
 * ({@link View#GONE}), any other mode shows it ({@link View#VISIBLE}).
 */
public final class VisibilityClickListener implements View.OnClickListener {

  public final int mode;
  public final View target;

  public VisibilityClickListener(View target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public void onClick(View v) {
    switch (mode) {
      case 0:
        target.setVisibility(View.GONE);
        break;
      case 1:
        target.setVisibility(View.GONE);
        break;
      case 2:
        target.setVisibility(View.VISIBLE);
        break;
      case 3:
        target.setVisibility(View.GONE);
        break;
      default:
        target.setVisibility(View.VISIBLE);
    }
  }
}
