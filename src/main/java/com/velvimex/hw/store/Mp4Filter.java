/*
 * Accepts names ending in ".mp4"; the check is case-sensitive.
 */
package com.velvimex.hw.store;

import java.io.File;
import java.io.FilenameFilter;

final class Mp4Filter implements FilenameFilter {
	@Override
	public boolean accept(File dir, String name) {
		return name.endsWith(".mp4");
	}
}
