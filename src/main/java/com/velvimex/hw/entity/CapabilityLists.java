/*
 * Groups lists of Resolution sizes, integer values and names; each starts empty, and each getter
 * returns the live list for callers to fill.
 */
package com.velvimex.hw.entity;

import java.util.ArrayList;
import java.util.List;

public class CapabilityLists {
	private List<Resolution> sizes = new ArrayList<Resolution>();

	private List<Integer> values = new ArrayList<Integer>();

	private List<String> names = new ArrayList<String>();

	public List<Resolution> getSizes() {
		return sizes;
	}

	public List<Integer> getValues() {
		return values;
	}

	public List<String> getNames() {
		return names;
	}
}
