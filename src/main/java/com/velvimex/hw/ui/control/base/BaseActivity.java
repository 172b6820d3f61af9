/*
 * Holds the screen logic that the app's activities inherit. Reports arrive through onReport. An
 * alarm becomes a PushAlarmDialog whose buttons, through this package's listener classes, call
 * back into openLiveView or openPlayback or dismiss the dialog. An error goes to handleError,
 * which the keep-alive broadcast receiver also feeds. Integer messages from the application state
 * notifier show or hide the upload prompt, or dismiss the alarm controller. onStop and onResume
 * pair up around backgrounding: stopping outside the foreground uploads pending records and hides
 * the gateway upload, and the next resume sets the upload info again. Alarm and error dialogs are
 * kept in dialogs so onDestroy can dismiss them.
 */
package com.velvimex.hw.ui.control.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.velvimex.hw.app.ActivityStack;
import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.app.device.DeviceInfo;
import com.velvimex.hw.base.constant.PreviousActivity;
import com.velvimex.hw.base.constant.VideoUploadConstant.VagInteractionStatus;
import com.velvimex.hw.base.util.DateUtil;
import com.velvimex.hw.base.util.FlurryUtil;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.base.util.VibratorUtil;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.business.domain.intent.IntentManager;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.component.MessageDialog;
import com.velvimex.hw.ui.component.PushAlarmDialog;
import com.velvimex.hw.ui.component.VideoUploadPromptManager;
import com.velvimex.hw.ui.control.alarm.AlarmActivity;
import com.velvimex.hw.ui.control.alarm.AlarmController;
import com.velvimex.hw.ui.control.callback.ItemBinder;
import com.velvimex.hw.ui.control.callback.ItemSelectListener;
import com.velvimex.hw.ui.control.callback.PushMessageView;
import com.velvimex.hw.ui.control.callback.ReportListener;
import com.velvimex.hw.ui.control.fileupload.FTPUploadControl;
import com.velvimex.hw.ui.control.fileupload.UploadRecordManager;
import com.velvimex.hw.ui.control.liveview.LiveViewActivity;
import com.velvimex.hw.ui.control.login.LoginActivity;
import com.velvimex.hw.ui.control.nethandler.LoginExpireHandler;
import com.velvimex.hw.ui.control.playback.PlaybackActivity;
import com.velvimex.hw.ui.control.upload.VagInteractionControl;
import com.velvimex.hw.ui.model.IUIAlarm;
import com.velvimex.hw.ui.model.IUICamera;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Base for the app's activities. onCreate sets the layout from getLayoutId and then runs
 * initViews, initData and initListeners in that order. The class also shows alarm and error
 * dialogs, and listens to the application state notifier while resumed.
 */
public abstract class BaseActivity extends Activity implements ReportListener, Observer
{
    /**
     * Built lazily by the first showLoading and reused after that, so hideLoading has to handle
     * null.
     */
    private Dialog loadingDialog;
    
    /**
     * Alarm and error dialogs are added here at most once each, and onDestroy dismisses every
     * entry so none outlives the activity; the loading dialog is not tracked here.
     */
    protected List<Dialog> dialogs = new ArrayList<Dialog>();
    
    /**
     * Taken from the application in onCreate after the init hooks; onStop asks it whether the app
     * is still in the foreground.
     */
    private DeviceInfo topActivityChecker = null;
    
    /**
     * Registered in onStart and unregistered in onStop; it turns each keep-alive broadcast into an
     * ErrorInfo for handleError.
     */
    private BroadcastReceiver keepAliveReceiver = new KeepAliveReceiver(this);
    
    /**
     * Static, so all activities share one reference. Each onResume replaces it with a manager
     * bound to the resuming activity, and onPause and update use whichever instance is current.
     */
    private static VideoUploadPromptManager keepAliveHelper = null;
    
    private MessageDialog errorDialog;
    
