/*
 * Holds the host PlaybackPlayController and six module references; the module fields are
 * package-private, start as null and are not set by the constructor.
 */
package com.velvimex.hw.ui.control.playback;

/**
 * 回放控制器各模块实例的持有者
 */
class PlaybackModules {
    /**
     * 宿主引用
     */
    final PlaybackPlayController host;
    ScrollStateListener snapshotModule;
    PlaybackPlayerCallback audioModule;
    PlaybackWindowCallback pickDateModule;
    PlaybackTapCallback timeModule;
    PlaybackDragCallback storageModule;
    PlaybackSelectionCallback cameraModule;

    PlaybackModules(PlaybackPlayController host) {
        this.host = host;
    }
}
