/*
 * Plugs Gson into Retrofit in both directions. Retrofit asks the factory for a converter for each
 * body type it meets. Each answer pairs the one Gson held here with the TypeAdapter Gson resolves
 * for that type: request bodies go to GsonRequestBodyConverter and responses to
 * GsonResponseBodyConverter.
 */
package app.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter factory that builds Gson-backed request and response converters for any
 * declared type; the annotations passed in are ignored.
 */
public class ResultCheckingGsonConverterFactory extends Converter.Factory {
    /**
     * The only way to build the factory, since the constructor is private; one factory serves
     * every converter it returns with the same Gson.
     */
    public static ResultCheckingGsonConverterFactory create(Gson gson) {
        return new ResultCheckingGsonConverterFactory(gson);
    }

    private final Gson gson;

    private ResultCheckingGsonConverterFactory(Gson gson) {
        // Failing here keeps a missing Gson from ever reaching the converters.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is looked up once per declared type and reused for every call of that
        // converter.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // The same Gson is handed to the converter along with the adapter.
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // TypeToken.get keeps generic parameters, so a declared List of some model resolves Gson's
        // adapter for that parameterized list, not a raw list.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
