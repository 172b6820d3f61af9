package com.velvimex.hw.ui.control.playback;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velvimex.hw.base.constant.PreviousActivity;
import com.velvimex.hw.business.domain.intent.IntentManager;
import com.velvimex.hw.business.login.LoginBusiness;
import com.velvimex.hw.ui.component.Toolbar;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.control.monitor.CamerasTestSupport;
import com.velvimex.hw.ui.model.IUICamera;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

/**
 * Setup shared by the playback tests: the playback site (src/test/resources/playback/playback.json:
 * recordings today, yesterday and three days back, a camera without recordings, one without the
 * playback right, a fisheye camera and an alarm yesterday) served fresh, the user logged in through
 * the program's login business, and the playback screen opened as the program opens it.
 */
final class PlaybackTestSupport {
    private PlaybackTestSupport() {
    }

    static void login() {
        System.setProperty("site.file", new File("src/test/resources/playback/playback.json").getAbsolutePath());
        stubs.server.Server.reset();
        IntentManager.getInstance().clear();
        assertTrue(LoginBusiness.getInstance().loginExtended("watcher", "Pl4yback!", "127.0.0.1", "8082", 0, "", false));
    }

    /** The camera of the site's "Hall" area, as the camera list pages it in. */
    static IUICamera camera(String name) {
        return CamerasTestSupport.camera("Hall", name);
    }

    /** Playback opened for one camera as the camera details screen opens it. */
    static ActivityController<PlaybackActivity> openForCamera(IUICamera camera) {
        IntentManager.getInstance().put("camera_data_info", camera);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaybackActivity.class)
                .putExtra("key_previous", PreviousActivity.CAMERA_DETAIL);
        return Robolectric.buildActivity(PlaybackActivity.class, intent).setup();
    }

    /** The selected window, once its playback has started. */
    static WindowStruct playing(PlaybackActivity activity) {
        WindowStruct w = selected(activity);
        waitUntil(() -> w.getWindowStatus() == com.velvimex.hw.ui.component.WindowStatusEnum.PLAYING);
        return w;
    }

    static WindowStruct selected(PlaybackActivity activity) {
        return activity.windowController.windowGroupController.getSelectedWindow();
    }

    static void clickAction(PlaybackActivity activity, Toolbar.ACTION_ENUM action) {
        Toolbar toolbar = (Toolbar) activity.findViewById(com.stareyes.hw.R.id.baseToolbar);
        toolbar.findActionButton(action).performClick();
        idle();
    }

    /** Midnight that starts the day daysFromToday away (0 today, -1 yesterday). */
    static long dayStart(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** A time of the day daysFromToday away, in milliseconds. */
    static long at(int daysFromToday, int hour, int minute) {
        return dayStart(daysFromToday) + (hour * 60L + minute) * 60000L;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while the program's background tasks and player callbacks finish. */
    static void waitUntil(BooleanSupplier condition) {
        waitUntil(condition, 5000);
    }

    /** Counted in 10 ms sleeps: the app's own clock stands still under Robolectric. */
    static void waitUntil(BooleanSupplier condition, long timeoutMs) {
        for (long i = 0; i < timeoutMs / 10; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Lets the background tasks started so far finish, for checks that something did not happen. */
    static void settle() {
        for (int i = 0; i < 40; i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle();
    }
}
