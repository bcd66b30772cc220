/*
 * Holds a reading position as a layout string, a double position, and a spine id with its int
 * index. Each getter returns what its setter last stored, with no checks. Unset fields stay null
 * or zero.
 */
package com.ralrelix.frontepub.freehand;

public class CurrentLayoutProgressObj {

	private String layout;
	private double position;
	private String spineId;
	private int spineIndex;
	public String getLayout() {
		return layout;
	}
	public double getPosition() {
		return position;
	}
	public String getSpineId() {
		return spineId;
	}
	public int getSpineIndex() {
		return spineIndex;
	}
	public void setLayout(String layout) {
		this.layout = layout;
	}
	public void setPosition(double position) {
		this.position = position;
	}
	public void setSpineId(String spineId) {
		this.spineId = spineId;
	}
	public void setSpineIndex(int spineIndex) {
		this.spineIndex = spineIndex;
	}
}
