/*
 * JNA binding of the native FTP client: NET_FTP_CreateClient yields a handle, which connect treats
 * as failed when it is -1; upload and control calls act on that handle, and NET_FTP_DestroyClient
 * releases it.
 */
package com.velvimex.hw.business.ftp;

import com.sun.jna.Library;
import com.sun.jna.Pointer;

public interface HCNetUtilsByJNA extends Library {

    static final int FTP_UPLOAD_GETSTATUS = 1;
    static final int FTP_UPLOAD_PAUSE = 2;
    static final int FTP_UPLOAD_RESUME = 3;
    static final int FTP_UPLOAD_GETSIZE = 4;
    static final int FTP_UPLOAD_MKDIR = 5;
    static final int FTP_UPLOAD_CHANGEDIR = 6;

    int NET_FTP_CreateClient(Pointer lpServerAddr);

    /**
     * dwCommand takes one of the codes above; the sizes tell the library how large each buffer is,
     * and null with size 0 means no buffer.
     */
    boolean NET_FTP_Control(int lHandle, int dwCommand, Pointer lpInBuffer, int dwInSize, Pointer lpOutBuffer, int dwOutSize);

    boolean NET_FTP_UploadFile(int lHandle, Pointer lpFileInfo);

    boolean NET_FTP_DestroyClient(int lHandle);

}
