package com.velvimex.hw.base.util;

import android.util.Base64;

/** Base64 text of bytes (no line breaks). */
public class EncodeUtil {

    private EncodeUtil() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
