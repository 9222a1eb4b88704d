/*
 * RxJava observer base that routes each callback to an overridable Ext hook, disposes the upstream
 * after a terminal event and then calls onFinished. By default, errors go to an ExceptionHolder
 * that is given the static list of shared ServerException handlers first. With GlobalFlag.enabled
 * set, exceptions from the hooks propagate to the caller. Otherwise they are printed and
 * swallowed, and the observer reports itself to ActivityRegistry after subscribe and after
 * terminal events.
 */
package com.zenvotia.base.net;

import io.reactivex.internal.disposables.DisposableHelper;

import app.flag.GlobalFlag;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.activity.ActivityRegistry;

import app.exception.ServerException;
import app.exception.ExceptionHolder;

import io.reactivex.internal.util.EndConsumerHelper;

import io.reactivex.disposables.Disposable;

/**
 * 该类是配合{@link io.reactivex.Observer}以及{@link app.exception.ExceptionHolder}提供的一些扩展功能
 * 1、子类复写onNextExt方法，以及onCompletedExt、onErrorExt方法，外部不需要再调用dispose和错误处理
 * 2、其它需要在观察者观察有效的时候进行的操作，通过实现onSubscribeExt的方式去做
 */

public abstract class BaseObserver<T> implements Observer<T>, Disposable {

    /**
     * Shared by all instances and changed only inside the two synchronized static methods. Each
     * onErrorExt passes the current entries to its own holder.
     */
    private static List<ServerException> COMMON_EXCAPTION_LIST;//统一异常类consumer集合

    // 主要针对异常方法做的一些统一处理
    private ExceptionHolder mExecutor;

    public static synchronized void addCommonException(ServerException exceptionConsumer) {
        if (COMMON_EXCAPTION_LIST == null) {
            COMMON_EXCAPTION_LIST = new ArrayList<>();
        }
        COMMON_EXCAPTION_LIST.add(exceptionConsumer);
    }

    public static synchronized void clearCommonException() {
        if (COMMON_EXCAPTION_LIST != null) {
            COMMON_EXCAPTION_LIST.clear();
        }
    }

    /**
     * Holds the subscription. DisposableHelper swaps in the DISPOSED marker, which isDisposed
     * checks for.
     */
    final AtomicReference<Disposable> upstream = new AtomicReference<>();


    /**
     * Runs after each terminal callback. It cancels the upstream and releases the holder, so a
     * later error builds a fresh one.
     */
    private void destroy() {
        dispose();
        if (mExecutor != null) {
            mExecutor.release();
            mExecutor = null;
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(upstream);
    }

    @Override
    public boolean isDisposed() {
        return upstream.get() == DisposableHelper.DISPOSED;
    }


    @Override
    public final void onSubscribe(Disposable d) {
        // setOnce keeps only the first Disposable. A second subscribe disposes the new one and
        // reports the duplicate through RxJava's error hooks.
        EndConsumerHelper.setOnce(upstream, d, getClass());

        // 开启时不捕获异常，直接抛出
        if (GlobalFlag.enabled) {
            // In this branch exceptions reach the caller, and the method returns before the
            // registry notification below.
            onSubscribeExt(d);
            return;
        } else {
            try {
                onSubscribeExt(d);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ActivityRegistry.getInstance().onObserverEvent(this);
    }

    /**
     * 该方法是onSubscribe的扩展方法，可用于展示Progress
     * 如果抛出异常，会内部捕捉
     */
    public void onSubscribeExt(Disposable d) {
    }




    /**
     * 子类请复写onCompletedExt方法
     */
    @Override
    public final void onComplete() {
        if (GlobalFlag.enabled) {
            onCompletedExt();
            destroy();
            onFinished();
            return;
        }
        // finally guarantees disposal and onFinished even when onCompletedExt throws. The registry
        // is notified only after both.
        try {
            onCompletedExt();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            destroy();
            onFinished();
        }
        ActivityRegistry.getInstance().onObserverEvent(this);
    }

    /**
     * 该方法用于扩展在onComplete回调后的额外操作，例如关闭进度圈，或者刷新UI界面
     * 如果抛出异般，外部会统一捕获
     */
    public void onCompletedExt() {

    }

    /**
     * 通过该方法来实现每个observer的数据回调处理
     * 内部会进行异常捕获
     */
    public void onNextExt(T t) {
    }

    @Override
    public final void onNext(T t) {
        try {
            onNextExt(t);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception from onNextExt becomes a terminal onError, which disposes the upstream.
            onError(e);
        }
    }

    /**
     * 子类请复写onErrorExt方法，在BaseObserver内部，会统一捕捉异常
     */
    @Override
    public final void onError(Throwable e) {
        if (GlobalFlag.enabled) {
            onErrorExt(e);
            destroy();
            onFinished();
            return;
        }
        try {
            onErrorExt(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            destroy();
            onFinished();
        }
        ActivityRegistry.getInstance().onObserverEvent(this);
    }


    /**
     * 通过该方法来实现每个Observable的错误处理流程
     * 实现该方法相当于正常实现Observer时候的OnError方法
     *
     * @param e 具体处理的异常
     */
    public void onErrorExt(Throwable e) {
        // The holder is created lazily and reused until destroy releases it.
        if (mExecutor == null) {
            mExecutor = new ExceptionHolder();
        }

        onServerExceptionAdd(mExecutor);
        mExecutor.handle(e);
    }


    /**
     * 该方法在httpRequest结束后执行，当有以下回调情况发生的时候，该方法才会得到调用
     * 1. onComplete成功
     * 2. onComplete抛出异常
     * 3. onError成功
     * 4. onError抛出异常
     */
    protected void onFinished() {
        //do nothing
    }


    protected void onServerExceptionAdd(ExceptionHolder mExecutor) {
        if (COMMON_EXCAPTION_LIST != null && COMMON_EXCAPTION_LIST.size() > 0) {
            mExecutor.addAll(COMMON_EXCAPTION_LIST, 0);//添加共享异常集合
        }

    }

}
