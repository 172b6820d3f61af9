/*
 * Dialog with a title, a message, a clearable text input and two buttons. Setters called before
 * onCreate only store their values in fields, and bindViews applies them once onCreate has set the
 * layout. Title, message and input setters called later update the views directly. Button labels
 * are applied only in bindViews, so set them before the dialog is first shown. Each button click
 * goes through DeviceNumberLeftClickListener or DeviceNumberRightClickListener to the matching
 * DialogActionListener, which gets index 1 for the left button and 2 for the right.
 */
package com.velvimex.hw.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.velvimex.hw.app.CustomApplication;
import com.stareyes.hw.R;

public class DeviceNumberDialog extends Dialog {
    private TextView titleText;
    private TextView messageText;
    private ClearEditText inputEdit;
    private Button leftButton;
    private Button rightButton;
    private final Context context;
    private String leftButtonText;
    private String rightButtonText;
    private String hintText;
    private String initialText;

    public DeviceNumberDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
    }

    private int titleResId;
    private int messageResId;

    @Override
    public void setTitle(int titleResId) {
        // Kept, so a call before onCreate is applied when bindViews runs.
        this.titleResId = titleResId;
        // The view is null until bindViews runs, so the id is only stored here.
        if (titleText != null) {
            // The string is resolved through the application instance's resources, not the
            // dialog's context.
            String title = CustomApplication.getInstance().getResources().getString(titleResId);
            titleText.setText(title);
        }
    }

    public void setMessage(int messageResId) {
        // Ids of zero or below are ignored; before onCreate the message is kept for bindViews.
        this.messageResId = messageResId;
        if (messageResId > 0) {
            if (messageText != null) {
                String content = CustomApplication.getInstance().getResources().getString(messageResId);
                messageText.setText(content);
            }
        }
    }

    DialogActionListener leftListener;
    DialogActionListener rightListener;

    public void setLeftButton(int textResId, DialogActionListener listener) {
        // A label that resolves to empty text is skipped, so the layout's own label stays in
        // place.
        if (!TextUtils.isEmpty(getContext().getText(textResId))) {
            leftButtonText = getContext().getText(textResId).toString();
        }
        // The listener is stored even when the label is skipped, and it may be null.
        leftListener = listener;
    }

    public void setRightButton(int textResId, DialogActionListener listener) {
        if (!TextUtils.isEmpty(getContext().getText(textResId))) {
            rightButtonText = getContext().getText(textResId).toString();
        }
        rightListener = listener;
    }

    private void bindViews() {
        titleText = (TextView) findViewById(R.id.videoupload_dialog_title_text);
        messageText = (TextView) findViewById(R.id.videoupload_dialog_msg_text);
        leftButton = (Button) findViewById(R.id.videoupload_dialog_left_Btn);
        rightButton = (Button) findViewById(R.id.videoupload_dialog_right_Btn);
        inputEdit = (ClearEditText) findViewById(R.id.videoupload_dialog_edittext);
        // Zero means no title was set, so the layout's own title is kept.
        if (titleResId != 0) {
            setTitle(titleResId);
        }
        // No check is needed here because setMessage itself skips ids of zero or below.
        setMessage(messageResId);

        // Initial text takes precedence: the hint is shown only when no initial text was given.
        if (TextUtils.isEmpty(initialText)) {
            inputEdit.setHint(hintText);
        } else {
            inputEdit.setText(initialText);
        }
        if (!TextUtils.isEmpty(leftButtonText)) {
            leftButton.setText(leftButtonText);
        }
        if (!TextUtils.isEmpty(rightButtonText)) {
            rightButton.setText(rightButtonText);
        }

        // Each button gets a small listener that reads this dialog's current leftListener or
        // rightListener at click time, so a listener replaced later still receives clicks.
        leftButton.setOnClickListener(new DeviceNumberLeftClickListener(this));
        rightButton.setOnClickListener(new DeviceNumberRightClickListener(this));
    }

    public void setInputText(String text) {
        // Before onCreate the text is only kept. It is also kept afterwards, so initialText always
        // holds the last value passed in.
        if (inputEdit == null) {
            initialText = text;
        } else {
            initialText = text;
            inputEdit.setText(text);
        }
    }

    /**
     * Before onCreate this returns the stored initial text, which may be null. After onCreate it
     * returns what the user has typed.
     */
    public String getInputText() {
        if (inputEdit == null) {
            return initialText;
        } else {
            return inputEdit.getText().toString();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because bindViews looks up every view with findViewById.
        setContentView(R.layout.videoupload_device_number_dialog);
        bindViews();
    }
}
