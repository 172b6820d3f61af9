/*
 * Request fields for IVMSCmsNetComponent.getScreenShot. It takes the server address and port from
 * BaseParam and adds camera, device login and image settings.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

public class ScreenShotParam extends BaseParam {

    public String cameraID;
    public String deviceIP;
    public int    devicePort;
    public String deviceUserName;
    public String devicePassword;
    public int    channelNo;
    public int    picType;
    public String imageType;
    public int    imageWidth;
    public int    imageHeight;
    public int    picSize;
    public int    picQuality;

    public ScreenShotParam() {
    }
}
