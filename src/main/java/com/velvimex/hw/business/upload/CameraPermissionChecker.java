/*
 * Declares boolean checks on a DOCamera and on a PAGE_SERIAL page, plus getError, which returns an
 * ErrorInfo rather than a boolean.
 */
package com.velvimex.hw.business.upload;

import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.errormanager.ErrorInfo;

public interface CameraPermissionChecker {
	boolean checkCamera(DOCamera camera);

	boolean checkPage(PAGE_SERIAL page);

	ErrorInfo getError();

	boolean hasPermission(DOCamera camera);
}
