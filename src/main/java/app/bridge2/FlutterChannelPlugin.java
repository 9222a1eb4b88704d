package app.bridge2;

import pd.j_2;
import pd.k_2;

public class FlutterChannelPlugin implements id.a_2, k_2.c_2 {

    private k_2 channel;

    /**
     * Opens its own channel and passes the same binding to the shared HybridChannel.
     */
    @Override
    public void j(id.a_2.b_2 flutterPluginBinding) {
        channel = new k_2(flutterPluginBinding.b(), "sd_flutter_channel");
        channel.e(this);

        HybridChannel.getInstance().attach(flutterPluginBinding);
    }

    /**
     * Also tears down HybridChannel's channels, which every user of that singleton depends on.
     */
    @Override
    public void b(id.a_2.b_2 binding) {
        channel.e(null);

        HybridChannel.getInstance().detach();
    }

    @Override
    public void a(j_2 call, k_2.d_2 result) {
        if (call.a.equals("getPlatformVersion")) {
            result.a("Android " + android.os.Build.VERSION.RELEASE);
        } else {
            result.c();
        }
    }


}
