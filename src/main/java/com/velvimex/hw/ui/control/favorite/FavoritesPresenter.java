/*
 * Decides when the favorites list is loaded and relays thumbnail results to the activity. It
 * registers as an ImageLoader observer when constructed and unregisters in refresh, which the
 * activity calls on destroy. onPageChanged either shows the cached list directly or starts a
 * LoadPageTask, and onCameraChanged starts a DeleteCameraTask. update posts incoming images
 * through a Handler to the thread that created the presenter.
 */
package com.velvimex.hw.ui.control.favorite;

import android.graphics.Bitmap;
import android.os.Handler;

import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.domain.DOUser;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.business.image.ImageLoader;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.PageObserver;
import com.velvimex.hw.ui.model.IUICamera;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.Executors;

public class FavoritesPresenter extends AbstractEmptyBase implements
        PageObserver {
    FavoritesActivity activity;
    private Handler handler = new Handler();

    /**
     * Cleared by LoadPageTask when any load finishes, success or not; while true every page
     * request becomes a first-page load.
     */
    boolean firstLoad = true;

    public FavoritesPresenter(FavoritesActivity activity) {
        this.activity = activity;
        ImageLoader.getInstance().addObserver(this);
    }

    /**
     * Builds a new list on every call from the user's favorite cameras, casting each to IUICamera;
     * an empty source gives an empty list, never null.
     */
    final List<IUICamera> getFavoriteCameras() {
        DOUser user = SessionManager.getInstance().getUser();
        JNIError error = new JNIError();
        List<DOCamera> tmp = user.getFavoriteListBehavior().getCameraList(error);
        List<IUICamera> cameras = new ArrayList<IUICamera>();
        if (!SystemUtil.isListEmpty(tmp)) {
            for (DOCamera camera : tmp) {
                cameras.add((IUICamera) camera);

            }

        }
        return cameras;
    }

    @Override
    public void refresh() {
        ImageLoader.getInstance().deleteObserver(this);
    }

    @Override
    public void onPageChanged(PAGE_SERIAL serial) {
        // For example, a resume sends PAGE_CACHE: with three cached cameras they are shown and no
        // task runs; with none, the first page is loaded. PAGE_NEXT and PAGE_FIRST pass through
        // unchanged once firstLoad is false.
        PAGE_SERIAL pageSerial = serial;
        if (this.firstLoad) {
            pageSerial = PAGE_SERIAL.PAGE_FIRST;

        } else {

            // show the cached list if there is one, otherwise reload the first page
            if (serial == PAGE_SERIAL.PAGE_CACHE) {
                List<IUICamera> cameras = this.getFavoriteCameras();
                if (!SystemUtil.isListEmpty(cameras)) {
                    DOUser user = SessionManager.getInstance().getUser();

                    boolean hasNext = user.getFavoriteListBehavior()
                            .hasMoreData();
                    this.activity.showCameraList(cameras, hasNext);
                    return;
                }
                pageSerial = PAGE_SERIAL.PAGE_FIRST;
            }

        }

        (new LoadPageTask(this, pageSerial)).executeOnExecutor(Executors
                .newCachedThreadPool());
    }

    @Override
    public void onCameraChanged(IUICamera camera) {
        (new DeleteCameraTask(this, (DOCamera) camera))
                .executeOnExecutor(Executors.newCachedThreadPool());

    }

    @Override
    public void update(Observable observable, Object data) {
        // Reads the bitmap and camera from the ImageLoader's map and posts the view update,
        // because the Handler was created with the presenter on the activity's thread.
        if (observable instanceof ImageLoader) {
            Map<String, Object> action = (Map<String, Object>) data;
            final Bitmap bitmap = (Bitmap) action
                    .get("image_load_bitmap");
            final DOCamera camera = (DOCamera) action
                    .get("image_load_camera");

            handler.post(new ImageUpdateRunnable(this, camera, bitmap));

        }
    }
}
