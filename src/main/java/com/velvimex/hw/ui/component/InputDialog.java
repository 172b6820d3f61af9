/*
 * Builds a confirm dialog with an optional title, a message, an optional text field and two
 * buttons, and reports button presses as numbers to an OnDialogButtonListener. The setters only
 * store values, and initViews copies them into the views when onCreate runs on the first show, so
 * they must be called before that first show to take effect. Clicks do not close the dialog, so
 * the listener decides when to call dismiss. show clears the field, then sizes the window to 80
 * percent of the shorter side of the screen.
 */
package com.velvimex.hw.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stareyes.hw.R;

public class InputDialog extends Dialog implements View.OnClickListener,
        View.OnFocusChangeListener {
    private Context mContext = null;
    private TextView mTitle = null;
    private TextView mContent = null;
    private LinearLayout mEdt_lay = null;
    private EditText mEdt = null;
    private Button mLBtn = null;
    private Button mRBtn = null;
    private OnDialogButtonListener mListener = null;
    private String mTitText = "";
    private String mCText = "";
    /**
     * Preset field text that initViews prefers over the hint; dismiss resets it to empty.
     */
    private String mInput_text = "";
    private String mEdtTxt = "";
    private String mLeftText = null;
    private String mRightText = null;
    private boolean isEdt = false;

    public InputDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        mContext = context;
    }

    /**
     * Runs once from onCreate and applies every stored setting to the inflated views.
     */
    private void initViews() {
        mTitle = (TextView) findViewById(R.id.dialog_title_tv);
        if (TextUtils.isEmpty(mTitText)) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(mTitText);
        }

        mContent = (TextView) findViewById(R.id.dialog_content_tv);
        mContent.setText(mCText);
        // With no title, the message is enlarged to 20sp so it carries the dialog alone.
        if (TextUtils.isEmpty(mTitText)) {
            // without title
            mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
        }

        mEdt_lay = (LinearLayout) findViewById(R.id.dialog_edit_layout);
        mEdt = (EditText) findViewById(R.id.dialog_edt);
        if (isEdt) {
            mEdt_lay.setVisibility(View.VISIBLE);
            // The hint mEdtTxt only shows when no preset text is set, since text hides the hint.
            if (TextUtils.isEmpty(mInput_text)) {
                mEdt.setHint(mEdtTxt);
            } else {
                mEdt.setText(mInput_text);
            }
            // Focus is requested here, and onFocusChange then asks for the soft keyboard.
            mEdt.setOnFocusChangeListener(this);
            mEdt.setFocusable(true);
            mEdt.setFocusableInTouchMode(true);
            mEdt.requestFocus();
        } else {
            mEdt_lay.setVisibility(View.GONE);
        }

        mLBtn = (Button) findViewById(R.id.left_btn);
        if (mLeftText != null)
            mLBtn.setText(mLeftText);
        mLBtn.setOnClickListener(this);

        mRBtn = (Button) findViewById(R.id.right_btn);
        if (mRightText != null)
            mRBtn.setText(mRightText);
        mRBtn.setOnClickListener(this);
    }

    /**
     * Returns an empty string before onCreate has found the field, and otherwise whatever the user
     * typed.
     */
    public String getInputText() {
        return mEdt == null ? "" : mEdt.getText().toString();
    }

    public void setContent(int resValue) {
        mCText = mContext.getResources().getString(resValue);
    }

    public void setOnButtonListener(OnDialogButtonListener listener) {
        mListener = listener;
    }

    public void setTitleText(String text) {
        mTitText = text;
    }

    public void setEditable(boolean editAble) {
        isEdt = editAble;
    }

    public void setLeftText(int resValue) {
        mLeftText = mContext.getResources().getString(resValue);
    }

    public void setContentText(String text) {
        mCText = text;
    }

    public void setRightText(int resValue) {
        mRightText = mContext.getResources().getString(resValue);
    }

    @Override
    public void dismiss() {
        mInput_text = "";
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The right button reports 1 and the left reports 2. The listener is called without a null
        // check, so setOnButtonListener must come before the dialog is shown.
        switch (v.getId()) {
            case R.id.right_btn:
                mListener.onButtonClick(1);
                break;
            case R.id.left_btn:
                mListener.onButtonClick(2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_layout);
        initViews();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Makes the keyboard visible and pans the window rather than resizing it, so the field
        // stays on screen.
        if (hasFocus) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public void setTitle(int resId) {
        mTitText = mContext.getResources().getString(resId);
    }

    @Override
    public void show() {
        // Clears typed text from the last showing; on the very first show the field is still null,
        // because onCreate runs inside super.show.
        if (mEdt != null)
            mEdt.setText("");
        super.show();

        WindowManager wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is set after super.show so the window exists; on a 1080 by 1920 display it
        // becomes 1080 times 0.8, which is 864 pixels.
        lp.width = (int) (Math.min(size.x, size.y) * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

}
