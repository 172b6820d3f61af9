/*
 * Presenter for the capture and upload screen, built on the VideoUploadBusiness instance as its
 * PlayerController. getInfo loads and caches the stream parameters, and attachHolder starts the
 * recorder with them on the preview surface. Each setter changes one field and saves only when the
 * value differs. pausePlay starts or stops uploading; while uploading, a one-second
 * StorageCheckTask posts codes back through the handler. getInfo must run before attachHolder or
 * any setter, because these read videoParam without a null check.
 */
package com.velvimex.hw.ui.control.upload;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.capture.VideoUploadBusiness;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.business.playback.traffic.TrafficItem;
import com.velvimex.hw.business.playback.traffic.TrafficManager;
import com.velvimex.hw.business.upload.PlayerController;
import com.velvimex.hw.entity.MediaCapabilities;
import com.velvimex.hw.entity.Resolution;
import com.velvimex.hw.entity.WindowLayout;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.LivePlayerView;
import com.velvimex.hw.ui.control.callback.ToggleView;
import com.velvimex.hw.ui.control.entity.CameraInfo;
import com.velvimex.hw.ui.control.entity.StreamParam;
import com.velvimex.storage.StorageUtils;

import java.util.Timer;
import java.util.concurrent.Executors;

public class VideoUploadControl extends AbstractEmptyBase implements LivePlayerView {

    private final String tag = "VideoUploadControl";

    ToggleView view = null;
    /**
     * Recorder state flipped by startPlay through resume and release; release calls
     * recorder.release only when this is set.
     */
    private boolean recording = false;
    /**
     * True between startRecording and stopRecording; pausePlay and release use it to decide
     * whether to stop.
     */
    private boolean uploading = false;

    private Timer timer;
    PlayerController recorder = null;
    Handler handler;
    private StreamParam videoParam = null;
    /**
     * Registered with TrafficManager only after a successful attachSurface, and removed again in
     * release.
     */
    private TrafficItem sizeCallback = null;

    public VideoUploadControl(ToggleView view) {
        recorder = VideoUploadBusiness.getInstance();
        this.view = view;
        // Handler(Callback) binds to the constructing thread's Looper, so storage codes posted
        // from the timer thread are handled on that thread.
        handler = new Handler(new UploadMessageHandler(this));
        sizeCallback = new RecordSizeProvider(this);
    }

    private void applyVideoParam(StreamParam param) {
        // A null parameter set is only logged, and no save runs.
        if (param == null) {
            LogUtil.debug(tag, "setVideoParam param==null");
            return;
        }

        new VideoParamSaveTask(this, param).executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void startRecording() {
        VideoUploadBusiness.getInstance().isPaused();
        startStorageMonitor();
        uploading = true;
    }

    private void stopRecording() {
        uploading = false;
        stopStorageMonitor();
        VideoUploadBusiness.getInstance().isPlaying();
    }

    /**
     * Triggered by code 101 once the record file reaches 512 MiB. Stopping first cancels the
     * current timer, so only one storage monitor runs after the restart.
     */
    final void rotateRecording() {
        stopRecording();
        startRecording();
    }

    /**
     * Triggered by code 100 when free space falls below 128 MiB: it shows the no-space notice,
     * stops uploading and unmarks the record button.
     */
    final void handleLowStorage() {
        view.toggle();
        stopRecording();
        view.setEnabled(false);
    }

    private void startStorageMonitor() {
        // A cancelled Timer cannot be scheduled again, so each start creates a new one. A delay of
        // 0 and a period of 1000 ms give an immediate check, then one per second.
        timer = new Timer();
        StorageCheckTask task = new StorageCheckTask(this);
        timer.schedule(task, 0, 1000);
    }

    private void stopStorageMonitor() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public CameraInfo getState() {
        MediaCapabilities info = recorder.getState();
        return info == null ? null : new CameraInfo(info);
    }

    @Override
    public void setStreamType(int bitRate) {
        // An unchanged value starts no save. For example, with bit rate 1024, setStreamType(1024)
        // does nothing, while 2048 updates the field and saves the full set.
        if (videoParam.getBitRate() != bitRate) {
            videoParam.setBitRate(bitRate);
            applyVideoParam(videoParam);
        }
    }

    @Override
    public void setSize(int width, int height) {
        // A change in either dimension saves; both are written first, so the task reads the new
        // size.
        if (videoParam.getResolution().getWidth() != width
                || videoParam.getResolution().getHeight() != height) {
            videoParam.getResolution().setWidth(width);
            videoParam.getResolution().setHeight(height);
            applyVideoParam(videoParam);
        }
    }

    @Override
    public void attachHolder(SurfaceHolder holder) {

        WindowLayout req2 = new WindowLayout();
        req2.setPosition(new Resolution(videoParam.getResolution().getWidth(),
                videoParam.getResolution().getHeight()));
        req2.setX(videoParam.getBitRate());
        req2.setY(videoParam.getFrameRate());
        req2.setZ(videoParam.getQuality());
        recorder.play(req2);

        boolean result = recorder.attachSurface(holder);
        if (result) {
            TrafficManager.getInstance().addItem(sizeCallback);
        }

    }

    @Override
    public StreamParam getInfo() {
        // Loaded once from recorder.getCurrent. Later calls return the same object, so the
        // setters' edits are visible to whoever holds it.
        if (this.videoParam != null) {
            return this.videoParam;
        } else {
            WindowLayout rsp = recorder.getCurrent();
            this.videoParam = new StreamParam(rsp);
            return this.videoParam;
        }
    }

    @Override
    public void setIndex(int index) {
        if (videoParam.getFrameRate() != index) {
            videoParam.setFrameRate(index);
            applyVideoParam(videoParam);
        }
    }

    @Override
    public void release() {
        // Teardown runs in this order: release the recorder state, stop uploading and its timer,
        // stop everything, unregister the traffic item, and hide the upload only when
        // VagInteractionControl is not uploading.
        if (recording) {
            recorder.release();
            recording = false;
        }
        if (uploading) {
            stopRecording();
        }
        recorder.stopAll();
        TrafficManager.getInstance().removeItem(sizeCallback);

        if (!VagInteractionControl.getInstance().isUploading()) {
            VagInteractionControl.getInstance().hideUpload();
        }
    }

    @Override
    public void setChannel(int channel) {
        if (videoParam.getQuality() != channel) {
            videoParam.setQuality(channel);
            applyVideoParam(videoParam);
        }
    }

    @Override
    public void startPlay() {
        // Flips between recorder.release and recorder.resume and mirrors the new state through
        // view.setChecked, which UploadViewListener shows as the flash icon.
        if (recording) {
            recorder.release();
            recording = false;
            view.setChecked(false);
        } else {
            recorder.resume();
            recording = true;
            view.setChecked(true);
        }
    }

    @Override
    public void stopPlay() {
        VideoUploadBusiness.getInstance().pause();
    }

    @Override
    public void pausePlay() {
        if (uploading) {
            stopRecording();
            view.setEnabled(false);
        } else {
            // Uploading starts only with at least 128 MiB free. For example, 100 MiB free shows
            // the no-space notice and leaves uploading false.
            long space = StorageUtils.getAvailableExternalBytes();
            if (space < 128L * 1024 * 1024) {
                view.toggle();
            } else {
                startRecording();
                view.setEnabled(true);
            }
        }
    }

    @Override
    public Boolean isPlaying() {
        // Asks SystemUtil whether the CMS version stored in LocalConfigBusiness is supported.
        return SystemUtil.isVersionSupported(LocalConfigBusiness.getInstance().getCmsVersion());
    }
}
