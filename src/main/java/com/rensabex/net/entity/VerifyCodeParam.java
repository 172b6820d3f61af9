/*
 * Request for getVerifyCode. On top of BaseParam's server address and port, it carries a condition
 * code, a client address, a user name and three int sizing values.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

public class VerifyCodeParam extends BaseParam {

    public String conditionCode;
    public String clientAddress;
    public String userName;
    public int verifySize;
    public int verifyWidth;
    public int verifyHeight;

    public VerifyCodeParam() {
    }

    /**
     * Sets every field this class declares. cmsAddress, cmsPort and securityLibVersion keep
     * BaseParam's defaults unless they are assigned afterwards.
     */
    public VerifyCodeParam(
            String conditionCode,
            String clientAddress,
            String userName,
            int verifySize,
            int verifyWidth,
            int verifyHeight) {
        this.conditionCode = conditionCode;
        this.clientAddress = clientAddress;
        this.userName = userName;
        this.verifySize = verifySize;
        this.verifyWidth = verifyWidth;
        this.verifyHeight = verifyHeight;
    }
}
