/*
 * Forwards each screen-on and screen-off broadcast, registered by BasePlayActivity in onStart,
 * unchanged to that activity's onScreenEvent.
 */
package com.velvimex.hw.ui.control.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlayActivityScreenReceiver extends BroadcastReceiver
{
    final BasePlayActivity activity;
    
    PlayActivityScreenReceiver(BasePlayActivity a)
    {
        super();
        activity = a;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        activity.onScreenEvent(intent);
    }
}
