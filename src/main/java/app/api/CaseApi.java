/*
 * Declares the client contract for the remote case service: each method binds one call to an HTTP
 * verb, a path and named form, query, header or multipart values, and Retrofit builds the
 * implementation at runtime. Most calls name a case by an infoUuid string. Larger inputs, such as
 * base, patient, payee or withdrawal data, go as one already-serialized "param" form field, so
 * callers build that string before calling. Replies are read into the model type in each generic
 * signature. Two paths are bound to two methods each with different result types, so one server
 * reply can be read in either shape.
 */
package app.api;

import com.google.gson.internal.LinkedTreeMap;
import com.zenvotia.module.common.model.BaseModel;
import com.zenvotia.module.common.model.account.UserInfo;
import com.fendetor.aixinchou.model.AreaBean;
import com.fendetor.aixinchou.model.AutoRaiseResult;
import com.fendetor.aixinchou.model.CaseBean;
import com.fendetor.aixinchou.model.CaseDetailBean;
import com.fendetor.aixinchou.model.CaseStatusBean;
import com.fendetor.aixinchou.model.CheckBean;
import com.fendetor.aixinchou.model.CheckBeanCache;
import com.fendetor.aixinchou.model.CheckWxBean;
import com.fendetor.aixinchou.model.ChoiceReasonBean;
import com.fendetor.aixinchou.model.CommonPutBean;
import com.fendetor.aixinchou.model.ConfigBean;
import com.fendetor.aixinchou.model.DiagnoseBean;
import com.fendetor.aixinchou.model.FirstAuditBean;
import com.fendetor.aixinchou.model.HospitalBean;
import com.fendetor.aixinchou.model.IPAddressBean;
import com.fendetor.aixinchou.model.ImgUpload;
import com.fendetor.aixinchou.model.InfoStatusList;
import com.fendetor.aixinchou.model.NewsBean;
import com.fendetor.aixinchou.model.OwnerBean;
import com.fendetor.aixinchou.model.PatientBean;
import com.fendetor.aixinchou.model.PatientInfoCache;
import com.fendetor.aixinchou.model.PayeeBean;
import com.fendetor.aixinchou.model.PersonalInfo;
import com.fendetor.aixinchou.model.PropertyBean;
import com.fendetor.aixinchou.model.PropertyCache;
import com.fendetor.aixinchou.model.RaiseCacheInfo;
import com.fendetor.aixinchou.model.RaiseCount;
import com.fendetor.aixinchou.model.RaiseInfoBean;
import com.fendetor.aixinchou.model.RaiseItemInfo;
import com.fendetor.aixinchou.model.RaiseRejectInfo;
import com.fendetor.aixinchou.model.RaiseResult;
import com.fendetor.aixinchou.model.RaiseRevealBean;
import com.fendetor.aixinchou.model.RefundConfingBean;
import com.fendetor.aixinchou.model.ShareBean;
import com.fendetor.aixinchou.model.ShareCodeBean;
import com.fendetor.aixinchou.model.SupplementCacheBean;
import com.fendetor.aixinchou.model.TaskBean;
import com.fendetor.aixinchou.model.UpdateInfo;
import com.fendetor.aixinchou.model.UserStatusBean;
import com.fendetor.aixinchou.model.WeChatServiceData;
import com.fendetor.aixinchou.model.WithDrawBean;
import com.fendetor.aixinchou.model.WithDrawStatusBean;
import com.fendetor.aixinchou.raiselist.RejectBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit interface for the case, account, withdrawal and sharing endpoints. Every method returns
 * an Observable of the raw Retrofit Response wrapping a BaseModel, so callers see the HTTP status and the
 * envelope together and have to unwrap both themselves.
 */
public interface CaseApi {

    /**
     * Each path here starts with a slash, so Retrofit resolves it against the host of the base URL
     * and drops any path the base URL carries. Query values are appended to the URL; a null
     * argument, such as a null defaultValue, is left out of the query string rather than sent as
     * text.
     */
    @GET("/api/cf/clewtrack/apolloforc/bykey")
    Observable<Response<BaseModel<String>>> getApolloValue(@Query("ns") String ns, @Query("key") String key, @Query("defaultValue") String value);

