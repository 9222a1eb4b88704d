/*
 * Error rule for failures that came from the transport rather than from a server answer. The toast
 * it shows depends on whether the device currently has a network.
 */
package app.login.rules;

import android.text.TextUtils;

import app.exception.ServerException;
import app.util.NetworkUtils;
import app.util.ToastUtils;

/**
 * Shared error rule: the request never reached the server. ExceptionHolder turns such a throwable
 * into a ServerException whose result code is the exception's simple class name.
 */
public class NetworkErrorRule extends ServerException {

    /**
     * Simple class names are compared exactly and with case, so a subclass whose simple name
     * differs is not matched.
     */
    private static final String[] NETWORK_ERRORS = {
            "UnknownHostException", "ConnectException", "SocketTimeoutException", "SocketException",
            "NoRouteToHostException", "SSLException", "InterruptedIOException"
    };

    @Override
    public boolean canHandle(ServerException cause) {
        // A linear scan that returns on the first equal name; a null result code matches none of
        // them.
        for (String name : NETWORK_ERRORS) {
            if (TextUtils.equals(name, cause.getResultCode())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void handle(ServerException cause) {
        // When a network is available, the toast says the request failed and to retry later; when
        // offline, it asks the user to check the connection.
        if (NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show("网络请求失败，请稍后重试");
        } else {
            ToastUtils.show("网络异常, 请检查网络连接后重试");
        }
    }
}
