/*
 * Shared request fields for PTZ commands: session, user and camera IDs, a speed, and an optional
 * direct device login (address, port, user, password, channel). All of this sits on top of
 * BaseParam's server fields.
 */
package com.rensabex.net.entity.base;

public class BasePTZParam extends BaseParam {

    /**
     * The String fields default to empty rather than null, so a constructor that skips them still
     * leaves non-null values.
     */
    public String sessionID = "";
    public String userID = "";
    public String cameraID = "";
    public String deviceUserName = "";
    public String devicePassword = "";
    public String deviceIP = "";
    public int    channelNo;
    public int    speed;
    public int    devicePort;

    public BasePTZParam() {
    }

    /**
     * Short form that addresses the camera by ID. The device strings stay empty, and channelNo and
     * devicePort stay 0.
     */
    public BasePTZParam(
            String sessionID,
            String userID,
            String cameraID,
            int speed) {
        this.sessionID = sessionID;
        this.userID = userID;
        this.cameraID = cameraID;
        this.speed = speed;
    }

    /**
     * Full form that also sets the device address, port, credentials and channel. Note that the
     * argument order puts devicePort before channelNo.
     */
    public BasePTZParam(
            String sessionID,
            String userID,
            String cameraID,
            String deviceUserName,
            String devicePassword,
            String deviceIP,
            int devicePort,
            int channelNo,
            int speed) {
        this.sessionID = sessionID;
        this.userID = userID;
        this.cameraID = cameraID;
        this.deviceUserName = deviceUserName;
        this.devicePassword = devicePassword;
        this.deviceIP = deviceIP;
        this.devicePort = devicePort;
        this.channelNo = channelNo;
        this.speed = speed;
    }
}
