/*
 * Input buffer for the FTP_UPLOAD_GETSIZE command, holding the destination file path in a 256-byte
 * field.
 */
package com.velvimex.hw.business.ftp;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class HCNetUtilsByJNA$NET_UTILS_FTP_UPLOAD_FILEINFO extends Structure{
    public byte[] szDstFile = new byte[256];
    public byte[] byRes = new byte[256];

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList(new String[]{"szDstFile", "byRes"});
    }
}