    /**
     * FormUrlEncoded is what allows the Field parameters: the body goes as key=value pairs, and
     * Retrofit rejects a Field on a method without it when that method is first called.
     */
    @FormUrlEncoded
    @POST("/api/cf/v4/app/get-sample-cases")
    Observable<Response<BaseModel<List<CaseBean>>>> getSampleCases(@Field("name") String name);

    /**
     * Sends the same single name field as getSampleCases but reads the reply as a list of
     * NewsBean.
     */
    @FormUrlEncoded
    @POST("/api/cf/v4/app/get-news")
    Observable<Response<BaseModel<List<NewsBean>>>> getNews(@Field("name") String name);

    @FormUrlEncoded
    @POST("/api/cf/v4/get-info-task")
    Observable<Response<BaseModel<TaskBean>>> getInfoTask(@Field("name") String name);

    /**
     * The same path is bound by addOrUpdateBaseInfo below; the request is identical and only the
     * model Gson fills differs, and JSON fields the chosen model lacks are dropped.
     */
    @FormUrlEncoded
    @POST("/api/cf/v4/add-or-update-base-info-v2")
    Observable<Response<BaseModel<RaiseResult>>> addOrUpdateBaseInfoResult(@Field("param") String param);

    /**
     * The same call as addOrUpdateBaseInfoResult, read as CheckBean instead of RaiseResult.
     */
    @FormUrlEncoded
    @POST("/api/cf/v4/add-or-update-base-info-v2")
    Observable<Response<BaseModel<CheckBean>>> addOrUpdateBaseInfo(@Field("param") String param);

    /**
     * Unlike the v4 add-or-update calls, this v5 call sends a channel field beside param.
     */
    @FormUrlEncoded
    @POST("/api/cf/v5/add-or-update-patient-info")
    Observable<Response<BaseModel<PatientBean>>> addOrUpdatePatientInfo(@Field("param") String param, @Field("channel") String channel);

    @FormUrlEncoded
    @POST("/api/cf/v4/add-or-update-treatment-info")
    Observable<Response<BaseModel<CommonPutBean>>> addOrUpdateTreatmentInfo(@Field("param") String param);

    @FormUrlEncoded
    @POST("/api/cf/v4/add-or-update-payee-info")
    Observable<Response<BaseModel<CommonPutBean>>> addOrUpdatePayeeInfo(@Field("param") String param);

    /**
     * With Object as the data type, Gson yields plain maps, lists, strings, numbers or booleans
     * depending on the JSON, so callers that use the data must cast it.
     */
    @FormUrlEncoded
    @POST("/api/cf/v4/add-or-update-hospital-payee-info")
    Observable<Response<BaseModel<Object>>> addOrUpdateHospitalPayeeInfo(@Field("param") String param);

    /**
     * attachments is one string field, so several attachments must already be joined or serialized
     * by the caller.
     */
    @FormUrlEncoded
    @POST("/api/cf/v4/add-or-update-base-info-attachment")
    Observable<Response<BaseModel<Object>>> addOrUpdateBaseInfoAttachment(@Field("infoUuid") String infoUuid, @Field("attachments") String attachment);

    /**
     * Argument order is model first and infoUuid second, the reverse of most calls here, and both
     * are Strings, so swapping them still compiles.
     */
    @FormUrlEncoded
    @POST("/api/cf/v5/add-or-update-credit-supplement-info")
    Observable<Response<BaseModel<PropertyBean>>> addOrUpdateCreditSupplementInfo(
            @Field("creditSupplementModel") String creditSupplementModel, @Field("infoUuid") String infoUuid);

    @FormUrlEncoded
    @POST("/api/cf/v4/submit-for-review")
    Observable<Response<BaseModel<Object>>> submitForReview(@Field("infoUuid") String infoUuid);

