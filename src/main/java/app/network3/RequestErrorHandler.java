/*
 * An RxJava error consumer that dismisses loading, sorts the failure by type and lets subclass
 * hooks handle it. When a boolean hook returns false it shows a default toast. Branches are tested
 * in this order: HTTP, Gson parse, I/O, ApiException, ResCodeException, then anything else.
 */
package app.network3;

import app.error.ApiException;
import app.error.ResCodeException;
import app.lifecycle3.StringIds;
import io.reactivex.functions.Consumer;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.ToastUtils;

import android.util.Log;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.http.model.ResCodeEntity;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * Subclasses supply the four hooks. Each boolean hook returns true when it has handled the error
 * and the default toast should be skipped.
 */
public abstract class RequestErrorHandler implements Consumer<Throwable> {

    private static final String TAG = "b";

    @Override
    public void accept(Throwable throwable) {
        // Runs first for every error type, before any hook or toast.
        dismissLoading();
        //对异常分类处理
        if (throwable instanceof HttpException) {
            // http异常
            if (!handleHttpError(throwable)) {
                ToastUtils.show("系统异常，请联系客服");
            }
        } else if (throwable instanceof JsonParseException
                || throwable instanceof MalformedJsonException
                || throwable instanceof JsonIOException
                || throwable instanceof JsonSyntaxException
        ) {
            // Gson's MalformedJsonException is an IOException, so this branch must stay ahead of
            // the IOException test. Otherwise malformed JSON would get the network toast.
            Logger.info(TAG, "json解析失败!");
            // json解析异常
            if (!handleGenericError(throwable)) {
                ToastUtils.show("获取数据失败");
            }
        } else if (throwable instanceof IOException
                || throwable instanceof SocketTimeoutException) {
            // I/O failures are also offered to handleHttpError. If that hook does not handle them,
            // the toast depends on connectivity: the string resource StringIds.appNameString when
            // a network is available, and a connection message when it is not.
            if (!handleHttpError(throwable)) {
                if (NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.show(BaseApplication.getInstance().getApplicationContext().getString(StringIds.appNameString));
                } else {
                    ToastUtils.show("网络异常, 请检查网络连接后重试");
                }
            }
        } else if (throwable instanceof ApiException) {
            // 接口业务失败
            Logger.info(TAG, "请求接口业务异常: " + Log.getStackTraceString(throwable));
            // The return value of handleGenericError is ignored here, so business failures never
            // get a default toast.
            handleGenericError(throwable);
        } else if (throwable instanceof ResCodeException) {
            // The exception's response code entity decides the outcome. If it is not handled, the
            // exception's own message is shown.
            if (!handleBusinessError(((ResCodeException) throwable).getResCode())) {
                ToastUtils.show(throwable.getMessage());
            }
        } else {
            Logger.info(TAG, "RxTask其他异常: " + Log.getStackTraceString(throwable));
            // Unclassified errors are logged with their stack trace and passed on, with no default
            // toast.
            handleGenericError(throwable);
        }
    }

    public abstract boolean handleBusinessError(ResCodeEntity data);
    public abstract boolean handleHttpError(Throwable throwable);
    public abstract void dismissLoading();
    public abstract boolean handleGenericError(Throwable throwable);

}
