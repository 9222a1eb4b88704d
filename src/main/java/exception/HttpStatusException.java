/*
 * An IOException that also carries the HTTP status, host and path, so code catching IOException
 * can still read them through the getters.
 */
package exception;

import java.io.IOException;

/**
 * An HTTP answer with a status other than 200, raised inside the OkHttp chain (hence an
 * IOException) with the host and path of the request that got it.
 */
public class HttpStatusException extends IOException {

    private final int code;

    private final String host;

    private final String path;

    public HttpStatusException(int code, String message, String host, String path) {
        super(message);
        this.code = code;
        this.host = host;
        this.path = path;
    }

    public int getCode() {
        return code;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        // All four fields go into one line for logs.
        return "HttpStatusException{code=" + code + ", message='" + getMessage() + "', host='" + host
                + "', path='" + path + "'}";
    }
}