    /**
     * selfTag travels with infoUuid; a null selfTag is omitted from the form body rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("/api/cf/v4/finish-v2")
    Observable<Response<BaseModel<Object>>> finishV2(@Field("infoUuid") String infoUuid, @Field("selfTag") String selfTag);

    @FormUrlEncoded
    @POST("/api/cf/v4/add-templatize-base-info")
    Observable<Response<BaseModel<AutoRaiseResult>>> addTemplatizeBaseInfo(@Field("param") String param);

    /**
     * This and getFirstApproveShow read different paths into the same CheckBeanCache model.
     */
    @FormUrlEncoded
    @POST("/api/cf/v4/get-first-approve-info")
    Observable<Response<BaseModel<CheckBeanCache>>> getFirstApproveInfo(@Field("infoUuid") String infoUuid);

    @FormUrlEncoded
    @POST("/api/cf/v4/update-first-approve-info")
    Observable<Response<BaseModel<Object>>> updateFirstApproveInfo(@Field("param") String param);

    @FormUrlEncoded
    @POST("/api/cf/v4/get-first-approve-show")
    Observable<Response<BaseModel<CheckBeanCache>>> getFirstApproveShow(@Field("infoUuid") String infoUuid);

    @FormUrlEncoded
    @POST("/api/cf/v4/get-first-approve-status")
    Observable<Response<BaseModel<CaseStatusBean>>> getFirstApproveStatus(@Field("infoUuid") String infoUuid);

    /**
     * The reply is read as a list of Integer values; Gson turns JSON numbers into Integer here
     * because the element type says so.
     */
    @FormUrlEncoded
    @POST("/api/cf/v4/get-required-data-list")
    Observable<Response<BaseModel<List<Integer>>>> getRequiredDataList(@Field("infoUuid") String infoUuid);

    /**
     * Sends the refresh token as a form field, not as a header, and reads the reply as UserInfo.
     */
    @FormUrlEncoded
    @POST("/api/account/v2/refreshToken")
    Observable<Response<BaseModel<UserInfo>>> refreshToken(@Field("refreshToken") String refreshToken);

    /**
     * This variant sends a mobile number, while registerAppNewMobile sends a token; both share
     * channel and inviterMobile.
     */
    @FormUrlEncoded
    @POST("/api/cf/v4/toufang/register-mobile")
    Observable<Response<BaseModel<Object>>> registerMobile(@Field("mobile") String mobile, @Field("channel") String channel, @Field("inviterMobile") String inviterMobile);

    @FormUrlEncoded
    @POST("/api/cf/v4/toufang/appNew/register-mobile")
    Observable<Response<BaseModel<Object>>> registerAppNewMobile(@Field("token") String token, @Field("channel") String channel, @Field("inviterMobile") String inviterMobile);

    /**
     * thirdTypes is one string even though its name is plural, so several values must be joined by
     * the caller.
     */
    @FormUrlEncoded
    @POST("/api/cf/v4/toufang/get-status")
    Observable<Response<BaseModel<UserStatusBean>>> getToufangStatus(@Field("thirdTypes") String thirdTypes, @Field("selfTag") String selfTag, @Field("channel") String channel);

    /**
     * The withdrawal calls in this group read setup data by infoUuid, send the application as one
     * param string, and check base info with both infoUuid and param.
     */
    @FormUrlEncoded
    @POST("/api/cf/v4/drawcash/get-apply-draw-info")
    Observable<Response<BaseModel<WithDrawBean>>> getApplyDrawInfo(@Field("infoUuid") String infoUuid);

    @FormUrlEncoded
    @POST("/api/cf/v4/drawcash/apply-draw-cash")
    Observable<Response<BaseModel<Object>>> applyDrawCash(@Field("param") String param);

    @FormUrlEncoded
    @POST("/api/cf/v4/drawcash/get-withdraw-base-info")
    Observable<Response<BaseModel<WithDrawStatusBean>>> getWithdrawBaseInfo(@Field("infoUuid") String infoUuid);

    @FormUrlEncoded
    @POST("/api/cf/v4/drawcash/check-apply-base-info")
    Observable<Response<BaseModel<Object>>> checkApplyBaseInfo(@Field("infoUuid") String infoUuid, @Field("param") String param);

    /**
     * A GET, so infoUuid goes in the query string and no form body is sent.
     */
    @GET("/api/cf/v4/get-patient-info")
    Observable<Response<BaseModel<PatientInfoCache>>> getPatientInfo(@Query("infoUuid") String infoUuid);

