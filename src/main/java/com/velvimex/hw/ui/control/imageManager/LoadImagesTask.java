/*
 * Loads the media list once in the background through the MediaFileManager singleton and, back on
 * the main thread, hands the loaded list to the owner's view through showImages. The list is kept
 * in a field between the two steps, and the Boolean result is always null.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.content.Context;
import android.os.AsyncTask;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.entity.Image;
import com.velvimex.hw.store.MediaFileManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 执行加载任务
 */
class LoadImagesTask extends AsyncTask<Object, Void, Boolean> {

    final ImageManagerControl owner;

    private List<Image> images = new ArrayList<Image>();

    private Context context;

    LoadImagesTask(ImageManagerControl owner, Context ctx) {
        this.owner = owner;
        this.context = ctx;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        return loadImages(params);
    }

    protected Boolean loadImages(Object... params) {
        // The returned list replaces the empty default; if the load throws, showLoadResult never
        // runs.
        images = MediaFileManager.getInstance().loadImages(context);
        return null;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showLoadResult(result);
    }

    protected void showLoadResult(Boolean result) {
        LogUtil.error("ImageManagerControl", "加载完成。。。。。。。");
        // Runs on the main thread after the load, so the view receives the list that loadImages
        // stored in the field.
        owner.view.showImages(images);
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
