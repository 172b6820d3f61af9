package com.velvimex.hw.ui.control.monitor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.business.domain.DOArea;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.business.login.LoginBusiness;
import com.velvimex.hw.ui.model.IUIArea;
import com.velvimex.hw.ui.model.IUICamera;

import java.util.function.BooleanSupplier;

/**
 * Setup shared by the camera, view, favourite and alarm tests: the site of stubs/site/cameras.json
 * served fresh, the operator logged in through the program's login business, and a wait that
 * runs the main looper while the program's background tasks finish.
 */
public final class CamerasTestSupport {
    private CamerasTestSupport() {
    }

    public static void loginToSite() {
        System.setProperty("site.file", "stubs/site/cameras.json");
        stubs.server.Server.reset();
        assertTrue(LoginBusiness.getInstance().loginExtended("operator", "Op3rator!", "127.0.0.1", "8080", 0, "", false));
    }

    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Lets the background tasks started so far finish, for checks that something did not happen. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The root's sub-area of that name, its first page loaded as the area tree does. */
    public static IUIArea area(String name) {
        JNIError error = new JNIError();
        DOArea root = SessionManager.getInstance().getUser().getRootArea(error);
        root.getAreaBehavior(error).requestFirstPage(error);
        for (IUIArea a : ((IUIArea) root).getSubAreaPage().getAreas()) {
            if (a.getAreaName().equals(name)) {
                return a;
            }
        }
        throw new AssertionError("no area " + name);
    }

    /** The camera of that name in the root's sub-area of that name, as the camera list pages it in. */
    public static IUICamera camera(String area, String name) {
        JNIError error = new JNIError();
        IUIArea a = area(area);
        ((DOArea) a).getCameraBehavior(error).requestFirstPage(error);
        for (IUICamera c : a.getCameraPage().getCameras()) {
            if (c.getName().equals(name)) {
                return c;
            }
        }
        throw new AssertionError("no camera " + name);
    }
}
