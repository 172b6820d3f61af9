/*
 * Drives FTP uploads through a native library bound with JNA, exposed through the UploadService
 * interface as one lazily created instance. A caller connects to get a client handle, starts an
 * upload on it, polls its status or size, and ends with stopUpload, which destroys the handle;
 * pauseUpload destroys it too. Each call fills a JNA structure, writes it to native memory, calls
 * the library and reads any output structure back. Sent-byte growth seen in status polls builds a
 * traffic total that getTraffic drains.
 */
package com.velvimex.hw.business.ftp;

import com.hikvision.netutils.HCNetUtils;
import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.upload.UploadService;
import com.velvimex.hw.entity.IndexPair;
import com.velvimex.hw.entity.IntTriple;
import com.sun.jna.Pointer;

public class FTPUploadBusiness implements UploadService {
    private static final String TAG = "FTPBusiness";
    private static UploadService mFTPUploadBusiness;

    /**
     * Last sent-byte count seen by getUploadStatus; startUpload sets it to the start offset, and
     * only growth beyond it is added to traffic.
     */
    private int mLastUploadSize = 0;
    /**
     * Bytes counted since the last getTraffic call; addTraffic and getTraffic both hold
     * mTrafficLock while touching it.
     */
    private long mTrafficSize = 0;
    private final Object mTrafficLock = new Object();

    private void addTraffic(int mTrafficSize) {
        synchronized (mTrafficLock) {
            this.mTrafficSize += mTrafficSize;
        }
    }

    /**
     * Double-checked locking: the class lock is taken only while the instance is still null.
     */
    public static UploadService getInstance() {
        if (mFTPUploadBusiness == null) {
            synchronized (FTPUploadBusiness.class) {
                if (mFTPUploadBusiness == null) {
                    mFTPUploadBusiness = new FTPUploadBusiness();
                }
            }
        }
        return mFTPUploadBusiness;
    }

    @Override
    public int connect(String host, int port, String userID, String password) {
        int lHandle = 0;
        int maxTimes = 0;

        HCNetUtilsByJNA$NET_UTILS_FTP_SERVER_INFO strFTPInfo = new HCNetUtilsByJNA$NET_UTILS_FTP_SERVER_INFO();

        // Strings are encoded with the platform default charset into zero-filled fixed arrays; the
        // host must fit 128 bytes and user and password 64 each, or arraycopy throws.
        System.arraycopy(host.getBytes(), 0, strFTPInfo.szSvrAddr, 0, host.getBytes().length);
        System.arraycopy(userID.getBytes(), 0, strFTPInfo.szUserName, 0, userID.getBytes().length);
        System.arraycopy(password.getBytes(), 0, strFTPInfo.szPassword, 0, password.getBytes().length);
        strFTPInfo.wSvrPort = (short) port;

        Pointer pFTPInfo = strFTPInfo.getPointer();
        // Copies the Java fields into the native memory behind pFTPInfo; the native call reads
        // that memory, so this must come first.
        strFTPInfo.write();
        // retry creating the client, waiting between attempts
        while (true) {
            lHandle = HCNNetUtilsJNAInstance.getInstance().NET_FTP_CreateClient(pFTPInfo);
            if (lHandle == -1) {
                LogUtil.error(TAG, "创建一路FTP客户端失败           " + HCNetUtils.getInstance().NET_UTILS_GetLastError());
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // maxTimes is compared before it is incremented, so the loop quits on the eleventh
                // failure, after 11 attempts and 11 two-second sleeps, and -1 is returned.
                if (maxTimes++ == 10)
                    break;
            } else {
                break;
            }
        }

        return lHandle;
    }

    @Override
    public long getTraffic() {
        synchronized (mTrafficLock) {
            long result = mTrafficSize;
            mTrafficSize = 0;
            return result;
        }
    }

    @Override
    public boolean getUploadSize(int lHandle, String dir, String fileName, IndexPair data) {
        SystemUtil.getMacAddress(CustomApplication.getInstance());
        // Joined with nothing in between, so any separator has to be part of dir.
        String filePath = dir + fileName;

        HCNetUtilsByJNA$NET_UTILS_FTP_UPLOAD_FILEINFO struUploadFileInfo = new HCNetUtilsByJNA$NET_UTILS_FTP_UPLOAD_FILEINFO();
        HCNetUtilsByJNA$NET_UTILS_FTP_UPLOAD_FILESIZE struFileSize = new HCNetUtilsByJNA$NET_UTILS_FTP_UPLOAD_FILESIZE();

        System.arraycopy(filePath.getBytes(), 0, struUploadFileInfo.szDstFile, 0, filePath.getBytes().length);

        Pointer pUploadFileInfo = struUploadFileInfo.getPointer();

        struUploadFileInfo.write();

        Pointer pFileSize = struFileSize.getPointer();

        boolean result = false;

        if (!HCNNetUtilsJNAInstance.getInstance().NET_FTP_Control(lHandle, HCNetUtilsByJNA.FTP_UPLOAD_GETSIZE, pUploadFileInfo, struUploadFileInfo.size(), pFileSize, struFileSize.size())) {
            LogUtil.error(TAG, "获取正在上传文件的字节数失败   " + HCNetUtils.getInstance().NET_UTILS_GetLastError());
            result = false;
        } else {
            // Copies the native output back into the Java fields; without it dwSize and dwStatus
            // stay zero.
            struFileSize.read();
            // first takes the size, second the status.
            data.first = struFileSize.dwSize;
            data.second = struFileSize.dwStatus;
            result = true;
        }

        return result;
    }

