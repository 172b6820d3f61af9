/*
 * Output buffer of FTP_UPLOAD_GETSIZE; getUploadSize reads dwSize and dwStatus after the call.
 */
package com.velvimex.hw.business.ftp;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class HCNetUtilsByJNA$NET_UTILS_FTP_UPLOAD_FILESIZE extends Structure{
    public int dwStatus;
    public int dwSize;
    public byte[] byRes = new byte[256];

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList(new String[]{"dwStatus", "dwSize", "byRes"});
    }
}
