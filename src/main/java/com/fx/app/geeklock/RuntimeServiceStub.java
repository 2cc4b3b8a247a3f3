/*
 * Service-side Binder that decodes incoming transactions by code and dispatches them to the
 * abstract IRuntimeService methods a subclass implements. The constructor registers this object
 * under the interface descriptor, which lets asInterface hand back the local object directly
 * within the same process and wrap the binder in a RuntimeServiceProxy otherwise.
 */
package com.fx.app.geeklock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RuntimeServiceStub extends Binder implements IRuntimeService
{

  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    switch (code)
    {
    case 1: 
      data.enforceInterface("com.fx.app.geeklock.IRuntimeServiceAIDL");
      
      boolean result = isRunning();
      reply.writeNoException();
      reply.writeInt(result ? 1 : 0);
      return true;
    case 2: 
      data.enforceInterface("com.fx.app.geeklock.IRuntimeServiceAIDL");
      startRuntime();
      reply.writeNoException();
      return true;
    case 3: 
      data.enforceInterface("com.fx.app.geeklock.IRuntimeServiceAIDL");
      stopRuntime();
      reply.writeNoException();
      return true;
    case 4: 
      data.enforceInterface("com.fx.app.geeklock.IRuntimeServiceAIDL");
      // Java evaluates arguments left to right, so the reads consume the Parcel in the same order
      // RuntimeServiceProxy wrote them, and the int is turned back into a boolean.
      configure(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(), data.readDouble(), data.readString());
      
      reply.writeNoException();
      return true;
    case INTERFACE_TRANSACTION: 
      reply.writeString("com.fx.app.geeklock.IRuntimeServiceAIDL");
      return true;
    }
    // Codes other than 1 to 4 and the descriptor query go to Binder's own handling.
    return super.onTransact(code, data, reply, flags);
  }
  
  public IBinder asBinder()
  {
    return this;
  }
  
  public RuntimeServiceStub()
  {
    attachInterface(this, "com.fx.app.geeklock.IRuntimeServiceAIDL");
  }
  
  public static IRuntimeService asInterface(IBinder obj)
  {
    if (obj == null) {
      return null;
    }
    IInterface iin = obj.queryLocalInterface("com.fx.app.geeklock.IRuntimeServiceAIDL");
    if ((iin != null) && ((iin instanceof IRuntimeService))) {
      return (IRuntimeService)iin;
    }
    return new RuntimeServiceProxy(obj);
  }
}
