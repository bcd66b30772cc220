package app.audio;

import android.view.MotionEvent;
import android.view.View;

/**
 * On touch-down, turns off the segment adapter's auto-scroll and shows the
 * host's back-position button.
 *
 * <p>Returns {@code false} so the touch is not consumed.</p>
 */
public final class ScrollPauseListener implements View.OnTouchListener {

  public final AudioReaderActivity host;

  public ScrollPauseListener(AudioReaderActivity host) {
    this.host = host;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      host.aiAdapter.autoScroll = false;
      host.aiBackPositionBtn.setVisibility(View.VISIBLE);
    }
    return false;
  }
}
