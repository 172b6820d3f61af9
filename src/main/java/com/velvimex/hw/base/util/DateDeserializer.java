/*
 * Turns a JSON number of epoch milliseconds into a java.util.Date for Gson. deserialize simply
 * forwards to toDate, which reads the element as a long and wraps it.
 */
package com.velvimex.hw.base.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * DateDeserializer
 * <p>
 * 反序列化 long 转 Date
 */
public class DateDeserializer implements JsonDeserializer<Date> {
    public Date toDate(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A value such as 1000 becomes one second after the epoch; an element that cannot be read
        // as a long makes getAsLong throw.
        long millis = json.getAsLong();
        return new Date(millis);
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return toDate(json, typeOfT, context);
    }
}
