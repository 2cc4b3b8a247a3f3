/*
 * Builds the activity the manifest names as launcher and waits until its RecyclerView has items
 * and every visible row shows a picture. It then draws the whole window into a bitmap, writes it
 * as a PNG and checks the item count. Native graphics mode with a 480×800 dp mdpi screen gives the
 * drawing real pixels at 480 by 800.
 */
package com.fx.app.jikem;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fx.app.AppTest;
import com.fx.app.jikem.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Starts the app as Android does: the Application (created by the host) starts its UI half, the
 * launcher entry of the manifest opens the first screen, whose deal list comes from the server
 * stand-in. Writes target/start-screen.png and prints what the list shows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartTest extends AppTest {

    @Test
    public void launcherShowsTheDealsOfTheServer() throws Exception {
        startServer();
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The class comes from the launch intent rather than from MainActivity directly, so the
        // test follows the manifest; the instanceof check then pins which screen it is.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(activity instanceof MainActivity);

        RecyclerView list = null;
        // Up to 10 s of wall time: each round idles the looper and looks the list up again,
        // leaving once items are shown with their pictures.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            idle();
            list = find(activity.getWindow().getDecorView(), RecyclerView.class);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                    && imagesShown(list)) break;
        }
        View decor = activity.getWindow().getDecorView();
        // The decor view's size after layout sets the bitmap size, 480 by 800 pixels at mdpi.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "start-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The newest page has 10 items; only the rows laid out as children are printed.
        assertEquals(10, list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.txt_title);
            TextView price = list.getChildAt(i).findViewById(R.id.txt_price);
            System.out.println("deal " + i + ": " + title.getText() + " | " + price.getText());
        }
    }

    /** The rows' pictures arrive over HTTP after the rows. */
    private static boolean imagesShown(RecyclerView list) {
        // With no child rows this returns true, which is why the caller also checks the item
        // count.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((ImageView) list.getChildAt(i).findViewById(R.id.img_img)).getDrawable() == null) return false;
        }
        return true;
    }
}
