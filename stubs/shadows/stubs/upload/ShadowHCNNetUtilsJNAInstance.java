/*
 * Stand-in for loading the vendor's native "HCNetUtils" library over JNA: hands the app the
 * FTP client stand-in (FtpClients) instead of the native library.
 */
package stubs.upload;

import com.velvimex.hw.business.ftp.HCNetUtilsByJNA;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.velvimex.hw.business.ftp.HCNNetUtilsJNAInstance", isInAndroidSdk = false)
public class ShadowHCNNetUtilsJNAInstance {
    @Implementation
    protected static HCNetUtilsByJNA getInstance() {
        return FtpClients.INSTANCE;
    }
}
