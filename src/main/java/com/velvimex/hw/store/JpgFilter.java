/*
 * Accepts names ending in ".jpg"; the check is case-sensitive.
 */
package com.velvimex.hw.store;

import java.io.File;
import java.io.FilenameFilter;

final class JpgFilter implements FilenameFilter {
	@Override
	public boolean accept(File dir, String name) {
		return name.endsWith(".jpg");
	}
}
