/*
 * Builds a message dialog with a title, a message and one or two buttons, each button running an
 * optional DoneCallback after the dialog closes. The setters store text and callbacks, and
 * initViews applies them when onCreate runs on the first show, so they must be called before that
 * first show. Click handling is delegated to LeftClickListener and RightClickListener, which read
 * the package-visible callback fields. show sizes the window to 80 percent of the shorter side of
 * the display.
 */
package com.velvimex.hw.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velvimex.hw.base.util.LogUtil;
import com.stareyes.hw.R;

public class MessageDialog extends Dialog {

    /**
     * Package-private so the separate click listener classes can read them when a button is
     * pressed.
     */
    DoneCallback leftListener, rightListener;
    private Button leftButton, rightButton;
    private TextView titleView, messageView;

    private String leftText, rightText, titleText, messageText;
    private boolean singleButton;

    public MessageDialog(Context context, int theme) {
        super(context, theme);
    }

    private void initViews(){
        LogUtil.error("MessageDialog", "initVIew======================================");
        // Touches outside the dialog do not close it, so it only closes through a button or by
        // other means.
        setCanceledOnTouchOutside(false);
        leftButton = (Button) findViewById(R.id.message_dialog_left_Btn);
        rightButton = (Button) findViewById(R.id.message_dialog_right_Btn);
        titleView = (TextView) findViewById(R.id.message_dialog_title_Txt);
        messageView = (TextView) findViewById(R.id.message_dialog_msg_Txt);

        // Empty or unset texts leave whatever text the layout defines for that view.
        if(!TextUtils.isEmpty(leftText)){
            leftButton.setText(leftText);
        }
        if(!TextUtils.isEmpty(rightText)){
            rightButton.setText(rightText);
        }
        if(!TextUtils.isEmpty(titleText)){
            titleView.setText(titleText);
        }
        if(!TextUtils.isEmpty(messageText)){
            messageView.setText(messageText);
        }
        // In single-button mode the right button is hidden and the left one takes the full bottom
        // background.
        if(singleButton){
            rightButton.setVisibility(View.GONE);
            leftButton.setBackgroundResource(R.drawable.dialog_bottom_bg_selector);
        }

        leftButton.setOnClickListener(new LeftClickListener(this));
        rightButton.setOnClickListener(new RightClickListener(this));
    }

    public void setMessage(int resId){
        // Ids of zero or below are ignored, so the earlier message is kept.
        if(resId > 0){
            messageText = getContext().getResources().getString(resId);
        }
    }

    /**
     * The text is only replaced when the resource is non-empty, but the callback is always
     * replaced, including with null.
     */
    public void setLeftButton(int resId, DoneCallback callback){
        if(!TextUtils.isEmpty(getContext().getText(resId))){
            leftText = getContext().getText(resId).toString();
        }
        this.leftListener = callback;
    }

    public void setMessage(CharSequence msg){
        if(msg != null){
            messageText = msg.toString();
        }
    }

    public void setLeftButton(CharSequence leftText, DoneCallback callback){
        if(!TextUtils.isEmpty(leftText)){
            this.leftText = leftText.toString();
        }
        this.leftListener = callback;
    }

    public void setRightButton(int resId, DoneCallback callback){
        if(!TextUtils.isEmpty(getContext().getText(resId))){
            this.rightText = getContext().getText(resId).toString();
        }
        this.rightListener = callback;
    }

    public void setRightButton(CharSequence rightText, DoneCallback callback){
        if(!TextUtils.isEmpty(rightText)){
            this.rightText = rightText.toString();
        }
        this.rightListener = callback;
    }

    /**
     * Sets the left button's text and callback, then flags initViews to hide the right button.
     */
    public void setSingleButton(int resId,DoneCallback callback){
        if(!TextUtils.isEmpty(getContext().getText(resId))){
            this.leftText = getContext().getText(resId).toString();
        }
        this.leftListener = callback;
        singleButton=true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_message_dialog);
        initViews();
    }

    @Override
    public void setTitle(int resId) {
        // Unlike the CharSequence overload, this has no null check on the resolved text.
        titleText = getContext().getText(resId).toString();
    }

    @Override
    public void setTitle(CharSequence title) {
        if(title != null){
            titleText = title.toString();
        }
    }

    @Override
    public void show() {
        super.show();
        Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // On a 720 by 1280 display the width becomes 720 times 0.8, which is 576 pixels, and the
        // height wraps the content.
        lp.width = (int) (Math.min(display.getWidth(), display.getHeight()) * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }
}
