/*
 * Builds each cell of a list in code rather than from a full layout: a white square card with a
 * header row (a face image loaded from AppConst.link_current_face1 and a "#name" label), a 16:9
 * preview image, and a footer showing like, view and size figures plus a like toggle and a fixed
 * app badge. Every dimension is derived from ListDesignSlideshowActivity.witdhScreen. Each getView
 * call inflates a fresh item_frame1 and adds every child again. The like state is read from and
 * written to ReadInfor keyed by the item's source_link, and each toggle also starts an
 * UpdateLikeCount with +1 or -1.
 */
package com.cyvotra.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.cyvotra.AppConst;
import com.cyvotra.AppUtil;
import com.cyvotra.R;
import com.cyvotra.ReadInfor;
import com.cyvotra.UpdateLikeCount;
import com.cyvotra.lib.Util;
import com.cyvotra.newupdate.InforBorder;
import com.cyvotra.newupdate.ListDesignSlideshowActivity;

import java.util.ArrayList;

public class LazyAniAdapterBoder extends BaseAdapter {
    private Activity activity = null;
    private ArrayList<InforBorder> listData = null;
    /**
     * Stored from the constructor but never read by getView, which sizes everything from
     * ListDesignSlideshowActivity.witdhScreen instead.
     */
    int sizex, sizey;

    /**
     * Static, so it is shared by all instances and replaced each time an adapter is constructed.
     */
    private static LayoutInflater inflater = null;

    public LazyAniAdapterBoder(Activity a, ArrayList<InforBorder> listD, int x, int y) {
        activity = a;
        listData = listD;

        sizex = x;
        sizey = y;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return listData.size();
    }

    /**
     * Returns the boxed position rather than the InforBorder, so callers that need the data must
     * index listData themselves.
     */
    public Object getItem(int position) {
        return position;
    }

