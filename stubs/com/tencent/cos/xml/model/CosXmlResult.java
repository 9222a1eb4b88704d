// Stand-in for the Tencent COS XML Android SDK (com.tencent.cos.xml), which is not served here:
// the result of a successful request.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String httpMessage;
    public String accessUrl;
}
