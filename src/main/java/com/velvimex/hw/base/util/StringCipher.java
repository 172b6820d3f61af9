package com.velvimex.hw.base.util;

/**
 * Decrypts the preference values that older versions stored through the cipher (the "encode"
 * flag): AES with the app's fixed key, as AesUtil does it.
 */
public class StringCipher {

    private static final StringCipher instance = new StringCipher();

    private StringCipher() {
    }

    public static StringCipher getInstance() {
        return instance;
    }

    public String decrypt(String content) {
        return AesUtil.decrypt(content, AesUtil.KEY);
    }
}
