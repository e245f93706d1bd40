/*
 * Holds the original, current and no-effect video links, a music link, and the chosen effect and
 * themes; reset() sets all seven fields to null.
 */
package com.cyvotra;

import com.cyvotra.lib.ItemEffect;

public class VideoContainInfor {
	public String linkOriginal;
	public String linkCurrentVideo;
	public String linkVideoNoEffect;
	public String linkMusic;
	public ItemEffect effectItem = null;
	public BorderThemInfro themeBorder;
	public ThemeAnInfor themeAnInfor;

	public void reset() {
		linkOriginal=null;
		linkCurrentVideo=null;
		linkVideoNoEffect=null;
		linkMusic=null;
		effectItem=null;
        themeBorder=null;
        themeAnInfor=null;
	}
}
