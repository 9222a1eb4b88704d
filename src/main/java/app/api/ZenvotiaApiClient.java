/*
 * Exposes the app's case, raise, payee, withdrawal, configuration and account calls as Observables
 * over one CaseApi Retrofit proxy. The constructor assembles the OkHttp client once, with a cookie
 * jar and header, logging and activity-timeout interceptors, plus DebugInterceptor when
 * GlobalFlag.enabled is set. Each public method forwards its arguments to one CaseApi method,
 * sometimes with fixed values or with device and user data read at call time. It then composes the
 * result with an ApiResponseTransformer variant. Methods using transformToData return the bare
 * payload type, while the others keep the BaseModel envelope. The proxy is the only state, so
 * calls need no particular order.
 */
package app.api;

import app.util.AppUtils;

import app.util.DeviceUtils;

import app.network2.ApiResponseTransformer;

import app.net.ActivityTimeoutInterceptor;

import app.net.CommonHeaderDecorator;

import app.net.LoggingInterceptor;

import app.net.SessionCookieJar;

import app.flag.GlobalFlag;

import app.debug.DebugInterceptor;

import app.user.session.UserInfoStore;

import utils.AppHelper;

import com.zenvotia.base.net.RetrofitFactory;

import com.google.gson.internal.LinkedTreeMap;
import com.jph.takephoto.model.TImage;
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

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.http.Field;

public class ZenvotiaApiClient {

    /**
     * Only field; set once in the constructor and shared by every call.
     */
    private CaseApi api;

    /**
     * Defaults to AppConfig.serverUrl, or a fixed fallback host when that is null, with a
     * 10-second timeout.
     */
    public ZenvotiaApiClient() {
        //缺省网络请求超时为10秒
        this(app.config3.AppConfig.serverUrl != null ? app.config3.AppConfig.serverUrl : "https://api.charity-platform.example", 10);
    }

    public ZenvotiaApiClient(String baseUrl, long timeoutSeconds) {
        //超时时间(单位是秒)
        OkHttpClient.Builder clientBuilder = RetrofitFactory.createOkHttpBuilder();
        // A zero or negative timeout keeps the builder's own timeouts.
        if (timeoutSeconds > 0) {
            clientBuilder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
            clientBuilder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        }

        //交给LoggingInterceptor特殊处理的api path
        Set<String> useTongdunTagSet = new HashSet<>();
        useTongdunTagSet.add("/api/msg/ge-tui/register");
        useTongdunTagSet.add("/api/account/v2/userInfo");
        useTongdunTagSet.add("/api/cf/v4/get-raise-count");

        //OkHttp拦截器
        clientBuilder.cookieJar(new SessionCookieJar());
        // Application interceptors run in the order they were added: headers first, then
        // LoggingInterceptor, then ActivityTimeoutInterceptor, then the optional DebugInterceptor.
        clientBuilder.addInterceptor(new CommonHeaderDecorator());
        clientBuilder.addInterceptor(new LoggingInterceptor(useTongdunTagSet));
        clientBuilder.addInterceptor(new ActivityTimeoutInterceptor());

        if (GlobalFlag.enabled) {
            clientBuilder.addInterceptor(new DebugInterceptor());
        }

        Retrofit retrofit = RetrofitFactory.createRetrofit(baseUrl, clientBuilder);
        api = retrofit.create(CaseApi.class);
    }

    public Observable<BaseModel<TaskBean>> getTasks() {
        // Sends the fixed source value "cf_app", as getNews and getCases do, and uses the
        // transformWithFallback variant.
        return api.getInfoTask("cf_app").compose(ApiResponseTransformer.<TaskBean>transformWithFallback());
    }

    public Observable<BaseModel<HospitalBean>> searchHospitals(int type, int isOffical, int pageIndex, String keyWord) {
        // All four search arguments are passed through in order; pageIndex is not adjusted here.
        return api.getHospital(type,isOffical,pageIndex,keyWord).compose(ApiResponseTransformer.<HospitalBean>transformWithRetry());
    }

