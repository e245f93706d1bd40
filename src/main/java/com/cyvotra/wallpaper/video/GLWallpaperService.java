/*
 * Runs a wallpaper service whose engines play one video file on the wallpaper surface, looping and
 * muted. Each engine owns its MediaPlayer. The player is created when the surface appears, paused
 * and resumed as the wallpaper's visibility changes, and released when the surface or engine goes
 * away. Subclasses choose the file by overriding getVideoPath.
 */
package com.cyvotra.wallpaper.video;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.cyvotra.AppUtil;

/**
 * Live wallpaper that plays the copy of a video that the preview's button leaves in temp_data,
 * looping and muted, on the wallpaper's surface.
 */
public class GLWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        // Each engine gets its own player, so a preview and the active wallpaper can run side by
        // side.
        return new VideoEngine();
    }

    /**
     * The video this wallpaper plays.
     */
    protected String getVideoPath() {
        // Points at the temporary copy; subclasses override this to play a stored wallpaper
        // instead.
        return AppUtil.getPath_DataTemp() + "/video.mp4";
    }

    class VideoEngine extends Engine {
        MediaPlayer mediaPlayer;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Frees any player left from an earlier surface before making a new one.
            releaseMediaPlayer();
            mediaPlayer = new MediaPlayer();
            try {
                // The surface must be set before prepare, so the video draws onto the wallpaper.
                mediaPlayer.setSurface(holder.getSurface());
                mediaPlayer.setDataSource(getVideoPath());
                mediaPlayer.setLooping(true);
                // Both channels at zero keep the wallpaper silent.
                mediaPlayer.setVolume(0f, 0f);
                // prepare blocks until the file is ready and throws if it cannot be read.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                Log.e("GLWallpaperService", "can't play " + getVideoPath(), e);
                // After a failure the player is null, so later visibility changes do nothing and
                // the wallpaper stays blank.
                releaseMediaPlayer();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // Nothing to do when no player was set up or playback failed.
            if (mediaPlayer == null) {
                return;
            }
            if (visible) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // The player is released before the surface goes away, so it never draws to a
            // destroyed surface.
            releaseMediaPlayer();
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            releaseMediaPlayer();
            super.onDestroy();
        }

        private void releaseMediaPlayer() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                // Setting the field to null makes a second release call do nothing.
                mediaPlayer = null;
            }
        }
    }
}
