/*
 * Wraps the current session's server and user objects for screen-level requests: fetching a
 * verification-code image, paging view, camera and area lists, deleting a view and taking a camera
 * snapshot. Each call creates a new JNIError and passes it down. A failing code is recorded with
 * ErrorManager as ("C", code), so callers see false or null and can then read the last error. The
 * paging calls also accept code 100 as success.
 */
package com.velvimex.hw.business.snapshot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.constant.CAMERA_IMAGE_TYPE;
import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.DOArea;
import com.velvimex.hw.business.domain.DOAreaListBehavior;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.domain.DOServer;
import com.velvimex.hw.business.domain.DOSize;
import com.velvimex.hw.business.domain.DOView;
import com.velvimex.hw.business.domain.DOViewListBehavior;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.business.domain.param.RequestVerifyCodeParam;
import com.velvimex.hw.business.domain.param.SnapshotParam;
import com.velvimex.hw.business.upload.ImageProvider;
import com.velvimex.hw.errormanager.ErrorManager;
import com.stareyes.hw.R;

public class ResourceBusiness implements ImageProvider {

    private static ImageProvider instance;

    /**
     * Checks for null once without the lock and again inside it, so the lock is taken only until
     * the instance exists.
     */
    public static ImageProvider getInstance() {
        if (null == instance) {
            synchronized (ResourceBusiness.class) {
                if (null == instance) {
                    instance = new ResourceBusiness();
                }
            }
        }

        return instance;
    }

    private final String tag = "ResourceBusiness";

