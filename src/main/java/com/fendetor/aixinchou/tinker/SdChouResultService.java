/*
 * Handles the result of a Tinker patch run. It logs the result and kills the Tinker patch service
 * process. It then posts a toast on the main looper saying whether patching succeeded. On success
 * it deletes the raw patch file, and if the inherited checkIfNeedKill check asks for a restart, it
 * calls restartApp only while TinkerRestartHelper reports the app in the background. Otherwise the
 * log notes that the patch loads on the next start. A failed result gets the toast and nothing
 * more.
 */
package com.fendetor.aixinchou.tinker;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fendetor.aixinchou.splash.SplashActivity;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;

import java.io.File;

public class SdChouResultService extends DefaultTinkerResultService {
    @Override
    public void onPatchResult(final PatchResult result) {
        // A null result is only logged, with no toast, cleanup or restart.
        if (result == null) {
            TinkerLog.e("Tinker.SampleResultService", "SampleResultService received null result!!!!");
            return;
        }
        TinkerLog.i("Tinker.SampleResultService", "SampleResultService receive result: %s", result.toString());

        //first, we want to kill the recover process
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());
        final SdChouResultService sdChouResultService = SdChouResultService.this;

        // A Handler on the main looper is used so the toast is shown from the main thread whatever
        // thread runs this callback.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (result.isSuccess) {
                    Toast.makeText(sdChouResultService.getApplicationContext(), "patch success, please restart process", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(sdChouResultService.getApplicationContext(), "patch fail, please check reason", Toast.LENGTH_LONG).show();
                }
            }
        });

        // on success, delete the raw patch file and restart if needed
        if (result.isSuccess) {
            deleteRawPatchFile(new File(result.rawPatchFilePath));

            if (checkIfNeedKill(result)) {
                if (TinkerRestartHelper.isAppBackground()) {
                    restartApp();
                } else {
                    TinkerLog.i("Tinker.SampleResultService", "app is foreground now, the patch loads on the next start");
                }
            } else {
                // Per this log line, the check returns false when the new patch version is already
                // installed, so no restart is needed.
                TinkerLog.i("Tinker.SampleResultService", "I have already install the newly patch version!");
            }
        }
    }

    /**
     * Schedules the splash screen through an alarm and kills the current process.
     */
    private void restartApp() {
        TinkerLog.i("Tinker.SampleResultService", "app is background now, i can kill quietly");
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
        AlarmManager mgr = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // The alarm fires 500 ms after the current wall-clock time to open SplashActivity, so the
        // app comes back in a new process after the kill below.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, pendingIntent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
