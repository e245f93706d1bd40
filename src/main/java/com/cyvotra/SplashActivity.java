/*
 * Holds the launch screen for a fixed countdown, then decides where to go. onCreate styles the
 * system bars, registers ad test devices, stores the real screen size in statics and shows the
 * icon; the timer is started partway through that sequence. When the timer ends, a boolean in the
 * package-named preferences file picks the route. The first run sets it and opens the main screen
 * at once. Later runs hand control to MyApplication.showAdIfAvailable, whose completion callback
 * opens it.
 */
package com.cyvotra;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.cyvotra.newupdate.ListDesignSlideshowActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Splash screen that shows the app icon for a few seconds, then opens the main screen,
 * showing an app open ad first on every launch after the first one.
 */
public class SplashActivity extends Activity {

  private static final String LOG_TAG = "SplashActivity";
  /**
   * In seconds; createTimer turns 4 into a 4000 ms countdown that ticks every 1000 ms.
   */
  private static final long COUNTER_TIME = 4;
  private long secondsRemaining;
  private CountDownTimer countDownTimer;
  /**
   * Static so other screens can read them after onCreate. On API 17 and up they come from the real
   * metrics, which are not reduced by the system bars.
   */
  public static int witdhScreen, heightScreen;
  FrameLayout layoutRoot;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A failure while styling the window is printed, and the splash carries on.
    try {
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        // Do something for lollipop and above versions
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// finally change the color

        window.setStatusBarColor(Color.parseColor("#151516"));
        window.setNavigationBarColor(Color.parseColor("#151516"));
      }

    }
    catch (Exception e){
      e.printStackTrace();
    }
    // Ad requests made from the listed device are served as test requests; the setting applies to
    // the whole process.
    List<String> testDeviceIds = Arrays.asList("9B3D9C2216A1156FBBCF7A99052F4DA8");
    RequestConfiguration configuration =
            new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
    MobileAds.setRequestConfiguration(configuration);

    setContentView(R.layout.activity_met2);
    Display display = getWindowManager().getDefaultDisplay();

    // Portrait is forced on every SDK level except API 26.
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
      DisplayMetrics metrics = new DisplayMetrics();
      display.getRealMetrics(metrics);
      witdhScreen = metrics.widthPixels; heightScreen =metrics.heightPixels;
    } else{
      witdhScreen = display.getWidth(); heightScreen = display.getHeight();
    }
    createTimer(COUNTER_TIME);
    layoutRoot=findViewById(R.id.main_content);
    layoutRoot.setBackgroundColor(Color.parseColor("#000000"));

    ImageView mImageView = new ImageView(this);
    // The icon is a square 12% of the real screen height, e.g. 288 px on a 2400 px screen.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            (int)(heightScreen * 0.12),
            (int)(heightScreen * 0.12));
    layoutParams.gravity = Gravity.CENTER;
    mImageView.setLayoutParams(layoutParams);
    layoutRoot.addView(mImageView);
    // Glide loads the PNG from the app's assets folder through the android_asset file URI.
    Uri uri= Uri.parse("file:///android_asset/" + "icon/icon_a.png");
    Glide.with(SplashActivity.this)
            .load(uri).into(mImageView);
  }

  private void createTimer(long seconds) {
    countDownTimer =
            new CountDownTimer(seconds * 1000, 1000) {
              @Override
              public void onTick(long millisUntilFinished) {
                // Rounds up to the whole seconds left: 2500 ms remaining gives 2 + 1 = 3.
                secondsRemaining = ((millisUntilFinished / 1000) + 1);
              }

              @Override
              public void onFinish() {
                SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                // The key holds true once a launch has been recorded; a missing key counts as a
                // first launch.
                boolean launchedBefore = sharedPreferences.getBoolean("first", false);

                if (!launchedBefore){
                  // apply saves in the background; the first launch never reaches the ad path.
                  sharedPreferences.edit().putBoolean("first", true).apply();
                  startMainActivity();

                }else {


                  secondsRemaining = 0;

                  // Show the app open ad.
                  Application application = getApplication();

                  // If the application is not an instance of MyApplication, log an error message and
                  // open the main screen without showing the app open ad.
                  if (!(application instanceof MyApplication)) {
                    Log.e(LOG_TAG, "Failed to cast application to MyApplication.");
                    startMainActivity();
                    return;
                  }

                  ((MyApplication) application).showAdIfAvailable(
                          SplashActivity.this,
                          new MyApplication.OnShowAdCompleteListener() {
                            @Override
                            public void onShowAdComplete() {

                              startMainActivity();
                            }
                          });
                }
              }
            };
    countDownTimer.start();
  }

  /** Opens the main screen in place of the splash. */
  public void startMainActivity() {
    // finish removes the splash, so back from the main screen does not return here.
    startActivity(new Intent(this, ListDesignSlideshowActivity.class));
    finish();
  }

  @Override
  protected void onDestroy() {
    // A splash that is closed or recreated before the timer ends opens nothing.
    countDownTimer.cancel();
    super.onDestroy();
  }
}