    @FormUrlEncoded
    @POST("/api/cf/v4/visit-config")
    Observable<Response<BaseModel<ConfigBean>>> getVisitConfig(@Field("infoUuid") String infoUuid, @Field("selfTag") String selfTag);

    @FormUrlEncoded
    @POST("/api/cf/v5/get-info-status-v2")
    Observable<Response<BaseModel<InfoStatusList>>> getInfoStatusV2(@Field("infoUuid") String infoUuid);

    @GET("/api/cf/v4/get-payee-info")
    Observable<Response<BaseModel<PayeeBean>>> getPayeeInfo(@Query("infoUuid") String infoUuid);

    @GET("/api/cf/v4/get-treatment-info")
    Observable<Response<BaseModel<DiagnoseBean>>> getTreatmentInfo(@Query("infoUuid") String infoUuid);

    @FormUrlEncoded
    @POST("/api/cf/v5/get-credit-supplement-info")
    Observable<Response<BaseModel<PropertyCache>>> getProperty(@Field("infoUuid") String infoUuid);

    /**
     * With Multipart, the MultipartBody.Part passed in carries its own form-data name and content
     * type, which is why the Part annotation takes no name here.
     */
    @Multipart
    @POST("/api/cfm/upload")
    Observable<Response<BaseModel<ImgUpload>>> uploadImage(@Part MultipartBody.Part file);

    /**
     * The Java parameter is called device but the wire key is appUnqiueId as written; renaming the
     * parameter changes nothing sent, while editing the annotation string does.
     */
    @FormUrlEncoded
    @POST("/api/cf/appevent/report")
    Observable<Response<BaseModel<Object>>> reportAppEvent(@Field("appUnqiueId") String device, @Field("event") String event);

    @FormUrlEncoded
    @POST("/api/cf/appevent/devicebind")
    Observable<Response<BaseModel<Object>>> bindDevice(@Field("appUnqiueId") String device, @Field("clientId") String clientId);

    @FormUrlEncoded
    @POST("/api/cf/v4/event/addByOpenId")
    Observable<Response<BaseModel<Object>>> addEventByOpenId(@Field("infoUuid") String infoUuid, @Field("eventType") String eventType);

    @FormUrlEncoded
    @POST("/api/cf/v4/add-or-update-charity-payee-info")
    Observable<Response<BaseModel<Object>>> addOrUpdateCharityPayeeInfo(@Field("param") String payeInfo);

    @FormUrlEncoded
    @POST("/api/cf/v4/progress/add")
    Observable<Response<BaseModel<Object>>> addProgress(@Field("infoUuid") String infoUuid, @Field("title") String title, @Field("content") String content, @Field("imageUrls") String imageUrls);

    @FormUrlEncoded
    @POST("/api/cf/v4/progress/add-need-audit-progress")
    Observable<Response<BaseModel<Object>>> addNeedAuditProgress(@Field("infoUuid") String infoUuid, @Field("title") String title, @Field("content") String content, @Field("imageUrls") String imageUrls);

    //我的求助的项目状态
    @GET("/api/cf/v4/get-info-status")
    Observable<Response<BaseModel<Object>>> getInfoStatus(@Query("infoUuid") String infoUuid);

    /**
     * cityId, pageSize and current are primitives, so all three are always sent, with 0 when the
     * caller passes 0; only userInput can be left out by passing null.
     */
    @GET("/api/cf/v4/get-hospital")
    Observable<Response<BaseModel<HospitalBean>>> getHospital(@Query("cityId") int cityId, @Query("pageSize") int pageSize, @Query("current") int current, @Query("userInput") String userInput);

    //项目详情
    @FormUrlEncoded
    @POST("/api/cf/v4/get-funding-info")
    Observable<Response<BaseModel<CaseDetailBean>>> getFundingInfo(@Field("infoUuid") String infoUuid);

    /**
     * Reads an OwnerBean for the given case.
     */
    @FormUrlEncoded
    @POST("/api/cf/v4/check-owner")
    Observable<Response<BaseModel<OwnerBean>>> checkOwner(@Field("infoUuid") String infoUuid);

