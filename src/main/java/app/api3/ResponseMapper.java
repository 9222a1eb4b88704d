/*
 * Turns a response, cast to ResEntity, into the RetrySignal held by the ResponseCode matching its
 * code, or null when no constant matches.
 */
package app.api3;

import com.zenvotia.common.http.model.ResEntity;

import app.mapper.BaseMapper;
import app.network3.RetrySignal;

public abstract class ResponseMapper<T> extends BaseMapper<T> {
    @Override
    public final RetrySignal map(T t) {
        ResponseCode responseCode = ResponseCode.fromCode(((ResEntity) t).code);
        if ( responseCode != null ) {
            return responseCode.handler;
        }
        return null;
    }
}
