/*
 * Keeps objects in one map shared across the process, keyed by string, so one part of the app can
 * hand an object to another; get reads the value and removes it in the same step.
 */
package com.velvimex.hw.business.domain.intent;

import java.util.HashMap;
import java.util.Map;

    // 临时使用内存来传递Object
    // 通过DELETE功能删除数据
    // 通过GET来动态获取数据
    public class IntentManager {
        private static IntentManager mInstance = null;

        Map<String, Object> mMap = new HashMap<String, Object>();

        public static synchronized IntentManager getInstance() {
            if (mInstance == null) {
                mInstance = new IntentManager();
            }
            return mInstance;
        }

        /**
         * Removes every entry, including any that get has not yet taken.
         */
        public synchronized void clear() {
            mMap.clear();
        }
        public synchronized void delete(String key) {
            mMap.remove(key);
        }

        /**
         * Returns null when the key was never put and also when an earlier get already took its
         * value.
         */
        public synchronized Object get(String key) {
            Object o = mMap.get(key);
            mMap.remove(key);
            return o;
        }

        public synchronized void put(String key, Object value) {
            mMap.put(key, value);
        }
}
