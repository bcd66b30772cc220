/*
 * Holds one laid-out element: its node string, a list of CSS texts, a float flag and a RectObj.
 * Setters store the references they are given without copying or validation.
 */
package com.ralrelix.frontepub.freehand;

import java.util.List;

public class ElementsObj {

	private List<String> cssTexts;
	private boolean hasFloat;
	private String node;
	private RectObj rect;
	public List<String> getCssTexts() {
		return cssTexts;
	}
	public String getNode() {
		return node;
	}
	public RectObj getRect() {
		return rect;
	}
	public boolean isHasFloat() {
		return hasFloat;
	}
	public void setCssTexts(List<String> cssTexts) {
		this.cssTexts = cssTexts;
	}
	public void setHasFloat(boolean hasFloat) {
		this.hasFloat = hasFloat;
	}
	public void setNode(String node) {
		this.node = node;
	}
	public void setRect(RectObj rect) {
		this.rect = rect;
	}
}
