/*
 * Implements CameraPermissionChecker on top of the favorites operations of the session's current
 * user. checkPage pages the user's cached favorite camera list, checkCamera adds a camera to
 * favorites and hasPermission removes one. Each method builds a new JNIError and calls into
 * DOUser. On failure it records the native error code in the shared ErrorManager under category
 * "C", which getError later returns. With no logged-in user, checkPage, checkCamera and
 * hasPermission return false without recording any error.
 */
package com.velvimex.hw.business.favorite;

import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.domain.DOCameraListBehavior;
import com.velvimex.hw.business.domain.DOUser;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.business.upload.CameraPermissionChecker;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.errormanager.ErrorManager;

public class FavoriteBusinessImpl implements CameraPermissionChecker {

	private static CameraPermissionChecker instance = null;

	private final String tag = "FavoriteBusiness";

	private FavoriteBusinessImpl() {

	}

	/**
	 * Lazily creates the single instance; the second null check inside the lock stops two racing
	 * threads from each creating one.
	 */
	public static CameraPermissionChecker getInstance() {
		if (instance == null) {
			synchronized (FavoriteBusinessImpl.class) {
				if (instance == null) {
					instance = new FavoriteBusinessImpl();
				}
			}
		}
		return instance;
	}

	@Override
	public boolean checkPage(PAGE_SERIAL serial) {
		boolean retOK = false;

		DOUser userObj = SessionManager.getInstance().getUser();
		if (userObj != null) {

			JNIError error = new JNIError();

			DOCameraListBehavior cameraListBehavior = userObj
					.getFavoriteListBehavior();

			// An unrecognized serial requests nothing, so the error code stays 0 and the call
			// reports success.
			switch (serial) {
			case PAGE_FIRST:
				cameraListBehavior.requestFirstPage(error);
				break;
			case PAGE_NEXT:
				cameraListBehavior.requestNextPage(error);
				break;
			case PAGE_PREVIOUS:
				cameraListBehavior.requestPrevPage(error);
				break;
			default:
				break;
			}

			// 错误码100不视为失败
			if (error.errorCode != 0 && error.errorCode != 100) {
				ErrorManager.getInstance().setLastError(
						"C", error.errorCode);
			} else {
				retOK = true;
			}
		}

		return retOK;
	}

	@Override
	public boolean checkCamera(DOCamera camera) {
		boolean retOK = false;

		DOUser userObj = SessionManager.getInstance().getUser();

		if (userObj == null) {
		} else {
			JNIError error = new JNIError();

			retOK = userObj.favoriteCamera(camera, error);

			// On failure, whatever code native code left is stored, even if it is still 0.
			if (false == retOK) {
				ErrorManager.getInstance().setLastError(
						"C", error.errorCode);
			}
		}

		return retOK;

	}

	@Override
	public ErrorInfo getError() {
		return ErrorManager.getInstance().getLastError();
	}

	@Override
	public boolean hasPermission(DOCamera camera) {
		boolean retOK = false;

		DOUser userObj = SessionManager.getInstance().getUser();

		if (userObj == null) {
		} else {
			JNIError jnError = new JNIError();

			retOK = userObj.unFavoriteCamera(camera, jnError);

			if (!retOK) {
				ErrorManager.getInstance().setLastError(
						"C", jnError.errorCode);
			}
		}

		return retOK;
	}

}
