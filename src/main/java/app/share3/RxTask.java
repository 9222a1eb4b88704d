/*
 * Runs an RxJava Observable with an optional delay, an optional loading dialog and unified
 * callbacks. execute validates the Builder, schedules the dialog on the main thread, delays and
 * subscribes the source off the main thread, and runs no-op pre-processing hooks on IO. It then
 * delivers on the result scheduler: values go through onResult to the CallBack, or to the
 * RxCallBack when no CallBack is set. Errors go to an anonymous RequestErrorHandler, and
 * completion goes to retry, which disposes and dismisses. Each subscription's Disposable is kept
 * in DisposableCache under the task key plus the callback's hash code, shared by onSubscribe and
 * dismissAndRefresh.
 */
package app.share3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import app.cache.DisposableCache;
import app.cache.ServiceMethodCache;
import app.dialog.LoadingDialogHolder;
import app.network3.RequestErrorHandler;
import app.network3.RetrySignal;
import app.util.Logger;
import app.util.NetworkUtils;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.http.model.ResCodeEntity;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

import app.task.BaseTask;

import app.rxcallback.CallBack;
import app.rxcallback.RxCallBack;
import app.rxcallback.RxCallback;

import scheduler.IoScheduler;
import mainthread.MainScheduler;
import io.reactivex.disposables.Disposable;

/**
 * <p/>此类实现了rxjava.Observable的方便调用
 * <ul>
 * <li>设定默认事件为依次执行：doOnNext->doOnError->subscribe</li>
 * <li>统一打开/关闭等待对话框</li>
 * </ul>
 * @param <T> 返回数据类型
 */
public class RxTask<T> extends BaseTask {
    private static final String TAG = "k";


    /**
     * All configuration lives here; RxTask only reads it, on every execute including reruns.
     */
    private Builder<T> builder;

    /**
     * Created lazily by showLoading and nulled by hideLoading, so a later run builds a fresh
     * dialog.
     */
    private LoadingDialogHolder loadingDialog;

    private Scheduler createScheduler() {
        return IoScheduler.getInstance();
    }

