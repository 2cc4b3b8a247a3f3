/*
 * Stand-in for the UMeng update SDK's update info (com.umeng.update.p). The stand-in never finds
 * an update, so none is ever made.
 */
package com.umeng.update;

public class p {
}
