package com.velvimex.hw.ui.control.callback;

/**
 * The live view toolbar's actions, one method per toolbar button (portrait and landscape).
 */
public interface LiveViewCallback {
    void onCapture();

    void onRecord();

    void onPtz();

    void onQuality();

    void onStopAll();

    void onSound();

    void onEnlarge();

    void onFavorite();

    void onFisheye();

    void onVoiceTalk();
}
