package com.velvimex.hw.ui.control.monitor;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Clears the results of GlobalSearchMoreResultActivity when its search box is emptied.
 */
class MoreResultTextWatcher implements TextWatcher {
    final GlobalSearchMoreResultActivity activity;

    MoreResultTextWatcher(GlobalSearchMoreResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            activity.resetResults();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
