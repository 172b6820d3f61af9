/*
 * Maps each TextInputView method onto MyFragment's widgets. show and clear toggle the progress
 * dialog, and enable and disable toggle the upload dialog. setHint and hide drive the device
 * number dialog, setText updates the account row, and setIndex and setRange show toasts.
 */
package com.velvimex.hw.ui.control.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.control.callback.TextInputView;
import com.stareyes.hw.R;

class MyFragmentViewCallback implements TextInputView {
    final MyFragment fragment; // the MyFragment this MyFragmentViewCallback belongs to

    MyFragmentViewCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void show() {
        fragment.toggleProgress(true);
    }

    @Override
    public void setIndex(int stringId) {
        CustomToast.showToast(fragment.getActivity(), stringId, Toast.LENGTH_SHORT);
    }

    @Override
    public void setRange(int serverCode, int subCode) {
        // Skipped while the fragment is detached, because getString needs the activity. Example:
        // subCode 12 gives the serverCode string, a newline, then the kErrorCode string followed
        // by (E12).
        if (fragment.getActivity() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(fragment.getActivity().getString(serverCode)).append("\n").append(fragment.getActivity().getString(R.string.kErrorCode)).append("(").append("E").append(subCode).append(")");
            CustomToast.showToast(fragment.getActivity(), sb.toString(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void setText(String text) {
        // Null or empty text hides the account value instead of showing a blank.
        if (TextUtils.isEmpty(text)) {
            fragment.accountRightText.setVisibility(View.GONE);
        }
        else {
            fragment.accountRightText.setVisibility(View.VISIBLE);
            fragment.accountRightText.setText(text);
        }
    }

    @Override
    public void hide() {
        fragment.dismissInputDialog();
    }

    @Override
    public void setHint(String hint) {
        fragment.showInputMessage(hint);
    }

    @Override
    public void clear() {
        fragment.toggleProgress(false);
    }

    @Override
    public String getText() {
        // Returns whatever the device number dialog currently holds; initViews must have created
        // that dialog first.
        return fragment.inputDialog.getInputText();
    }

    @Override
    public void enable() {
        fragment.toggleUploadDialog(true);
    }

    @Override
    public void disable() {
        fragment.toggleUploadDialog(false);
    }
}
