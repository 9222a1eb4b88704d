// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which is not served here: the id holder.
package com.bun.miitmdid.interfaces;

/**
 * Only getOAID is declared here; the real interface also has isSupported, getVAID and getAAID.
 */
public interface IdSupplier {
    String getOAID();
}
