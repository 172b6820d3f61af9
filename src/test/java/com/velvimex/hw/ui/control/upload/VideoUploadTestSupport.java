package com.velvimex.hw.ui.control.upload;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.velvimex.hw.ui.control.UploadsUi;
import com.velvimex.hw.ui.control.callback.VideoUploadView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.net.SocketException;
import java.util.Collections;

import stubs.upload.Gateway;

/**
 * The host's part around the video-upload tests: the site, gateway and microphone of each test, the
 * task list the OS reports, the upload settings.
 */
final class VideoUploadTestSupport {
    private VideoUploadTestSupport() {
    }

    /** Before a test: the uploads site, the gateway up, a fresh session, a microphone giving 20 ms of sound per read. */
    static void setUp() throws SocketException {
        UploadsUi.useSite();
        Gateway.start();
        freshSession();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return 0;
                }
                return Math.min(size, 320);
            }
        });
    }

    /** After a test: the other tests' site back, the gateway stopped, the microphone released. */
    static void tearDown() {
        UploadsUi.restoreSite();
        Gateway.stop();
        ShadowAudioRecord.clearSource();
    }

    /** The OS reports the given activity of the app on top (the app is in the foreground). */
    static void onTop(Class<?> activity) {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), activity);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    /** The OS reports no task of the app (the app went to the background). */
    static void inBackground() {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.<ActivityManager.RunningTaskInfo>emptyList());
    }

    /** A fresh process: no gateway session from an earlier test of this JVM. */
    static void freshSession() {
        VagInteractionControl.getInstance().cancel();
    }

    /** Saved upload settings, as the settings screen leaves them: device number, allow, auto accept. */
    static void settings(String deviceNumber, boolean allow, boolean auto) {
        com.velvimex.hw.business.data.LocalConfigBusiness.getInstance().setDeviceId(deviceNumber);
        VideoUploadView control = VagInteractionControl.getInstance();
        control.setUploading(allow);
        control.setEnabled(auto);
    }
}
