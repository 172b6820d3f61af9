/*
 * Application subclass whose onCreate loads the native libraries, publishes itself as the static
 * instance and creates a Handler, then builds the shared helpers in initSdks: preferences, screen
 * metrics, device info, the state notifier and the objects used to bind the message service. It
 * then obtains the crash handler singleton and initialises the model factory. Other code reaches
 * it through getInstance and reads or sets plain flags such as running, logged in, keep-alive
 * enabled and gateway logged out. Binding and unbinding use the intent and connection made in
 * initSdks, so they must not be called before onCreate has run.
 */
package com.velvimex.hw.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import com.hikvision.mpusdk.MPU;
import com.velvimex.hw.app.device.DeviceInfo;
import com.velvimex.hw.app.device.ScreenMetrics;
import com.velvimex.hw.base.preference.PreferenceStore;
import com.velvimex.hw.base.util.CrashHandler;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.domain.ModelFactory;
import com.velvimex.hw.entity.EmptyEntity;
import com.velvimex.hw.entity.PlaceholderEntity;
import com.velvimex.hw.ui.control.upload.VagMessageService;

/**
 * Application
 */
public class CustomApplication extends Application {

    /**
     * Assigned in onCreate after the native libraries load, so getInstance returns null until
     * then.
     */
    private static CustomApplication instance;
    private Handler mainHandler;
    private Intent serviceIntent;
    private ServiceConnection serviceConnection;

    private boolean running;
    private boolean gatewayLoggedOut;

    /**
     * screenMetrics, deviceInfo and stateNotifier are filled in by initSdks; before onCreate runs,
     * their getters return null.
     */
    private ScreenMetrics screenMetrics = null;
    private DeviceInfo deviceInfo = null;
    private String appName = null;
    private PlaceholderEntity placeholderEntity = null;
    private EmptyEntity emptyEntity = null;
    private StateNotifier stateNotifier = null;

    private boolean keepAliveEnabled = false;
    private boolean loggedIn = false;
    private int keepAliveInterval = -1;
    private boolean mainActive = false;
    private boolean loginShown = false;
    private boolean needLogout = false;

    public static CustomApplication getInstance() {
        return instance;
    }

    /**
     * Load native libraries.
     */
    private void loadNativeLibraries() {
        // Loaded one by one in this order at startup. System.loadLibrary throws
        // UnsatisfiedLinkError when a library cannot be found, which aborts onCreate before
        // instance is set.
        System.loadLibrary("AudioEngine");
        System.loadLibrary("HCNetUtils");
        System.loadLibrary("HCCore");
        System.loadLibrary("HCCoreDevCfg");
        System.loadLibrary("HCAlarm");
        System.loadLibrary("HCDisplay");
        System.loadLibrary("HCGeneralCfgMgr");
        System.loadLibrary("HCIndustry");
        System.loadLibrary("HCPlayBack");
        System.loadLibrary("HCPreview");
        System.loadLibrary("HCVoiceTalk");
        System.loadLibrary("hcnetsdk");
        System.loadLibrary("DomainModelDemo");
    }

    /**
     * Initialize SDKs
     */
    private void initSdks() {
        // MPU is initialised before its print setting is changed and before any other helper is
        // built.
        MPU.init();
        MPU.setPrint(0, null);

        // PreferenceStore must be initialised with this context here, because getServerType
        // reads from it.
        PreferenceStore ps = PreferenceStore.getInstance();
        ps.init(this);

        screenMetrics = new ScreenMetrics(this);

        deviceInfo = new DeviceInfo(this);
        // Despite its name, this call only sets the public wifiConnected flag on DeviceInfo from
        // the current network state.
        deviceInfo.refreshOsVersionFlags();

        stateNotifier = new StateNotifier();

        // These two objects are what bindMessageService and unbindMessageService pass to the
        // system, so both methods depend on initSdks having run.
        serviceIntent = new Intent(this, VagMessageService.class);
        serviceConnection = new ServiceConnectionImpl(this);
    }

    public void setKeepAliveEnabled(boolean newBool) {
        keepAliveEnabled = newBool;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    /** The app is running (its main screen has started and not yet left). */
    public void setRunning(boolean flag) {
        running = flag;
    }

    public ScreenMetrics getScreenMetrics() {
        return screenMetrics;
    }

    /** A session with the server is established (login or auto-login succeeded). */
    public void setLoggedIn(boolean flag) {
        loggedIn = flag;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /** The upload gateway was logged out while the app was in the background. */
    public void setGatewayLoggedOutInBackground(boolean flag) {
        gatewayLoggedOut = flag;
    }

    public StateNotifier getStateNotifier() {
        return stateNotifier;
    }

    /**
     * Bind to message service.
     */
    public void bindMessageService() {
        try {
            // BIND_AUTO_CREATE makes the system create the service if it is not already running. A
            // SecurityException is logged and swallowed, so callers get no sign that binding
            // failed.
            getApplicationContext().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException exception) {
            LogUtil.error("CustomApplication", "do not have permission to bind VagMessageService");
        }
    }

    /**
     * Unbind message service.
     */
    public void unbindMessageService() {
        try {
            // unbindService throws IllegalArgumentException when the connection was never bound or
            // is already unbound. Here that, and any other exception, is only logged.
            getApplicationContext().unbindService(serviceConnection);
        } catch (Exception exception) {
            LogUtil.error("CustomApplication", "unbindService failed");
        }
    }

    public boolean isKeepAliveEnabled() {
        return keepAliveEnabled;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isGatewayLoggedOutInBackground() {
        return gatewayLoggedOut;
    }

    public int getServerType() {
        // Delegates to PreferenceStore, which initSdks initialises with this context; calls made
        // before that read an uninitialised store.
        return PreferenceStore.getInstance().getServerType();
    }

    /** The login tab of the saved login: 0 normal, 1 domain. */
    public int getLoginMode() {
        return PreferenceStore.getInstance().getLoginType();
    }

    public void setMainActive(boolean active) {
        mainActive = active;
    }

    public void setLoginShown(boolean shown) {
        loginShown = shown;
    }

    public void setNeedLogout(boolean need) {
        needLogout = need;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs before instance is assigned, so nothing started by the libraries can reach the
        // application through getInstance yet.
        loadNativeLibraries();
        
        LogUtil.error("CustomApplication", "CustomApplication-----------------------------Created");
        
        // Set before initSdks so that everything it constructs can already reach the application
        // through getInstance.
        instance = this;

        // A Handler built with no Looper argument binds to the calling thread's looper. onCreate
        // runs on the main thread, so posts go to the UI thread.
        mainHandler = new Handler();

        initSdks();

        // The returned object is discarded; the call is made only for what
        // CrashHandler.getInstance sets up.
        CrashHandler.getInstance();

        // The model factory is initialised last, after the native libraries, preferences and
        // helpers exist.
        ModelFactory.getInstance().init();
    }
}
