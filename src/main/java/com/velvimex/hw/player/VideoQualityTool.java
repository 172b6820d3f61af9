/*
 * Native helper that calls init when built and then answers quality queries for a play mode and
 * camera: one fixed quality, the list of supported qualities, and the quality to use after a
 * requested change.
 */
package com.velvimex.hw.player;

import com.velvimex.hw.business.domain.DOCamera;

public class VideoQualityTool {
    public VideoQualityTool() {
        init();
    }

    public native int videoQualityForFixed(int playMode, DOCamera camera);

    public native int[] supportVideoQualityList(int playMode, DOCamera camera);

    public native int videoQualityForChanged(int playMode, int quality, DOCamera camera);

    public native boolean init();
}
