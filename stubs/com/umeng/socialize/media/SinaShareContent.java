/*
 * Stand-in for the UMeng social share content for Sina Weibo
 * (com.umeng.socialize.media.SinaShareContent).
 */
package com.umeng.socialize.media;

public class SinaShareContent extends ShareContent {
}
