/*
 * Bundles lists of sizes, indexes, frame rates, bitrates and labels; each starts as an empty
 * ArrayList, and each has a getter returning the live list and a setter replacing it.
 */
package com.velvimex.hw.entity;

import java.util.ArrayList;
import java.util.List;

public class MediaCapabilities {
	private List<Resolution> sizes = new ArrayList<Resolution>();

	private List<Integer> indexes = new ArrayList<Integer>();

	private List<Integer> frameRates = new ArrayList<Integer>();

	private List<Integer> bitrates = new ArrayList<Integer>();

	private List<String> labels = new ArrayList<String>();

	public List<Resolution> getSizes() {
		return sizes;
	}

	/**
	 * Replaces the reference, so a later getSizes returns the caller's own list, and a null
	 * argument makes the getter return null.
	 */
	public void setSizes(List<Resolution> sizes) {
		this.sizes = sizes;
	}

	public List<Integer> getIndexes() {
		return indexes;
	}

	public void setIndexes(List<Integer> indexes) {
		this.indexes = indexes;
	}

	public List<Integer> getFrameRates() {
		return frameRates;
	}

	public void setFrameRates(List<Integer> frameRates) {
		this.frameRates = frameRates;
	}

	public List<Integer> getBitrates() {
		return bitrates;
	}

	public void setBitrates(List<Integer> bitrates) {
		this.bitrates = bitrates;
	}

	public List<String> getLabels() {
		return labels;
	}

	public void setLabels(List<String> labels) {
		this.labels = labels;
	}
}
