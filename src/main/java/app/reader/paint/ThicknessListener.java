package app.reader.paint;

import android.view.View;

import com.ralrelix.assetreader.R;

/**
 * Click handler of the three thickness buttons in the pen-style popup: stores the chosen
 * reader_paint_thickness_* resource on the toolbar, passes its value to the bound page's ink
 * controller and highlights the chosen button.
 */
public final class ThicknessListener implements View.OnClickListener {
    public final ActivityRunnable popup;

    public ThicknessListener(ActivityRunnable popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        int thicknessRes;
        if (id == R.id.paint_thick_1) {
            thicknessRes = R.integer.reader_paint_thickness_1;
        } else if (id == R.id.paint_thick_2) {
            thicknessRes = R.integer.reader_paint_thickness_2;
        } else {
            thicknessRes = R.integer.reader_paint_thickness_3;
        }
        PaintToolbar toolbar = popup.toolbar;
        if (toolbar != null) {
            toolbar.thicknessRes = thicknessRes;
            if (toolbar.controller != null) {
                toolbar.controller.setBrushSize(popup.context.getResources().getInteger(thicknessRes));
            }
        }
        View[] buttons = {popup.thickness1Button, popup.thickness2Button, popup.thickness3Button};
        for (View button : buttons) {
            if (button != null) {
                button.setBackgroundColor(button == view ? popup.selectedColor : popup.normalColor);
            }
        }
    }
}
