package com.velvimex.hw.ui.control.entity;

import android.os.Parcel;

/**
 * A channel remembered for playback, rebuilt from a Parcel by PlaybackMemoryChannelCreator (its
 * only user, which nothing in the program calls).
 */
class PlaybackMemoryChannel {
    PlaybackMemoryChannel(Parcel parcel) {
    }
}
