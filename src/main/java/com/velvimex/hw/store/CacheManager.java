/*
 * A single shared RefreshListener that owns a RecordCache and a CacheHolder built around it. A
 * refresh clears both of them together.
 */
package com.velvimex.hw.store;

import com.velvimex.hw.entity.CacheHolder;
import com.velvimex.hw.entity.RecordCache;
import com.velvimex.hw.store.contract.RefreshListener;

/**
 * 
 * 缓存管理器
 * 
 */
public class CacheManager implements RefreshListener  {
    private static RefreshListener instance = null;
    private RecordCache recordBuffer = null;
    private CacheHolder recordManager = null;
    private Object lock = new Object();
    public static synchronized RefreshListener getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    private CacheManager() {
        // The buffer is created first because the holder is constructed with it.
        recordBuffer = new RecordCache();
        recordManager = new CacheHolder(recordBuffer);
    }
    
    @Override
    public void onRefresh() {
        // Both clears run under one lock, so any other code holding this lock sees them as a
        // single step.
        synchronized (lock) {
            recordBuffer.clearAll();
            recordManager.clear();
        }
    }
    
}
