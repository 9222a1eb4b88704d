package app.net;

import java.util.Map;

import app.net.header.HeaderInterceptor;
import okhttp3.Request;
import app.session.SessionParams;

/**
 * Copies every entry of SessionParams.buildHeaders() onto the request as a header and then hands the
 * same map to addParams.
 */
public class CommonHeaderDecorator extends HeaderInterceptor {
    @Override
    public Request rewriteRequest(Request request) {
        Request.Builder builder = request.newBuilder();

        // getHeaders() is called twice here, once for the headers and once for the params.
        for (Map.Entry<String, String> entry : SessionParams.buildHeaders().entrySet()) {
            setHeader(builder, entry.getKey(), entry.getValue());
        }

        request = addParams(request, builder, SessionParams.buildHeaders());
        return request;
    }
}
