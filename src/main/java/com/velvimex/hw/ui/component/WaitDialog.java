/*
 * Shows a waiting dialog with a title, a message and a cancel button. The setters only store text,
 * and initViews copies it into the views when onCreate runs on the first show, so they must be
 * called before then. Any click closes the dialog, and a press on the cancel button first notifies
 * the listener if one is set.
 */
package com.velvimex.hw.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.stareyes.hw.R;

public class WaitDialog extends Dialog implements View.OnClickListener {
    private Button mCancel_Btn=null;
    private TextView mTitle_Txt=null;
    private TextView mMsg_Txt=null;
    private OnCancelClickListener mListener = null;
    private Context mContext = null;
    private String mTitle="";
    private String mMsg="";
    private String mCancel_Btn_Txt="";

    public WaitDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        mContext = context;
    }

    /**
     * Sets every view's text, so texts that were never set show as empty strings.
     */
    private void initViews() {
        mCancel_Btn = (Button) findViewById(R.id.cancel_btn);
        mCancel_Btn.setOnClickListener(this);
        mTitle_Txt = (TextView) findViewById(R.id.title_tv);
        mMsg_Txt=(TextView) findViewById(R.id.message_tv);
        mTitle_Txt.setText(mTitle);
        mMsg_Txt.setText(mMsg);
        mCancel_Btn.setText(mCancel_Btn_Txt);
    }

    public void setMessage(int resId){
        mMsg=mContext.getString(resId);
    }

    public void setCancelListener(OnCancelClickListener l){
        mListener=l;
    }
    public void setTitleText(String text){
        mTitle=text;
    }
    public void setCancelText(int resId) {
        this.mCancel_Btn_Txt=mContext.getString(resId);
    }

    @Override
    public void onClick(View v) {
        // With no listener the dialog just closes; otherwise only the cancel button triggers the
        // callback, and the dialog closes after it returns.
        if (mListener==null){
            dismiss();
        }else{
            switch (v.getId()){
                case R.id.cancel_btn:
                    mListener.onCancelClick();
                    break;
                default:
                    break;
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_wait_dialog_layout);
        initViews();
    }

    @Override
    public void setTitle(int resId) {
        mTitle=mContext.getString(resId);
    }

}
