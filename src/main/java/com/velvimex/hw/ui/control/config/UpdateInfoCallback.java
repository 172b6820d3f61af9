/*
 * Receives version info from the update channel and writes it into the CheckUpdateTask fields that
 * runCheck and showUpdateResult read.
 */
package com.velvimex.hw.ui.control.config;

import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.upgrade.GoogleVersionChecker;
import com.velvimex.hw.business.upload.listener.ConfigListener;

class UpdateInfoCallback implements ConfigListener
{
    final CheckUpdateTask task;
    
    UpdateInfoCallback(CheckUpdateTask mainTask)
    {
        task = mainTask;
    }
    
    @Override
    public void onConfig(int callbackType, VersionInfo version)
    {
        try{
            final String oldVersion = SystemUtil.getAppVersionName();
            // hasUpdate is true only when the running version compares lower. Any exception, for
            // example from a null version object, is printed, and fields not yet written keep
            // their earlier values.
            task.hasUpdate = 0 > GoogleVersionChecker.compareVersion(oldVersion, version.getVersion());
            task.latestVersion = version.getVersion();
            // The build date is used as the release notes.
            task.releaseNotes =  version.getBuildDate();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
}
