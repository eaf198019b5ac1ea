// Stand-in for the Android 16 (API 36) framework class android.app.wallpaper.WallpaperDescription, absent
// from the SDK 35 android-all jar: Robolectric 4.18.1's ShadowWallpaperManager names it in a method
// signature, so WallpaperManager can't initialise under SDK 35 without it. Never used by the app.
package android.app.wallpaper;

/**
 * Empty, because only the class name has to resolve; no member is ever called.
 */
public final class WallpaperDescription {
}
