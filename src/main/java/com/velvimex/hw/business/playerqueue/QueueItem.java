package com.velvimex.hw.business.playerqueue;

/**
 * For PlayerQueueManager, types 0 and 1 occupy the current slot, while type 2 runs without holding
 * it.
 */
public interface QueueItem {
    /**
     * 执行队列任务
     */
    int execute();
    /**
     * 类型
     *
     * @return 返回类型参数
     */
    int getType();
}
