/*
 * Declares one query that takes an EncryptLevelParam and an EncryptLevelResponse and returns a
 * boolean.
 */
package com.velvimex.hw.business.upload;

import com.rensabex.net.entity.EncryptLevelParam;
import com.rensabex.net.entity.EncryptLevelResponse;

public interface EncryptLevelQuery {
	boolean queryEncryptLevel(EncryptLevelParam param,
			EncryptLevelResponse response);
}
