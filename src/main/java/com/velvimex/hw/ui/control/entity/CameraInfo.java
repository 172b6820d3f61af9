package com.velvimex.hw.ui.control.entity;

import com.velvimex.hw.entity.MediaCapabilities;

import java.util.ArrayList;
import java.util.List;

/**
 * The encoder capabilities of the capture camera as the video-parameter popup lists them: the
 * sizes as resolutions, the frame rates, the bit rates and the I-frame intervals (the indexes).
 */
public class CameraInfo {
    private List<Resolution> resolutions = new ArrayList<Resolution>();
    private List<Integer> frameRates;
    private List<Integer> bitRates;
    private List<Integer> frameIntervals;

    public CameraInfo(MediaCapabilities capabilities) {
        for (com.velvimex.hw.entity.Resolution size : capabilities.getSizes()) {
            Resolution resolution = new Resolution();
            resolution.setWidth(size.getWidth());
            resolution.setHeight(size.getHeight());
            resolutions.add(resolution);
        }
        frameRates = capabilities.getFrameRates();
        bitRates = capabilities.getBitrates();
        frameIntervals = capabilities.getIndexes();
    }

    public List<Resolution> getResolutions() {
        return resolutions;
    }

    public List<Integer> getFrameRates() {
        return frameRates;
    }

    public List<Integer> getBitRates() {
        return bitRates;
    }

    public List<Integer> getFrameIntervals() {
        return frameIntervals;
    }
}