    /**
     * Uses the same key as onSubscribe, so the stored Disposable for this task and callback is
     * disposed before the dialog is hidden.
     */
    private void dismissAndRefresh() {
        DisposableCache.getInstance().dispose(getTaskKey() + getCallback().hashCode());
        dismissLoading();
    }
    /**
     * Dialog work must run on the main looper; callers on other threads hand it to the main
     * scheduler.
     */
    private void dismissLoading() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            hideLoading();
        } else {
            MainScheduler.getInstance().scheduleDirect(this::hideLoadingOnMain);
        }
    }
    private void hideLoading() {
        if (null == loadingDialog) {
            return;
        }
        // A dialog that is no longer showing is only forgotten, not dismissed again.
        if (!loadingDialog.isShowing()) {
            loadingDialog = null;
            return;
        }

        loadingDialog.dismiss();
        loadingDialog = null;
    }
    /**
     * Key precedence: a non-empty tag, else the Activity's local class name, else the context's
     * simple class name, else null. Concatenating null gives text such as "null12345" for hash
     * code 12345.
     */
    private String getTaskKey() {
        if (TextUtils.isEmpty(builder.tag)) {
            if (builder.context instanceof Activity) {
                return ((Activity) builder.context).getLocalClassName();
            } else if (builder.context != null) {
                return builder.context.getClass().getSimpleName();
            }
        } else {
            return builder.tag;
        }
        return null;
    }
    private void hideLoadingOnMain() {
        hideLoading();
    }

    private void onNextPrepare(Object o) throws Exception {
        // 无预处理
    }
    private void onErrorPrepare(Throwable throwable) throws Exception {
        // 无预处理
    }
    /**
     * A null value reports a NullPointerException to the callback. Otherwise the CallBack gets the
     * value if set, else the RxCallBack. A ClassCastException from a mismatched generic type
     * becomes onError, and onFinish runs on every path.
     */
    private void onResult(Object o) throws Exception {
        if (o == null) {
            getCallback().onError(new NullPointerException("RxTask预处理数据为null"));
            onFinish();
            return;
        }
        try {
            if (builder.callBack == null) {
                builder.rxCallBack.onSuccess(o);
            } else {
                builder.callBack.onSuccess(o);
            }
        }catch (ClassCastException e) {
            e.printStackTrace();
            getCallback().onError(e);
        } finally {
            onFinish();
        }
    }
    /**
     * Passed as the completion action, so normal completion releases the Disposable and hides the
     * dialog.
     */
    private void retry() throws Exception {
        dismissAndRefresh();
    }

    /**
     * Stores the Disposable so dismissAndRefresh can dispose it later under the same key.
     */
    private void onSubscribe(Disposable disposable) throws Exception {
        DisposableCache.getInstance().add(getTaskKey() + getCallback().hashCode(), disposable);
    }
    private void showLoading() {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialogHolder(builder.context, builder.dialogClass);
        }

        loadingDialog.show();
    }

    /**
     * noLoading delivers on IO; otherwise results go to the builder's scheduler, which defaults to
     * the main thread.
     */
    private Scheduler getSubscribeScheduler() {
        return builder.noLoading ? IoScheduler.getInstance()
            : builder.scheduler == null ? MainScheduler.getInstance() : builder.scheduler;
    }
    private RxCallback getCallback() {
        return builder.callBack !=  null ? builder.callBack : builder.rxCallBack;
    }
    /**
     * A dialog is shown only when a dialog class is set and the context is an Activity.
     */
    private void showLoadingOnMain() {
        if (builder.dialogClass != null && builder.context instanceof Activity) {
            MainScheduler.getInstance().scheduleDirect(this::showLoading);
        }
    }


    /**
     * 执行任务
     */
    public void execute() {
        // Both checks throw before any dialog or subscription is created.
        if (null == builder.observable) {
            throw new NullPointerException("observable不允许空");
        }
        if (null == builder.callBack && null == builder.rxCallBack) {
            throw new NullPointerException("rxCallBack不允许空");
        }
        if (!(builder.context instanceof Activity) && null != builder.dialogClass) {
            Logger.error(TAG, "RxTask execute context不是Activity实例，因此loadingDialog不可显示");
        }

        showLoadingOnMain();

        // The callback receives the key and the result scheduler before subscription starts.
        getCallback().setTaskKey(getTaskKey());
        getCallback().setSubscribeScheduler(getSubscribeScheduler());


        // The delay defaults to zero milliseconds, and its timer runs on IO.
        Observable<T> observable = builder.observable.delay(builder.delay, builder.timeUnit, IoScheduler.getInstance());
        // With a dialog, the source subscribes on a new thread; otherwise it uses the shared IO
        // scheduler.
        Scheduler subscribeScheduler = builder.noLoading ? IoScheduler.getInstance() : IoScheduler.newThread();
        observable.subscribeOn(subscribeScheduler)
            .observeOn(createScheduler())
            .doOnNext(this::onNextPrepare)
            .doOnError(this::onErrorPrepare)
            .observeOn(getSubscribeScheduler()).subscribe(this::onResult, new RequestErrorHandler() {
                // Falls back to the application context when none was given, so CallBack.onError
                // gets a context.
                Context context = builder.context == null ? BaseApplication.getInstance().getApplicationContext() : builder.context;

                // A RETRY signal from checkResult gives handleWithRetry a rerun of the whole
                // execute plus a fallback that reports the error. A null or any other signal
                // reports the error directly.
                private boolean handleBusinessResult(Object response) {
                    RetrySignal resultCheck = builder.callBack.checkResult(response);
                    if (resultCheck == null) {
                        return builder.callBack.onError(context, response);
                    } else if (resultCheck == RetrySignal.RETRY) {
                        return RxTask.this.handleWithRetry(() -> retryExecute(), () -> handleResultFallback(response));
                    } else {
                        return builder.callBack.onError(context, response);
                    }
                }

                private void retryExecute() {
                    RxTask.this.execute();
                }

                private boolean handleResultFallback(Object response) {
                    return builder.callBack.onError(context, response);
                }

                @Override
                public boolean handleBusinessError(ResCodeEntity entity) {
                    // With only an RxCallBack, a business error entity is delivered as a success
                    // value. Exceptions thrown by the callbacks become onError.
                    if (entity == null) {
                        return false;
                    }
                    try {
                        if (builder.callBack == null) {
                            builder.rxCallBack.onSuccess(entity);
                            return true;
                        } else {
                            return handleBusinessResult(entity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return getCallback().onError(e);
                    }
                }

                @Override
                public boolean handleHttpError(Throwable t) {
                    // Current connectivity decides between network-error and no-network reporting.
                    return NetworkUtils.isNetworkAvailable() ? getCallback().onNetworkError(t) : getCallback().onNoNetwork();
                }

                @Override
                public void dismissLoading() {
                    dismissAndRefresh();
                }

                @Override
                public boolean handleGenericError(Throwable t) {
                    return getCallback().onError(t);
                }
            }, this::retry, this::onSubscribe);
    }

    private RxTask(Builder<T> builder) {
        this.builder = builder;
    }

    /**
     * Collects settings for one RxTask; when both are set, the CallBack takes precedence over the
     * RxCallBack.
     */
    public static class Builder<T> {
        private Context context;
        private long delay;
        private boolean noLoading;
        private TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        private Observable<T> observable;
        private Scheduler scheduler;
        private String tag;
        private Class dialogClass;
        private CallBack callBack;
        private RxCallBack rxCallBack;
        public RxTask<T> build() {
            return new RxTask<T>(this);
        }
        public Builder<T> context(Context context) {
            this.context = context;
            return this;
        }
        /**
         * Restricted to Dialog subclasses; LoadingDialogHolder builds the dialog from this class
         * and the context.
         */
        public <E extends Dialog> Builder<T> dialogClass(Class<E> dialogClass) {
            this.dialogClass = dialogClass;
            return this;
        }
        public Builder<T> observable(Observable<T> observable) {
            this.observable = observable;
            // Setting the observable also records its request arguments in ServiceMethodCache.
            ServiceMethodCache.getInstance().cacheRequestArgs(observable);
            return this;
        }
        public <E> Builder<T> callBack(CallBack<E> callBack) {
            this.callBack = callBack;
            return this;
        }
        public <E> Builder<T> rxCallBack(RxCallBack<E> callBack) {
            this.rxCallBack = callBack;
            return this;
        }
        public Builder<T> noLoading() {
            this.noLoading = true;
            return this;
        }


    }
}
