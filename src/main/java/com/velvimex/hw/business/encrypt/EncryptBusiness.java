package com.velvimex.hw.business.encrypt;

import android.text.TextUtils;

import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.business.upload.EncryptLevelQuery;
import com.velvimex.hw.errormanager.ErrorManager;
import com.rensabex.net.entity.EncryptLevelParam;
import com.rensabex.net.entity.EncryptLevelResponse;
import com.rensabex.net.entity.base.BaseError;
import com.rensabex.net.request.IVMSCmsNetComponent;

/**
 * Singleton wrapper that asks the native component for the encryption level. Failures are recorded
 * in ErrorManager rather than thrown.
 */
public class EncryptBusiness implements EncryptLevelQuery {

    private static EncryptLevelQuery instance;

    private int handle = -1;

    public static synchronized EncryptLevelQuery getInstance() {
        if (instance == null) {
            instance = new EncryptBusiness();
        }
        return instance;
    }

    private EncryptBusiness() {
        // handle is read only once, here, so later changes to the server type do not reach the
        // existing instance.
        this.handle = LocalConfigBusiness.getInstance().getServerType();
    }

    @Override
    public boolean queryEncryptLevel(EncryptLevelParam encryptLevelParam, EncryptLevelResponse encryptLevelResponse) {

        boolean ret = false;
        // A negative handle or a null param skips the native call, records code 2 under "L" and
        // returns false.
        if (handle >= 0 && encryptLevelParam != null) {
            // The request goes to the server logged in to (resolved host and port saved at login),
            // never to the request's default address.
            encryptLevelParam.cmsAddress = LocalConfigBusiness.getInstance().getServerAddress();
            String port = LocalConfigBusiness.getInstance().getServerPort();
            encryptLevelParam.cmsPort = TextUtils.isEmpty(port) ? 80 : Integer.parseInt(port);
            BaseError error = new BaseError();
            ret = IVMSCmsNetComponent.getEncryptLevel(handle, encryptLevelParam, encryptLevelResponse, error);
            if (!ret) {
                ErrorManager.getInstance().setLastError("C", error.errorCode);
            }
        } else {
            ErrorManager.getInstance().setLastError("L", 2);
        }
        return ret;
    }
}
