/*
 * Stand-in for the UMeng social share content for WeChat
 * (com.umeng.socialize.weixin.media.WeiXinShareContent).
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.ShareContent;

public class WeiXinShareContent extends ShareContent {
}
