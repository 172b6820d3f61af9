/*
 * Serves the camera list activity by running area loads, favourite checks and camera stops as
 * separate AsyncTasks. Each task runs on a newly created cached thread pool and reports back
 * through the activity. The control observes the image loader from construction until clear is
 * called, and posts each loaded thumbnail through its handler before the activity shows it.
 * getModel reads the logged-in user's root area.
 */
package com.velvimex.hw.ui.control.monitor;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.DOArea;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.business.image.ImageLoader;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.CameraSelectView;
import com.velvimex.hw.ui.model.IUIArea;
import com.velvimex.hw.ui.model.IUICamera;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;

/**
 * 摄像机选择视图模块
 */
public class CameraControl extends AbstractEmptyBase implements
        CameraSelectView, Observer {
    /**
     * 父Activity
     */
    CameraListActivity activity;

    /**
     * 处理器
     */
    private Handler handler = new Handler();

    //---------------------------------------------------------------------------------
    public CameraControl(CameraListActivity activity) {
        this.activity = activity;
        // This registration lasts until clear is called; until then the loader keeps notifying
        // this control.
        ImageLoader.getInstance().addObserver(this);
    }

    //---------------------------------------------------------------------------------

    /**
     * 得到根区域模型
     * @return 区域模型
     */
    @Override
    public IUIArea getModel() {
        Log.e("CameraControl", "----------------------rootarea:start");
        // The error holder is passed to getRootArea but never inspected, and the returned area is
        // cast, so it must also implement IUIArea.
        JNIError error = new JNIError();
        DOArea area = SessionManager.getInstance().getUser().getRootArea(error);
        Log.e("CameraControl", "----------------------rootarea:" + area);

        return (IUIArea) area;
    }

    /**
     * 设置摄像机
     * @param camera 摄像机
     */
    @Override
    public void setCamera(IUICamera camera) {
        new CameraCollectTask(this, (DOCamera) camera)
                .executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void showModel(IUIArea model, PAGE_SERIAL pageSerial) {
        // A cache request returns early when the area already holds cameras; with no cameras, it
        // continues as a first-page load.
        if (pageSerial == PAGE_SERIAL.PAGE_CACHE) {
            if (!SystemUtil.isListEmpty(model.getCameraPage().getCameras())) {
                activity.refreshList();
                return;
            }
            pageSerial = PAGE_SERIAL.PAGE_FIRST;
        }

        AreaLoadTask task = new AreaLoadTask(this, (DOArea) model, pageSerial);
        // Each load gets its own new cached thread pool, so loads never wait behind one another.
        task.executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
    }

    /**
     * 清除
     */
    @Override
    public void clear() {
        ImageLoader.getInstance().deleteObserver(this);
    }

    /**
     * 移除摄像机
     * @param camera 摄像机
     */
    @Override
    public void removeCamera(IUICamera camera) {
        CameraStopTask stopTask = new CameraStopTask(this, (DOCamera) camera);
        stopTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 是否为空模块
     * @return 是否为空模块
     */
    @Override
    public boolean isEmpty() {
        // The module counts as empty when the server type is 0.
        return CustomApplication.getInstance().getServerType() == 0;
    }

    /**
     * 更新界面
     * @param observable 被观察者
     * @param data 数据
     */
    @Override
    public void update(Observable observable, Object data) {
        //更新列表摄像机图片
        if (observable instanceof ImageLoader) {
            // A notification can arrive on the loader's thread, so the bitmap and camera are read
            // from the map here. The view update is then posted to the handler, which is bound to
            // the looper of the thread that constructed this control.
            Map<String, Object> result = (Map<String, Object>) data;
            Bitmap image = (Bitmap) result.get("image_load_bitmap");
            DOCamera camera = (DOCamera) result.get("image_load_camera");
            //异步处理
            handler.post(new CameraImageUpdater(this, camera, image));
        }
    }
}
