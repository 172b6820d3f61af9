/*
 * Helpers for external storage: a check that it is mounted, the free bytes on it, and its root
 * path.
 */
package com.velvimex.storage;

import android.os.Environment;
import android.os.StatFs;

/**
* TF卡操作的封装
*
*/
public class StorageUtils {

    public static boolean isExternalStorageMounted() {
        boolean mounted = false;
        try {
            // Any exception here is printed and counted as not mounted. getAvailableExternalBytes
            // then returns 0 without touching StatFs.
            mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mounted;
    }

	/**
	 * getAvailableExternalBytes:获取外部存储剩余空间字节数. <br/>  
	 *  
	 * @return
	 *获取sdk卡剩下的空间
	 */
    public static long getAvailableExternalBytes() {
        long availableSize = 0;

        if (!isExternalStorageMounted()) {
            return availableSize;
        }

        StatFs localStatFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The cast to long comes before the multiplication. With 4096-byte blocks and 1,000,000
        // free blocks, an int product of 4,096,000,000 would overflow past 2,147,483,647.
        availableSize = (long) localStatFs.getBlockSize() * localStatFs.getAvailableBlocks();

        return availableSize;
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
