/*
 * Plugs into Retrofit as the converter for both directions, sharing one Gson instance.
 * responseBodyConverter reads the whole body as text and checks the envelope's status before any
 * bean is built. It then either throws ApiException or lets the adapter for the declared type read
 * the same tree. requestBodyConverter writes any argument as a JSON body. BaseData.Request.onError
 * is where that ApiException is unpacked into a status and message.
 */
package com.fenbevia.tq.sll.utils.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson both ways: bodies go out as JSON; a reply is the envelope {status, msg or mag, data}, parsed
 * into its bean when status is SUCCEED_STATUS and raised as an ApiException with the server's
 * status and message otherwise.
 */
public final class MyGsonConverterFactory extends Converter.Factory {

    public static final int SUCCEED_STATUS = 200;

    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once per declared type, when Retrofit asks for a converter, not
        // once per reply.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return (Converter<ResponseBody, Object>) body -> {
            try {
                String json = body.string();
                JsonElement element = JsonParser.parseString(json);
                // Only a JSON object is checked; an array, a primitive, or an object without
                // status goes straight to the adapter. Example: {"status":200,...} is parsed,
                // while {"status":0,"msg":"x"} throws ApiException(0, "x").
                if (element.isJsonObject()) {
                    JsonObject reply = element.getAsJsonObject();
                    if (reply.has("status") && reply.get("status").getAsInt() != SUCCEED_STATUS) {
                        throw new ApiException(reply.get("status").getAsInt(), message(reply));
                    }
                }
                // The adapter reads the whole reply, not only data, so the declared type has to
                // model the envelope's top-level keys.
                return adapter.fromJsonTree(element);
            } finally {
                // Runs on both the parsed path and the thrown path, so the body is closed either
                // way.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Used for every parameter type and annotation, always with the fixed JSON media type.
        return value -> RequestBody.create(JSON, gson.toJson(value));
    }

    private static String message(JsonObject reply) {
        // msg wins over mag when both are present; a missing or JSON-null key is skipped, and with
        // neither the message is empty.
        for (String key : new String[]{"msg", "mag"}) {
            if (reply.has(key) && !reply.get(key).isJsonNull()) {
                return reply.get(key).getAsString();
            }
        }
        return "";
    }
}