    public Observable<BaseModel<UserStatusBean>> getUserStatus() {
        // The Android ID is read on every call, not cached.
        String androidId = DeviceUtils.getAndroidId();
        // The comma-separated ID list is a fixed string, the same one getCheckWx sends.
        return api.getToufangStatus("17,899,115,116,61",
                androidId, AppUtils.getAppTag()).compose(ApiResponseTransformer.<UserStatusBean>transformWithFallback());
    }

    /**
     * 获取添加病例的状态
     */
    public Observable<BaseModel<InfoStatusList>> getInfoStatus(String caseId) {
        // Calls getInfoStatusV2; submitCheck calls the separate getInfoStatus method.
        return api.getInfoStatusV2(caseId).compose(ApiResponseTransformer.<InfoStatusList>transformWithRetry());
    }

    // 获取拒绝原因
    public Observable<BaseModel<RaiseRejectInfo>> getRaiseRejectInfo() {
        // Calls getLastRejectCaseInfo, while getRejectInfo calls getLastRejectCase and returns a
        // different type.
        return api.getLastRejectCaseInfo().compose(ApiResponseTransformer.<RaiseRejectInfo>transformWithRetry());
    }

    /**
     * 获取新闻列表
     */
    public Observable<List<NewsBean>> getNews() {
        // transformToData unwraps the envelope, so subscribers receive the list itself rather than
        // a BaseModel.
        return api.getNews("cf_app").compose(ApiResponseTransformer.<List<NewsBean>>transformToData());
    }

    /**
     * 获取首次审核信息
     */
    public Observable<BaseModel<CheckBeanCache>> getCheckCache(String caseId) {
        return api.getFirstApproveShow(caseId).compose(ApiResponseTransformer.<CheckBeanCache>transformWithRetry());
    }

    /**
     * 获取患者信息
     */
    public Observable<BaseModel<PatientInfoCache>> getPatientInfoCache(String caseId) {
        return api.getPatientInfo(caseId).compose(ApiResponseTransformer.<PatientInfoCache>transformWithRetry());
    }

    public Observable<BaseModel<PayeeBean>> getPayee(String caseId) {
        return api.getPayeeInfo(caseId).compose(ApiResponseTransformer.<PayeeBean>transformWithRetry());
    }

    public Observable<PersonalInfo> getPersonalInfo(String source, String token) {
        // Both source and token are forwarded, and the result is the unwrapped PersonalInfo.
        return api.getPersonalInfo(source, token).compose(ApiResponseTransformer.<PersonalInfo>transformToData());
    }

    public Observable<BaseModel<PropertyCache>> getPropertyCache(String caseId) {
        return api.getProperty(caseId).compose(ApiResponseTransformer.<PropertyCache>transformWithRetry());
    }

    public Observable<BaseModel<RaiseCacheInfo>> getRaiseCacheInfo() {
        return api.getCfBaseInfo().compose(ApiResponseTransformer.<RaiseCacheInfo>transformWithRetry());
    }

    public Observable<BaseModel<RaiseInfoBean>> getRaiseInfo(String caseId) {
        return api.getBaseInfo(caseId).compose(ApiResponseTransformer.<RaiseInfoBean>transformWithRetry());
    }

    public Observable<RaiseCount> getRaiseCount() {
        return api.getRaiseCount().compose(ApiResponseTransformer.<RaiseCount>transformToData());
    }

    public Observable<BaseModel<RaiseRevealBean>> getRaiseReveal() {
        // Asks for the config entry named "editBasicInfoText".
        return api.getApolloJsonPublic("editBasicInfoText")
                .compose(ApiResponseTransformer.<RaiseRevealBean>transformWithRetry());
    }

