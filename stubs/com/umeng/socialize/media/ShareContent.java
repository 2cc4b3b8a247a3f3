/*
 * Stand-in for the common base of the UMeng social share contents (one per platform, see its
 * subclasses): the text, title, link and image to share.
 */
package com.umeng.socialize.media;

public abstract class ShareContent {
    String content;
    String title;
    String url;
    UMImage image;

    public void c(String content) {
        this.content = content;
    }

    public void a(String title) {
        this.title = title;
    }

    public void b(String url) {
        this.url = url;
    }

    public void a(UMImage image) {
        this.image = image;
    }
}
