/*
 * Hosts the app's main screen, where a radio-group tab bar swaps one of four fragments into the
 * mainContent container. initData installs the video fragment and marks the application as active
 * and running. It also binds the message service and shows the discover and alarm tabs only when
 * the server settings allow them. onDestroy and a second quick back press undo those flags and the
 * binding. The other fragments are created the first time their tab is picked and are reused after
 * that. onResume creates a CheckUpdateControl and disables it, and onStop enables it again.
 */
package com.velvimex.hw.ui.control.main;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.util.Date;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.component.MessageDialog;
import com.velvimex.hw.ui.control.alarm.AlarmFragment;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.callback.EnableableView;
import com.velvimex.hw.ui.control.callback.TitledView;
import com.velvimex.hw.ui.control.config.CheckUpdateControl;
import com.stareyes.hw.R;

public class MainActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener {
    private LinearLayout tabBar;
    private RadioGroup tabGroup;
    private RadioButton myTabButton; // "我的"
    private RadioButton videoTabButton; // "监控"
    private RadioButton alarmTabButton; // "报警"
    private RadioButton discoverTabButton; // "发现"
    private FragmentManager fragmentManager;
    /**
     * Shared by initData and onCheckedChanged; each one begins a fresh transaction before use,
     * because a committed transaction cannot be committed again.
     */
    private FragmentTransaction fragmentTransaction;
    private VideoFragment videoFragment;
    private AlarmFragment alarmFragment;
    private DiscoverFragment discoverFragment;
    private MyFragment myFragment;
    private TitledView mainPresenter;
    private EnableableView configHandler;
    private String TAG = "MainActivity";
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 means
     * the first press always counts as more than 2000 ms later.
     */
    private long lastBackPressTime = 0;
    /**
     * Package-visible so DismissCallback can dismiss it; showMessageDialog builds it once and
     * reuses it after that.
     */
    MessageDialog exitDialog;

    /**
     * Returns every tab to the unselected colour, so onCheckedChanged can then highlight only the
     * chosen one.
     */
    private void resetTabColors() {
        videoTabButton
                .setTextColor(getResources().getColor(R.color.tab_text));
        alarmTabButton
                .setTextColor(getResources().getColor(R.color.tab_text));
        discoverTabButton.setTextColor(getResources()
                .getColor(R.color.tab_text));
        myTabButton.setTextColor(getResources().getColor(R.color.tab_text));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }

    /**
     * The dialog is built only on the first call, so later calls show it again with the first
     * stringId's message. A call while it is already showing does nothing. The contains check
     * keeps the inherited dialogs collection from holding it twice.
     */
    public void showMessageDialog(int stringId) {
        if (exitDialog == null) {
            exitDialog = new MessageDialog(MainActivity.this,
                    R.style.CustomDialogStyle);
            exitDialog.setMessage(stringId);
            exitDialog.setSingleButton(R.string.kOK, new DismissCallback(this));
        } else {
            if (exitDialog.isShowing()) {
                return;
            }
        }
        exitDialog.show();
        if (!dialogs.contains(exitDialog)) {
            dialogs.add(exitDialog);
        }
    }

    @Override
    protected void initViews() {
        tabBar = (LinearLayout) findViewById(R.id.mainTabBar);
        myTabButton = (RadioButton) tabBar.findViewById(R.id.myTabBtn);
        tabGroup = (RadioGroup) tabBar.findViewById(R.id.mainTabBarGroup);
        videoTabButton = (RadioButton) tabBar.findViewById(R.id.videoTabBtn);
        alarmTabButton = (RadioButton) tabBar.findViewById(R.id.alarmTabBtn);
        discoverTabButton = (RadioButton) tabBar
                .findViewById(R.id.discoverTabBtn);
        // Video is the default tab, matching the fragment that initData places first.
        videoTabButton.setChecked(true);
        videoTabButton.setTextColor(getResources().getColor(
                R.color.tab_selected_red_ee3035));
    }

