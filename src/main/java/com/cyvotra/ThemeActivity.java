/*
 * Shows a two-column grid of InforBorder items under an image title strip, with a banner ad at the
 * bottom. The grid starts hidden while a loading dialog shows and LoadInforBorder fills listItem.
 * The adapter holds that same list, and LoadInforBorder also gets the grid view itself. When the
 * banner loads, the grid is laid out again, shorter by the banner height. Back always returns
 * RESULT_OK with an empty intent.
 */
package com.cyvotra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.cyvotra.newupdate.InforBorder;
import com.cyvotra.fragment.LazyAniAdapterBoder2;
import com.cyvotra.lib.Util;

import java.util.ArrayList;

public class ThemeActivity extends Activity {
    FrameLayout layoutRoot;
    public static int witdhScreen, heightScreen;
    ArrayList<InforBorder> listItem = new ArrayList<InforBorder>();
    /**
     * Static, so code outside this activity can reach the adapter of the latest instance.
     */
    public static LazyAniAdapterBoder2 adapter;
    GridView lv;
    AdView adView;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_theme_1);

        Display display = getWindowManager().getDefaultDisplay();
        witdhScreen = display.getWidth();
        heightScreen = display.getHeight();

        layoutRoot = findViewById(R.id.frameRoot);

        lv = new GridView(this);
        // The title strip is witdhScreen*219/1440 tall, e.g. 164 px for a 1080 px width (164.25
        // truncated). The grid takes the rest of the height, below a matching top margin.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, heightScreen - witdhScreen * 219 / 1440);
        layoutParams.gravity = Gravity.TOP;

        layoutParams.topMargin = witdhScreen * 219 / 1440;
        lv.setLayoutParams(layoutParams);
        // Two columns match the half-width item size passed to the adapter below.
        lv.setNumColumns(2);
        layoutRoot.addView(lv);
        
		/////////////  init title Activity /////
        FrameLayout layer = Util.createLayerTop(this, 0, 0, witdhScreen, witdhScreen * 219 / 1440);
        layer.setBackgroundResource(R.drawable.title_library);
        layoutRoot.addView(layer);
		/////////////////////////////

        lv.setVisibility(View.INVISIBLE);
        adapter = new LazyAniAdapterBoder2(this, listItem, witdhScreen / 2, witdhScreen / 2);
        lv.setAdapter(adapter);

        DialogLoading.getNewInstance(this, "Please Wait..", true).show();

        // LoadInforBorder receives the activity, the list and the grid; the dialog shown above is
        // not referenced again in this class.
        new LoadInforBorder(this, listItem, lv, true).execute();

        /////////////  init admod //////////////

        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AppConst.id_baner_admob1);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.BOTTOM;
        adView.setLayoutParams(layoutParams2);
        layoutRoot.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // The grid height drops by the standard banner height of 50 dp converted to
                // pixels. At density 3 that is 150 px, so a 1080x1920 screen gives 1920 - 164 -
                // 150 = 1606.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.FILL_PARENT, heightScreen - witdhScreen * 219 / 1440 - convertDipToPixels(AdSize.BANNER.getHeight()));
                layoutParams.gravity = Gravity.TOP;
                layoutParams.topMargin = witdhScreen * 219 / 1440;
                lv.setLayoutParams(layoutParams);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.i("Ads", "onAdOpened");
            }

            @Override
            public void onAdClosed() {
                Log.i("Ads", "onAdClosed");
            }
        });
        ///////////////////////////////////
    }

    @Override
    protected void onPause() {
        // The banner is paused, resumed and destroyed along with the activity.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public int convertDipToPixels(float dips) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel: 50 dp at density 2.625
        // gives 131.25 + 0.5, cast to 131.
        return (int) (dips * getResources().getDisplayMetrics().density + 0.5f);
    }

	
	///////// Act onclick back button ///////////	
    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK with no extras, whatever was shown.
        setResult(RESULT_OK, new Intent());
        finish();
    }

}
