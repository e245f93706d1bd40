/*
 * Builds the server URLs and local storage paths the app uses by joining AppConst.URL_SEVER or the
 * static rootFilePath with fixed folder and file names. Every path method reads rootFilePath when
 * it is called, so constructing an AppUtil with a Context moves all later paths from the public
 * external storage root to the app's external files directory, while strings built earlier keep
 * the old root. A few getters create their folder through Util.createDirIfNotExistsFullPaht before
 * returning, but many only return the string. createAllFolderIfNotExist creates most folders in
 * one pass and drops .nomedia markers into some of them.
 */
package com.cyvotra;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.cyvotra.lib.Util;

import java.io.File;

public class AppUtil {
    /**
     * Shared mutable root for every path below, first taken from the public external storage
     * directory when the class loads; the constructor replaces it app-wide.
     */
    public static String rootFilePath = Environment.getExternalStorageDirectory().getPath() + "/" + AppConst.PACKAGE_APP;

    public static String get_filter_art_type() {
        return AppConst.URL_SEVER + "/public_html/android_ads/get_data_live_wallpaper_with_type_art.php";
    }

    public static String get_type_art() {
        return AppConst.URL_SEVER + "/public_html/android_ads/get_name_type_live_wallpaper.php";
    }

    /**
     * The file name repeats the folder, e.g. folder "a1" gives LIVE_WALLPAER/a1/a1_video_ex.ip on
     * the server.
     */
    public static String getURL_SEVER_DATA_LIB_THEME_ANIMATION_VIDEO_EX(String folder) {
        return AppConst.URL_SEVER + "/public_html/android_ads/LIVE_WALLPAER/" + folder + "/" + folder + "_video_ex.ip";
    }

    /**
     * Neither source_effect overload creates the folder, and createAllFolderIfNotExist does not
     * list source_effect either.
     */
    public static String getPath_source_effect() {
        return rootFilePath + "/source_effect";
    }

    public static String getPath_source_effect(String folder) {
        return getPath_source_effect() + "/" + folder;
    }

    /**
     * Returns exactly the same URL as getURL_LIST_MY_ADS2 for the same name.
     */
    public static String getURL_LIST_MY_ADS_VIDEO(String name) {
        return AppConst.URL_SEVER + "/public_html/android_ads/AD_LIST/" + name;
    }

    /**
     * The video_ads folder is not among those createAllFolderIfNotExist makes, so whoever writes
     * here has to create it first.
     */
    public static String getPath_source_video_ads(String dataSource) {
        return rootFilePath + "/video_ads" + "/" + dataSource;
    }

    public static String getURL_LIST_MY_ADS2(String name) {
        return AppConst.URL_SEVER + "/public_html/android_ads/AD_LIST/" + name;
    }

    /**
     * Has no instance state; its only effect is to overwrite the static root from the Context's
     * external files directory, so every later path call anywhere in the app uses the new root.
     */
    public AppUtil(Context mContext) {
        rootFilePath = mContext.getExternalFilesDir("") + "/" + AppConst.PACKAGE_APP;
    }

    public static String getURL_SEVER_ADS_ICON_PHP() {
        return AppConst.URL_SEVER + "/public_html/android_ads/get_all_ads.php";
    }

    public static String getURL_SEVER_ADS_BANER_PHP() {
        return AppConst.URL_SEVER + "/public_html/android_ads/get_all_baner.php";
    }

    /**
     * Banner images and icon images come from separate server folders, image/baner and image/icon.
     */
    public static String getURL_SEVER_ADS_BANNER_DATA(String icon) {
        return AppConst.URL_SEVER + "/public_html/android_ads/image/baner/" + icon;
    }

    public static String getURL_SEVER_ADS_ICON_DATA(String icon) {
        return AppConst.URL_SEVER + "/public_html/android_ads/image/icon/" + icon;
    }

    public static String getURL_SEVER_MUSIC_PHP() {
        return AppConst.URL_SEVER + "/public_html/android_ads/get_all_music.php";
    }

    /**
     * Builds the same THEME_SLIDESHOW_2018 URL as getURL_SEVER_DATA_THEME for the same argument.
     */
    public static String getURL_SEVER_ICON_THEME(String icon) {
        return AppConst.URL_SEVER + "/public_html/android_ads/THEME_SLIDESHOW_2018/" + icon;
    }

    public static String getURL_SEVER_ICON_STYLE_FRAME(String icon) {
        return AppConst.URL_SEVER + "/public_html/android_ads/STYLE_FRAME_EDITOR/" + icon;
    }

