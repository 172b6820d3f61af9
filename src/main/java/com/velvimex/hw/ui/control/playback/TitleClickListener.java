/*
 * Routes clicks from the title bar's two buttons, matched by view id, to the
 * PlaybackActionListener stored on the owning PlaybackTitleControl. The field is read at click
 * time, so a listener registered later still receives clicks; with none registered, or for any
 * other view id, a click does nothing.
 */
package com.velvimex.hw.ui.control.playback;

import android.view.View;

import com.stareyes.hw.R;

class TitleClickListener implements View.OnClickListener
{
    final PlaybackTitleControl instance;

    TitleClickListener(final PlaybackTitleControl instance) {
        this.instance = instance;
    }
    
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.playback_right_button: {
                if (this.instance.listener != null) {
                    this.instance.listener.onRightClick();
                    break;
                }
                break;
            }
            case R.id.playback_left_button: {
                if (this.instance.listener != null) {
                    this.instance.listener.onLeftClick();
                    break;
                }
                break;
            }
            default:
                break;
        }
    }
}
