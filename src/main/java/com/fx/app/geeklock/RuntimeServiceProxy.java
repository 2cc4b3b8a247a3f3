/*
 * Client-side proxy that turns each IRuntimeService call into a Binder transaction on the wrapped
 * remote object. Every method obtains a request and a reply Parcel, writes the interface token,
 * writes its arguments, transacts with a fixed code, rethrows any remote exception found in the
 * reply, and recycles both Parcels in finally.
 */
package com.fx.app.geeklock;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class RuntimeServiceProxy implements IRuntimeService
{
  private IBinder remote;
  
  RuntimeServiceProxy(IBinder remote)
  {
    this.remote = remote;
  }
  
  public IBinder asBinder()
  {
    return remote;
  }
  
  public void configure(int param0, long param1, boolean param2, float param3, double param4, String param5)
      throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // The write order here must match the read order in RuntimeServiceStub case 4; the boolean
      // travels as an int, 1 for true and 0 for false.
      data.writeInterfaceToken("com.fx.app.geeklock.IRuntimeServiceAIDL");
      data.writeInt(param0);
      data.writeLong(param1);
      data.writeInt(param2 ? 1 : 0);
      data.writeFloat(param3);
      data.writeDouble(param4);
      data.writeString(param5);
      
      // Code 4 selects configure in the stub's switch; flags 0 makes this a blocking call that
      // waits for the reply.
      remote.transact(4, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public boolean isRunning()
      throws RemoteException
  {
    boolean _result = true;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.fx.app.geeklock.IRuntimeServiceAIDL");
      
      remote.transact(1, data, reply, 0);
      reply.readException();
      // Any nonzero int means running, matching the stub's 1/0 encoding.
      _result = reply.readInt() != 0;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
    return _result;
  }
  
  public void startRuntime()
      throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.fx.app.geeklock.IRuntimeServiceAIDL");
      
      remote.transact(2, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public void stopRuntime()
      throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.fx.app.geeklock.IRuntimeServiceAIDL");
      
      remote.transact(3, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
