/*
 * Shows a full-screen preview of a video wallpaper and lets the user apply it as a live wallpaper.
 * onCreate builds the whole view tree in code: a blurred theme image behind everything, a rounded
 * card holding a TextureView inside a phone mockup frame, an adaptive banner ad at the bottom, and
 * a tappable icon above the ad. When the TextureView's surface becomes available, the shared
 * MediaPlayer plays the theme's local video, muted and looping. Tapping the icon copies that video
 * into the temp folder on a background task, then opens the system live wallpaper chooser. A
 * RESULT_OK from either chooser launch ends the activity.
 */
package com.cyvotra.wallpaper;

import android.app.Dialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.cyvotra.AppConst;
import com.cyvotra.AppUtil;
import com.cyvotra.R;
import com.cyvotra.lib.Util;
import com.cyvotra.wallpaper.data.CatalogItem;
import com.cyvotra.wallpaper.live.GLWallpaperPreview;
import com.cyvotra.wallpaper.live.MyWallpaperService;
import com.cyvotra.wallpaper.live.Utils;
import com.cyvotra.wallpaper.utils.StorageHelper;
import com.cyvotra.wallpaper.video.GLWallpaperService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Implements SurfaceTextureListener so that textureView reports its surface lifecycle back here;
 * onSurfaceTextureAvailable is what starts video playback.
 */
public class PreviewVideoWallPapertActivity extends AppCompatActivity  implements TextureView.SurfaceTextureListener {
    /**
     * Intent extra key under which the caller passes a Serializable CatalogItem; the options menu
     * reads its site and id.
     */
    public static final String EXTRA_CATALOG_ITEM = "item";
    private static final int PREVIEW_REQUEST_CODE = 7;

    /**
     * Screen size in pixels, written in onCreate from the default display and used as the base for
     * nearly every view size. Because these fields are static, every instance shares them and the
     * last created activity sets them.
     */
    public static int heightScreen ;
    public  static int witdhScreen ;
    private boolean textBoxVisible = true;
    private GLWallpaperPreview wpPreview;
    private CatalogItem catalogItem;
    private Context context;
    private SharedPreferences sharedPreferences;
    /**
     * Request code used by both chooser launches; onActivityResult finishes the activity only for
     * this code.
     */
    final int KEY_SET_LIVE_WALLPAPER = 18;
    TextureView textureView;
    FrameLayout layoutRoot;
   LinearLayout layoutMain;
   ScrollView scrollView;
    CardView cardView;
   FrameLayout layoutAd;
    AdView adView  ;
   FrameLayout layoutBottom;
   FrameLayout layoutContainVideo;
   Surface surface;
   MediaPlayer mediaPlayer;
    /**
     * Local path of the previewed video, set when the surface becomes available.
     */
    String linkVideo;
   FrameLayout layoutMenu;
    Dialog guideDialog;
    LinearLayout layoutCotain;
    /**
     * Value of the "source_link" intent extra. It is used as the theme name when building the
     * image URL, to build the local video folder path, and as the "background" preference value in
     * setWallpaper.
     */
    String source_link;
    /**
     * Set to false before a video is loaded and to true by the prepared and completion callbacks.
     */
    boolean allow_running;
    /**
     * Adaptive banner size, computed by loadAdViewBottomLayout; onCreate reads its pixel height to
     * place the menu icon above the ad.
     */
    AdSize adSize;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view is built; the options menu later dereferences catalogItem.
        catalogItem = (CatalogItem) getIntent().getSerializableExtra(EXTRA_CATALOG_ITEM);
        try
        {
            // Status and navigation bar colours can only be set from API 21, so the window styling
            // is limited to that level. requestWindowFeature must run before setContentView, which
            // comes after this block. Any exception is printed, and the activity carries on
            // unstyled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setStatusBarColor(Color.parseColor("#131313"));
                window.setNavigationBarColor(Color.parseColor("#131313"));
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace( );
        }
        setContentView(R.layout.activity_main);
        // On API 26 the call is skipped, which leaves whatever orientation the manifest declares.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        // Pixel size of the default display. Every proportional size below scales from it: on a
        // 1080×2340 screen, for example, the video card is 756 pixels wide.
        Display display = getWindowManager().getDefaultDisplay();
        PreviewVideoWallPapertActivity.witdhScreen = display.getWidth();
        PreviewVideoWallPapertActivity.heightScreen = display.getHeight();
        layoutRoot=findViewById(R.id.layoutRoot);
        layoutRoot.setBackgroundColor(Color.parseColor("#ffffff"));


