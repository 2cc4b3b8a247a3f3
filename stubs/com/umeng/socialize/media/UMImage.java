/*
 * Stand-in for the UMeng social share image (com.umeng.socialize.media.UMImage): the image to
 * share, given by its URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
