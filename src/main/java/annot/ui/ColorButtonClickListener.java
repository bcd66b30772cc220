/*
 * Handles three kinds of click for one UIColorButton, chosen by mode. Mode 0 reads the enable
 * switch in e and either commits d into c or resets both to black, then dismisses f. Mode 1 only
 * dismisses f. Any other mode shows f beside the button, first loading c into d and into e's red,
 * green and blue seek bars so edits start from the current color.
 */
package annot.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.radaee.annotui.UIColorButton;
import com.radaee.viewlib.R;

import util.StringDecoder;

public final class ColorButtonClickListener
        implements View.OnClickListener {
    public final int mode;
    public final UIColorButton button;

    public ColorButtonClickListener(UIColorButton button, int mode) {
        this.mode = mode;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        UIColorButton btn = this.button;
        switch (this.mode) {
            case 0:
                btn.a = ((Switch) btn.e.findViewById(R.id.tog_enable)).isChecked();
                if (btn.a) {
                    // Copies the value the seek bars edited, d, into c and shows it on the button.
                    btn.c = btn.d;
                    btn.setBackgroundColor(btn.d);
                    btn.setText("");
                } else {
                    // Unchecked resets both c and d to black, so reopening starts from black.
                    btn.c = Color.BLACK;
                    btn.d = Color.BLACK;
                    btn.setBackgroundColor(Color.BLACK);
                    int key = StringDecoder.key();
                    btn.setText(StringDecoder.decode(301,
                            key * 5 % key != 0 ? com.google.android.play.core.appupdate.b_2.t(78, "\r: 2381") : "Ig|qs~vp"));
                }
                btn.f.dismiss();
                break;
            case 1:
                // Dismisses without copying d into c, so seek bar changes made since opening are
                // dropped.
                btn.f.dismiss();
                break;
            default:
                // Showing only when f is not already showing stops a repeated click from opening
                // it again.
                if (!btn.f.isShowing()) {
                    int[] location = new int[2];
                    btn.getLocationInWindow(location);
                    Switch tog = (Switch) btn.e.findViewById(R.id.tog_enable);
                    tog.setChecked(btn.a);
                    // When b is set, the switch and its label are hidden and f gets a fixed
                    // height.
                    if (btn.b) {
                        tog.setVisibility(View.GONE);
                        ((TextView) btn.e.findViewById(R.id.txt_enable)).setVisibility(View.GONE);
                        btn.f.setHeight(btn.a(170.0F));
                    }
                    btn.e.setBackgroundColor(btn.c);
                    // d starts equal to c, so each opening edits a copy of the committed color.
                    btn.d = btn.c;
                    SeekBar r = (SeekBar) btn.e.findViewById(R.id.seek_clr_r);
                    SeekBar g = (SeekBar) btn.e.findViewById(R.id.seek_clr_g);
                    SeekBar b = (SeekBar) btn.e.findViewById(R.id.seek_clr_b);
                    // Splits the ARGB int into bytes: c = 0xFF3366CC gives red 51, green 102 and
                    // blue 204.
                    r.setProgress((btn.c >> 16) & 255);
                    g.setProgress((btn.c >> 8) & 255);
                    b.setProgress(btn.c & 255);
                    // Places f just right of the button: x is the button's left edge in the window
                    // plus its width plus a gap, and y is its top edge.
                    btn.f.showAtLocation(btn,0, btn.a(10.0F) + (btn.getWidth() + location[0]), location[1]);
                    break;
                }
                break;
        }
    }
}