    @FormUrlEncoded
    @POST("/api/account/v2/add-or-update-app-info")
    Observable<Response<BaseModel<Object>>> addOrUpdateAppInfo(@Field("appId") String appId, @Field("nickname") String nickname, @Field("headImgUrl") String headImgUrl);

    @FormUrlEncoded
    @POST("/api/account/v2/userInfo")
    Observable<Response<BaseModel<PersonalInfo>>> getPersonalInfo(@Field("appId") String appId, @Field("userThirdType") String userThirdType);

    /**
     * Credentials and device data go as per-call headers from the arguments, and thirdType and
     * appName as form fields; a null header argument is left out rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/api/account/v2/logoff")
    Observable<Response<BaseModel<Object>>> logoff(@Header("AuthorizationV2") String token, @Header("platform") String platform,
                                            @Header("device-id") String deviceId, @Field("thirdType") String thirdType, @Field("appName") String appName);

    /**
     * Takes no arguments, so the server must tell whose list to return from data outside these
     * parameters.
     */
    @GET("/api/cf/v4/get-list")
    Observable<Response<BaseModel<List<RaiseItemInfo>>>> getRaiseList();

    @FormUrlEncoded
    @POST("/api/cf/dedicated/get-status")
    Observable<Response<BaseModel<WeChatServiceData>>> getDedicatedStatus(@Field("isFromApp") String isFromApp);

    /**
     * userType is a primitive int and is always sent.
     */
    @FormUrlEncoded
    @POST("/api/cf/dedicated/choose-and-bind")
    Observable<Response<BaseModel<ShareCodeBean>>> chooseAndBindDedicated(@Field("userType") int userType);

    /**
     * Java names differ from wire keys: from is sent as source and platform as os.
     */
    @GET("/api/growth/aso/activate-to-notify")
    Observable<Response<BaseModel<Object>>> activateToNotify(@Query("imei") String imei, @Query("source") String from, @Query("os") String platform);

    @GET("/api/cf/shareinfo/get")
    Observable<Response<BaseModel<ShareBean>>> getShareInfo(@Query("infoId") String infoId);

    /**
     * A POST with no Field or Body parameters, so Retrofit sends an empty request body.
     */
    @POST("/api/cf/v4/case-stats")
    Observable<Response<BaseModel<ChoiceReasonBean>>> getCaseStats();

    @POST("/api/cf/v4/get-raise-count")
    Observable<Response<BaseModel<RaiseCount>>> getRaiseCount();

    /**
     * shareId is sent under the key uuid, next to infoId; keep those two distinct when calling.
     */
    @FormUrlEncoded
    @POST("/api/cf/share/success")
    Observable<Response<BaseModel<Object>>> reportShareSuccess(@Field("uuid") String shareId, @Field("source") String source, @Field("infoId") String infoId,
                                                        @Field("wxSource") String wxSource, @Field("toWxSource") String toWxSource);

    /**
     * Another POST with an empty body, reading an IPAddressBean.
     */
    @POST("/api/cf/ministry/civil-affairs/get-ip-config")
    Observable<Response<BaseModel<IPAddressBean>>> getIpConfig();

    /**
     * appVersion is passed as a string, so its format is whatever the caller builds.
     */
    @FormUrlEncoded
    @POST("/api/cf/v4/app/checkVersion")
    Observable<Response<BaseModel<UpdateInfo>>> checkVersion(@Field("appVersion") String appVersion);

    @FormUrlEncoded
    @POST("/api/cf/v5/task/update-times")
    Observable<Response<BaseModel<Object>>> updateTaskTimes(@Field("infoUuid") String infoUuid, @Field("taskType") String taskType);

    /**
     * A GET by infoUuid returning RaiseInfoBean, apart from the form-posted base-info save calls.
     */
    @GET("/api/cf/v4/get-base-info")
    Observable<Response<BaseModel<RaiseInfoBean>>> getBaseInfo(@Query("infoUuid") String infoUuid);

    @FormUrlEncoded
    @POST("/api/cf/v5/case-info/initial-audit/get-initial-info")
    Observable<Response<BaseModel<FirstAuditBean>>> getInitialAuditInfo(@Field("infoUuid") String infoUuid);

