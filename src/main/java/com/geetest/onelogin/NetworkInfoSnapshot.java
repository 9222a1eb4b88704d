/*
 * Copies the fields of a platform NetworkInfo, plus a caller-supplied capability string, into a
 * serializable value. Its toString gives a compact one-line form.
 */
package com.geetest.onelogin;

import android.net.NetworkInfo;

import java.io.Serializable;

public class NetworkInfoSnapshot implements Serializable {
    private boolean available;
    private String capability;
    private int subType;
    private String subTypeName;
    private String state;
    private int type;
    private String typeName;

    /**
     * With null input, fixed placeholders are stored. If a getter throws partway, the fields
     * already copied stay set and the rest keep Java defaults (0, false, null). The error is
     * logged, not thrown.
     */
    public NetworkInfoSnapshot(NetworkInfo networkInfo, String capability) {
        if (networkInfo == null) {
            this.type = 0;
            this.typeName = "(none)";
            this.subType = 0;
            this.subTypeName = "(none)";
            this.state = "UNKNOWN";
            this.available = false;
            this.capability = "UNKNOWN";
            return;
        }
        try {
            this.type = networkInfo.getType();
            this.typeName = networkInfo.getTypeName();
            this.subType = networkInfo.getSubtype();
            this.subTypeName = networkInfo.getSubtypeName();
            // The state enum is stored by its string form, so the snapshot never holds the
            // platform object.
            this.state = networkInfo.getState().toString();
            this.available = networkInfo.isAvailable();
            this.capability = capability;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public String toString() {
        // Short keys, for example {nt=1, ntn='WIFI', ...}; null strings print as null inside the
        // quotes.
        return "{nt=" + this.type + ", ntn='" + this.typeName + '\'' + ", nst=" + this.subType + ", nstn='" + this.subTypeName + '\'' + ", ns='" + this.state + '\'' + ", na=" + this.available + ", nc='" + this.capability + '\'' + '}';
    }
}
