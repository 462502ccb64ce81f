/*
 * Binder interface for a remote device-id service. asInterface returns the in-process
 * implementation when the binder holds one, and otherwise wraps the binder in a proxy. The proxy
 * packs each call into a Parcel headed by the interface descriptor and sends it with transaction
 * code 1 for getDeviceId or 3 for isSupported. It then rethrows any exception the service wrote
 * back and reads the result. Both parcels are recycled in finally blocks.
 */
package app.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdInterface extends IInterface {
    abstract class DeviceIdInterfaceStub extends Binder implements DeviceIdInterface {
        // Returns the local implementation when available, otherwise a proxy to the remote service.
        public static DeviceIdInterface asInterface(IBinder iBinder) {
            // A null binder yields null rather than a proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
            // A local object that is not a DeviceIdInterface is treated like a remote one and gets
            // a proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof DeviceIdInterface)) {
                return new DeviceIdInterfaceProxy(iBinder);
            }
            return (DeviceIdInterface) queryLocalInterface;
        }

        private static class DeviceIdInterfaceProxy implements DeviceIdInterface {
            private IBinder remote;

            DeviceIdInterfaceProxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token lets the receiving stub check that the call targets the same
                    // interface descriptor.
                    data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    // Flag 0 makes a blocking call that waits for the reply.
                    remote.transact(1, data, reply, 0);
                    // Rethrows an exception reported by the service before the result is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                boolean supported = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    // The boolean arrives as an int, and any nonzero value means true.
                    if (reply.readInt() != 0) {
                        supported = true;
                    }
                    return supported;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }

    String getDeviceId() throws RemoteException;

    boolean isSupported() throws RemoteException;

}