    @Override
    public Bitmap loadBitmap(String userName) {
        Bitmap bitmap = null;

        DOServer server = SessionManager.getInstance().getServer();

        RequestVerifyCodeParam requestVerifyCodeParam = new RequestVerifyCodeParam();
        JNIError error = new JNIError();

        int width = CustomApplication.getInstance().getResources()
                .getDimensionPixelSize(R.dimen.verifycode_image_width);
        int height = CustomApplication.getInstance().getResources()
                .getDimensionPixelSize(R.dimen.verifycode_image_height);

        String macStr = SystemUtil.getMacAddress(CustomApplication.getInstance()
                .getApplicationContext());

        requestVerifyCodeParam.userName = userName;
        requestVerifyCodeParam.deviceIdentifer = macStr;
        requestVerifyCodeParam.width = width;
        requestVerifyCodeParam.height = height;
        requestVerifyCodeParam.size = 4;

        byte[] verifyCode = server.requestVerifyCode(requestVerifyCodeParam, error);
        // Success needs code 0 and non-empty data; code 0 with null or empty data takes the else
        // branch and records code 0 as the last error.
        if (error.errorCode == 0 && null != verifyCode && verifyCode.length != 0) {
            // Base64.decode throws IllegalArgumentException on malformed input, which is caught
            // here; bitmap then stays null and no last error is set. BitmapFactory returns null
            // for bytes it cannot decode.
            try {
                byte[] verifyCodeData = Base64.decode(verifyCode, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(verifyCodeData, 0,
                        verifyCodeData.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ErrorManager.getInstance()
                    .setLastError("C", error.errorCode);
        }

        return bitmap;
    }

    /**
     * Moves the user's view list to the first, previous or next page, as page asks, then reports
     * whether the resulting code is acceptable.
     */
    @Override
    public boolean isPageAllowed(PAGE_SERIAL page) {
        JNIError error = new JNIError();
        // The same error object is passed to getViewListBehavior and then to the page request.
        DOViewListBehavior ListBehavior = SessionManager.getInstance().getUser()
                .getViewListBehavior(error);
        Log.e(tag, "Create-------------AreaListBehavior:" + ListBehavior);
        // Any other PAGE_SERIAL value sends no request, so the result rests only on what
        // getViewListBehavior left in error.
        switch (page) {
            case PAGE_FIRST: {
                ListBehavior.requestFirstPage(error);
                break;
            }
            case PAGE_PREVIOUS: {
                ListBehavior.requestPrevPage(error);
                break;
            }
            case PAGE_NEXT: {
                ListBehavior.requestNextPage(error);
                break;
            }
        }

        // 100 marks the end of the list and is not treated as a failure
        boolean result = true;
        // Any other code, for example 5, makes the result false and is stored through
        // ErrorManager.
        if (error.errorCode == 0 || error.errorCode == 100) {

        } else {
            result = false;
            ErrorManager.getInstance().setLastError("C",error.errorCode);
        }
        return result;
    }

    /**
     * Pages the camera list of area in the same way and under the same 0-or-100 rule as
     * isPageAllowed; each branch calls getCameraBehavior anew with the same error object it passes
     * to the request.
     */
    @Override
    public boolean canOpenArea(DOArea area, PAGE_SERIAL page) {
        LogUtil.error(tag, "requestCameras----------area:" + area);
        JNIError error = new JNIError();
        // There is no default branch: an unlisted page sends no request, and the result depends
        // only on the initial code of the new JNIError.
        switch (page) {
            case PAGE_FIRST: {
                area.getCameraBehavior(error).requestFirstPage(error);
                break;
            }
            case PAGE_PREVIOUS: {
                area.getCameraBehavior(error).requestPrevPage(error);
                break;
            }
            case PAGE_NEXT: {
                area.getCameraBehavior(error).requestNextPage(error);
                break;
            }

        }
        boolean result = true;
        if (error.errorCode == 0 || error.errorCode == 100) {

        } else {
            result = false;
            ErrorManager.getInstance().setLastError("C",error.errorCode);
        }
        return result;
    }

    /**
     * Deletes view through the user object. The result is false only when deleteView returns false
     * and also leaves a non-zero code; a false return with code 0 still counts as success.
     */
    @Override
    public boolean canOpenView(DOView view) {
        JNIError error = new JNIError();

        boolean result = true;
        if (!SessionManager.getInstance().getUser().deleteView(view, error)) {
            if (error.errorCode != 0) {
                result = false;
                ErrorManager.getInstance().setLastError("C", error.errorCode);
            }
        }
        return result;
    }

    /**
     * Requests a snapshot at CAMERA_IMAGE_TYPE_BIG's width and height for every type, and returns
     * camera.snapshot's bytes as they come without recording a last error; SnapshotManager treats
     * null or empty data as no image.
     */
    @Override
    public byte[] getCameraImage(DOCamera camera, CAMERA_IMAGE_TYPE type) {
        JNIError error = new JNIError();
        SnapshotParam snapshotParam = new SnapshotParam();
        DOSize size = new DOSize();
        size.width = CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG.getWidth();
        size.height = CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG.getHeight();
        snapshotParam.size = size;
        return camera.snapshot(snapshotParam, error);
    }

    /**
     * Pages area's area list (from getAreaBehavior) under the same 0-or-100 rule. The behavior
     * fetched first serves PAGE_FIRST; the previous and next branches fetch it again before
     * requesting, and any other value sends no request.
     */
    @Override
    public boolean isAreaVisible(DOArea area, PAGE_SERIAL page) {
        JNIError error = new JNIError();
        Log.e(tag, "requestAreas-------------area:" + area);
        DOAreaListBehavior areaListBehavior = area.getAreaBehavior(error);
        Log.e(tag, "Create-------------AreaListBehavior:" + areaListBehavior);
        switch (page) {
            case PAGE_FIRST: {
                areaListBehavior.requestFirstPage(error);
                break;
            }
            case PAGE_PREVIOUS: {
                areaListBehavior = area.getAreaBehavior(error);
                areaListBehavior.requestPrevPage(error);
                break;
            }
            case PAGE_NEXT: {
                areaListBehavior = area.getAreaBehavior(error);
                areaListBehavior.requestNextPage(error);
                break;
            }
            default:
                break;
        }
        boolean result = true;
        if (error.errorCode == 0 || error.errorCode == 100) {

        } else {
            result = false;
            ErrorManager.getInstance().setLastError("C",error.errorCode);
        }
        return result;
    }

}
