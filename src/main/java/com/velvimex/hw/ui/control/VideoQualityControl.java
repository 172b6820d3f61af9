/*
 * Turns quality levels into stream codes for a play window. getDefaultQuality, resolveQuality and
 * resolveLowerQuality read the server type from LocalConfigBusiness on each call; when it is not
 * 1, they index supportedQualities through qualityIndex or check against qualityListFor.
 * getSupportedQualities and getFixedQuality instead ask VideoQualityTool about the window's
 * camera. Both fields are set only in the constructor.
 */
package com.velvimex.hw.ui.control;

import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.player.VideoQualityTool;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.QualityCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps quality levels 1 to 4 onto the codes in supportedQualities. When the server type is 1, the
 * default, resolve and lower-resolve decisions are skipped.
 */
public class VideoQualityControl extends AbstractEmptyBase implements QualityCallback {
    /**
     * Holds 100 at index 0 and 101 at index 1, matching what qualityIndex returns.
     */
    private List<Integer> supportedQualities;
    private VideoQualityTool qualityTool;

    public VideoQualityControl() {
        this.supportedQualities = new ArrayList();
        this.qualityTool = new VideoQualityTool();
        this.supportedQualities.add(Integer.valueOf(100));
        this.supportedQualities.add(Integer.valueOf(101));
    }

    private List<Integer> qualityListFor(int quality) {
        List<Integer> result = new ArrayList();
        // Level 1 or 2 allows both codes and level 3 or 4 only 101; any other level gives an empty
        // list.
        switch (quality) {
            case 1:
            case 2:
                result.add(Integer.valueOf(100));
                result.add(Integer.valueOf(101));
                break;
            case 3:
            case 4:
                result.add(Integer.valueOf(101));
                break;
        }
        return result;
    }

    // Index into supportedQualities; -1 for an unknown quality.
    private int qualityIndex(int quality) {
        switch (quality) {
            case 1:
                return 0;
            case 2:
            case 3:
            case 4:
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public int getDefaultQuality(int quality) {
        if (LocalConfigBusiness.getInstance().getServerType() != 1) {
            // Level 1 gives index 0 and code 100, and levels 2 to 4 give code 101; any other level
            // gives -1, which get rejects with IndexOutOfBoundsException.
            return this.supportedQualities.get(qualityIndex(quality)).intValue();
        }
        return 101;
    }

    @Override
    public int resolveQuality(int quality, int maxQuality, WindowStruct window, int current) {
        if (LocalConfigBusiness.getInstance().getServerType() != 1) {
            // A seeking window drops to 100 before the max level is checked.
            if (window.getWindowParam().isSeeking()) {
                return 100;
            }
            List<Integer> options = qualityListFor(maxQuality);
            // Keeps current if the max level allows it; max level 3 allows only 101, so a current
            // of 100 becomes 101.
            return !options.contains(Integer.valueOf(current)) ? options.get(0).intValue() : current;
        }
        return current;
    }

    @Override
    public List<Integer> getSupportedQualities(int cameraType, WindowStruct window) {
        int[] qualities = this.qualityTool.supportVideoQualityList(cameraType, (DOCamera) window.getWindowParam().getCamera());
        ArrayList<Integer> result = new ArrayList();
        for (int value : qualities) {
            result.add(Integer.valueOf(value));
        }
        return result;
    }

    @Override
    public int resolveLowerQuality(int quality, int maxQuality, WindowStruct window, int current) {
        if (LocalConfigBusiness.getInstance().getServerType() != 1) {
            if (window.getWindowParam().isSeeking()) {
                return 100;
            }
            qualityListFor(maxQuality);
            int qualityIndex = qualityIndex(quality);
            int maxIndex = qualityIndex(maxQuality);
            // Steps down only when the max level's index is below the requested one: quality 2
            // (index 1) with max 1 (index 0) gives 100; otherwise current stays.
            return maxIndex < qualityIndex ? this.supportedQualities.get(maxIndex).intValue() : current;
        } else {
            return current;
        }
    }

    @Override
    public int getFixedQuality(int quality, WindowStruct window) {
        // Maps the tool's 0, 1 and 2 onto 100, 101 and 102, and any other result onto 100; 102 is
        // not in supportedQualities.
        switch (this.qualityTool.videoQualityForFixed(quality, (DOCamera) window.getWindowParam().getCamera())) {
            case 0:
                return 100;
            case 1:
                return 101;
            case 2:
                return 102;
            default:
                return 100;
        }
    }
}
