/*
 * Callback for a list source that is either updated with new items or cleared.
 */
package com.velvimex.hw.store.contract;

import java.util.List;

public interface ListListener {
    void onListUpdated(List<Object> list);
    void onListCleared();
}
