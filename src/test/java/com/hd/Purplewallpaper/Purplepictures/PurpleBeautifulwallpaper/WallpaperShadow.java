package com.hd.Purplewallpaper.Purplepictures.PurpleBeautifulwallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The device's wallpaper, for the host. Robolectric 4.18.1's own shadow of WallpaperManager names
 * a class that SDK 35 lacks (android.app.wallpaper.WallpaperDescription) and fails to load there.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    static Bitmap wallpaper;

    @Implementation
    protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = BitmapFactory.decodeStream(data);
        return 1;
    }

    @Resetter
    public static void reset() {
        wallpaper = null;
    }
}
