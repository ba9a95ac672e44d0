package android.app.wallpaper;

/**
 * Test host only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its signatures,
 * and the SDK 35 jar lacks it, so WallpaperManager would not load. Nothing uses it on SDK 35.
 */
public final class WallpaperDescription {
}
