/*
 * Interface with no methods, accepted by PinCodeLayout.setListener.
 */
package com.fx.app.geeklock.plugins.locker.views;

public interface PinCodeEventListener {
}
