/*
 * Clip modes for page views, each tagged with a number from 0 to 3.
 */
package app.reader2;

public enum ClipMode {
	NONE(0),
	CLIP_LR(1),
	CLIP_AUTO(2),
	CLIP_CUSTOM(3);
	
	public int mode;
	
	private ClipMode(int mode) {
		this.mode = mode;
	}
}
