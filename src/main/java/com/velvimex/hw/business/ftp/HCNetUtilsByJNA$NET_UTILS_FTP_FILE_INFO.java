/*
 * JNA mirror of the descriptor passed to NET_FTP_UploadFile; the field order and fixed array sizes
 * set its memory layout, which has to match the native structure.
 */
package com.velvimex.hw.business.ftp;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class HCNetUtilsByJNA$NET_UTILS_FTP_FILE_INFO extends Structure {
    public byte[] szFileName = new byte[256];
    public byte[] szDstDir = new byte[256];
    public int dwOffset;
    public byte[] szFtpFileName = new byte[128];
    public byte[] byRes = new byte[123];
    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList(new String[]{"szFileName", "szDstDir", "dwOffset", "szFtpFileName", "byRes"});
    }
}
