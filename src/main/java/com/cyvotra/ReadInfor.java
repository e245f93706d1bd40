/*
 * Reads settings from a plain-text info file and stores per-item like flags. Each read_ method
 * loads the whole file with Util.readFileText and splits it on newlines. It takes the first line
 * that contains its key anywhere and returns the space-separated token after it. If the key is
 * absent, the file cannot be read or the line is too short, the exception is swallowed and the
 * method's default is returned. The ratio methods build on read_SizeVideo. The like flags live as
 * booleans in the private "MyPref" preferences of the application context.
 */
package com.cyvotra;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvotra.lib.Util;

public class ReadInfor {

	/**
	 * Divides width by height from the size_video token, so "720x1280" gives 0.5625. Any failure,
	 * including a missing line (null size), leaves 0. A zero height raises no exception and yields
	 * an infinite or NaN float.
	 */
	public static float readRatioNoChild(String text_infor_path) {
		float ratio = 0;
		try {
			String size = read_SizeVideo(text_infor_path);
			String[] size_out = size.split("x");

			ratio = Float.parseFloat(size_out[0])
					/ Float.parseFloat(size_out[1]);

		} catch (Exception e) {

		}

		return ratio;
	}

	/**
	 * Starts from 1.0, which is kept when type_create matches neither constant or when infor.txt
	 * for a normal build is unreadable. A parse failure or a null type_create is reported through
	 * UpdateError and also returns 1.0.
	 */
	public static float readRatio(String type_create, String folder_zip) {
		String infor = Util.readFileText(folder_zip
				+ "/infor.txt");
		float ratio = 1.0f;

		try {
			// read type create
			if (type_create.equals(AppConst.CREATE_NORMAL)) {
				if (infor != null) {
					String[] infor_out = infor.split("\n");
					// Normal builds take the first space-separated token of the last line. split
					// drops trailing empty strings, so a final newline does not empty it. For
					// example, a last line of "640x480 24" gives 640/480 = 1.333.
					String[] size_out = infor_out[infor_out.length - 1].split(" ")[0].split("x");

					ratio = Float.parseFloat(size_out[0]) / Float.parseFloat(size_out[1]);
				}
			}

			if (type_create.equals(AppConst.CREATE_ANI)) {
				String size = read_SizeVideo(folder_zip
						+ "/infor.txt");
				String[] size_out = size.split("x");

				ratio = Float.parseFloat(size_out[0]) / Float.parseFloat(size_out[1]);
			}


		} catch (Exception ex) {
			(new UpdateError("can't get ratio video " + folder_zip))
					.execute();
		}

		return ratio;
	}
    public static void write_Data_Like(Context context,String like_item,boolean liked){

        SharedPreferences settings =
                context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        // Stores liked under the key like_item, replacing any earlier value for that key.
        editor.putBoolean(like_item, liked);

        // commit returns only after the write to storage finishes, blocking the calling thread.
        editor.commit();

    }
    public static boolean read_Data_Like(Context context,String like_item){

        SharedPreferences settings =
                context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        // An item never written reads as false.
        return settings.getBoolean(like_item,false);
    }

	/**
	 * Returns the second token of the first line containing "rotate_sub", or null when no such
	 * line exists or the file cannot be read.
	 */
	public static String read_Rotate_SUB(String text_infor_path) {
		String rotate_sub = null;
		try {
			String infor = Util
					.readFileText(text_infor_path);
			String[] infor_out = infor.split("\n");

			for (int i = 0; i < infor_out.length; i++) {
				if (infor_out[i].contains("rotate_sub")) {
					rotate_sub = infor_out[i].split(" ")[1];
					return rotate_sub;
				}
			}

		} catch (Exception ex) {

		}

		return rotate_sub;
	}

	public static String read_Pos_X_SUB(String text_infor_path) {
		String pos_sub = null;
		try {
			String infor = Util
					.readFileText(text_infor_path);
			String[] infor_out = infor.split("\n");

			for (int i = 0; i < infor_out.length; i++) {
				// The X and Y readers share the "pos_sub" line: for "pos_sub 120 340" this returns
				// "120" and read_Pos_Y_SUB returns "340".
				if (infor_out[i].contains("pos_sub")) {
					pos_sub = infor_out[i].split(" ")[1];
					return pos_sub;
				}
			}

		} catch (Exception ex) {

		}
		return pos_sub;
	}

	public static String read_Pos_Y_SUB(String text_infor_path) {
		String pos_sub = null;
		try {
			String infor = Util
					.readFileText(text_infor_path);
			String[] infor_out = infor.split("\n");

			for (int i = 0; i < infor_out.length; i++) {
				if (infor_out[i].contains("pos_sub")) {
					String size = infor_out[i];
					// A pos_sub line with fewer than three tokens throws here and is caught below,
					// so the result stays null.
					pos_sub = size.split(" ")[2];
					return pos_sub;
				}
			}

		} catch (Exception ex) {

		}

		return pos_sub;
	}

	public static String read_Size_SUB(String text_infor_path) {
		String size_sub = null;
		try {
			String infor = Util
					.readFileText(text_infor_path);
			String[] infor_out = infor.split("\n");

			for (int i = 0; i < infor_out.length; i++) {
				if (infor_out[i].contains("size_sub")) {
					size_sub = infor_out[i].split(" ")[1];
					return size_sub;
				}
			}

		} catch (Exception ex) {

		}

		return size_sub;
	}

