// Stand-in for ShareSDK's Dropbox platform (the vendor's sharing SDK, served by no registry).
package cn.sharesdk.dropbox;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Dropbox extends Platform {
    public static final String NAME = "Dropbox";

    public static class ShareParams extends Platform.ShareParams {
    }

    public Dropbox(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
