/*
 * Adapts a finished blur into a wallpaper change: it runs the caller's optional runnable first,
 * then records the chosen source type and value through the config triggers.
 */
package com.fx.app.geeklock.wallpaper;

import android.graphics.Bitmap;

class CallbackWrapper implements BitmapCallback {

	final WallpaperLoader loader;

	final Runnable runnable;

	final int type;

	final String value;

	CallbackWrapper(WallpaperLoader loader, Runnable runnable, int type, String value) {
		this.loader = loader;
		this.runnable = runnable;
		this.type = type;
		this.value = value;
	}

	@Override
	public void onBitmapReady(Bitmap bitmap) {
		// Both steps run on the thread that delivers the bitmap.
		if (this.runnable != null) {
			this.runnable.run();
		}

		this.loader.config.getTriggers().setKeyguardWallpaper(this.loader.context, this.type, this.value, null);
	}
}
