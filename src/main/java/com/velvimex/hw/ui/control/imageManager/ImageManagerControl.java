/*
 * Keeps the image browser's data: a background load fills the view with a flat image list, and a
 * background refresh reloads the media store, carries the earlier selection over to the reloaded
 * Image objects and regroups them by key. The grouped images, and their selected flags, feed the
 * share side: buildIntent, getPermissions and hasPermission each walk imageGroups with the same
 * filter. RefreshImagesTask runs reloadImages off the main thread and then reads imageGroups and
 * selectedImages when it reports back.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.entity.Image;
import com.velvimex.hw.store.MediaFileManager;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.ImageListView;
import com.velvimex.hw.ui.control.callback.ShareView;
import com.velvimex.hw.ui.control.entity.ImageGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 照片管理器
 *
 */
public class ImageManagerControl extends AbstractEmptyBase implements ShareView {
    //所有已选中
    List<Image> selectedImages = new LinkedList<Image>();

    /**
     * Cleared and refilled by rebuildGroups; it holds only groups that have at least one image,
     * and every share query reads it.
     */
    final ArrayList<ImageGroup> imageGroups = new ArrayList<ImageGroup>();

    /**
     * Set in startWith and stop. start and reloadImages dereference it, so one of those must run
     * first.
     */
    private MediaFileManager imageManager;

    ImageListView view;//图像列表视图

    /**
     * 创建分享控制器
     */
    public ImageManagerControl(ImageListView view) {
        this.view = view;
    }

    /**
     * 刷新
     */
    final boolean reloadImages() {
        // The order matters: the store is reloaded first, the selection is then looked up in the
        // reloaded data, and groups are built last so they hold the Image objects that were just
        // marked selected. It always returns true.
        imageManager.reload();
        restoreSelection();
        rebuildGroups();
        return true;
    }

    /**
     * 创建结构
     */
    private void rebuildGroups() {
        // With no group keys, or all groups empty, imageGroups stays empty and the share methods
        // find nothing. For example keys A and B where B has no images give exactly one group, A.
        imageGroups.clear();
        List<String> groups = imageManager.getGroupKeys();
        if (groups != null && !groups.isEmpty()) {
            for (String group : groups) {
                List<Image> imagePaths = imageManager.getImages(group);
                if (!(imagePaths == null || imagePaths.isEmpty())) {
                    ImageGroup imageGroup = new ImageGroup(group, imagePaths);
                    imageGroups.add(imageGroup);
                }
            }
        }
    }

    /**
     * 从新恢复被选中状态的图片
     */
    private void restoreSelection() {
        // Selected images are matched again by date and name, because the reload produces new
        // Image objects. Entries no longer found are dropped: with three selected and one deleted,
        // two remain.
        if (!this.selectedImages.isEmpty()) {
            List<Image> images = new LinkedList<Image>();
            Image image;
            for (int i = 0, size = this.selectedImages.size(); i < size; i++) {
                image = (Image) this.selectedImages.get(i);
                image = this.imageManager.findImage(image.getDate(), image.getName());
                if (image != null) {
                    image.setSelected(true);
                    images.add(image);
                }
            }
            // The list is replaced, not edited, so any other reference to the old list still holds
            // the stale objects.
            this.selectedImages = images;
        }
    }

    @Override
    public void start() {
        // Both the store's selection and the local list are cleared, then groups are rebuilt from
        // the data already loaded; nothing is reloaded here.
        imageManager.clearSelection();
        selectedImages.clear();
        rebuildGroups();
    }

    @Override
    public void startWith(Context ctx) {
        //执行自启动
        imageManager = MediaFileManager.getInstance();
        (new LoadImagesTask(this, ctx)).executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Runs reloadImages in the background. The view then gets the rebuilt groups and the restored
     * selection.
     */
    @Override
    public void stop() {
        imageManager = MediaFileManager.getInstance();
        (new RefreshImagesTask(this)).executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void refresh() {
        // Only the store singleton is released; the imageManager field and imageGroups are left as
        // they are.
        MediaFileManager.getInstance().release();
    }

    @Override
    public boolean isReady() {
        // True only when the session's server type is exactly 1.
        return SessionManager.getInstance().getServer().getServerType() == 1;
    }

    @Override
    public Intent buildIntent() {
        // Set as soon as any selected image is a video, and it then decides the MIME type of the
        // whole intent.
        boolean isVideo = false;
        ImageGroup group;
        Image image;
        List<Uri> streams = new ArrayList<Uri>();
        if (null != imageGroups && imageGroups.size() > 0) {
            for (Iterator<ImageGroup> localIterator1 = imageGroups
                    .iterator(); localIterator1.hasNext(); ) {
                group = localIterator1.next();
                if (group != null && group.getImages().size() > 0) {
                    for (Iterator<Image> localIterator2 = group
                            .getImages().iterator(); localIterator2
                            .hasNext(); ) {
                        image = localIterator2.next();
                        if (image != null && image.isSelected() && !TextUtils.isEmpty(image.getImagePath())) {
                            Uri uri = Uri.parse("file://" + image.getImagePath());
                            streams.add(uri);
                            if (image.getType() == Image.ImageType.VIDEO) {
                                isVideo = true;
                            }
                        }
                    }
                }
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        if (!streams.isEmpty()) {
            if (!isVideo)
                intent.setType("image/*");
            else
                intent.setType("application/octet-stream");
            // The cast is valid because streams was created as an ArrayList.
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                    (ArrayList<? extends Parcelable>) streams);
        }
        return intent;
    }

    @Override
    public List<String> getPermissions() {
        ImageGroup group;
        Image image;
        // Collects the raw paths of the same images buildIntent would share, using the same
        // selected and non-empty-path filter.
        List<String> streams = new ArrayList<String>();
        if (null != imageGroups && imageGroups.size() > 0) {
            for (Iterator<ImageGroup> localIterator1 = imageGroups
                    .iterator(); localIterator1.hasNext(); ) {
                group = localIterator1.next();
                if (group != null && group.getImages().size() > 0) {
                    for (Iterator<Image> localIterator2 = group
                            .getImages().iterator(); localIterator2
                            .hasNext(); ) {
                        image = localIterator2.next();
                        if (image != null && image.isSelected() && !TextUtils.isEmpty(image.getImagePath())) {
                            streams.add(image.getImagePath());
                            // The video check has no effect on the result; videos and photos are
                            // both returned as paths.
                            if (image.getType() == Image.ImageType.VIDEO) {
                                //有视频
                            }
                        }
                    }
                }
            }
        }
        return streams;
    }

    @Override
    public boolean hasPermission() {
        ImageGroup group;
        Image image;
        // Stays false unless at least one selected image with a non-empty path is a video, so an
        // empty selection gives false.
        boolean isVideo = false;
        if (null != imageGroups && imageGroups.size() > 0) {
            for (Iterator<ImageGroup> localIterator1 = imageGroups
                    .iterator(); localIterator1.hasNext(); ) {
                group = localIterator1.next();
                if (group != null && group.getImages().size() > 0) {
                    for (Iterator<Image> localIterator2 = group
                            .getImages().iterator(); localIterator2
                            .hasNext(); ) {
                        image = localIterator2.next();
                        if (image != null && image.isSelected() && !TextUtils.isEmpty(image.getImagePath())) {
                            if (image.getType() == Image.ImageType.VIDEO) {
                                //有视频
                                isVideo = true;
                            }
                        }
                    }
                }
            }
        }
        return isVideo;
    }
}
