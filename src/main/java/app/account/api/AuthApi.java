package app.account.api;

import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.common.http.model.ResEntity;

import io.reactivex.l_2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for checking and renewing the login session. Both posts are form-encoded, and
 * each returns the user info wrapped in ResEntity.
 */
public interface AuthApi {

    @POST("/api/account/v2/valid-token")
    @FormUrlEncoded
    l_2<ResEntity<UserInfo>> validToken(@Field("token") String token, @Field("refreshToken") String refreshToken);

    @POST("/api/account/v2/refreshToken")
    @FormUrlEncoded
    l_2<ResEntity<UserInfo>> refreshToken(@Field("refreshToken") String refreshToken);
}
