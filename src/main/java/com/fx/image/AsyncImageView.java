package com.fx.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

/**
 * An ImageView that downloads its image off the main thread. Only the response for the last url
 * asked for is shown, since a recycled row may have moved on to another url meanwhile.
 */
public class AsyncImageView extends ImageView {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * The url last asked for; read and written on the main thread only.
     */
    String url;

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears the image at once; a null or empty url leaves it blank.
     */
    public void setImageUrl(String url) {
        this.url = url;
        setImageDrawable(null);
        if (!TextUtils.isEmpty(url)) {
            client.newCall(new Request.Builder().url(url).build()).enqueue(new ImageLoadCallback(this, url));
        }
    }
}
