/*
 * Describes one freehand stroke. The points are held as a single string, alongside the stroke's
 * alpha, colour and width, the canvas size it was drawn on, and a simplify flag. Both constructors
 * leave every value as the caller gives it, and no field is checked or derived from another.
 */
package com.ralrelix.frontepub.freehand;

public class FreehandCurve {

	private String points;
	private float strokeAlpha;
	private String strokeColor;
	private float strokeWidth;
	/**
	 * Canvas width and height are kept with the stroke so the points can be related to the surface
	 * they were drawn on.
	 */
	private float canvasWidth;
	private float canvasHeight;
	private boolean simplify;
	
	public float getCanvasHeight() {
		return canvasHeight;
	}

	public float getCanvasWidth() {
		return canvasWidth;
	}

	public String getPoints() {
		return points;
	}

	public float getStrokeAlpha() {
		return strokeAlpha;
	}

	public String getStrokeColor() {
		return strokeColor;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	public boolean isSimplify() {
		return simplify;
	}

	public void setCanvasHeight(float canvasHeight) {
		this.canvasHeight = canvasHeight;
	}

	public void setCanvasWidth(float canvasWidth) {
		this.canvasWidth = canvasWidth;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public void setSimplify(boolean simplify) {
		this.simplify = simplify;
	}

	public void setStrokeAlpha(float strokeAlpha) {
		this.strokeAlpha = strokeAlpha;
	}

	public void setStrokeColor(String strokeColor) {
		this.strokeColor = strokeColor;
	}

	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
	}

	/**
	 * Assigns all seven fields in order, with no range check on alpha or width and null strings
	 * accepted.
	 */
	public FreehandCurve(String points, float strokeAlpha, String strokeColor, float strokeWidth, float canvasWidth,float canvasHeight,boolean simplify) {
		super();
		this.points = points;
		this.strokeAlpha = strokeAlpha;
		this.strokeColor = strokeColor;
		this.strokeWidth = strokeWidth;
		this.canvasWidth = canvasWidth;
		this.canvasHeight = canvasHeight;
		this.simplify = simplify;
	}

	/**
	 * Leaves the strings null, the floats at 0 and simplify false until the setters are called.
	 */
	public FreehandCurve() {
		super();
	}
}