    /**
     * Takes no arguments and reads back what saveCfBaseInfo stores.
     */
    @POST("/api/cf/v4/stat/get-cfbase-info")
    Observable<Response<BaseModel<RaiseCacheInfo>>> getCfBaseInfo();

    /**
     * targetAmount is sent as a string, so number formatting is up to the caller; the reply data
     * is an Integer.
     */
    @FormUrlEncoded
    @POST("/api/cf/v4/stat/save-cfbase-info")
    Observable<Response<BaseModel<Integer>>> saveCfBaseInfo(@Field("title") String title, @Field("content") String content, @Field("targetAmount") String targetAmount,
                                                     @Field("pictureUrl") String pictureUrl, @Field("channel") String channel);

    @FormUrlEncoded
    @POST("/api/cf/v4/report/submit-add-trust")
    Observable<Response<BaseModel<Object>>> submitAddTrust(@Field("infoUuid") String infoUuid, @Field("content") String content, @Field("imageUrls") String imageUrls);

    @FormUrlEncoded
    @POST("/api/cf/v4/report/get-add-trust-info")
    Observable<Response<BaseModel<SupplementCacheBean>>> getAddTrustInfo(@Field("infoUuid") String infoUuid);

    /**
     * The data is a boxed Boolean; if the JSON omits it the value is null, and unboxing it to
     * boolean throws NullPointerException.
     */
    @FormUrlEncoded
    @POST("/api/cf/tool/user-portrait")
    Observable<Response<BaseModel<Boolean>>> checkUserPortrait(@Field("portraitId") String portraitId);

    /**
     * Looks up a JSON value by key and reads it as RaiseRevealBean.
     */
    @FormUrlEncoded
    @POST("/api/cf/common/apollo/get-json-public")
    Observable<Response<BaseModel<RaiseRevealBean>>> getApolloJsonPublic(@Field("key") String key);

    @FormUrlEncoded
    @POST("/api/cf/v4/is-after-spec-day")
    Observable<Response<BaseModel<Boolean>>> isAfterSpecDay(@Field("infoUuid") String infoUuid);

    @FormUrlEncoded
    @POST("/api/cf/v5/mulit/mp/check-user-wx")
    Observable<Response<BaseModel<CheckWxBean>>> checkUserWx(@Field("thirdTypes") String thirdTypes);

    /**
     * The store payload is a Gson map with Object values, so JSON numbers come back as Double and
     * nested objects as further maps.
     */
    @FormUrlEncoded
    @POST("/api/frame/basic/store/v1/get")
    Observable<Response<BaseModel<LinkedTreeMap<String, Object>>>> getStoreData(@Field("activity_id") String activityId);

    /**
     * parentId is a String query value; a null one is omitted, which sends the request with no
     * parent.
     */
    @GET("/api/cf/v4/goods/address/get-citys")
    Observable<Response<BaseModel<List<AreaBean>>>> getCitys(@Query("parentId") String parentId);

    /**
     * This and getLastRejectCase post to the same path with an empty body and differ only in the
     * model the reply is read into.
     */
    @POST("/api/cf/v4/get-last-reject-case")
    Observable<Response<BaseModel<RaiseRejectInfo>>> getLastRejectCaseInfo();

    @POST("/api/cf/v4/get-last-reject-case")
    Observable<Response<BaseModel<RejectBean>>> getLastRejectCase();

    /**
     * Two identifiers go together: infoUuid for the case and uuid as a second key; both are
     * Strings, so their order must be kept.
     */
    @FormUrlEncoded
    @POST("/api/cf/v4/refund/risk-checkout")
    Observable<Response<BaseModel<RefundConfingBean>>> riskCheckout(@Field("infoUuid") String infoUuid, @Field("uuid") String uuid);

    /**
     * reason is sent as free text beside infoUuid; the envelope alone reports the outcome, since
     * the data is untyped.
     */
    @FormUrlEncoded
    @POST("/api/cf/v4/refund/apply-refund")
    Observable<Response<BaseModel<Object>>> applyRefund(@Field("infoUuid") String infoUuid, @Field("reason") String reason);
}
