/*
 * Holds a theme's parent source string and its size value as public fields.
 */
package com.cyvotra;

public class ThemeAnInfor {
	public String sourceParentTheme;
	public int size_theme;
	public ThemeAnInfor(String sourceParentTheme, int size_theme) {
		this.sourceParentTheme = sourceParentTheme;
		this.size_theme = size_theme;
	}
	
	
	
}
