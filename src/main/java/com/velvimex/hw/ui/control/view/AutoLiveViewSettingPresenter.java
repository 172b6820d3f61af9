/*
 * Backs the auto-start live view settings screen: the constructor registers with the image loader
 * and starts a background task that restores the saved auto-start view, and page requests are
 * served either from the views already held or by a PageLoadTask. A chosen view is serialized by
 * the server object and stored in local config, next to the preview on/off flag that the restore
 * task reads. Image-loader notifications are reposted through a Handler, so the activity's camera
 * thumbnails change only on the thread that built the presenter.
 */
package com.velvimex.hw.ui.control.view;

import android.graphics.Bitmap;

import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.domain.DOView;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.business.image.ImageLoader;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.PageView;
import com.velvimex.hw.ui.model.IUIView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;

public class AutoLiveViewSettingPresenter extends AbstractEmptyBase implements
        PageView, Observer {
    AutoLiveViewSettingActivity               activity;
    private android.os.Handler uiHandler      = new android.os.Handler();

    public AutoLiveViewSettingPresenter(AutoLiveViewSettingActivity activity) {

        this.activity = activity;
        // Registering before the restore task starts means thumbnails that arrive during loading
        // are already forwarded; show() removes this registration again.
        ImageLoader.getInstance().addObserver(this);

        ViewDeserializeTask task = new ViewDeserializeTask(this);
        // Each call builds a new cached thread pool to run the task, while the task's pre and post
        // steps still run on the main thread.
        task.executeOnExecutor(Executors.newCachedThreadPool());

    }

    /**
     * Collects every view the user's view list behaviour holds right now. When isListEmpty reports
     * no views, an empty list comes back, so callers never get null.
     */
    final List<IUIView> getViewList() {
        JNIError error = new JNIError();
        ArrayList<DOView> serverViews = SessionManager.getInstance().getUser().getViewListBehavior(error).getAll(error);
        List<IUIView> uiViews = new ArrayList<IUIView>();
        if (!SystemUtil.isListEmpty(serverViews)) {
            for (DOView serverView : serverViews) {
                // Every DOView here must also implement IUIView, or this cast throws
                // ClassCastException.
                IUIView uiView = (IUIView) serverView;
                uiViews.add(uiView);
            }
        }
        return uiViews;
    }

    @Override
    public void show() {
        ImageLoader.getInstance().deleteObserver(this);
    }

    @Override
    public void showPage(PAGE_SERIAL serial) {

        // PAGE_CACHE reuses views already in memory. Only when none are held does it fall back to
        // a PAGE_FIRST load.
        if (serial == PAGE_SERIAL.PAGE_CACHE) {
            List<IUIView> uiViews = getViewList();
            if (!SystemUtil.isListEmpty(uiViews)) {
                JNIError error = new JNIError();
                // The activity uses this flag to decide whether another page can be requested.
                boolean hasNextPage = SessionManager.getInstance().getUser().getViewListBehavior(error).hasMoreData(error);
                activity.showViews(uiViews, hasNextPage);
                return;
            } else {
                serial = PAGE_SERIAL.PAGE_FIRST;
            }
        }

        // Reached for every serial except a PAGE_CACHE hit. For example, PAGE_CACHE with nothing
        // cached arrives here as PAGE_FIRST.
        PageLoadTask task = new PageLoadTask(this, serial);
        task.executeOnExecutor(Executors.newCachedThreadPool());

    }

    @Override
    public void setView(IUIView view) {
        // A null view clears the setting by storing an empty string, which ViewDeserializeTask
        // treats as no saved view and then switches the preview off.
        if (view == null) {
            LocalConfigBusiness.getInstance().setAutoStartView("");
        } else {
            // The stored text is whatever the server produces for this DOView, and
            // ViewDeserializeTask passes it back to deserializeView, so both calls must agree on
            // the format.
            String deserializeString = SessionManager.getInstance()
                    .getServer().serializeView((DOView) view);
            LocalConfigBusiness.getInstance().setAutoStartView(deserializeString);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        LocalConfigBusiness.getInstance().setAutoStartViewPreview(visible);
    }

    /**
     * Read by the restore task on its background thread and again on the main thread when the
     * restore result arrives.
     */
    public boolean isAutoLiveOn() {
        return LocalConfigBusiness.getInstance().isAutoStartViewPreview();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void update(Observable o, final Object data) {
        // Other observables are ignored. The payload is a map that carries the bitmap and the
        // camera under fixed keys, and the update is posted to the handler so the activity is only
        // touched on the handler's thread, whichever thread notified.
        if (o instanceof ImageLoader) {

            Map<String, Object> paramMap = (Map<String, Object>) data;

            final Bitmap bmp = (Bitmap) paramMap.get("image_load_bitmap");

            final DOCamera camera = (DOCamera) paramMap.get("image_load_camera");

            uiHandler.post(new CameraImageUpdateTask(this, camera, bmp));

        }
    }
}