    public Observable<BaseModel<List<RaiseItemInfo>>> getRaiseItems() {
        return api.getRaiseList()
                .compose(ApiResponseTransformer.<List<RaiseItemInfo>>transformWithRetry());
    }

    public Observable<BaseModel<RejectBean>> getRejectInfo() {
        return api.getLastRejectCase()
                .compose(ApiResponseTransformer.<RejectBean>transformWithRetry());
    }

    public Observable<BaseModel<ShareCodeBean>> getShareCode() {
        // Always passes 0 as the argument.
        return api.chooseAndBindDedicated(0).compose(ApiResponseTransformer.<ShareCodeBean>transformWithFallback());
    }

    public Observable<BaseModel<ShareBean>> getShare(String token) {
        return api.getShareInfo(token)
                .compose(ApiResponseTransformer.<ShareBean>transformWithRetry());
    }

    public Observable<BaseModel<List<Integer>>> getIdList(String source) {
        // source selects the list; the payload is a list of integer IDs inside BaseModel.
        return api.getRequiredDataList(source)
                .compose(ApiResponseTransformer.<List<Integer>>transformWithRetry());
    }

    public Observable<SupplementCacheBean> getSupplementCache(String caseId) {
        return api.getAddTrustInfo(caseId).compose(ApiResponseTransformer.<SupplementCacheBean>transformToData());
    }

    public Observable<BaseModel<Boolean>> getFlag(String caseId) {
        return api.checkUserPortrait(caseId)
                .compose(ApiResponseTransformer.<Boolean>transformWithRetry());
    }

    public Observable<BaseModel<RefundConfingBean>> getRefundConfig(String token) {
        // Adds the device's Android ID next to the caller's token.
        return api.riskCheckout(token, DeviceUtils.getAndroidId())
                .compose(ApiResponseTransformer.<RefundConfingBean>transformWithRetry());
    }

    public Observable<BaseModel<WeChatServiceData>> getWeChatServiceData() {
        // Passes the fixed value "1".
        return api.getDedicatedStatus("1")
                .compose(ApiResponseTransformer.<WeChatServiceData>transformWithRetry());
    }

    public Observable<BaseModel<WithDrawStatusBean>> getWithDrawStatus(String caseId) {
        return api.getWithdrawBaseInfo(caseId)
                .compose(ApiResponseTransformer.<WithDrawStatusBean>transformWithFallback());
    }

    public Observable<BaseModel<Boolean>> checkStatus(String caseId) {
        return api.isAfterSpecDay(caseId)
                .compose(ApiResponseTransformer.<Boolean>transformWithRetry());
    }

    public Observable<BaseModel<Object>> submitForm(String params) {
        // No explicit type argument: Java infers it from the declared return type, here Object.
        return api.addOrUpdateHospitalPayeeInfo(params)
                .compose(ApiResponseTransformer.transformWithRetry());
    }

    public Observable<BaseModel<Object>> updateRecord(String caseId, String flag) {
        // caseId and flag are passed as strings exactly as given.
        return api.updateTaskTimes(caseId, flag)
                .compose(ApiResponseTransformer.transformWithFallback());
    }

    public Observable<BaseModel<Object>> removeRecord(String params) {
        return api.addOrUpdateCharityPayeeInfo(params)
                .compose(ApiResponseTransformer.transformWithRetry());
    }

    public Observable<BaseModel<AutoRaiseResult>> getAutoRaiseResult(String caseId) {
        return api.addTemplatizeBaseInfo(caseId)
                .compose(ApiResponseTransformer.<AutoRaiseResult>transformWithRetry());
    }

    public Observable<BaseModel<CommonPutBean>> submitCommonPut(String params) {
        // The type argument is inferred from the BaseModel<CommonPutBean> return type, whereas
        // submitCommonRequest names it explicitly.
        return api.addOrUpdatePayeeInfo(params).compose(ApiResponseTransformer.transformWithRetry());
    }

