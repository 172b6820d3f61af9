/*
 * Stand-in for the native of the vendor's HCNetUtils class: the last error of the FTP client
 * stand-in (FtpClients).
 */
package stubs.upload;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.hikvision.netutils.HCNetUtils", isInAndroidSdk = false)
public class ShadowHCNetUtils {
    @Implementation
    protected int NET_UTILS_GetLastError() {
        return FtpClients.lastError;
    }
}
