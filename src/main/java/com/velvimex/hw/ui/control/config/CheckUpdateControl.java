/*
 * Starts and cancels an update check for one context. disable() stores the GoogleVersionChecker
 * instance in updateManager and runs the CheckUpdateTask built in the constructor on a new cached
 * thread pool. That task reads context, updateManager and tag here, and fills updateDialogBuilder
 * and updateDialog. enable() resets updateManager, cancels the task without interrupting it, and
 * dismisses any dialog already shown.
 */
package com.velvimex.hw.ui.control.config;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.upgrade.GoogleVersionChecker;
import com.velvimex.hw.business.upload.ChannelCallback;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.EnableableView;

import java.util.concurrent.Executors;

public class CheckUpdateControl extends AbstractEmptyBase implements EnableableView
{
    String              tag = "CheckUpdateControl";

    Context             context;

    AlertDialog.Builder updateDialogBuilder;

    /** The update dialog shown by the check, dismissed by enable(). */
    AlertDialog updateDialog;

    ChannelCallback     updateManager;

    private CheckUpdateTask checkTask;

    public CheckUpdateControl(Context currentContext)
    {
        // There is one task per control, and an AsyncTask can be executed only once.
        checkTask = new CheckUpdateTask(this);
        context = currentContext;
    }

    /**
     * Opens the store page with an ACTION_VIEW intent on the held context; UpdateConfirmListener
     * calls this.
     */
    final void openMarketPage()
    {
        Uri uri = Uri.parse("http://market.android.com/details?id=com.velvimex.hw");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    @Override
    public void enable()
    {
        if (checkTask != null)
        {
            LogUtil.error(tag, "-------CancelCheckUpdate------");
            // updateManager is set only in disable(), so enable() expects disable() to have run
            // first.
            updateManager.reset();
            checkTask.cancel(false);
        }

        if (updateDialog != null)
        {
            updateDialog.dismiss();
            LogUtil.error(tag, "---------CancelShowDialog-------");
        }
    }

    @Override
    public void disable()
    {
        updateManager = GoogleVersionChecker.getInstance();
        if (context != null)
        {
            checkTask.executeOnExecutor(Executors.newCachedThreadPool());
        }

    }

}
