/*
 * Robolectric tests of the video wallpaper preview screen. setUp writes a small fake video into
 * the ocean_waves effect folder and registers it with ShadowMediaPlayer. Each test then opens the
 * preview in one of two ways: by tapping the first row of the main list, or directly with a
 * CatalogItem intent whose site may be null. The tests check playback on the TextureView, the
 * image button that copies the video and opens the live wallpaper picker, the set, link and delete
 * menu items, and the tilt help dialog.
 */
package com.cyvotra.wallpaper;

import static com.cyvotra.AppTesting.clickable;
import static com.cyvotra.AppTesting.findAll;
import static com.cyvotra.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.TextureView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.cyvotra.AppTesting;
import com.cyvotra.AppUtil;
import com.cyvotra.R;
import com.cyvotra.newupdate.ListDesignSlideshowActivity;
import com.cyvotra.wallpaper.data.CatalogItem;
import com.cyvotra.wallpaper.live.MyWallpaperService;
import com.cyvotra.wallpaper.video.GLWallpaperService;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;


@RunWith(RobolectricTestRunner.class)
public class PreviewVideoWallPapertActivityTest {
    @Rule
    public final AppTesting.Server stub = new AppTesting.Server();
    Context context;
    String video;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The path is the ocean_waves effect folder plus /video.mp4; the tests expect this exact
        // string as the player's data source.
        video = AppUtil.getPath_source_effect("ocean_waves") + "/video.mp4";
        // Files.write does not create missing folders, so the parent folder has to exist first.
        new File(video).getParentFile().mkdirs();
        // These bytes are what buttonCopiesTheVideo reads back from the temp copy, which proves
        // the file was copied byte for byte.
        Files.write(new File(video).toPath(), "ocean video".getBytes());
        // ShadowMediaPlayer rejects a data source it has no media info for. MediaInfo(1000, 0)
        // gives a duration of 1000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * The preview as the main screen opens it for a wallpaper already on disk.
     */
    private PreviewVideoWallPapertActivity openFromMainScreen() throws Exception {
        ListDesignSlideshowActivity main = Robolectric.buildActivity(ListDesignSlideshowActivity.class).setup().get();
        // The rows arrive asynchronously, so this polls until the adapter reports more than four
        // rows before it taps one.
        waitFor(() -> findAll(main.getWindow().getDecorView(), android.widget.ListView.class).get(0).getCount() > 4);
        android.widget.ListView list = findAll(main.getWindow().getDecorView(), android.widget.ListView.class).get(0);
        // A null view with position 0 and id 0 fires the list's item click listener as a tap on
        // the first row would.
        list.performItemClick(null, 0, 0);
        Intent preview = shadowOf(main).getNextStartedActivity();
        // Clearing the record means a later getNextStartedActivity in the test sees only what the
        // preview itself starts.
        shadowOf(main).clearNextStartedActivities();
        return Robolectric.buildActivity(PreviewVideoWallPapertActivity.class, preview).setup().get();
    }

    /**
     * Unlike openFromMainScreen, this needs no list. The site passed here becomes the
     * CatalogItem's second argument, and null means the wallpaper has no site.
     */
    private PreviewVideoWallPapertActivity open(String site) {
        Intent intent = new Intent(context, PreviewVideoWallPapertActivity.class)
                .putExtra("source_link", "ocean_waves")
                .putExtra(PreviewVideoWallPapertActivity.EXTRA_CATALOG_ITEM, new CatalogItem("ocean_waves", site));
        return Robolectric.buildActivity(PreviewVideoWallPapertActivity.class, intent).setup().get();
    }

    @Test
    public void playsTheDownloadedVideoLoopingAndMutedOnceTheSurfaceComes() throws Exception {
        PreviewVideoWallPapertActivity activity = openFromMainScreen();
        TextureView textureView = findAll(activity.layoutRoot, TextureView.class).get(0);
        // Robolectric never makes a real surface, so the test fires the listener by hand; 100 by
        // 200 is an arbitrary size.
        textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 200);

