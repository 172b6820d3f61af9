package com.velvimex.hw.business.ftp;

import com.sun.jna.Library;

/**
 * JNA view of the device SDK library ("hcnetsdk"); the app calls none of its functions through it.
 */
public interface HCNetSDKByJNA extends Library {
}
