/*
 * Holds the settings and mutable static state that the whole app shares. The loaders read this
 * state when they build their requests. The tests point URL_SEVER at their stub server. The main
 * screen sets KIND_LOAD or CURRENT_TYPE_ART just before it starts a loader, so a new value only
 * affects requests started after it.
 */
package com.cyvotra;

/**
 * App-wide settings and the state that the loaders read when they build their requests.
 */
public class AppConst {
	/**
	 * Base address of the app's server. A setting: whoever starts the app points it at the server.
	 */
	public static String URL_SEVER = "http://127.0.0.1:8080";
	// folder under the app's files directory that holds everything the app stores
	public static final String PACKAGE_APP = "cyvotra";
	// 0 the default list, 1 "for you", 2 "hot"
	public static int KIND_LOAD = 0;
	// the two type_create words of infor.txt
	public static final String CREATE_NORMAL = "normal";
	public static final String CREATE_ANI = "animation";
	public static final String id_baner_admob1 = "banner_1";
	// the avatar shown on every card
	public static final String link_current_face1 = "file:///android_asset/icon/icon_a.png";
	public static int CURRENT_STYLE = 1;
	/**
	 * Written by loadTypeArt before it starts LoadInforFilterType.
	 */
	public static int CURRENT_TYPE_ART = 0;
}
