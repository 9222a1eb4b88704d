/*
 * Carries upload signing values as strings with getters only: dir, accessKey, bkt, domain,
 * policyBase64 and sig. Nothing here encodes, checks or combines them; each getter returns its
 * field unchanged, or null if it was never set.
 */
package com.fendetor.aixinchou.model;

public class OSSSig {

    //dir: 上传文件路径
    private String dir;
    //阿里ossAppkey
    private String accessKey;
    //bkt: 阿里oss空间名称
    private String bkt;
    private String domain;
    private String policyBase64;
    private String sig;

    public String getAccessKey() {
        return accessKey;
    }

    public String getBkt() {
        return bkt;
    }

    public String getDir() {
        return dir;
    }

    public String getDomain() {
        return domain;
    }

    public String getPolicyBase64() {
        return policyBase64;
    }

    public String getSig() {
        return sig;
    }
}
