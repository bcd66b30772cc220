/*
 * Receives each new zoom value and a signal when zooming ends.
 */
package com.ralrelix.assetreader.pageFlow;

public interface ZoomListener {
	public void onZoomChanged(float newZoom);
	public void onZoomEnd();
}
