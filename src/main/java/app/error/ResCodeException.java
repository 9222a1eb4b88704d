/*
 * Unchecked exception pairing a message with the ResCodeEntity given at construction, readable
 * through getResCode.
 */
package app.error;

import com.zenvotia.common.http.model.ResCodeEntity;

/**
 * 响应异常
 */

public class ResCodeException extends RuntimeException {

    private ResCodeEntity resCode;

    public ResCodeException(ResCodeEntity resCode, String message) {
        super(message);
        this.resCode = resCode;
    }

    public ResCodeEntity getResCode() {
        return resCode;
    }
}
