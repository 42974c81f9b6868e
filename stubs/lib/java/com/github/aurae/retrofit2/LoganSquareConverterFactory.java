/*
 * Stand-in for retrofit2-logansquare's converter factory (com.github.aurae.retrofit2, not served
 * by Maven Central). Only what com.weltavan.itc.Itc uses: create(), and JSON request and
 * response bodies of LoganSquare (@JsonObject) classes.
 */
package com.github.aurae.retrofit2;

import com.bluelinelabs.logansquare.LoganSquare;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class LoganSquareConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    private LoganSquareConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (!(type instanceof Class) || !LoganSquare.supports((Class<?>) type)) return null;
        Class<?> cls = (Class<?>) type;
        return body -> {
            try {
                return LoganSquare.parse(body.byteStream(), cls);
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (!(type instanceof Class) || !LoganSquare.supports((Class<?>) type)) return null;
        return value -> RequestBody.create(LoganSquare.serialize(value), JSON);
    }
}
