package com.hikvision.mpusdk.mpuengine;

/** Declared by an MPUEngine method the app never calls. */
public class GPSInfo {
}
