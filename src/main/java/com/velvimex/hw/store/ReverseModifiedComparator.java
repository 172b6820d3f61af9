/*
 * Orders Image objects in the reverse of compareToByLastModified by swapping the two arguments.
 */
package com.velvimex.hw.store;

import com.velvimex.hw.entity.Image;

import java.util.Comparator;

class ReverseModifiedComparator implements Comparator {
	final MediaFileManager owner;

	ReverseModifiedComparator(MediaFileManager manager) {
		this.owner = manager;
	}

	public int compareReversedByModified(Image first, Image second) {
		return second.compareToByLastModified(first);
	}

	@Override
	public int compare(Object first, Object second) {
		// Elements that are not Image instances throw ClassCastException here.
		return this.compareReversedByModified((Image) first, (Image) second);
	}
}
