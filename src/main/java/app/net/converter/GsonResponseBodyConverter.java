/*
 * Turns a Retrofit response body into T with a Gson TypeAdapter and rejects results whose response
 * code is not success. convert reads the body into a string once, so it can parse it twice: first
 * through a reader built by gson, then, on JsonSyntaxException, with a lenient JsonReader. Either
 * parse goes through validateResponse.
 */
package app.net.converter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.zenvotia.common.http.model.ResCodeEntity;
import com.zenvotia.common.http.model.ResMessageEntity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.Type;

import app.error.ResCodeException;

import okhttp3.ResponseBody;

import constant.ResultCode;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;


    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    /**
     * A null code counts as success, and types other than these two entities pass unchecked. The
     * exception message is the server message for ResMessageEntity and the code's text for
     * ResCodeEntity.
     */
    private T validateResponse(T t) throws ResCodeException {
        if (t instanceof ResMessageEntity){
            ResMessageEntity resMessageEntity = ((ResMessageEntity) t);
            if (null != resMessageEntity.code && ResultCode.SUCCESS != resMessageEntity.code) {
                throw new ResCodeException(resMessageEntity, resMessageEntity.message);
            }
        } else if (t instanceof ResCodeEntity) {
            ResCodeEntity codeEntity = ((ResCodeEntity) t);
            if (null != codeEntity.code && ResultCode.SUCCESS != codeEntity.code) {
                throw new ResCodeException(codeEntity, codeEntity.code.toString());
            }
        }

        return t;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, so the text is kept here for the lenient retry.
        String response = value.string();
        try {
            // getBytes and InputStreamReader both use the platform default charset here, while the
            // retry reads the string directly.
            ByteArrayInputStream inputStream = new ByteArrayInputStream(response.getBytes());
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            JsonReader jsonReader = gson.newJsonReader(inputStreamReader);
            T responseBase = adapter.read(jsonReader);
            return validateResponse(responseBase);
        } catch (JsonSyntaxException e) {
            JsonReader lenientReader = new JsonReader(new StringReader(response));
            lenientReader.setLenient(true);
            T responseBase = adapter.read(lenientReader);
            return validateResponse(responseBase);
        }
    }
}
