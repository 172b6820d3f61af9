package com.velvimex.hw.base.util;

import android.util.Base64;

/** Bytes of Base64 text, the reverse of EncodeUtil. */
public class DecodeUtil {

    private DecodeUtil() {
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
