/*
 * Popup window that only holds references assigned from outside: a root view, one button per pen
 * colour, the owning toolbar, a thickness value and a ClickDispatcher.
 */
package app.reader.paint;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import app.server.ClickDispatcher;

public final class PaintColorPopup extends PopupWindow {
	
	public PaintColorPopup(Context context) {
		super(context);
	}

    public View root;
    public ImageButton yellowButton;
    public ImageButton redButton;
    public ImageButton blueButton;
    public ImageButton greenButton;
    public ImageButton cyanButton;
    public ImageButton purpleButton;
    public ImageButton blackButton;
    public PaintToolbar toolbar;
    public int thickness;
    public ClickDispatcher settingsView;
}