    /**
     * Builds the same GROUP_STICKER URL as getURL_SEVER_GROUP_STICKER.
     */
    public static String getURL_SEVER_ICON_GROUP_STICKER(String icon) {
        return AppConst.URL_SEVER + "/public_html/android_ads/GROUP_STICKER/" + icon;
    }

    /**
     * Points at the MUSIC_EDITOR server folder.
     */
    public static String getURL_SEVER_THEME_BORDER_DATA(String icon) {
        return AppConst.URL_SEVER + "/public_html/android_ads/MUSIC_EDITOR/" + icon;
    }

    public static String getURL_SEVER_DATA_THEME_ANI(String icon) {
        return AppConst.URL_SEVER + "/public_html/android_ads/ANIMATOR_SLIDESHOW2018/" + icon;
    }

    public static String getURL_SEVER_DATA_THEME(String icon) {
        return AppConst.URL_SEVER + "/public_html/android_ads/THEME_SLIDESHOW_2018/" + icon;
    }

    public static String getURL_SEVER_STYLE_PHP() {
        return AppConst.URL_SEVER + "/public_html/android_ads/get_style_frame_editor_golbal.php";
    }

    public static String getURL_SEVER_THEME_PHP() {
        return AppConst.URL_SEVER + "/public_html/android_ads/get_theme_slideshow_2018.php";
    }

    public static String getURL_SEVER_THEME_ANI_PHP() {
        return AppConst.URL_SEVER + "/public_html/android_ads/get_video_status_ani.php";
    }

    /**
     * AppConst.KIND_LOAD is read on each call, so it has to be set before the URL is built; any
     * other value, such as 0, falls through to the last URL.
     */
    public static String getURL_SEVER_THEME_LIB_ANI_PHP() {
        // 1: "for you" list, 2: "hot" list, otherwise the default list
        if (AppConst.KIND_LOAD == 1) {
            return AppConst.URL_SEVER + "/public_html/android_ads/get_data_live_wallpaper_for_you.php";
        } else if (AppConst.KIND_LOAD == 2) {

            return AppConst.URL_SEVER + "/public_html/android_ads/get_data_live_wallpaper_HOT.php";
        }

        return AppConst.URL_SEVER + "/public_html/android_ads/get_all_funny_camera_oldest_theme.php";
    }

    public static String getURL_SEVER_MAIN_STICKER_PHP() {
        return AppConst.URL_SEVER + "/public_html/android_ads/get_all_main_sticker.php";
    }

    public static String getURL_SEVER_GROUP_STICKER_PHP() {
        return AppConst.URL_SEVER + "/public_html/android_ads/get_all_group_sticker.php";
    }

    public static String getURL_SEVER_SUB_STICKER_PHP() {
        return AppConst.URL_SEVER + "/public_html/android_ads/get_all_sub_sticker.php";
    }

    public static String getURL_SEVER_EFFECT_PHP() {
        return AppConst.URL_SEVER + "/public_html/android_ads/get_all_effect_video.php";
    }

    public static String getURL_SEVER_EFFECT_DATA(String icon) {
        return AppConst.URL_SEVER + "/public_html/android_ads/Effect_Video/" + icon;
    }

    public static String getURL_SEVER_ICON_MAIN_STICKER(String icon) {
        return AppConst.URL_SEVER + "/public_html/android_ads/STICKER_LIBRARY/" + icon;
    }

    public static String getURL_SEVER_GROUP_STICKER(String icon) {
        return AppConst.URL_SEVER + "/public_html/android_ads/GROUP_STICKER/" + icon;
    }

    public static String getURL_SEVER_ICON_THEME_ANIMATION(String folder, String name) {
        return AppConst.URL_SEVER + "/public_html/android_ads/VIDEO_STATUS/" + folder + "/" + name;
    }

    /**
     * The data file is named after its folder, e.g. folder "s5" gives VIDEO_STATUS/s5/s5.ip.
     */
    public static String getURL_SEVER_DATA_THEME_ANIMATION(String folder) {
        return AppConst.URL_SEVER + "/public_html/android_ads/VIDEO_STATUS/" + folder + "/" + folder + ".ip";
    }

    public static String getURL_SEVER_ICON_LIB_THEME_ANIMATION(String folder, String name) {
        return AppConst.URL_SEVER + "/public_html/android_ads/LIVE_WALLPAER/" + folder + "/" + name;
    }

    /**
     * Same naming as the VIDEO_STATUS data file but under LIVE_WALLPAER, e.g. "w2" gives
     * LIVE_WALLPAER/w2/w2.ip.
     */
    public static String getURL_SEVER_DATA_LIB_THEME_ANIMATION(String folder) {
        return AppConst.URL_SEVER + "/public_html/android_ads/LIVE_WALLPAER/" + folder + "/" + folder + ".ip";
    }

