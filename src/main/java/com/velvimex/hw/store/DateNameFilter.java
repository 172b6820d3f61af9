/*
 * Accepts file names that parse as a year-month-day date.
 */
package com.velvimex.hw.store;

import java.io.File;
import java.io.FilenameFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;

final class DateNameFilter implements FilenameFilter {
	@Override
	public boolean accept(File dir, String name) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		try {
			// parse reads only from the start of the name, so any text after a leading date is
			// ignored.
			format.parse(name);
			return true;
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
	}
}
