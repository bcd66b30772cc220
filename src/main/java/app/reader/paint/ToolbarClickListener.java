/*
 * One click handler shared by the paint toolbar's buttons, with its behaviour chosen by the action
 * code. Code 0 is redo and 1 is undo, 2 turns eraser mode on, 3 toggles the pen-style popup, 4
 * leaves eraser mode, 5 asks before clearing, and any other code toggles the colour popup. Redo
 * and undo refresh the history icons and redraw the page only when the controller allows the step.
 */
package app.reader.paint;

import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;

import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.ReaderActivity;

import dialog.DialogClickListener;

public final class ToolbarClickListener implements View.OnClickListener {

	public final PaintToolbar toolbar;
	public final int action;
	
	public ToolbarClickListener(PaintToolbar toolbar, int action) {
		super();
		this.action = action;
		this.toolbar = toolbar;
	}
	
	@Override
	public final void onClick(View v) {
		switch (action) {
		case 0:
			if (toolbar.controller.canRedo()) {
				toolbar.controller.redo();
				toolbar.updateHistoryIcons();
				toolbar.pageView.invalidate();
			}
			break;
		case 1:
			if (toolbar.controller.canUndo()) {
				toolbar.controller.undo();
				toolbar.updateHistoryIcons();
				toolbar.pageView.invalidate();
			}
			break;
		case 2:
			toolbar.setEraser(true);
			break;
		case 3:
			if (toolbar.paintPopupHost.isShowing()) {
				toolbar.paintPopupHost.dismiss();
			} else {
				toolbar.paintPopupHost.applyStyle(toolbar.mode);

				DisplayMetrics dm = new DisplayMetrics();
				((ReaderActivity) toolbar.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
				// Offsets are in dp scaled by display density; at density 2 the popup sits 26 px
				// left of the button and 12 px below it.
				toolbar.paintPopupHost.showAsDropDown(v, -(int) (13 * dm.density), (int) (6 * dm.density));
			}
			break;
		case 4:
			// Acts only while eraser mode is on. It re-enables the controller, turns the eraser
			// off, and restores the toolbar's pen mode, which setEraser(true) had forced to CURVE
			// on the controller.
			if (toolbar.eraserMode) {
				toolbar.primed = true;
				toolbar.controller.enable();
				toolbar.setEraser(false);
				toolbar.controller.setMode(toolbar.mode);
			}
			break;
		case 5:
			AlertDialog.Builder builder = new AlertDialog.Builder(toolbar.context, 0);
			// Clearing happens only from the positive button, through a DialogClickListener built
			// with this listener and code 17.
			builder.setTitle(R.string.reader_common_clear).setMessage(R.string.reader_edit_clear).setNegativeButton(R.string.reader_common_cancel, null).setPositiveButton(R.string.reader_common_clear, new DialogClickListener(this, 17)).show();
			break;
		default:
			if (toolbar.colorPopup != null) {
				if (toolbar.colorPopup.isShowing()) {
					toolbar.colorPopup.dismiss();
				} else {
					DisplayMetrics dm = new DisplayMetrics();
					((ReaderActivity) toolbar.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
					// At density 2 this places the colour popup 260 px left of the button and 12
					// px below it.
					toolbar.colorPopup.showAsDropDown(v, -(int) (130 * dm.density), (int) (6 * dm.density));
				}
			}
			break;
		}
	}
}
