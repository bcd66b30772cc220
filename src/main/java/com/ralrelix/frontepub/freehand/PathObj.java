/*
 * Holds a drawn path: an SVG string, a cfi string locating it, and left and top padding as
 * doubles. The getters return what the setters stored, with nulls and zeros by default.
 */
package com.ralrelix.frontepub.freehand;

public class PathObj {

	private String cfi;
	private double paddingLeft;
	private double paddingTop;
	private String svg;
	public String getCfi() {
		return cfi;
	}
	public double getPaddingLeft() {
		return paddingLeft;
	}
	public double getPaddingTop() {
		return paddingTop;
	}
	public String getSvg() {
		return svg;
	}
	public void setCfi(String cfi) {
		this.cfi = cfi;
	}
	public void setPaddingLeft(double paddingLeft) {
		this.paddingLeft = paddingLeft;
	}
	public void setPaddingTop(double paddingTop) {
		this.paddingTop = paddingTop;
	}
	public void setSvg(String svg) {
		this.svg = svg;
	}
}
