/*
 * Reads an OUID from a system identity service. isSupported checks that a package is installed.
 * requestOuid binds to the service through ServiceBinder, whose callback hands the bound binder to
 * readOuid. getOuid turns that binder into an OuidInterface and asks it for the "OUID" id for the
 * given package name and signature. A null binder and any non-remote failure surface as
 * SdkException.
 */
package com.geetest.onelogin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public class OplusOuidProvider extends BaseOuidProvider {
    /**
     * May be null. isSupported and requestOuid then quietly do nothing useful.
     */
    public final Context context;
    public OplusOuidProvider(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public String getOuid(IBinder binder, String pkgName, String signature) throws RemoteException, SdkException {
        int transactionCode = OuidService.OuidServiceStub.TRANSACTION_CODE;
        OuidInterface service;
        if (binder == null) {
            service = null;
        } else {
            // A non-null local interface means the service object lives in this process and is
            // used directly. Otherwise a Proxy sends calls across the binder.
            IInterface localInterface = binder.queryLocalInterface("");
            if (localInterface != null && localInterface instanceof OuidService) {
                service = (OuidService) localInterface;
            } else {
                service = new OuidService.OuidServiceStub.Proxy(binder);
            }
        }
        // Only a null binder reaches this branch, because the other branch always assigns a
        // service.
        if (service == null) {
            throw new SdkException("");
        }
        return service.getId(pkgName, signature, "OUID");
    }

    @Override
    public boolean isSupported() {
        if (context == null) {
            return false;
        }
        try {
            // check has oplus ouid
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("", 0);
            // getPackageInfo throws when the package is absent. The catch logs that and reports
            // unsupported.
            return packageInfo != null;
        } catch (Exception ex) {
            ErrorLogger2.log(ex);
            return false;
        }
    }

    @Override
    public void requestOuid(PrecheckResult precheckResult) {
        // Without a context or a result holder the call returns without binding, so no id is
        // delivered.
        if (context == null || precheckResult == null) {
            return;
        }
        Intent intent = new Intent("action.com.oplus.stdid.ID_SERVICE");
        // The explicit component limits the intent to one service class instead of any handler of
        // the action.
        intent.setComponent(new ComponentName("", "com.oplus.stdid.IdentifyService"));
        ServiceBinder.bind(context, intent, precheckResult, new ServiceBinder.ServiceConnectionCallback() {
            @Override
            public String readId(IBinder service) throws SdkException, RemoteException {
                // get ouid
                try {
                    return OplusOuidProvider.this.readOuid(service);
                } catch (SdkException | RemoteException sdkException) {
                    throw sdkException;
                } catch (Exception ex) {
                    throw new SdkException(ex);
                }
            }
        });
    }
}
