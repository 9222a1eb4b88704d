/*
 * Checked IOException subtype carrying only a detail message.
 */
package app.error;

import java.io.IOException;

/**
 * 自定义异常
 */

public class ApiException extends IOException {
    public ApiException(String detailMessage) {
        super(detailMessage);
    }
}
