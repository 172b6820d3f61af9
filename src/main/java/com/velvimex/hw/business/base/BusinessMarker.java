package com.velvimex.hw.business.base;

/**
 * 业务类标记
 */

public interface BusinessMarker {}
