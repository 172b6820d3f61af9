/*
 * Contract that VideoQualityControl implements to pick stream quality codes: a default per level,
 * a fixed code per camera, the supported codes, and resolve steps that take a max level and the
 * current code.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.ui.component.WindowStruct;

import java.util.List;

public interface QualityCallback {
    int getDefaultQuality(int quality);

    int getFixedQuality(int quality, WindowStruct windowStruct);

    List<Integer> getSupportedQualities(int cameraType, WindowStruct windowStruct);

    int resolveLowerQuality(int quality, int maxQuality, WindowStruct windowStruct, int current);

    int resolveQuality(int quality, int maxQuality, WindowStruct windowStruct, int current);
}