    public static String getURL_SEVER_MUSIC_DATA(String name) {
        return AppConst.URL_SEVER + "/public_html/android_ads/sound/" + name;
    }

    /**
     * Creates border_theme before returning it; the one-argument overload further down only builds
     * a child path and creates nothing.
     */
    public static String get_Path_Border_Theme() {
        String pathBorder = rootFilePath + "/border_theme";
        Util.createDirIfNotExistsFullPaht(pathBorder);
        return pathBorder;
    }

    public static String get_Path_Music() {
        String path = rootFilePath + "/music";
        Util.createDirIfNotExistsFullPaht(path);
        return path;
    }

    /**
     * Unlike get_Path_Music(), this does not create the music folder. get_Path_Music() or
     * createAllFolderIfNotExist must run first for a write here to succeed.
     */
    public static String get_Path_Music(String name) {
        return rootFilePath + "/music" + "/" + name;
    }

    public static String get_PathInput_Image() {
        String pathInput = rootFilePath + "/input_image";
        Util.createDirIfNotExistsFullPaht(pathInput);
        return pathInput;
    }

    /**
     * Does not create effect_video. Call the no-argument overload or createAllFolderIfNotExist
     * before writing here.
     */
    public static String get_Path_Effect_Video(String nameEffect) {

        return rootFilePath + "/effect_video" + "/" + nameEffect;
    }

    /**
     * Creates effect_video if missing, which the one-argument overload relies on.
     */
    public static String get_Path_Effect_Video() {
        String pathEffect = rootFilePath + "/effect_video";
        Util.createDirIfNotExistsFullPaht(pathEffect);
        return pathEffect;
    }

    /**
     * Returns the same string as getPrefixInputImage(name).
     */
    public static String get_Path_Image_Input(String name) {
        return rootFilePath + "/input_image" + "/" + name;
    }

    public static String getPrefixInputImage(String name) {
        return rootFilePath + "/input_image" + "/" + name;
    }

    /**
     * Neither font path method creates the font folder, and createAllFolderIfNotExist does not
     * make it.
     */
    public static String getPath_Font(String name) {
        return rootFilePath + "/font" + "/" + name;
    }

    public static String getURL_SEVER_FONT(String name) {
        return AppConst.URL_SEVER + "/public_html/android_ads/FONT_STATUS/" + name;
    }

    public static String getURL_SEVER_FONT() {
        return AppConst.URL_SEVER + "/public_html/android_ads/get_five_font_status.php";
    }

    public static String getPath_Font() {
        return rootFilePath + "/font";
    }

    /**
     * Returns a String.format pattern, e.g. formatting it with 3 gives input_image/3.jpg.
     */
    public static String getPrefixInputImage() {
        return rootFilePath + "/input_image" + "/%d.jpg";
    }

    /**
     * The Util.createNameTime() value is placed directly before name with no separator, e.g. name
     * ".mp4" gives output_temp/ followed by that value and .mp4; the folder is not created here.
     */
    public static String getPath_Out_Temp(String name) {
        return rootFilePath + "/output_temp" + "/" + Util.createNameTime() + name;
    }

    public static String getFaceSource() {
        return rootFilePath + "/source_face";
    }

    public static String getPath_Out_Temp() {
        return rootFilePath + "/output_temp";
    }

    public static String getPath_FACE_TEMP() {
        return rootFilePath + "/face_temp";
    }

    public static String getPath_BG_TEMP() {
        return rootFilePath + "/bg_temp";
    }

    /**
     * Same time-prefixed naming as getPath_Out_Temp(name), but under output.
     */
    public static String getPath_Out_Put(String name) {
        return rootFilePath + "/output" + "/" + Util.createNameTime() + name;
    }

    public static String getPath_Out_Put() {
        return rootFilePath + "/output";
    }

    public static String getPath_Sub_Sticker(String nameSticker) {
        return rootFilePath + "/sticker" + "/" + nameSticker;
    }

    public static String getPath_Main_Sticker() {
        return rootFilePath + "/sticker";
    }

    public static String getPath_Out_Collage() {
        return rootFilePath + "/photocollage";
    }

    /**
     * Time-prefixed name under photocollage; nameRatio is appended as given.
     */
    public static String getPath_Out_Collage(String nameRatio) {
        return rootFilePath + "/photocollage" + "/" + Util.createNameTime() + nameRatio;
    }

    /**
     * An int style becomes a folder name, e.g. 3 gives ani_theme/style3.
     */
    public static String getPath_Ani_Theme(int style) {
        return rootFilePath + "/ani_theme" + "/" + "style" + style;
    }


