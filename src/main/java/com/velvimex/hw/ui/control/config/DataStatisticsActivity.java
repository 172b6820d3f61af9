/*
 * Shows traffic statistics: today, month and history totals for the network and for Wi-Fi, in six
 * text views. DataStatisticsPresenter starts in initData and reports through a
 * StatisticsViewUpdater built on this activity. The right title-bar button asks for confirmation
 * with a MessageDialog, and on confirm ClearDataConfirmAction calls stop() and then start() on the
 * same presenter.
 */
package com.velvimex.hw.ui.control.config;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velvimex.hw.ui.component.MessageDialog;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.callback.DetailListener;
import com.velvimex.hw.ui.control.callback.SimpleView;
import com.stareyes.hw.R;

public class DataStatisticsActivity extends BaseActivity implements View.OnClickListener
{
    private TextView         titleTextView;
    
    private Button           titleBarLeftButton;
    
    TextView                 networkTodayFlow;
    
    TextView                 networkMonthFlow;
    
    TextView                 networkHistoryFlow;
    
    TextView                 wifiTodayFlow;
    
    TextView                 wifiMonthFlow;
    
    TextView                 wifiHistoryFlow;
    
    Button                   clearButton;
    
    /**
     * Typed as SimpleView; ClearDataConfirmAction reaches the presenter through this field.
     */
    SimpleView               statisticsPresenter;
    
    /**
     * Starts false and is never set in this class; while it is false, the clear button does
     * nothing.
     */
    boolean                  canClear;
    
    private DetailListener   createDetailListener()
    {
        return new StatisticsViewUpdater(this);
    }
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.config_data_statistics_layout;
    }
    
    @Override
    protected void initViews()
    {
        titleTextView = (TextView) findViewById(R.id.titleBarTextView);
        titleTextView.setTextColor(getResources().getColor(R.color.white_ffffff));
        titleTextView.setText(R.string.kFlowStatistic);
        titleBarLeftButton = (Button) findViewById(R.id.titleBarLeftButton);
        titleBarLeftButton.setBackgroundResource(R.drawable.common_back_btn_selector);
        // The title bar's right button is reused as the clear button and made visible here.
        clearButton = (Button) findViewById(R.id.titleBarRightButton);
        clearButton.setBackgroundResource(R.drawable.data_statistics_clear_selector);
        clearButton.setVisibility(View.VISIBLE);
        networkTodayFlow = (TextView) findViewById(R.id.network_today_flow_textview);
        networkMonthFlow = (TextView) findViewById(R.id.network_month_flow_textview);
        networkHistoryFlow = (TextView) findViewById(R.id.network_history_flow_textview);
        wifiTodayFlow = (TextView) findViewById(R.id.wifi_today_flow_textview);
        wifiMonthFlow = (TextView) findViewById(R.id.wifi_month_flow_textview);
        wifiHistoryFlow = (TextView) findViewById(R.id.wifi_history_flow_textview);
    }
    
    @Override
    protected void initData()
    {
        // The presenter reports through the listener from createDetailListener().
        // ClearDataConfirmAction reuses the same instance.
        statisticsPresenter = new DataStatisticsPresenter(createDetailListener());
        statisticsPresenter.start();
    }
    
    @Override
    protected void initListeners()
    {
        titleBarLeftButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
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
            
            case R.id.titleBarRightButton:
            {
                // A new dialog is built on each allowed tap; confirm goes to
                // ClearDataConfirmAction and cancel gets no listener.
                if (canClear)
                {
                    MessageDialog dialog = new MessageDialog(this, R.style.CustomDialogStyle);
                    dialog.setMessage(R.string.kWhetherClearDate);
                    dialog.setRightButton(R.string.kOK, new ClearDataConfirmAction(this));
                    dialog.setLeftButton(R.string.kCancel, null);
                    dialog.show();
                }
            }
            break;
            default:
                break;
        }
    }
    
}
