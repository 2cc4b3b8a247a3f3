package com.fx.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Decodes the image on OkHttp's thread and hands it to the main thread, whether or not the view
 * is attached at that moment.
 */
class ImageLoadCallback implements Callback {

    final AsyncImageView view;
    final String url;

    ImageLoadCallback(AsyncImageView view, String url) {
        this.view = view;
        this.url = url;
    }

    /**
     * The view stays blank.
     */
    @Override
    public void onFailure(Request request, IOException e) {
        Log.w("AsyncImageView", "cannot load " + url, e);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        Bitmap bitmap;
        try {
            bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
        } finally {
            response.body().close();
        }
        if (bitmap != null) {
            new Handler(Looper.getMainLooper()).post(new ImageShowTask(this, bitmap));
        }
    }
}
