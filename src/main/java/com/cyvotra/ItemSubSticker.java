/*
 * Pairs an icon with a type string, both in package-private fields.
 */
package com.cyvotra;

public class ItemSubSticker {
	
	String icon;
	String type;
	
	public ItemSubSticker(String icon, String type) {
		super();
		this.icon = icon;
		this.type = type;
	}
	

}
