/*
 * Sorts strings in reverse natural order by swapping the arguments of compareTo.
 */
package com.velvimex.hw.store;

import java.util.Comparator;

class ReverseStringComparator implements Comparator {
	final MediaFileManager owner;

	ReverseStringComparator(MediaFileManager manager) {
		this.owner = manager;
	}

	public int compareReversed(String first, String second) {
		// Example: compare("a","b") returns "b".compareTo("a") = 1, so "b" sorts before "a".
		return second.compareTo(first);
	}

	@Override
	public int compare(Object first, Object second) {
		return this.compareReversed((String) first, (String) second);
	}
}
