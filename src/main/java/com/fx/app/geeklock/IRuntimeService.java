/*
 * Binder interface for querying, starting, stopping and configuring a runtime; the stub and proxy
 * below carry each call across processes.
 */
package com.fx.app.geeklock;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRuntimeService extends IInterface {
    boolean isRunning() throws RemoteException;

    void startRuntime() throws RemoteException;

    void stopRuntime() throws RemoteException;

    void configure(int sampleRate, long timeout, boolean enabled, float angle, double temp, String text)
            throws RemoteException;
}
