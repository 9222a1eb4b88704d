/*
 * Declares two form-encoded Retrofit POST calls to the account service: one checks a token
 * together with its refresh token, the other exchanges a refresh token. Both emit the wrapped
 * UserInfo response as an RxJava Observable.
 */
package app.account.api;

import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.common.http.model.ResEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthApi {

    @POST("/api/account/v2/valid-token")
    @FormUrlEncoded
    Observable<ResEntity<UserInfo>> validToken(@Field("token") String token, @Field("refreshToken") String refreshToken);

    @POST("/api/account/v2/refreshToken")
    @FormUrlEncoded
    Observable<ResEntity<UserInfo>> refreshToken(@Field("refreshToken") String refreshToken);
}
