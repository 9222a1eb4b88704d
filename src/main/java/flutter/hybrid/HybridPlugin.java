package flutter.hybrid;

import android.os.Build;

import pd.j_2;
import pd.k_2;

/**
 * Plugin answering one method on the "sd_hybrid_base" channel.
 */
public class HybridPlugin implements id.a_2, k_2.c_2 {

    private k_2 channel;

    @Override
    public void j(id.a_2.b_2 flutterPluginBinding) {
        channel = new k_2(flutterPluginBinding.b(), "sd_hybrid_base");
        channel.e(this);
    }

    @Override
    public void a(j_2 call, k_2.d_2 result) {
        if (call.a.equals("getPlatformVersion")) {
            result.a("Android " + Build.VERSION.RELEASE);
        } else {
            // Any other method name gets the channel's not-implemented reply.
            result.c();
        }
    }

    @Override
    public void b(id.a_2.b_2 binding) {
        // Removes the handler so the detached binding is no longer called.
        channel.e(null);
    }
}