    public Observable<BaseModel<CheckBean>> getCheckBean(String desc) {
        return api.addOrUpdateBaseInfo(desc).compose(ApiResponseTransformer.<CheckBean>transformWithRetry());
    }

    public Observable<BaseModel<Object>> confirmAction(String caseId) {
        return api.applyDrawCash(caseId)
                .compose(ApiResponseTransformer.transformWithRetry());
    }

    public Observable<BaseModel<CommonPutBean>> submitCommonRequest(String params) {
        return api.addOrUpdateTreatmentInfo(params)
                .compose(ApiResponseTransformer.<CommonPutBean>transformWithRetry());
    }

    public Observable<BaseModel<Object>> saveRecord(String caseId, String money) {
        // money is a string, so no formatting or rounding happens here.
        return api.applyRefund(caseId, money).compose(ApiResponseTransformer.transformWithRetry());
    }

    public Observable<BaseModel<Object>> cancelSupplement(String caseId) {
        return api.submitForReview(caseId).compose(ApiResponseTransformer.transformWithRetry());
    }

    public Observable<BaseModel<Object>> reportInfo(String caseId, String approvalComment) {
        // The user ID comes from the UserInfoStore singleton at call time and is sent in this
        // order: user ID, the fixed value "3", Android ID, case ID, comment.
        return api.logoff(UserInfoStore.getInstance().getUserId(), "3", DeviceUtils.getAndroidId(), caseId, approvalComment)
                .compose(ApiResponseTransformer.transformWithRetry());
    }

    public Observable<BaseModel<PatientBean>> getPatient(String caseId, String doctorTag) {
        return api.addOrUpdatePatientInfo(caseId, doctorTag).compose(ApiResponseTransformer.<PatientBean>transformWithRetry());
    }

    /**
     * 提交首次审核
     */
    public Observable<BaseModel<Object>> submitParam(@Field("param") String params) {
        // Retrofit does not read the @Field annotation on this class's own method; params is
        // forwarded unchanged.
        return api.updateFirstApproveInfo(params).compose(ApiResponseTransformer.<Object>transformWithRetry());
    }

    public Observable<BaseModel<Object>> updateItem(String caseId, String sourceList) {
        return api.addOrUpdateBaseInfoAttachment(caseId, sourceList)
                .compose(ApiResponseTransformer.transformWithRetry());
    }

    public Observable<BaseModel<Object>> verifyCode(String caseId, String code) {
        return api.checkApplyBaseInfo(caseId, code)
                .compose(ApiResponseTransformer.transformWithRetry());
    }

    public Observable<BaseModel<Object>> submitPayment(String caseId, String title, String image) {
        // The second argument is always an empty string; submitTransfer does the same with
        // addProgress.
        return api.addNeedAuditProgress(caseId, "", title, image)
                .compose(ApiResponseTransformer.transformWithRetry());
    }

    public Observable<BaseModel<OwnerBean>> getOwner(String caseId) {
        return api.checkOwner(caseId).compose(ApiResponseTransformer.<OwnerBean>transformWithRetry());
    }

    public Observable<BaseModel<Object>> submitTransfer(String caseId,String title,String images) {
        return api.addProgress(caseId, "",title,images).compose(ApiResponseTransformer.transformWithRetry());
    }

    public Observable<BaseModel<CheckWxBean>> getCheckWx() {
        return api.checkUserWx("17,899,115,116,61").compose(ApiResponseTransformer.<CheckWxBean>transformWithRetry());
    }

    public Observable<BaseModel<PropertyBean>> getProperty(String caseId, String text) {
        return api.addOrUpdateCreditSupplementInfo(caseId, text).compose(ApiResponseTransformer.<PropertyBean>transformWithRetry());
    }

    public Observable<UpdateInfo> getUpdateInfo(String versionCode) {
        // versionCode is sent as the given string; the result is the unwrapped UpdateInfo.
        return api.checkVersion(versionCode).compose(ApiResponseTransformer.<UpdateInfo>transformToData());
    }

