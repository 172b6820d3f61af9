/*
 * One entry in a View: a resource type, ID and name, a device ID and a windowNo. Its constructors
 * only assign fields and check nothing.
 */
package com.rensabex.net.entity;

public class ViewItem {
    public int    resourceType;
    public String resourceID;
    public String resourceName;
    public String deviceID;
    public int    windowNo;

    public ViewItem() {
    }

    public ViewItem(int resourceType, String resourceID, String resourceName, String deviceID, int windowNo) {
        this.resourceType = resourceType;
        this.resourceID = resourceID;
        this.resourceName = resourceName;
        this.deviceID = deviceID;
        this.windowNo = windowNo;
    }

}
