/*
 * Uploads one image file as a multipart form part and exposes the upload as an Observable of a
 * progress object. The constructor builds an OkHttp client and the ImageUploadService proxy, then
 * configureTimeouts builds a second, separate client kept in httpClient. uploadImage prepares the
 * part eagerly, but the request is sent only when the returned Observable is subscribed. The inner
 * request's result and errors are relayed to the outer emitter, with the server's ImgUpload stored
 * in the shared progress object before it is emitted.
 */
package app.api;

import com.fendetor.aixinchou.model.ImgUpload;

import app.net.CommonHeaderDecorator;

import app.net.SessionCookieJar;

import app.net.header.HeaderInterceptor;

import app.upload.ProgressRequestBody;

import app.upload.UploadProgressInfo;

import app.network2.ApiResponseTransformer;

import com.zenvotia.base.net.BaseObserver;

import com.zenvotia.base.net.RetrofitFactory;

import scheduler.IoScheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class ImageUploadClient {

    /**
     * Proxy created in the constructor; every upload goes through its client, which carries the
     * session cookie jar and CommonHeaderDecorator.
     */
    private ImageUploadService uploadApi;
    /**
     * Client built by configureTimeouts with HeaderInterceptor and no cookie jar; it is a
     * different client from the one behind uploadApi.
     */
    private OkHttpClient  httpClient;

    /**
     * Uses AppConfig.serverUrl when it is non-null, otherwise a fixed fallback host, with 1000
     * seconds for connect, read and write.
     */
    public ImageUploadClient() {
        //缺省网络请求超时为1000秒
        this(app.config3.AppConfig.serverUrl != null ? app.config3.AppConfig.serverUrl : "https://api.charity-platform.example", 1000);
    }

    public ImageUploadClient(String baseUrl, long timeoutSeconds) {
        //超时时间(单位是秒)
        OkHttpClient.Builder clientBuilder = RetrofitFactory.createOkHttpBuilder();
        // A zero or negative timeout leaves the timeouts from createOkHttpBuilder untouched; a
        // positive one sets all three to the same value.
        if (timeoutSeconds > 0) {
            clientBuilder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
            clientBuilder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        }

        clientBuilder.cookieJar(new SessionCookieJar());
        clientBuilder.addInterceptor(new CommonHeaderDecorator());

        Retrofit retrofit = RetrofitFactory.createRetrofit(baseUrl,clientBuilder);
        uploadApi = retrofit.create(ImageUploadService.class);

        // Runs after uploadApi exists and reads only timeoutSeconds, so both clients get the same
        // timeouts but different interceptors.
        configureTimeouts(timeoutSeconds);
    }

    //另外构建一个带请求头拦截器的OkHttpClient
    private void configureTimeouts(long timeoutSeconds) {
        //超时时间(单位是秒)
        OkHttpClient.Builder clientBuilder = RetrofitFactory.createOkHttpBuilder();
        if (timeoutSeconds > 0) {
            clientBuilder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
            clientBuilder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        }

        clientBuilder.addInterceptor(new HeaderInterceptor());

        httpClient = clientBuilder.build();
    }

    /**
     * 上传图片
     * @param file  需要上传的图片
     *
     */
    public Observable<UploadProgressInfo<ImgUpload>> uploadImage(final File file) {
        // The whole file becomes the request body, which OkHttp reads when the request is written,
        // not at this point.
        final RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named "picture" and the filename sent is the file's own name, without
        // its directory.
        final MultipartBody.Part part = MultipartBody.Part.createFormData("picture", file.getName(), requestBody);
        // One progress object per uploadImage call; every subscription to the returned Observable
        // reuses and mutates this same instance.
        final UploadProgressInfo<ImgUpload> progress = new UploadProgressInfo<>();
        return Observable.create(new ObservableOnSubscribe<UploadProgressInfo<ImgUpload>>() {
            @Override
            public void subscribe(final ObservableEmitter<UploadProgressInfo<ImgUpload>> emitter) throws Exception {
                // Rebuilds the part with its original headers but with the body wrapped in
                // ProgressRequestBody, which receives the emitter and the same progress object;
                // this runs per subscription.
                uploadApi.uploadImage(MultipartBody.Part.create(part.headers(), new ProgressRequestBody(part.body(), emitter, progress)))
                        .subscribeOn(IoScheduler.io())
                        .observeOn(IoScheduler.io())
                        .compose(ApiResponseTransformer.<ImgUpload>transformToData())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // Ties the inner request to the outer emitter, so disposing the
                                // returned Observable also disposes the inner subscription.
                                emitter.setDisposable(disposable);
                            }
                        })
                        .subscribe(new BaseObserver<ImgUpload>() {
                            @Override
                            public void onNextExt(ImgUpload result) {
                                super.onNextExt(result);
                                // The result is stored before emitting, so the emission carrying a
                                // non-null uploadData is the one sent after the request succeeds.
                                progress.uploadData = result;
                                emitter.onNext(progress);
                            }

                            @Override
                            public void onErrorExt(Throwable throwable) {
                                // Any failure reaching this observer ends the outer stream with
                                // the same Throwable.
                                emitter.onError(throwable);
                            }
                        });
            }
        });
    }

}