    /**
     * Package-private so the error dialog actions can pass it to netHandler; handleError creates
     * it on first use, even when the ErrorInfo is null.
     */
    ItemSelectListener errorCallback;
    
    /**
     * Created in onCreate after the init hooks. onStop calls showMessage, onResume dismisses a
     * pending message when logged in, state message 3 dismisses it and onReport clears it.
     */
    private PushMessageView alarmControl;
    
    /**
     * Package-private so the alarm dialog click listeners can dismiss it; showAlarmDialog replaces
     * it on every alarm, and onReport drops it when the activity is finishing.
     */
    PushAlarmDialog alarmDialog;
    
    /**
     * Created in onCreate after the init hooks; the error dialog buttons call its bindItem with
     * errorCallback and the error code.
     */
    protected ItemBinder netHandler;
    
    /**
     * Set by subclasses through setAlarmDataListener. When it is null, an alarm opened on a screen
     * that is already live view or playback is dropped.
     */
    private AlarmDataHandler alarmDataListener;
    
    /**
     * Synchronized so concurrent reports are handled one at a time. The old dialog is dismissed
     * first, so this method leaves at most one alarm dialog showing; a null alarm only clears the
     * old one.
     */
    private synchronized void showAlarmDialog(final IUIAlarm alarm)
    {
        if (alarmDialog != null)
        {
            alarmDialog.dismiss();
            alarmDialog = null;
        }
        
        if (alarm != null)
        {
            
            final List<IUICamera> alist = alarm.getCameraList();
            // True only when the alarm carries at least one camera; it is handed to the dialog's
            // constructor.
            boolean pb = !SystemUtil.isListEmpty(alist);
            alarmDialog = new PushAlarmDialog(this, pb, "");
            String type = alarm.getTitle();
            // The title's "%@" markers are filled from the alarm's getLocArgs values before the
            // text is shown.
            String rtype = SystemUtil.fillPlaceholders(type, alarm.getLocArgs(), "%@");
            alarmDialog.setAlarmType(rtype);
            
            String time = DateUtil.formatTimestamp(Long.valueOf(alarm.getCreateTime()
                    .getTimeInMillis()));
            alarmDialog.setTime(time);
            alarmDialog.setDetail(alarm.getSourceName());
            alarmDialog.setLiveClickListener(new AlarmListDialogClickListener(this, alist));
            alarmDialog.setPlaybackClickListener(new AlarmPlaybackClickListener(this, alist, alarm));
            alarmDialog.setCancelClickListener(new DialogDismissClickListener(this));
            alarmDialog.setOnDismissListener(new AlarmDialogDismissListener(this));
            alarmDialog.show();
            
            Display display = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = alarmDialog.getWindow().getAttributes();
            // After show, the dialog is sized to 80% of the shorter screen side so that it fits in
            // both orientations: a 1080x1920 display gives 1080 * 0.8 = 864 pixels.
            lp.width = (int) (Math.min(display.getWidth(), display.getHeight()) * 0.8);
            alarmDialog.getWindow().setAttributes(lp);
            
            // Keeps the tracked list from holding the same dialog twice.
            if (!dialogs.contains(alarmDialog))
            {
                dialogs.add(alarmDialog);
            }
        }
    }
    
    /**
     * A null list does nothing. On LiveViewActivity itself, the cameras go to alarmDataListener
     * with time 0 instead of starting a second live view. Elsewhere, the list travels through
     * IntentManager under "alarm_data_list" rather than through intent extras, and the slide
     * transition is set right after the start call, as overridePendingTransition requires.
     */
    void openLiveView(List<IUICamera> alist)
    {
        if (alist != null)
        {
            if (this instanceof LiveViewActivity)
            {
                LogUtil.error("BaseActivity",
                        "------------------------------------------当前在LiveViewActivity");
                if(alarmDataListener!=null)
                {
                    alarmDataListener.handleAlarmData(alist, 0);
                }
            }
            else
            {
                IntentManager.getInstance().put("alarm_data_list", alist);
                SystemUtil.startActivityWithExtras(this, LiveViewActivity.class, null);
                overridePendingTransition(R.anim.login_anim_in_from_right,
                        R.anim.login_anim_out_to_left);
            }
        }
    }
    
