/*
 * Builds the "my" tab: rows for account, video upload and image management, plus a settings
 * button, each sent to onClick by an integer tag. The fragment owns the dialogs and a Handler. It
 * passes a MyFragmentViewCallback and that Handler to a VideoUploadPresenter, so the presenter can
 * reach the dialogs through the callback's methods. Handler messages are passed back to the
 * presenter by MyFragmentHandlerCallback. initData tags views and relies on dialogs that initViews
 * created, so initViews must run first. A receiver for preview and login broadcasts is registered
 * in onResume and removed in onPause.
 */
package com.velvimex.hw.ui.control.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.util.GpsUtils;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.ui.component.DeviceNumberDialog;
import com.velvimex.hw.ui.component.DialogActionListener;
import com.velvimex.hw.ui.component.InputDialog;
import com.velvimex.hw.ui.component.WaitDialog;
import com.velvimex.hw.ui.control.base.BaseFragment;
import com.velvimex.hw.ui.control.callback.MyFragmentPresenter;
import com.velvimex.hw.ui.control.callback.TextInputView;
import com.velvimex.hw.ui.control.account.AccountActivity;
import com.velvimex.hw.ui.control.config.ConfigActivity;
import com.velvimex.hw.ui.control.imageManager.ImageManagerActivity;
import com.stareyes.hw.R;

