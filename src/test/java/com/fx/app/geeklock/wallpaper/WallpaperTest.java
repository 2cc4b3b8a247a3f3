/*
 * Opens the wallpaper fragment of the settings and checks three choices: a built-in drawable by
 * index, a picture picked through a content URI, and an unknown built-in name that falls back to
 * the system wallpaper. Each choice is verified through AppConfig's getters, the raw preferences,
 * the blurred cache file read by cached, and WallpaperLoader's current drawable. Blurring runs on
 * the loader's own thread, so awaitToast polls the main looper until the success toast appears.
 * Native graphics mode makes pixel values real enough to compare. DeviceWallpaper replaces the
 * wallpaper manager's shadow in one test so the desktop wallpaper can be read back.
 */
package com.fx.app.geeklock.wallpaper;

import android.app.Activity;
import android.app.Fragment;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fx.app.AppTest;
import com.fx.app.geeklock.activity.SettingsMainActivity;
import com.fx.app.geeklock.config.AppConfig;
import com.fx.app.geeklock.settings.WallpaperFragment;
import com.fx.app.jikem.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9: choosing the lock-screen wallpaper in the settings, and its blurred copy. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest extends AppTest {

    /**
     * Both fields are filled by openWallpaperScreen, which every test calls first.
     */
    private Activity activity;
    private WallpaperFragment fragment;

    @Test
    public void builtInWallpaperIsStoredBlurredAndShown() throws Exception {
        openWallpaperScreen();
        RecyclerView list = activity.findViewById(R.id.wallpaper_recycler_view);
        assertEquals(14, list.getAdapter().getItemCount());
        // Position 3 maps to source 1 with the name build_in_wallpaper_3.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        awaitToast();

        AppConfig config = AppConfig.getInstance();
        assertEquals(1, config.getKeyguardWallpaperSource());
        assertEquals("build_in_wallpaper_3", config.getKeyguardWallpaperValue());
        assertEquals(1, config.getPreferences(app()).getInt("config_keyguard_wallpaper_source", 0));
        assertEquals("build_in_wallpaper_3", config.getPreferences(app()).getString("config_keyguard_wallpaper_value", ""));
        Bitmap chosen = ((BitmapDrawable) app().getDrawable(R.drawable.build_in_wallpaper_3)).getBitmap();
        Bitmap blurred = cached();
        // The blurred copy is downscaled by eight in width.
        assertEquals(chosen.getWidth() / 8, blurred.getWidth());
        assertEquals(chosen.getPixel(0, 0), blurred.getPixel(blurred.getWidth() / 2, blurred.getHeight() / 2));
        Drawable current = WallpaperLoader.getInstance().getCurrentDrawable();
        assertTrue(((BitmapDrawable) current).getBitmap().sameAs(chosen));
    }

    @Test
    public void pickedPictureIsStoredAsUriWithItsEdgeSoftened() throws Exception {
        openWallpaperScreen();
        // The left half is black and the right half white, so the boundary sits at x = 80.
        Bitmap picture = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLACK);
        for (int y = 0; y < 160; y++) {
            for (int x = 80; x < 160; x++) {
                picture.setPixel(x, y, Color.WHITE);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/picked/1");
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(uri,
                () -> new ByteArrayInputStream(png.toByteArray()));

        activity.findViewById(R.id.settings_item_wallpaper_local_wallpaper).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        // The picker must be started with request code 100 for the result to be handled.
        assertEquals(100, picker.requestCode);
        shadow.receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        awaitToast();

        // Source 3 marks a picked picture, whose value is stored as the URI string.
        assertEquals(3, AppConfig.getInstance().getKeyguardWallpaperSource());
        assertEquals(uri.toString(), AppConfig.getInstance().getKeyguardWallpaperValue());
        Bitmap blurred = cached();
        // 160 / 8 = 20, the same one-eighth scale as for built-in wallpapers.
        assertEquals(20, blurred.getWidth());
        // At x = 0 it is fully black, at x = 10 it sits on the former boundary (80 / 8), and at x
        // = 19 it is fully white; a mid value at 10 shows the edge was softened.
        int black = Color.red(blurred.getPixel(0, 10));
        int edge = Color.red(blurred.getPixel(10, 10));
        int white = Color.red(blurred.getPixel(19, 10));
        assertTrue(black + " " + edge + " " + white, black < 30 && edge > 60 && edge < 195 && white > 225);
    }

    @Test
    @Config(shadows = DeviceWallpaper.class)
    public void unknownNameFallsBackToTheSystemWallpaperAndSensorSwitchIsStored() throws Exception {
        Bitmap desktop = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        desktop.eraseColor(Color.MAGENTA);
        // Set before the screen opens so the fallback has a desktop wallpaper to load.
        WallpaperManager.getInstance(app()).setBitmap(desktop);
        openWallpaperScreen();
        // The name points to no drawable, so the loader must use the system wallpaper instead.
        AppConfig.getInstance().getTriggers().setKeyguardWallpaper(app(), 1, "build_in_wallpaper_99", null);
        Drawable current = WallpaperLoader.getInstance().getCurrentDrawable();
        assertTrue(((BitmapDrawable) current).getBitmap().sameAs(desktop));

        View sensor = activity.findViewById(R.id.switch_keyguard_wallpaper_sensor_enable);
        // The sensor switch starts enabled; one click stores false.
        assertTrue(AppConfig.getInstance().isKeyguardWallpaperSensorEnabled());
        sensor.performClick();
        assertFalse(AppConfig.getInstance().isKeyguardWallpaperSensorEnabled());
        assertFalse(AppConfig.getInstance().getPreferences(app())
                .getBoolean("config_keyguard_wallpaper_sensor_enabled", true));
    }

    /** Opens the settings, taps the wallpaper row and lays the screen out. */
    private void openWallpaperScreen() {
        activity = Robolectric.buildActivity(SettingsMainActivity.class).setup().get();
        activity.findViewById(R.id.settings_item_wallpaper).performClick();
        idle();
        for (Fragment shown : activity.getFragmentManager().getFragments()) {
            if (shown instanceof WallpaperFragment) fragment = (WallpaperFragment) shown;
        }
        assertTrue(fragment.isVisible());
        View decor = activity.getWindow().getDecorView();
        // Laying out at 480 by 1600 makes the RecyclerView bind view holders, which
        // findViewHolderForAdapterPosition needs.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 1600);
    }

    /** The loader blurs on its own thread; the toast tells that the choice is done. */
    private static void awaitToast() throws InterruptedException {
        // Polls for up to ten seconds, running the main looper every 20 ms so the loader's result
        // can be posted.
        for (long end = System.currentTimeMillis() + 10000; !"设置成功".equals(ShadowToast.getTextOfLatestToast());
                Thread.sleep(20)) {
            assertTrue("no toast", System.currentTimeMillis() < end);
            idle();
        }
    }

    /** The blurred copy as the keyguard gets it: from the cache file, at once. */
    private Bitmap cached() {
        assertTrue(new File(app().getFilesDir(), "wallpapaer_blur.png").isFile());
        Bitmap[] blurred = new Bitmap[1];
        // The callback is expected to run before loadBlurred returns; otherwise the array stays
        // null.
        WallpaperLoader.getInstance().loadBlurred(bitmap -> blurred[0] = bitmap);
        return blurred[0];
    }

    /** The device's desktop wallpaper, which Robolectric keeps from setBitmap but never hands out. */
    @Implements(WallpaperManager.class)
    public static class DeviceWallpaper extends ShadowWallpaperManager {
        @Implementation
        protected Drawable getFastDrawable() {
            // getBitmap(FLAG_SYSTEM) returns the bitmap setBitmap stored, wrapped as a drawable.
            return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                    getBitmap(WallpaperManager.FLAG_SYSTEM));
        }
    }
}
