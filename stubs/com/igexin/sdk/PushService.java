// Stand-in for the Getui push SDK (com.igexin.sdk), which is not served here: the push service the
// app subclasses. No push connection exists here, so it binds nothing and keeps no work.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