    /**
     * Below API 23 only the two-argument form taking a Context exists; from API 23 the
     * single-argument form is used.
     */
    public void setTextAppearance(Context c, int style, TextView txt) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            txt.setTextAppearance(c, style);
        } else {
            txt.setTextAppearance(style);
        }
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is never reused, so every call inflates a new cell and starts new image loads
     * for that position.
     */
    public View getView(final int pos, View convertView, ViewGroup parent) {
        View vi = inflater.inflate(R.layout.item_frame1, null);
        FrameLayout layout = null;
        try {
            layout = vi.findViewById(R.id.layout_item);
            layout.setBackgroundColor(Color.WHITE);
            ViewGroup.LayoutParams params2 = layout.getLayoutParams();
            params2.width = ListDesignSlideshowActivity.witdhScreen;

            // Multiplying and dividing by 600 leaves the width unchanged in integer math (1080
            // gives 1080), so the card is square.
            params2.height = (ListDesignSlideshowActivity.witdhScreen * 600) / 600;
            layout.setBackgroundColor(Color.parseColor("#ffffff"));
            FrameLayout bgItem = new FrameLayout(activity);
            FrameLayout.LayoutParams parambgItem = new FrameLayout.LayoutParams(ListDesignSlideshowActivity.witdhScreen, (ListDesignSlideshowActivity.witdhScreen * 600) / 600);
            parambgItem.gravity = Gravity.CENTER;
            bgItem.setLayoutParams(parambgItem);
            layout.addView(bgItem);

            ImageView imgItemFrame = new ImageView(activity);
            // The preview keeps a 16:9 ratio, for example 1080 * 9 / 16 = 607 after integer
            // truncation.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ListDesignSlideshowActivity.witdhScreen, (ListDesignSlideshowActivity.witdhScreen * 9) / 16);
            // 0.17 of the width (1080 gives 183), the same height as the header layer created
            // below, so the preview starts right under the header.
            param.topMargin = (int) ((ListDesignSlideshowActivity.witdhScreen * 0.17 * 600) / 600);
            param.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            // This grey box shows until the preview loads, and it is all a "color" item ever
            // shows.
            imgItemFrame.setBackgroundColor(Color.parseColor("#e0e0e0"));
            imgItemFrame.setLayoutParams(param);
            bgItem.addView(imgItemFrame);
            // Items whose source_link is "color" get only the square card and the grey
            // placeholder, with no header, footer or like control.
            if (listData.get(pos).source_link.equals("color")) {
                return vi;
            }
            FrameLayout layer1 = Util.createLayerTop(activity, 0, 0, ListDesignSlideshowActivity.witdhScreen, (int) ((ListDesignSlideshowActivity.witdhScreen * 0.17 * 600) / 600));
            layout.addView(layer1);


            ImageView imgicon = Util.createImageViewLeftCenter(activity, (int) (ListDesignSlideshowActivity.witdhScreen * 0.02), 0, (int) (ListDesignSlideshowActivity.witdhScreen * 0.12), (int) (ListDesignSlideshowActivity.witdhScreen * 0.12));
            imgicon.setBackgroundResource(R.drawable.circle);
            layer1.addView(imgicon);
            // Same position and size as imgicon, so the loaded face image is drawn over the circle
            // background.
            ImageView imgFace1 = Util.createImageViewLeftCenter(activity, (int) (ListDesignSlideshowActivity.witdhScreen * 0.02), 0, (int) (ListDesignSlideshowActivity.witdhScreen * 0.12), (int) (ListDesignSlideshowActivity.witdhScreen * 0.12));
            layer1.addView(imgFace1);
            String linkFace = AppConst.link_current_face1;

            RequestOptions options = new RequestOptions();
            options.fitCenter();
            // Both callbacks return false, so Glide still places the result into imgFace1 or
            // handles the failure itself.
            Glide.with(activity).asBitmap().load(linkFace).apply(options).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(imgFace1);
            TextView txtName = new TextView(activity);
            FrameLayout.LayoutParams paramttName = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            paramttName.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            // 0.16 of the width clears the face icon, which ends at 0.02 + 0.12 = 0.14 of the
            // width.
            paramttName.leftMargin = (int) (ListDesignSlideshowActivity.witdhScreen * 0.16);
            txtName.setLayoutParams(paramttName);
            if (listData.get(pos).source_link.equals("theme46")) {
                Log.d("xxx", "");
            }
            // A null or empty name falls back to the fixed "#Funny Video" label.
            if (listData.get(pos).name != null && !listData.get(pos).name.equals("")) {
                txtName.setText("#" + listData.get(pos).name);
            } else txtName.setText("#Funny Video");
            txtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            txtName.setTypeface(txtName.getTypeface(), Typeface.BOLD);
            txtName.setTextColor(Color.parseColor("#282828"));
            layer1.addView(txtName);
            // Footer band height is 0.15 of the width, for example 162 for a width of 1080.
            FrameLayout lvbottom = Util.createLayerBottom(activity, 0, 0, ListDesignSlideshowActivity.witdhScreen, (int) ((ListDesignSlideshowActivity.witdhScreen * 0.15 * 600) / 600));
            layout.addView(lvbottom);

            // The band is split into three columns of witdhScreen / 3 each: lv1 at 0, lv2 one
            // third across, and lv3 anchored to the right by createLayerRight.
            FrameLayout lv1 = Util.createLayerLeft(activity, 0, 0, ListDesignSlideshowActivity.witdhScreen / 3, (int) ((ListDesignSlideshowActivity.witdhScreen * 0.15 * 600) / 600));
            lvbottom.addView(lv1);
            FrameLayout lv2 = Util.createLayerLeft(activity, ListDesignSlideshowActivity.witdhScreen / 3, 0, (ListDesignSlideshowActivity.witdhScreen / 3), (int) ((ListDesignSlideshowActivity.witdhScreen * 0.15 * 600) / 600));
            lvbottom.addView(lv2);
            FrameLayout lv3 = Util.createLayerRight(activity, 0, 0, (ListDesignSlideshowActivity.witdhScreen / 3), (int) ((ListDesignSlideshowActivity.witdhScreen * 0.15 * 600) / 600));
            lvbottom.addView(lv3);
            // lv4 and lv5 sit below the footer band, offset by its height, and their height is
            // width minus preview height minus 0.32 of the width: 1080 - 607 - 345 = 128.
            FrameLayout lv4 = Util.createLayerBottomLEFT(activity, 0, (int) ((ListDesignSlideshowActivity.witdhScreen * 0.15 * 600) / 600), ListDesignSlideshowActivity.witdhScreen / 3, ListDesignSlideshowActivity.witdhScreen - (ListDesignSlideshowActivity.witdhScreen * 9) / 16 - (int) (ListDesignSlideshowActivity.witdhScreen * 0.32));
            layout.addView(lv4);
            FrameLayout lv5 = Util.createLayerBottomRIGHT(activity, 0, (int) ((ListDesignSlideshowActivity.witdhScreen * 0.15 * 600) / 600), ListDesignSlideshowActivity.witdhScreen / 3, ListDesignSlideshowActivity.witdhScreen - (ListDesignSlideshowActivity.witdhScreen * 9) / 16 - (int) (ListDesignSlideshowActivity.witdhScreen * 0.32));
            layout.addView(lv5);

            TextView txtlike = new TextView(activity);
            FrameLayout.LayoutParams paramLike = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            paramLike.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
            txtlike.setLayoutParams(paramLike);
            txtlike.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            lv1.addView(txtlike);
            if (listData.get(pos).like != null && !listData.get(pos).like.equals("")) {
                // A non-numeric value throws NumberFormatException, which the outer catch absorbs,
                // so the cell is returned without the parts built after this point.
                int likeCount = Integer.parseInt(listData.get(pos).like);
                // Above 1000 the count is shown in thousands as a float string: 1500 gives "1.5
                // Like", and 123456 gives "123.456", which is longer than 6 characters and is cut
                // to "123.4". Exactly 1000 prints "1000 Like".
                if (likeCount > 1000) {
                    String a = likeCount / 1000f + "";
                    if (a.length() > 6)
                        a = a.substring(0, 5);
                    txtlike.setText(a + " Like");
                } else txtlike.setText(likeCount + " Like");
            } else txtlike.setText("0 Like");

            TextView txtdownload = new TextView(activity);
            FrameLayout.LayoutParams paramtxtdownload = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            paramtxtdownload.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
            txtdownload.setLayoutParams(paramtxtdownload);
            txtdownload.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            lv2.addView(txtdownload);
            if (listData.get(pos).download != null && !listData.get(pos).download.equals("")) {
                // Above 1000 the count is shown in thousands: 2500 gives "2.5k View", and 12345
                // gives "12.345", which is cut to "12.3k View" because it is longer than 5
                // characters.
                int download = Integer.parseInt(listData.get(pos).download);
                if (download > 1000) {
                    String a = download / 1000f + "";
                    if (a.length() > 5)
                        a = a.substring(0, 4);
                    txtdownload.setText(a + "k View");
                } else txtdownload.setText(download + 500 + "");
            } else txtdownload.setText("1k View");

            TextView txtsize = new TextView(activity);
            FrameLayout.LayoutParams paramsize = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            paramsize.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
            txtsize.setLayoutParams(paramsize);
            txtsize.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            lv3.addView(txtsize);
            // A null or empty size shows the fixed text "20MB".
            if (listData.get(pos).size != null && !listData.get(pos).size.equals(""))
                txtsize.setText(listData.get(pos).size);
            else txtsize.setText("20MB");
            // Placed with the same bounds as the grey placeholder and added after it, so the
            // loaded preview covers it.
            ImageView imgIcon2 = new ImageView(activity);
            FrameLayout.LayoutParams paramImgIcon = new FrameLayout.LayoutParams(ListDesignSlideshowActivity.witdhScreen, (ListDesignSlideshowActivity.witdhScreen * 9) / 16);
            paramImgIcon.topMargin = (int) ((ListDesignSlideshowActivity.witdhScreen * 0.17 * 600) / 600);
            paramImgIcon.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            imgIcon2.setLayoutParams(paramImgIcon);
            bgItem.addView(imgIcon2);
            Log.d("xxx", AppUtil.getURL_SEVER_ICON_LIB_THEME_ANIMATION(listData.get(pos).source_link, listData.get(pos).icon_link));

            ImageView imgLike = new ImageView(activity);
            FrameLayout.LayoutParams paramImgLike = new FrameLayout.LayoutParams((int) (ListDesignSlideshowActivity.witdhScreen * 0.08), (int) (ListDesignSlideshowActivity.witdhScreen * 0.08));
            paramImgLike.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            imgLike.setLayoutParams(paramImgLike);
            // The initial heart image reflects the flag stored for this source_link.
            if (ReadInfor.read_Data_Like(activity, listData.get(pos).source_link) == false) {

                Glide.with(activity).load(Uri.parse("file:///android_asset/icon_menu/love.png")).into(imgLike);
                lv4.addView(imgLike);
            } else {
                Glide.with(activity).load(Uri.parse("file:///android_asset/icon_menu/love_press.png")).into(imgLike);
                lv4.addView(imgLike);
            }
            ImageView imgApp = new ImageView(activity);
            // The badge is 0.2 of the width wide with a 400:150 ratio, for example 216 x 81 for a
            // width of 1080.
            FrameLayout.LayoutParams paramImgApp = new FrameLayout.LayoutParams((int) (ListDesignSlideshowActivity.witdhScreen * 0.2), (int) ((ListDesignSlideshowActivity.witdhScreen * 0.2 * 150) / 400));
            paramImgApp.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            imgApp.setLayoutParams(paramImgApp);
            lv5.addView(imgApp);
            Glide.with(activity).load(Uri.parse("file:///android_asset/icon_menu/icon_appy_video.png")).into(imgApp);
            // The stored flag is read again on each tap rather than captured, so repeated taps
            // alternate; the image and the stored flag change before the count update is sent.
            imgLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ReadInfor.read_Data_Like(activity, listData.get(pos).source_link) == false) {
                        Glide.with(activity).load(Uri.parse("file:///android_asset/icon_menu/love_press.png")).into(imgLike);
                        ReadInfor.write_Data_Like(activity, listData.get(pos).source_link, true);
                        new UpdateLikeCount(listData.get(pos).source_link, 1).execute();
                    } else {
                        Glide.with(activity).load(Uri.parse("file:///android_asset/icon_menu/love.png")).into(imgLike);
                        ReadInfor.write_Data_Like(activity, listData.get(pos).source_link, false);
                        new UpdateLikeCount(listData.get(pos).source_link, -1).execute();
                    }
                }
            });


            // Prefer the locally stored theme icon, otherwise load it from the server
            String path_theme = AppUtil.getPath_Ani_Theme(listData.get(pos).source_link, "style" + AppConst.CURRENT_STYLE) + "/" + listData.get(pos).icon_link;
            // Both branches use the same options: Glide caches in memory and on disk at high
            // priority with no fade-in. Only the source differs, either the file path or the URL
            // built from source_link and icon_link.
            if (Util.checkExistFile(path_theme)) {
                RequestOptions options2 = new RequestOptions();
                options2.diskCacheStrategy(DiskCacheStrategy.ALL);
                options2.priority(Priority.HIGH);
                options2.dontAnimate();
                options2.skipMemoryCache(false);
                Glide.with(activity).asBitmap().load(path_theme).apply(options2).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(imgIcon2);
            } else {
                RequestOptions options2 = new RequestOptions();
                options2.diskCacheStrategy(DiskCacheStrategy.ALL);
                options2.priority(Priority.HIGH);
                options2.skipMemoryCache(false);
                options2.dontAnimate();
                String url = AppUtil.getURL_SEVER_ICON_LIB_THEME_ANIMATION(listData.get(pos).source_link, listData.get(pos).icon_link);
                Glide.with(activity).asBitmap().load(url).apply(options2).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(imgIcon2);
            }
        } catch (Exception e) {
        }
        // Also reached after an exception, in which case the cell holds whatever children were
        // added before the failure.
        return vi;
    }
}
