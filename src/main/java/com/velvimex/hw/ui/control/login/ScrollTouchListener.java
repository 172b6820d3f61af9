/*
 * Lets a child inside LoginActivity's scrollView keep a touch gesture. For each event other than a
 * lift, the scroll view is asked not to intercept; on lift, interception is allowed again.
 */
package com.velvimex.hw.ui.control.login;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
    final LoginActivity loginActivity;

    ScrollTouchListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            loginActivity.scrollView.requestDisallowInterceptTouchEvent(false);
            return false;
        }
        loginActivity.scrollView.requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the touched view's own touch handling in place.
        return false;
    }
}
