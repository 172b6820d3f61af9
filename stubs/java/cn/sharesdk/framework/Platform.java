// Stand-in for ShareSDK's Platform (the vendor's sharing SDK, served by no registry): a share is
// recorded (no network) and answered through the listener as the SDK does: onComplete with the
// share action, or onError when the request carries nothing to share.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public abstract class Platform {
    public static final int ACTION_SHARE = 9;

    public static class ShareParams {
        public String text;
        public String imagePath;
        private String filePath;
        private String[] imageArray;

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setImageArray(String[] imageArray) {
            this.imageArray = imageArray;
        }

        public String[] getImageArray() {
            return imageArray;
        }

        /** Every local file this request sends. */
        public List<String> getFiles() {
            List<String> files = new ArrayList<String>();
            if (imagePath != null) files.add(imagePath);
            if (filePath != null) files.add(filePath);
            if (imageArray != null) files.addAll(Arrays.asList(imageArray));
            return files;
        }
    }

    private final Context context;
    private PlatformActionListener listener;
    private boolean authorized;
    private final List<ShareParams> shared = new ArrayList<ShareParams>();

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    public Context getContext() {
        return context;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isValid() {
        return authorized;
    }

    public void removeAccount(boolean removeCookie) {
        authorized = false;
    }

    /** The requests this platform has sent, oldest first. */
    public List<ShareParams> getShared() {
        return shared;
    }

    public void share(ShareParams params) {
        List<String> files = params.getFiles();
        for (String file : files) {
            if (!new java.io.File(file).isFile()) {
                if (listener != null) listener.onError(this, ACTION_SHARE, new Throwable("file not found: " + file));
                return;
            }
        }
        if (files.isEmpty() && (params.text == null || params.text.isEmpty())) {
            if (listener != null) listener.onError(this, ACTION_SHARE, new Throwable("nothing to share"));
            return;
        }
        authorized = true;
        shared.add(params);
        if (listener != null) {
            HashMap<String, Object> result = new HashMap<String, Object>();
            result.put("files", files.size());
            listener.onComplete(this, ACTION_SHARE, result);
        }
    }
}
