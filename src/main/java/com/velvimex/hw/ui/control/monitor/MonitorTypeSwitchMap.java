/*
 * Holds a lookup table from each MonitorType ordinal to a fixed case index from 1 to 5, filled
 * once when the class loads.
 */
package com.velvimex.hw.ui.control.monitor;

import com.velvimex.hw.base.constant.MonitorType;

/**
 * Maps MonitorType values to switch case indexes.
 */
class MonitorTypeSwitchMap {
	/**
	 * Sized to the enum's value count; any ordinal not assigned below stays 0.
	 */
	static final int[] $SwitchMap$com$ivms$hw$base$constant$MonitorType = new int[MonitorType.values().length];

	static {
		// Each assignment is wrapped on its own, so a constant missing at run time throws
		// NoSuchFieldError and leaves only its own entry at 0.
		try {
			$SwitchMap$com$ivms$hw$base$constant$MonitorType[MonitorType.NORMAL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$ivms$hw$base$constant$MonitorType[MonitorType.FAVORITE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$ivms$hw$base$constant$MonitorType[MonitorType.SELECT_VIEW.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$ivms$hw$base$constant$MonitorType[MonitorType.SELECT_PREVIEW.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$ivms$hw$base$constant$MonitorType[MonitorType.SELECT_PLAYBACK.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
	}
}
