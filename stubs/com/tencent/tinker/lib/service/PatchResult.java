// Stand-in for Tinker (com.tencent.tinker), which is not served here: the result of a patch run.
package com.tencent.tinker.lib.service;

import java.io.Serializable;

/**
 * Only two of the real result's fields; costTime and patchVersion are absent.
 */
public class PatchResult implements Serializable {
    public boolean isSuccess;
    public String rawPatchFilePath;

    @Override
    public String toString() {
        return "PatchResult{isSuccess=" + isSuccess + ", rawPatchFilePath=" + rawPatchFilePath + "}";
    }
}
