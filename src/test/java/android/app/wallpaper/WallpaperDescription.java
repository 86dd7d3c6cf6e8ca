// Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class, which the SDK 35 jar
// lacks; without it the first WallpaperManager call throws NoClassDefFoundError.
package android.app.wallpaper;

/**
 * Left empty, since the class only has to exist for linking to succeed.
 */
public class WallpaperDescription {
}
