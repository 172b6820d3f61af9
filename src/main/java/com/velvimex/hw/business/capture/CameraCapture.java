package com.velvimex.hw.business.capture;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.upload.SurfaceController;
import com.velvimex.hw.business.upload.listener.BufferListener;
import com.velvimex.hw.entity.CapabilityLists;
import com.velvimex.hw.entity.FrameInfo;
import com.velvimex.hw.entity.Resolution;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 预览设备。
 */
public class CameraCapture implements SurfaceController {
    private static SurfaceController instance = null;
    private final String TAG = "CameraBusiness";
    Camera camera = null;
    BufferListener frameCallback = null;
    int previewBufferSize = 0;
    String savePath = null;
    private FrameInfo cameraParam = null;
    /**
     * The handlers are built once and reused for every camera this instance opens.
     */
    private Camera.PreviewCallback previewCallback = null;
    private Camera.ErrorCallback errorCallback = null;
    private Camera.PictureCallback pictureCallback = null;
    private boolean previewing = false;

    private CameraCapture() {
        previewCallback = new PreviewFrameHandler(this);
        errorCallback = new CameraErrorHandler(this);
        pictureCallback = new PictureTakenHandler(this);
    }

    public static SurfaceController getInstance() {
        if (instance == null) {
            synchronized (CameraCapture.class) {
                if (instance == null) {
                    instance = new CameraCapture();
                }
            }
        }
        return instance;
    }

    @Override
    public void release() {
        // Cleared first, so setMuted, isPlaying and startPlayUrl treat the camera as unusable from
        // here on.
        previewing = false;
        if (null != camera) {
            try {
                // The callback is removed before stopping, so no further frame reaches the
                // listener during release.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            } catch (Exception localRuntimeException) {
                LogUtil.debug(TAG, "closeCamera Exception " + localRuntimeException);
            }
            LogUtil.debug(TAG, "closeCamera success");
        }
    }

    @Override
    public void setListener(BufferListener listener) {
        this.frameCallback = listener;
    }

    @Override
    public void setConfig(FrameInfo param) {
        this.cameraParam = param;
    }

    @Override
    public synchronized void pause() {
    }

    @Override
    public synchronized void resume() {
    }

    /**
     * true turns the torch on and false turns it off. Ignored unless previewing with an open
     * camera.
     */
    @Override
    public void setMuted(boolean mute) {
        if (!previewing) {
            LogUtil.debug(TAG, "The camera is not previewing");
            return;
        }
        if (null == camera) {
            LogUtil.debug(TAG, "The camera is null");
            return;
        }
        Camera.Parameters params = camera.getParameters();
        if (mute) {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        } else {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
        try {
            camera.setParameters(params);
        } catch (Exception e) {
            LogUtil.debug(TAG, "Camera setParameters failed");
            e.printStackTrace();
        }
    }

    /**
     * Opens the default camera, binds it to holder, applies the FrameInfo given to setConfig, then
     * starts preview. If already previewing, returns true without reopening. Without a prior
     * setConfig, initCameraParams fails and the camera is released.
     */
    @Override
    public boolean attachSurface(SurfaceHolder holder) {
        boolean ret = true;
        if (previewing) {
            LogUtil.debug(TAG, "The camera is already previewing");
            return ret;
        }
        if (holder == null) {
            LogUtil.debug(TAG, "SurfaceHolder is null");
            return false;
        }

        try {
            camera = Camera.open();
            if (camera == null) {
                LogUtil.debug(TAG, "open camera failed");
                return false;
            }
        } catch (Exception e) {
            LogUtil.debug(TAG, "open camera failed");
            return false;
        }
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e2) {
            // Released directly, because nothing else has been set on the camera yet.
            camera.release();
            camera = null;
            LogUtil.error(TAG, "mCamera.setPreviewDisplay fail:" + e2.getMessage());
            return false;
        }
        ret = initCameraParams(this.cameraParam);
        if (!ret) {
            release();
            LogUtil.debug(TAG, "startCamera initCameraParams fail");
            ret = false;
        } else {
            camera.setErrorCallback(errorCallback);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            previewing = true;
        }
        return ret;
    }