    public Observable<BaseModel<RaiseResult>> getRaiseResult(String caseId) {
        return api.addOrUpdateBaseInfoResult(caseId).compose(ApiResponseTransformer.<RaiseResult>transformWithRetry());
    }

    public Observable<BaseModel<Object>> confirmRecord(String firstAppId, String clientMessageId) {
        // Forwards both IDs to CaseApi.bindDevice and uses the transformWithFallback variant.
        return api.bindDevice(firstAppId, clientMessageId)
                .compose(ApiResponseTransformer.transformWithFallback());
    }

    public Observable<BaseModel<Object>> saveConfirm(String address, String receiver, String phone) {
        return api.submitAddTrust(address, receiver, phone)
                .compose(ApiResponseTransformer.transformWithRetry());
    }

    public Observable<BaseModel<IPAddressBean>> getIpAddress() {
        return api.getIpConfig().compose(ApiResponseTransformer.<IPAddressBean>transformWithRetry());
    }

    public Observable<BaseModel<UserInfo>> getUserInfo(String token) {
        // The only method here composed with transformNoRetry.
        return api.refreshToken(token).compose(ApiResponseTransformer.<UserInfo>transformNoRetry());
    }

    public Observable<BaseModel<String>> getRecordText(String configParam, String keyGroup, String key) {
        return api.getApolloValue(configParam, keyGroup, key)
                .compose(ApiResponseTransformer.<String>transformWithRetry());
    }

    public Observable<BaseModel<Object>> submitAgreement(String mobile, String androidId) {
        // The third argument is an empty string, as in postCfAppRecord.
        return api.registerMobile(mobile, androidId, "").compose(ApiResponseTransformer.<Object>transformWithRetry());
    }

    public Observable<BaseModel<WithDrawBean>> getWithDraw(String caseId) {
        // Uses the same transformer variant as getWithDrawStatus, though it calls
        // getApplyDrawInfo.
        return api.getApplyDrawInfo(caseId)
                .compose(ApiResponseTransformer.<WithDrawBean>transformWithFallback());
    }

    public Observable<BaseModel<Object>> postCfAppRecord(String mobile, String androidId) {
        return api.registerAppNewMobile(mobile, androidId, "")
                .compose(ApiResponseTransformer.<Object>transformWithRetry());
    }

    public Observable<BaseModel<List<AreaBean>>> getAreas(String previousId) {
        return api.getCitys(previousId).compose(ApiResponseTransformer.<List<AreaBean>>transformWithRetry());
    }

    public Observable<BaseModel<Object>> submitSign(String phone, String supplementInfo) {
        return api.reportAppEvent(phone, supplementInfo).compose(ApiResponseTransformer.<Object>transformWithFallback());
    }

    public Observable<BaseModel<LinkedTreeMap<String, Object>>> getConfigMap(String jsonPublicName) {
        // The payload stays a Gson LinkedTreeMap, so callers read values by key and cast them.
        return api.getStoreData(jsonPublicName).compose(ApiResponseTransformer.<LinkedTreeMap<String, Object>>transformWithRetry());
    }

    public Observable<BaseModel<Integer>> uploadCaseImages(String caseId, String mobile, String desc, List<TImage> images, String androidId) {
        // The image list is collapsed into one string by AppHelper.joinImageUrls before the call.
        String imgStr = AppHelper.joinImageUrls(images);
        return api.saveCfBaseInfo(caseId, mobile, desc, imgStr, androidId).compose(ApiResponseTransformer.<Integer>transformWithRetry());
    }

    public Observable<BaseModel<ConfigBean>> getConfig(String imageWidth) {
        // imageWidth is sent as given, with the Android ID added.
        return api.getVisitConfig(imageWidth, DeviceUtils.getAndroidId()).compose(ApiResponseTransformer.<ConfigBean>transformWithRetry());
    }

