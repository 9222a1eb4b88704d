/*
 * Binder client for a device-ID service with two calls on one remote object: transaction 1 returns
 * the ID as a string and transaction 3 returns whether the service is supported as an int. Each
 * call writes the interface descriptor, sends a blocking transaction with flags 0, lets
 * readException rethrow any error the service reported, and then reads the reply. Request and
 * reply parcels come from the shared pool and are recycled in finally blocks, even when a call
 * throws.
 */
package com.geetest.onelogin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ZuiDeviceIdService extends IInterface {
    String getDeviceId() throws RemoteException;

    boolean isSupported() throws RemoteException;

    public abstract static class ZuiDeviceIdServiceStub extends Binder implements ZuiDeviceIdService {
        private static final String DESCRIPTOR = "com.zui.deviceidservice.IDeviceidInterface";
        /**
         * Flags of 0 mean a blocking transaction that waits for the service's reply.
         */
        public static final int DEFAULT_FLAGS;

        static {
            DEFAULT_FLAGS = 0;
        }

        public static class ZuiDeviceIdServiceProxy implements ZuiDeviceIdService {
            public IBinder remote;

            public ZuiDeviceIdServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                int i = ZuiDeviceIdServiceStub.DEFAULT_FLAGS;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ZuiDeviceIdServiceStub.DESCRIPTOR);
                    if (!this.remote.transact(1, obtain, obtain2, i)) {
                        i = ZuiDeviceIdServiceStub.DEFAULT_FLAGS;
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean isSupported() throws RemoteException {
                boolean z = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ZuiDeviceIdServiceStub.DESCRIPTOR);
                    // Transaction code 3 is the support query; the code must match the service's
                    // own numbering for this interface.
                    if (!this.remote.transact(3, obtain, obtain2, ZuiDeviceIdServiceStub.DEFAULT_FLAGS)) {
                        int i = ZuiDeviceIdServiceStub.DEFAULT_FLAGS;
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

    }
}
