package com.fx.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers for the wallpaper loader: drawable to bitmap, blur, and a PNG cache in the app's
 * files dir.
 */
public class ImageUtils {

    /**
     * The blur runs on a copy this many times smaller, and the blurred copy keeps that size.
     */
    private static final int SCALE = 8;

    private static final int RADIUS = 4;

    /**
     * A drawable without a size of its own (a colour, a shape) is drawn on a single pixel. No
     * drawable (no system wallpaper to be had) gives no bitmap, and blur and saveBitmap pass that
     * on.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Three box-blur passes each way over a copy scaled down by SCALE; the source is left as is.
     */
    public static Bitmap blur(Bitmap source) {
        if (source == null) {
            return null;
        }
        int width = Math.max(source.getWidth() / SCALE, 1);
        int height = Math.max(source.getHeight() / SCALE, 1);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            blurRows(pixels, buffer, width, height);
            blurRows(buffer, pixels, height, width);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages each row over 2 * RADIUS + 1 pixels, repeating the edge pixels, and writes the rows
     * as columns of out, so a second call with width and height swapped blurs the columns and
     * turns the picture back.
     */
    private static void blurRows(int[] in, int[] out, int width, int height) {
        int window = RADIUS * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int c = in[row + Math.min(Math.max(i, 0), width - 1)];
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            for (int x = 0; x < width; x++) {
                out[x * height + y] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | b / window;
                int add = in[row + Math.min(x + RADIUS + 1, width - 1)];
                int sub = in[row + Math.max(x - RADIUS, 0)];
                a += (add >>> 24) - (sub >>> 24);
                r += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                b += (add & 0xff) - (sub & 0xff);
            }
        }
    }

    /**
     * A null bitmap removes what was saved under the name, so no stale copy outlives its source.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            context.deleteFile(name);
            return;
        }
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when nothing has been saved under the name yet.
     */
    public static Bitmap loadCachedBitmap(Context context, String name) {
        try (FileInputStream in = context.openFileInput(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
