package android.app.wallpaper;

/**
 * Test host only. Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its
 * method signatures; SDK 35's android-all lacks it, so WallpaperManager fails to load without it.
 */
public final class WallpaperDescription {
}
