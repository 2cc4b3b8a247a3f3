/*
 * Stand-in for the UMeng update SDK's listener (com.umeng.update.l): hears an update check's
 * status and the update found, if any.
 */
package com.umeng.update;

public interface l {
    void a(int updateStatus, p updateInfo);
}
