/*
 * Stand-in for the UMeng social share content for QZone
 * (com.umeng.socialize.media.QZoneShareContent).
 */
package com.umeng.socialize.media;

public class QZoneShareContent extends ShareContent {
}
