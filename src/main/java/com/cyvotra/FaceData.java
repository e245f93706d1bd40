/*
 * Plain holder for a position, size, rotation and alpha, kept as public floats with no range
 * checks.
 */
package com.cyvotra;

public class FaceData {
	public float pos_x;
	public float pos_y;
	public float size;
	public float rotate;
	public float alpha;

	public FaceData(float pos_x, float pos_y, float size, float rotate, float alpha) {
		super();
		this.pos_x = pos_x;
		this.pos_y = pos_y;
		this.size = size;
		this.rotate = rotate;
		this.alpha = alpha;
	}

	public FaceData(float pos_x, float pos_y, float size, float rotate) {
		super();
		this.pos_x = pos_x;
		this.pos_y = pos_y;
		this.size = size;
		this.rotate = rotate;
		// Without an alpha argument, alpha defaults to 100 rather than being left at 0.
		this.alpha = 100;
	}
}
