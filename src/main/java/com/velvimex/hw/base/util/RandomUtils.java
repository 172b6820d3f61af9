package com.velvimex.hw.base.util;

import java.util.Random;

public class RandomUtils {

    /**
     * nextInt throws unless to - from + 1 is positive. With from 1 and to 6, nextInt(6) gives 0..5, so
     * the result is 1..6.
     */
    public static int randomInt(int from, int to) {
        Random r = new Random();
        return from + r.nextInt(to - from + 1);
    }

    public static String randomIntString(int from, int to) {
        return String.valueOf(randomInt(from, to));
    }

}
