/*
 * Shows the About screen: a title bar, the app name, a version line, and rows for new features,
 * checking for updates and feedback. When the screen starts, UpdateStatusControl reads the stored
 * latest-version flag. Through AboutVisibilityListener it hides the check-update rows when that
 * flag is true and shows them otherwise. Tapping the check-update row builds a CheckUpdateControl
 * and calls disable(), which runs the update check in the background. The back button finishes the
 * activity.
 */
package com.velvimex.hw.ui.control.config;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.callback.EnableableView;
import com.velvimex.hw.ui.control.callback.ModeChangeListener;
import com.velvimex.hw.ui.control.callback.RunnableTask;
import com.stareyes.hw.R;

public class AboutActivity extends BaseActivity implements View.OnClickListener
{
    private TextView titleTextView;
    
    private Button   titleBarLeftButton;
        
    private TextView appNameTextView;
    
    private TextView versionTextView;
    
    
    private RelativeLayout newFeatureLayout;
    
    /**
     * Package-private, together with checkUpdateAddition, so that AboutVisibilityListener can set
     * its visibility directly.
     */
    RelativeLayout        checkUpdateLayout;
    
    LinearLayout          checkUpdateAddition;
   
    private RelativeLayout feedbackLayout; 
    
    /**
     * Run once in initData() to apply the stored version state to the check-update rows.
     */
    private RunnableTask   updateControl;
    
    /**
     * A new CheckUpdateControl replaces this on every tap of the check-update row.
     */
    private EnableableView                checkUpdateControl;
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.about_layout;
    }

    @Override
    protected void initViews()
    {
        titleTextView = (TextView) findViewById(R.id.titleBarTextView);
        titleTextView.setText(R.string.kAbout);
        titleBarLeftButton = (Button) findViewById(R.id.titleBarLeftButton);
        titleBarLeftButton.setBackgroundResource(R.drawable.common_back_btn_selector);
        appNameTextView = (TextView) findViewById(R.id.about_app_name_textview);
        appNameTextView.setText(R.string.app_name);
        versionTextView = (TextView) findViewById(R.id.about_version_textview);
        // The version line is the app_version string followed directly by build_date; no separator
        // is added here.
        versionTextView.setText(getString(R.string.app_version) + getString(R.string.build_date));
        newFeatureLayout = (RelativeLayout) findViewById(R.id.about_newfeature_layout);
        checkUpdateLayout = (RelativeLayout) findViewById(R.id.about_checkupdate_layout);
        checkUpdateAddition = (LinearLayout) findViewById(R.id.about_checkupdate_addition);
        feedbackLayout = (RelativeLayout) findViewById(R.id.about_feedback_layout);
    }

    @Override
    protected void initData()
    {
        // The views must already be found, because the listener sets the visibility of
        // checkUpdateLayout and checkUpdateAddition as soon as run() is called.
        updateControl = new UpdateStatusControl(createModeChangeListener());
        updateControl.run();
    }

    @Override
    protected void initListeners()
    {
        newFeatureLayout.setOnClickListener(this);
        checkUpdateLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        titleBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Only these three ids are handled; any other click does nothing.
        switch(v.getId())
        {
            case R.id.about_newfeature_layout:
            {
                SystemUtil.startActivityWithExtras(this, NewFeatureActivity.class, null);
            }
            break;
            
            case R.id.about_checkupdate_layout:
            {
                // Clears the cancel flag first, because CheckUpdateTask offers its dialog only
                // while isUpdateCancel() is false.
                LocalConfigBusiness.getInstance().setUpdateCancel(false);
                checkUpdateControl = new CheckUpdateControl(this);
                // disable() starts the background check; enable() on the same object would cancel
                // it.
                checkUpdateControl.disable();
            }
            break;
            
            case R.id.titleBarLeftButton:
            {
                finish();
            }
            break;
        }
    }
    
    private ModeChangeListener createModeChangeListener()
    {
        return new AboutVisibilityListener(this);
    }
}
