/*
 * Pairs an icon string with a link string as public fields.
 */
package com.cyvotra;

public class ItemFrame {

	public String icon;
	public String link;

	public ItemFrame(String icon, String link) {
		super();
		this.icon = icon;
		this.link = link;
	}

	
}
