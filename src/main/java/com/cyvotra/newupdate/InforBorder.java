/*
 * Plain data holder for one list item. It holds links to the item's source and icon, optional size
 * and padding numbers, and server text fields such as lock state, download count, art type and a
 * new/hot tag. Each constructor fills only the fields it takes. The rest stay null or zero, except
 * new_hot, which starts as an empty string. The loaders build rows with the seven-argument
 * constructor and build ad marker rows with the two-string one.
 */
package com.cyvotra.newupdate;

public class InforBorder {
	/**
	 * The loaders treat a value of "color" as a placeholder row to overwrite, and "ad" or "my_ad"
	 * as marker rows.
	 */
	public String source_link; //path_art or name art
	public String icon_link; //link icon
	public String link_yotube;
	public float SIZE_W;
	public float SIZE_H;
	public float PAD_X ;
	public float PAD_Y ;
	public String lock;
	public String name ;
	public String size ;
	public String download ;
	public String like ;
	public String music ;
	public String version ;
	public String sample;
	public String style;
	public String type_art ;
	public String new_hot= "";
	
	
	public InforBorder(String source_link, String icon_link) {
		super();
		this.source_link = source_link;
		this.icon_link = icon_link;
	}
	
	public InforBorder(String source_link, String icon_link, float size_w,
			float size_h, float pad_x, float pad_y) {
		super();
		this.source_link = source_link;
		this.icon_link = icon_link;
		this.SIZE_W = size_w;
		this.SIZE_H = size_h;
		this.PAD_X = pad_x;
		this.PAD_Y = pad_y;
	}
	
	public InforBorder(String source_link, String icon_link,
			String link_yotube) {
		super();
		this.source_link = source_link;
		this.icon_link = icon_link;
		this.link_yotube = link_yotube;
	}
	
	public InforBorder(String source_link, String icon_link, float size_w,
			float size_h, float pad_x, float pad_y,String lock) {
		super();
		this.source_link = source_link;
		this.icon_link = icon_link;
		this.SIZE_W = size_w;
		this.SIZE_H = size_h;
		this.PAD_X = pad_x;
		this.PAD_Y = pad_y;
		this.lock = lock;
	}

	public InforBorder(String source_link, String icon_link,
			String lock,String link_yotube) {
		super();
		this.source_link = source_link;
		this.icon_link = icon_link;
		this.link_yotube = link_yotube;
		this.lock = lock;
	}
	
	/**
	 * Unlike the other constructors, this one takes icon_link first and source_link second.
	 * Callers must pass them in that order.
	 */
	public InforBorder(String icon_link, String source_link, String style, String lock, String download, String type_art, String new_hot){
		super();
		this.source_link = source_link;
		this.icon_link = icon_link;
		this.style = style;
		this.lock = lock;
		this.type_art = type_art;
		this.download = download;
		this.new_hot = new_hot;
	}
	/**
	 * Fills the descriptive text fields. Size and padding stay zero, and new_hot stays empty.
	 */
	public InforBorder(String source_link, String icon_link, String lock, String link_yotube, String type_art, 
			String name, String download, String size,String like,String music, String sample, String version){
		super();
		this.source_link = source_link;
		this.icon_link = icon_link;
		this.link_yotube = link_yotube;
		this.lock = lock;
		this.name = name;
		this.download = download;
		this.size = size;
		this.like = like;
		this.music = music;
		this.type_art = type_art;
		this.sample = sample;
		this.version = version;
	}
}
