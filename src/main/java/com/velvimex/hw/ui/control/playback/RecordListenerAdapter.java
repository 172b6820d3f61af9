/*
 * Event listener that only keeps a reference to its owning PlaybackRecordController and has no
 * behaviour of its own.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.business.playback.callback.EventListener;

/**
 * 空操作事件监听器——注册到 ViewManager
 */
class RecordListenerAdapter implements EventListener {
    /**
     * 外部类引用
     */
    final PlaybackRecordController owner;

    RecordListenerAdapter(PlaybackRecordController owner) {
        this.owner = owner;
    }
}
