/*
 * Stand-in for the CMS client natives (com.rensabex.net.request.IVMSCmsNetComponent): the calls the
 * program reaches (getEncryptLevel), answered by the server stand-in at the address of the server
 * logged in to; any other address does not answer.
 */
package stubs.cms;

import com.rensabex.net.entity.EncryptLevelParam;
import com.rensabex.net.entity.EncryptLevelResponse;
import com.rensabex.net.entity.base.BaseError;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import stubs.server.Site;

@Implements(className = "com.rensabex.net.request.IVMSCmsNetComponent", isInAndroidSdk = false)
public class ShadowIVMSCmsNetComponent {

    /** The strength of the user's password, as the server stand-in rates it (Server.passwordLevel). */
    @Implementation
    protected static boolean getEncryptLevel(int accessToken, EncryptLevelParam param, EncryptLevelResponse response,
            BaseError error) {
        if (param == null || response == null) {
            return fail(error, 2);
        }
        if (!stubs.server.Server.sameHost(param.cmsAddress, Site.serverHost()) || param.cmsPort != Site.serverPort()) {
            return fail(error, 55); // nothing answers at that address
        }
        if (Site.loggedInUser() == null || !Site.loggedInUser().equals(param.userName)) {
            return fail(error, 200);
        }
        Site.UserData u = Site.user(param.userName);
        if (u == null || param.passWord == null || !param.passWord.equals(u.password)) {
            return fail(error, 214);
        }
        response.iLevel = stubs.server.Server.passwordLevel(param.passWord);
        response.statusCode = 0;
        if (error != null) {
            error.errorCode = 0;
            error.errorDes = "";
        }
        return true;
    }

    private static boolean fail(BaseError error, int code) {
        if (error != null) {
            error.errorCode = code;
            error.errorDes = "";
        }
        return false;
    }
}
