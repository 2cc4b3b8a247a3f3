/*
 * Stand-in for the UMeng social share content for WeChat Moments
 * (com.umeng.socialize.weixin.media.CircleShareContent).
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.ShareContent;

public class CircleShareContent extends ShareContent {
}
