package com.cyvotra.wallpaper.live;

/**
 * A preview of a live wallpaper; PreviewVideoWallPapertActivity only holds one.
 */
public class GLWallpaperPreview {
}