    /**
     * Opens the camera only to read its preview sizes, frame rates and flash modes into list, then
     * releases it unless a preview is using it. Entries are appended, and existing ones are kept.
     */
    @Override
    public boolean startPlay(CapabilityLists list) {
        if (null == list) {
            LogUtil.debug(TAG, "getVideoSupportParam 参数为空");
            return false;
        }
        if (null == camera) {
            try {
                camera = Camera.open();
                if (camera == null) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                camera = null;
                return false;
            }
        }
        Camera.Parameters params = camera.getParameters();
        List<Camera.Size> list1 = params.getSupportedPreviewSizes();
        if (null != list1 && list1.size() > 0) {
            for (Camera.Size size : list1) {
                LogUtil.debug(TAG, "getSupportedPreviewSizes:" + size.width + "*" + size.height);
                Resolution resolution = new Resolution();
                resolution.setWidth(size.width);
                resolution.setHeight(size.height);
                list.getSizes().add(resolution);
            }
        }
        List<Integer> list2 = params.getSupportedPreviewFrameRates();
        if (null != list2 && list2.size() > 0) {
            for (Integer integer : list2) {
                LogUtil.debug(TAG, "getSupportedPreviewFrameRates:" + integer);
                list.getValues().add(integer);
            }
        }
        List<String> list3 = params.getSupportedFlashModes();
        if (null != list3 && list3.size() > 0) {
            for (String item : list3) {
                LogUtil.debug(TAG, "getSupportedFlashModes:" + item);
                list.getNames().add(item);
            }
        }
        if (!previewing) {
            camera.release();
            camera = null;
        }
        return true;
    }

    @Override
    public boolean startPlayUrl(String wavPath) {
        // Only records the path. The next preview frame, with a listener set, is saved as JPEG to
        // it.
        if (TextUtils.isEmpty(wavPath) || null == camera || !previewing) {
            return false;
        }
        savePath = wavPath;
        return true;
    }

    @Override
    public boolean isPlaying() {
        if (!previewing) {
            LogUtil.debug(TAG, "The camera is not previewing");
            return false;
        }
        if (null == camera) {
            LogUtil.debug(TAG, "The camera is null");
            return false;
        }
        // Starts an autofocus pass with no completion callback.
        camera.autoFocus(null);
        return true;
    }

    /**
     * Fails when no camera is open or param is null. The frame rate is taken from
     * param.getIndex().
     */
    public boolean initCameraParams(FrameInfo param) {
        if (camera == null) {
            LogUtil.debug(TAG, "initCameraParams  camera == null");
            return false;
        }
        if (param == null) {
            LogUtil.debug(TAG, "initCameraParams  mCameraParam == null");
            return false;
        }
        Camera.Parameters localParameters = camera.getParameters();
        localParameters.setPreviewSize(param.getSize().getWidth(), param.getSize().getHeight());
        localParameters.setPreviewFormat(ImageFormat.NV21);
        localParameters.setPictureFormat(ImageFormat.JPEG);
        localParameters.setPreviewFrameRate(param.getIndex());
        Camera.Size previewSize = localParameters.getPreviewSize();
        if (previewSize == null) {
            return false;
        }
        // NV21 holds 12 bits per pixel: a full Y plane plus interleaved V/U at quarter size. For
        // example, 640x480 needs 460,800 bytes.
        previewBufferSize = (previewSize.width * previewSize.height * 3 / 2);
        if (param.isEnabled()) {
            localParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        } else {
            localParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
        try {
            // The driver may reject an unsupported size, rate or flash mode. A failure returns
            // false, and attachSurface then releases the camera.
            camera.setParameters(localParameters);
        } catch (Exception localRuntimeException) {
            LogUtil.debug(TAG, "initCameraParams  setParameters failed");
            localRuntimeException.printStackTrace();
            LogUtil.debug(TAG, localRuntimeException.getLocalizedMessage());
            return false;
        }
        return true;
    }

    /**
     * Encodes an NV21 frame at the current preview size with JPEG quality 80. It runs on a worker
     * thread yet reads camera parameters, so the camera must still be open. Errors are only
     * printed.
     */
    final void saveYuvAsJpeg(byte[] data, String filePath) {
        Camera.Parameters localParameters = camera.getParameters();
        Camera.Size previewSize = localParameters.getPreviewSize();
        if (previewSize != null) {
            int width = previewSize.width;
            int height = previewSize.height;
            try {
                YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
                final File f = new File(filePath);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                yuvImage.compressToJpeg(new Rect(0, 0, width, height), 80, baos);
                FileOutputStream fos = new FileOutputStream(f);
                baos.writeTo(fos);
                baos.flush();
                baos.close();
                fos.flush();
                fos.close();
                LogUtil.debug(TAG, "YUV转码成功");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
