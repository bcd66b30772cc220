/*
 * Handles clicks in the box display dialog, with the action code fixed at construction: 0 closes
 * the dialog, 1 saves the dialog's selectedType under "BOX_DISPLAY" and then closes it, and any
 * other code treats the click as a radio choice.
 */
package app.melbera;

import android.view.View;

public final class BoxDisplayClickListener implements View.OnClickListener {
	public final BoxDisplayDialog dialog;
	public final int action;

	public BoxDisplayClickListener(BoxDisplayDialog boxDisplayDialog, int i) {
		this.dialog = boxDisplayDialog;
		this.action = i;
	}

	@Override
	public final void onClick(View view) {
		switch (this.action) {
			case 0:
				this.dialog.dismiss();
				return;
			case 1:
				this.dialog.preferences.edit().putInt("BOX_DISPLAY", this.dialog.selectedType).apply();
				this.dialog.dismiss();
				return;
			default:
				// The clicked radio's tag holds its Integer index, and all five radios are cleared
				// before checkRadio receives that index.
				int i = ((Integer) view.getTag());
				BoxDisplayDialog boxDisplayDialog = this.dialog;
				boxDisplayDialog.defaultRadio.setChecked(false);
                boxDisplayDialog.recentRadio.setChecked(false);
                boxDisplayDialog.buyRadio.setChecked(false);
                boxDisplayDialog.lendRadio.setChecked(false);
                boxDisplayDialog.hiRadio.setChecked(false);
				boxDisplayDialog.checkRadio(i);
				return;
		}
	}
}
