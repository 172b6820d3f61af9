/*
 * Base for playback-style activities. On request it keeps the screen awake and the keyguard off,
 * and it passes screen-on and screen-off broadcasts to the subclass's onScreenEvent. onCreate
 * builds the wake lock and drops the title bar before BaseActivity's onCreate sets the layout. The
 * resumed flag follows onResume and onPause. Error reports with a null ErrorInfo are stopped
 * before they reach BaseActivity.
 */
package com.velvimex.hw.ui.control.base;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Window;

import com.velvimex.hw.base.util.ScreenLayout;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.errormanager.ErrorInfo;

public abstract class BasePlayActivity extends BaseActivity
{
    /**
     * True only between onResume and onPause; each of those sets it after its super call.
     */
    protected boolean resumed = false;
    
    private BroadcastReceiver screenReceiver = new PlayActivityScreenReceiver(this);
    
    /**
     * Created in onCreate before super.onCreate, so it exists by the time the subclass init hooks
     * run.
     */
    private PowerManager.WakeLock wakeLock;
    
    private PowerManager powerManager;
    
    /**
     * Stops keepNotLockScreen from creating a second KeyguardLock, and lets
     * cancelKeepNotLockScreen re-enable only a lock that this class disabled.
     */
    private boolean keyguardDisabled = false;
    
    private KeyguardManager.KeyguardLock keyguardLock;
    
    protected abstract void onScreenEvent(Intent intent);
    
    @Override
    public void handleError(ErrorInfo errorInfo)
    {
        if (errorInfo != null)
        {
            super.handleError(errorInfo);
        }
    }
    
    /**
     * This acquires the wake lock unless it is already held. Wake locks count references by
     * default, so the check keeps a single release in cancelKeepScreenOn sufficient.
     */
    public void keepScreenOn()
    {
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }
    
    /**
     * Release is guarded by isHeld because releasing a counted wake lock that is not held throws.
     */
    public void cancelKeepScreenOn() {
        LogUtil.error("BasePlayActivity",
                "------------------------------cancelKeepScreenOn()");
        if (wakeLock.isHeld()) {
            // 保持屏幕常亮时
            LogUtil.error("BasePlayActivity",
                    "------------------------------mWakeLock.release()");
            wakeLock.release();
        }
    }
    
    public void keepNotLockScreen() {
        if (!keyguardDisabled) {
            KeyguardManager km = (KeyguardManager) this
                    .getSystemService(Context.KEYGUARD_SERVICE);
            keyguardLock = km.newKeyguardLock("BasePlayActivity");
            keyguardLock.disableKeyguard();
            keyguardDisabled = true;
        }
    }
    
    /**
     * 取消保持不锁屏
     */
    public void cancelKeepNotLockScreen() {
        LogUtil.error("BasePlayActivity",
                "----------------------------CancelKeepNotLockScreen()");
        if (keyguardDisabled) {
            LogUtil.error("BasePlayActivity",
                    "do----------------------------CancelKeepNotLockScreen()");
            keyguardLock.reenableKeyguard();
            keyguardDisabled = false;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);// PowerManager用来户键盘灯。屏幕灯的管理
        // FULL_WAKE_LOCK keeps the screen and keyboard at full brightness, and
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired; the class name
        // serves as the lock tag.
        wakeLock = powerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                this.getClass().getName());
        // Must come before super.onCreate, because window features have to be requested before
        // setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        ScreenLayout.initDisplayLayout(this, false);
        
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void onDestroy()
    {
        if(screenReceiver!=null)
        {
            // Unregistering a receiver that is not registered throws; that case is ignored.
            try
            {
                unregisterReceiver(screenReceiver);
            }
            catch(Exception e)
            {}
        }
        super.onDestroy();
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        resumed = false;
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        resumed = true;
    }
    
    @Override
    protected void onStart()
    {
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, screenFilter);
        super.onStart();
    }
}
