/*
 * Restyles PasswordEditActivity's repeat-password field as focus enters or leaves it.
 */
package com.velvimex.hw.ui.control.login;

import android.view.View;

import com.stareyes.hw.R;

class PasswordAgainFocusListener implements View.OnFocusChangeListener {
    final PasswordEditActivity activity;

    PasswordAgainFocusListener(PasswordEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.newPasswordAgainEdit.setBackgroundColor(activity.getResources().getColor(R.color.white_ffffff));
            activity.newPasswordAgainEdit.setTextColor(activity.getResources().getColor(R.color.black_000000));
            // Checks the activity's newPasswordAgain string rather than the field's text, so the
            // clear icon depends on that string being kept in step with the field.
            if (activity.newPasswordAgain.length() > 0) {
                activity.newPasswordAgainClearIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // Losing focus hides the clear icon whatever the text holds, then applies the idle
            // background and text colours.
            activity.newPasswordAgainClearIcon.setVisibility(View.GONE);
            activity.newPasswordAgainEdit.setBackgroundColor
                    (activity.getResources().getColor(R.color.login_server_edit_background_ffffff));
            activity.newPasswordAgainEdit.setTextColor
                    (activity.getResources().getColor(R.color.login_server_edit_textColor_c7c7cb));
        }
    }
}
