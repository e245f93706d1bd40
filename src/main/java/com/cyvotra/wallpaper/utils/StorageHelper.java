/*
 * Maps a wallpaper id to its unpacked folder and deletes such folders with everything inside. Both
 * jobs go through the app's shared path and file helpers.
 */
package com.cyvotra.wallpaper.utils;

import android.content.Context;

import com.cyvotra.AppUtil;
import com.cyvotra.lib.Util;

import java.io.File;

public class StorageHelper {

    /**
     * The folder that the wallpaper with this id was unpacked into.
     */
    public static File getBackgroundFolder(String id, Context context) {
        return new File(AppUtil.getPath_source_effect(id));
    }

    public static void deleteFolder(File folder) {
        Util.deleteDir(folder);
    }
}