public class MyFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout titleBar = null;
    private LinearLayout accountLayout = null;
    private LinearLayout videoGatherLayout = null;
    private LinearLayout imageManageLayout = null;
    private Button settingsButton = null;
    /**
     * Package-visible so MyFragmentViewCallback can show or hide the account value.
     */
    TextView accountRightText = null;
    private ProgressDialog progressDialog = null;
    /**
     * Device number entry dialog; package-visible because MyFragmentViewCallback.getText reads its
     * input.
     */
    DeviceNumberDialog inputDialog = null;
    /**
     * Asks the user to turn on GPS before a video upload; created in initViews.
     */
    InputDialog gpsDialog = null;
    private WaitDialog uploadDialog = null;
    /**
     * Built in initData around MyFragmentHandlerCallback and passed to the presenter.
     */
    Handler handler = null;
    private BroadcastReceiver receiver = null;
    /**
     * Set in initData; the handler callback, onClick's upload path and onActivityResult all call
     * into it.
     */
    MyFragmentPresenter presenter = null;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    /**
     * Pre-fills the device number dialog with msg and shows it; nothing happens before initViews
     * has created the dialog.
     */
    void showInputMessage(String msg) {
        if (inputDialog != null) {
            inputDialog.setInputText(msg);
            inputDialog.show();
        }
    }

    /**
     * The isShowing checks turn a call into a no-op when the dialog is already in the requested
     * state, and a null dialog is skipped.
     */
    private void toggleGpsDialog(boolean show) {
        if (gpsDialog != null) {
            if (show && !gpsDialog.isShowing()) {
                gpsDialog.show();
            }
            else if (!show && gpsDialog.isShowing()) {
                gpsDialog.dismiss();
            }
        }
    }

    /**
     * With GPS off, the user is asked to enable it; otherwise the upload request goes straight to
     * the presenter.
     */
    private void checkVideoGather() {
        if (!CustomApplication.getInstance().getDeviceInfo().isGpsEnabled()) {
            toggleGpsDialog(true);
        }
        else {
            presenter.onUploadRequested();
        }
    }

    /**
     * The progress dialog is created on the first call and then reused. While the fragment has no
     * activity the call does nothing. setCancelable(false) after show keeps a back press from
     * closing it.
     */
    final void toggleProgress(boolean show) {
        if (progressDialog == null) {
            Activity activity = getActivity();
            if (activity == null)
                return;
            progressDialog = new ProgressDialog(activity);
        }
        if (show && !progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
        else if (!show && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Touching outside and pressing back do not close this dialog. Its cancel button goes to
     * UploadCancelCallback, and MyFragmentDismissListener runs whenever it is dismissed.
     */
    private void initUploadDialog() {
        uploadDialog = new WaitDialog(getActivity());
        uploadDialog.setTitleText("");
        uploadDialog.setMessage(R.string.kRequestingUploadVideo);
        uploadDialog.setCancelText(R.string.kCancel);
        uploadDialog.setCanceledOnTouchOutside(false);
        uploadDialog.setCancelable(false);
        uploadDialog.setCancelListener(new UploadCancelCallback(this));
        uploadDialog.setOnDismissListener(new MyFragmentDismissListener(this));
    }

    final void toggleUploadDialog(boolean show) {
        if (uploadDialog != null) {
            if (show && !uploadDialog.isShowing()) {
                uploadDialog.show();
            }
            else if (!show && uploadDialog.isShowing()) {
                uploadDialog.dismiss();
            }
        }
    }

    private void initInputDialog() {
        inputDialog = new DeviceNumberDialog(getActivity());
        inputDialog.setTitle(R.string.kDeviceNo);
        inputDialog.setMessage(R.string.kPleaseInputDeviceNoMessage);
        inputDialog.setCancelable(false);

        // One listener instance serves both the Cancel and the OK button.
        DialogActionListener eventListener = createDialogListener();
        inputDialog.setLeftButton(R.string.kCancel, eventListener);
        inputDialog.setRightButton(R.string.kOK, eventListener);
    }

    private Handler createHandler() {
        return new Handler(new MyFragmentHandlerCallback(this));
    }

    private TextInputView createViewCallback() {
        return new MyFragmentViewCallback(this);
    }

    private void initGpsDialog() {
        gpsDialog = new InputDialog(getActivity());
        gpsDialog.setTitleText("");
        gpsDialog.setContent(R.string.kOpenGPS);
        gpsDialog.setRightText(R.string.kOK);
        gpsDialog.setLeftText(R.string.kCancel);
        gpsDialog.setCancelable(false);
        gpsDialog.setOnButtonListener(new LocationDialogListener(this));
    }

    private DialogActionListener createDialogListener() {
        return new DeviceNoDialogListener(this);
    }

    final void dismissInputDialog() {
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
    }

    /**
     * Each call creates a new receiver and keeps it in receiver, so unregisterPreviewReceiver
     * removes that same instance.
     */
    private void registerPreviewReceiver() {
        receiver = new MyFragmentReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velvimex.hw.action.ACTION_START_PREVIEW");
        filter.addAction("com.velvimex.hw.action.ACTION_STOP_PREVIEW");
        filter.addAction("com.velvimex.hw.action.ACTION_LOGIN_SUCCESS");
        filter.addAction("com.velvimex.hw.action.ACTION_LOGIN_FAILED");
        // On Android 13 and above the not-exported flag keeps other apps' broadcasts from reaching
        // the receiver; older releases use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        else {
            getActivity().registerReceiver(receiver, filter);
        }
    }

    private void unregisterPreviewReceiver() {
        // Must follow registerPreviewReceiver. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void doExit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_fragment;
    }

    @Override
    protected void initViews() {
        titleBar = (RelativeLayout) getRootView().findViewById(R.id.myTitleBar);
        accountLayout = (LinearLayout) getRootView().findViewById(R.id.accountLayout);
        videoGatherLayout = (LinearLayout) getRootView().findViewById(R.id.videoGatherLayout);
        imageManageLayout = (LinearLayout) getRootView().findViewById(R.id.imageManageLayout);
        settingsButton = (Button) titleBar.findViewById(R.id.titleBarRightButton);
        settingsButton.setVisibility(View.VISIBLE);
        settingsButton.setBackgroundResource(R.drawable.my_set_btn_selector);
        accountRightText = (TextView) accountLayout.findViewById(R.id.itemTextViewRight);

        TextView titleBarText = (TextView) titleBar.findViewById(R.id.titleBarTextView);
        titleBarText.setText(R.string.kMy);
        ImageView icon = (ImageView) accountLayout.findViewById(R.id.itemLeftIcon);
        icon.setImageResource(R.mipmap.my_list_account);
        TextView viewLeft = (TextView) accountLayout.findViewById(R.id.itemTextViewLeft);
        viewLeft.setText(R.string.kAccounts);

        ImageView iconVideo = (ImageView) videoGatherLayout.findViewById(R.id.itemLeftIcon);
        iconVideo.setImageResource(R.mipmap.my_list_collect);
        TextView videoLeft = (TextView) videoGatherLayout.findViewById(R.id.itemTextViewLeft);
        videoLeft.setText(R.string.kVideoUpload);

        ImageView iconImage = (ImageView) imageManageLayout.findViewById(R.id.itemLeftIcon);
        iconImage.setImageResource(R.mipmap.my_list_image);
        TextView imageLeft = (TextView) imageManageLayout.findViewById(R.id.itemTextViewLeft);
        imageLeft.setText(R.string.kPictureAndVideo);

        initGpsDialog();
        initInputDialog();
        initUploadDialog();

    }

    @Override
    protected void initData() {
        handler = createHandler();
        // The handler is created first because the presenter takes it in its constructor;
        // loadAccount runs as soon as the presenter exists.
        presenter = new VideoUploadPresenter(createViewCallback(), handler);
        presenter.loadAccount();

        // 设置tag
        accountLayout.setTag(1);
        videoGatherLayout.setTag(2);
        imageManageLayout.setTag(3);
        // A server type of 0 hides the video upload entry.
        if (CustomApplication.getInstance().getServerType() == 0) {
            videoGatherLayout.setVisibility(View.GONE);
        }
        else {
            videoGatherLayout.setVisibility(View.VISIBLE);
            if (!presenter.isUploading()) {
            }
        }
        // 设置tag
        settingsButton.setTag(4);
    }

    @Override
    protected void initListeners() {
        accountLayout.setOnClickListener(this);
        videoGatherLayout.setOnClickListener(this);
        imageManageLayout.setOnClickListener(this);

        settingsButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int arg0, int arg1, Intent data) {
        super.onActivityResult(arg0, arg1, data);
        GpsUtils.getInstance().open();
        presenter.onUploadRequested();
    }

    @Override
    public void onClick(View v) {
        // Example: tapping the image row gives tag 3 and opens ImageManagerActivity with no
        // extras, since bundle stays null.
        int tag = (Integer) v.getTag();
        Bundle bundle = null;
        switch (tag) {
        // 账号
        case 1:
            SystemUtil.startActivityWithExtras(getActivity(), AccountActivity.class, bundle);
            break;
        // 视频采集
        case 2:
            // The upload row goes through the GPS check instead of starting an activity.
            checkVideoGather();
            break;
        // 图像管理
        case 3:
            SystemUtil.startActivityWithExtras(getActivity(), ImageManagerActivity.class, bundle);
            break;
        // 设置
        case 4:
            SystemUtil.startActivityWithExtras(getActivity(), ConfigActivity.class, bundle);
            break;
        default:
            break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the receiver registered in onResume, so broadcasts are handled only while the
        // fragment is resumed and each unregister matches one register.
        unregisterPreviewReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerPreviewReceiver();
    }

}
