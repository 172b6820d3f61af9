/*
 * Applies presenter results to ConfigActivity by writing its switch flags and images directly.
 * setOn and setOff load the stored push and hardware-coding states. setOnWithLabel and
 * setOffWithLabel close the loading dialog after a register or unregister task. setLocked shows
 * aboutVersionImage unless its flag is true.
 */
package com.velvimex.hw.ui.control.config;

import android.view.View;
import android.widget.Toast;

import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.control.callback.SwitchView;

class ConfigSwitchListener implements SwitchView
{
    final ConfigActivity activity;

    ConfigSwitchListener(ConfigActivity configActivity)
    {
        activity = configActivity;
    }

    @Override
    public void setOn(boolean on)
    {
        activity.newSwitchOn = on;
        activity.setSwitchImage(activity.newSwitchOn, activity.newSwitchImage);
    }

    @Override
    public void setOnWithLabel(boolean on, String message)
    {
        activity.showLoading(false);

        // If registration fails, the switch goes back to off, newSwitchOn becomes false and the
        // message is shown; the stored push state is not written.
        if(on)
        {
            activity.newSwitchOn = true;
            activity.settingsPresenter.setVisible(activity.newSwitchOn);
        }
        else
        {
            activity.setSwitchImageInverted(true, activity.newSwitchImage);
            activity.newSwitchOn = false;
            CustomToast.showToast(activity, message, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void setOff(boolean on)
    {
        activity.hardwareSwitchOn = on;
        activity.setSwitchImage(activity.hardwareSwitchOn, activity.hardwareSwitchImage);
    }

    @Override
    public void setOffWithLabel(boolean on, String message)
    {
        activity.showLoading(false);
        // Push ends up off and stored as off whatever the result; the message is not used.
        activity.newSwitchOn = false;
        activity.settingsPresenter.setVisible(activity.newSwitchOn);
    }

    @Override
    public void setLocked(boolean connected)
    {
        if(connected)
        {
            activity.aboutVersionImage.setVisibility(View.INVISIBLE);
        }
        else
        {
            activity.aboutVersionImage.setVisibility(View.VISIBLE);
        }
    }
}
