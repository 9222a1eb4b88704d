// Stand-in for the Tencent COS XML Android SDK (com.tencent.cos.xml), which is not served here:
// a failure answered by the server.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    /**
     * Keeps the status code but has no getter for it, unlike the SDK's exception.
     */
    private final int statusCode;
    private final String httpMessage;

    public CosXmlServiceException(int statusCode, String httpMessage, String body) {
        super(statusCode + " " + httpMessage + (body == null || body.isEmpty() ? "" : ": " + body));
        this.statusCode = statusCode;
        this.httpMessage = httpMessage;
    }

    public String getHttpMessage() {
        return httpMessage;
    }
}
