/*
 * JNA mirror of the server address, port and login passed to NET_FTP_CreateClient; field order and
 * array sizes fix the native layout.
 */
package com.velvimex.hw.business.ftp;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class HCNetUtilsByJNA$NET_UTILS_FTP_SERVER_INFO extends Structure {
    public byte[] szSvrAddr = new byte[128];
    public short wSvrPort;
    public byte[] szUserName = new byte[64];
    public byte[] szPassword = new byte[64];
    public byte[] byRes = new byte[254];

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList(new String[]{"szSvrAddr", "wSvrPort", "szUserName", "szPassword", "byRes"});
    }
}