        ShadowMediaPlayer player = shadowOf(activity.mediaPlayer);
        assertEquals(DataSource.toDataSource(video), player.getDataSource());
        assertTrue(activity.mediaPlayer.isLooping());
        // A left volume of 0 is how the test checks that playback is muted.
        assertEquals(0f, player.getLeftVolume(), 0f);
        // Playing is asserted only after the prepared callback is fired by hand, so playback is
        // expected to start from that callback.
        player.invokePreparedListener();
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void buttonCopiesTheVideoAndAsksThePickerForGLWallpaperService() throws Exception {
        PreviewVideoWallPapertActivity activity = openFromMainScreen();
        // The first clickable ImageView in the layout is taken as the set button.
        clickable(activity.layoutRoot, ImageView.class).get(0).performClick();
        // Copying the video finishes later, so the test waits until the picker request has been
        // started.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(context, GLWallpaperService.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The temp copy must hold the same bytes that setUp wrote.
        assertEquals("ocean video", new String(Files.readAllBytes(new File(AppUtil.getPath_DataTemp() + "/video.mp4").toPath())));
    }

    @Test
    public void menuSetStoresTheBackgroundAndAsksThePickerForMyWallpaperService() throws Exception {
        PreviewVideoWallPapertActivity activity = open(null);
        shadowOf(activity).clickMenuItem(R.id.set_menu_set);
        // The background preference is already stored when the menu item is clicked, before the
        // dialog's button is pressed.
        assertEquals("ocean_waves", PreferenceManager.getDefaultSharedPreferences(context).getString("background", null));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Draining the main looper lets the work posted by the positive button run, which starts
        // the picker.
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(new ComponentName(context, MyWallpaperService.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void menuSetOnlyToastsWhenMyWallpaperServiceIsAlreadyLive() throws Exception {
        // setWallpaperComponent checks this permission, so it is granted before MyWallpaperService
        // is made the live wallpaper.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(context).setWallpaperComponent(new ComponentName(context, MyWallpaperService.class));
        PreviewVideoWallPapertActivity activity = open(null);
        shadowOf(activity).clickMenuItem(R.id.set_menu_set);
        assertEquals(context.getString(R.string.set_alert_changed), ShadowToast.getTextOfLatestToast());
        // When the service is already live, only a toast is shown and no confirmation dialog
        // opens.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * The menu that the action bar shows.
     */
    private static Menu actionBarMenu(PreviewVideoWallPapertActivity activity) {
        // Idling first lets the menu be built and its visibility set before the items are read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    @Test
    public void linkIsHiddenWithoutASiteAndOpensTheSiteWithOne() throws Exception {
        // A wallpaper opened from the main list has no site, so the link item stays hidden.
        assertFalse(actionBarMenu(openFromMainScreen()).findItem(R.id.set_menu_link).isVisible());

        PreviewVideoWallPapertActivity activity = open("https://example.org/ocean");
        assertTrue(actionBarMenu(activity).findItem(R.id.set_menu_link).isVisible());
        shadowOf(activity).clickMenuItem(R.id.set_menu_link);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/ocean", browser.getDataString());
    }

    @Test
    public void menuDeleteRemovesTheFolderAndCloses() throws Exception {
        PreviewVideoWallPapertActivity activity = open(null);
        shadowOf(activity).clickMenuItem(R.id.set_menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the deletion and the finish that the dialog's button posts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(AppUtil.getPath_source_effect("ocean_waves")).exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tiltHelpOkStoresThatItWasSeen() throws Exception {
        PreviewVideoWallPapertActivity activity = open(null);
        // This is called directly, so the test does not depend on when the screen would show the
        // guide by itself.
        activity.showHuongdan();
        assertTrue(activity.guideDialog.isShowing());
        // The first clickable FrameLayout in the dialog's layout is taken as its OK button.
        android.widget.FrameLayout ok = clickable(activity.guideDialog.findViewById(R.id.layoutRoot), android.widget.FrameLayout.class).get(0);
        ok.performClick();
        // The flag is stored in the preferences file named after the package, not in the default
        // shared preferences that hold background.
        assertTrue(context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("huongdan_daxem", false));
        assertFalse(activity.guideDialog.isShowing());
    }
}
