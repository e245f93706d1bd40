/*
 * Checks that each wallpaper service builds an engine whose MediaPlayer plays the expected video.
 * The player loops, stays muted and plays once the surface exists, and it pauses when the
 * wallpaper is hidden. GLWallpaperService plays the copy in temp data, while MyWallpaperService
 * plays the effect folder named by the background preference.
 */
package com.cyvotra.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import com.cyvotra.AppUtil;
import com.cyvotra.wallpaper.live.MyWallpaperService;
import com.cyvotra.wallpaper.video.GLWallpaperService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class WallpaperServicesTest {
    /**
     * Every MediaPlayer created during a test is appended here in creation order.
     */
    final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // The create listener hands over each new player, including ones the services make
        // internally that the test cannot reach otherwise.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * Creates the service's engine and its surface, and answers the player it made.
     */
    private MediaPlayer play(WallpaperService service, String video) {
        // The path must be registered before the engine sets it as a data source, or
        // ShadowMediaPlayer rejects it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        WallpaperService.Engine engine = service.onCreateEngine();
        // The engine's own surface holder is passed back, just as the system reports a new
        // surface.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        // The last player created is taken to be the one this engine made for its surface.
        MediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(video), shadowOf(player).getDataSource());
        assertTrue(player.isLooping());
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertTrue(player.isPlaying());
        // Hiding the wallpaper must pause the player; the test checks that playback stops.
        engine.onVisibilityChanged(false);
        assertFalse(player.isPlaying());
        return player;
    }

    @Test
    public void glWallpaperServicePlaysTheCopyInTempData() {
        play(Robolectric.setupService(GLWallpaperService.class), AppUtil.getPath_DataTemp() + "/video.mp4");
    }

    @Test
    public void myWallpaperServicePlaysTheStoredBackground() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("background", "city_lights").commit();
        play(Robolectric.setupService(MyWallpaperService.class), AppUtil.getPath_source_effect("city_lights") + "/video.mp4");
    }
}
