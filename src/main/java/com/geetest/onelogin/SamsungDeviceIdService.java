/*
 * Client side of a Binder interface for reading a device ID from a system service. The proxy wraps
 * the remote IBinder, writes the interface descriptor into a request parcel, sends transaction
 * code 1 and reads back a string. The descriptor and code must match what the service expects.
 */
package com.geetest.onelogin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SamsungDeviceIdService extends IInterface {
    String getDeviceId() throws RemoteException;

    public abstract static class SamsungDeviceIdServiceStub extends Binder implements SamsungDeviceIdService {
        private static final String DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";
        /**
         * A flags value of 0 makes transact a blocking call that waits for the reply.
         */
        public static final int DEFAULT_FLAGS;

        static {
            DEFAULT_FLAGS = 0;
        }

        public static class SamsungDeviceIdServiceProxy implements SamsungDeviceIdService {
            public IBinder remote;

            public SamsungDeviceIdServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                int i =SamsungDeviceIdServiceStub.DEFAULT_FLAGS;
                // Both parcels come from the shared pool and are recycled in the finally block, so
                // they are returned even when transact or readException throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(SamsungDeviceIdServiceStub.DESCRIPTOR);
                    if (!this.remote.transact(1, obtain, obtain2, i)) {
                        i = SamsungDeviceIdServiceStub.DEFAULT_FLAGS;
                    }
                    // readException rethrows any exception the service wrote into the reply; the
                    // ID string is read only after it returns.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

    }
}
