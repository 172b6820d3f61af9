/*
 * Drives the view list screen. It loads pages through ViewListLoadTask, deletes views through
 * ViewDeleteTask, opens the editor for a view, and forwards camera images from the image loader to
 * the activity through a Handler. The firstLoad flag forces the first request to fetch the first
 * page whatever was asked, and after that cached views can be reused. destroy removes the
 * image-loader registration made in the constructor.
 */
package com.velvimex.hw.ui.control.view;

import android.graphics.Bitmap;

import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.domain.DOView;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.business.domain.intent.IntentManager;
import com.velvimex.hw.business.image.ImageLoader;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.model.IUIView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;

public class ViewListPresenter extends AbstractEmptyBase implements Observer {
    ViewListActivityNew               activity;

    /**
     * Stays true until the first ViewListLoadTask reaches its background step. It is read by
     * loadPage and by that task's onPreExecute.
     */
    boolean                     firstLoad      = true;
    private android.os.Handler  uiHandler      = new android.os.Handler();
    public ViewListPresenter(ViewListActivityNew activity) {
        this.activity = activity;
        ImageLoader.getInstance().addObserver(this);
    }

    /**
     * Collects the user's current views as IUIView, returning an empty list rather than null when
     * there are none. Every DOView must also implement IUIView.
     */
    final List<IUIView> getViewList() {
        JNIError error = new JNIError();
        ArrayList<DOView> serverViews = SessionManager.getInstance().getUser().getViewListBehavior(error).getAll(error);
        List<IUIView> uiViews = new ArrayList<IUIView>();
        if (!SystemUtil.isListEmpty(serverViews)) {
            for (DOView serverView : serverViews) {
                IUIView uiView = (IUIView) serverView;
                uiViews.add(uiView);
            }
        }
        return uiViews;
    }

    public void destroy() {
        ImageLoader.getInstance().deleteObserver(this);
    }

    public void loadPage(PAGE_SERIAL serial) {
        if (firstLoad) {
            // the first load always starts from the first page
            serial = PAGE_SERIAL.PAGE_FIRST;
        } else {
            // After the first load, PAGE_CACHE shows the views already held without starting a
            // task, and falls back to PAGE_FIRST when none are held. Every other serial always
            // starts a task.
            if (serial == PAGE_SERIAL.PAGE_CACHE) {
                List<IUIView> uiViews = getViewList();
                if (!SystemUtil.isListEmpty(uiViews)) {
                    JNIError error = new JNIError();
                    boolean hasNextPage = SessionManager.getInstance().getUser().getViewListBehavior(error).hasMoreData(error);
                    activity.showViews(uiViews, hasNextPage);
                    return;
                } else {
                    serial = PAGE_SERIAL.PAGE_FIRST;
                }
            }
        }

        ViewListLoadTask task = new ViewListLoadTask(this, serial);
        // Each load gets a newly created cached thread pool.
        task.executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void deleteView(IUIView view) {
        // The task shows the spinner at once and removes the activity's current view if it
        // succeeds.
        ViewDeleteTask task = new ViewDeleteTask(this, view);
        task.executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void editView(IUIView view) {
        // The view is handed over through IntentManager under the key "viewinfo", and the activity
        // is started with null extras.
        IntentManager.getInstance().put("viewinfo", view);
        SystemUtil.startActivityWithExtras(activity, ViewManagerActivityNew.class, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void update(Observable o, final Object data) {
        // Only image-loader notifications are handled. The camera and bitmap are read from the
        // payload map, and the activity update is posted to the handler.
        if (o instanceof ImageLoader) {

            Map<String, Object> paramMap = (Map<String, Object>) data;
            final Bitmap bmp = (Bitmap) paramMap.get("image_load_bitmap");
            final DOCamera camera = (DOCamera) paramMap.get("image_load_camera");
            uiHandler.post(new ViewListImageUpdateTask(this, camera, bmp));
        }
    }

}
