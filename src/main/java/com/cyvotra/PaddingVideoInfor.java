/*
 * Bundles a FrameLayout.LayoutParams with width, height and x/y padding in public int fields; the
 * constructor only assigns them.
 */
package com.cyvotra;

import android.widget.FrameLayout;

public class PaddingVideoInfor {

	public FrameLayout.LayoutParams pa;
	public int width;
	public int height;
	public int paddingx;
	public int paddingy;

	public PaddingVideoInfor(FrameLayout.LayoutParams pa, int width, int height, int paddingx, int paddingy) {
		super();
		this.height = height;
		this.width = width;
		this.pa = pa;
		this.paddingx = paddingx;
		this.paddingy = paddingy;
	}

	
	
}
