/*
 * Abstract callback that adds conversion, completion and action hooks for a value of type T to
 * BaseErrorHandler.
 */
package task.callback;

import android.content.Context;

import app.network3.RetrySignal;

public abstract class ActionHandler<T> extends BaseErrorHandler {

    public abstract RetrySignal toResult(T t);

    public abstract void onComplete(T t);

    public abstract boolean handleAction(Context context, T t);

}
