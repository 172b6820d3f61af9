// Stand-in for the upload (MPU) SDK's PicInfo, a vendor class that no registry serves.
package com.hikvision.mpusdk.mpuengine;

/** Declared by an MPUEngine method the app never calls. */
public class PicInfo {
}
