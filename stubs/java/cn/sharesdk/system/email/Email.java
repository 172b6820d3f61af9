// Stand-in for ShareSDK's Email platform (the vendor's sharing SDK, served by no registry).
package cn.sharesdk.system.email;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Email extends Platform {
    public static final String NAME = "Email";

    public static class ShareParams extends Platform.ShareParams {
    }

    public Email(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