    /**
     * Only the ani_theme root is created, not the styleN folder or the returned path, e.g. folder
     * "a1" and style 2 give ani_theme/style2/a1_video_ex.
     */
    public static String getPath_source_effect_video_example(String folder, int style) {
        String pathOutRoot = rootFilePath + "/ani_theme";
        String pathOut = pathOutRoot + "/" + "style" + style + "/" + folder + "_video_ex";

        Util.createDirIfNotExistsFullPaht(pathOutRoot);
        return pathOut;
    }

    public static String getPath_Ani_Theme_Root() {
        return rootFilePath + "/ani_theme";
    }

    public static String getPath_Ani_Test() {
        return rootFilePath + "/test";
    }

    public static String get_Path_Border_Theme(String folder) {
        return rootFilePath + "/border_theme" + "/" + folder;
    }

    /**
     * The folder comes before the style in the path, the reverse of the argument order.
     */
    public static String getPath_Ani_Theme(String style, String folder) {
        return rootFilePath + "/ani_theme" + "/" + folder + "/" + style;
    }

    public static String getPath_Ani_STYLE(String style) {
        return rootFilePath + "/ani_theme" + "/" + style;
    }

    public static String getPath_DataTemp() {
        return rootFilePath + "/temp_data";
    }

    /**
     * Time-prefixed file name under temp_data, built the same way as the output paths.
     */
    public static String getPath_DataTemp(String name) {
        return rootFilePath + "/temp_data" + "/" + Util.createNameTime() + name;
    }

    public static String getPath_ImageTemp(String name) {
        return rootFilePath + "/image_temp" + "/" + name;
    }

    public static String getPath_ImageTemp() {
        return rootFilePath + "/image_temp";
    }

    public static String getPath_Style_icon() {
        return rootFilePath + "/style_icon";
    }

    public static String getPath_Music_Background() {
        return rootFilePath + "/data_music_background";
    }

    public static String getPathCache() {
        return rootFilePath + "/anishowdata";
    }

    /**
     * Same folder as getPath_FACE_TEMP, but this variant creates it before returning.
     */
    public static String pathFaceRoteList() {
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/face_temp");
        return rootFilePath + "/face_temp";
    }

    public static String pathFaceApplyEffect() {
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/face_apply_effect");
        return rootFilePath + "/face_apply_effect";
    }

    public static String pathFaceMask() {
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/face_mask");
        return rootFilePath + "/face_mask";
    }

    public static String getDataLikePhoto() {
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/like_data");
        return rootFilePath + "/like_data";
    }

    /**
     * Folders are created before the .nomedia files because File.createNewFile cannot create a
     * file in a missing directory; output, output_temp, music, photocollage, test, bg_temp,
     * face_temp, anishowdata and face_mask get no marker.
     */
    public static void createAllFolderIfNotExist() {
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/input_image");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/like_data");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/face_temp");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/output_temp");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/music");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/border_theme");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/effect_video");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/photocollage");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/ani_theme");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/image_temp");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/style_icon");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/sticker");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/test");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/source_face");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/bg_temp");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/temp_data");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/face_temp");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/data_music_background");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/face_apply_effect");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/output");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/anishowdata");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/cmd_ext");
        Util.createDirIfNotExistsFullPaht(rootFilePath + "/face_mask");
        // keep media scanners out of these folders
        createNewFile(rootFilePath + "/face_apply_effect", ".nomedia");
        createNewFile(rootFilePath + "/source_face", ".nomedia");
        createNewFile(rootFilePath + "/style_icon", ".nomedia");
        createNewFile(rootFilePath + "/sticker", ".nomedia");
        createNewFile(rootFilePath + "/data_music_background", ".nomedia");
        createNewFile(rootFilePath + "/temp_data", ".nomedia");
        createNewFile(rootFilePath + "/input_image", ".nomedia");
        createNewFile(rootFilePath + "/border_theme", ".nomedia");
        createNewFile(rootFilePath + "/effect_video", ".nomedia");
        createNewFile(rootFilePath + "/ani_theme", ".nomedia");
        createNewFile(rootFilePath + "/image_temp", ".nomedia");

        createNewFile(rootFilePath + "/cmd_ext", ".nomedia");
        createNewFile(rootFilePath + "/like_data", ".nomedia");
    }

    public static String pathExCommand() {
        return rootFilePath + "/cmd_ext";
    }

    /**
     * Creates an empty file named name inside rootPath; File.createNewFile just returns false if
     * it already exists, so repeat calls are harmless, and an IOException is only logged, so
     * callers cannot see a failure.
     */
    public static void createNewFile(String rootPath, String name) {
        try {
            File noMedia = new File(rootPath + "/" + name);
            noMedia.createNewFile();
        } catch (Exception e) {
            Log.d("xx", "can't create new file");
        }
    }
}