    /**
     * Same routing as openLiveView, carrying alarmTime. On PlaybackActivity the listener gets the
     * alarm time. A new PlaybackActivity instead receives it as "alarm_create_time", along with
     * the current clock as "alarm_record_time" and ALARM as the previous screen.
     */
    void openPlayback(List<IUICamera> alist, long alarmTime)
    {
        if (alist != null)
        {
            if (this instanceof PlaybackActivity)
            {
                if(alarmDataListener!=null)
                {
                    LogUtil.error("BaseActivity",
                        "------------------------------------------当前在PlaybackActivity");
                    alarmDataListener.handleAlarmData(alist, alarmTime);
                }
            }
            else
            {
                Bundle b = new Bundle();
                b.putSerializable("key_previous", PreviousActivity.ALARM);
                IntentManager.getInstance().put("alarm_data_list", alist);
                b.putLong("alarm_create_time", alarmTime);
                b.putLong("alarm_record_time", System.currentTimeMillis());
                SystemUtil.startActivityWithExtras(this, PlaybackActivity.class, b);
                overridePendingTransition(R.anim.login_anim_in_from_right,
                        R.anim.login_anim_out_to_left);
            }
        }
    }
    
    /**
     * Translucent and not cancelable, so the back key cannot close it; only hideLoading dismisses
     * it.
     */
    private Dialog createLoadingDialog()
    {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.loading_dialog);
        dialog.setCancelable(false);
        return dialog;
    }
    
    /**
     * Repeated calls reuse the one dialog and show it only once; nothing is stacked.
     */
    public void showLoading()
    {
        if (loadingDialog == null)
        {
            loadingDialog = createLoadingDialog();
        }
        if (!loadingDialog.isShowing())
        {
            loadingDialog.show();
        }
    }
    
    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void hideLoading()
    {
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
    }
    
    protected abstract int getLayoutId();
    
    protected abstract void initViews();
    
    protected abstract void initData();
    
    protected abstract void initListeners();
    
    /**
     * Called when an alarm arrives; subclasses may override.
     */
    protected void onSessionCheck() {
    }
    
    /**
     * Only module "C" is handled. Code 261 shows the license-not-activated message and code 200
     * the login-expired one; any other code or module, or a null ErrorInfo, shows nothing. Both
     * codes share one errorDialog, which is dismissed if showing and then shown again with the new
     * message, and its OK button passes errorCallback and an error code to netHandler.bindItem.
     * For example, a keep-alive broadcast with error 200 arrives as ErrorInfo(200, "C") and shows
     * the relogin prompt.
     */
    public void handleError(ErrorInfo info)
    {
        if (errorCallback == null)
        {
            errorCallback = new LogoutOnErrorCallback(this);
        }
        if (info == null)
        {
            return;
        }
        if (info.getErrorModule().equals("C"))
        {
            switch (info.getErrorCode())
            {
                case 261:
                    if (errorDialog == null)
                    {
                        errorDialog = new MessageDialog(BaseActivity.this,
                                R.style.CustomDialogStyle);
                        errorDialog.setSingleButton(R.string.kOK, new ErrorDialogRetryAction(this, info));
                    }
                    else
                    {
                        if (errorDialog.isShowing())
                        {
                            errorDialog.dismiss();
                        }
                    }
                    
                    errorDialog.setMessage(R.string.kLicenseNotActivated);
                    errorDialog.show();
                    if (!dialogs.contains(errorDialog))
                    {
                        dialogs.add(errorDialog);
                    }
                    break;
                case 200:
                    if (errorDialog == null)
                    {
                        errorDialog = new MessageDialog(BaseActivity.this,
                                R.style.CustomDialogStyle);
                        errorDialog.setSingleButton(R.string.kOK, new ErrorDialogConfirmAction(this, info));
                    }
                    else
                    {
                        if (errorDialog.isShowing())
                        {
                            errorDialog.dismiss();
                        }
                    }
                    
                    errorDialog.setMessage(R.string.kLoginExpirePleaseRelogin);
                    errorDialog.show();
                    if (!dialogs.contains(errorDialog))
                    {
                        dialogs.add(errorDialog);
                    }
                default:
                    break;
            }
            return;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // A recreated activity whose session has no server relaunches the app's launch intent on a
        // cleared task. LoginActivity and AlarmActivity still finish their setup, while any other
        // activity finishes and returns, skipping the stack push and the init hooks.
        if (savedInstanceState != null
                && SessionManager.getInstance().getServer() == null)
        {
            LogUtil.error("BaseActivity", "应用已被销毁，重新登录应用");
            Intent intent = getPackageManager()
                    .getLaunchIntentForPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            if (!(this instanceof LoginActivity)
                    && !(this instanceof AlarmActivity))
            {
                finish();
                return;
            }
        }
        
        // LoginActivity is never pushed on ActivityStack, though onDestroy calls remove for every
        // activity.
        if (!(this instanceof LoginActivity)) {
            ActivityStack.push(this);
        }
        initViews();
        initData();
        initListeners();
        // These fields are set after the init hooks, so subclass initViews, initData and
        // initListeners must not use netHandler or alarmControl.
        topActivityChecker = CustomApplication.getInstance().getDeviceInfo();
        alarmControl = new AlarmController(this);
        netHandler = new LoginExpireHandler();
        FlurryUtil.initFlurry(this);
    }
    
    /**
     * Dismisses every tracked dialog so none stays attached to the destroyed window, then takes
     * the activity off ActivityStack.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        for (Dialog dialog : dialogs)
        {
            if (dialog != null)
            {
                dialog.dismiss();
            }
        }
        ActivityStack.remove(this);
    }
    
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        LogUtil.error("BaseActivity",
                "--------------------------------------------------------onNewIntent()");
    }
    
    /**
     * Undoes onResume: it stops observing the state notifier and hides the upload prompt, which
     * onResume must have created first.
     */
    @Override
    protected void onPause()
    {
        CustomApplication.getInstance().getStateNotifier().deleteObserver(this);
        keepAliveHelper.hide();
        super.onPause();
    }
    
    @Override
    protected void onResume()
    {
        LogUtil.error("BaseActivity",
                "--------------------------------------------------------onResume()");
        super.onResume();
        
        // A fresh manager bound to this activity on every resume; see keepAliveHelper.
        keepAliveHelper = new VideoUploadPromptManager(this);
        CustomApplication.getInstance().getStateNotifier().addObserver(this);
        boolean ll = LocalConfigBusiness.getInstance().isAllowVideoRequest();
        // When video requests are allowed and onStop hid the gateway upload while the app was in
        // the background, the flag is cleared and VagInteractionControl's current upload info is
        // set again.
        if (ll)
        {
            if (CustomApplication.getInstance().isGatewayLoggedOutInBackground())
            {
                LogUtil.debug("BaseActivity", "登陆VAG");
                CustomApplication.getInstance().setGatewayLoggedOutInBackground(false);
                VagInteractionControl.getInstance().setUploadInfo(
                        VagInteractionControl.getInstance().getUploadInfo());
            }
        }
        // Pairs with the showMessage call in onStop: back on a logged-in screen, a pending
        // controller message is dismissed.
        if (CustomApplication.getInstance().isLoggedIn())
        {
            if (alarmControl.getMessage() != null)
            {
                alarmControl.dismiss();
            }
        }
    }
    
    @Override
    protected void onStart()
    {
        super.onStart();
        // This receiver is registered on every start and unregistered in onStop.
        IntentFilter intentFilter = new IntentFilter("keep_alive_receiver");
        // From Android 13 on, the receiver is registered as not exported, so broadcasts from other
        // apps cannot reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            registerReceiver(keepAliveReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }
        else
        {
            registerReceiver(keepAliveReceiver, intentFilter);
        }
    }
    
    @Override
    protected void onStop()
    {
        // unregisterReceiver throws if the receiver is not registered; that case is ignored.
        try
        {
            unregisterReceiver(keepAliveReceiver);
        }
        catch (Exception e)
        {
        }
        
        // Once the app has left the foreground, the pending upload records are handed to
        // FTPUploadControl.
        if (!CustomApplication.getInstance().getDeviceInfo().isAppInForeground())
        {
            FTPUploadControl.getInstance().uploadRecords(
                    UploadRecordManager.getInstance().getRecords());
        }
        super.onStop();
        alarmControl.showMessage();
        
        // In the background, a gateway login that succeeded has its upload hidden, and the flag is
        // set so the next onResume sets the upload info again.
        if (topActivityChecker.isAppInForeground())
        {
            LogUtil.debug("BaseActivity", "应用在最上层");
        }
        else
        {
            if (VagInteractionControl.getInstance().getStatus()==VagInteractionStatus.LOGIN_SUCCEED)
            {
                LogUtil.debug("BaseActivity", "注销Vag");
                VagInteractionControl.getInstance().hideUpload();
                CustomApplication.getInstance().setGatewayLoggedOutInBackground(true);
            }
        }
    }
    
    @Override
    public void update(Observable observable, Object data)
    {
        // data must be an Integer, or the cast fails. 1 shows the upload prompt, 2 hides it, 3
        // dismisses the alarm controller, and any other value is ignored.
        int msgType = (Integer) data;
        switch (msgType)
        {
            case 1:
                keepAliveHelper.show();
                break;
            case 2:
                keepAliveHelper.hide();
                break;
            case 3:
                alarmControl.dismiss();
                break;
            default:
                break;
        }
    }
    
    /**
     * A finishing activity only drops its alarm dialog reference. Otherwise an alarm vibrates for
     * 1000 ms and calls onSessionCheck unless the server type is 1. It then shows the
     * alarm dialog, while a report without an alarm goes to handleError. In both cases the
     * controller's pending message is then cleared.
     */
    @Override
    public void onReport(boolean alarmOn, String alarmSound,
            ErrorInfo errorInfo, IUIAlarm alarm)
    {
        if (this.isFinishing())
        {
            alarmDialog = null;
        }
        else
        {
            if (alarmOn)
            {
                VibratorUtil.vibrate(this, 1000L);
                if (CustomApplication.getInstance().getServerType() != 1)
                {
                    onSessionCheck();
                }
                // Showing a dialog can throw once the activity window is gone; the failure is only
                // logged, so clearMessage still runs.
                try
                {
                    showAlarmDialog(alarm);
                }
                catch (Exception e)
                {
                    LogUtil.error("BaseActivity", "页面已关闭，创建报警窗口失效！！！");
                }
            }
            else
            {
                handleError(errorInfo);
            }
            alarmControl.clearMessage();
        }
    }
    
    /**
     * Shows the message as a short toast and opens LoginActivity; this activity is not finished.
     */
    @Override
    public void onMessage(String message)
    {
        CustomToast.showToast(this, message, Toast.LENGTH_SHORT);
        SystemUtil.startActivityWithExtras(this, LoginActivity.class, null);
    }
    
    /**
     * Uses a long toast, unlike the short one in onMessage.
     */
    public void showToast(String msg)
    {
        CustomToast.showToast(this, msg, Toast.LENGTH_LONG);
    }
    
    /**
     * Lets a live view or playback subclass receive alarm cameras itself instead of having a new
     * screen started.
     */
    protected void setAlarmDataListener(AlarmDataHandler listener)
    {
        alarmDataListener = listener;
    }
}
