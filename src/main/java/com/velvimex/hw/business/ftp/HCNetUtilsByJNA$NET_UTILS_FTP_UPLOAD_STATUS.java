/*
 * Output buffer of FTP_UPLOAD_GETSTATUS; getUploadStatus copies status, progress and sent size
 * into an IntTriple.
 */
package com.velvimex.hw.business.ftp;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class HCNetUtilsByJNA$NET_UTILS_FTP_UPLOAD_STATUS extends Structure {
    public int dwStatus;
    public int dwProgress;
    public int dwSendedSize;
    public byte[] byRes = new byte[52];

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList(new String[]{"dwStatus", "dwProgress", "dwSendedSize", "byRes"});
    }
}
