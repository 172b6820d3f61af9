/*
 * Shows a full-screen translucent dialog built from a layout the caller supplies, with three
 * buttons whose presses go to an optional StateListener before the dialog closes. onCreate
 * inflates the layout, finds the buttons by id and makes the dialog their click handler, so the
 * layout must contain all three ids. setListener can be called at any time before a press, and
 * with no listener every button only dismisses.
 */
package com.velvimex.hw.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velvimex.hw.ui.control.callback.StateListener;
import com.stareyes.hw.R;

public class CollectDialog extends Dialog implements View.OnClickListener {

    private Context mContext =null;
    private Button cameraBtn;
    private Button viewBtn;
    private Button cancelBtn;
    private StateListener listener;
    private int layoutRes;

    /**
     * The layout id is only stored here; it is applied when onCreate runs on the first show.
     */
    public CollectDialog(Context context,int layoutRes) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.mContext = context;
        this.layoutRes=layoutRes;
    }

    private void initViews(){
        cameraBtn=(Button)findViewById(R.id.collectCameraBtn);
        viewBtn=(Button)findViewById(R.id.collectViewBtn);
        cancelBtn=(Button)findViewById(R.id.collectCancelBtn);
    }

    private void bindListeners(){
        cameraBtn.setOnClickListener(this);
        viewBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    public void setListener(StateListener listener){
        this.listener=listener;
    }

    @Override
    public void onClick(View v) {
        // Every branch dismisses, so each press closes the dialog whether or not a listener is
        // set.
        switch (v.getId()){
            case R.id.collectCameraBtn:{
                if(listener==null){
                    dismiss();
                    return;
                }
                listener.startPlayback();
                dismiss();
                return;
            }
            case R.id.collectViewBtn:{
                if(listener==null){
                    dismiss();
                    return;
                }
                listener.stopPlayback();
                dismiss();
                return;
            }
            // Cancel calls release on the listener, where the other two buttons start or stop
            // playback.
            case R.id.collectCancelBtn:{
                if(listener!=null){
                    listener.release();
                }
                dismiss();
                return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        initViews();
        bindListeners();
    }
}
