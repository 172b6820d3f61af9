/*
 * Keeps pending DescribedEntity items and ChannelConfig records in two lists, each guarded by its
 * own lock; clearAll empties both.
 */
package com.velvimex.hw.entity;

import com.velvimex.hw.entity.domain.ChannelConfig;
import com.velvimex.hw.entity.domain.DescribedEntity;

import java.util.ArrayList;
import java.util.List;

public class RecordCache {

    private Object itemsLock = new Object();
    private Object recordsLock = new Object();
    private List<DescribedEntity> pendingItems = new ArrayList<>();
    private List<ChannelConfig> pendingRecords = new ArrayList<>();
    public void clearAll() {
        synchronized (itemsLock) {
            pendingItems.clear();
        }

        // Taken only after itemsLock is released, so the two locks are never held together.
        synchronized (recordsLock) {
            pendingRecords.clear();
        }
    }
}
