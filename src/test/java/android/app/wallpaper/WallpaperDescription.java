/*
 * Test-only shim. Robolectric 4.18.1's ShadowWallpaperManager names this class, which Android
 * first has in SDK 36, in its fields and method signatures; on SDK 35 the shadow cannot be loaded
 * without it, and every WallpaperManager call fails. Nothing here is ever called.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
