/*
 * Turns the raw content of a finished network call into a JSON result and delivers it to the
 * listeners for that request. Each post or send method first drops the call when the request is
 * canceled. It then builds a success, error or raw response through EventReporter and passes it to
 * onSuccess or onFailure. Both of those cancel the stored request's Future before notifying the
 * listeners.
 */
package com.geetest.onelogin;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

import com.geetest.onelogin.listener.ListenerNotifier;

public class SessionManager {

    private final Handler handler;

    private final SessionData request;

    public SessionManager(Handler handler, SessionData request) {
        super();
        this.handler = handler;
        this.request = request;
    }

    public void setAppContext(Context context) {
        // Keeps the application context rather than the context passed in, so an Activity passed
        // here is not retained. getAppContext returns null until this is called.
        this.appContext = context.getApplicationContext();
    }

    public Handler getHandler() {
        return handler;
    }

    public SessionData getRequest() {
        return request;
    }

    public void postRequest(SessionData request, String content, String ak){
        if (request.isCanceled()) {
            Logger.debug("request is canceled");
            return;
        }
        JSONObject e = EventReporter.parseJson(ak);
        JSONObject result = EventReporter.buildResponse(content, request, e);
        onSuccess(request, result, true);
    }

    public void sendGet(SessionData request, String content, String ak) {
        if (request.isCanceled()) {
            Logger.debug("request is canceled");
            return;
        }
        JSONObject e = EventReporter.parseJson(ak);
        JSONObject result = EventReporter.buildErrorResponse(content, request, e);
        // The boolean flag is handed to the listener unchanged, independent of which callback
        // receives the result.
        onFailure(request, result, false);
    }

    private Context appContext;

    public Context getAppContext() {
        return appContext;
    }

    public void postJson(SessionData request, String content, String ak){
        if (request.isCanceled()) {
            Logger.debug("request is canceled");
            return;
        }
        JSONObject obj;
        try {
            // ak is first parsed as JSON directly; EventReporter.parseJson handles it only if that
            // parse throws.
            obj = new JSONObject(ak);
        } catch (JSONException e) {
            obj = EventReporter.parseJson(ak);
        }
        JSONObject result = EventReporter.buildResponse(content, request, obj);
        onSuccess(request, result, true);
    }

    public void postEncoded(SessionData request, String content, String ak){
        if (request.isCanceled()) {
            Logger.debug("request is canceled");
            return;
        }
        JSONObject e = EventReporter.parseJson(ak);
        JSONObject result = EventReporter.buildResponse(content, request, e);
        onFailure(request, result, true);
    }

    public void sendRequest(SessionData request, String url, JSONObject params, boolean success){
        if (request.isCanceled()) {
            Logger.debug("request is canceled");
            return;
        }
        JSONObject result;
        if (success){
            result = EventReporter.buildResponse(url, request, params);
        } else {
            result = EventReporter.buildErrorResponse(url, request, params);
        }
        // Always reported through onSuccess; success only picks the response builder and is
        // forwarded as the flag.
        onSuccess(request, result, success);
    }

    public void cancel() {
        cancelFuture();
    }

    public void cancelFuture() {
        // Acts on the request given to the constructor, not the one passed to onSuccess or
        // onFailure. cancel(true) interrupts the task if it is running, and a null or already
        // cancelled Future is left alone.
        Future<?> f = request.getFuture();
        if (f != null && !f.isCancelled()) {
            f.cancel(true);
        }
    }

    public void onSuccess(SessionData request, JSONObject result, boolean success) {
        cancelFuture();
        ListenerNotifier.notifySuccess(request, result, success);
    }

    public void sendGetRaw(SessionData request, String content, String ak) {
        if (request.isCanceled()) {
            Logger.debug("request is canceled");
            return;
        }
        JSONObject e = EventReporter.parseJson(ak);
        JSONObject result = EventReporter.buildRawResponse(content, request, e);
        onFailure(request, result, false);
    }

    public void onFailure(SessionData request, JSONObject failure, boolean success) {
        cancelFuture();
        ListenerNotifier.notifyFailure(request, failure, success);
    }
}