    @Override
    protected void initData() {
        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Kept in videoFragment so that picking the video tab later reuses this instance instead
        // of making a new one.
        videoFragment = VideoFragment.newInstance();
        fragmentTransaction.replace(R.id.mainContent, videoFragment);
        fragmentTransaction.commit();

        mainPresenter = new MainPresenter();

        int svrPort = 0;
        String version = "";
        CustomApplication.getInstance().setMainActive(true);
        CustomApplication.getInstance().setRunning(true);
        CustomApplication.getInstance().bindMessageService();
        // getTitle gives the server's web app URL, or null when no server is set; the discover tab
        // appears only for a non-empty URL, the same one DiscoverFragment loads.
        String appTitle = mainPresenter.getTitle();
        if (!TextUtils.isEmpty(appTitle)) {
            discoverTabButton.setVisibility(View.VISIBLE);
        }
        svrPort = LocalConfigBusiness.getInstance().getServerType();
        version = LocalConfigBusiness.getInstance().getCmsVersion();
        // Needs server type 0 and a CMS version whose first four characters compare at or above
        // "V1.1" as strings. Example: "V1.2.0" gives "V1.2", so the tab shows; "V1.0.5" gives
        // "V1.0", so it stays hidden. The length check keeps substring from throwing on a version
        // shorter than four characters.
        if (svrPort == 0 && !TextUtils.isEmpty(version) && version.length() >= 4
                && version.substring(0, 4).compareTo("V1.1") >= 0) {
            alarmTabButton.setVisibility(View.VISIBLE);
        }
        // A PASSWORD_RISK extra set to true shows the password-risk notice; the null checks cover
        // launches with no intent extras.
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("PASSWORD_RISK", false)) {
                showMessageDialog(R.string.kPasswordRisk);
            }
        }
    }

    @Override
    protected void initListeners() {
        tabGroup.setOnCheckedChangeListener(this);
    }

    // 报警页面刷新
    @Override
    protected void onSessionCheck() {
        // alarmFragment stays null until the alarm tab is first picked, so no query runs before
        // then.
        if (alarmFragment != null) {
            alarmFragment.queryAlarms();
        }
        super.onSessionCheck();
    }

    @Override
    public void onCheckedChanged(RadioGroup container, int tabId) {
        fragmentTransaction = fragmentManager.beginTransaction();
        resetTabColors();
        switch (tabId) {
        case R.id.myTabBtn:
            LogUtil.error(TAG, "---------------------------------点击我的按钮");
            // Each tab's fragment is made on its first selection and kept in its field, so later
            // switches replace the content with the same instance.
            if (myFragment == null) {
                myFragment = MyFragment.newInstance();
            }
            fragmentTransaction.replace(R.id.mainContent, myFragment);
            myTabButton.setTextColor(getResources().getColor(
                    R.color.tab_selected_red_ee3035));
            break;
        case R.id.videoTabBtn:
            if (videoFragment == null) {
                videoFragment = VideoFragment.newInstance();
            }
            fragmentTransaction.replace(R.id.mainContent, videoFragment);
            videoTabButton.setTextColor(getResources().getColor(
                    R.color.tab_selected_red_ee3035));
            break;
        case R.id.alarmTabBtn:
            if (alarmFragment == null) {
                alarmFragment = AlarmFragment.newInstance();
            }
            fragmentTransaction.replace(R.id.mainContent, alarmFragment);
            alarmTabButton.setTextColor(getResources().getColor(
                    R.color.tab_selected_red_ee3035));
            break;
        case R.id.discoverTabBtn:
            if (discoverFragment == null) {
                discoverFragment = DiscoverFragment.newInstance();
            }
            fragmentTransaction.replace(R.id.mainContent, discoverFragment);
            discoverTabButton.setTextColor(getResources().getColor(
                    R.color.tab_selected_red_ee3035));
            break;
        default:
            break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved; that change is then not restored with the saved state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        LogUtil.error(TAG,
                "------------------------------------------------onDestroy");
        // Undoes the flags and the service binding set in initData.
        CustomApplication.getInstance().setMainActive(false);
        CustomApplication.getInstance().setRunning(false);
        CustomApplication.getInstance().unbindMessageService();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: presses at 10000 and 11500 ms are 1500 ms apart, so the second one exits. A
            // second press at 12500 ms is 2500 ms later, so it only shows the hint again and
            // restarts the window.
            long backPressTime = new Date().getTime();
            long timeInterval = backPressTime - lastBackPressTime;
            if (timeInterval > 2000) {
                CustomToast.showToast(this, R.string.kClickAgainExit,
                        Toast.LENGTH_SHORT);
                lastBackPressTime = backPressTime;
                return true;
            } else {
                // 退出应用
                mainPresenter.start();
                SessionManager.getInstance().clear();
                CustomApplication.getInstance().setMainActive(false);
                CustomApplication.getInstance().setRunning(false);
                CustomApplication.getInstance().unbindMessageService();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
        // Only keys other than back reach this line, since the back branches either return or kill
        // the process.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start() clears the shared player, cache and monitor state on every resume; stop() does
        // nothing in MainPresenter.
        mainPresenter.start();
        mainPresenter.stop();
        // The labels are set again from resources on each resume, so they follow the current
        // strings whenever the screen comes back.
        myTabButton.setText(getResources().getString(R.string.kMy));
        videoTabButton.setText(getResources().getString(R.string.kVideo));
        discoverTabButton
                .setText(getResources().getString(R.string.kDiscover));

        // A new control is created and disabled on each resume; onStop enables it, so onStop
        // relies on this field having been set here.
        configHandler = new CheckUpdateControl(this);
        configHandler.disable();

    }

    @Override
    protected void onStop() {
        configHandler.enable();
        super.onStop();
    }
}
