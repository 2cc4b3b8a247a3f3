/*
 * Stand-in for the UMeng social share controller (com.umeng.socialize.b.f), which can't be had:
 * it takes the share's contents like the real one, but there is no share service, so opening the
 * share panel opens nothing and the log says so.
 */
package com.umeng.socialize.b;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.b.b.i;
import com.umeng.socialize.media.ShareContent;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class f {
    private String content;
    private String url;
    private final List<ShareContent> platforms = new ArrayList<>();

    /** The listener would hear a share start and end; no share ever starts. */
    public void a(i listener) {
    }

    /** The text shared where a platform has no content of its own. */
    public void a(String content) {
        this.content = content;
    }

    /** The link shared where a platform has no content of its own. */
    public void b(String url) {
        this.url = url;
    }

    /** The image shared where a platform has no content of its own; the log leaves it out. */
    public void a(UMImage image) {
    }

    /** One platform's own content. */
    public void a(ShareContent platformContent) {
        platforms.add(platformContent);
    }

    /** Would open the share panel. */
    public void a(Activity activity, boolean forceLogin) {
        Log.i("UmengShare", "No share service; share panel not opened for \"" + content + "\" "
                + url + " (" + platforms.size() + " platforms)");
    }
}
