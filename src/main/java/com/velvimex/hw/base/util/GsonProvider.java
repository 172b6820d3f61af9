/*
 * Lazily builds one shared Gson with the Date serializer and deserializer registered, so dates
 * travel as epoch milliseconds in both directions.
 */
package com.velvimex.hw.base.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

/**
 * @className: GsonProvider
 * @classDescription: 这里注册了一些序列化的操作，用来做json和对象之间的转换。得到Gson通过getGson()
 * 
 */
public class GsonProvider {

    private static Gson gson = null;

    public static Gson getGson() {

        // The instance is built on the first call and reused afterwards. Registering both adapters
        // for Date.class lets this one Gson handle writing and reading.
        if (gson == null) {
            gson = (new GsonBuilder()).registerTypeAdapter(Date.class, new DateSerializer())
                    .registerTypeAdapter(Date.class, new DateDeserializer()).create();
        }

        return gson;
    }
}
