/*
 * Settings screen with rows for video upload, a push-message switch, a hardware-coding switch,
 * data statistics and About. ConfigPresenter reads and writes the stored settings and reports back
 * through ConfigSwitchListener. That listener updates newSwitchOn, hardwareSwitchOn and the switch
 * images kept here. The push switch shows a blocking loading dialog and starts a background
 * register or unregister task, and the task's result, not the tap, settles the final state. The
 * hardware switch flips at once and saves the new value.
 */
package com.velvimex.hw.ui.control.config;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.callback.ControlPanelView;
import com.velvimex.hw.ui.control.callback.SwitchView;
import com.velvimex.hw.ui.control.upload.VideoUploadSettingActivity;
import com.stareyes.hw.R;

public class ConfigActivity extends BaseActivity implements View.OnClickListener
{
    private TextView  titleTextView;
    
    private Button    titleBarLeftButton;
    
    private LinearLayout  videoUploadParentLayout;
    
    private LinearLayout  videoUploadLayout;
    
    /**
     * Package-private so ConfigSwitchListener can change its image, as with the other non-private
     * views and flags.
     */
    ImageView             newSwitchImage;
    
    private LinearLayout  hardwareCodingLayout;
    
    ImageView             hardwareSwitchImage;
    
    private LinearLayout  dataStatisticsLayout;
    
    private LinearLayout  aboutLayout;
    
    ImageView             aboutVersionImage;
    
    /**
     * Created on first use by showLoading and then reused; it cannot be cancelled, so only
     * showLoading(false) closes it.
     */
    private Dialog        loadingDialog2;
    
    /**
     * Loaded from storage by hide() in initData; after that only ConfigSwitchListener changes it.
     */
    boolean               newSwitchOn = true;

    /**
     * Loaded by reset() in initData and flipped on each tap in onClick.
     */
    boolean               hardwareSwitchOn = false;

    /**
     * Set in initData; ConfigSwitchListener also calls setVisible on it to save the push state.
     */
    ControlPanelView      settingsPresenter;

    /**
     * Builds the dialog on first use; isShowing guards both show and dismiss, so repeating a call
     * with the same flag does nothing.
     */
    final void showLoading(boolean isshow)
    {
        if (null == loadingDialog2) {
            loadingDialog2 = createLoadingDialog();
        }
        
        if (isshow) {
            if (!loadingDialog2.isShowing()) {
                loadingDialog2.show();
            }
        } else if (loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
        }
    }

    final void setSwitchImage(boolean on, ImageView switchImage)
    {
        if (on)
        {
            switchImage.setImageResource(R.mipmap.switch_on_btn);
        }
        else
        {
            switchImage.setImageResource(R.mipmap.switch_off_btn);
        }
    }

    // Shows the image for the opposite of the given state.
    final void setSwitchImageInverted(boolean on, ImageView switcher)
    {
        if (!on)
        {
            switcher.setImageResource(R.mipmap.switch_on_btn);
        }
        else
        {
            switcher.setImageResource(R.mipmap.switch_off_btn);
        }
    }
    
    private SwitchView createSwitchView()
    {
        return new ConfigSwitchListener(this);
    }
    
    private Dialog createLoadingDialog()
    {
        Dialog loadingDialog = new Dialog(this, R.style.CustomDialogStyle);
        loadingDialog.setContentView(R.layout.loading_dialog);
        loadingDialog.setCancelable(false);
        TextView textTipView = (TextView) loadingDialog.findViewById(R.id.textTip);
        textTipView.setText(R.string.kLoading);
        return loadingDialog;
    }
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.config_layout;
    }

    @Override
    protected void initViews()
    {
        titleTextView = (TextView) findViewById(R.id.titleBarTextView);
        titleTextView.setTextColor(getResources().getColor(R.color.white_ffffff));
        titleTextView.setText(R.string.kSettings);
        titleBarLeftButton = (Button) findViewById(R.id.titleBarLeftButton);
        titleBarLeftButton.setBackgroundResource(R.drawable.common_back_btn_selector);
        videoUploadParentLayout = (LinearLayout) findViewById(R.id.config_videoupload_parent_layout);
        videoUploadLayout = (LinearLayout) findViewById(R.id.config_videoupload_layout);
        newSwitchImage = (ImageView) findViewById(R.id.config_newswitch_imageview);
        hardwareSwitchImage = (ImageView) findViewById(R.id.config_hardwareswitch_imageview);
        dataStatisticsLayout = (LinearLayout) findViewById(R.id.config_datastatistics_layout);
        aboutLayout = (LinearLayout) findViewById(R.id.config_about_layout);
        aboutVersionImage = (ImageView) findViewById(R.id.config_about_version_imageview);

        hardwareCodingLayout = (LinearLayout) findViewById(R.id.config_hardwarecoding_layout);

        // The video upload row is visible only when the server type is 1; any other value hides
        // it.
        int serverType = CustomApplication.getInstance().getServerType();
        if (1 == serverType) {
            videoUploadParentLayout.setVisibility(View.VISIBLE);
        } else {
            videoUploadParentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData()
    {
        // hide() loads the stored push state into the switch, reset() loads the hardware-coding
        // state, and show() loads the latest-version flag that sets aboutVersionImage.
        settingsPresenter = new ConfigPresenter(createSwitchView());
        settingsPresenter.hide();
        settingsPresenter.reset();
        settingsPresenter.show();
    }

    @Override
    protected void initListeners()
    {
        titleBarLeftButton.setOnClickListener(this);
        videoUploadLayout.setOnClickListener(this);
        newSwitchImage.setOnClickListener(this);
        hardwareSwitchImage.setOnClickListener(this);
        dataStatisticsLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.titleBarLeftButton:
            {
                finish();
            }
            break;

            case R.id.config_videoupload_layout:
            {
                SystemUtil.startActivityWithExtras(this, VideoUploadSettingActivity.class, null);
            }
            break;

            case R.id.config_newswitch_imageview:
            {
                // The image flips before the task runs; newSwitchOn keeps its old value until the
                // result comes back through ConfigSwitchListener.
                setSwitchImageInverted(newSwitchOn, newSwitchImage);
                showLoading(true);

                // For example, newSwitchOn false means the user is turning push on, so start()
                // runs RegisterPushTask.
                if (!newSwitchOn)
                {
                    settingsPresenter.start();
                }
                else
                {
                    settingsPresenter.stop();
                }
            }
            break;

            case R.id.config_hardwareswitch_imageview:
            {
                // The image is drawn from the old value before the flag flips and setEnabled()
                // saves it; for example, false gives the on image, the flag becomes true, true is
                // stored and the toast appears.
                setSwitchImageInverted(hardwareSwitchOn, hardwareSwitchImage);
                hardwareSwitchOn = !hardwareSwitchOn;
                settingsPresenter.setEnabled(hardwareSwitchOn);

                if (hardwareSwitchOn)
                {
                    CustomToast.showToast(this, R.string.kNotSupportCaptureAndEnlarge, Toast.LENGTH_SHORT);
                }
            }
            break;

            case R.id.config_datastatistics_layout:
            {
                SystemUtil.startActivityWithExtras(this, DataStatisticsActivity.class, null);
            }
            break;

            case R.id.config_about_layout:
            {
                SystemUtil.startActivityWithExtras(this, AboutActivity.class, null);
            }
            break;
            default:
                break;
        }
    }

}
