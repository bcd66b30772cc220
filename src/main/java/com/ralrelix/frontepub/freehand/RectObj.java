package com.ralrelix.frontepub.freehand;

/** A DOM rectangle (getBoundingClientRect) of a page element, in CSS pixels, as sent by the front-end. */
public class RectObj {

	private double left;
	private double top;
	private double right;
	private double bottom;
	private double width;
	private double height;
	public double getBottom() {
		return bottom;
	}
	public double getHeight() {
		return height;
	}
	public double getLeft() {
		return left;
	}
	public double getRight() {
		return right;
	}
	public double getTop() {
		return top;
	}
	public double getWidth() {
		return width;
	}
	public void setBottom(double bottom) {
		this.bottom = bottom;
	}
	public void setHeight(double height) {
		this.height = height;
	}
	public void setLeft(double left) {
		this.left = left;
	}
	public void setRight(double right) {
		this.right = right;
	}
	public void setTop(double top) {
		this.top = top;
	}
	public void setWidth(double width) {
		this.width = width;
	}
}
