/*
 * Receives a finished bitmap on whichever thread produced it.
 */
package com.fx.app.geeklock.wallpaper;

import android.graphics.Bitmap;

public interface BitmapCallback {
	public void onBitmapReady(Bitmap bitmap);
}
