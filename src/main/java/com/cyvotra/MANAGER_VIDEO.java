/*
 * Holds video-building settings as static fields shared across the app: creation type, a frame
 * rate of 24, face links and bitmaps, and output size.
 */
package com.cyvotra;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class MANAGER_VIDEO {
	
	public static String TYPE_CREATE_VIDEO = AppConst.CREATE_NORMAL;
	public static int FPS =24;
	public static ArrayList<String> link_face = new ArrayList<String>();
	
	public static ArrayList<Bitmap> list_face = new ArrayList<Bitmap>();
	
	
	public static int video_size_X;
	public static int video_size_Y;
}
