/*
 * Stand-in for the UMeng social share listener (com.umeng.socialize.b.b.i): told when a share
 * starts (a) and when it ends (b).
 */
package com.umeng.socialize.b.b;

public interface i {
    void a();

    void b();
}