    @Override
    public boolean getUploadStatus(int lHandle, IntTriple data) {
        boolean result = false;

        HCNetUtilsByJNA$NET_UTILS_FTP_UPLOAD_STATUS lpStatus = new HCNetUtilsByJNA$NET_UTILS_FTP_UPLOAD_STATUS();

        Pointer pStatus = lpStatus.getPointer();

        if (!HCNNetUtilsJNAInstance.getInstance().NET_FTP_Control(lHandle, HCNetUtilsByJNA.FTP_UPLOAD_GETSTATUS, null, 0, pStatus, lpStatus.size())) {
            LogUtil.error(TAG, "获取正在上传的详情任务失败   " + HCNetUtils.getInstance().NET_UTILS_GetLastError());
        } else {
            lpStatus.read();
            data.first = lpStatus.dwStatus;
            data.second = lpStatus.dwProgress;
            data.third = lpStatus.dwSendedSize;

            // Only growth counts: with mLastUploadSize 1000 and dwSendedSize 1500, 500 bytes are
            // added and 1500 becomes the baseline; a zero or smaller count adds nothing.
            if (lpStatus.dwSendedSize != 0) {
                if (lpStatus.dwSendedSize - mLastUploadSize > 0) {
                    int amount = lpStatus.dwSendedSize - mLastUploadSize;
                    mLastUploadSize = lpStatus.dwSendedSize;
                    addTraffic(amount);
                }
            }

            result = true;
        }
        return result;
    }

    public boolean pauseUpload(int lHandle) {
        boolean result = false;
        // A failed pause is only logged; the handle is then destroyed through stopUpload either
        // way, and that result is returned.
        if (!HCNNetUtilsJNAInstance.getInstance().NET_FTP_Control(lHandle, HCNetUtilsByJNA.FTP_UPLOAD_PAUSE, null, 0, null, 0)) {
            LogUtil.error(TAG, "暂停上传的任务失败   " + HCNetUtils.getInstance().NET_UTILS_GetLastError());
        }
        result = stopUpload(lHandle);
        return result;
    }

    public boolean resumeUpload(int lHandle, String dir, String fileName, String destFilePath, int startFile) {
        return true;
    }

    @Override
    public boolean startUpload(int lHandle, String dir, String destFilePath, String fileName, int startFile) {
        boolean result = false;

        int count = 5;

        HCNetUtilsByJNA$NET_UTILS_FTP_FILE_INFO strFileInfo = new HCNetUtilsByJNA$NET_UTILS_FTP_FILE_INFO();

        // startFile becomes both the native offset and the traffic baseline, so sent bytes up to
        // it are not counted as traffic.
        strFileInfo.dwOffset = startFile;
        mLastUploadSize = startFile;

        System.arraycopy(dir.getBytes(), 0, strFileInfo.szDstDir, 0, dir.getBytes().length);
        System.arraycopy(fileName.getBytes(), 0, strFileInfo.szFileName, 0, fileName.getBytes().length);
        // fileName fills szFileName and destFilePath fills szFtpFileName, the reverse of the
        // parameter order.
        System.arraycopy(destFilePath.getBytes(), 0, strFileInfo.szFtpFileName, 0, destFilePath.getBytes().length);

        Pointer pFileInfo = strFileInfo.getPointer();
        strFileInfo.write();
        // Up to five attempts back to back with no delay; the error is logged once, after all
        // fail.
        while (count-- != 0) {
            if (HCNNetUtilsJNAInstance.getInstance().NET_FTP_UploadFile(lHandle, pFileInfo)) {
                result = true;
                break;
            }
        }
        if (result == false) {
            LogUtil.error(TAG, "上传一个文件失败   " + HCNetUtils.getInstance().NET_UTILS_GetLastError());
        }

        return result;
    }

    @Override
    public boolean stopUpload(int lHandle) {
        LogUtil.error(TAG, "===================stopUpload上传结束=============");

        boolean result = false;
        // After this the handle is released, so further uploads need a new connect.
        if (!HCNNetUtilsJNAInstance.getInstance().NET_FTP_DestroyClient(lHandle)) {
            LogUtil.error(TAG, "关闭上传失败   " + HCNetUtils.getInstance().NET_UTILS_GetLastError());
            result = false;
        } else {
            result = true;
        }
        return result;
    }
}
