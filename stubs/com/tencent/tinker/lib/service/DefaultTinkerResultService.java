// Stand-in for Tinker (com.tencent.tinker), which is not served here: the service that receives a
// patch result (extra "result_extra", a PatchResult) and hands it to onPatchResult. No Tinker
// loader runs here, so no patch is ever loaded in this process.
package com.tencent.tinker.lib.service;

import android.app.IntentService;
import android.content.Intent;

import java.io.File;

public class DefaultTinkerResultService extends IntentService {
    public static final String RESULT_EXTRA = "result_extra";

    public DefaultTinkerResultService() {
        super("TinkerResultService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        onPatchResult((PatchResult) intent.getSerializableExtra(RESULT_EXTRA));
    }

    /**
     * This does nothing here; the real default kills the patch process and deletes the raw patch
     * on success.
     */
    public void onPatchResult(PatchResult result) {
    }

    public void deleteRawPatchFile(File rawFile) {
        if (rawFile != null && rawFile.isFile()) {
            rawFile.delete();
        }
    }

    /** True when the process must restart to load the patch: no patch is loaded in this process. */
    public boolean checkIfNeedKill(PatchResult result) {
        return result != null && result.isSuccess;
    }
}
