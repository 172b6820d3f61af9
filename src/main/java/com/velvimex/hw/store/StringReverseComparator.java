/*
 * Gives the same reverse string order as ReverseStringComparator without holding a
 * MediaFileManager. Elements that are not strings cause ClassCastException.
 */
package com.velvimex.hw.store;

import java.util.Comparator;

final class StringReverseComparator implements Comparator {
	public int compareReversed(String first, String second) {
		return second.compareTo(first);
	}

	@Override
	public int compare(Object first, Object second) {
		return this.compareReversed((String) first, (String) second);
	}
}
