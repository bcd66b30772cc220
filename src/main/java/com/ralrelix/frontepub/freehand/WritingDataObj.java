/*
 * Holds the page data behind a handwriting entry. It keeps the content width and height, the left
 * and top padding, the list of ElementsObj found on the page, and the PathObj that was drawn.
 * Lists and objects are stored by reference as given.
 */
package com.ralrelix.frontepub.freehand;

import java.util.List;

public class WritingDataObj {

	private double contentH;
	private double contentW;
	private List<ElementsObj> elements;
	/**
	 * The padding here belongs to the page content and is separate from the padding kept inside
	 * PathObj. Both are stored and returned unchanged.
	 */
	private double paddingLeft;
	private double paddingTop;
	private PathObj path;
	public double getContentH() {
		return contentH;
	}
	public double getContentW() {
		return contentW;
	}
	public List<ElementsObj> getElements() {
		return elements;
	}
	public double getPaddingLeft() {
		return paddingLeft;
	}
	public double getPaddingTop() {
		return paddingTop;
	}
	public PathObj getPath() {
		return path;
	}
	public void setContentH(double contentH) {
		this.contentH = contentH;
	}
	public void setContentW(double contentW) {
		this.contentW = contentW;
	}
	public void setElements(List<ElementsObj> elements) {
		this.elements = elements;
	}
	public void setPaddingLeft(double paddingLeft) {
		this.paddingLeft = paddingLeft;
	}
	public void setPaddingTop(double paddingTop) {
		this.paddingTop = paddingTop;
	}
	public void setPath(PathObj path) {
		this.path = path;
	}
}
