/*
 * Receives PIN pad edits; at four characters, completion follows the change call.
 */
package com.fx.app.geeklock.plugins.locker.views;

public interface PinInputListener {
    void onPinChanged(String pin);
    
    /**
     * PIN输入完毕
     */
    void onPinCompleted(String pin);
}
