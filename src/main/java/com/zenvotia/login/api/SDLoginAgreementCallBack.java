/*
 * Callbacks for agreement links: the operator agreement with its URL, the privacy policy, and the
 * service terms.
 */
package com.zenvotia.login.api;

public interface SDLoginAgreementCallBack {

    void onOperatorAgreement(String url);

    void onPrivacyPolicy();

    void onServiceAgreement();
}
