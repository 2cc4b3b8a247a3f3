/*
 * Stand-in for the UMeng social share content for QQ
 * (com.umeng.socialize.media.QQShareContent).
 */
package com.umeng.socialize.media;

public class QQShareContent extends ShareContent {
}
