/*
 * Computes FrameLayout.LayoutParams for placing a video inside a square area one width wide and
 * returns them in a PaddingVideoInfor together with their size and margins. getPar_Ani_Video uses
 * indexes from 10 up and getParVideo uses indexes from 7 up to read the size and offset from a
 * small file in the border_theme folder, scaling each stored fraction by the width. Lower indexes
 * get a full-width square at the top-left. If the file is missing or cannot be parsed, the
 * width-by-width params created first are returned with their gravity unset and zero margins.
 */
package com.cyvotra;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.cyvotra.lib.Util;

public class CalulaterLayoutView {

    public static PaddingVideoInfor getPar_Ani_Video(Context mContext, int index, int width, int height) {

        FrameLayout.LayoutParams parAniVideo = new FrameLayout.LayoutParams(width, width);
        if (index >= 10) {
            // layout info is stored as "width:height:left:top", each a fraction of the width
            String path_AniInfor = AppUtil.get_Path_Border_Theme("icon_bother" + index + "_tst");
            String infor = Util.readFromFile(mContext, path_AniInfor);
            // A null result keeps the default square params.
            if (infor != null) {
                String[] arInfor = infor.split(":");
                // Fewer than four fields throws ArrayIndexOutOfBoundsException and a non-numeric
                // field throws NumberFormatException; both happen before the new params are built,
                // so the default square survives.
                try {
                    float widthRatio = Float.parseFloat(arInfor[0]);
                    float heightRatio = Float.parseFloat(arInfor[1]);
                    float leftRatio = Float.parseFloat(arInfor[2]);
                    float topRatio = Float.parseFloat(arInfor[3]);


                    // Height and margins are scaled by the width too, e.g. width 1080 and
                    // "0.8:0.5:0.1:0.25" give 864x540 at left 108, top 270; the int cast drops
                    // fractions, so 0.333 becomes 359.
                    parAniVideo = new FrameLayout.LayoutParams((int) (widthRatio * width), (int) (heightRatio * width));
                    try {
                        parAniVideo.gravity = Gravity.LEFT | Gravity.TOP;
                        parAniVideo.leftMargin = (int) (leftRatio * width);
                        parAniVideo.topMargin = (int) (topRatio * width);
                    } catch (Exception er) {
                    }
                } catch (Exception e) {
                }
            }

        } else {
            // Every index below 10, including 0 and negatives, gets the full-width square anchored
            // top-left.
            parAniVideo = new FrameLayout.LayoutParams(width, width);

            parAniVideo.gravity = Gravity.LEFT | Gravity.TOP;
            parAniVideo.leftMargin = 0;
            parAniVideo.topMargin = 0;


        }


        // The numbers are read back from the params object, so the returned size and margins
        // always match the params it carries.
        return new

                PaddingVideoInfor(parAniVideo,

                parAniVideo.width,

                parAniVideo.height,

                parAniVideo.leftMargin,

                parAniVideo.topMargin);

    }

    public static PaddingVideoInfor getParVideo(Context mContext, int index, int widthScreen, int heightScreen) {
        FrameLayout.LayoutParams parItemVideo = new FrameLayout.LayoutParams(widthScreen, widthScreen);
        float of;

        // The file-based threshold is 7 here, not 10 as in getPar_Ani_Video.
        if (index >= 7) {

            // layout info is stored as "width:height:left:top", each a fraction of the width
            String path_AniInfor = AppUtil.get_Path_Border_Theme("icon_bother" + index + "_tst");
            String infor = Util.readFromFile(mContext, path_AniInfor);
            if (infor != null) {
                String[] arInfor = infor.split(":");
                try {
                    float widthRatio = Float.parseFloat(arInfor[0]);
                    float heightRatio = Float.parseFloat(arInfor[1]);
                    float leftRatio = Float.parseFloat(arInfor[2]);
                    float topRatio = Float.parseFloat(arInfor[3]);


                    parItemVideo = new FrameLayout.LayoutParams((int) (widthRatio * widthScreen), (int) (heightRatio * widthScreen));
                    try {
                        parItemVideo.gravity = Gravity.LEFT | Gravity.TOP;
                        parItemVideo.leftMargin = (int) (leftRatio * widthScreen);
                        parItemVideo.topMargin = (int) (topRatio * widthScreen);
                    } catch (Exception er) {
                    }
                } catch (Exception e) {
                }
            }

        }
        // These checks are separate ifs rather than an else chain, but their ranges do not
        // overlap. Indexes 7 and up keep the file values, and 1 to 6 all end up as the full-width
        // square at offset 0 because of is 0.
        if (index == 6) {
            of = 0.0f;

            parItemVideo = new FrameLayout.LayoutParams(widthScreen, widthScreen);
            parItemVideo.gravity = Gravity.LEFT | Gravity.TOP;
            parItemVideo.topMargin = parItemVideo.leftMargin = (int) (of * widthScreen);
        }
        if (index == 5) {
            of = 0.0f;

            parItemVideo = new FrameLayout.LayoutParams(widthScreen, widthScreen);
            parItemVideo.gravity = Gravity.LEFT | Gravity.TOP;
            parItemVideo.topMargin = parItemVideo.leftMargin = (int) (of * widthScreen);
        }
        if (index == 4) {
            of = 0.0f;

            parItemVideo = new FrameLayout.LayoutParams(widthScreen, widthScreen);
            parItemVideo.gravity = Gravity.LEFT | Gravity.TOP;
            parItemVideo.topMargin = parItemVideo.leftMargin = (int) (of * widthScreen);
        }
        if (index == 3) {
            of = 0.0f;

            parItemVideo = new FrameLayout.LayoutParams(widthScreen, widthScreen);
            parItemVideo.gravity = Gravity.LEFT | Gravity.TOP;
            parItemVideo.topMargin = parItemVideo.leftMargin = (int) (of * widthScreen);
        }
        if (index == 2) {
            of = 0f;

            parItemVideo = new FrameLayout.LayoutParams(widthScreen, widthScreen);
            parItemVideo.gravity = Gravity.LEFT | Gravity.TOP;
            parItemVideo.leftMargin = parItemVideo.topMargin = (int) (of * widthScreen);
        }
        // Index 0 or a negative index matches nothing, so the initial width-by-width params come
        // back with gravity unset.
        if (index == 1) {
            parItemVideo = new FrameLayout.LayoutParams(widthScreen, widthScreen);
            parItemVideo.gravity = Gravity.LEFT | Gravity.TOP;
            parItemVideo.topMargin = 0;
            parItemVideo.leftMargin = 0;
        }

        return new PaddingVideoInfor(parItemVideo,
                parItemVideo.width,
                parItemVideo.height,
                parItemVideo.leftMargin,
                parItemVideo.topMargin);

    }
}
