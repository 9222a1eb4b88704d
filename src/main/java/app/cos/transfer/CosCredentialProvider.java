/*
 * Supplies temporary COS session credentials to the Tencent COS SDK for one upload type, which is
 * set in the constructor. When the SDK asks for new credentials, fetchNewCredentials requests a
 * secret through the "cosapi/auth" route with that type. It parses the returned JSON with Gson
 * into one of three secret classes and wraps the secret's id, key, session token and time window
 * in SessionQCloudCredentials. The parsed secret stays in a field, so getImageHost can later read
 * the image host from the last general secret.
 */
package app.cos.transfer;

import android.util.Log;

import com.google.gson.Gson;
import com.zenvotia.module.cosapi.model.CosTempSecret;
import com.zenvotia.module.cosapi.model.CosTempSecretAudioDoctor;
import com.zenvotia.module.cosapi.model.CosTempSecretSdbao;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import app.navigation.ResultCallback;
import app.router2.Router;

public class CosCredentialProvider extends BasicLifecycleCredentialProvider {

    /**
     * Last secret parsed for any type outside the three special ones, and the only source
     * getImageHost reads from.
     */
    CosTempSecret tempSecret;
    /**
     * Filled by both the "image-sdbao" and "agent_private" branches, which parse the same JSON
     * shape into the same class.
     */
    CosTempSecretSdbao sdbaoSecret;
    CosTempSecretAudioDoctor audioDoctorSecret;
    /**
     * Sent as the route's "type" parameter and used to pick the branch and the secret class.
     */
    String type;

    public CosCredentialProvider(String type) {
        this.type = type;
    }

    /**
     * Returns "" until a general-type secret has been parsed, and for the three special types,
     * since only tempSecret carries the host.
     */
    public String getImageHost() {
        if (tempSecret != null) {
            return tempSecret.getCfImagHost();
        }
        return "";
    }

    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {

        // Temporary credentials are requested from the "cosapi/auth" route for the current type
        if ("doctor-audio".equals(type)) {
            Router.getInstance().getRoute("cosapi/auth").putString("type", type).startWithCallback(new ResultCallback<String>() {
                @Override
                public void onResult(String ret) {
                    Gson gson = new Gson();
                    audioDoctorSecret = gson.fromJson(ret, CosTempSecretAudioDoctor.class);

                }

            });

            // Integer division by 1000 turns the millisecond clock into whole seconds, e.g. 5,250
            // ms becomes 5. The end of the window is the server's expiredTime.
            long startTime = System.currentTimeMillis() / 1000;
            Log.e("CustomCredential", "startTime = " + startTime);
            // The field read here is the one the callback above assigns, so the callback has to
            // have run by the time startWithCallback returns.
            return new SessionQCloudCredentials(
                    audioDoctorSecret.getCredentials().getTmpSecretId(),
                    audioDoctorSecret.getCredentials().getTmpSecretKey(),
                    audioDoctorSecret.getCredentials().getSessionToken(),
                    startTime,
                    audioDoctorSecret.getExpiredTime()
            );

        } else if ("image-sdbao".equalsIgnoreCase(type)) {
            Router.getInstance().getRoute("cosapi/auth").putString("type", type).startWithCallback(new ResultCallback<String>() {
                @Override
                public void onResult(String ret) {
                    Gson gson = new Gson();
                    sdbaoSecret = gson.fromJson(ret, CosTempSecretSdbao.class);

                }

            });

            long startTime = System.currentTimeMillis() / 1000;
            Log.e("CustomCredential", "startTime = " + startTime);
            return new SessionQCloudCredentials(
                    sdbaoSecret.getCredentials().getTmpSecretId(),
                    sdbaoSecret.getCredentials().getTmpSecretKey(),
                    sdbaoSecret.getCredentials().getSessionToken(),
                    startTime,
                    sdbaoSecret.getExpiredTime()
            );

        } else if ("agent_private".equalsIgnoreCase(type)) {
            Router.getInstance().getRoute("cosapi/auth").putString("type", type).startWithCallback(new ResultCallback<String>() {
                @Override
                public void onResult(String ret) {
                    Gson gson = new Gson();
                    sdbaoSecret = gson.fromJson(ret, CosTempSecretSdbao.class);

                }

            });

            long startTime = System.currentTimeMillis() / 1000;
            Log.e("CustomCredential", "startTime = " + startTime);
            return new SessionQCloudCredentials(
                    sdbaoSecret.getCredentials().getTmpSecretId(),
                    sdbaoSecret.getCredentials().getTmpSecretKey(),
                    sdbaoSecret.getCredentials().getSessionToken(),
                    startTime,
                    sdbaoSecret.getExpiredTime()
            );

        } else {

            Router.getInstance().getRoute("cosapi/auth").putString("type", type).startWithCallback(new ResultCallback<String>() {
                @Override
                public void onResult(String ret) {
                    Gson gson = new Gson();
                    tempSecret = gson.fromJson(ret, CosTempSecret.class);

                }

            });

            Log.i("zl", "===QCloudLifecycleCredentials==" + (tempSecret != null) + ",  type = " + type);

            // Unlike the special branches, both ends of the time window come from the server
            // secret, converted with Long.valueOf.
            return new SessionQCloudCredentials(tempSecret.getTmpSecretId(),
                    tempSecret.getTmpSecretKey(),
                    tempSecret.getSessionToken(),
                    Long.valueOf(tempSecret.getStartTime()),
                    Long.valueOf(tempSecret.getExpiredTime()));
        }


    }

}
