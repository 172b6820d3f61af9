/*
 * Gson type token that captures ArrayList<UploadRecord>, so the stored JSON is read back into
 * UploadRecord elements rather than generic maps.
 */
package com.velvimex.hw.ui.control.fileupload;

import com.google.gson.reflect.TypeToken;
import com.velvimex.hw.entity.UploadRecord;

import java.util.ArrayList;

	class UploadRecordListToken extends TypeToken<ArrayList<UploadRecord>> {
		final UploadRecordManager manager;

		UploadRecordListToken(UploadRecordManager manager2) {
			this.manager = manager2;
		}
	}
