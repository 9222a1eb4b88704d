/*
 * Gives requests to one store endpoint 5-second connect, read and write timeouts when their form
 * body carries a particular activity_id value; every other request goes on with the chain's own
 * timeouts. Only a form-encoded body with exactly the content type string shown is read; the body
 * is split into fields and checked for that value. A match swaps in a chain built with the shorter
 * timeouts before proceeding.
 */
package app.net;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class ActivityTimeoutInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            String url = request.url().encodedPath();
            if ("/api/frame/basic/store/v1/get".equals(url)) {
                Request copy = request.newBuilder().build();

                RequestBody body = copy.body();
                String contentType = body.contentType().toString();

                // The comparison is on the exact text, so a variant such as one with a space after
                // the semicolon is not checked and keeps the default timeouts.
                if("application/x-www-form-urlencoded;charset=UTF-8".equals(contentType)) {
                    Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    long contentLength = body.contentLength();
                    // The byte array is sized from contentLength, and the bytes are decoded with
                    // the platform default charset.
                    byte[] bytes = new byte[(int)contentLength];
                    buffer.read(bytes);
                    String param = new String(bytes);
                    // For a body of "a=1&activity_id=X", the fields are "a=1" and "activity_id=X",
                    // and the second splits into "activity_id" and "X", so X is compared with the
                    // literal.
                    String[] params = param.split("&");
                    if(params != null && params.length > 0) {
                        for(String tmp : params) {
                            if(tmp.contains("activity_id")) {
                                String[] keyValue = tmp.split("=");
                                if(keyValue != null && keyValue.length > 1 && "20230609163010".equals(keyValue[1])) {
                                    // 指定活动的请求超时时间设置为5s
                                    TimeUnit timeUnit = TimeUnit.SECONDS;
                                    // The shorter timeouts are set on tmpChain, which then
                                    // replaces chain for the later proceed call.
                                    Interceptor.Chain tmpChain = chain.withConnectTimeout(5, timeUnit).withReadTimeout(5, timeUnit).withWriteTimeout(5, timeUnit);
                                    request = tmpChain.request();
                                    chain = tmpChain;
                                    // The first matching field is enough, so any later fields are
                                    // not checked.
                                    break;
                                }
                            }
                        }
                    }
                }

            }
            // Proceeds with either the original chain or the chain with shorter timeouts,
            // whichever is held at this point.
            return chain.proceed(request);
    }
}
