/*
 * Turns Retrofit responses wrapping a BaseModel into RxJava streams that emit either the model or
 * its data, or fail with a ServerException. Each public transformer maps responses through
 * toApiError. That method decides success from the HTTP status and the body's result code, and
 * otherwise builds a ServerException carrying the request path. The mappers throw that exception
 * so it becomes an onError signal. Most chains then hand errors to the RxConfig retry handler
 * before normalising what remains, while schedulerTransformer only moves work onto the IO
 * scheduler.
 */
package app.network2;

import io.reactivex.functions.Function;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zenvotia.module.common.model.BaseModel;

import app.config3.AppConfig;
import app.flag.GlobalFlag;
import app.resid.Strings;
import app.util3.AppContext;
import app.util3.RxConfig;

import app.exception.ServerException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import scheduler.IoScheduler;

import java.io.IOException;

import retrofit2.Response;

/**
 * 统一处理服务端
 */
public class ApiResponseTransformer {
    /**
     * Raw-typed transformer that puts subscription, disposal and downstream delivery all on
     * IoScheduler.io(), so operators after it also run on that scheduler rather than the caller's
     * thread.
     */
    public static final ObservableTransformer schedulerTransformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable upstream) {
            return upstream
                    .subscribeOn(IoScheduler.io())
                    .unsubscribeOn(IoScheduler.io())
                    .observeOn(IoScheduler.io());
        }
    };

    /**
     * Returns null for null input. Only when GlobalFlag.enabled is set does it rebuild the
     * exception with the encoded request path prefixed to the message, using the unknownError
     * string for an empty message; e.g. path /v1/user with message timeout gives "/v1/user :
     * timeout". Any exception while doing so is printed and the unmodified error is returned.
     */
    private static ServerException appendDebugInfo(Response response, ServerException apiError) {
        if (apiError == null) {
            return null;
        }

        try {
            String path = apiError.getEncodePath();

            if (GlobalFlag.enabled) {
                String message = TextUtils.isEmpty(apiError.getResultMessage()) ? AppContext.getString(Strings.unknownError) : apiError.getResultMessage();
                message = path + " : " + message;

                return apiError.toBuilder().setResultMessage(message)
                        .build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiError;
    }

    /**
     * Falls back to an empty string if any step of the raw request chain throws, so a path lookup
     * never fails the mapping.
     */
    private static String requestPath(Response response) {
        try {
            return response.raw().request().url().encodedPath();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Leaves a ServerException untouched. Any other Throwable is wrapped so subscribers see one
     * error type: AppConfig.timeoutMillis becomes the response code, the exception's simple class
     * name the result code (an IOException gives "IOException"), and its message the result
     * message.
     */
    private static Observable toErrorObservable(Throwable e) {
        if (!(e instanceof ServerException)) {
            return Observable.error(new ServerException.Builder()
                    .setResponseCode(AppConfig.timeoutMillis)
                    .setResultCode(e.getClass().getSimpleName())
                    .setResultMessage(e.getMessage())
                    .build());
        }
        return Observable.error(e);
    }

    /**
     * Emits only the body data on success. Errors thrown by DataMapper reach retryWhen first, so
     * the retry handler sees server errors as well as transport failures, and only what it lets
     * through reaches ErrorDataHandler.
     */
    public static <T> ObservableTransformer<Response<BaseModel<T>>, T> transformToData() {
        return new ObservableTransformer<Response<BaseModel<T>>, T>() {
            @Override
            public ObservableSource apply(Observable<Response<BaseModel<T>>> upstream) {
                return upstream.map(new DataMapper<T>())
                        .retryWhen(RxConfig.createRetryHandler())
                        .onErrorResumeNext(new ErrorDataHandler<T>());
            }
        };
    }

    /**
     * Returns null when the call succeeded. The encode path is set up front on the shared builder,
     * so every error built below carries the request path.
     */
    private static <T> ServerException toApiError(Response<BaseModel<T>> response) {
        ServerException.Builder builder = new ServerException.Builder();
        String requestPath = requestPath(response);
        builder.setEncodePath(requestPath);

        ServerException apiError = null;
        boolean requestSuccess = response.isSuccessful();

        // An HTTP success still counts as a failure unless the body's result_code equals
        // AppConfig.defaultChannel; in that case the error keeps the body's code, message and
        // data.
        if (requestSuccess) {
            BaseModel<T> body = response.body();
            if (TextUtils.equals(body.result_code, AppConfig.defaultChannel)) {
                apiError = null;
            } else {
                apiError = builder
                        .setResponseCode(response.code())
                        .setResultCode(response.body().result_code)
                        .setResultMessage(response.body().message)
                        .setData(response.body().data)
                        .build();
            }
        } else {
            // For HTTP errors the error body is read as text and parsed as a BaseModel to recover
            // the server's own result code and message.
            try {
                String errorString = response.errorBody() != null ? response.errorBody().string() : "";
                if (!TextUtils.isEmpty(errorString)) {
                    BaseModel baseModel = new Gson().fromJson(errorString, BaseModel.class);
                    apiError = builder
                            .setResponseCode(response.code())
                            .setResultCode(baseModel.result_code)
                            .setResultMessage(baseModel.message)
                            .build();
                }
            } catch (JsonSyntaxException e) {
                // An unparseable error body gives an empty result code and a message built from
                // the HTTP status; e.g. status 500 gives "服务端异常: 500".
                apiError = builder
                        .setResponseCode(response.code())
                        .setResultCode("")
                        .setResultMessage("服务端异常: " + response.code())
                        .build();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Reached with no error when the error body was empty or reading it threw IOException;
            // the HTTP status message is used instead.
            if (apiError == null) {
                apiError = builder
                        .setResponseCode(response.code())
                        .setResultMessage(response.message())
                        .build();
            }
        }

        return appendDebugInfo(response, apiError);
    }

    /**
     * Throwing here turns a failed response into an onError signal for the retry and error
     * handlers that follow; on success only body.data is emitted.
     */
    private static class DataMapper<T> implements Function<Response<BaseModel<T>>, T> {
        @Override
        public T apply(Response<BaseModel<T>> response) {
            ServerException apiError = toApiError(response);
            if (apiError != null) {
                throw apiError;
            }
            return response.body().data;
        }
    }

    /**
     * Errors that survive retrying do not reach the subscriber as errors here, except a
     * ServerException with result code 20102, which is passed on. Everything else becomes a single
     * BaseModel.createFail() item.
     */
    public static <T> ObservableTransformer<Response<BaseModel<T>>, BaseModel<T>> transformWithFallback() {
        return new ObservableTransformer<Response<BaseModel<T>>, BaseModel<T>>() {
            @Override
            public ObservableSource<BaseModel<T>> apply(Observable<Response<BaseModel<T>>> upstream) {
                return upstream
                        .map(new ModelMapperWithLog<T>())
                        .retryWhen(RxConfig.createRetryHandler())
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<BaseModel<T>>>() {
                            @Override
                            public ObservableSource<BaseModel<T>> apply(Throwable throwable) throws Exception {
                                if(throwable instanceof ServerException) {
                                    ServerException apiError = (ServerException)throwable;
                                    if(TextUtils.equals(apiError.getResultCode(), "20102")) {
                                        return Observable.error(apiError);
                                    }
                                }
                                return Observable.just(BaseModel.createFail());
                            }
                        });
            }
        };
    }

    /**
     * Emits the whole BaseModel, retries through the RxConfig handler, then normalises remaining
     * errors with toErrorObservable.
     */
    public static <T> ObservableTransformer<Response<BaseModel<T>>, BaseModel<T>> transformWithRetry() {
        return new ObservableTransformer<Response<BaseModel<T>>, BaseModel<T>>() {
            @Override
            public ObservableSource<BaseModel<T>> apply(Observable<Response<BaseModel<T>>> upstream) {
                return upstream.map(new ModelMapper<T>())
                        .retryWhen(RxConfig.createRetryHandler())
                        .onErrorResumeNext(new ErrorObservableHandler());
            }
        };
    }

    /**
     * Same mapping as transformWithRetry but without retryWhen, so the first failure goes straight
     * to error normalisation.
     */
    public static <T> ObservableTransformer<Response<BaseModel<T>>, BaseModel<T>> transformNoRetry() {
        return new ObservableTransformer<Response<BaseModel<T>>, BaseModel<T>>() {
            @Override
            public ObservableSource<BaseModel<T>> apply(Observable<Response<BaseModel<T>>> upstream) {
                return upstream.map(new ModelMapper<T>())
                        .onErrorResumeNext(new ErrorObservableHandler());
            }
        };
    }

    /**
     * For the emitted result it matches ModelMapper: a failed response is thrown as its
     * ServerException, and a successful one emits the whole body.
     */
    private static class ModelMapperWithLog<T> implements Function<Response<BaseModel<T>>, BaseModel<T>> {
        @Override
        public BaseModel<T> apply(Response<BaseModel<T>> response) {
            ServerException apiError = toApiError(response);
            if (apiError != null) {
                if (GlobalFlag.enabled) {
                    String message = apiError.getResultMessage();
                    message = TextUtils.isEmpty(message) ? apiError.getResultCode() : message;
                    if (TextUtils.isEmpty(message)) {
                        message = AppContext.getString(Strings.emptyError);
                    }
                }
                throw apiError;
            }
            return response.body();
        }
    }

    private static class ModelMapper<T> implements Function<Response<BaseModel<T>>, BaseModel<T>> {
        @Override
        public BaseModel<T> apply(Response<BaseModel<T>> response) {
            ServerException apiError = toApiError(response);
            if (apiError != null) {
                throw apiError;
            }
            return response.body();
        }
    }

    /**
     * Adapts toErrorObservable to the onErrorResumeNext signature for BaseModel streams;
     * ErrorDataHandler does the same for data streams.
     */
    private static class ErrorObservableHandler<T> implements Function<Throwable, Observable<BaseModel<T>>> {
        @Override
        public Observable<BaseModel<T>> apply(Throwable e) {
            return toErrorObservable(e);
        }
    }

    private static class ErrorDataHandler<T> implements Function<Throwable, Observable<T>> {
        @Override
        public Observable<T> apply(Throwable e) {
            return toErrorObservable(e);
        }
    }
}
