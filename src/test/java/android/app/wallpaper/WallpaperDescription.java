package android.app.wallpaper;

/**
 * Host gap: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which the SDK 35
 * android-all jar lacks; without it the first WallpaperManager call fails to link.
 */
public final class WallpaperDescription {
}