	public static String read_SizeThumbnail(String text_infor_path) {
		String size_thumb = null;
		try {
			String infor = Util
					.readFileText(text_infor_path);
			String[] infor_out = infor.split("\n");

			for (int i = 0; i < infor_out.length; i++) {
				if (infor_out[i].contains("size_thumb")) {
					size_thumb = infor_out[i].split(" ")[1];

					return size_thumb;
				}
			}

		} catch (Exception ex) {

		}

		return size_thumb;
	}

	/**
	 * Unlike the string readers, this defaults to AppConst.CREATE_NORMAL, so a missing or
	 * unreadable file is treated as a normal build.
	 */
	public static String read_TypeCreate(String text_infor_path) {
		String type_create = AppConst.CREATE_NORMAL;
		try {
			String infor = Util
					.readFileText(text_infor_path);
			String[] infor_out = infor.split("\n");

			for (int i = 0; i < infor_out.length; i++) {
				if (infor_out[i].contains("type_create")) {
					type_create = infor_out[i].split(" ")[1];

					return type_create;
				}
			}

		} catch (Exception ex) {

		}

		return type_create;
	}

	public static String read_Duration(String text_infor_path) {
		String dur_video = null;
		try {
			// A null result from readFileText makes split throw, and the catch turns that into the
			// null default.
			String[] infor_out = Util
					.readFileText(text_infor_path).split(
					"\n");

			for (int i = 0; i < infor_out.length; i++) {
				if (infor_out[i].contains("dur_video")) {
					dur_video = infor_out[i].split(" ")[1];

					return dur_video;
				}
			}

		} catch (Exception ex) {

		}

		return dur_video;
	}

	/**
	 * Defaults to 0 layers. A non-integer token throws NumberFormatException, which is caught, and
	 * 0 is still returned.
	 */
	public static int read_NUMBER_LAYER(String text_infor_path) {
		int size_layer = 0;
		try {
			String[] infor_out = Util
					.readFileText(text_infor_path).split(
					"\n");

			for (int i = 0; i < infor_out.length; i++) {
				if (infor_out[i].contains("number_layer")) {
					size_layer = Integer.parseInt(infor_out[i].split(" ")[1]);

					return size_layer;
				}
			}

		} catch (Exception ex) {

		}

		return size_layer;
	}

	/**
	 * Looks up "vector_layer_" followed by the index, so index 2 matches "vector_layer_2 3" and
	 * returns 3. The default is 1, not 0.
	 */
	public static int read_Vector_LAYER(String text_infor_path, int index_layer) {
		int size_layer = 1;
		try {
			String[] infor_out = Util
					.readFileText(text_infor_path).split(
					"\n");

			for (int i = 0; i < infor_out.length; i++) {
				if (infor_out[i].contains("vector_layer_" + index_layer)) {
					size_layer = Integer.parseInt(infor_out[i].split(" ")[1]);

					return size_layer;
				}
			}

		} catch (Exception ex) {

		}

		return size_layer;
	}

	/**
	 * Reads the "z_layer_" line for the index, with a default of 0.
	 */
	public static int read_NUMBER_SPEED_LAYER(String text_infor_path,
			int index_layer) {
		int size_layer = 0;
		try {
			String[] infor_out = Util
					.readFileText(text_infor_path).split(
					"\n");

			for (int i = 0; i < infor_out.length; i++) {
				if (infor_out[i].contains("z_layer_" + index_layer)) {
					size_layer = Integer.parseInt(infor_out[i].split(" ")[1]);

					return size_layer;
				}
			}

		} catch (Exception ex) {

		}

		return size_layer;
	}

	/**
	 * Returns the whole WxH token, the form the ratio methods split on "x".
	 */
	public static String read_SizeVideo(String text_infor_path) {
		String size = null;
		try {
			String[] infor_out = Util
					.readFileText(text_infor_path).split(
					"\n");

			for (int i = 0; i < infor_out.length; i++) {
				if (infor_out[i].contains("size_video")) {
					size = infor_out[i].split(" ")[1];

					return size;
				}
			}

		} catch (Exception ex) {

		}

		return size;
	}

	public static String read_SizeVideoX(String text_infor_path) {
		String sizeX = null;
		try {
			String[] infor_out = Util
					.readFileText(text_infor_path).split(
					"\n");

			for (int i = 0; i < infor_out.length; i++) {
				if (infor_out[i].contains("size_video")) {
					// For "size_video 720x1280", the X reader returns "720" and the Y reader
					// "1280", both still strings.
					sizeX = infor_out[i].split(" ")[1].split("x")[0];

					return sizeX;
				}
			}

		} catch (Exception ex) {

		}

		return sizeX;
	}

	public static String read_SizeVideoY(String text_infor_path) {
		String sizeY = null;
		try {
			String[] infor_out = Util
					.readFileText(text_infor_path).split(
					"\n");

			for (int i = 0; i < infor_out.length; i++) {
				if (infor_out[i].contains("size_video")) {
					sizeY = infor_out[i].split(" ")[1].split("x")[1];

					return sizeY;
				}
			}

		} catch (Exception ex) {

		}

		return sizeY;
	}

	/**
	 * Returns the second token of the "frame_video" line, or null when that line is absent.
	 */
	public static String read_FrameVideo(String text_infor_path) {
		String frame = null;
		try {
			String[] infor_out = Util
					.readFileText(text_infor_path).split(
					"\n");

			for (int i = 0; i < infor_out.length; i++) {
				if (infor_out[i].contains("frame_video")) {
					frame = infor_out[i].split(" ")[1];

					return frame;
				}
			}

		} catch (Exception ex) {

		}
		return frame;
	}

}
