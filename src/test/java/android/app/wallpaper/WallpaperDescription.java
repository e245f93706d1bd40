package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its fields and
 * methods, so on SDK 35, which lacks it, WallpaperManager cannot load. This empty class lets it
 * load; nothing here calls it.
 */
public final class WallpaperDescription {
}
