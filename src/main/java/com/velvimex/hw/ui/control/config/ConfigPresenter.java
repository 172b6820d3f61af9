/*
 * Links the stored settings in LocalConfigBusiness to the settings screen through a SwitchView
 * callback. hide(), reset() and show() read the push state, the hardware-coding state and the
 * latest-version flag, and pass each one to the callback. setVisible() and setEnabled() write the
 * push and hardware-coding states. start() and stop() run RegisterPushTask or UnregisterPushTask
 * on a new cached thread pool, and each task reports back through callback.
 */
package com.velvimex.hw.ui.control.config;

import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.ControlPanelView;
import com.velvimex.hw.ui.control.callback.SwitchView;

import java.util.concurrent.Executors;

public class ConfigPresenter extends AbstractEmptyBase implements ControlPanelView
{
    private boolean pushEnabled;
    
    public ConfigPresenter (SwitchView currentActivity)
    {
        callback = currentActivity;
    }
    
    @Override
    public void show()
    {
        callback.setLocked(LocalConfigBusiness.getInstance().isLatestVersion());
    }
    
    /**
     * Package-private so the push tasks can report to it.
     */
    SwitchView callback;
    
    @Override
    public void setVisible(boolean on)
    {
        LocalConfigBusiness.getInstance().setMessageSwitchState(on);
    }
    
    @Override
    public void hide()
    {
        pushEnabled = LocalConfigBusiness.getInstance().isMessageSwitchState();
        callback.setOn(pushEnabled);
    }
    
    @Override
    public void setEnabled(boolean on)
    {
        LocalConfigBusiness.getInstance().setHardwareCodingState(on);
    }
    
    private boolean autoUpdateEnabled;
    
    @Override
    public void reset()
    {
        autoUpdateEnabled = LocalConfigBusiness.getInstance().isHardwareCodingState();
        callback.setOff(autoUpdateEnabled);
    }
    
    @Override
    public void start()
    {
        new RegisterPushTask(this).executeOnExecutor(Executors.newCachedThreadPool());
    }
    
    @Override
    public void stop()
    {
        new UnregisterPushTask(this).executeOnExecutor(Executors.newCachedThreadPool());
    }
}
