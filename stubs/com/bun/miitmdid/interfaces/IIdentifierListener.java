// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which is not served here: the result callback.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
