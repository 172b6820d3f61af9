/*
 * Runs QueueItem tasks one at a time by type, under a single lock. enqueue runs an item at once
 * when nothing is queued or current; otherwise it queues the item and prunes the queue.
 * executeNext clears the current item and runs queued ones. Type 2 items run without becoming
 * current, while types 0 and 1 become current and hold later items back until executeNext is
 * called.
 */
package com.velvimex.hw.business.playerqueue;

import com.velvimex.hw.base.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlayerQueueManager {
    private List<QueueItem> queue = new ArrayList<QueueItem>();
    private Object lock = new Object();
    private QueueItem current;

    /**
     * Runs only when more than two items are queued. Each type 0 item is removed together with
     * everything up to the next type 1, which is searched for only before the last element; with
     * no match, nothing is removed for that item. Types [2,0,2,1,0] become [2,0]. Indices are
     * collected without repeats and removed from the highest down, so earlier removals do not
     * shift later ones.
     */
    private void removeDuplicates() {
        if (queue.size() > 2) {
            List<Integer> removeList = new ArrayList<Integer>();
            QueueItem item;
            int index = 0;
            for (int i = 0; i < queue.size(); i++) {
                item = queue.get(i);
                LogUtil.error("PlayerQueueManager", "filter-------队列中数据---------------(" + i + "):" + item.getType());
                if (item.getType() == 0) {
                    index = -1;
                    for (int j = i + 1; j < queue.size() - 1; j++) {
                        if (queue.get(j).getType() == 1) {
                            index = j;
                            break;
                        }
                    }
                    for (int m = i; m <= index; m++) {
                        if (!removeList.contains(m)) {
                            removeList.add(m);
                        }
                    }
                }
            }

            for (int i = removeList.size() - 1; i >= 0; i--) {
                LogUtil.error("PlayerQueueManager", "filter--------去重--------------(" + removeList.get(i) + "):" + queue.get(removeList.get(i)).getType());
                queue.remove((int) removeList.get(i));
            }
            for (QueueItem queueItem : queue) {
                LogUtil.error("PlayerQueueManager", "去重后队列中数据:" + queueItem.getType());
            }
        }
    }

    public PlayerQueueManager() {
    }

    public void enqueue(QueueItem item) {
        synchronized (lock) {
            if (queue.size() == 0 && current == null) {
                LogUtil.error("PlayerQueueManager", "-----------------add and execute:" + item.getType());
                if (item.getType() == 2) {
                    item.execute();
                } else {
                    current = item;
                    item.execute();
                }
            } else {
                LogUtil.error("PlayerQueueManager", "-----------------add and wating:" + item.getType());
                queue.add(item);
                removeDuplicates();
            }
        }
    }

    /**
     * Returns true if any item ran; items of types other than 0, 1 and 2 are removed without
     * running. Each execute runs while the lock is held.
     */
    public boolean executeNext() {
        LogUtil.error("PlayerQueueManager", "-----------------executeNext");
        boolean b = false;
        synchronized (lock) {
            current = null;
            if (queue.size() > 0) {
                for (Iterator<QueueItem> it = queue.iterator(); it.hasNext(); ) {
                    QueueItem item = it.next();
                    it.remove();
                    if (item.getType() == 1
                            || item.getType() == 0) {
                        current = item;
                        b = true;
                        current.execute();
                        break;
                    } else if (item.getType() == 2) {
                        item.execute();
                        b = true;
                    }
                }
            }
        }
        return b;
    }
}
