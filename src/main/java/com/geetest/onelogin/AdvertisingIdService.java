/*
 * Defines a Binder client for a remote advertising-ID service. The nested proxy wraps an IBinder
 * and turns each interface call into one blocking transaction. Each call writes the service's
 * interface token and any arguments into a request parcel, then reads an exception marker and the
 * result from a reply parcel. Transaction codes are DEFAULT_CODE plus 1 for the ID and
 * DEFAULT_CODE plus 2 for the tracking flag, so they must match the order the remote side uses.
 */
package com.geetest.onelogin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {

    String getAdvertisingId() throws RemoteException;

    boolean setTrackingEnabled(boolean enabled) throws RemoteException;

    abstract class AdvertisingIdStub extends Binder implements AdvertisingIdService {

        public static final int DEFAULT_CODE = 0;

        public static class AdvertisingIdProxy implements AdvertisingIdService {

            /**
             * The remote binder every transaction goes through; it is also what asBinder hands
             * back.
             */
            public android.os.IBinder remote;

            public AdvertisingIdProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getAdvertisingId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // Flags 0 make this a two-way call that blocks until the remote side has
                    // filled the reply parcel; the code here is 0 + 1 = 1.
                    if (!this.remote.transact(DEFAULT_CODE + 1, data, reply, 0)) {
                        ;
                    }

                    // readException rethrows any exception the remote side wrote ahead of the
                    // result, so the string is read only after a successful call.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    // Both parcels come from Parcel.obtain's pool, and the finally block returns
                    // them even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean setTrackingEnabled(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // The boolean goes over the wire as an int: true is written as 1 and false as
                    // 0.
                    data.writeInt(enabled ? 1 : 0);
                    if (!this.remote.transact(DEFAULT_CODE + 2, data, reply, 0)) {
                        ;
                    }

                    reply.readException();
                    // The reply is decoded the same way, so any nonzero int counts as true.
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