    public Observable<BaseModel<Object>> submitDetails(String params, String showSource, String shareSource, String shareType, String Ext) {
        // All five values are forwarded in order with no checks.
        return api.reportShareSuccess(params, showSource, shareSource, shareType, Ext)
                .compose(ApiResponseTransformer.transformWithFallback());
    }

    public Observable<List<CaseBean>> getCases() {
        return api.getSampleCases("cf_app").compose(ApiResponseTransformer.<List<CaseBean>>transformToData());
    }

    public Observable<BaseModel<Object>> submitDelete(String userName, String password) {
        // userName and password are forwarded to addEventByOpenId as given.
        return api.addEventByOpenId(userName, password).compose(ApiResponseTransformer.transformWithFallback());
    }

    /**
     * 首次提交审核的状态
     */
    public Observable<BaseModel<CaseStatusBean>> getCaseStatus(String caseId) {
        return api.getFirstApproveStatus(caseId).compose(ApiResponseTransformer.<CaseStatusBean>transformWithRetry());
    }

    public Observable<BaseModel<Object>> submitCancel(String cancelDesc) {
        // Sends the Android ID, the caller's text and the fixed value "1".
        return api.activateToNotify(DeviceUtils.getAndroidId(), cancelDesc, "1")
                .compose(ApiResponseTransformer.transformWithFallback());
    }

    public Observable<BaseModel<Object>> submitCheck(String caseId) {
        return api.getInfoStatus(caseId)
                .compose(ApiResponseTransformer.<Object>transformWithRetry());
    }

    /**
     * 提交需要审核的信息
     */
    public Observable<BaseModel<Object>> submitRaise(String caseId, String params, String heightWidthUrl) {
        // heightWidthUrl is the third argument, after the params string.
        return api.addOrUpdateAppInfo(caseId, params, heightWidthUrl).compose(ApiResponseTransformer.<Object>transformWithRetry());
    }

    public Observable<BaseModel<CheckBeanCache>> getCheckRecord(String caseId) {
        // Returns the same CheckBeanCache type as getCheckCache, but from getFirstApproveInfo
        // instead of getFirstApproveShow.
        return api.getFirstApproveInfo(caseId).compose(ApiResponseTransformer.<CheckBeanCache>transformWithRetry());
    }

    public Observable<ImgUpload> uploadImage(MultipartBody.Part part) {
        // Unlike ImageUploadClient, this sends the caller's ready-made part with no progress
        // wrapper, using this client's timeouts and interceptors.
        return api.uploadImage(part).compose(ApiResponseTransformer.<ImgUpload>transformToData());
    }

    public Observable<BaseModel<DiagnoseBean>> getDiagnose(String caseId) {
        return api.getTreatmentInfo(caseId).compose(ApiResponseTransformer.<DiagnoseBean>transformWithRetry());
    }

    public Observable<BaseModel<Object>> submitUpgrade(String caseId) {
        // Adds the Android ID to the case ID.
        return api.finishV2(caseId, DeviceUtils.getAndroidId()).compose(ApiResponseTransformer.transformWithRetry());

    }

    public Observable<BaseModel<FirstAuditBean>> getFirstAudit(String caseId) {
        return api.getInitialAuditInfo(caseId).compose(ApiResponseTransformer.<FirstAuditBean>transformWithRetry());
    }

    public Observable<BaseModel<CaseDetailBean>> getCaseDetail(String doctorTag) {
        // doctorTag, not a case ID, selects the funding info.
        return api.getFundingInfo(doctorTag).compose(ApiResponseTransformer.<CaseDetailBean>transformWithRetry());
    }

    public Observable<ChoiceReasonBean> getChoiceReasons() {
        // Unwrapped to the payload, like getNews, getRaiseCount and getUpdateInfo.
        return api.getCaseStats().compose(ApiResponseTransformer.<ChoiceReasonBean>transformToData());
    }

}
