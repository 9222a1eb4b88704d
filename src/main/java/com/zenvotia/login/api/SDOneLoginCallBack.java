package com.zenvotia.login.api;

import com.zenvotia.login.entity.SDOneLoginPhoneBean;
import com.zenvotia.login.entity.SDOneLoginResultBean;

/**
 * 一键登录回调
 */
public interface SDOneLoginCallBack {

    /**
     * 获取手机号结果回调
     */
    void getNumberResult(SDOneLoginPhoneBean resultBean);

    /**
     * 一键登录结果回调
     */
    void getOneLoginResultBean(SDOneLoginResultBean resultBean);

}
