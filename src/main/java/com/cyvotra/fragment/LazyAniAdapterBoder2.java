/*
 * Builds square thumbnail cells sized by the constructor's x. Each cell is a grey card holding a
 * rounded thumbnail loaded from the app's assets under thumb/ plus the item's icon_link, with a
 * spinning indicator centred over it until the bitmap arrives. The cell is rebuilt on every
 * getView call.
 */
package com.cyvotra.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Circle;
import com.cyvotra.AppUtil;
import com.cyvotra.R;
import com.cyvotra.newupdate.InforBorder;
import com.cyvotra.newupdate.ListDesignSlideshowActivity;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class LazyAniAdapterBoder2 extends BaseAdapter {
    private Context activity = null;
    private ArrayList<InforBorder> listData = null;
    /**
     * Only sizex is used, as both the width and the height of the cell; sizey is stored but never
     * read.
     */
    int sizex, sizey;

    /**
     * Static, so all instances share it and each constructor replaces it.
     */
    private static LayoutInflater inflater = null;

    public LazyAniAdapterBoder2(Context a, ArrayList<InforBorder> listD, int x, int y) {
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
     * Returns the boxed position, not the InforBorder at that position.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is ignored. Every call inflates a new cell and starts a new load.
     */
    public View getView(final int pos, View convertView, ViewGroup parent) {
        View vi = inflater.inflate(R.layout.item_frame1, null);
        FrameLayout layout = null;

        layout = vi.findViewById(R.id.layout_item);
        layout.setBackgroundColor(Color.WHITE);
        ViewGroup.LayoutParams params2 = layout.getLayoutParams();
        // Width and height both come from sizex, so the cell is always square whatever y was
        // passed.
        params2.width = sizex;
        params2.height = sizex;
        layout.setBackgroundColor(Color.parseColor("#f0f2f5"));

        final ImageView imgThumb = new ImageView(activity);
        // The thumbnail takes 0.94 of the cell and is pushed down by 0.06, so with sizex = 300 it
        // is 282 square with an 18 margin, filling the cell height exactly.
        FrameLayout.LayoutParams paramThumb = new FrameLayout.LayoutParams((int) (sizex * 0.94), (int) (sizex * 0.94));
        paramThumb.topMargin = (int) (sizex * 0.06);
        paramThumb.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        imgThumb.setLayoutParams(paramThumb);
        layout.addView(imgThumb);

        Log.d("xxx", AppUtil.getURL_SEVER_ICON_LIB_THEME_ANIMATION(listData.get(pos).source_link, listData.get(pos).icon_link));
        final SpinKitView load = new SpinKitView(activity);
        // The spinner is 0.27 of the cell (81 for 300), centred and added after the thumbnail so
        // it is drawn on top.
        FrameLayout.LayoutParams paramLoad = new FrameLayout.LayoutParams((int) (sizex * 0.27), (int) (sizex * 0.27));
        paramLoad.gravity = Gravity.CENTER;
        load.setLayoutParams(paramLoad);
        load.setIndeterminateDrawable(new Circle());

        layout.addView(load);
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.priority(Priority.HIGH);
        options.dontAnimate();
        options.skipMemoryCache(false);
        options.centerCrop();
        // The corner radius comes from the screen width rather than sizex (1080 gives 21) and the
        // margin is 0.
        options.transform(new RoundedCornersTransformation((int) (ListDesignSlideshowActivity.witdhScreen * 0.02), (int) (ListDesignSlideshowActivity.witdhScreen * 0.0)));
        // The thumbnail is set and the spinner hidden from the listener, which into() calls on the
        // main thread; the request is tied to imgThumb and cleared with the screen.
        Glide.with(activity).asBitmap().load(Uri.parse("file:///android_asset/thumb/" + listData.get(pos).icon_link)).apply(options).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // On failure the spinner is left visible, and Glide handles the failure as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                imgThumb.setImageBitmap(resource);
                load.setVisibility(View.INVISIBLE);
                // Returning false lets Glide also set the bitmap into imgThumb, after the direct
                // set above.
                return false;
            }
        }).into(imgThumb);
        return vi;
    }
}