         // Vertical column filling layoutRoot. Its height is split by weight between an empty top
         // frame (0.94) and a scroll view (0.06).
         layoutMain = new LinearLayout(this);
        FrameLayout.LayoutParams layoutParamsMain = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutMain.setOrientation(LinearLayout.VERTICAL);
        layoutMain.setLayoutParams(layoutParamsMain);
        layoutRoot.addView(layoutMain);
        FrameLayout layout1= new FrameLayout(this);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,0.94f);
        layoutParams1.gravity= Gravity.TOP;

        layout1.setLayoutParams(layoutParams1);
        layoutMain.addView(layout1);



        LinearLayout.LayoutParams layoutParamsScrollView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,0.06f);

        this.scrollView = new ScrollView(this);
        scrollView.setLayoutParams(layoutParamsScrollView);
        layoutMain.addView(scrollView);
        scrollView.setVerticalScrollBarEnabled(false);


        // Background image 1.2 times the screen size in each dimension, so 1296×2808 on a
        // 1080×2340 screen. It is added after layoutMain, so it draws above it.
        ImageView mainIV = Util.createImageView(this,0,0,(int)(witdhScreen*1.2),(int)(heightScreen*1.2));
        layoutRoot.addView(mainIV);
        String theme_name=getIntent().getStringExtra("source_link");

        // Remote URL of the theme's icon image, built from the theme name taken from the intent.
        String linkUrl =AppUtil.getURL_SEVER_ICON_LIB_THEME_ANIMATION(theme_name,"icon_theme.jpg");

        RequestOptions cropOptions = new RequestOptions();
        cropOptions.dontAnimate();
        // BlurTransformation(25, 4) means blur radius 25 on a bitmap downsampled by 4, followed by
        // a centre crop to the view. The placeholder shows until the download finishes or if it
        // fails.
        cropOptions.transform(new BlurTransformation(25,4),new CenterCrop());
        Glide.with(this).load(linkUrl).apply(cropOptions).placeholder(R.drawable.defautl).into(mainIV);
        context=this;
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Order matters here: initLayoutVIDEOContain creates cardView, which the TextureView and
        // mockup are added to below, and loadAdViewBottomLayout sets adSize, which the next lines
        // read.
        initLayoutVIDEOContain();
        loadAdViewBottomLayout();
        // The icon sits bottom-centre, lifted by 3% of the screen height plus the banner height so
        // it clears the ad. Its width is height × 1260/170, which keeps that aspect ratio. At
        // heightScreen 2340 the icon is 105 pixels high and 780 wide, and it sits 70 pixels plus
        // the ad height above the bottom.
        int h_wall=(int)(heightScreen*0.03);
        ImageView icon_menu = Util.createImageViewCenterBottom(this,0,h_wall+adSize.getHeightInPixels(this),(int)(heightScreen*0.045*1260.0/170.0),(int)(heightScreen*0.045));
        layoutRoot.addView(icon_menu);

        Glide.with(this).load(Uri.parse("file:///android_asset/icon/icon_making5.png")).into(icon_menu);
        // Copies the preview video to the temp folder and opens the live wallpaper picker
        icon_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is rebuilt from source_link when the user taps, so the field assigned
                // further down is already set by then. A missing file makes the tap do nothing.
                String linkVideo=AppUtil.getPath_source_effect(source_link)+"/video.mp4";
                if(Util.checkExistFile(linkVideo))
                {
                    new CopyWall(linkVideo).execute();
                }
            }
        });
        // Must be set before the TextureView's surface arrives, because onSurfaceTextureAvailable
        // only loads video when source_link is non-null. The surface callback cannot fire before
        // onCreate returns.
        source_link=getIntent( ).getStringExtra("source_link");


        if(textureView!=null)  textureView=null;
        // The player is created before the TextureView, so it exists when the surface callback
        // calls loadMedia.
        this.createMediaPlayer();
        // Fills the card. The mockup is added afterwards, so it draws on top and frames the video.
        textureView=new TextureView(this);
        FrameLayout.LayoutParams lpVideo=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        lpVideo.gravity=Gravity.CENTER;
        textureView.setLayoutParams(lpVideo);
        cardView.addView(textureView);
        textureView.setSurfaceTextureListener(this);

        // Mockup frame: 71% of screen width wide and twice that high (18/9). At 1080 pixels wide
        // this is 766×1533, against a card of 756×1512.
        int size_frame=(int)(witdhScreen*0.71);
        int h_fame_mockup_top=(int)(heightScreen*0.0);
        ImageView layoutMockup=Util.createImageViewCenter(PreviewVideoWallPapertActivity.this,0,h_fame_mockup_top,size_frame,(int)(witdhScreen*0.71*18.0/9.0));
        Glide.with(PreviewVideoWallPapertActivity.this).load(Uri.parse("file:///android_asset/wallpaper/mockup6.png")).into(layoutMockup);
        cardView.addView(layoutMockup);

        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

    }

    /**
     * Stops and releases any existing player before replacing it, so the activity holds a single
     * native player.
     */
    private void createMediaPlayer()
    {
        if(mediaPlayer!=null)
        {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer=new MediaPlayer();

    }
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {


        // Kept in a field because loadMedia attaches this Surface to the player and refuses to run
        // without it.
        this.surface=new Surface(surface);
        if (source_link != null) {
            // Video path is the theme's effect folder plus "/video.mp4"; it is the same file the
            // menu icon copies.
            linkVideo=AppUtil.getPath_source_effect(source_link)+"/video.mp4";
            loadMedia(linkVideo);
        }

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
    private void loadMedia(String link) {
        // Without a surface there is nowhere to render, so the call is a no-op until
        // onSurfaceTextureAvailable has run.
        if(this.surface==null)
            return;

        try {
            allow_running=false;
            // reset returns the player to the idle state, which is the only state that accepts
            // setDataSource. This lets the same player be reloaded. prepare() is synchronous and
            // blocks the main thread until the file is parsed.
            mediaPlayer.reset();
            mediaPlayer.setSurface(surface);
            mediaPlayer.setDataSource(link);
            mediaPlayer.prepare();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer.setLooping(true);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    allow_running=true;

                }
            });


            // Volume zero on both channels, so the preview is silent.
            mediaPlayer.setVolume(0f,0f);
            mediaPlayer.setOnPreparedListener( new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {

                    mediaPlayer.start();

                    allow_running=true;
                }
            });
        } catch (Exception e) {
        }
    }



    /**
     * Builds a dialog from layout_rate in code, first dismissing any dialog still held, so only
     * one is open. The dialog contains an icon, a title text, a message, and an OK button.
     */
    public void showHuongdan() {
        try {
            if (guideDialog != null) {
                if (guideDialog.isShowing()) {
                    guideDialog.dismiss();
                }
                guideDialog = null;
            }
            guideDialog = new Dialog(this);
            guideDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


            guideDialog.setContentView(R.layout.layout_rate);
            guideDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            guideDialog.show();
            guideDialog.setCancelable(true);
            // This local layoutRoot is the dialog's root and shadows the activity field. Every
            // view added below goes into the dialog.
            FrameLayout layoutRoot=guideDialog.findViewById(R.id.layoutRoot);
            FrameLayout layoutHt=Util.createFrameCenter(this,0,0,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            layoutRoot.addView(layoutHt);
            // Dialog root is 50% by 70% of screen width, centred; on a 1080-wide screen that is
            // 540×756.
            FrameLayout.LayoutParams layoutParams3= new  FrameLayout.LayoutParams((int)(witdhScreen*0.5), (int)(witdhScreen*0.7));
            layoutParams3.gravity= Gravity.CENTER;
            layoutRoot.setLayoutParams(layoutParams3);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.parseColor("#1f1d1e"));
            layoutHt.setBackground(shape);
            layoutHt.setAlpha(1);

            int s_icon=(int)(heightScreen*0.075);
            int h_icon_top=(int)(heightScreen*0.08);

            ImageView iconTilt= Util.createImageViewCenterTop(this,0,h_icon_top,s_icon,s_icon);
            layoutRoot.addView(iconTilt);

            Glide.with(this).load(Uri.parse("file:///android_asset/icon_menu/tilt.png")).into(iconTilt);
            int w_text_top=(int)(witdhScreen*0.0);
            int h_text_top=(int)(heightScreen*0.01);
            TextView textHD=Util.createTextViewTopCenter(getApplicationContext(),w_text_top,h_text_top,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            Typeface myfont1 = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");
            Util.setTextAppearance(textHD,this,android.R.style.TextAppearance_Medium);

            textHD.setTextColor(Color.parseColor("#ffffff"));

            textHD.setTypeface(myfont1, Typeface.BOLD);
            textHD.setLetterSpacing(0.05f);

            layoutRoot.addView(textHD);

            FrameLayout line_dam=Util.createFrameBottomCenter(this,0,(int)(heightScreen*0.15),(int)(witdhScreen*0.75),(int)(heightScreen*0.0015));
            line_dam.setBackgroundColor(Color.parseColor("#ffffff"));


            TextView textContent=Util.createTextViewBottom(getApplicationContext(),(int)(witdhScreen*0.0),(int)(heightScreen*0.06),ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            textContent.setText("Tilt your decvice for live 3D preview");
            Util.setTextAppearance(textContent,this,android.R.style.TextAppearance_Small);
            textContent.setGravity(Gravity.CENTER);
            textContent.setLetterSpacing(0.05f);
            textContent.setTextColor(Color.parseColor("#ffffff"));
            layoutRoot.addView(textContent);
            textContent.setPadding((int)(heightScreen*0.03),(int)(heightScreen*0.03),(int)(heightScreen*0.03),(int)(heightScreen*0.03));

            // OK button is 12% by 3.5% of screen height, with a bottom margin of 5% of width. On a
            // 1080×2340 screen that is 280×81 with a 54-pixel margin.
            int w_size_bottom=(int)(heightScreen*0.12);
            int h_size_bottom=(int)(heightScreen*0.035);
            int margin_bottom=(int)(witdhScreen*0.05);
            FrameLayout layoutButtonOK=Util.createFrameBottomCenter(this,0,margin_bottom,w_size_bottom,h_size_bottom);
            layoutRoot.addView(layoutButtonOK);
            GradientDrawable shape1 = new GradientDrawable();
            shape1.setColor(Color.parseColor("#8338ec"));
            shape1.setCornerRadius((int)(witdhScreen*0.01));
            layoutButtonOK.setBackground(shape1);

            TextView textOK=Util.createTextViewCenter(getApplicationContext(),(int)(witdhScreen*0.0),(int)(heightScreen*0.0),ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

            textOK.setText("OK");
            Util.setTextAppearance(textOK,this,android.R.style.TextAppearance_Small);
            textOK.setGravity(Gravity.CENTER);
            textOK.setTypeface( textOK.getTypeface(), Typeface.BOLD);
            textOK.setLetterSpacing(0.09f);
            textOK.setTextColor(Color.parseColor("#ffffff"));
            layoutButtonOK.addView(textOK);

            layoutButtonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Saves the flag in the preferences file named after the package, which is
                        // separate from the default preferences used elsewhere in this activity.
                        // Errors while saving or dismissing are ignored.
                        final SharedPreferences settings = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                        settings.edit().putBoolean("huongdan_daxem", true).apply();
                        if(guideDialog!=null)  guideDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });

        } catch (Exception e) {
        }


    }
    /**
     * Must run before onCreate reads adSize. It computes the banner size, adds a bottom frame of
     * full screen width and exactly the banner height, then starts loading the ad from the AdMob
     * unit id in AppConst.
     */
    public void  loadAdViewBottomLayout()
{
    adSize=getAdSize( );
    FrameLayout layoutBottomAD=Util.createFrameBottom(this,0,(int)(heightScreen*0.0),witdhScreen,adSize.getHeightInPixels(this));
    layoutRoot.addView(layoutBottomAD);
    adView=new AdView(this);
    FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    adParams.gravity= Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    adView.setLayoutParams(adParams);
    adView.setAdUnitId(AppConst.id_baner_admob1);
    adView.setAdSize(adSize);
    layoutBottomAD.addView(adView);
    layoutBottomAD.setBackgroundColor(Color.parseColor("#131313"));
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);

    // Placeholder text added after the AdView, so it draws over it at half opacity, 2% of screen
    // height below the frame's top.
    TextView textAd=new TextView(this);
    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams2.gravity = Gravity.CENTER|Gravity.TOP ;
    layoutParams2.topMargin=(int)(heightScreen*0.02);
    textAd.setLayoutParams(layoutParams2);
    textAd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    textAd.setTypeface(textAd.getTypeface(), Typeface.NORMAL);
    textAd.setTextColor(Color.parseColor("#ffffff"));
    layoutBottomAD.addView(textAd);
    textAd.setText("Space for Ad. Loading Ad..");
    textAd.setAlpha(0.5f);
}

    /**
     * Converts the screen width from pixels to dp for the adaptive banner API. For example, 1080
     * pixels at density 2.75 gives 392.7, which is truncated to 392 dp. The returned size's height
     * depends on that width and the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Creates the top-anchored video container: 70% of screen width wide, 1% of screen height from
     * the top, and width ÷ 0.5 high. At 1080 pixels wide that is 756×1512. It also creates the
     * cardView that onCreate fills afterwards.
     */
    public void initLayoutVIDEOContain()
    {
        int h_fame=(int)(heightScreen*0.01);
        int size_frame=(int)(witdhScreen*0.7);
        layoutContainVideo=Util.createFrameTop(this,0,h_fame,size_frame,(int)(witdhScreen*0.7/0.5f));
        layoutRoot.addView(layoutContainVideo);

        cardView=new CardView(this);
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cardParams.gravity= Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        cardView.setLayoutParams(cardParams);
        // Corner radius is 9% of screen width (97 pixels at 1080) and elevation is 1%.
        cardView.setRadius((int)(witdhScreen*0.09));
        cardView.setElevation((int)(witdhScreen*0.01));
        layoutContainVideo.addView(cardView);

        String theme_name=getIntent().getStringExtra("source_link");

        String linkUrl =AppUtil.getURL_SEVER_ICON_LIB_THEME_ANIMATION(theme_name,"icon_theme.jpg");
        ImageView layoutLive=Util.createImageView(this,0,0,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        RequestOptions cropOptions = new RequestOptions();

        cropOptions.transform(new BlurTransformation(25,1),new CenterCrop());

        Glide.with(this).load(linkUrl).apply(cropOptions).into(layoutLive);

    }

    /**
     * Runs the copy on a background thread and opens the chooser on the main thread afterwards. As
     * an inner class it holds the activity. A failed copy is only printed, and the chooser still
     * opens.
     */
    public  class CopyWall extends AsyncTask<Void,Void,Void> {


        String link;
        public CopyWall(String link) {
            this.link = link;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            // Preselects GLWallpaperService in the system chooser. Passing KEY_SET_LIVE_WALLPAPER
            // means a successful set finishes this activity through onActivityResult.
            Intent tostart = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            tostart.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(context, GLWallpaperService.class));
            startActivityForResult(tostart, KEY_SET_LIVE_WALLPAPER);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Deletes the temp folder first so no earlier contents remain, then recreates the
            // folder tree so the destination directory exists for the copy.
            Util.deleteDir(new File(AppUtil.getPath_DataTemp()));
            AppUtil.createAllFolderIfNotExist();

            copyFile(new File( link), new File(AppUtil.getPath_DataTemp() + "/video.mp4"));

            return null;

        }
    }


    /**
     * Copies the whole file through FileChannel.transferTo, starting at position 0 and requesting
     * the source's full size in a single call. FileOutputStream creates or truncates dest.
     * IOExceptions are printed rather than thrown, so callers cannot tell whether the copy
     * succeeded.
     */
    public void copyFile(File source, File dest) {
        FileInputStream inStream = null;
        FileOutputStream outStream = null;
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inStream = new FileInputStream(source);
            outStream = new FileOutputStream(dest);
            inChannel = inStream.getChannel();
            outChannel = outStream.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (IOException ioe) {

            ioe.printStackTrace();
        } finally {
            // Closes both streams and both channels. A failure while closing is printed.
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (inChannel != null) {
                    inChannel.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
                if (outChannel != null) {
                    outChannel.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Detaches the surface before releasing the player, then clears the field so a repeated call
     * does nothing.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Releases the player and destroys the banner. adView is always assigned in onCreate through
     * loadAdViewBottomLayout.
     */
    @Override
    protected void onDestroy() {
        releaseMediaPlayer( );
        adView.destroy();
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Playback is not paused here; the player keeps its state until onDestroy releases it.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.set_menu, menu);
        // Hides the link entry when the item has no site, whether null or empty, so openBrowser is
        // only reachable with a non-empty site.
        if(catalogItem.getSite() == null || catalogItem.getSite().equals("")) {
            menu.findItem(R.id.set_menu_link).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.set_menu_set:
                setWallpaper();
                return true;
            case R.id.set_menu_link:
                Utils.openBrowser(context, catalogItem.getSite());
                return true;
            // The settings entry is consumed without any action.
            case R.id.set_menu_settings:
                return true;
            case R.id.set_menu_delete:
                deleteWallpaper();
                return true;
            default: return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Saves source_link under "background" in the default preferences before anything else, so the
     * value is stored even if the user then cancels. getWallpaperInfo returns null for a static
     * wallpaper, which is why it is checked for null.
     */
    private void setWallpaper() {
        boolean serviceRunning = false;
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        WallpaperInfo wallInfo = wallpaperManager.getWallpaperInfo();
        sharedPreferences.edit().putString("background", source_link).apply();
        // The service is matched by its fully qualified class name. When MyWallpaperService is
        // already the active wallpaper, only a toast is shown, because the new value is already
        // saved.
        if(wallInfo != null && wallInfo.getServiceName().equals("com.cyvotra.wallpaper.live.MyWallpaperService")) {
            serviceRunning = true;
        }
        if(serviceRunning) {
            Toast.makeText(context, R.string.set_alert_changed, Toast.LENGTH_SHORT).show();
        }
        else {
            new AlertDialog.Builder(this)
                    .setTitle("Change Wallpaper")
                    .setMessage(R.string.set_dialog_notzero_message)
                    .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            openLWSetterNew(context);
                        }
                    })
                    .setNegativeButton(R.string.common_cancel, null).show();
        }
    }

    /**
     * Opens the system chooser with MyWallpaperService preselected. Devices with no activity for
     * this intent get a long toast instead of a crash.
     */
    public void openLWSetterNew(Context context) {
        Intent tostart = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        tostart.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(context, MyWallpaperService.class));
        try {
            startActivityForResult(tostart, KEY_SET_LIVE_WALLPAPER);
        }
        catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.error_wpsetter, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed set from either chooser closes the preview; cancelling returns here
        // with the preview still running.
        if(requestCode == KEY_SET_LIVE_WALLPAPER && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * After confirmation, deletes the background folder that StorageHelper maps to the catalog
     * item's id, then closes the activity; cancelling changes nothing.
     */
    private void deleteWallpaper() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.set_dialog_delete_title)
                .setMessage(R.string.set_dialog_delete_message)
                .setPositiveButton(R.string.common_delete, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        StorageHelper.deleteFolder(StorageHelper.getBackgroundFolder(catalogItem.getId(), context));
                        finish();
                    }
                })
                .setNegativeButton(R.string.common_cancel, null).show();
    }

}
