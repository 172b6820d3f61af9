/*
 * Checks in the background whether a newer app version exists. doInBackground first compares the
 * running version with the version stored in LocalConfigBusiness. If that shows no update, it asks
 * the owner's updateManager, whose UpdateInfoCallback writes hasUpdate, latestVersion and
 * releaseNotes back into this task. On the main thread, a true result stores the update info and
 * the latest-version flag and, unless updates were cancelled, shows a dialog through the owner.
 */
package com.velvimex.hw.ui.control.config;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.velvimex.hw.base.preference.PreferenceStore;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.business.upgrade.GoogleVersionChecker;
import com.stareyes.hw.R;

class CheckUpdateTask extends AsyncTask<Void, Void, Boolean>
{
    /**
     * Set by runCheck or by UpdateInfoCallback; showUpdateResult stores its negation as the
     * latest-version preference.
     */
    boolean             hasUpdate = false;

    String              releaseNotes;

    String              latestVersion;

    final CheckUpdateControl owner;

    CheckUpdateTask(CheckUpdateControl configActivity)
    {
        super();
        owner = configActivity;
    }

    private boolean checkLocalConfig()
    {
        LogUtil.error(owner.tag, "-----checkUpdateByLocalConfig-------");
        latestVersion = LocalConfigBusiness.getInstance().getUpdateVersion();
        final String version = SystemUtil.getAppVersionName();
        // A local that shadows the field; it reaches the field only through runCheck.
        boolean hasUpdate = false;
        // An empty or null value on either side means no update.
        if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(latestVersion))
        {
            // Dot-separated parts compare as numbers, so "1.9" against "1.10" gives an update.
            hasUpdate = (0 > GoogleVersionChecker.compareVersion(version, latestVersion));
        }
        if (hasUpdate)
        {
            releaseNotes = LocalConfigBusiness.getInstance().getUpdateRecentChanges();
        }
        return hasUpdate;
    }

    protected Boolean runCheck(Void... params)
    {
        boolean _hasUpdate = false;
        final boolean hasUpdateInConfig = checkLocalConfig();
        if (hasUpdateInConfig) {
            hasUpdate = true;
            _hasUpdate = true;
        }
        else
        {
            owner.updateManager.onChannel(new UpdateInfoCallback(this));
            // Reads the field after onChannel returns, so only values the callback wrote before
            // returning count.
            _hasUpdate = hasUpdate;
        }
        return _hasUpdate;
    }

    protected void showUpdateResult(Boolean availableVersionInfoGot)
    {
        super.onPostExecute(availableVersionInfoGot);
        if (availableVersionInfoGot)
        {
            LocalConfigBusiness.getInstance().setUpdateInfo(latestVersion, releaseNotes);
            // Saved as a negation: for example, hasUpdate true stores false.
            PreferenceStore.getInstance().setLatestVersion(!hasUpdate);
            // The dialog is offered only while isUpdateCancel() is false.
            if (!LocalConfigBusiness.getInstance().isUpdateCancel())
            {
                owner.updateDialogBuilder = new AlertDialog.Builder(owner.context);
                final String title = owner.context.getString(R.string.kFindNewVersion) + "(" + latestVersion + ")";
                owner.updateDialogBuilder.setTitle(title);
                String msg = releaseNotes;
                if (!TextUtils.isEmpty(msg))
                {
                    owner.updateDialogBuilder.setMessage(msg);
                }
                // Both buttons set the cancel flag, so no dialog appears on later checks until
                // AboutActivity clears the flag; UpdateConfirmListener also opens the store page.
                owner.updateDialogBuilder.setNegativeButton(R.string.kOK, new UpdateConfirmListener(this));
                owner.updateDialogBuilder.setPositiveButton(R.string.kCancel, new UpdateCancelListener(this));
                if (owner.context != null)
                {
                    // Exceptions from create() or show() are only printed.
                    try
                    {
                        owner.updateDialog = owner.updateDialogBuilder.create();
                        owner.updateDialog.show();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected Boolean doInBackground(Void... params)
    {
        // Runs off the main thread, so the LocalConfigBusiness and updateManager calls in runCheck
        // happen on a worker thread.
        return runCheck(params);
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        showUpdateResult(result);
    }
}
