/*
 * Writes a java.util.Date to JSON as its epoch milliseconds, the same form DateDeserializer reads
 * back; serialize just forwards to toJson.
 */
package com.velvimex.hw.base.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * 序列化 日期转long
 */
public class DateSerializer implements JsonSerializer<Date> {

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        return toJson(src, typeOfSrc, context);
    }

    public JsonElement toJson(Date src, Type typeOfSrc, JsonSerializationContext context) {
        // src must be non-null here, because getTime is called on it directly.
        return new JsonPrimitive(src.getTime());
    }
}
