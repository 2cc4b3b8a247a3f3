/*
 * Loads the lock screen wallpaper from a resource name, a content URI or the system wallpaper, and
 * produces a blurred copy cached in a file. Decoding happens on the calling thread. Blurring and
 * saving run as BlurTask jobs on a single worker thread, which runs those jobs in submission
 * order. init must be called first, because getInstance returns null until then.
 */
package com.fx.app.geeklock.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.fx.app.geeklock.config.AppConfig;
import com.fx.app.geeklock.system.WallpaperHelper;
import com.fx.image.ImageUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class WallpaperLoader {
	private static WallpaperLoader instance = null;
	private Executor executor = Executors.newSingleThreadExecutor();
	Context context;
	AppConfig config;
	/**
	 * Shared with BlurTask, which writes this file, and with loadBlurred, which reads it.
	 */
	static String blurFileName = "wallpapaer_blur.png";

	public WallpaperLoader(Context context) {
		this.context = context;
		this.config = AppConfig.getInstance();
	}

	// type 1: drawable resource name, type 3: content uri; falls back to the system wallpaper
	private Drawable loadDrawable(int type, String value) {
		Drawable drawable = null;

		if (type == 1) {
			try {
				int id = this.context.getResources().getIdentifier(value, "drawable",
						this.context.getPackageName());
				// getIdentifier returns 0 when no drawable of that name exists, which leaves
				// drawable null for the fallback.
				if (id > 0) {
					drawable = this.context.getResources().getDrawable(id);
				}
			} catch (Exception e) {
			}
		} else if (type == 3) {
			Uri uri = Uri.parse(value);
			InputStream stream = null;
			try {
				stream = this.context.getContentResolver().openInputStream(uri);
				drawable = Drawable.createFromStream(stream, "");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
					}
				}
			}
		}
		if (drawable == null) {
			drawable = WallpaperHelper.getWallpaper(this.context);
		}
		return drawable;
	}

	public static WallpaperLoader getInstance() {
		return instance;
	}

	public static synchronized void init(Context context) {
		if (instance == null)
			instance = new WallpaperLoader(context);
	}

	private void blurAndStore(Drawable drawable, BitmapCallback callback) {
		executor.execute(new BlurTask(this, drawable, callback));
	}

	/**
	 * After blurring, the wrapper runs the runnable and stores the type and value as the new
	 * wallpaper source.
	 */
	public void load(int type, String value, Runnable runnable) {
		blurAndStore(loadDrawable(type, value), new CallbackWrapper(this, runnable, type, value));
	}

	public void loadBlurred(BitmapCallback callback) {
		Bitmap bitmap = ImageUtils.loadCachedBitmap(this.context, blurFileName);
		// With a null callback the cache is ignored and the current wallpaper is blurred again,
		// which still rewrites the file.
		if ((bitmap != null) && (callback != null))
			callback.onBitmapReady(bitmap);
		else
			blurAndStore(getCurrentDrawable(), callback);
	}

	/**
	 * Reads the source type and value from the app config on every call.
	 */
	public Drawable getCurrentDrawable() {
		return loadDrawable(this.config.getKeyguardWallpaperSource(),
				this.config.getKeyguardWallpaperValue());
	}

}
