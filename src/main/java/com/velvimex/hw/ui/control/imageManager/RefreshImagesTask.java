package com.velvimex.hw.ui.control.imageManager;

import android.os.AsyncTask;

/**
 * 执行刷新任务
 */
class RefreshImagesTask extends AsyncTask<Object, Void, Boolean> {

    final ImageManagerControl owner;

    RefreshImagesTask(ImageManagerControl owner) {
        this.owner = owner;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        return runRefresh(params);
    }

    /**
     * Reloads on the background thread through reloadImages.
     */
    protected Boolean runRefresh(Object... params) {
        return owner.reloadImages();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        notifyRefreshed(result);
    }

    protected void notifyRefreshed(Boolean result) {
        // A null result counts as not refreshed. The view still gets the groups and selection left
        // by reloadImages.
        boolean refreshed = result != null?result.booleanValue():false;
        owner.view.showImagesWithSelection(refreshed, owner.imageGroups, owner.selectedImages);
    }
}
