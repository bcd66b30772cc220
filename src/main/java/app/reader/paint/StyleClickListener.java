/*
 * Click handler for the pen-style buttons: index 0 selects CURVE and any other index selects
 * STRAIGHT. The choice is stored on the toolbar so that bindPage can replay it on a later page. It
 * is sent to the bound controller when one exists, and the host is told through applyStyle.
 */
package app.reader.paint;

import android.view.View;

import annot.ink.PenStyle;

public final class StyleClickListener implements View.OnClickListener {
	
	public final ActivityRunnable host;
	public final PaintToolbar toolbar;
	public final int index;

	@Override
    public final void onClick(View view) {
        switch (index) {
	        case 0: {
	        	PenStyle selectStyle = PenStyle.CURVE;
		        toolbar.mode = selectStyle;
		        LightPenController2 lightPenController = toolbar.controller;
		        if (lightPenController != null)
		            lightPenController.setMode(selectStyle);
		        host.applyStyle(selectStyle);
	            break;
	        }
	        default: {
	        	PenStyle selectStyle = PenStyle.STRAIGHT;
		        toolbar.mode = selectStyle;
		        LightPenController2 lightPenController = toolbar.controller;
		        if (lightPenController != null)
		            lightPenController.setMode(selectStyle);
		        host.applyStyle(selectStyle);
	            break;
	        }
        }
	}

	public StyleClickListener(ActivityRunnable host, PaintToolbar toolbar, int index) {
		super();
		this.index = index;
		this.host = host;
		this.toolbar = toolbar;
	}
}
